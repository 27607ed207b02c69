/*
 * Hosts a Flutter page for managing game editor materials and answers its
 * "game_editor_material_manage." method-channel calls. Those calls close the page, preview an
 * image, open an image or audio picker, or post play/stop audio events that this fragment itself
 * receives on the main thread. Picked files return through onActivityResult under request code 233
 * (images) or 265 (audio), where they are checked and uploaded through ImageLoadManager. The
 * listener classes then build a GameEditorUploadFileRespBean, echo back the arguments of the
 * triggering call, and send the JSON to Flutter through uploadMaterialCb. The id of the playing
 * audio is kept in mPlayId, and ViewHandler clears it, and tells Flutter, when the audio manager
 * sends message 0 or 5.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.filter.MediaFilter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.FlutterMaterialCbBean;
import com.netease.avg.a13.bean.FlutterPlayMusicBean;
import com.netease.avg.a13.bean.GameEditorUploadFileBean;
import com.netease.avg.a13.bean.GameEditorUploadFileRespBean;
import com.netease.avg.a13.bean.GameEditorUploadMaterialBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialAudioBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.event.GameEditorUpdateFullScaleEvent;
import com.netease.avg.a13.event.GameMeterialManagePlayAudioEvent;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as mMethodChannel, mHandler, mChannelParam, mPageUrl and the header views are not
 * declared here, so they come from AvgFlutterFragment.
 */
