/*
 * Shows the about page as a Flutter screen by filling in the hooks of AvgFlutterFragment. It names
 * the Flutter route and handles no method calls itself. After the view exists, it installs a
 * first-frame listener and sets the header title.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class AboutFlutterFragment extends AvgFlutterFragment {

    public AboutFlutterFragment() {
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Returning false for every call leaves all Flutter method calls unhandled by this
        // subclass.
        return false;
    }

    @Override
    public String setClassName() {
        return "http://games.example/app_about";
    }

    @Override
    public void initParams() {
        // Only the route is set here; no channel parameters are added for this page.
        mPageUrl = "/app/about";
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
    }

}
