package com.netease.avg.a13.fragment;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameEditorUploadFileRespBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class H5PageFragment extends BaseFragment implements IUiListener {

    private ProgressBar mSeekBar;
    private Html5WebView mWebView;
    private String mLastUrl;
    private ValueCallback<Uri> mUploadMessage;
    private String mUploadMaterialParam;
    private int mWidth;
    private int mHeight;
    private int mSize;
    private String mNamePrefix;
    private int mMaxIndex;
    private Handler mHandler;
    private String mFileName;
    private String mCanGoBack;
    private List<String> mFiles;
    private List<MediaInfo> mAudioLocals;
    private long mOpenTime;
    private ValueCallback<Uri[]> uploadMessage;
    private boolean mFromWx;
    private volatile int mZipUploadToken;
    private volatile int failCount;

    public final class AvgBridge {
        /**
         * 分享图片
         *
         * @param type   分享平台
         * @param base64 图片的 base64 字符串
         * @param text   微博分享文案
         */
        private void shareImage(String type, String base64, String text) {
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            Bitmap bitmap = stringToBitmap(base64);
            if (bitmap == null) {
                return;
            }
            File cacheDir = new File(SDCardUtil.getH5ShareDir());
            // The timestamp gives each share image its own file name. mFiles records every path
            // written, without duplicates.
            File file = new File(cacheDir, "pic"
                    + System.currentTimeMillis() + ".jpg");
            mFileName = file.getPath();
            if (!mFiles.contains(mFileName)) {
                mFiles.add(mFileName);
            }
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ShareInfo info = new ShareInfo();
            switch (type) {
                case "WechatSingleLine":
                    // If WeChat is missing, the method returns before any share starts. mFromWx is
                    // set only when a WeChat share goes ahead.
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    } else {
                        mFromWx = true;
                        info.setShareChannel(101);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setImage(mFileName);
                    }
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    } else {
                        mFromWx = true;
                        info.setShareChannel(102);
                        info.setTitle("");
                        info.setText("");
                        info.setDesc("");
                        info.setLink("");
                        info.setImage(mFileName);
                    }
                    break;
                case "QQFriend":
                    info.setShareChannel(105);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bitmap);
                    info.setImage(mFileName);
                    break;
                case "QQZone":
                    info.setShareChannel(106);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bitmap);
                    info.setImage(mFileName);
                    break;
                case "Weibo":
                    info.setShareChannel(100);
                    info.setTitle("");
                    info.setText(text);
                    info.setDesc("");
                    info.setImage(mFileName);
                    info.setShareBitmap(bitmap);
                    break;
            }
            if (type.equals("Weibo")) {
                try {
                    CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                } catch (Exception e) {

                }
            } else if (type.equals("QQZone") || type.equals("QQFriend")) {
                // The QQ install check runs only after the image file is already written.
                if (!CommonUtil.isQqInstall(getActivity())) {
                    ToastUtil.getInstance().toast("未安装QQ客户端");
                    return;
                }
                // This fragment is passed as the IUiListener, so QQ share results come back to it.
                CommonUtil.shareQQ1(getActivity(), info, H5PageFragment.this);
            } else {
                CommonUtil.shareWx(2, getActivity(), info);
            }
        }

        @JavascriptInterface
        public void getTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
        }

        @JavascriptInterface
        public void avgCanGoBack(String canGoBack) {
            // The value is stored as the raw string from JS, with no parsing.
            mCanGoBack = canGoBack;
        }

        @JavascriptInterface
        public void avgPlayAdVideo() {
            AvgSdkUtils.showRewardVideoAdResult(getActivity(), "", 0, -102);
        }

        /**
         * 取消当前上传，并使回调 token 失效，后续回调在 fragment 内被丢弃
         */
        @JavascriptInterface
        public void avgCancelUploadGamePackage() {
            // Every UploadZipPackageListener compares the token it was created with against this
            // field. Bumping it makes all pending listeners stale, so they drop their progress and
            // results. The field is volatile because bridge calls arrive off the UI thread.
            mZipUploadToken++;
        }
    }

    public class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Only non-empty URLs are kept, so mLastUrl holds the last real page URL.
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                mLastUrl = webView.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    // The bar stays hidden for the first 800 ms after mOpenTime, so pages that
                    // load quickly never flash it.
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        // For 5.0+
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A previous chooser callback still pending is answered with null first. WebView
            // expects each callback to receive exactly one value.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
                // Request code 2 keeps this chooser's result apart from the legacy choosers, which
                // use code 1 and start through the Activity.
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                // When no activity can handle the chooser intent, the callback is dropped. True is
                // still returned.
                uploadMessage = null;
                return true;
            }
            return true;
        }
    }

    public class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<H5PageFragment> fragment;

        public UploadImageListener(H5PageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int percent) {
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            // For code 503003 the server message is shown as is. Any other code shows a generic
            // toast.
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void success(List<String> list) {
            GameEditorUploadFileRespBean resp = new GameEditorUploadFileRespBean();
            // Loads finish in any order and may add entries from different callbacks. Entries are
            // appended in completion order, not in the order of list.
            List<GameEditorUploadFileRespBean.DataBean> data = new CopyOnWriteArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final String path = list.get(i);
                int finalI = i;
                // Both caches are skipped, so every path is fetched and decoded again. The
                // reported size and dimensions come from the freshly loaded bitmap.
                GlideApp.with(H5PageFragment.this)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                failCount++;
                                ToastUtil.getInstance().toast("失败");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // These fields are overwritten by every image and only feed the
                                // bean built just below.
                                mHeight = resource.getHeight();
                                mWidth = resource.getWidth();
                                mSize = resource.getByteCount();
                                GameEditorUploadFileRespBean.DataBean bean = new GameEditorUploadFileRespBean.DataBean();
                                bean.setUrl(path);
                                bean.setFileType("jpeg");
                                bean.setHeight(mHeight);
                                bean.setWidth(mWidth);
                                bean.setSize(mSize);
                                // Names continue after mMaxIndex. With prefix "img", mMaxIndex 3
                                // and the first path, the name is "img_4".
                                bean.setName(mNamePrefix + "_" + (mMaxIndex + finalI + 1));
                                data.add(bean);
                                // The callback fires once every path has either loaded or failed.
                                // failCount is a shared field and is reset only after the callback
                                // is posted, so concurrent batches would share the count.
                                if (data.size() + failCount == list.size()) {
                                    resp.setData(data);
                                    resp.setConfig(mUploadMaterialParam);
                                    String param = new Gson().toJson(resp);
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                failCount = 0;
                                                mWebView.loadUrl("javascript:window.uploadMaterialCb(" + param + ")");
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }
        }
    }

    public class UploadAudioListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<H5PageFragment> fragment;

        public UploadAudioListener(H5PageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int percent) {
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void success(List<String> list) {
            GameEditorUploadFileRespBean resp = new GameEditorUploadFileRespBean();
            List<GameEditorUploadFileRespBean.DataBean> data = new CopyOnWriteArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                GameEditorUploadFileRespBean.DataBean bean = new GameEditorUploadFileRespBean.DataBean();
                bean.setUrl(path);
                bean.setFileType("mp3");
                // mAudioLocals is matched to list by index. Entries beyond its size get only a URL
                // and a type.
                if (mAudioLocals.size() > i) {
                    // Math.toIntExact throws ArithmeticException if the value does not fit in an
                    // int.
                    bean.setSize(Math.toIntExact(mAudioLocals.get(i).c0()));
                    bean.setDuration(mAudioLocals.get(i).Z());
                    bean.setName(mAudioLocals.get(i).f0());
                }
                data.add(bean);

            }
            resp.setData(data);
            resp.setConfig(mUploadMaterialParam);
            String param = new Gson().toJson(resp);
            mWebView.loadUrl("javascript:window.uploadMaterialCb(" + param + ")");
        }
    }

    /**
     * 游戏 zip 包上传监听器。
     *
     * 上传结束后删除临时文件 {@link #tempPath}；向 JS 回传上传进度与剩余时间；
     * 上传 token 失效（已取消）后，回调被丢弃。
     */
    public class UploadZipPackageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<H5PageFragment> fragment;
        public final String fileName;
        public final long fileSize;
        public String tempPath;
        /**
         * Captured at construction and compared against mZipUploadToken to detect a cancel.
         */
        private final int uploadToken;
        private long uploadStartMs = 0L;
        /**
         * A value below zero means the speed is not locked yet. Once set, it is never recomputed,
         * so the estimate keeps one fixed rate and does not jump around.
         */
        private double lockedSpeedPpm = -1.0;  // 预热期过后锁定一次
        private static final long REMAIN_WARMUP_MS = 1_000L;
        private int retryCount = 0;

        private boolean isSslCertError(String msg) {
            return msg != null && (msg.contains("CertPathValidatorException")
                    || msg.contains("Trust anchor")
                    || msg.contains("SSLHandshakeException"));
        }

        /**
         * tempPath is owned by this listener. It is deleted on success, on final failure and on a
         * stale failure.
         */
        public UploadZipPackageListener(H5PageFragment fragment, String fileName, long fileSize, String tempPath, int uploadToken) {
            this.fragment = new WeakReference<>(fragment);
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.tempPath = tempPath;
            this.uploadToken = uploadToken;
        }

        /**
         * A listener is stale once any cancel has happened since it was created. Nothing resets
         * the field, so a stale listener stays stale.
         */
        private boolean isStale() {
            return uploadToken != mZipUploadToken;
        }

        @Override
        public void progress(int percent) {
            // token 作废或没有 Handler 时不再回传进度
            if (isStale() || mHandler == null) return;
            long nowMs = System.currentTimeMillis();
            // The clock starts at the first progress callback, not when the upload is requested.
            // The warm-up period is measured from that callback.
            if (uploadStartMs == 0L) {
                uploadStartMs = nowMs;
            }
            long elapsedMs = nowMs - uploadStartMs;

            String remainStr;
            if (percent >= 100) {
                remainStr = "0";
            } else if (elapsedMs >= REMAIN_WARMUP_MS) {
                // 预热期过后第一次拿到非零进度时锁定速度，之后只用锁定速度，不随实时变化
                if (lockedSpeedPpm < 0 && percent > 0) {
                    // Speed is locked as percent per millisecond. Example: 20% after 4,000 ms
                    // gives 0.005, so the remaining 80% takes 80 / 0.005 = 16,000 ms, sent as 16
                    // seconds.
                    lockedSpeedPpm = (double) percent / (double) elapsedMs;
                }
                if (lockedSpeedPpm > 0) {
                    // 计算剩余未上传量 / 速度（比例 0-100，直接 /1000 就是秒）
                    long remainMs = (long) ((100 - percent) / lockedSpeedPpm);
                    // The remaining time is truncated to whole seconds, and the value is never
                    // negative.
                    remainStr = String.valueOf(Math.max(0L, remainMs / 1000));
                } else {
                    // 无法计算，传字符串让 JS 识别显示"--"
                    remainStr = "\"--\"";
                }
            } else {
                // 预热期内无法计算，传字符串"--"
                remainStr = "\"--\"";
            }

            String js = "javascript:window.AVGJSBridge.avgUploadGamePackageProgress(" +
                    "{\"percent\":" + percent +
                    ",\"remainingSeconds\":" + remainStr + "}" +
                    ")";
            // WebView must be driven from the UI thread, so the script is posted to the Handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 投递后上传可能已被取消，再检查一次
                    if (isStale()) return;
                    if (mWebView != null) {
                        mWebView.loadUrl(js);
                    }
                }
            });
        }

        @Override
        public void fail(int code, String msg) {
            if (isStale()) {
                // A cancelled upload still owns its temp file, so the file is removed here. No
                // result is reported to JS.
                if (tempPath != null) {
                    new File(tempPath).delete();
                }
                return;
            }
            // Certificate-path or handshake errors get exactly one retry. The same listener is
            // reused, so retryCount carries over. The temp file must survive until the retry has
            // finished.
            if (retryCount < 1 && isSslCertError(msg) && tempPath != null) {
                retryCount++;
                List<String> paths = new ArrayList<>();
                paths.add(tempPath);
                ImageLoadManager.getInstance().upLoadFileToFp(5, paths, UploadZipPackageListener.this);
                return;
            }
            if (tempPath != null) {
                new File(tempPath).delete();
            }
            String failMsg = TextUtils.isEmpty(msg) ? "上传失败" : msg;
            notifyZipUploadResult(false, null, null, 0, failMsg);
        }

        @Override
        public void success(List<String> list) {
            // The temp file is deleted before the stale check, so it is removed whether or not the
            // result is delivered.
            if (tempPath != null) {
                new File(tempPath).delete();
            }

            if (isStale()) return;

            // An empty or null result list is reported as success with an empty URL.
            String url = (list == null || list.isEmpty()) ? "" : list.get(0);
            notifyZipUploadResult(true, url, fileName, fileSize, null);
        }
    }

    public class Html5WebChromeClientX5 extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                mLastUrl = webView.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }
    }
}
