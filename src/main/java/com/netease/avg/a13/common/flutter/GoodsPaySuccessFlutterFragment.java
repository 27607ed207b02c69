/*
 * Shows the purchase-success page in Flutter, taking its channel parameters from the map passed by
 * GameGoodsFlutterFragment on a buySuccess call. It also hides the native header and pops itself
 * when Flutter reports a back tap.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class GoodsPaySuccessFlutterFragment extends AvgFlutterFragment {

    private String mParam = "";

    /**
     * Null with the no-argument constructor, in which case initParams leaves mChannelParam as it
     * was.
     */
    private Map<String, Object> mObj;

    public GoodsPaySuccessFlutterFragment() {
    }

    public GoodsPaySuccessFlutterFragment(Map<String, Object> obj) {
        mObj = obj;
    }

    @Override
    public void initParams() {
        mPageUrl = "/pay/success";
        if (mObj != null) {
            // The map replaces mChannelParam instead of being merged into it, so the fragment and
            // the buySuccess caller share the same map object.
            mChannelParam = mObj;
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only this method name is handled; every other call returns false.
        if (call.method.equals("game_buy_success.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public String setClassName() {
        return "http://games.example/app_about";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mTitle.setText("关于");
        mHeaderLayout.setVisibility(View.GONE);
    }

}
