/*
 * Hosts the Flutter page at /ai-role/publish and links it to native navigation over the inherited
 * method channel. Flutter taps arrive in onInterceptMethodCall, which opens the tag or preview
 * page or closes this page; publish and quit post FinishRoleCreateEvent before closing. Tags
 * chosen on SummonRoleTagFragment come back as an UpdateRoleTagEvent and are pushed to Flutter
 * through updateTags. Of the constructors, only the String one keeps its argument, which
 * initParams later parses into the channel parameters.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.event.UpdateRoleTagEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRolePublishFragment extends AvgFlutterFragment {

    /**
     * JSON object of string pairs, set only by the String constructor and read in initParams; it
     * stays null for every other constructor.
     */
    private String mParam;

    public SummonRolePublishFragment() {
    }

    public SummonRolePublishFragment(Map<String, Object> map, FlutterUiModelChangeBean bean) {
    }

    public SummonRolePublishFragment(Map<String, Object> map, int i1, int i2) {
    }

    public SummonRolePublishFragment(Map<String, Object> map, GameCreateReqBean bean) {
    }

    public boolean doBack() {
        return pressBack();
    }

    /**
     * Forwards the back press to Flutter with no argument and leaves the response to the Dart
     * side. If the channel is not set yet, the press is dropped, and false is returned either way.
     */
    private boolean pressBack(){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("ai_role_publish.pressBack",null);
        }
        return false;
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/ai-role/publish";
        // A null or empty mParam skips parsing and leaves mChannelParam untouched. Otherwise
        // {"id":"7"} becomes a map with id mapped to "7"; malformed JSON makes Gson throw.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            this.mChannelParam = new Gson().fromJson(mParam, type);
        }
    }


    public SummonRolePublishFragment(String param) {
        mParam = param;
    }

    /**
     * Receives the tag text that SummonRoleTagFragment posts on confirm. The update goes through
     * mHandler, so it runs on a later pass of the loop; if there is no handler, the event is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRoleTagEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTags(event.mParam);
                    }
                });
            }
        }
    }

    /**
     * This name uses the ai_role_info_publish prefix while pressBack uses ai_role_publish, so the
     * Dart handler must match each name exactly.
     */
    private void updateTags(String tagStr){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("ai_role_info_publish.updateTags",tagStr);
        }
    }


    /**
     * Every known branch casts its argument to String, so a non-String argument throws
     * ClassCastException. Known methods return true without calling super, and all others fall
     * through to the base class.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        boolean handled;
        if(call.method.equals("ai_role_publish.tapTag")) {
            String rolePublishTag;
            rolePublishTag = (String)call.arguments();
            // The Flutter argument becomes the labels JSON that the tag page parses, and
            // mPageParamBean is handed on through setFromPageParamInfo.
            SummonRoleTagFragment fragTag = new SummonRoleTagFragment(rolePublishTag);
            fragTag.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragTag);
            handled = true;
        } else if(call.method.equals("ai_role_info_publish.tapPreAction")) {
            String rolePublishPreAction;
            rolePublishPreAction = (String)call.arguments();
            // Pre-action and back only close this page; just publish and quit post
            // FinishRoleCreateEvent first.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_info_publish.tapPublish")) {
            String rolePublishPublish;
            rolePublishPublish = (String)call.arguments();
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish.tapPreview")) {
            String rolePublishPublish;
            rolePublishPublish = (String)call.arguments();
            SummonRolePreviewFragment summonRolePreviewFragment = new SummonRolePreviewFragment(rolePublishPublish);
            summonRolePreviewFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), summonRolePreviewFragment);
            handled = true;
        }else if(call.method.equals("ai_role_info_publish.tapBack")) {
            String rolePubliscBack;
            rolePubliscBack = (String)call.arguments();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish.quit")) {
            String rolePubliscQuit;
            rolePubliscQuit = (String)call.arguments();
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        } else {
            handled = super.onInterceptMethodCall(call, result);
        }
        return handled;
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
        // The registered listener has empty callbacks, so the first rendered frame triggers
        // nothing here.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Sets a fixed dark status bar colour. SYSTEM_UI_FLAG_VISIBLE then clears any other system
        // UI flags, such as fullscreen or a light status bar.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }
}