public class GameMateriaManageFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "MateriaManage";
    /**
     * Read only by initParams; stays null when the no-argument constructor is used, and then no
     * channel parameters are added.
     */
    public FlutterMaterialShopBean mGameShopParams;
    /**
     * Set only when exactly one photo is picked.
     */
    public String mCovePath;
    /**
     * mHeight, mWidth and mSize hold the last decoded bitmap; every Glide load overwrites them, so
     * in a batch they end up from whichever load finished last.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Chosen per upload call from the file type and joined with an index to name uploaded images.
     */
    private String mNamePrefix;
    private int mSize;
    /**
     * Image names are numbered from mMaxIndex + 1; with maxIndex 4 and two images the names end in
     * _5 and _6.
     */
    private int mMaxIndex = 0;
    /**
     * Kept in the same order as the uploaded paths so UploadAudioListener can pair each result
     * with its local file by index.
     */
    private List<MediaInfo> mAudioLocals = new ArrayList<>();
    private ViewHandler mViewHandler;
    /**
     * Counts failed image loads in the current batch; it is reset to 0 only inside the runnable
     * that sends the batch to Flutter.
     */
    private volatile int failCount = 0;
    private String mGameEditLockId;
    /**
     * -1 means nothing is playing; changeAudioImg acts only on ids greater than 0.
     */
    private int mPlayId = -1;
    /**
     * Raw JSON arguments of the last viewPic or uploadMaterial call, returned to Flutter as the
     * response's config.
     */
    private String mUploadMaterialParam = "";

    public GameMateriaManageFlutterFragment() {
    }

    public GameMateriaManageFlutterFragment(FlutterMaterialShopBean gameShopParams) {
        super();
        mGameShopParams = gameShopParams;
    }

    @Override
    public String setClassName() {
        return "GameMateriaManageFlutterFragment";
    }

    /**
     * Holds the fragment only weakly, so the handler given to A13AudioPlayManager does not keep a
     * destroyed fragment alive.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameMateriaManageFlutterFragment> mActivity;

        public ViewHandler(GameMateriaManageFlutterFragment mActivity) {
            this.mActivity = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Message codes 0 and 5 both lead to the same reset; all other codes are ignored.
                switch (msg.what) {
                    case 0:
                    case 5:
                        if (mActivity != null && mActivity.get() != null) {
                            mActivity.get().changeAudioImg();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pauses playback, tells Flutter which id stopped, then marks nothing as playing; any
     * exception on the way is swallowed, which can leave mPlayId unchanged.
     */
    public void changeAudioImg() {
        try {
            if (mPlayId > 0) {
                if (mViewHandler != null) {
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                }
                stopPlayMusic(mPlayId);
                mPlayId = -1;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true for each call it handles; false for any other method name.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("game_editor_material_manage.tapBack")) {
            String data = (String) methodCall.arguments();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.viewPic")) {
            String data = (String) methodCall.arguments();
            // The arguments are a JSON string; they are kept so the later upload response can
            // return them as config.
            mUploadMaterialParam = (String) methodCall.arguments();
            GameEditorUploadMaterialBean gameEditorUploadMaterialBean = new Gson().fromJson(data, GameEditorUploadMaterialBean.class);
            List<BigCardBean> imageData = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(gameEditorUploadMaterialBean.getUrl());
            imageData.add(bigCardBean);
            // Opens the preview with a one-item list at index 0; getContext() is cast to Activity,
            // so the fragment must be attached.
            A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), mConfirmTv, imageData, 0, false);
            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.uploadMaterial")) {
            String data = (String) methodCall.arguments();
            mUploadMaterialParam = (String) methodCall.arguments();
            GameEditorUploadFileBean gameEditorUploadFileBean = new Gson().fromJson(data, GameEditorUploadFileBean.class);
            // Stored before the picker opens, because names are built only after the upload
            // finishes.
            mMaxIndex = gameEditorUploadFileBean.getMaxIndex();
            // Type 1 opens the image picker and type 2 the audio picker, each only if external
            // read/write is granted; type 3 only sets the prefix and opens nothing.
            if (gameEditorUploadFileBean.getFileType() == 1) {
                mNamePrefix = "图片";
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            } else if (gameEditorUploadFileBean.getFileType() == 2) {
                mNamePrefix = "音频";
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callChooseAudio(gameEditorUploadFileBean);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            } else if (gameEditorUploadFileBean.getFileType() == 3) {
                mNamePrefix = "视频";
            }


            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.playMusic")) {
            String data = (String) methodCall.arguments();
            FlutterMaterialAudioBean music = new Gson().fromJson(data, FlutterMaterialAudioBean.class);
            // Playback is routed through EventBus so onEventMainThread starts it on the main
            // thread and records the id.
            EventBus.getDefault().post(new GameMeterialManagePlayAudioEvent(true, music.getUrl(), music.getId()));
            return true;
        } else if (methodCall.method.equals("game_editor_material_manage.stopPlayMusic")) {
            // The empty url and id 0 are ignored on the stop path, which only pauses and resets
            // mPlayId.
            EventBus.getDefault().post(new GameMeterialManagePlayAudioEvent(false, "", 0));
            return true;
        }
        return false;
    }

    /**
     * After the upload, each returned URL is loaded again with Glide to read its size, and one
     * callback to Flutter is sent once every load has succeeded or failed.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameMateriaManageFlutterFragment> fragment;

        public UploadImageListener(GameMateriaManageFlutterFragment fragment) {
            super();
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void success(List<String> path) {
            GameMateriaManageFlutterFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            GameEditorUploadFileRespBean gameEditorUploadFileRespBean = new GameEditorUploadFileRespBean();
            // Entries are appended in completion order, not path order, so the name index comes
            // from the captured finalI rather than the list position.
            List<GameEditorUploadFileRespBean.DataBean> mDataBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String data = path.get(i);
                int finalI = i;
                // Both caches are skipped so the dimensions come from a fresh decode of the
                // uploaded file.
                GlideApp.with(f).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(data).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        f.failCount++;
                        ToastUtil.getInstance().toast("失败");
                        // A failed load still counts toward the total, so the batch can complete
                        // with fewer entries than paths.
                        sendWhenAllLoaded(f, gameEditorUploadFileRespBean, mDataBeans, path.size());
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        f.mHeight = resource.getHeight();
                        f.mWidth = resource.getWidth();
                        f.mSize = resource.getByteCount();
                        GameEditorUploadFileRespBean.DataBean dataBean = new GameEditorUploadFileRespBean.DataBean();
                        dataBean.setUrl(data);
                        dataBean.setFileType("jpeg");
                        dataBean.setHeight(f.mHeight);
                        dataBean.setWidth(f.mWidth);
                        dataBean.setSize(f.mSize);
                        // With prefix 图片, mMaxIndex 4 and finalI 1 the name is 图片_6.
                        dataBean.setName(f.mNamePrefix + "_" + (f.mMaxIndex + 1 + finalI));
                        mDataBeans.add(dataBean);
                        sendWhenAllLoaded(f, gameEditorUploadFileRespBean, mDataBeans, path.size());
                    }
                });
            }
        }


        /**
         * Sends once successes plus failures equal the number of paths; with 3 paths, 2 loaded and
         * 1 failed make 3 and trigger the send.
         */
        private void sendWhenAllLoaded(GameMateriaManageFlutterFragment f, GameEditorUploadFileRespBean gameEditorUploadFileRespBean,
                                       List<GameEditorUploadFileRespBean.DataBean> mDataBeans, int total) {
            // With an empty path list no load starts, so this is never reached and Flutter gets no
            // callback.
            if (mDataBeans.size() + f.failCount == total) {
                gameEditorUploadFileRespBean.setData(mDataBeans);
                gameEditorUploadFileRespBean.setConfig(f.mUploadMaterialParam);
                String param = new Gson().toJson(gameEditorUploadFileRespBean);
                // The send and the failCount reset are posted to the base fragment's handler; if
                // that handler is null nothing is sent.
                if (f.mHandler != null) {
                    f.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            f.failCount = 0;
                            f.uploadMaterialCb(param);
                        }
                    });
                }
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                // For code 503003 the server's message is shown; every other code shows a generic
                // upload-failed toast.
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void progress(int progress) {
        }
    }

    private void callGallery() {

        me.iwf.photopicker.PhotoPicker.b_4 = 0;
        me.iwf.photopicker.PhotoPicker.a()
                .d(18)
                .g(true)
                .c(3)
                .h(3)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this, 233);

    }


    @Override
    public void initParams() {
        // Route of the Flutter page; the four channel parameters are added only when shop
        // parameters were given.
        mPageUrl = "/game/editor/material/manage";
        if (mGameShopParams != null) {
            mChannelParam.put("gameId", mGameShopParams.getGameId());
            mChannelParam.put("categoryName", mGameShopParams.getCategoryName());
            mChannelParam.put("categoryId", mGameShopParams.getCategroyId());
            mChannelParam.put("catalogId", mGameShopParams.getCatalogId());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are processed; 233 is the image pick and 265 the audio
        // pick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 233) {
                showLoadingDialog("加载中...");
                // photos is read from the SELECTED_PHOTOS extra and iterated directly.
                List<String> photos = null;
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> thumbFileList = new ArrayList<>();
                for (String filePath : photos) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**
                     * 最关键在此，把options.inJustDecodeBounds = true;
                     * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
                     */
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    int actualWidth = options.outWidth;
                    int actualHeight = options.outHeight;
                    // Width is checked first, so a 3000x3000 image gets the width message; a
                    // skipped file is left out of the upload list.
                    if (actualWidth > 2400) {
                        ToastUtil.getInstance().toast("请选择宽度不超过2400像素");
                        continue;
                    } else if (actualHeight > 2400) {
                        ToastUtil.getInstance().toast("请选择高度不超过2400像素");
                        continue;
                    } else {
                        File file1 = new File(filePath);
                        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes; a file of exactly that
                        // size is rejected.
                        if (file1.length() >= 2 * 1024 * 1024) {
                            ToastUtil.getInstance().toast("上传素材不可超过2M");
                        } else {
                            thumbFileList.add(filePath);
                        }

                    }
                }

                ImageLoadManager.updateFromType(12);
                // Only files that passed the checks are uploaded; the listener gets this fragment
                // so results can reach Flutter.
                ImageLoadManager.getInstance().upLoadFileToFp(3, thumbFileList, new UploadImageListener(this));
                // Checked against photos, the full selection, not the filtered list, so a single
                // rejected photo is still measured.
                if (photos.size() == 1) {
                    mCovePath = photos.get(0);
                    GlideApp.with(this).asBitmap().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            L.error(TAG, "0sdds" + resource.getWidth() + resource.getHeight());
                            mHeight = resource.getHeight();
                            mWidth = resource.getWidth();
                            mSize = resource.getByteCount();

                        }
                    });

                }

            } else if (requestCode == 265) {
                showLoadingDialog("加载中...");
                // Each picked MediaInfo adds info.a0() to the upload list and is kept in
                // mAudioLocals in the same order.
                ArrayList<MediaInfo> mMediaInfoList = data.getParcelableArrayListExtra("EXTRA_picked_media_list");
                List<String> photos = new ArrayList<>();
                // Cleared first so index pairing in UploadAudioListener uses only this pick.
                mAudioLocals.clear();
                for (MediaInfo info : mMediaInfoList) {
                    photos.add(info.a0());
                    mAudioLocals.add(info);
                }
                ImageLoadManager.getInstance().upLoadFileToFp(2, photos, new UploadAudioListener(this));

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView() so subscribers hear of it while this view still
        // exists.
        EventBus.getDefault().post(new GameEditorUpdateFullScaleEvent());
        super.onDestroyView();
    }

    /**
     * Handles the events this fragment posts from playMusic and stopPlayMusic; ThreadMode.MAIN
     * runs it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMeterialManagePlayAudioEvent event) {
        if (event != null) {
            if (event.play) {
                // mViewHandler is created in onViewCreated, so before that the manager receives
                // null.
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), event.audioUrl);
                mPlayId = event.id;
            } else {
                A13AudioPlayManager.getInstance(mViewHandler).pause();
                mPlayId = -1;
            }
        }
    }

    /**
     * The already serialized response is wrapped in FlutterMaterialCbBean and serialized again
     * before being sent; nothing is sent without a method channel.
     */
    private void uploadMaterialCb(String param) {
        if (mMethodChannel != null) {
            FlutterMaterialCbBean flutterMaterialCbBean = new FlutterMaterialCbBean(param);
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("game_editor_material_manage.uploadMaterialCb", new Gson().toJson(flutterMaterialCbBean));
            }
        }

    }

    /**
     * Tells Flutter which audio id stopped so it can update that item.
     */
    public void stopPlayMusic(int id) {
        FlutterPlayMusicBean flutterPlayMusicBean = new FlutterPlayMusicBean(id);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor_material_manage.setState.stopPlayMusic", new Gson().toJson(flutterPlayMusicBean));
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listener methods are empty; the listener is created so it can be registered for the
        // first rendered frame.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };

        // The native back icon and header are hidden; the Flutter page is left to draw its own.
        mBackIcon.setVisibility(View.GONE);
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Created here, not in the constructor, so audio handling that runs before the view exists
        // gets a null handler.
        mViewHandler = new ViewHandler(this);
        mHeaderLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike the image listener, no file is loaded again; all entries are built at once and sent
     * in path order.
     */
    public static class UploadAudioListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameMateriaManageFlutterFragment> fragment;

        public UploadAudioListener(GameMateriaManageFlutterFragment fragment) {
            super();
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void success(List<String> path) {
            GameMateriaManageFlutterFragment f = fragment == null ? null : fragment.get();
            if (f == null) {
                return;
            }
            GameEditorUploadFileRespBean gameEditorUploadFileRespBean = new GameEditorUploadFileRespBean();
            List<GameEditorUploadFileRespBean.DataBean> mDataBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String data = path.get(i);
                GameEditorUploadFileRespBean.DataBean dataBean = new GameEditorUploadFileRespBean.DataBean();
                dataBean.setUrl(data);
                dataBean.setFileType("mp3");
                // Local details are added only when a picked item exists at the same index;
                // otherwise the entry has just url and type.
                if (f.mAudioLocals.size() > i) {
                    // Math.toIntExact throws ArithmeticException if the value does not fit in an
                    // int.
                    dataBean.setSize(Math.toIntExact(f.mAudioLocals.get(i).c0()));
                    dataBean.setDuration(f.mAudioLocals.get(i).getDuration());
                    dataBean.setName(f.mAudioLocals.get(i).getName());
                }
                mDataBeans.add(dataBean);
            }
            gameEditorUploadFileRespBean.setData(mDataBeans);
            gameEditorUploadFileRespBean.setConfig(f.mUploadMaterialParam);
            String param = new Gson().toJson(gameEditorUploadFileRespBean);
            // Called directly from this callback, not posted to a handler as the image path does.
            f.uploadMaterialCb(param);
        }


        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void progress(int progress) {
        }
    }


    private void callChooseAudio(GameEditorUploadFileBean gameEditorUploadFileBean) {
        MediaPickerConfig mediaPickerConfig = new MediaPickerConfig.Builder()
                .y(MediaPickerType.TYPE_AUDIO)
                .w(gameEditorUploadFileBean.getThreshold())
                .o(3)
                .x(new MediaFilter() {
                    @Override
                    public boolean filter(MediaInfo data) {
                        // Returning true marks an item as filtered: one whose b0() does not end
                        // with getAccept() is filtered before the size test.
                        if (!data.b0().endsWith(gameEditorUploadFileBean.getAccept())) {
                            return true;
                        }
                        // 不小于5M的文件被过滤
                        return data.c0() >= 5 * 1024 * 1024;
                    }

                    @Override
                    public String getFilteredHint() {
                        return null;
                    }

                    @Override
                    public boolean hideFiltered() {
                        //是否隐藏不符合规则的媒体数据
                        return true;
                    }
                })

                .a();//任务参数创建

        // Starts the audio pick with the config built above.
        avg.picker.MediaPicker.with(getActivity())
                .setMediaPickerConfig(mediaPickerConfig)//设置配置参数
                .pick();//开始执行任务
    }

}
