/*
 * Shows a new-user coupon image popup whose URL comes from AppTokenUtil. After every dismissal it
 * calls OpenDialogUtils.showDialog with type 1. Tapping the image opens CouponUseFragment,
 * dismisses, and records in a stored JSON map that the current user has followed the popup.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.CouponUseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

import java.util.HashMap;

public class NewUserGiftPackageDialog extends Dialog{
    private Activity mContext;
    private Handler mHandler;
    private ImageView mImg;
    private ImageView mClose;
    public NewUserGiftPackageDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for a non-Activity context, so only an Activity may
        // be passed.
        mContext = (Activity) context;
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, including the close button and the image tap, once the
        // window is gone.
        OpenDialogUtils.showDialog(mContext, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_user_gift_package_dialog);
        mHandler = new Handler();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mImg = findViewById(R.id.img);
        mClose = findViewById(R.id.close);
        StringBuilder url = new StringBuilder(AppTokenUtil.getUserCouponImage());
        // Glide loads a thumbnail at 10% of the size first, then the full image, decoded with the
        // shared format.
        GlideApp.with(mContext).load(url.toString()).thumbnail(0.1f).format(ImageLoadManager.sDecodeFormat).into(mImg);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(mContext, new CouponUseFragment());
                dismiss();
                String couponJumpMap = AppTokenUtil.getUserCouponJumpMap();
                // Gson returns null for a null or empty string, so the map is created fresh on
                // first use.
                HashMap<String, Boolean> map = new Gson().fromJson(couponJumpMap, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
                if (map == null) {
                    map = new HashMap<>();
                }
                // Keys are user ids as strings; AppConfig.sUserBean must be non-null here, or this
                // line throws.
                map.put(AppConfig.sUserBean.getId() + "", true);
                AppTokenUtil.setUserCouponJumpMap(new Gson().toJson(map));
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }
}
