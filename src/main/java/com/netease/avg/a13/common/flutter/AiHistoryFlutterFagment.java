/*
 * Shows the AI drawing history as a Flutter screen. It fills in the page tracking info and names
 * the Flutter route. Once the view is created, it adds a first-frame listener and sets the title.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

// AI绘图页面的历史页
public class AiHistoryFlutterFagment extends AvgFlutterFragment {

    public AiHistoryFlutterFagment() {

    }

    @Override
    public void setPageParamInfo() {
        // Super runs first so the four values set below replace whatever the base class put into
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图历史页");
        mPageParamBean.setPageUrl("/ai/image/history");
        mPageParamBean.setPageDetailType("ai_image_history");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initParams() {
        // This route differs from the page URL reported in setPageParamInfo.
        mPageUrl = "/aiDraw/history";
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
        mTitle.setText("历史绘图");
    }

}
