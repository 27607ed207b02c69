/*
 * Hosts the Flutter prompt settings page at "/role/prompt/setting". The page gets the caller's
 * params string, plus clickedLevel when one was given. The only call it handles itself is
 * "role_prompt_setting.tapBack", which pops the page; all other calls go to the superclass. The
 * native header is hidden once the view exists.
 */
package com.netease.avg.a13.fragment.aichat;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class RolePromptSettingFlutterFragment extends AvgFlutterFragment {
    public RolePromptSettingFlutterFragment() {
    }

    public RolePromptSettingFlutterFragment(String params) {
        this.params = params;
    }

    public RolePromptSettingFlutterFragment(String params, int clickedLevel) {
        this.params = params;
        this.clickedLevel = clickedLevel;
    }

    private static final String TAG = "AiPromptSettingFragment";
    /**
     * Sent to Flutter unchanged; the no-argument constructor leaves it as an empty string.
     */
    private String params = "";
    /**
     * The default of -1 means no level; only the two-argument constructor can set a value.
     */
    private int clickedLevel = -1;

    @Override
    public void initParams() {
        mPageUrl = "/role/prompt/setting";
        mChannelParam.put("params", params);
        // Only a positive level is sent, so for 0 or the default -1 the "clickedLevel" key is left
        // out of the params entirely.
        if (clickedLevel > 0) {
            mChannelParam.put("clickedLevel", clickedLevel);
        }
    }


    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("role_prompt_setting.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderLayout.setVisibility(View.GONE);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        // Registers a first-frame listener whose callbacks are both empty.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }
}
