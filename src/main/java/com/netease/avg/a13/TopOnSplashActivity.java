/*
 * Shows a splash ad through YQAdSdk and closes once the SDK says to move on. onCreate sets the
 * layout and adds a transparent strip, as tall as the status bar, to the content view, and each
 * onResume asks the SDK to wait for a splash ad inside ad_container. As the SDK listener, onAdShow
 * reports a welfare ad show for a placement id picked from MainActivity.mNetType and the app
 * channel. onNext posts ShowHomeRedPacketEvent(false) before finishing.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;

public class TopOnSplashActivity extends BaseActivity implements YQAdSdk.OnYQAdListener {


    private static final String TAG = "Avg_TopOn";

    private void addStatusViewWithColor(Activity activity, int color) {
        // The strip is appended after the layout set by setContentView, at full width and as tall
        // as getStatusBarHeight returns, so with a zero height it takes no space.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusBarView = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setBackgroundColor(color);
        contentView.addView(statusBarView, layoutParams);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0 instead of calling getDimensionPixelSize with an invalid id.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");

        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    @Override
    public void onAdShow(AdInfo info) {
        final String splashId;
        // only network types 0 and 4 use the real splash placement
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            // Within those network types the Huawei/vivo placement is used only when
            // MainActivity.sOpenHuaweiVivoWelfareKey is true and the channel equals one of the
            // three strings; any other channel gets the regular splash id.
            splashId = MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL)) ?
                    PlacementIdUtil.SPLASH_ID_HUAWEI_VIVO : PlacementIdUtil.SPLASH_ID;
        } else {
            splashId = PlacementIdUtil.TEST_SPLASH_ID;
        }

        if (info != null) {
            AdLog.d("【广告展示回调】adSource=" + info.getAdSource());
        }
        // The callback body is empty, so the result of this report is ignored and the activity
        // does not wait on it.
        A13LogManager.getInstance().logWelfareAdShow(3, 100, splashId, 0, "", "", new A13LogManager.WelfareShowCallback() {
            @Override
            public void onYqCoin(int status, String msg) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_topon);
        // The alpha byte 00 makes the colour fully transparent, so the strip reserves space
        // without showing a colour.
        addStatusViewWithColor(TopOnSplashActivity.this, Color.parseColor("#00FFFFFF"));
    }

    @Override
    public void onResume() {
        super.onResume();
        YQAdSdk.waitForSplashAd(this, R.id.ad_container);
    }

    @Override
    public void onNext() {
        EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
        finish();
    }
}
