/*
 * Shows an in-app web page in a WebView and connects that page to native features: sharing, login,
 * reward-video ads, feedback, gifting, image saving and file upload. onCreate reads the start URL
 * from the intent, builds the WebView and sets cookies before the first load. When the page is
 * judged a self page, it also registers the AvgBridge object. After each page load, delayed
 * javascript: calls read the page's title and share metadata back through the bridge into fields.
 * Both the share panel and the bridge's share methods read those fields to build a ShareInfo.
 * Share, login and ad results come back through SDK listeners, EventBus events or onResume, and
 * are pushed to the page as AVGJSBridge calls.
 */
package com.netease.avg.a13;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.VersionBean;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.card.SendGifFragment;
import com.netease.avg.a13.fragment.usercenter.FeedbackFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements both the QQ SDK's IUiListener and the Weibo SDK's WbShareCallback, so
 * share results from either SDK arrive here and are forwarded to the page through toastShare.
 */
public class Html5Activity extends BaseActivity implements IUiListener, WbShareCallback {

    /**
     * Title bar text; set from the WebView's title when a page finishes, and again on the UI
     * thread when the page calls the bridge's getTitle.
     */
    public TextView mTitle;
    public View  mBack;
    public View mIcMore;
    public View mStatusBar;
    /**
     * Rebuilt each time the more icon is clicked; every branch of mShareListener dismisses it,
     * including the Glide callbacks that finish later.
     */
    private PopupWindow mSharePopView;
    /**
     * Built lazily on the first image long-press that qualifies, then reused for later
     * long-presses.
     */
    private PopupWindow mSavePopView;
    private Html5WebView mWebView;
    /**
     * Start URL from the intent. It is the fallback share and copy link when no better link
     * exists, and doBack compares it with mLastUrl to decide whether to close instead of going
     * back.
     */
    private String mUrl;
    /**
     * Set just before the WebViewClient is installed; doRedirect measures from this moment to
     * decide whether a native redirect should close the page.
     */
    private long mStartTime;
    /**
     * Page open time; the progress bar stays hidden for the first 800 ms after this to avoid a
     * flash on fast loads.
     */
    private long mOpenTime;
    private final String HTML_TAG = "AVG_BRIDGE";
    /**
     * Share title. Each onPageFinished overwrites it with the document title, the bridge's
     * shareTitle can replace it, and the share listener fills in a default when it is empty at
     * click time.
     */
    private String mTitleString = "";
    /**
     * Share description set by the bridge. While it is empty, opening the share panel schedules
     * getShareInfo again.
     */
    private String mShareString = "";
    public String shareDescription;
    /**
     * Share image URL from the page. Glide loads it as the thumbnail for WeChat and Weibo, and QQ
     * is sent the URL itself, with a fixed image URL when this is empty.
     */
    private String mShareImg;
    public String shareUrl;
    /**
     * Link supplied by the page; it takes priority over mLastUrl when the share listener picks
     * shareUrl.
     */
    private String mWebViewShareUrl;
    /**
     * Set just before handing a share to WeChat. The next onResume reports success to the page
     * while it is true, and toastShare clears it.
     */
    private boolean mFromWx = false;
    private ProgressBar mSeekBar;
    private FrameLayout mLayout;
    /**
     * The intent's "from" extra, defaulting to 0. A value of 1 hides the more icon and progress
     * bar; 0 lets onDestroy check user info when logged in.
     */
    private int mTagFrom;
    /**
     * Created in onCreate on the main thread; every delayed JS probe and the heartbeat are posted
     * through it.
     */
    private Handler mHandler;
    /**
     * Analytics heartbeat that re-posts itself every 120000 ms (two minutes) while the activity is
     * resumed and not finishing.
     */
    private Runnable mHeartHeatRunnable;
    /**
     * Pending multi-file chooser callback from onShowFileChooser; onActivityResult answers it
     * under REQUEST_SELECT_FILE and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Pending single-file callback from the openFileChooser overloads; onActivityResult answers it
     * under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int REQUEST_SELECT_FILE = 2;
    /**
     * Latest non-empty URL reported while the page loads; it is the default share link and the
     * value doBack compares with mUrl.
     */
    private String mLastUrl;
    /**
     * Paths of images written by avgShowShareImagePanel; onDestroy deletes each one.
     */
    private List<String> mFiles = new ArrayList<>();
    /**
     * Back-navigation flag set by the page. "0" makes the back button and back key close the
     * activity at once instead of walking the WebView history.
     */
    private String mCanGoBack = "1";
    /**
     * App version name, normalised to "" in onCreate so avgGetAppInfo never serialises null.
     */
    private String mAppVersion;

    /**
     * Static, so every instance shares it: each onCreate overwrites its page URL, and the
     * heartbeat and onPause report it.
     */
    public static PageParamBean sPageParamBean;
    static{
        sPageParamBean = new PageParamBean();
        sPageParamBean.setPageName("App内嵌webview");
        sPageParamBean.setPageUrl("");
        sPageParamBean.setPageDetailType("inline_webview");
        sPageParamBean.setPageType("COMMUNITY");
    }

