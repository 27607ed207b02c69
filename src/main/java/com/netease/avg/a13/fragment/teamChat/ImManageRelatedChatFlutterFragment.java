/*
 * Shows the Flutter page at "/im/manage/related/chat" inside the native fragment stack. An
 * optional JSON string of string pairs, given at construction, becomes the channel parameters. The
 * only native action the page can request is going back, which pops the top fragment. After the
 * view is created, the native header is hidden and the status bar is styled to match the page.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

public class ImManageRelatedChatFlutterFragment extends AvgFlutterFragment {
    private String mParam;

    public ImManageRelatedChatFlutterFragment() {
    }

    public ImManageRelatedChatFlutterFragment(String param){
        mParam = param;
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/im/manage/related/chat";
        // Parsing runs only for a non-empty param; for example {"id":"3"} yields a map from id to
        // 3, and a malformed string makes Gson throw.
        if(!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String,String>>(){}.getType();
            mChannelParam = new Gson().fromJson(mParam,type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only the back call is handled here; every other method name returns false without
        // touching result.
        if (call.method.equals("im_manage_related_chat.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both callbacks are empty, so registering this listener for the first rendered frame has
        // no visible effect.
        this.mFlutterUiDisplayListener = new io.flutter.embedding.engine.renderer.FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        this.mFlutterView.addOnFirstFrameRenderedListener(this.mFlutterUiDisplayListener);

        this.mHeaderLayout.setVisibility(View.GONE);
        // Below API 23 the status bar keeps its previous look.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }




}
