/*
 * Opens the character ranking Flutter route and, once the view exists, registers a first-frame
 * listener whose callbacks do nothing.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class RoleRankFlutterFragment extends AvgFlutterFragment {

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
    }

    @Override
    public void initParams() {
        // The ranking route; no channel parameters are added.
        mPageUrl = "/character/ranking";
    }
}
