/*
 * Shows a purchase screen for one product of a WebGL game and hands the purchase to AvgSdkUtils.
 * The product travels as a JSON string extra built by intent(). onCreate parses it, fills the name
 * and price views and wires the two buttons, and startBuy copies the product fields into an
 * AvgBuyGoodsParam. The screen closes on cancel, on an unparsable product extra, or once the sdk
 * reports any result.
 */
package com.netease.avg.a13.webgl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.bean.AvgBuyGoodsParam;

import org.json.JSONObject;

/**
 * Buying a WebGL game's product in the app's process: shows the product and its price, and on
 * confirmation starts the purchase through AvgSdkUtils.
 */
public class WebglBuyActivity extends Activity {
    public static final String EXTRA_PRODUCT = "product";
    public static final String EXTRA_GAME_ID = "gameId";

    private JSONObject mProduct;
    private int mGameId;

    /**
     * A null product is sent as "{}", so onCreate shows an empty name and price 0 rather than
     * closing.
     */
    public static Intent intent(Context context, JSONObject product, int gameId) {
        Intent intent = new Intent(context, WebglBuyActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product == null ? "{}" : product.toString());
        intent.putExtra(EXTRA_GAME_ID, gameId);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes the JSONObject constructor throw, so the screen closes before any
        // view is set.
        try {
            mProduct = new JSONObject(getIntent().getStringExtra(EXTRA_PRODUCT));
        } catch (Exception e) {
            finish();
            return;
        }
        mGameId = getIntent().getIntExtra(EXTRA_GAME_ID, 0);
        setContentView(R.layout.activity_webgl_buy);
        TextView name = findViewById(R.id.name);
        TextView price = findViewById(R.id.price);
        name.setText(mProduct.optString("name"));
        price.setText(mProduct.optInt("price") + "");
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBuy();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Any field missing from the product falls back to 0 or "" through opt*.
     */
    private void startBuy() {
        AvgBuyGoodsParam goods = new AvgBuyGoodsParam();
        goods.setId(mProduct.optInt("id"));
        goods.setPrice(mProduct.optInt("price"));
        goods.setName(mProduct.optString("name"));
        goods.setPayType(mProduct.optInt("payType"));
        goods.setType(mProduct.optInt("type"));
        goods.setProductId(mProduct.optString("productId"));
        AvgSdkUtils.avgStartBuy_webGL(goods, new AvgSdkUtils.OnStartBuyResultListener() {
            @Override
            public void onResult(String code, String response) {
                // The screen closes for every result code; neither code nor response is inspected
                // here.
                finish();
            }
        });
    }
}
