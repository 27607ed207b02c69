/*
 * Hosts the Flutter team chat page at route "/team/chat" and bridges it to native Android screens,
 * pickers, uploads and app-wide events. Flutter calls arrive in onInterceptMethodCall, which opens
 * native fragments, answers permission queries, launches the gallery or video album, or reposts
 * the call as an EventBus event. Gallery results come back through onActivityResult, and
 * mPickMsgImageFlag decides their path: a local path is sent straight to Flutter, or the images
 * are uploaded and the URL is returned through UploadImageListener. EventBus subscribers on the
 * main thread push native changes into Flutter through mMethodChannel, and every such push is
 * skipped while the channel is null.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import avg.permission.PermissionUtil;
import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterFeedBackReportImgBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameCardBoxBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterImGetActionResultBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterImVisitUserHomePageBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendConversationIdBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendPathBean;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.FlutterImChooseVideoEvent;
import com.netease.avg.a13.event.FlutterMemberActionEvent;
import com.netease.avg.a13.event.FlutterMemberActionResultEvent;
import com.netease.avg.a13.event.TeamChatCleanUnReadEvent;
import com.netease.avg.a13.event.TeamChatCreateEvent;
import com.netease.avg.a13.event.TeamChatNewMsgEvent;
import com.netease.avg.a13.event.TeamChatPageBackEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.sdk.util.SDCardUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.ThreadMode;

public class TeamChatFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "TeamChatFragment";
    /**
     * Created in onViewCreated, so the upload branch of onActivityResult and the upload callbacks
     * rely on the view having been created first.
     */
    private LoadingDialog2 mLoadingDialog;
    /**
     * True only between a "pickImage" call and its gallery result; it marks the result for direct
     * sending as a message image rather than upload.
     */
    public boolean mPickMsgImageFlag = false;
    /**
     * Video size limit in megabytes; the check multiplies it as an int, so it must stay below 2048
     * or the byte product overflows.
     */
    private int overSize = 100;
    /**
     * Compressed copy of the last picked image, written in onActivityResult and read later by
     * UploadImageListener.success, so it links a pick to its upload reply.
     */
    private String mLocalPath;
    /**
     * Raw JSON for the Flutter channel parameters, parsed in initParams; null when the no-argument
     * constructor is used.
     */
    private String mParam;

    /**
     * Opens the photo picker for this fragment with request code 233, the only code
     * onActivityResult handles; callers set AppConfig.sGalletyPageParamBean before calling it.
     */
    private void callGallery() {
        PhotoPicker.b_4 = 0;
        PhotoPicker.a()
                .d(1)
                .g(true)
                .c(3)
                .h(0)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), TeamChatFlutterFragment.this, 233);
    }

    public TeamChatFlutterFragment(String param) {
        this.mParam = param;
    }

    public TeamChatFlutterFragment() {
    }


    @Override
    public void initParams() {
        // The route is set on every call, while channel parameters are set only when a JSON string
        // was given.
        mPageUrl = "/team/chat";
        if (!TextUtils.isEmpty(mParam)) {
            // Gson needs the full generic type to build a Map<String, Object>; with it, JSON
            // numbers become Double values in the map.
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing Intent is dropped silently, so Flutter gets no reply;
        // mPickMsgImageFlag is cleared so the next pick is routed by its own caller.
        if (resultCode != Activity.RESULT_OK || data == null) {
            mPickMsgImageFlag = false;
            return;
        }
        switch (requestCode) {
            case 233:
                // For each picked path, photos receives the original and then its compressed copy,
                // so one picked image gives two entries, [original, compressed], and the upload
                // sends both.
                List<String> photos = new ArrayList<>();
                ImageLoadManager.updateFromType(0);
                List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> paramList = new ArrayList<>();
                for (String path : paths) {
                    photos.add(path);
                    // The image is downscaled with a limit of 8000 before saving, and only this
                    // saved copy goes to Flutter or into mLocalPath.
                    String saveFilePath = SDCardUtil.saveToSdCard(
                            ImageUtils.getSmallBitmap(path, 8000));
                    photos.add(saveFilePath);
                    // Overwritten on each pass, so with several paths only the last compressed
                    // copy is sent to Flutter or paired with the upload URL.
                    mLocalPath = saveFilePath;
                    paramList.add(saveFilePath);
                }
                // The flag is cleared before replying, so a later pick started by
                // "advocacyImgUpload" goes to the upload branch instead.
                if (mPickMsgImageFlag) {
                    mPickMsgImageFlag = false;
                    if (mMethodChannel != null) {
                        FlutterSendPathBean flutterSendPathBean = new FlutterSendPathBean(mLocalPath);
                        mMethodChannel.invokeMethod("team_chat_page.getImage", new Gson().toJson(flutterSendPathBean));
                    }
                } else {
                    // The dialog stays up until the listener's success or fail dismisses it; the
                    // listener holds this fragment only weakly.
                    mLoadingDialog.show();
                    mLoadingDialog.setMessage("上传中...");
                    ImageLoadManager.getInstance().upLoadFileToFp(0, photos, new UploadImageListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static, so a pending upload does not keep the fragment alive. It reaches mLoadingDialog and
     * mMethodChannel through the weak reference and does nothing once the fragment is gone.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<TeamChatFlutterFragment> fragment;

        public UploadImageListener(TeamChatFlutterFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress) {

        }

        /**
         * Dismisses the dialog, then shows the server's error text for status 503003 and a fixed
         * message for any other status; nothing is sent to Flutter on failure.
         */
        @Override
        public void fail(int statusCode, String error) {
            TeamChatFlutterFragment f = fragment == null ? null : fragment.get();
            if (f != null) {
                f.mLoadingDialog.dismiss();
                if (statusCode == 503003) {
                    ToastUtil.getInstance().toast(error);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void success(List<String> resultData) {
            // If the fragment has been collected, the result is dropped and the dialog is left
            // alone.
            TeamChatFlutterFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            f.mLoadingDialog.dismiss();
            // Only the first returned URL is used; it goes to Flutter together with mLocalPath, so
            // both the remote URL and the local copy reach the page.
            String imigeUrl = resultData.get(0);
            L.info(TAG, "imageUrl success: " + imigeUrl);
            if (f.mMethodChannel != null) {
                FlutterFeedBackReportImgBean flutterFeedBackReportImgBean = new FlutterFeedBackReportImgBean(imigeUrl, f.mLocalPath);
                f.mMethodChannel.invokeMethod("team_chat_page.getAdvocacyImage", new Gson().toJson(flutterFeedBackReportImgBean));
            }
        }
    }

    /**
     * Tells the Flutter page that a team chat was created; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeamChatCreateEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("team_chat_page.createSuccess", null);
            }
        }

    }

    /**
     * Receives the video chosen in VideoAlbumActivity, which "pickVideo" opened with the
     * from_flutter_im extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterImChooseVideoEvent event) {
        if (event != null) {
            Log.i("TeamChatFlutterFragment", "onEventMainThread: " + event.getVideoPath());
            if (mMethodChannel != null) {
                File videoFile = new File(event.getVideoPath());
                // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a larger file is refused
                // with a toast and not sent, while a missing file has length 0 and passes.
                if (videoFile.length() > (overSize * 1024 * 1024)) {
                    ToastUtil.getInstance().toast("当前文件大小" + overSize + "超出发送限制，请重新选择");
                    return;
                }
                FlutterSendPathBean flutterSendPathBean = new FlutterSendPathBean(event.getVideoPath());
                mMethodChannel.invokeMethod("team_chat_page.getVideo", new Gson().toJson(flutterSendPathBean));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardsChangeEvent event) {
        // Only card changes with mType 1 are forwarded; any other type is ignored.
        if (event != null && event.mType == 1) {
            Log.e("TeamChatFlutterFragment", "CardsChangeEvent: ");
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("team_chat_page.cardChange", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent event) {
        if (event != null) {
            Log.e("TeamChatFlutterFragment", "BadgeChangeEvent: ");
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("team_chat_page.cardChange", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterMemberActionEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                // The member action is sent to Flutter as JSON, and Flutter's reply is turned back
                // into a native event for the native code that asked.
                mMethodChannel.invokeMethod("team_chat_page.memberAction", new Gson().toJson(event.memberActionBean), new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        // The reply must be a JSON string holding a data object with action and
                        // result; these two fields are reposted as FlutterMemberActionResultEvent.
                        FlutterImGetActionResultBean flutterImGetActionResultBean = new Gson().fromJson(result.toString(), FlutterImGetActionResultBean.class);
                        String action = flutterImGetActionResultBean.getDataBean().getAction();
                        boolean getResult = flutterImGetActionResultBean.getDataBean().isResult();
                        EventBus.getDefault().post(new FlutterMemberActionResultEvent(action, getResult));
                    }

                    // Errors and missing handlers in Flutter are ignored, so in those cases no
                    // result event is posted.
                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });
            }
        }
    }

    /**
     * Hands a native back press to Flutter as "clickBack" so the page can react before any
     * navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeamChatPageBackEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("team_chat_page.clickBack", null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty; the listener is registered for the first rendered frame only
        // so the base class field holds a value.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // The native header is hidden because the Flutter page draws its own.
        mHeaderLayout.setVisibility(View.GONE);
        //修改状态栏颜色
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsControllerCompat != null) {
            // Light status bars make the system draw dark status bar icons, to suit a light page
            // background.
            windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        }
        mLoadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Returns true for each team_chat_page method name it handles and false for any other name.
     * Only the two permission queries answer through result; the other calls act as one-way
     * notifications.
     */
    @Override
    public boolean onInterceptMethodCall(final MethodCall methodCall, final MethodChannel.Result result) {
        if (methodCall.method.equals("team_chat_page.tapBack")) {
            //点击返回
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("team_chat_page.goReport")) {
            //点击举报
            String params = (String) methodCall.arguments();
            // The arguments string is passed unparsed to the report page, and the source page info
            // goes with it for logging.
            ImReportFlutterFragment fragment = new ImReportFlutterFragment(params);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (methodCall.method.equals("team_chat_page.getStorage")) {
            //获取存储权限
            FlutterCallbackBean bean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
            stateBean.setCode(200000);
            stateBean.setMessage("Ok");
            bean.setState(stateBean);
            boolean status = PermissionUtil.hasStoragePermission(getActivity());
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            bean.setData(map);
            result.success(new Gson().toJson(bean));
            return true;
        } else if (methodCall.method.equals("team_chat_page.getCamera")) {
            //获取相机权限
            FlutterCallbackBean bean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
            stateBean.setCode(200000);
            stateBean.setMessage("Ok");
            bean.setState(stateBean);
            boolean status = PermissionUtil.hasCameraPermission(getActivity());
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            bean.setData(map);
            result.success(new Gson().toJson(bean));
            return true;
        } else if (methodCall.method.equals("team_chat_page.pickImage")) {
            // 获取图片发送消息
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AppConfig.sGalletyPageParamBean = mPageParamBean;
                    callGallery();
                    mPickMsgImageFlag = true;
                }
            };
            // The runnable is passed to the permission check and is also run here directly when
            // the check returns true.
            if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
                runnable.run();
            }
            return true;
        } else if (methodCall.method.equals("team_chat_page.pickVideo")) {
            // 获取视频发送消息
            A13LogManager.getInstance().logPageClick(mPageParamBean, VideoAlbumActivity.sPageParamBean);
            Intent intent = new Intent();
            intent.setClass(getContext(), VideoAlbumActivity.class);
            // Mode 3 and from_flutter_im tell the album how to behave and whom to notify.
            intent.putExtra("game_editor_mode", 3);
            intent.putExtra("from_flutter_im", 1);
            getContext().startActivity(intent);
            return true;
        } else if (methodCall.method.equals("team_chat_page.otherUser")) {
            //点击其他人头像
            String gson = (String) methodCall.arguments();
            FlutterImVisitUserHomePageBean flutterImVisitUserHomePageBean = new Gson().fromJson(gson, FlutterImVisitUserHomePageBean.class);
            // The JSON's showButton value is passed as the type argument of PersonInfoFragment,
            // together with the banned status and an opaque param string.
            int type = flutterImVisitUserHomePageBean.getShowButton();
            int bannedStatus = flutterImVisitUserHomePageBean.getBannedStatus();
            String param = flutterImVisitUserHomePageBean.getParam();
            PersonInfoFragment fragment = new PersonInfoFragment(flutterImVisitUserHomePageBean.getUserId(), type, bannedStatus, param);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(getContext(), fragment);
            return true;
        } else if (methodCall.method.equals("team_chat_page.goGame")) {
            //点击游戏名
            String gson = (String) methodCall.arguments();
            FlutterGameBean flutterGameBean = new Gson().fromJson(gson, FlutterGameBean.class);
            // The game detail page opens with an empty second string and a callback that does
            // nothing with the created fragment.
            GameDetailHelper.jumpToGameDetail(getContext(), flutterGameBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                @Override
                public void onFragment(BaseFragment fragment) {

                }
            });
            return true;
        } else if (methodCall.method.equals("team_chat_page.initAndLoginSuccess")) {
            //im初始化完成，通知页面刷新
            EventBus.getDefault().post(new TeamChatNewMsgEvent());
            return true;
        } else if (methodCall.method.equals("team_chat_page.clearUnRead")) {
            //im消除未读数
            String gson = (String) methodCall.arguments();
            // The conversation id is parsed from JSON and reposted so native unread counts can be
            // cleared for that conversation.
            FlutterSendConversationIdBean bean = new Gson().fromJson(gson, FlutterSendConversationIdBean.class);
            String conversationId = bean.getConversationId();
            EventBus.getDefault().post(new TeamChatCleanUnReadEvent(conversationId));
            return true;
        } else if (methodCall.method.equals("team_chat_page.jumpCardBox")) {
            //点击卡包
            String gson = (String) methodCall.arguments();
            FlutterGameCardBoxBean flutterGameCardBoxBean = new Gson().fromJson(gson, FlutterGameCardBoxBean.class);
            // Only the card box id from the JSON is used to open its detail page.
            CardBoxDetailFragment fragment = new CardBoxDetailFragment(flutterGameCardBoxBean.getGameCardBoxId());
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (methodCall.method.equals("team_chat_page.advocacyImgUpload")) {
            // 选择图片并上传
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AppConfig.sGalletyPageParamBean = mPageParamBean;
                    callGallery();
                }
            };
            if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
                // Posted to mHandler rather than run directly, so the picker opens in a later turn
                // of the main loop, after this method call returns.
                mHandler.post(runnable);
            }
            return true;
        }
        return false;
    }
}
