/*
 * Hosts the Flutter page at /ai-role/publish/rollup, and every channel name here carries the
 * ai_role_publish_rollup prefix. Besides the tag, preview and closing taps, Flutter can open a
 * role info page, a generated role preview or a generated background preview. Tags picked on
 * SummonRoleTagFragment return as an UpdateRoleTagEvent and reach Flutter through updateTags. With
 * the firstEnter flag, onResume reports every resume except the first to Flutter, for example
 * returning from one of the pages this fragment opened.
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

public class SummonRolePublishRollupFragment extends AvgFlutterFragment {

    /**
     * JSON object of string pairs, set only by the String constructor and parsed in initParams; it
     * is null after the other constructors.
     */
    private String mParam;

    public SummonRolePublishRollupFragment() {
    }

    public SummonRolePublishRollupFragment(Map<String, Object> map, FlutterUiModelChangeBean bean) {
    }

    public SummonRolePublishRollupFragment(Map<String, Object> map, int i1, int i2) {
    }

    public SummonRolePublishRollupFragment(Map<String, Object> map, GameCreateReqBean bean) {
    }

    public boolean doBack() {
        return pressBack();
    }

    /**
     * Hands the back press to Flutter and always returns false; with no channel yet, the press
     * goes nowhere.
     */
    private boolean pressBack(){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("ai_role_publish_rollup.pressBack",null);
        }
        return false;
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/ai-role/publish/rollup";
        // Parsing is skipped for null or empty input, keeping mChannelParam as it was; {"id":"7"}
        // yields a map with id mapped to "7", and malformed JSON makes Gson throw.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            this.mChannelParam = new Gson().fromJson(mParam, type);
        }
    }


    public SummonRolePublishRollupFragment(String param) {
        mParam = param;
    }

    /**
     * Receives the confirmed tag text from the tag page and defers the Flutter update through
     * mHandler; the event is lost if mHandler is null.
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

    private void updateTags(String tagStr){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("ai_role_publish_rollup.updateTags",tagStr);
        }
    }


    /**
     * Each branch casts the Flutter argument to String, so a non-String value throws
     * ClassCastException. The six tap and quit branches return true on their own, while the three
     * go_ branches open their page and then also pass the call to the base class, whose return
     * value is used.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        boolean handled;
        if(call.method.equals("ai_role_publish_rollup.tapTag")) {
            String rolePublishTag;
            rolePublishTag = (String)call.arguments();
            SummonRoleTagFragment fragTag = new SummonRoleTagFragment(rolePublishTag);
            fragTag.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragTag);
            handled = true;
        } else if(call.method.equals("ai_role_publish_rollup.tapPreAction")) {
            String rolePublishPreAction;
            rolePublishPreAction = (String)call.arguments();
            // Pre-action and back just close the page, while publish and quit post
            // FinishRoleCreateEvent before closing.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish_rollup.tapPublish")) {
            String rolePublishPublish;
            rolePublishPublish = (String)call.arguments();
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish_rollup.tapPreview")) {
            String rolePublishPublish;
            rolePublishPublish = (String)call.arguments();
            SummonRolePreviewFragment summonRolePreviewFragment = new SummonRolePreviewFragment(rolePublishPublish);
            summonRolePreviewFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), summonRolePreviewFragment);
            handled = true;
        }else if(call.method.equals("ai_role_publish_rollup.tapBack")) {
            String rolePubliscBack;
            rolePubliscBack = (String)call.arguments();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish_rollup.quit")) {
            String rolePubliscQuit;
            rolePubliscQuit = (String)call.arguments();
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        }else if(call.method.equals("ai_role_publish_rollup.go_role_info")) {
            String orderId;
            orderId = (String)call.arguments();
            SummonRoleInfoFragment summonRoleInfoFragment = new SummonRoleInfoFragment(orderId);
            summonRoleInfoFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), summonRoleInfoFragment);
            handled = super.onInterceptMethodCall(call, result);
        }else if(call.method.equals("ai_role_publish_rollup.go_role_preview")) {
            String orderId;
            orderId = (String)call.arguments();
            SummonRoleGenPreViewFragment summonRoleGenPreViewFragment = new SummonRoleGenPreViewFragment(orderId);
            summonRoleGenPreViewFragment.setFromPageParamInfo(mPageParamBean);
            // Both generated previews open through startShareActivity, while the info, tag and
            // preview pages use startActivity.
            A13FragmentManager.getInstance().startShareActivity(getContext(), summonRoleGenPreViewFragment);
            handled = super.onInterceptMethodCall(call, result);
        }else if(call.method.equals("ai_role_publish_rollup.go_bg_preview")) {
            String bgdata;
            bgdata = (String)call.arguments();
            SummonRoleGenBgPreViewFragment summonRoleGenBgPreViewFragment = new SummonRoleGenBgPreViewFragment(bgdata);
            summonRoleGenBgPreViewFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), summonRoleGenBgPreViewFragment);
            handled = super.onInterceptMethodCall(call, result);
        }
        else {
            handled = super.onInterceptMethodCall(call, result);
        }
        return handled;
    }

    // 1 until the first onResume has passed; later resumes are reported to Flutter
    private int firstEnter = 1;

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The first resume follows creation and is not reported; firstEnter then drops to 0 and stays
     * there. So the second and third resumes each send onResume to Flutter, provided the channel
     * is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstEnter != 1){
            if (mMethodChannel != null){
                mMethodChannel.invokeMethod("ai_role_publish_rollup.onResume",null);
            }
        }else {
            firstEnter = 0;
        }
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
        // Registers a listener whose callbacks are empty, so the first frame causes no extra work.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Fixed dark status bar colour. Passing SYSTEM_UI_FLAG_VISIBLE clears other system UI
        // flags, such as fullscreen or a light status bar.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }
}
