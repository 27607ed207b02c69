/*
 * Hosts the Flutter image-clip page at /widgets/clip/img, opened by the edit page's goClipImg with
 * a JSON string. The Flutter side sends the clipped file path in an upload call, and that file is
 * uploaded. Its URL goes out as a WidgetUpdateImgEvent for EditWidgetsFlutterFragment, and then
 * this page pops itself. No loading dialog is used here.
 */
package com.netease.avg.a13.fragment.desktop_widget;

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
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUploadImgBean;
import com.netease.avg.a13.event.WidgetUpdateImgEvent;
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

public class WidgetClipImgFragment extends AvgFlutterFragment {
    /**
     * JSON string from the edit page's goClipImg call, parsed into mChannelParam in initParams.
     */
    private String img;

    public WidgetClipImgFragment() {
    }

    public WidgetClipImgFragment(String img) {
        this.img = img;
    }

    public WidgetClipImgFragment(Map<String, Object> map, FlutterUiModelChangeBean bean) {
    }

    public WidgetClipImgFragment(Map<String, Object> map, int first, int second) {
    }

    @Override
    public void initParams() {
        mPageUrl = "/widgets/clip/img";
        if (!TextUtils.isEmpty(img)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(img, type);
            mChannelParam = map;
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each call uploads exactly one path, read from FlutterUploadImgBean.
        if (call.method.equals("widget_clip_widget.upload")) {
            String json = (String) call.arguments;
            List<String> uploadList = new ArrayList<>();
            FlutterUploadImgBean modelInfo = new Gson().fromJson(json, FlutterUploadImgBean.class);
            uploadList.add(modelInfo.getImgPath());
            ImageLoadManager.getInstance().upLoadFileToFp(0, uploadList, new UploadImageListener(this));
            return true;
        }

        // After the pop the call still falls through to super.onInterceptMethodCall, unlike
        // upload, which returns true.
        if (call.method.equals("widget_clip_widget.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

        return super.onInterceptMethodCall(call, result);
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
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        // Passing SYSTEM_UI_FLAG_VISIBLE, which is 0, clears the decor view's system UI flags to
        // match the dark bar color set just above.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<WidgetClipImgFragment> fragment;

        public UploadImageListener(WidgetClipImgFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> list) {
            // The URL is posted before the weak reference is checked, so the edit page receives it
            // even when this page is already gone.
            String imageUrl = list.get(0);

            EventBus.getDefault().post(new WidgetUpdateImgEvent(imageUrl));

            WidgetClipImgFragment f = fragment == null ? null : fragment.get();
            if (f != null && f.mHandler != null) {
                // The pop happens only while the fragment and its mHandler exist. Otherwise the
                // URL is already delivered and nothing else happens.
                f.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(f.getActivity());
                    }
                });
            }
        }

        @Override
        public void fail(int err, String msg) {
            // This only shows a toast, since there is no dialog to dismiss. Error 503003 shows the
            // upload's own message, and nothing is shown once the fragment is gone.
            if (fragment != null && fragment.get() != null) {
                if (err == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }
    }
}
