package com.netease.avg.a13.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Web page fragment with a share popup for several targets. It also acts as the QQ share listener,
 * so QQ results come back through the IUiListener methods below.
 */
public class H5PageFragment extends BaseFragment implements IUiListener {
    private View.OnClickListener mShareListener;
    private String mShareImg;
    private String mTitleString;
    private String mShareString;
    private String mLastUrl;
    private String mUrl;
    private String mWebViewShareUrl;
    private String shareUrl;
    private String shareDescription;
    private Html5WebView mWebView;
    private PopupWindow mSharePopView;
    private boolean mFromWx;
    private int mExtraTopMarginDp;
    private boolean share;

    private void initListener() {
        mShareListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShareInfo shareInfo = new ShareInfo();
                // Raised for every button and cleared after each share attempt. The Glide
                // callbacks below return early while it is false, so a second or late image
                // callback for the same click never sends a second share.
                share = true;
                if (TextUtils.isEmpty(mTitleString)) {
                    // Written back to the field, so this default title also sticks for later
                    // shares and callbacks.
                    mTitleString = "来自示例星阅的分享";
                }
                shareDescription = mShareString;
                // Link precedence used by every branch: mWebViewShareUrl if non-empty, else
                // mLastUrl, and mUrl only when both are empty.
                shareUrl = mLastUrl;
                if (!TextUtils.isEmpty(mWebViewShareUrl)) {
                    shareUrl = mWebViewShareUrl;
                }
                // On the baidu channel, with sOpenBaiDuShare 0 and sBaiDuVerify 1, every button
                // except refresh returns here. That includes cancel_share, so the popup stays
                // open. This check runs after share, mTitleString and shareUrl have already been
                // updated, so those values persist.
                if ("baidu".equals(AppConfig.APP_CHANNEL)) {
                    if (AppConfig.sOpenBaiDuShare == 0) {
                        if (view.getId() != R.id.refresh) {
                            if (AppConfig.sBaiDuVerify == 1) {
                                return;
                            }
                        }
                    }
                }
                switch (view.getId()) {
                    case R.id.wx:
                        // The share happens only when the image load finishes. When mShareImg
                        // cannot be loaded, onLoadFailed still shares, using a thumbnail built
                        // from null instead.
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            // Stored in the field, so the default description is
                                            // reused by later shares in this fragment.
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            // Set only when shareWx is actually invoked, never on
                                            // the not-installed path.
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    // Same flow as the wx branch, but with channel 102. shareWx still gets 1 as
                    // its first argument, so only the channel value tells the two apart.
                    case R.id.wxp:
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        bitmap = CommonUtil.buildWxBitmap(bitmap);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWxInstall(getActivity())) {
                                            mFromWx = true;
                                            CommonUtil.shareWx(1, getActivity(), shareInfo);
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    case R.id.wb:
                        Glide.with(getActivity()).asBitmap().load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        shareInfo.setShareChannel(100);
                                        StringBuilder text = new StringBuilder();
                                        // Text-only post: image is empty and the thumbnail is
                                        // null. With title "T", mShareString "S" and shareUrl "U",
                                        // this gives "赶紧来围观 T\nS 传送门：U 来自#示例星阅#". A null
                                        // mShareString is appended as the text "null".
                                        text.append("赶紧来围观 " + mTitleString + "\n");
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            text.append(mShareString + " 传送门：" + shareUrl + " 来自#示例星阅#");
                                        } else {
                                            text.append(mShareString + " 传送门：" + mUrl + " 来自#示例星阅#");
                                        }
                                        shareInfo.setText(text.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage("");
                                        shareInfo.setShareThumb(null);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWbInstall(getActivity())) {
                                            CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            share = false;
                                        }

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap bitmap = resource;
                                        if (resource == null) {
                                            bitmap = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        // The file name is fixed, so each loaded-image share
                                        // overwrites the previous file.
                                        String savePath = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                                        SDCardUtil.saveToSdCard(bitmap, savePath);
                                        shareInfo.setShareChannel(100);
                                        StringBuilder text = new StringBuilder();
                                        // Unlike the failure branch, this one has no "赶紧来围观 "
                                        // prefix. With title "T" the first line is just "T\n".
                                        text.append("" + mTitleString + "\n");
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            text.append(mShareString + " 传送门：" + shareUrl + " 来自#示例星阅#");
                                        } else {
                                            text.append(mShareString + " 传送门：" + mUrl + " 来自#示例星阅#");
                                        }
                                        shareInfo.setText(text.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage(savePath);
                                        shareInfo.setShareThumb(bitmap);
                                        mSharePopView.dismiss();
                                        if (CommonUtil.isWbInstall(getActivity())) {
                                            // shareWB gets only the text and the bitmap. The saved
                                            // path travels in shareInfo's image field, which is
                                            // not passed here.
                                            CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                            share = false;
                                        } else {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            share = false;
                                        }

                                    }
                                });
                        break;
                    // QQ branches pass an image URL instead of a bitmap, so no Glide load is
                    // needed and share is cleared right away. An empty mShareImg falls back to the
                    // fixed default image URL.
                    case R.id.qqhy:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        // Passing this fragment routes the result to onComplete, onError or
                        // onCancel below.
                        CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
                        share = false;
                        break;
                    case R.id.qqzn:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅——示例互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
                        share = false;
                        break;
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;
                    // If no activity can open the URI, the exception is swallowed. The popup then
                    // stays open because dismiss comes after startActivity.
                    case R.id.open_other:
                        Uri uri = Uri.parse(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            uri = Uri.parse(shareUrl);
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            mSharePopView.dismiss();
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.copy:
                        // mUrl is written first and then replaced by shareUrl when that is
                        // non-empty, so the clipboard ends up holding the same link the shares
                        // use.
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            cmb.setText(shareUrl);
                        }
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        mSharePopView.dismiss();
                        break;
                    // Reloads whatever the web view currently shows, not mUrl. This is the only
                    // button that passes the baidu check.
                    case R.id.refresh:
                        if (mWebView != null) {
                            mWebView.loadUrl(mWebView.getUrl());
                        }
                        mSharePopView.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setFullScreen(boolean pFullScreen) {
        mFullScreen = pFullScreen;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    private boolean mFullScreen;

    // QQ分享结果回调
    @Override
    public void onComplete(Object o) {
        toastShare(true);
    }

    @Override
    public void onError(UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onCancel() {
        toastShare(false);
    }

    /**
     * Warnings from the QQ listener are ignored.
     */
    @Override
    public void onWarning(int wainCode) {

    }

    /**
     * Returns this so it can be chained after construction. The value is in dp.
     */
    public H5PageFragment setExtraTopMarginDp(int pExtraTopMarginDp) {
        mExtraTopMarginDp = pExtraTopMarginDp;
        return this;
    }
}
