/*
 * A Q&A dialog picks its layout and title from mType (1 for "次元券" (dimension coupons), any other
 * value for "星砂" (star sand)), sizes itself to four fifths of the display width, and closes from
 * its single OK button.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class CreditInfoDialog extends Dialog {

    private TextView mOk;
    private Context mContext;
    private int mType;

    /**
     * The context must be an Activity, because onCreate casts it to one.
     */
    public CreditInfoDialog(Context context, int type) {
        super(context);

        mContext = context;
        mType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mType == 1) {
            setContentView(R.layout.credit_info_dialog_layout);
        } else {
            setContentView(R.layout.sand_star_info_dialog_layout);
        }

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic: a 1080 px display gives 1080*4/5 = 864 px.
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);

        mOk = (TextView) findViewById(R.id.ok);
        if (mType == 1) {
            ((TextView) findViewById(R.id.title)).setText("次元券Q&A");
        } else {
            ((TextView) findViewById(R.id.title)).setText("星砂Q&A");
        }

        // Gives the OK button a gradient background with radius 20 and color #FF7CC0, drawn
        // through CommonUtil; the button's only action is dismiss.
        CommonUtil.setGradientBackground(mOk, ((Activity) mContext), 20.0F, "#FF7CC0");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();

    }

}
