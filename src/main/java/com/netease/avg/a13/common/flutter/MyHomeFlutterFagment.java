/*
 * Shows the home-creation page in Flutter. It fills in the page tracking info, names the route and
 * adds a first-frame listener. Through setHomeBean, it copies a home's game id, status and percent
 * into the channel parameters.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class MyHomeFlutterFagment extends AvgFlutterFragment {

    private MyHomeBean myHomeBean;

    public MyHomeFlutterFagment() {

    }

    @Override
    public void setPageParamInfo() {
        // Super runs first so these values override the base defaults in mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("创建家园 ");
        mPageParamBean.setPageUrl("/game/home/create");
        mPageParamBean.setPageDetailType("game_home_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initParams() {
        mPageUrl = "/game/home/create";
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
    }

    public void setHomeBean(MyHomeBean homeBean) {
        myHomeBean = homeBean;
        // A null bean only clears the stored reference and adds nothing; otherwise the three
        // entries overwrite any earlier ones with the same keys, as Map.put does.
        if (myHomeBean != null) {
            mChannelParam.put("gameId", myHomeBean.getData().getGameId());
            mChannelParam.put("status", myHomeBean.getData().getStatus());
            mChannelParam.put("percent", myHomeBean.getData().getPercent());
        }
    }
}
