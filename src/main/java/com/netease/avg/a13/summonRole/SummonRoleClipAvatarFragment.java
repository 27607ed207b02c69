/*
 * Hosts the Flutter page for clipping a role avatar. initParams turns the avatar JSON given to the
 * String constructor into the channel parameters, and onInterceptMethodCall handles two page
 * calls: an upload request sends the clipped file through ImageLoadManager, and a back tap pops
 * the page. The upload's outcome comes back through UploadImageListener. On failure it shows a
 * toast; on success it posts AiRoleUpdateAvatarEvent with the uploaded path and then pops this
 * page. The listener holds the page only weakly, so a pending upload does not keep it alive.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUploadAvatarBean;
import com.netease.avg.a13.event.AiRoleUpdateAvatarEvent;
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

public class SummonRoleClipAvatarFragment extends AvgFlutterFragment {

    /**
     * Holds JSON object text from the String constructor; the other constructors leave it null, so
     * initParams sets no channel parameters for them.
     */
    private String mAvatar;

    public SummonRoleClipAvatarFragment() {
    }

    public SummonRoleClipAvatarFragment(Map<String, Object> startParam, FlutterUiModelChangeBean flutterModelChangeBean) {
    }

    public SummonRoleClipAvatarFragment(Map<String, Object> someObject, int from, int page) {
    }

    public SummonRoleClipAvatarFragment(String avatar) {
        mAvatar = avatar;
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/clipAvatar";
        // An object such as {"k":"v"} becomes a map from k to v; text that is not valid JSON makes
        // Gson throw JsonSyntaxException here.
        if (!TextUtils.isEmpty(mAvatar)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mAvatar, type);
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // The upload branch returns true without replying on result; its outcome reaches the app
        // only through the listener. The tapBack branch pops the page and then still falls through
        // to the superclass handler, whose return value is returned.
        if (call.method.equals("ai_role_clip_avatar.upload")) {
            String data = (String) call.arguments();
            List<String> path = new ArrayList<>();
            // The argument must be a JSON string holding the clipped file's path; that path is
            // sent to the uploader as a one-element list.
            FlutterUploadAvatarBean flutterUploadAvatarBean = new Gson().fromJson(data, FlutterUploadAvatarBean.class);
            path.add(flutterUploadAvatarBean.getAvatarPath());
            ImageLoadManager.getInstance().upLoadFileToFp(0, path, new UploadImageListener(this));
            return true;
        } else if (call.method.equals("ai_role_clip.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Being static, the listener holds no implicit reference to the fragment, and the weak
     * reference lets the fragment be collected while an upload is still running.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<SummonRoleClipAvatarFragment> fragment;

        public UploadImageListener(SummonRoleClipAvatarFragment fragment) {
            this.fragment = new WeakReference<SummonRoleClipAvatarFragment>(fragment);
        }

        @Override
        public void fail(int state, String failMsg) {
            // Once the page has been collected, a failure is dropped without any toast.
            if (fragment == null || fragment.get() == null) {
                return;
            }
            // For this one state the failMsg passed in is shown as it is; every other state shows
            // a fixed upload-failed text instead.
            if (state == 503003) {
                ToastUtil.getInstance().toast(failMsg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void success(List<String> picPathList) {
            // Expects at least one path. The event is posted even if the page or its mHandler is
            // gone, but the page is only popped when both exist.
            String path = picPathList.get(0);
            EventBus.getDefault().post(new AiRoleUpdateAvatarEvent(path));
            SummonRoleClipAvatarFragment f = fragment == null ? null : fragment.get();
            if (f != null && f.mHandler != null) {
                f.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(f.getActivity());
                    }
                });
            }
        }

        @Override
        public void progress(int progress) {

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first-frame listener has empty callbacks; it is stored in the inherited field before
        // being registered on the Flutter view.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // The status bar gets a fixed color. SYSTEM_UI_FLAG_VISIBLE has the value zero, so this
        // call clears every system UI flag set earlier, such as fullscreen or light status bar.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
