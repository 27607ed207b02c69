package com.netease.avg.a13.fragment.avg3dgame;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.DeepLinkBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTeamChatBean;
import com.netease.avg.a13.bean.KeySearchCouponListBean;
import com.netease.avg.a13.bean.KeySearchReqBean;
import com.netease.avg.a13.bean.RealDeviceBean;
import com.netease.avg.a13.common.dialog.WorksSoldOutDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.KeySearchCouponDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {

    private GameDetailBean.DataBean mGameDetailBean;
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    private int mGameId;
    private int mGameVersion = -1;
    private int mReserve;
    private String mGameDesc;
    private int mGameCommentNum;
    private int mAuthorId;
    private GameCommentsFragment mGameCommentsFragment;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;

    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;

    Handler mHandler;
    private Runnable mShowEmpty;
    private Runnable mBindViewRunnable;
    private LayoutInflater mInflater;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private boolean showDialog;
    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        showDialog();
        final GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        String coverImage;
        if (gameConfigBean == null) {
            // A fresh entry needs the manager, loaded details and a positive mGameVersion; the
            // field starts at -1. If any is missing, the game config is loaded instead.
            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                coverImage = mGameDetailBean
                        .getCover();
                // The gif cover replaces the static one only when it is non-empty and
                // AppConfig.sUseCoverGif is set. The same rule is used in the else branch and in
                // initCoverViewPager.
                if (!TextUtils.isEmpty(mGameDetailBean
                        .getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverImage = mGameDetailBean.getCoverGif();
                }
                DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion,
                        mGameDetailBean.getGameName(), coverImage, 0, mOperateListener, true);
            } else {
                loadGameConfig(true, null);
            }
        } else if (gameConfigBean.getFeatureVersion() != 0 && (gameConfigBean.status != 2 || mGameVersion <= gameConfigBean.gameVersion)) {
            // Status codes of the stored game config decide whether to resume or stop the download
            switch (gameConfigBean.getStatus()) {
                // For statuses 4 and 7 the download is re-added with the stored gameVersion rather
                // than mGameVersion, and with the plain cover; the gif cover is not used on this
                // path.
                case 4:
                case 7:
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean
                                        .getId(), gameConfigBean.gameVersion,
                                mGameDetailBean.getGameName(), mGameDetailBean
                                        .getCover(), 0, mOperateListener, true);
                    } else {
                        if (mOperateListener != null) {
                            mOperateListener.finish();
                        }
                        ToastUtil.getInstance().toast("服务异常，请稍后重试");
                    }
                    break;
                // For statuses 1, 5 and 6 the stop call runs on a new thread and passes 4. Any
                // other status leaves the download untouched.
                case 1:
                case 5:
                case 6:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().stopGameDownload((int) gameConfigBean.gameId,
                                        4, mOperateListener, 0);
                            } else {
                                if (mOperateListener != null) {
                                    mOperateListener.finish();
                                }
                                ToastUtil.getInstance().toast("服务异常，请稍后重试");
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        } else {
            coverImage = mGameDetailBean
                    .getCover();
            if (!TextUtils.isEmpty(mGameDetailBean
                    .getCoverGif()) && AppConfig.sUseCoverGif) {
                coverImage = mGameDetailBean.getCoverGif();
            }
            if (DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().addGameInfoToDB((int) gameConfigBean.gameId,
                        mGameVersion, mGameDetailBean.getGameName(), coverImage, 1, mOperateListener, true);
            } else {
                mOperateListener.finish();
                ToastUtil.getInstance().toast("服务异常，请稍后重试");
            }
        }
    }

    private void gameDetailArrived(GameDetailBean response) {
        // Only state code 200000 with non-null data counts as success. Any other response,
        // including null, ends in one of the empty-view branches below.
        if (response != null && response.getData() != null && response.getState() != null && response.getState()
                .getCode() == 200000) {
            mGameDetailBean = response.getData();
            // The static field is overwritten by every successful response, so it always holds the
            // most recently loaded game.
            sCurrentGameDetailBean = mGameDetailBean;
            mReserve = mGameDetailBean.getReserve();
            mGameDesc = mGameDetailBean.getDescription();
            mGameCommentNum = mGameDetailBean.getCommentCount();
            mAuthorId = mGameDetailBean.getAuthorId();
            // An author id of 0 is not passed to the comments fragment.
            if (mGameCommentsFragment != null && mAuthorId != 0) {
                mGameCommentsFragment.setAuthorId(mAuthorId);
            }
            if (mHandler != null && mBindViewRunnable != null) {
                mHandler.post(mBindViewRunnable);
            }
        } else {
            // State code 505103 also opens a dialog whose OK pops the top fragment. The empty view
            // uses mode 0 with fixed text when the server sent a message, and mode 1 otherwise.
            if (response != null && response.getState() != null && response.getState()
                    .getCode() == 505103) {
                mShowEmpty = new Runnable() {
                    @Override
                    public void run() {
                        // These runnables run later through the handler, so they return early once
                        // the fragment is no longer added or has been detached.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        StringBuilder stringBuilder = null;
                        if (!TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            stringBuilder = new StringBuilder(response
                                    .getState().getMessage());
                        } else {
                            stringBuilder = new StringBuilder("该内容已失效，无法访问");
                        }
                        mWorksSoldOutDialog = new WorksSoldOutDialog(getActivity(), new WorksSoldOutDialog.ClickListener() {
                            @Override
                            public void ok() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, stringBuilder.toString());
                        mWorksSoldOutDialog.show();
                        if (!TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            setEmptyText("作品已下架");
                            showEmptyView(true, 0);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mShowEmpty);
                }
            } else {
                mShowEmpty = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (response != null && response
                                .getState() != null && !TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            setEmptyText(response
                                    .getState().getMessage());
                            showEmptyView(true, 0);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mShowEmpty);
                }
            }
        }
    }

    private DownLoadManager.OperateListener mOperateListener;

    private void getSearchCode() {
        // Proceeds only when the stored flag is at least 2. The flag is then reset to exactly 2
        // before the request, so a failed request still leaves it at 2.
        if (AppTokenUtil.getFirstInstallDeepLink() < 2) {
            return;
        }
        AppTokenUtil.setFirstInstallDeepLink(2);
        RealDeviceBean bean = new RealDeviceBean();
        RealDeviceBean.ClientInfoBean clientInfoBean = new RealDeviceBean.ClientInfoBean();
        clientInfoBean.setDeviceId(DeviceUtils.getRealDeId());
        clientInfoBean.setTid(DeviceUtils.getDeId(true));
        clientInfoBean.setImei(DeviceUtils.getIMEI());
        String oaid = SdkMgr.getInst().getPropStr("OAID");
        // Empty or "unknown" OAID values are left unset on the request.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("unknown")) {
            clientInfoBean.setOaid(oaid);
        }
        String msaOaid = SdkMgr.getInst().getPropStr("MSA_OAID");
        if (!TextUtils.isEmpty(msaOaid) && !msaOaid.equals("unknown")) {
            clientInfoBean.setMsaOaid(msaOaid);
        }
        bean.setClientInfo(clientInfoBean);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String url = "https://api.example/avg-portal-api/deeplink/get";
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<DeepLinkBean>() {
            @Override
            public void onResponse(final DeepLinkBean response) {
                // The returned data must contain "searchCode". It is parsed as a URI and only that
                // query parameter is used; for example "...?searchCode=abc" claims with code
                // "abc".
                if (response != null && !TextUtils.isEmpty(response
                        .getData()) && response.getData().contains("searchCode") && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Uri newUri = Uri.parse(response
                                            .getData());
                                    String searchCode = newUri.getQueryParameter("searchCode");
                                    getUserCoupon(searchCode);
                                }
                            };
                            // The coupon claim runs only for a logged-in user. Otherwise the same
                            // runnable is handed to the login flow.
                            if (AppTokenUtil.hasLogin()) {
                                runnable.run();
                            } else {
                                LoginManager.getInstance().loginIn(getActivity(),
                                        runnable);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        });
    }


    private void getTeamChatList() {
        String url = "https://api.example/avg-nim-api/team/" + mGameId;
        HashMap<String, String> param = new HashMap<>();
        param.put("gameId", String.valueOf(mGameId));
        // Requests only the first five team chat entries, starting at offset 0.
        param.put("offset", String.valueOf(0));
        param.put("limit", String.valueOf(5));
        OkHttpManager.getInstance().getAsyn(url, param, new ResultCallback<GameTeamChatBean>() {
            @Override
            public void onResponse(final GameTeamChatBean response) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The chat layout is hidden for a null response, null data or an empty
                            // list. A non-empty list leaves its visibility unchanged.
                            if (response != null && response.getData() != null) {
                                if (response.getData().size() <= 0) {
                                    if (mTeamChatLayout != null && isAdded()) {
                                        mTeamChatLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (mTeamChatLayout != null && isAdded()) {
                                    mTeamChatLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {
                loadDataFail();
            }
        });
    }

    @BindView(R.id.play_online)
    public FrameLayout mPlayOnline;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;

    private void getUserCoupon(String searchCode) {
        final KeySearchReqBean reqBean = new KeySearchReqBean();
        reqBean.setGameId(mGameId);
        reqBean.setCode(searchCode);
        Gson gson = new Gson();
        String json = gson.toJson(reqBean);
        final StringBuilder url = new StringBuilder("https://api.example/avg-portal-api/search-password/receive");

        OkHttpManager.getInstance().putAsyn(url
                .toString(), json, new ResultCallback<KeySearchCouponListBean>() {
            @Override
            public void onResponse(final KeySearchCouponListBean response) {
                // The coupon dialog is shown only when at least one coupon comes back. A failure
                // or an empty list shows nothing.
                if (response != null && response.getData() != null
                        && response.getData().getCoupons() != null
                        && response.getData().getCoupons().size() > 0
                        && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            KeySearchCouponDialog couponDialog = new KeySearchCouponDialog(getActivity(),
                                    new KeySearchCouponDialog.Callback() {
                                        @Override
                                        public void confirm() {
                                            // Confirming tries the online entry first. The play
                                            // button is clicked only when it is visible and its
                                            // text matches "开始看" exactly.
                                            if (mPlayOnline.getVisibility() == View.VISIBLE) {
                                                mPlayOnline.callOnClick();
                                            } else if (mPlayPlay.getVisibility() == View.VISIBLE
                                                    && mPlayPlay.getText().toString().equals("开始看")) {
                                                mPlayPlay.callOnClick();
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, response.getData().getCoupons());
                            couponDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {
            }
        });
    }

    private void initCoverViewPager() {
        mCoverViewList.clear();
        List<String> imageList = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String coverImage = mGameDetailBean.getCover();
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                coverImage = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(coverImage)) {
                imageList.add(coverImage);
            }
        }
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            String s = mGameDetailBean.getPreviewPictures();
            // Empty pieces are skipped below, so "a.png,,b.png" adds two previews. The cover, when
            // present, always takes index 0 ahead of them.
            String[] strings = s.split(",");
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    if (!TextUtils.isEmpty(strings[i])) {
                        imageList.add(strings[i]);
                    }
                }
            }
        }
        // Records the count before any doubling, so it can differ from mCoverViewSrcList.size(). A
        // cover plus two previews gives 3; no cover and no previews gives 0.
        mCoverImgNumber = imageList.size();
        // With exactly two images the source list is doubled, so [A, B] becomes [A, B, A, B] and
        // four views are inflated. mCoverImgNumber still holds the real count, 2. With one image,
        // or three or more, the list is copied as is.
        if (imageList.size() < 2) {
            mCoverViewSrcList.addAll(imageList);
        } else if (imageList.size() < 3) {
            mCoverViewSrcList.add(imageList.get(0));
            mCoverViewSrcList.add(imageList.get(1));
            mCoverViewSrcList.add(imageList.get(0));
            mCoverViewSrcList.add(imageList.get(1));
        } else {
            mCoverViewSrcList.addAll(imageList);
        }
        // Inflates one view per source entry, so both lists end with the same length. Both were
        // cleared above, so calling this again rebuilds them instead of appending.
        for (int i = 0; i < mCoverViewSrcList.size(); i++) {
            View view = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
            mCoverViewList.add(view);
        }
    }

}
