/*
 * Hosts the Flutter report page at "/im/report" and adds native image upload to it. When Flutter
 * asks for an image, storage permission is checked before the picker is opened with request code
 * 233. On return, onActivityResult saves a reduced copy of each chosen photo, shows a loading
 * dialog and starts an upload. The upload listener reports back through the method channel, and
 * the fragment shares the dialog and the last saved path with it. The fragment must pass
 * onViewCreated before a result arrives, because the dialog is built there.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImReportFlutterFragment extends AvgFlutterFragment {
    private String mParam;
    private static final String TAG = "ImReportFragment";
    private FlutterFeedBackReportImgBean paramBean;
    /**
     * Created in onViewCreated, shown when the upload starts, and dismissed by the listener
     * whether the upload succeeds or fails.
     */
    private LoadingDialog2 mLoadingDialog;
    /**
     * Holds the path of the last saved copy, which success sends to Flutter together with the
     * uploaded URL.
     */
    private String localPath;


    public ImReportFlutterFragment() {
    }

    public ImReportFlutterFragment(String param) {
        mParam = param;
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/im/report";
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        // Cancelled picks and results with no intent are ignored; only request code 233, the one
        // callGallery passes, is handled.
        if (resultCode == Activity.RESULT_OK && i != null) {
            switch (requestCode) {
                case 233:
                    ImageLoadManager.updateFromType(0);
                    List<String> filePaths = new ArrayList<>();
                    List<String> photos = new ArrayList<>();
                    List<String> path = i
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                    // Each chosen photo adds two upload entries, its own path and then the saved
                    // reduced copy, so a single pick of a.jpg gives filePaths [a.jpg, copy]; with
                    // several picks localPath ends up as the last copy.
                    for (String item : path) {
                        filePaths.add(item);
                        Bitmap bitmap = ImageUtils.getSmallBitmap(item);
                        String picturePath = SDCardUtil.saveToSdCard(bitmap);
                        filePaths.add(picturePath);
                        localPath = picturePath;
                        photos.add(picturePath);
                    }
                    mLoadingDialog.show();
                    mLoadingDialog.setMessage("上传中...");
                    // The listener captures this fragment weakly, so the upload can finish after
                    // the page is gone without reaching it.
                    ImageLoadManager.getInstance().upLoadFileToFp(
                            0, filePaths, new UploadImageListener(this));
                    break;
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("im_report_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }else if(call.method.equals("im_report_page.imgUpload")){
            // The runnable stores the page param bean in a static field on AppConfig before
            // opening the gallery.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AppConfig.sGalletyPageParamBean = mPageParamBean;
                    callGallery();
                }
            };
            // The gallery opens at once only when the permission helper returns true; otherwise
            // the runnable is only handed to that helper.
            if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
                runnable.run();
            }
            return true;
        }else{
            // Method names not handled here go on to the base class, unlike the sibling pages,
            // which return false.
            return super.onInterceptMethodCall(call,result);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mHeaderLayout.setVisibility(View.GONE);
        this.mFlutterUiDisplayListener = new io.flutter.embedding.engine.renderer.FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        this.mFlutterView.addOnFirstFrameRenderedListener(this.mFlutterUiDisplayListener);
        mLoadingDialog = new LoadingDialog2(this.getActivity());

        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }


    /**
     * The chained builder ends by passing this fragment and request code 233, the same code
     * onActivityResult checks.
     */
    private void callGallery() {
        me.iwf.photopicker.a_2.b_4 = 0;
        me.iwf.photopicker.a_2
                .a()
                .d(1)
                .g(true)
                .c(3)
                .h(0)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this,
                        233);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Holds the fragment weakly. Neither outcome touches it once it is no longer reachable.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<ImReportFlutterFragment> fragment;

        public UploadImageListener(ImReportFlutterFragment f) {
            fragment = new WeakReference<>(f);
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> urls) {
            // A null or cleared reference ends the callback before the fragment is touched.
            ImReportFlutterFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            // The dialog is dismissed before the channel check, so it closes even when nothing can
            // be sent to Flutter.
            f.mLoadingDialog.dismiss();
            // Only the first returned URL is used and paired with localPath.
            String imageUrl = urls.get(0);
            L.info(TAG, "imageUrl success: " + imageUrl);
            if (f.mMethodChannel != null) {
                FlutterFeedBackReportImgBean bean = new FlutterFeedBackReportImgBean(imageUrl,f.localPath);
                // The bean goes to Flutter as a JSON string under the method
                // "im_report_page.getImage".
                f.mMethodChannel.invokeMethod("im_report_page.getImage", new Gson().toJson(bean));
            }
        }

        @Override
        public void fail(int errorCode, String message) {
            ImReportFlutterFragment f = fragment == null ? null : fragment.get();
            if (f != null) {
                f.mLoadingDialog.dismiss();
                // For this one error code the message from the upload is shown as is; any other
                // code gets the generic upload-failed text.
                if (errorCode == 503003) {
                    ToastUtil.getInstance().toast(message);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }


}
