/*
 * Hosts a Flutter feedback-report page and answers two of its channel calls: going back, and
 * uploading an image. An upload runs in stages: a permission check, a picker started with request
 * code 233, then onActivityResult compresses and saves each chosen file and hands the paths to
 * ImageLoadManager. The nested listener then sends the first returned URL to Flutter as JSON,
 * together with localPath. localPath is shared state: onActivityResult writes it and the listener
 * reads it later. Any channel call other than the two handled ones goes to the superclass.
 */
package com.netease.avg.a13.fragment.aichat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterFeedBackReportImgBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.a_2;

public class AiChatFeedbackReportFlutterFragment extends AvgFlutterFragment {

    private static final String TAG = "AiFeedbackFragment";
    /**
     * Stays empty when the no-argument constructor is used, so Flutter then receives an empty
     * "params" value.
     */
    private String params = "";

    private FlutterFeedBackReportImgBean paramBean;

    @Override
    public void initParams() {
        this.mPageUrl = "/ai-role/chat/feedback/report";
        // initParams reads params, so the string-taking constructor must have set it before the
        // base class calls this method.
        this.mChannelParam.put("params", params);
        L.info(TAG, "initParams: " + params);
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Returning true marks the call as handled here, so the superclass never sees these two
        // method names.
        if (methodCall.method.equals("ai_chat_feedback_page.tapBack")) {
            //返回
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("ai_chat_feedback_page.imgUpload")) {
            Runnable callGallaryRun;
            callGallaryRun = new Runnable() {
                public void run() {
                    AppConfig.sGalletyPageParamBean = mPageParamBean;
                    callGallery();
                }
            };
            // The runnable is handed to the permission check as well, but it runs right away only
            // when that check returns true.
            if (CommonUtil.isGrantExternalRW(getActivity(), callGallaryRun, 3)) {
                callGallaryRun.run();
            }

            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderLayout.setVisibility(View.GONE);
        // The listener registered for the first rendered frame does nothing in either callback.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);


        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        // A value of 0 clears every system UI visibility flag on the decor view, so this resets
        // any flags set before.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(0);

    }

    public AiChatFeedbackReportFlutterFragment() {
    }

    public AiChatFeedbackReportFlutterFragment(String param) {
        this.params = param;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void callGallery() {
        me.iwf.photopicker.a_2.b_4 = 0;
        // 233 is the request code checked in onActivityResult
        a_2.a()
                .d(1)
                .g(true)
                .c(3).h(0)
                .j(false).e(false).b(1)
                .n(getActivity(), this, 233);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Intent, starts no upload.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 233) {
                ImageLoadManager.updateFromType(0);
                List<String> originPathList = new ArrayList<>();
                List<String> smallPathList = new ArrayList<>();
                ArrayList<String> strArray = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Each selected photo adds two entries, its original path and then its compressed
                // copy. For one photo the upload list is [original, compressed], and success reads
                // only the URL at index 0.
                for (String e : strArray) {
                    originPathList.add(e);
                    // 把原图压缩显示
                    Bitmap smallBitmap = ImageUtils.getSmallBitmap(e);
                    String imagePath = SDCardUtil.saveToSdCard(smallBitmap);
                    originPathList.add(imagePath);
                    // With several photos, only the last compressed path is kept here and sent
                    // with the URL.
                    localPath = imagePath;
                    smallPathList.add(imagePath);
                }
                // The listener holds only a weak reference, so a pending upload does not keep this
                // fragment alive.
                ImageLoadManager.getInstance().upLoadFileToFp(0, originPathList, new UploadImageListener(this));
            }
        }
    }

    private String localPath;

    /**
     * Static, so it holds no implicit reference to the outer fragment. Every callback must
     * therefore check the weak reference before using the fragment.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<AiChatFeedbackReportFlutterFragment> fragment;

        public UploadImageListener(AiChatFeedbackReportFlutterFragment fragment) {
            this.fragment = new WeakReference<AiChatFeedbackReportFlutterFragment>(fragment);
        }

        @Override
        public void progress(int progress) {
        }

        @Override
        public void success(List<String> resultUrls) {
            // This assumes the list has at least one entry. It logs the URL even when the fragment
            // is gone.
            String imageUrl = resultUrls.get(0);// 图片fp地址
            L.info(TAG, "imageUrl success: " + imageUrl);
            AiChatFeedbackReportFlutterFragment f = fragment == null ? null : fragment.get();
            // With no fragment or channel the uploaded URL is logged but never reaches the Flutter page.
            if (f != null && f.mMethodChannel != null) {
                FlutterFeedBackReportImgBean flutterFeedBackReportImgBean = new FlutterFeedBackReportImgBean(
                        imageUrl,
                        f.localPath
                );
                f.mMethodChannel.invokeMethod("ai_chat_feedback_page.getImage", new Gson().toJson(flutterFeedBackReportImgBean));
            }
        }

        @Override
        public void fail(int error, String errorStr) {
            WeakReference<AiChatFeedbackReportFlutterFragment> f = fragment;
            // If the fragment was collected or the reference is null, the failure is dropped
            // silently and no toast is shown.
            if (f == null || f.get() == null) {
                return;
            }
            // for error 503003 the given message is shown as is
            if (error == 503003) {
                ToastUtil.getInstance().toast(errorStr);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }
    }
}
