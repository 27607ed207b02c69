/*
 * Hosts the Flutter route /ai-role/info for a summoned role's details and connects it to native
 * navigation and avatar upload. onInterceptMethodCall opens the crop and publish pages, pops for
 * back and previous-step calls, and posts FinishRoleCreateEvent on quit. An upload call sends one
 * local image through ImageLoadManager. UploadImageListener posts the resulting path as an
 * AiRoleUpdateAvatarEvent, whose subscriber hands it to updateAvatar through mHandler, and
 * updateAvatar passes it back to Flutter. Native back presses reach Flutter through doBack.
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
import com.netease.avg.a13.bean.FlutterUpdateAvatarBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUploadAvatarBean;
import com.netease.avg.a13.event.AiRoleUpdateAvatarEvent;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description 召唤角色信息页面
 */
public class SummonRoleInfoFragment extends AvgFlutterFragment {
    /**
     * Parameter JSON from the String constructor; it stays empty for the others, so initParams
     * keeps mChannelParam as it was.
     */
    private String mParam = "";

    public SummonRoleInfoFragment() {
    }

    /**
     * Hands the back press to Flutter as pressBack and always returns false, also when no channel
     * exists yet.
     */
    private boolean pressBack() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_info.pressBack", null);
        }
        return false;
    }

    public boolean doBack() {
        return pressBack();
    }

    /**
     * Wraps the uploaded avatar address in a FlutterUpdateAvatarBean and sends its JSON; skipped
     * when the channel is not set.
     */
    private void updateAvatar(String avatar) {
        FlutterUpdateAvatarBean flutterUpdateAvatarBean = new FlutterUpdateAvatarBean(avatar);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_info.updateAvatar", new Gson().toJson(flutterUpdateAvatarBean));
        }
    }
    /**
     * Sets the route and parses mParam, a JSON object of string pairs, into the channel
     * parameters; nothing is parsed when mParam is empty or null.
     */
    @Override
    public void initParams() {
        mPageUrl = "/ai-role/info";
        if(!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    /**
     * Carries the upload result back to Flutter. The event already arrives on the main thread,
     * updateAvatar is deferred by posting it to mHandler, and nothing happens when mHandler is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AiRoleUpdateAvatarEvent event){
        if(event != null) {
            if(mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAvatar(event.avatar);
                    }
                });
            }
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    /**
     * Reacts to a quit from any role page so every open step closes; this one pops itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event){
        if(event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Matches Flutter calls by exact name and returns true for each one it handles; other names go
     * to the base class. The String cast throws ClassCastException for non-String arguments.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if(call.method.equals("ai_role_info.tapCrop")) {
            String str = (String) call.arguments;
            SummonRoleClipAvatarFragment fragment = new SummonRoleClipAvatarFragment(str);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }

        // The previous-step call and tapBack both just pop this page.
        if(call.method.equals("ai_role_info.tapPreAction")) {
            String str = (String) call.arguments;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        // Opens the publish step with the raw argument string and forwards the source info.
        if(call.method.equals("ai_role_info.tapPublish")) {
            String str = (String) call.arguments;
            SummonRolePublishFragment fragment = new SummonRolePublishFragment(str);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }

        if(call.method.equals("ai_role_info.tapBack")) {
            String str = (String) call.arguments;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        if(call.method.equals("ai_role_info.quit")) {
            String str = (String) call.arguments;

            EventBus.getDefault().post(new FinishRoleCreateEvent());
            return true;
        }

        // Argument JSON gives one local avatar path, which is uploaded as a one-element list.
        if(call.method.equals("ai_role_info.upload")) {
            String str = (String) call.arguments;
            List<String> picPaths = new ArrayList<>();
            FlutterUploadAvatarBean flutterUploadAvatarBean = new Gson().fromJson(str, FlutterUploadAvatarBean.class);
            picPaths.add(flutterUploadAvatarBean.getAvatarPath());
            ImageLoadManager.getInstance().upLoadFileToFp(0, picPaths, new UploadImageListener(SummonRoleInfoFragment.this));
            return true;
        }

        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Upload callbacks for the avatar; the weak reference lets the fragment be collected while an
     * upload is still running.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<SummonRoleInfoFragment> fragment;

        public UploadImageListener(SummonRoleInfoFragment activity) {
            this.fragment = new WeakReference<>(activity);
        }

        @Override
        public void success(List<String> paths) {
            // Takes the first returned path, matching the single file sent, and broadcasts it.
            // This runs even if the fragment is gone, and any subscribed info page receives it.
            String path = paths.get(0);
            EventBus.getDefault().post(new AiRoleUpdateAvatarEvent(path));
        }

        @Override
        public void fail(int errorCode, String message) {
            // Toasts only while the fragment still exists. Error code 503003 shows the listener's
            // own message; any other code shows a fixed fallback text.
            if (fragment == null || fragment.get() == null) {
                return;
            }
            if (errorCode == 503003) {
                ToastUtil.getInstance().toast(message);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void progress(int process) {

        }

    }

    public SummonRoleInfoFragment(Map<String, Object> mParams, FlutterUiModelChangeBean bean) {

    }

    /**
     * Stores the parameter JSON that initParams parses later.
     */
    public SummonRoleInfoFragment(String param) {
        this.mParam = param;
    }

    public SummonRoleInfoFragment(Map<String, Object> mParams, GameCreateReqBean bean) {

    }

    public SummonRoleInfoFragment(Map<String, Object> mParams, int rows_tab_mine_follow, int type_author_like) {

    }

    /**
     * Adds a no-op first-frame listener, hides the native header if present and sets a solid
     * #1C1D20 status bar. SYSTEM_UI_FLAG_VISIBLE is 0, so it clears any earlier system UI flags
     * such as fullscreen or light status bar.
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

    @Override
    public void onStop() {
        super.onStop();
    }
}
