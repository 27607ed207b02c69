/*
 * Hosts the Flutter widget-editing page at /edit/widgets and answers its method-channel calls on
 * the Android side. Calls from Flutter arrive in onInterceptMethodCall. Back navigation becomes
 * EventBus events for the widget list page, add requests pick a provider class by size and go to
 * WidgetManager, and image picks open the gallery under request code 233. The picked photo returns
 * through onActivityResult and is uploaded. UploadImageListener then sends the URL back together
 * with mSelectPicFlag, which pickImage must have set first. Cropped images from
 * WidgetClipImgFragment come back as a WidgetUpdateImgEvent and are forwarded to Flutter as
 * updateImg.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.EditWidgetActionBean;
import com.netease.avg.a13.bean.FlutterUpdateImgBean;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterWidgetPostbackImgBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterWidgetSelectPicBean;
import com.netease.avg.a13.event.EditWidgetClickBackEvent;
import com.netease.avg.a13.event.EditWidgetGoMyWidgetsEvent;
import com.netease.avg.a13.event.GoOpenGuardEvent;
import com.netease.avg.a13.event.RefreshMyWidgetsEvent;
import com.netease.avg.a13.event.WidgetUpdateImgEvent;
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

import org.greenrobot.eventbus.ThreadMode;

public class EditWidgetsFlutterFragment extends AvgFlutterFragment {
    /**
     * Config of the latest add request. It is static so it outlives this call, and
     * MyWidgetsFlutterFragment.addWidgets writes the same field.
     */
    public static WidgetDataBean tempConfig;
    private static final String TAG = "EditWidgetsFG";

    public static final String ACTION_WIDGET_PINNED = "com.example.ACTION_WIDGET_PINNED";

    public static final String MID_WIDGET_CONFIG = "MID_WIDGET_CONFIG";

    /**
     * Size keys compared with WidgetDataBean.getWidgetSize in both fragments. twoByFour has no
     * branch of its own, so it ends up with the mid provider.
     */
    public static String twoByTwo = "twoByTwo";
    public static String twoByFour = "twoByFour";
    public static String fourByFour = "fourByFour";

    /**
     * Toast text that both widget fragments show when the device runs below Android O.
     */
    public static String NO_SUPPORT = "当前机型不支持";

    public Gson gson = new Gson();
    public List<WidgetDataBean> dataList = new ArrayList<>();
    private LoadingDialog2 mLoadingDialog;
    /**
     * JSON object of string values passed in by the list page's goEditWidget call and parsed in
     * initParams.
     */
    private String mParam;

    public EditWidgetsFlutterFragment() {
    }

    public EditWidgetsFlutterFragment(String param) {
        this.mParam = param;
    }

    /**
     * Set by pickImage and sent back with the uploaded URL in postbackImgFpUrl. It starts empty
     * until Flutter asks for a picture.
     */
    private String mSelectPicFlag = "";

    @Override
    public void initParams() {
        mPageUrl = "/edit/widgets";
        // With a null or empty param, mChannelParam is left as the base class set it. Otherwise
        // every value must be a string to fit the Map<String, String> type.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both first-frame callbacks are empty, so registering this listener has no visible effect
        // here.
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
        // 修改状态栏字体颜色
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true);
        }

        // Created here because onActivityResult and UploadImageListener call show and dismiss on
        // it, which needs the view to have been created first.
        mLoadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Launches the picker for one photo under request code 233, which onActivityResult checks. The
     * height-over-width quotient is passed to i; for example, a 400 by 200 slot gives 0.5.
     */
    private void callGallery(float ratio1, float ratio2) {
        me.iwf.photopicker.a_2.b_4 = 0;
        me.iwf.photopicker.a_2.a()
                .d(1)
                .g(true)
                .c(3)
                .h(1)
                .i(ratio2 / ratio1)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this, 233);
    }

    /**
     * 跳往相册
     */
    private void callGalleryOfDis(final float ratio1, final float ratio2) {
        // The runnable records the page params in AppConfig.sGalletyPageParamBean right before
        // opening the picker, so the value is set whenever the picker opens through it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AppConfig.sGalletyPageParamBean = mPageParamBean;
                callGallery(ratio1, ratio2);
            }
        };

        // The picker opens at once only when isGrantExternalRW returns true. When it returns
        // false, nothing opens here, and the runnable and the code 3 stay with that helper.
        if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
            runnable.run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            L.info(TAG, "onActivityResult RESULT_OK: " + resultCode);
            if (requestCode == 233) {
                ImageLoadManager.updateFromType(0);
                List<String> uploadList = new ArrayList<>();
                ArrayList<String> mParamList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> filesToSdCard = new ArrayList<>();
                // Each picked path adds two upload entries: the original and a downsized copy
                // saved to the SD card. One photo therefore gives [original, copy], and success
                // reads only the first returned URL.
                for (String path : mParamList) {
                    uploadList.add(path);
                    Bitmap bitmap = ImageUtils.getSmallBitmap(path, 8000);
                    String sdCardPath = SDCardUtil.saveToSdCard(bitmap);
                    uploadList.add(sdCardPath);
                    filesToSdCard.add(sdCardPath);
                }
                // The dialog is shown before the upload starts, and both listener outcomes dismiss
                // it.
                mLoadingDialog.show();
                mLoadingDialog.setMessage("上传中...");
                ImageLoadManager.getInstance().upLoadFileToFp(0, uploadList, new UploadImageListener(this));
            }
        }
    }

    /**
     * Result of the photo upload. Holds the fragment weakly and does nothing once it is gone;
     * otherwise both outcomes dismiss the loading dialog before anything else.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<EditWidgetsFlutterFragment> fragment;

        public UploadImageListener(EditWidgetsFlutterFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void fail(int err, String msg) {
            EditWidgetsFlutterFragment f = fragment == null ? null : fragment.get();
            if (f != null) {
                f.mLoadingDialog.dismiss();
                // For error 503003 the message from the upload is shown unchanged. Every other
                // code gets the generic failure text.
                if (err == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> list) {
            EditWidgetsFlutterFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            f.mLoadingDialog.dismiss();
            String imageUrl = list.get(0);
            L.info(TAG, "imageUrl success: " + imageUrl);
            // Without a channel the URL is dropped, although the dialog has already been
            // dismissed.
            if (f.mMethodChannel != null) {
                FlutterWidgetPostbackImgBean modelInfo = new FlutterWidgetPostbackImgBean(imageUrl, f.mSelectPicFlag);
                f.mMethodChannel.invokeMethod("edit_widgets.postbackImgFpUrl", new Gson().toJson(modelInfo));
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Events are posted before the pop so that the list page's subscribers receive them. Only
        // the actions goMyWidgets and refreshList post anything. The whole JSON travels in
        // RefreshMyWidgetsEvent so MyWidgetsFlutterFragment can read addLocalConfig from it. The
        // page is popped for any action, including a null or unknown one.
        if (call.method.equals("edit_widgets.tapBack")) {
            String json = (String) call.arguments;
            EditWidgetActionBean clickType = gson.fromJson(json, EditWidgetActionBean.class);

            if (clickType != null && clickType.getAction() != null) {
                if (TextUtils.equals(clickType.getAction(), "goMyWidgets")) {
                    EventBus.getDefault().post(new EditWidgetGoMyWidgetsEvent());
                }

                if (TextUtils.equals(clickType.getAction(), "refreshList")) {
                    EventBus.getDefault().post(new RefreshMyWidgetsEvent(json));
                }
            }

            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        // Below Android O only the unsupported toast is shown. The call counts as handled either
        // way.
        if (call.method.equals("edit_widgets.addWidget")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String json = (String) call.arguments;
                WidgetDataBean config = gson.fromJson(json, WidgetDataBean.class);

                tempConfig = config;
                // The mid provider is the default. twoByTwo selects small, fourByFour selects big,
                // and any other size stays mid.
                Class<?> claz = AvgMidWidgetProvider.class;

                if (TextUtils.equals(config.getWidgetSize(), twoByTwo)) {
                    claz = AvgSmallWidgetProvider.class;
                } else if (TextUtils.equals(config.getWidgetSize(), fourByFour)) {
                    claz = AvgBigWidgetProvider.class;
                }

                // On API 34 and above, or when WidgetManager.useAddWidgetOS allows it, the request
                // goes through addWidget with true; MyWidgetsFlutterFragment passes false at the
                // same point. Other devices use requestWidget.
                if (Build.VERSION.SDK_INT >= 34 || WidgetManager.useAddWidgetOS()) {
                    WidgetManager.addWidget(getContext(), claz, true, mHandler, getActivity());
                } else {
                    WidgetManager.requestWidget(getContext(), claz);
                }
            } else {
                ToastUtil.getInstance().toast(NO_SUPPORT);
            }
            return true;
        }

        // The GoOpenGuardEvent handlers in this class and in MyWidgetsFlutterFragment each pop the
        // top fragment when they receive it.
        if (call.method.equals("edit_widgets.goOpen")) {
            EventBus.getDefault().post(new GoOpenGuardEvent());
            return true;
        }

        // The JSON is passed unparsed to WidgetClipImgFragment, which parses it in initParams. Its
        // result comes back as a WidgetUpdateImgEvent.
        if (call.method.equals("edit_widgets.goClipImg")) {
            String json = (String) call.arguments;
            BaseFragment fragment = new WidgetClipImgFragment(json);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }

        if (call.method.equals("edit_widgets.pickImage")) {
            String json = (String) call.arguments;
            FlutterWidgetSelectPicBean picData = new Gson().fromJson(json, FlutterWidgetSelectPicBean.class);

            // The flag is stored before the gallery opens so that a later success can send it
            // back. Width becomes ratio1 and height becomes ratio2.
            mSelectPicFlag = picData.getTypeFlag();

            callGalleryOfDis(picData.getWidth(), picData.getHeight());
            return true;
        }

        // Every method name handled above returns true; any other name returns false.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoOpenGuardEvent event) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WidgetUpdateImgEvent event) {
        // Posting through mHandler instead of calling updateImg directly runs the update in a
        // later main-thread message. Nothing is sent if mHandler is null.
        if (event != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateImg(event.img);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditWidgetClickBackEvent event) {
        // Tells the Flutter page that back was pressed, with no arguments.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("edit_widgets.clickBack", null);
        }
    }

    private void updateImg(String img) {
        FlutterUpdateImgBean modelInfo = new FlutterUpdateImgBean(img);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("edit_widgets.updateImg", new Gson().toJson(modelInfo));
        }
    }
}
