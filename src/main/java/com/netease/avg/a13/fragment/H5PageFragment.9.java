package com.netease.avg.a13.fragment;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.event.EventDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.H5ClipTextResultBean;
import com.netease.avg.a13.bean.H5CouponPickerBean;
import com.netease.avg.a13.bean.H5MyTitleBean;
import com.netease.avg.a13.bean.H5VideoAdOpenReqBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.common.flutter.flutterbean.OpenEditorGameDetailBean;
import com.netease.avg.a13.common.flutter.flutterbean.OpenShareMaterialBean;
import com.netease.avg.a13.editormobile.GameEditorDetailFlutterFragment;
import com.netease.avg.a13.editormobile.GameMateriaManageFlutterFragment;
import com.netease.avg.a13.editormobile.GameMaterialShopFlutterFragment;
import com.netease.avg.a13.editormobile.GameUIHomelFlutterFragment;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.event.H5UpdateRealNameInfoEvent;
import com.netease.avg.a13.fragment.card.SendGifFragment;
import com.netease.avg.a13.fragment.celebrity.MyHonorTitleFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.tencent.tauth.IUiListener;

public class H5PageFragment extends BaseFragment implements IUiListener {
    private boolean share;
    private boolean mFromWx;
    private WelfareListBean.DataBean mGameVideoAdWelfare;
    private WelfareListBean.DataBean mRedPacketWelfare;
    private WelfareListBean.DataBean mCenterVideoWelfare;
    private volatile int mZipUploadToken;
    private Handler mHandler;
    private LoadingDialog redPacketLoadingDialog;
    private Gson mGson;

    // JavaScript bridge that the web page calls for sharing, file upload, clipboard, ads and editor navigation
    public final class AvgBridge {

