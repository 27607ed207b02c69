/*
 * Hosts the Flutter page at route "/im/team/notice". It parses optional JSON parameters for the
 * channel, closes itself when Flutter sends "im_team_notice.tapBack", and styles the status bar
 * the same way as the team list page.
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

public class ImTeamNoticeFlutterFragment extends AvgFlutterFragment {

    /**
     * JSON string-to-string map; initParams parses it into mChannelParam, and an empty or null
     * value leaves that field as it was.
     */
    private String mParam;

    public ImTeamNoticeFlutterFragment(String mParam) {
        this.mParam = mParam;
    }

    public ImTeamNoticeFlutterFragment() {

    }

    @Override
    public void initParams() {
        mPageUrl = "/im/team/notice";
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // This is the only method this page handles; every other name returns false.
        if (call.method.equals("im_team_notice.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        return false;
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
        mHeaderLayout.setVisibility(View.GONE);
        // From API 23, the call replaces all system UI flags with only the light-status-bar flag,
        // so the icons turn dark on the light gray bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getActivity().getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }
}
