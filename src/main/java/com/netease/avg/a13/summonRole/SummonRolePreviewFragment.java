/*
 * Hosts the Flutter route /ai-role/preview with a small native side. Its method handler answers
 * the crop call under the ai_role_info.tapCrop name, which the info page also handles, and answers
 * ai_role_preview.tapBack; every other name goes to the base class. Like the other role pages it
 * closes on FinishRoleCreateEvent and draws a dark status bar.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description 召唤角色预览页面
 */
public class SummonRolePreviewFragment extends AvgFlutterFragment {
    /**
     * Parameter JSON from the String constructor; when it is empty, initParams leaves
     * mChannelParam unchanged.
     */
    private String mParam = "";

    public SummonRolePreviewFragment() {
    }

    /**
     * Sets the route and parses mParam as a map of string pairs for the channel.
     */
    @Override
    public void initParams() {
        mPageUrl = "/ai-role/preview";
        if(!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event){
        // Any quit call from a role page closes this page too.
        if(event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Opens the crop page with the raw argument string and passes the source info along.
        if(call.method.equals("ai_role_info.tapCrop")) {
            String str = (String) call.arguments;
            SummonRoleClipAvatarFragment fragment = new SummonRoleClipAvatarFragment(str);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }

        if(call.method.equals("ai_role_preview.tapBack")) {
            String str = (String) call.arguments;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Stores the parameter JSON that initParams parses later.
     */
    public SummonRolePreviewFragment(String param) {
        this.mParam = param;
    }

    /**
     * Same view setup as the info page: an empty first-frame listener, a hidden header, a #1C1D20
     * status bar and cleared system UI flags.
     */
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

        if(mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