        @JavascriptInterface
        public void avgUploadGamePackage(String capacityReserved) {
            // 每次请求调用 +1
            mZipUploadToken += 1;

            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                        try {
                            startActivityForResult(intent, 300);
                        } catch (ActivityNotFoundException e) {
                            notifyZipUploadResult(false, null, null, 0L, "未找到文件管理器");
                        }

                    }
                });

            }
        }

        @JavascriptInterface
        public void avgUpdateRealNameInfo() {
            // 更新一下用户实名制信息
            EventDispatcher.getDefault().post(new H5UpdateRealNameInfoEvent());

            // 退出本Fragment
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

        @JavascriptInterface
        public void avgShowSharePanel(String recv, final String title, final String desc, final String url, final String imgUrl) {

            final ShareInfo shareInfo = new ShareInfo();
            share = true;

            // 判断接受的分享渠道
            switch (recv) {
                case "Weibo":

                    if (CommonUtil.isWbInstall(getActivity())) {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        String sdCardDir = SDCardUtil.getSharePictureDir();
                                        String fileName = sdCardDir + "html5_share.PNG";
                                        SDCardUtil.saveToSdCard(thumb, fileName);
                                        shareInfo.setTitle("");
                                        shareInfo.setShareChannel(100);
                                        if (TextUtils.isEmpty(url)) {
                                            shareInfo.setText(desc);
                                        } else {
                                            shareInfo.setText(desc + url);
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage(fileName);
                                        shareInfo.setShareThumb(thumb);
                                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setShareChannel(100);
                                        if (TextUtils.isEmpty(url)) {
                                            shareInfo.setText(desc);
                                        } else {
                                            shareInfo.setText(desc + url);
                                        }
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage("");
                                        shareInfo.setShareThumb(null);
                                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                                        share = false;
                                    }
                                });
                    } else {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    break;
                case "WechatTimeLine":
                    if (CommonUtil.isWxInstall(getActivity())) {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        thumb = CommonUtil.buildWxBitmap(thumb);

                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }
                                });
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    break;
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle(title);
                    shareInfo.setText(desc);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imgUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle(title);
                    shareInfo.setText(desc);
                    shareInfo.setDesc("");
                    shareInfo.setImage(imgUrl);
                    shareInfo.setLink(url);
                    shareInfo.setShareThumb(null);
                    break;
                case "WechatSingleLine":
                    if (CommonUtil.isWxInstall(getActivity())) {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        Bitmap thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        if (!share) {
                                            return;
                                        }
                                        Bitmap thumb = resource;
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            thumb = CommonUtil.buildWxBitmap(getActivity(), null);
                                        }
                                        thumb = CommonUtil.buildWxBitmap(thumb);
                                        shareInfo.setShareChannel(101);
                                        shareInfo.setTitle(title);
                                        shareInfo.setText(desc);
                                        shareInfo.setDesc(desc);
                                        shareInfo.setLink(url);
                                        shareInfo.setShareThumb(thumb);
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                                        if (thumb != null) {
                                            thumb.recycle();
                                        }
                                        share = false;
                                    }
                                });
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    break;
                default:
                    break;
            }

            if (!recv.equals("Weibo") && (recv.equals("QQZone") || recv.equals("QQFriend"))) {
                CommonUtil.shareQQ(getActivity(), shareInfo, H5PageFragment.this);
            }
        }

        @JavascriptInterface
        public void avgShowSendGiftView(final String gameId){
            try{
                if(!TextUtils.isEmpty(gameId)){
                    if(AppTokenUtil.hasLogin()){
                        int gameIdI = Integer.parseInt(gameId);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(gameIdI));
                    }else{
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                int gameIdI = Integer.parseInt(gameId);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(gameIdI));
                            }
                        });

                    }
                }
            }catch (Exception e){

            }
        }

        @JavascriptInterface
        public void avgShowShareImagePanel(String imgUrl, final String title) {
            shareImage(imgUrl, title, "");
        }

        @JavascriptInterface
        public String getClipBoardText() {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String text = "";
            if (clipboard != null && !TextUtils.isEmpty(clipboard.getText())) {
                text = clipboard.getText().toString();
            }
            // 构造返回的对象
            H5ClipTextResultBean resultBean = new H5ClipTextResultBean();
            resultBean.setText(text);

            Gson gson = new Gson();
            return gson.toJson(resultBean);
        }

        @JavascriptInterface
        public void onTapGameAdMissionReceive() {
            redPacketLoadingDialog = new LoadingDialog(getActivity());
            redPacketLoadingDialog.show();
            loadWelfareMission();
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int yqCionCount = 0;
                        if (mGameVideoAdWelfare != null && mGameVideoAdWelfare.getBar() != null) {
                            for (int i = 0; i < mGameVideoAdWelfare.getBar().size(); i++) {
                                WelfareListBean.Bar bar = mGameVideoAdWelfare.getBar().get(i);
                                if (bar.getStatus() == 1) {
                                    yqCionCount = bar.getYqCoin();
                                    break;
                                }
                            }
                            showAdResultView(yqCionCount, mRedPacketWelfare.getSingleAdBonus(), "GAME_AD_MISSION", 0);
                        } else {
                            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
                            // 当前正在载入的载入框消失
                            if (null != redPacketLoadingDialog && redPacketLoadingDialog.isShowing()) {
                                redPacketLoadingDialog.dismiss();
                            }
                        }
                    }
                }, 200);
            }

        }

        @JavascriptInterface
        public void openVideoAd(String msg) {
            H5VideoAdOpenReqBean reqBean = new Gson().fromJson(msg, H5VideoAdOpenReqBean.class);
            if (mCenterVideoWelfare != null) {
                requestYQRewardAd(mCenterVideoWelfare.getLeftTimes(), reqBean.getMissionType(), false, "REWARDVIDEO", "10001");
            } else {
                requestYQRewardAd(2, reqBean.getMissionType(), false, "REWARDVIDEO", "10001");
            }
        }

        @JavascriptInterface
        public void openCouponPicker(String info) {
            try {
                if (!TextUtils.isEmpty(info) && null != mGson) {
                    final H5CouponPickerBean bean = mGson.fromJson(info, H5CouponPickerBean.class);
                    final Activity activity = getActivity();
                    if (null != bean && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != bean.getReq()) {
                                        A13FragmentManager.getInstance().startActivity(getContext(), new GuardCouponFragment(bean.getReq().getPayType(),
                                                bean.getReq().getThreshold(), bean.getSelectId()));
                                    } else {
                                        A13FragmentManager.getInstance().startActivity(getContext(), new GuardCouponFragment(0,
                                                0, bean.getSelectId()));
                                    }

                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void openMyTitlePage(String info) {
            try {
                if (!TextUtils.isEmpty(info) && null != mGson) {
                    final H5MyTitleBean bean = mGson.fromJson(info, H5MyTitleBean.class);
                    final Activity activity = getActivity();
                    if (null != bean && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new MyHonorTitleFragment(bean.getRoleId()));
                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void openMaterialShop(String info) {
            L.info("H5PageFragment", "openMaterialShop info:" + info);
            Gson gson = new Gson();
            FlutterMaterialShopBean materialShopBean = gson.fromJson(info, FlutterMaterialShopBean.class);
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameMaterialShopFlutterFragment(materialShopBean));
        }

        @JavascriptInterface
        public void openMaterialManage(String info) {
            L.info("H5PageFragment", "openMaterialManage info:" + info);
            Gson gson = new Gson();
            FlutterMaterialShopBean materialManageBean = gson.fromJson(info, FlutterMaterialShopBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameMateriaManageFlutterFragment(materialManageBean));
        }

        @JavascriptInterface
        public void openTemplates(String info) {
            L.info("H5PageFragment", "openTemplates info:" + info);
            Gson gson = new Gson();
            FlutterUiModelChangeBean changeBean = gson.fromJson(info, FlutterUiModelChangeBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameUIHomelFlutterFragment(changeBean));
        }
        
        @JavascriptInterface
        public void openUiModel(String info) {
            L.info("H5PageFragment", "openUiModel info:" + info);
            Gson gson = new Gson();
            FlutterUiModelChangeBean changeBean = gson.fromJson(info, FlutterUiModelChangeBean.class);
            A13FragmentManager.getInstance().startActivity(getActivity(), new GameUIHomelFlutterFragment(changeBean.getOrientation(), changeBean.getGameId()));
        }

        @JavascriptInterface
        public void openShareMaterialHome(String info) {
            L.info("H5PageFragment", "openShareMaterialHome info:" + info);
            Gson gson = new Gson();
            MaterialDynamicHomeFragment.sOpenShareMaterialBean = gson.fromJson(info, OpenShareMaterialBean.class);
            MaterialDynamicHomeFragment materialDynamicHomeFragment = new MaterialDynamicHomeFragment(1);
            materialDynamicHomeFragment.setFromPageParamInfo(mXParentPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), materialDynamicHomeFragment);
        }


        @JavascriptInterface
        public void openEditorGameDetail(String info) {
            L.info("H5PageFragment", "openMaterialManage info:" + info);
            Gson gson = new Gson();
            OpenEditorGameDetailBean bean = gson.fromJson(info, OpenEditorGameDetailBean.class);
            GameEditorDetailFlutterFragment gameMateriaManageFlutterFragment = new GameEditorDetailFlutterFragment(bean.getGameId(), bean.getChapterId(), bean.getGameName());
            gameMateriaManageFlutterFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), gameMateriaManageFlutterFragment);
        }

    }
}
