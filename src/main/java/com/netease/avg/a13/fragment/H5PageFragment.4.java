package com.netease.avg.a13.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class H5PageFragment extends BaseFragment implements IUiListener {
    private Html5WebView mWebView;
    private ViewGroup mViewGroup;
    private String mUrl;
    private String mLastUrl;
    private String mCanGoBack;
    private boolean mUrlLoaded;
    private boolean mFullScreen;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file chooser callback, paired with request code 2; mUploadMessage is the single-Uri
     * form for request code 1.
     */
    private ValueCallback<Uri[]> uploadMessage;

    private Handler mHandler;
    public String mCovePath;
    private int mWidth;
    private int mHeight;
    private int mSize;

    private WelfareListBean.DataBean mSignInWelfare;
    private WelfareCenterDayActiveDialogNew dayActiveDialog;

    private View mYuanbaoContainer;

    private AnimatorSet mAnimatorSet;
    private List<MediaInfo> mAudioLocals;

    private String mGameEditLockId;
    /**
     * Read on the upload worker thread and compared with the token captured at start; volatile
     * makes a newer pick visible there without locking.
     */
    private volatile int mZipUploadToken;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化广告
        YQAdSdk.initRewardAd(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // mFullScreen must be set before the view is created; changing it later does not swap the
        // layout.
        if (mFullScreen) {
            view = inflater.inflate(R.layout.full_screen_activity_web, container, false);
        } else {
            view = inflater.inflate(R.layout.activity_web, container, false);
        }
        return view;
    }

    private void showGoldenYuanbao() {
        // A persisted flag limits the animation to one showing; it is set before the animation
        // starts, so an interrupted run is not repeated.
        if (AppTokenUtil.getShowWelfareYuanbaoAnimator()) {
            return;
        }
        AppTokenUtil.setShowWelfareYuanbaoAnimator(true);
        mInflater = LayoutInflater.from(getActivity());
        mYuanbaoContainer = mInflater.inflate(R.layout.welfare_golden_yuanbao_layout, null, false);
        final ImageView yuanbao = mYuanbaoContainer.findViewById(R.id.ic_yuanbao);
        mViewGroup = (ViewGroup) (getActivity().getWindow().getDecorView());
        mViewGroup.addView(mYuanbaoContainer);
        // A running set is cancelled so two animations never drive the same view at once.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        yuanbao.setVisibility(View.VISIBLE);
        yuanbao.setAlpha(1.0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(yuanbao, "scaleX", 1.0f, 0.2f);
        // Each animator runs 200 ms and repeats 5 times, so 6 runs take 1.2 s in all.
        animatorX.setDuration(200);
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorX.setRepeatCount(5);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(yuanbao, "scaleY", 1.0f, 0.2f);
        animatorY.setDuration(200);
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setRepeatCount(5);

        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(yuanbao, "translationY", 0, -UIUtils.dp2Px(60));
        animatorTransY.setDuration(200);
        animatorTransY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorTransY.setRepeatCount(5);
        animatorTransY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The animation can outlive the fragment; the view is touched only while it is
                // still attached.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (yuanbao != null) {
                    mYuanbaoContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY, animatorTransY);
        mAnimatorSet.start();
    }


    private void showWelfareSignDialog(final String ecpm) {
        Dialog dayActiveDialog = this.dayActiveDialog;
        // At most one sign dialog at a time; a second request while it is showing is ignored.
        if ((dayActiveDialog != null) && dayActiveDialog.isShowing()) {
            return;
        }

        if (mHandler != null) {
            // The dialog is built and shown through the handler, so it runs on the handler's
            // thread rather than the caller's.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    H5PageFragment.this.dayActiveDialog = new WelfareCenterDayActiveDialogNew(getActivity(), mSignInWelfare, ecpm,
                            new WelfareCenterDayActiveDialogNew.Callback() {
                                @Override
                                public void close() {

                                }

                                @Override
                                public void rewardSigin() {
                                    requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), true,
                                            "REWARDVIDEO", "10000");

                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.openWelfareSignViewCallback()");
                                            }
                                        });
                                    }
                                    // The coin animation is delayed 100 ms, after the page
                                    // callback posted just above has been queued.
                                    if (mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showGoldenYuanbao();
                                            }
                                        }, 100);
                                    }
                                }

                                @Override
                                public void reward() {
                                    requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), false,
                                            "REWARDVIDEO", "10000");

                                    loadWelfareMission();
                                }

                                @Override
                                public void sigin() {
                                    if (mHandler != null) {
                                        // The mission list is reloaded after 200 ms, after the
                                        // sign-in page callback and the coin animation have been
                                        // queued.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadWelfareMission();
                                            }
                                        }, 200);
                                    }

                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.openWelfareSignViewCallback()");
                                            }
                                        });
                                    }
                                    if (mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showGoldenYuanbao();
                                            }
                                        }, 100);
                                    }
                                }

                                @Override
                                public void scrollElementTo() {
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWebView.loadUrl("javascript:window.scrollElementTo('WelfareCenterHome')");
                                            }
                                        });
                                    }
                                }
                            });
                    H5PageFragment.this.dayActiveDialog.show();
                }
            });
        }
    }

    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Expects a data URL such as "data:image/png;base64,AAAA"; input without a comma
            // throws on split[1] and, like undecodable bytes, returns null.
            String[] split = string.split(",");
            byte[] decodeByte = Base64.decode(split[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void toastLogin(boolean success) {
        try {
            // Cookies are updated before the page hears of the login change, so the page sees the
            // new state when it reacts.
            doCookie(!success);
            if(mWebView!=null) {
                L.error("H5PageFragment", "toastLogin succ:" + success);
                if (success) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(true)");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(false)");
                }
            }
        } catch (Exception e) {
        }
    }
    private void unlockGameEditor() {
        L.info("H5PageFragment", "unlockGameEditor mUrl:" + mUrl + " sid:" + mGameEditLockId);
        if (mUrl == null || !mUrl.contains("/avg-maker/editor") || mGameEditLockId == null) {
            return;
        }
        // The offset 17 is the length of "avg-maker/editor" (16) plus the following slash, so
        // ".../avg-maker/editor/123?sid=x" yields a start at "1" and the game id "123".
        int gameIdStartIndex = mUrl.indexOf("avg-maker/editor") + 17;
        int gameIdEndIndex = mUrl.indexOf('?');
        L.info("H5PageFragment", "unlockGameEditor gameIdStartIndex:" + gameIdStartIndex + " gameIdEndIndex:" + gameIdEndIndex);
        // A URL with no '?' gives an end index of -1 and is rejected, so editor URLs without a
        // query string never send the unlock request.
        if (gameIdEndIndex <= gameIdStartIndex || gameIdStartIndex <= 0) {
            return;
        }
        String gameId = mUrl.substring(gameIdStartIndex, gameIdEndIndex);
        String url = String.format("http://api.example/avg-editor-api/game/%s/cooperate/lock", gameId);
        L.info("H5PageFragment", "unlockGameEditor start gameId:" + gameId);
        OkHttpManager.getInstance().deleteAsyn(url, mGameEditLockId, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String failure) {
                L.info("H5PageFragment", "unlockGameEditor fail:" + failure);
            }

            @Override
            public void onResponse(BaseBean bean) {
                L.info("H5PageFragment", "unlockGameEditor response:" + bean.getState());
            }
        });
    }

    // 上传 zip 包到 FP（后台线程执行）
    private void uploadZipPackageFromUri(final Uri uri, final String fileName, final int token) {
        // The activity is captured on the calling thread because getActivity() may return null
        // once the worker runs.
        final Activity activity = getActivity();
        if (activity == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This copy can be slow, so the token is checked only after it finishes; a failed
                // read is reported only if no newer pick has replaced this request.
                String localPath = copyUriToTempFile(activity, uri, token);
                if (localPath == null) {
                    if (token == mZipUploadToken) {
                        notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                    }
                    return;
                }
                // 已有更新的上传请求时丢弃本次拷贝的文件
                if (token != mZipUploadToken) {
                    new File(localPath).delete();
                    return;
                }
                long fileSize = new File(localPath).length();
                notifyZipUploadFirstProgress(fileName, fileSize, token);
                List<String> paths = new ArrayList<>();
                paths.add(localPath);
                ImageLoadManager.getInstance().upLoadFileToFp(5, paths,
                        new UploadZipPackageListener(H5PageFragment.this, fileName, fileSize, localPath, token));
            }
        }).start();
    }

    public void doBack() {
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl)) {
            // Comparison ignores "mobile/" so the mobile and desktop forms of one page count as
            // equal.
            if (mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", ""))) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Returns true when the back press was consumed here; false lets the caller handle it.
     */
    public boolean doBackNew() {
        boolean isHandled = false;
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {

        }
        // "1" consumes back without doing anything, so the page stays as it is.
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("1")) {
            isHandled = true;
        }
        // "2" hands the back press to the page; the && guard makes the call a no-op when the page
        // defines no callback.
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("2")) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:window.onPressBackCallback&&window.onPressBackCallback()");
                        }
                    }
                });
            }
            isHandled = true;
        } else {
            // Web history is walked only while the current URL differs from mLastUrl, ignoring
            // "mobile/", so "a/mobile/b" and "a/b" count as the same page.
            if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mLastUrl)
                    || !mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", ""))) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    isHandled = true;
                }
            }
        }
        return isHandled;
    }

    public void forceLoad() {
        try {
            // mUrlLoaded makes this run at most once; listeners are attached only after the first
            // load is issued.
            if (mWebView != null && !mUrlLoaded && !TextUtils.isEmpty(mUrl)) {
                mWebView.loadUrl(mUrl);
                mUrlLoaded = true;
                initListener();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 300: 选择 zip 包
        if (requestCode == 300) {
            if (resultCode != Activity.RESULT_OK) {
                notifyZipUploadResult(false, null, null, 0, "已取消选择文件");
                return;
            }
            if (intent == null || intent.getData() == null) {
                notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                return;
            }
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == 233) {
                // 选择图片
                ArrayList<String> selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> paths = new ArrayList<>();
                for (String path : selectedPhotos) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is decoded, so the size checks read outWidth and outHeight
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Rejected photos are skipped with a toast and the rest are still uploaded.
                    if (outWidth > 2400) {
                        ToastUtil.getInstance().toast("请选择宽度不超过2400像素");
                        continue;
                    }
                    if (outHeight > 2400) {
                        ToastUtil.getInstance().toast("请选择高度不超过2400像素");
                        continue;
                    }
                    // 2097152 bytes is 2 * 1024 * 1024, so a file of exactly 2 MiB is already
                    // rejected.
                    if (new File(path).length() >= 2097152L) {
                        ToastUtil.getInstance().toast("上传素材不可超过2M");
                        continue;
                    }
                    paths.add(path);
                }
                ImageLoadManager.updateFromType(12);
                ImageLoadManager.getInstance().upLoadFileToFp(3, paths, new UploadImageListener(this));
                if (selectedPhotos.size() == 1) {
                    mCovePath = selectedPhotos.get(0);
                    GlideApp.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(mCovePath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            L.error("H5PageFragment", "0sdds" + bitmap.getWidth() + bitmap.getHeight());
                            mHeight = bitmap.getHeight();
                            mWidth = bitmap.getWidth();
                            mSize = bitmap.getByteCount();
                        }
                    });
                }
            } else if (requestCode == 265) {
                // 选择音频
                ArrayList<MediaInfo> pickedMedia = intent.getParcelableArrayListExtra("EXTRA_picked_media_list");
                List<String> paths = new ArrayList<>();
                // Cleared first so that mAudioLocals holds only the latest pick, in the same order
                // as the uploaded paths.
                mAudioLocals.clear();
                for (MediaInfo info : pickedMedia) {
                    paths.add(info.a0());
                    mAudioLocals.add(info);
                }
                ImageLoadManager.getInstance().upLoadFileToFp(2, paths, new UploadAudioListener(this));
            } else if (requestCode == 300) {
                Uri data = intent.getData();
                if (data != null) {
                    FragmentActivity activity = getActivity();
                    uploadZipPackageFromUri(data,
                            activity != null ? getFileNameFromUri(activity, data) : "game_package.zip", mZipUploadToken);
                } else {
                    notifyZipUploadResult(false, null, null, 0, "文件读取失败");
                }
            }
        }
        // WebView 文件选择回调
        if (requestCode == 2) {
            // The WebView file chooser callback is delivered once and then dropped; parseResult
            // returns null on cancel, which the page receives as "no file".
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (requestCode == 1) {
            // Single-Uri callback; a cancelled or empty result is passed on as null so the page is
            // not left waiting.
            if (mUploadMessage == null) {
                return;
            }
            Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // Every result is also passed to the Tencent SDK so its login and share flows get their
        // replies through this fragment's IUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, intent, this);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(intent, this);
        }
    }
}
