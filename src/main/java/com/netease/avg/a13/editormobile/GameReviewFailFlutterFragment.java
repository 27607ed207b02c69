/*
 * Shows the Flutter review-result page for a game version. The three-arg constructor stores the
 * game id, version id and reserve flag, and `initParams` passes them to Flutter as channel params.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class GameReviewFailFlutterFragment extends AvgFlutterFragment {

    /**
     * All three default to 0, so the no-arg constructor sends zeros to Flutter.
     */
    public int reviewGameId = 0;
    public int reviewVersionId = 0;
    public int reviewIsReseve = 0;

    public GameReviewFailFlutterFragment() {
    }

    @Override
    public void initParams() {
        mPageUrl = "/game/editor/review-fail";
        // The field is named `reviewIsReseve`, but its channel key is `isReserve`.
        mChannelParam.put("gameId", reviewGameId);
        mChannelParam.put("versionId", reviewVersionId);
        mChannelParam.put("isReserve", reviewIsReseve);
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
        // Unlike the other pages here, this one keeps the native header visible and sets its
        // title.
        mTitle.setText("审核结果");
        mHeaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    public GameReviewFailFlutterFragment(int gameId, int versionId, int isReserve) {
        reviewGameId = gameId;
        reviewVersionId = versionId;
        reviewIsReseve = isReserve;
    }
}