    /**
     * Wipes stored cookies, then writes the A13 token and the user token onto the host returned by
     * CommonUtil.checkUrl. Only the part before the first ';' of each token is written, so "k=v;
     * Path=/" becomes "k=v". Runs before the first load and again from toastLogin after a login
     * change.
     */
    private void doCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Clearing first means cookies from a previous login do not remain next to the new tokens.
        instance.removeAllCookie();
        String a13 = "";
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {
            a13 = UserInfo.getA13Token().split(";")[0];
        }
        String token = "";
        if (!TextUtils.isEmpty(UserInfo.getToken())) {
            token = UserInfo.getToken().split(";")[0];
        }
        String checkUrl = CommonUtil.checkUrl("http://avg.example");

        instance.setCookie(checkUrl, a13);
        instance.setCookie(checkUrl, token);

        // flush writes the cookies to storage before loadUrl runs, so the first request can carry
        // them.
        instance.flush();
    }

    /**
     * 重定向
     */
    private void doRedirect() {
        // Closes the activity only if a URL was handed to native handling within 500 ms of
        // mStartTime, for example a page that redirects at once. With start 1000 and now 1300 the
        // gap is 300, so the page closes. Math.abs keeps the test valid if the clock steps
        // backwards.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 500) {
            finish();
        }
    }

    /**
     * Click handler for every button in the share panel, told apart by view id; null until
     * initListener runs in onCreate.
     */
    private View.OnClickListener mShareListener;

    private void initListener() {
        mShareListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShareInfo shareInfo = new ShareInfo();
                // Arms the share. Each Glide callback returns early unless it is still set and
                // clears it after the hand-off, so one click leads to at most one share.
                share = true;
                if(TextUtils.isEmpty(mTitleString)){
                    mTitleString = "来自示例应用的分享";
                }
                shareDescription = mShareString;
                // Link precedence is mWebViewShareUrl, then mLastUrl; each branch falls back to
                // mUrl only when the chosen value is empty.
                shareUrl = mLastUrl;
                if(!TextUtils.isEmpty(mWebViewShareUrl)){
                    shareUrl = mWebViewShareUrl;
                }
                switch (view.getId()) {
                    // Opens the current link in an external app through ACTION_VIEW, preferring
                    // shareUrl over mUrl.
                    case R.id.open_other:
                        Uri browser = Uri.parse(mUrl);
                        if(!TextUtils.isEmpty(shareUrl)){
                            browser = Uri.parse(shareUrl);
                        }
                        Intent hy = new Intent(Intent.ACTION_VIEW, browser);
                        startActivity(hy);
                        mSharePopView.dismiss();
                        break;
                    case R.id.copy:
                        ClipboardManager cmb = (ClipboardManager) Html5Activity.this.getSystemService(CLIPBOARD_SERVICE);
                        // mUrl is written first and then overwritten by shareUrl when present, so
                        // the clipboard ends up holding the same link the share branches use.
                        cmb.setText(mUrl);
                        if(!TextUtils.isEmpty(shareUrl)){
                            cmb.setText(shareUrl);
                        }
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        mSharePopView.dismiss();
                        break;
                    case R.id.refresh:
                        if(mWebView != null){
                            // Reloads whatever the WebView is currently showing, not the start
                            // URL.
                            mWebView.loadUrl(mWebView.getUrl());
                        }
                        mSharePopView.dismiss();
                        break;
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;
                    case R.id.wx:
                        //分享到微信
                        Glide.with(Html5Activity.this).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap shareThumbBitmap = resource;
                                if (shareThumbBitmap == null) {
                                    shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                }
                                Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                                shareInfo.setShareChannel(101);
                                shareInfo.setTitle(mTitleString);
                                if(TextUtils.isEmpty(shareDescription)){
                                    shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if(!TextUtils.isEmpty(shareUrl)){
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(bitmapPic);
                                mSharePopView.dismiss();
                                // The install check runs after the panel is dismissed; when WeChat
                                // is missing the method returns before share is cleared.
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                // Must be set before shareWx starts WeChat, because the only
                                // success signal is the following onResume.
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                                shareInfo.setShareChannel(101);
                                shareInfo.setTitle(mTitleString);
                                if(TextUtils.isEmpty(shareDescription)){
                                    shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if(!TextUtils.isEmpty(shareUrl)){
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(bitmapPic);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }
                        });
                        break;
                    // Same flow as the branch above but with channel 102, the code the bridge maps
                    // "WechatTimeLine" to; shareWx still receives 1 as its first argument.
                    case R.id.wxp:
                        //分享到朋友圈
                        Glide.with(Html5Activity.this).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap shareThumbBitmap = resource;
                                if (shareThumbBitmap == null) {
                                    shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                }
                                Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                                shareInfo.setShareChannel(102);
                                shareInfo.setTitle(mTitleString);
                                if(TextUtils.isEmpty(shareDescription)){
                                    shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if(!TextUtils.isEmpty(shareUrl)){
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(bitmapPic);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                                shareInfo.setShareChannel(102);
                                shareInfo.setTitle(mTitleString);
                                if(TextUtils.isEmpty(shareDescription)){
                                    shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if(!TextUtils.isEmpty(shareUrl)){
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(bitmapPic);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }
                        });
                        break;
                    // QQ needs no bitmap here: the SDK gets the image URL, or a fixed image URL
                    // when the page gave none, and channel 105. The result comes back through this
                    // activity's IUiListener methods.
                    case R.id.qqhy:

                        //分享到qq
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(mTitleString);
                        if(TextUtils.isEmpty(shareDescription)){
                            shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if(!TextUtils.isEmpty(shareUrl)){
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
                        share = false;
                        break;
                    // Same as the previous branch with channel 106, the code the bridge maps
                    // "QQZone" to.
                    case R.id.qqzn:
                        //分享到qq
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(mTitleString);
                        if(TextUtils.isEmpty(shareDescription)){
                            shareDescription = "快来围观！完美的二次元体验，尽在示例应用——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if(!TextUtils.isEmpty(shareUrl)){
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
                        share = false;
                        break;
                    // Weibo gets a single text line instead of separate title and link. The
                    // thumbnail is saved under a fixed file name, so each share overwrites the
                    // previous file.
                    case R.id.wb:
                        //分享到wb
                        Glide.with(Html5Activity.this).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap shareThumbBitmap = resource;
                                if (shareThumbBitmap == null) {
                                    shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                }
                                String shareString = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                                SDCardUtil.saveToSdCard(shareThumbBitmap, shareString);
                                shareInfo.setShareChannel(100);
                                // With title "T", description "D" and link "L", the text becomes
                                // "T\nD 传送门：L 来自#示例应用#". The link is shareUrl when set, otherwise
                                // mUrl.
                                StringBuilder sb = new StringBuilder("");
                                sb.append(mTitleString).append("\n");
                                if(!TextUtils.isEmpty(shareUrl)){
                                    sb.append(mShareString).append(" 传送门：").append(shareUrl).append(" 来自#示例应用#");
                                }else{
                                    sb.append(mShareString).append(" 传送门：").append(mUrl).append(" 来自#示例应用#");
                                }

                                shareInfo.setText(sb.toString());
                                shareInfo.setTitle("");
                                shareInfo.setDesc("");
                                shareInfo.setImage(shareString);
                                shareInfo.setShareThumb(shareThumbBitmap);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWbInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微博客户端");
                                    return;
                                }
                                CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if(!share){
                                    return ;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                shareInfo.setShareChannel(100);
                                // The failure path adds a fixed prefix to the text and sends an
                                // empty image path with no thumbnail.
                                StringBuilder sb = new StringBuilder("赶紧来围观 ");
                                sb.append(mTitleString).append("\n");
                                if(!TextUtils.isEmpty(shareUrl)){
                                    sb.append(mShareString).append(" 传送门：").append(shareUrl).append(" 来自#示例应用#");
                                }else{
                                    sb.append(mShareString).append(" 传送门：").append(mUrl).append(" 来自#示例应用#");
                                }

                                shareInfo.setText(sb.toString());
                                shareInfo.setTitle("");
                                shareInfo.setDesc("");
                                shareInfo.setImage("");
                                shareInfo.setShareThumb(null);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWbInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微博客户端");
                                    return;
                                }
                                CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                                share = false;
                            }
                        });
                        break;
                    default:
                        break;
                }

            }
        };
    }

    /**
     * Shared guard between the share panel, the bridge and the asynchronous Glide callbacks;
     * public, so the anonymous classes in this activity can clear it.
     */
    public boolean share = false;

    /**
     * Image address captured when the save button is pressed; the worker thread passes it to
     * url2bitmap.
     */
    public String picUrl = "";
    /**
     * Path of the image file most recently written by avgShowShareImagePanel.
     */
    private String mFileName = "";

    /**
     * Runs on a worker thread. An address starting with "http" (which also covers https) is
     * downloaded; anything else is decoded as a data URI by stringToBitmap. A non-200 response or
     * undecodable bytes leave the bitmap null, so nothing is saved and no message is shown. Any
     * exception shows a save-failure toast.
     */
    public void url2bitmap(String picUrl) {
        if(TextUtils.isEmpty(picUrl)){
            return ;
        }
        try {
            Bitmap bitmap = null;
            if(picUrl.startsWith("http")){
                URL url = new URL(picUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                conn.setRequestProperty("Referer", NTAvg.getReferer());
                conn.setRequestMethod("GET");
                // Caps the connect phase at 20000 ms (20 s); no read timeout is set here.
                conn.setConnectTimeout(20000);
                conn.connect();
                try {
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Copies the body in 8192-byte chunks until read returns -1, then decodes
                        // the whole buffer at once.
                        byte[] byt = new byte[8192];
                        int i = 0;
                        try {
                            while ((i = is.read(byt)) != -1) {
                                byteArrayOutputStream.write(byt, 0, i);
                            }
                        } finally {
                            // The stream is closed in finally even when a read throws, and the
                            // connection is released in the outer finally.
                            is.close();
                        }
                        byte[] btPicture = byteArrayOutputStream.toByteArray();
                        // decodeByteArray returns null for bytes it cannot decode, which skips the
                        // save below.
                        bitmap = BitmapFactory.decodeByteArray(btPicture, 0, btPicture.length);
                    }
                } finally {
                    conn.disconnect();
                }
            }else{
                bitmap = stringToBitmap(picUrl);
            }
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    //save the bitmap to album
    private void save2Album(Bitmap mShareBitmap) {
        File file = new File(SDCardUtil.getH5ShareDir());
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent of the share directory
            // has to exist already.
            file.mkdir();
        }
        String fileName = "pic" + System.currentTimeMillis() + ".jpg";
        File f = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            mShareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Reached only after the stream has been flushed and closed without an IOException.
            onSaveSuccess(f);
        } catch (IOException e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * The save runs on the url2bitmap worker thread, so the CommonUtil.savePicBroadcast call is
     * posted back to the UI thread.
     */
    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(Html5Activity.this, file);
            }
        });
    }

    /**
     * Registered in onCreate as window.AVG_BRIDGE, and only when CommonUtil.isSelfPage accepts the
     * start URL. JavascriptInterface methods run on a WebView background thread, so anything that
     * touches views is posted through runOnUiThread. Most methods only store page values in fields
     * that the share code reads later.
     */
    public final class AvgBridge {//h5 通信接口
        @JavascriptInterface
        public void getTitle(final String html) {
            // An empty title is ignored. Exceptions from setText are swallowed so a late call
            // cannot crash the page.
            if (!TextUtils.isEmpty(html)) {
                L.error("SSSSSS0",html);
                if (mTitle != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mTitle.setText(html);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void avgPageFinish() {
            finish();
        }

        @JavascriptInterface
        public void shareDescription(final String html) {
            if (!TextUtils.isEmpty(html)) {
                mShareString = html;
                L.error("SSSSSS2",html);
            }
        }

        @JavascriptInterface
        public void shareTitle(final String html) {
            if (!TextUtils.isEmpty(html)) {
                mTitleString = html;
                L.error("SSSSSS1",html);
            }
        }

        @JavascriptInterface
        public void shareImage(final String html) {
            if (!TextUtils.isEmpty(html)) {
                mShareImg = html;
                L.error("SSSSSS3",html);
            }
        }

        @JavascriptInterface
        public void shareUrl(final String html) {
            if (!TextUtils.isEmpty(html)) {
                mWebViewShareUrl = html;
                L.error("SSSSSS3",html);
            }
        }

        @JavascriptInterface
        public void avgShowLogin(){
            // Starts login without a follow-up action; the page learns the outcome through the
            // LoginChangeEvent handler and toastLogin.
            LoginManager.getInstance().loginIn(Html5Activity.this, null);
        }

        @JavascriptInterface
        public void avgPlayAdVideo(){
            // -102 tags this request; onEventMainThread acts only on PlayVideoFinishEvent values
            // carrying the same ad type and reports the result to the page.
            AvgSdkUtils.showRewardVideoAdResult(Html5Activity.this, "", 0, -102);
        }

        @JavascriptInterface
        public String avgGetAppInfo(){
            VersionBean versionBean = new VersionBean();
            versionBean.setAppVersion(mAppVersion);
            versionBean.setDeviceId(DeviceUtils.getDeId(false));
            versionBean.setAppChannel(AppConfig.APP_CHANNEL);
            Gson gson = new Gson();
            String json = gson.toJson(versionBean);
            return json;
        }

        @JavascriptInterface
        public void avgShowSharePanel(String shareChannel, String title, String description, String url, String imageUrl){
            ShareInfo shareInfo = new ShareInfo();
            share = true;
            switch (shareChannel){
                case "Weibo":
                    if (!CommonUtil.isWbInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        // Returning here leaves share set to true.
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    Glide.with(Html5Activity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if(!share){
                                return ;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            Bitmap shareThumbBitmap = resource;
                            if (shareThumbBitmap == null) {
                                shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            }
                            String shareString = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                            SDCardUtil.saveToSdCard(shareThumbBitmap, shareString);
                            shareInfo.setTitle("");
                            shareInfo.setShareChannel(100);
                            if(TextUtils.isEmpty(url)){
                                shareInfo.setText(description);
                            }else{
                                // The link is appended with no separator: description "Hi " with
                                // url "x" gives "Hi x".
                                shareInfo.setText(description + url);
                            }
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setImage(shareString);
                            shareInfo.setShareThumb(shareThumbBitmap);
                            CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                            // Recycles only a fallback bitmap built by buildWxBitmap; Glide's own
                            // resource is never recycled here.
                            if(shareThumbBitmap != null && shareThumbBitmap != resource){
                                shareThumbBitmap.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if(!share){
                                return ;
                            }
                            // The failure path fills the shareInfo created at the top of the
                            // method, which the anonymous class captures.
                            shareInfo.setTitle("");
                            shareInfo.setShareChannel(100);
                            if(TextUtils.isEmpty(url)){
                                shareInfo.setText(description);
                            }else{
                                shareInfo.setText(description + url);
                            }
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setImage("");
                            shareInfo.setShareThumb(null);
                            CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                            share = false;
                        }
                    });
                        }
                    });
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    Glide.with(Html5Activity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if(!share){
                                return ;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            Bitmap shareThumbBitmap = resource;
                            if (shareThumbBitmap == null) {
                                shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            }
                            Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle(title);
                            shareInfo.setText(description);
                            shareInfo.setDesc(description);
                            shareInfo.setLink(url);
                            shareInfo.setShareThumb(bitmapPic);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            // bitmapPic is recycled as soon as shareWx returns, so shareWx has to
                            // be finished with the thumbnail by then.
                            if(bitmapPic != null){
                                bitmapPic.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if(!share){
                                return ;
                            }
                            Bitmap shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle(title);
                            shareInfo.setText(description);
                            shareInfo.setDesc(description);
                            shareInfo.setLink(url);
                            shareInfo.setShareThumb(bitmapPic);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            if(bitmapPic != null){
                                bitmapPic.recycle();
                            }
                            share = false;
                        }
                    });
                        }
                    });

                    break;
                // Same as the timeline case but with channel 101.
                case "WechatSingleLine":
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    Glide.with(Html5Activity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if(!share){
                                return ;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            Bitmap shareThumbBitmap = resource;
                            if (shareThumbBitmap == null) {
                                shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            }
                            Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(title);
                            shareInfo.setText(description);
                            shareInfo.setDesc(description);
                            shareInfo.setLink(url);
                            shareInfo.setShareThumb(bitmapPic);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            if(bitmapPic != null){
                                bitmapPic.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if(!share){
                                return ;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            Bitmap shareThumbBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            Bitmap bitmapPic = CommonUtil.buildWxBitmap(shareThumbBitmap);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(title);
                            shareInfo.setText(description);
                            shareInfo.setDesc(description);
                            shareInfo.setLink(url);
                            shareInfo.setShareThumb(bitmapPic);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            if(bitmapPic != null){
                                bitmapPic.recycle();
                            }
                            share = false;
                        }
                    });
                        }
                    });
                    break;
                // QQ cases only populate shareInfo; the send happens once after the switch.
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle(title);
                    shareInfo.setText(description);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imageUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle(title);
                    shareInfo.setText(description);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imageUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                default:
                    break;
            }
            // The condition reduces to "QQZone or QQFriend", so only those two channels reach
            // shareQQ here.
            if(!shareChannel.equals("Weibo") && (shareChannel.equals("QQZone") || shareChannel.equals("QQFriend"))){
                CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
            }

        }

        @JavascriptInterface
        public void avgShowShareImagePanel(String shareChannel, String base64Url){
            if(TextUtils.isEmpty(base64Url)){
                return;
            }
            Bitmap shareThumbBitmap = stringToBitmap(base64Url);
            if(shareThumbBitmap == null){
                return ;
            }
            File file = new File(SDCardUtil.getH5ShareDir());
            if (!file.exists()) {
                file.mkdir();
            }
            String fileName = "pic" + System.currentTimeMillis() + ".jpg";
            File f = new File(file, fileName);

            mFileName = f.getPath();
            // The contains check keeps each path in the list once, so onDestroy deletes each file
            // once.
            if(!mFiles.contains(mFileName)){
                mFiles.add(mFileName);
            }

            try {
                FileOutputStream fos = new FileOutputStream(f);
                shareThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ShareInfo shareInfo = new ShareInfo();
            switch (shareChannel){
                case "Weibo":
                    shareInfo.setShareChannel(100);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setImage(mFileName);
                    shareInfo.setShareBitmap(shareThumbBitmap);
                    break;
                case "WechatTimeLine":
                    // WeChat needs an installed client before mFromWx is set; the Weibo and QQ
                    // cases leave install checks to the dispatch below.
                    if (!CommonUtil.isWxInstall(Html5Activity.this)) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    shareInfo.setShareChannel(102);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    // The fully qualified SDK CommonUtil is used because this file imports a
                    // different CommonUtil; it turns the saved file path into the image URI sent
                    // to WeChat.
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getApplicationContext(), mFileName));
                    break;
                case "WechatSingleLine":
                    if (!CommonUtil.isWxInstall(Html5Activity.this)) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    shareInfo.setShareChannel(101);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getApplicationContext(), mFileName));
                    break;
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setShareThumb(shareThumbBitmap);
                    shareInfo.setImage(mFileName);
                    break;
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setShareThumb(shareThumbBitmap);
                    shareInfo.setImage(mFileName);
                    break;
                default:
                    break;
            }
            // Weibo goes to shareWB with any exception swallowed. QQ needs an installed client and
            // uses shareQQ1. Every other channel, including names the switch did not match, goes
            // to shareWx with mode 2.
            if(shareChannel.equals("Weibo")){
                try{
                    CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                }catch (Exception e){
                    
                }
            }else if(shareChannel.equals("QQZone") || shareChannel.equals("QQFriend")){
                if(!CommonUtil.isQqInstall(Html5Activity.this)){
                    ToastUtil.getInstance().toast("未安装QQ客户端");
                    return ;
                }
                CommonUtil.shareQQ1(Html5Activity.this, shareInfo, Html5Activity.this);
            }else{
                CommonUtil.shareWx(2, Html5Activity.this, shareInfo);
            }
        }

        @JavascriptInterface
        public void avgShowFeedbackView(){
            // Opens the feedback screen through A13FragmentManager on top of this activity.
            A13FragmentManager.getInstance().startActivity(Html5Activity.this, new FeedbackFragment());
        }

        @JavascriptInterface
        public void avgShowSendGiftView(String gameId){
            try{
                if(!TextUtils.isEmpty(gameId)){
                    if(AppTokenUtil.hasLogin()){
                        int mGameId = Integer.parseInt(gameId);
                        A13FragmentManager.getInstance().startShareActivity(Html5Activity.this, new SendGifFragment(mGameId));
                    }else{
                        LoginManager.getInstance().loginIn(Html5Activity.this, new Runnable() {
                            @Override
                            public void run() {
                                int mGameId = Integer.parseInt(gameId);
                                A13FragmentManager.getInstance().startShareActivity(Html5Activity.this, new SendGifFragment(mGameId));
                            }
                        });
                    }
                }
            }catch (Exception e){

            }
        }

        @JavascriptInterface
        public void avgCanGoBack(final String canGoBack){
            mCanGoBack = canGoBack;
        }

    }

    /**
     * Expects a data URI such as "data:image/png;base64,AAAA" and decodes only the part after the
     * first comma. With no comma, the index lookup throws, the exception is printed and null is
     * returned; bytes that are not an image also give null.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads the "url" and "from" extras. The fixed fallback URL is used only when there is no
     * intent at all; a missing "url" extra leaves mUrl null.
     */
    public void getParameter(){
        Intent intent = getIntent();
        if(intent != null){
            mUrl = intent.getStringExtra("url");
            mTagFrom = intent.getIntExtra("from", 0);
        }else{
            mUrl = "https://avg.example/campaign/20180715/index.html";
        }
    }

    /**
     * Schedules five javascript: probes at 100, 120, 150, 175 and 200 ms. Each one passes a DOM
     * value (the document title or a share_* element) back through AVG_BRIDGE. A missing element
     * throws inside the page and nothing reaches the bridge; the try blocks only cover the Java
     * side. The share panel opens straight after this is scheduled, and the fields are read when a
     * share button is clicked.
     */
    private void getShareInfo(WebView webView){
        if(webView != null && mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        webView.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                    }catch (Exception e){

                    }
                }
            }, 100);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        webView.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                    }catch (Exception e){

                    }
                }
            }, 120);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        webView.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                    }catch (Exception e){

                    }
                }
            }, 150);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        webView.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                    }catch (Exception e){

                    }
                }
            }, 200);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        webView.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                    }catch (Exception e){

                    }
                }
            }, 175);
        }
    }

    /**
     * Order matters: requestWindowFeature has to run before content is added, and getParameter has
     * to run before the views are set up because mTagFrom decides whether the more icon and
     * progress bar are hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getParameter();
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // versionName can be null, and a missing package only prints; either way mAppVersion
            // is normalised to "" just below.
            mAppVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(mAppVersion)){
            mAppVersion = "";
        }
        AVG.sLoginTimes = 0;
        mHandler = new Handler();

        mOpenTime = System.currentTimeMillis();
        mLayout = findViewById(R.id.web_layout);
        mSeekBar = findViewById(R.id.web_sbr);
        mTitle = findViewById(R.id.title_text);
        CommonUtil.boldText(mTitle);
        mBack = findViewById(R.id.ic_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doBack returns true only when it navigated the WebView history; on every other
                // path it has already called finish.
                if (!doBack()) {
                    finish();
                }
            }
        });

        mIcMore = findViewById(R.id.ic_more);
        if (mIcMore != null) {
            // Pages opened with from == 1 get no share panel button and no progress bar.
            if (mTagFrom == 1) {
                mIcMore.setVisibility(View.GONE);
                mSeekBar.setVisibility(View.GONE);
            }
        }
        mIcMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Probes again only while the description is still empty, so metadata fetched on
                // page load is not requested twice.
                if(TextUtils.isEmpty(mShareString)){
                    getShareInfo(mWebView);
                }
                BottomShareWebView bottomSharePopView = new BottomShareWebView(Html5Activity.this, mShareListener);
                mSharePopView = CommonUtil.getSharePopupView(Html5Activity.this, bottomSharePopView);
                // Dims the activity to 0.3 alpha behind the panel.
                CommonUtil.setBackgroundAlpha(Html5Activity.this, 0.3f);
                mSharePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(this);

        // Pages are always fetched from the network, never from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Remote debugging is on only when the app is built debuggable; the flag check reads
        // FLAG_DEBUGGABLE from the application info.
        mWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends ";AvgAndroid" to the default user agent so pages can tell they are inside this
        // app.
        mWebView.getSettings().setUserAgentString(userAgent + ";"+ "AvgAndroid");
        // The bridge decision is made once from the start URL, before any page loads.
        if (CommonUtil.isSelfPage(mUrl)) {
            mWebView.addJavascriptInterface(new AvgBridge(), "AVG_BRIDGE");
        }
        mWebView.setLayoutParams(linearParams);
        mLayout.addView(mWebView);

        AppTokenUtil.setWebviewCore("Sys Core");
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        // Timestamp for doRedirect, taken just before the client that can trigger it is installed.
        mStartTime = System.currentTimeMillis();
        mWebView.setWebViewClient(new WebViewClient() {
            // Sets the title bar and mTitleString from the loaded page, then probes the page at
            // 500 to 1750 ms for its title, share title, description, image and URL. getTitle is
            // probed twice, at 500 and 1500 ms, so a title that changes between them is picked up.
            // The bridge's shareTitle (at 1000 ms) can replace the title set here.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mTitle != null && view != null){
                    mTitle.setText(view.getTitle());
                    mTitleString = view.getTitle();
                }
                if(view != null && mHandler != null){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                            }catch (Exception e){

                            }
                        }
                    }, 500);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                            }catch (Exception e){

                            }
                        }
                    }, 1500);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                            }catch (Exception e){

                            }
                        }
                    }, 1000);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                            }catch (Exception e){

                            }
                        }
                    }, 1750);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                            }catch (Exception e){

                            }
                        }
                    }, 1100);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                            }catch (Exception e){

                            }
                        }
                    }, 1200);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if(TextUtils.isEmpty(url)){
                    return false;
                }
                else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                    }
                    return true;
                }else if(url.startsWith("alipays:") || url.startsWith("alipay")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装支付宝客户端");
                    }
                    return true;
                }else if (url.startsWith("mqqopensdkapi")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                    }
                    return true;
                }else if(url.contains("avgwapscheme")){
                    Intent intentAvgCore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intentAvgCore.setClass(Html5Activity.this, MainActivity.class);
                    startActivity(intentAvgCore);
                    return true;
                }else if(url.contains("avgeventscheme")){
                    Intent intentAvgCore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intentAvgCore.setClass(Html5Activity.this, MainActivity.class);
                    startActivity(intentAvgCore);
                    return true;
                }else {
                    // True means the URL was handled outside this WebView; doRedirect then closes
                    // this activity only if that happened within 500 ms of start.
                    boolean b = CommonUtil.gotoUrl(Html5Activity.this, url, 1, null, CommonUtil.ACTIVITY_ORIENTATION_VERTICAL, false);
                    if (b) {
                        doRedirect();
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                }
            }
        });

        // Cookies are set before loadUrl so the first request already carries the tokens.
        doCookie();
        mWebView.setUrl(mUrl);
        mWebView.loadUrl(mUrl);
        initListener();
        // Updates the shared analytics bean with this instance's start URL.
        sPageParamBean.setPageUrl(mUrl);

        // Only long-presses on images whose address is http(s) or a data:image URI open the save
        // panel; returning true consumes the press for any image. Non-image presses return false
        // so the WebView handles them as usual.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();

                if(hitTestResult == null){
                    return true;
                }

                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (!TextUtils.isEmpty(hitTestResult.getExtra()) && (hitTestResult.getExtra().startsWith("http") || hitTestResult.getExtra().startsWith("data:image"))) {
                        // The panel and its listener are built on the first qualifying long-press;
                        // the listener reads the hitTestResult captured at that moment.
                        if (mSavePopView == null) {
                            View.OnClickListener listener = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    int i = v.getId();
                                    if (i == R.id.save_pic) {
                                        picUrl = hitTestResult.getExtra();
                                        // url2bitmap does blocking network I/O, which Android does
                                        // not allow on the main thread, so it runs on a new
                                        // thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                url2bitmap(picUrl);
                                            }
                                        }).start();

                                        mSavePopView.dismiss();
                                    } else if (i == R.id.cancel) {
                                        mSavePopView.dismiss();
                                    }
                                }
                            };
                            BottomPopView bottomPopView = new BottomPopView(Html5Activity.this, listener);
                            mSavePopView = CommonUtil.getSharePopupView(Html5Activity.this, bottomPopView);
                        }
                        if (mSavePopView != null) {
                            CommonUtil.setBackgroundAlpha(Html5Activity.this, 0.3f);
                            mSavePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Each tick reports the time since A13LogManager.mLogTime, resets that time and re-posts
        // itself after 120000 ms. onResume starts it; onPause removes it after reporting the
        // partial interval.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()){
                    A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
                    A13LogManager.mLogTime = System.currentTimeMillis();
                    if(mHandler != null && mHeartHeatRunnable != null){
                        mHandler.postDelayed(mHeartHeatRunnable, 120000);
                    }
                }
            }
        };
    }

    /**
     * Receives ad results on the main thread and forwards only those tagged -102, the tag set by
     * avgPlayAdVideo, to the page's AVGJSBridge.avgAdVideoPlayResult. Exceptions from loadUrl are
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayVideoFinishEvent event) {
        if (event == null) {
            return;
        }
        if (event.mAdType == -102) {
            try {
                if (mWebView != null) {
                    if (event.mPlaySuccess) {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(true)");
                        L.error("ssss1", "sss2");
                    }else {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(false)");
                        L.error("ssss1", "sss3");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The chrome client installed in onCreate: it tracks the latest URL, drives the progress bar
     * and routes page file-upload requests to system pickers.
     */
    public class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(view != null && !TextUtils.isEmpty(view.getUrl())){
                mLastUrl = view.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(newProgress);
                // Hidden at 100 percent. Below that it is shown only once more than 800 ms have
                // passed since open: 40 percent at 300 ms stays hidden, at 1000 ms it shows.
                if (newProgress == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    long now = System.currentTimeMillis();
                    if (Math.abs(now - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }

        }


        // js上传文件
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // A still-pending earlier request is answered with null before being replaced, so it
            // does not stay waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            // Builds the picker intent from the page's own accept types and options.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // With no picker app, the stored callback is cleared and the request ends there.
                uploadMessage = null;
                return true;
            }
            return true;
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * A variant with the same progress and single-file picker logic but no onShowFileChooser.
     * onCreate installs Html5WebChromeClient, not this class.
     */
    public class Html5WebChromeClientX5 extends Html5WebView.BaseWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(view != null && !TextUtils.isEmpty(view.getUrl())){
                mLastUrl = view.getUrl();
            }

            if (mSeekBar != null) {
                mSeekBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    long now = System.currentTimeMillis();
                    if (Math.abs(now - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    public boolean doBack() {
        boolean result = false;
        if(!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")){
            finish();
            return result;
        }
        if(!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl)){
            if(mLastUrl.replace("mobile/","").equals(mUrl.replace("mobile/", ""))){
                finish();
                return result;
            }
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            finish();
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")){
                finish();
                return true;
            }
            if(!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl)){
                if(mLastUrl.replace("mobile/","").equals(mUrl.replace("mobile/", ""))){
                    finish();
                    return true;
                }
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        try {
            if (mFiles.size() > 0) {
                for (String file : mFiles) {
                    File delFile = new File(file);
                    boolean b = delFile.delete();
                    if (!b) {
                        L.error("onDestroy delete fail " + file);
                    }
                }
            }
            if(mTagFrom == 0 && AppTokenUtil.hasLogin()){
                L.error("SSSSSS:", "2");
                loadUserInfo();
            }
        } catch (Exception e) {
        }
        if (mWebView != null) {
            // Loading empty content first stops the current page before the WebView is destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // Stops a pending heartbeat so it does not fire after the activity is gone.
        if(mHandler != null && mHeartHeatRunnable != null){
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }

        // Clears the static share handler so onNewIntent in a later instance does not reach this
        // one.
        CommonUtil.shareHandler = null;

        super.onDestroy();
    }

    /**
     * IUiListener warning callback; nothing is done with it.
     */
    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }else if(requestCode == FILECHOOSER_RESULTCODE){
            if (mUploadMessage == null)
                return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }

        // QQ share / login callbacks
        Tencent.onActivityResultData(requestCode,resultCode,intent,this);
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(intent, this);
        }
    }

    @Override
    public void onComplete() {
        toastShare(true);
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onCancel() {
        // One onCancel serves both listener interfaces, so a cancel from either SDK reports false.
        toastShare(false);
    }

    /**
     * QQ share success.
     */
    @Override
    public void onComplete(Object o) {
        toastShare(true);
    }

    @Override
    public void onError(UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(CommonUtil.shareHandler != null){
            CommonUtil.shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if(mHandler != null && mHeartHeatRunnable != null){
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            toastShare(true);
        }
        A13LogManager.mLogTime = System.currentTimeMillis();
        if(mHandler != null && mHeartHeatRunnable != null){
            mHandler.postDelayed(mHeartHeatRunnable, 120000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(LoginChangeEvent event) {
        if (event == null) {
            return;
        }

        toastLogin(true);

    }

    /**
     * Calls the page's AVGJSBridge.avgShareResult with true or false, then clears mFromWx on every
     * call.
     */
    private void toastShare(boolean success) {
        try {
            if (mWebView != null) {
                if (success) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(true)");
                    L.error("ssss", "sss2");
                }else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(false)");
                    L.error("ssss", "sss3");
                }
            }
        } catch (Exception e) {
        }
        mFromWx = false;
    }

    /**
     * Rewrites the cookies first so the page's next requests carry the new tokens, then always
     * passes true to avgLoginStatusChange.
     */
    private void toastLogin(boolean success) {
        try {
            if (mWebView != null) {
                L.error("ssss", "sss1");
                doCookie();
                mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(true)");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asynchronous GET of the user profile, called from onDestroy. A null bean or missing data
     * starts LoginManager.login; network failures are ignored.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/user/info",
                params, new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean userInfoBean) {
                        if(userInfoBean == null || userInfoBean.getData() == null){
                            LoginManager.getInstance().login(Html5Activity.this, null,0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

}
