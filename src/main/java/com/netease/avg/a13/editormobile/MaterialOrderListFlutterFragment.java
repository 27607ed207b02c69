/*
 * A Flutter-backed fragment for the material order list. initParams sets the page route.
 * onViewCreated registers a first-frame listener that does nothing and sets the title text.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class MaterialOrderListFlutterFragment extends AvgFlutterFragment {
  @Override
  public void onViewCreated(View view, @Nullable Bundle bundle) {
    super.onViewCreated(view, bundle);
    // This has to come after super.onViewCreated, which is expected to set mFlutterView and
    // mTitle. Both callbacks are empty.
    mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
      @Override
      public void onFlutterUiDisplayed() {
      }

      @Override
      public void onFlutterUiNoLongerDisplayed() {
      }
    };
    mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

    mTitle.setText("我的订单");
  }

  @Override
  public void initParams() {
    // The page route is stored in mPageUrl for the base class.
    mPageUrl = "/material/order/list";
  }

  @Override
  public String setClassName() {
    return "http://portal.example/app_about";
  }
}
