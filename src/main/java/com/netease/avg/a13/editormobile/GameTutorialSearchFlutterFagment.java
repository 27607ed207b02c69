/*
 * Hosts the Flutter tutorial search page. It sets the route and the analytics page info, hides the
 * native header, and handles only the back call itself.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class GameTutorialSearchFlutterFagment extends AvgFlutterFragment {

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        final String methodName = methodCall.method;
        // Only the back call is handled here, by popping the top fragment. All other calls fall
        // through to the base class.
        if (methodName.equals("game_editor_school_search.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The native header is hidden on this page.
        mHeaderLayout.setVisibility(View.GONE);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Analytics page info for logging. Its URL differs from the Flutter route set in
        // `initParams`.
        mPageParamBean.setPageName("教程搜索");
        mPageParamBean.setPageUrl("/school/search");
        mPageParamBean.setPageDetailType("school_search");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initParams() {
        // `mPageUrl` selects the Flutter route. No channel params are added, so the page opens
        // with none.
        mPageUrl = "/game/editor/school/search";
    }
}
