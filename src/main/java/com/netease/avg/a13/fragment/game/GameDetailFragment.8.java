package com.netease.avg.a13.fragment.game;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.DeepLinkBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.KeySearchCouponListBean;
import com.netease.avg.a13.bean.KeySearchReqBean;
import com.netease.avg.a13.bean.RealDeviceBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.KeySearchCouponDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private int mGameId;
    private LayoutInflater mInflater;
    private GameDetailBean.DataBean mGameDetailBean;
    Handler mHandler;

    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.play_online)
    public TextView mPlayOnline;

    private void getSearchCode() {
        // This runs only when the stored deep-link flag is at least 2. The flag is written back as
        // 2 before the request is sent.
        if (AppTokenUtil.getFirstInstallDeepLink() < 2){
            return;
        }
        AppTokenUtil.setFirstInstallDeepLink(2);
        String url = "https://portal.example/avg-portal-api/deeplink/get";
        RealDeviceBean reqBean = new RealDeviceBean();
        RealDeviceBean.ClientInfoBean clientInfoBean = new RealDeviceBean.ClientInfoBean();
        clientInfoBean.setDeviceId(DeviceUtils.getRealDeId());
        clientInfoBean.setTid(DeviceUtils.getDeId(true));
        clientInfoBean.setImei(DeviceUtils.getIMEI());

        String OAID = SdkMgr.getInst().getPropStr("OAID");
        // SDK values that are empty or "unknown" leave the field unset in the request.
        if (!TextUtils.isEmpty(OAID) && !OAID.equals("unknown")) {
            clientInfoBean.setOaid(OAID);
        }
        String msaOAID = SdkMgr.getInst().getPropStr("MSA_OAID");
        if (!TextUtils.isEmpty(msaOAID) && !msaOAID.equals("unknown")) {
            clientInfoBean.setMsaOaid(msaOAID);
        }

        reqBean.setClientInfo(clientInfoBean);
        String json = new Gson().toJson(reqBean);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<DeepLinkBean>() {
            @Override
            public void onResponse(final DeepLinkBean response) {
                if (response != null && !TextUtils.isEmpty(response.getData())
                        && response.getData().contains("searchCode")) {
                    // If mHandler is null, the response is dropped without any retry.
                    if (mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String searchCode = Uri.parse(response.getData()).getQueryParameter("searchCode");
                                        getUserCoupon(searchCode);
                                    }
                                };
                                // When the user is not logged in, the coupon request is handed to
                                // loginIn as a runnable. It is not sent here.
                                if (AppTokenUtil.hasLogin()){
                                    runnable.run();
                                } else {
                                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void getUserCoupon(String searchCode) {
        KeySearchReqBean reqBean = new KeySearchReqBean();
        reqBean.setGameId(mGameId);
        reqBean.setCode(searchCode);
        String json = new Gson().toJson(reqBean);
        StringBuilder builder = new StringBuilder("https://portal.example/avg-portal-api/search-password/receive");
        OkHttpManager.getInstance().putAsyn(builder.toString(), json, new ResultCallback<KeySearchCouponListBean>() {
            @Override
            public void onResponse(final KeySearchCouponListBean response) {
                // The dialog appears only when the response lists at least one coupon. A failed or
                // empty result shows nothing.
                if (response != null && response.getData() != null && response.getData().getCoupons() != null && response.getData().getCoupons().size() > 0){
                    if (mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                KeySearchCouponDialog keySearchCouponDialog = new KeySearchCouponDialog(getActivity(), new KeySearchCouponDialog.Callback() {
                                    @Override
                                    public void confirm() {
                                        // The online button takes priority. The play button is
                                        // clicked only when it is visible and its label equals the
                                        // literal shown. Otherwise confirm does nothing.
                                        if (mPlayOnline.getVisibility() == View.VISIBLE){
                                            mPlayOnline.callOnClick();
                                        } else if (mPlayPlay.getVisibility() == View.VISIBLE && mPlayPlay.getText().toString().equals("开始看")){
                                            mPlayPlay.callOnClick();
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, response.getData().getCoupons());
                                keySearchCouponDialog.show();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void initCoverViewPager() {
        // Both lists are cleared first, so calling this again rebuilds the pages instead of
        // appending to them.
        mCoverViewList.clear();
        List<String> tempCoverList = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String coverUrl = mGameDetailBean.getCover();
            // The animated cover replaces the static one only when it is non-empty and
            // AppConfig.sUseCoverGif is set.
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif){
                coverUrl = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(coverUrl)) {
                tempCoverList.add(coverUrl);
            }
        }
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            // Preview pictures are a comma-separated list, and empty entries are skipped. For
            // example, "a,,b" adds a and b.
            String[] pic = mGameDetailBean.getPreviewPictures().split(",");
            if (pic.length > 0) {
                for (int i = 0; i < pic.length; i++) {
                    if (!TextUtils.isEmpty(pic[i])) {
                        tempCoverList.add(pic[i]);
                    }
                }
            }
        }
        // mCoverImgNumber keeps the real image count before any duplication. For example, covers a
        // and b give four pages a, b, a, b but a count of 2.
        mCoverImgNumber = tempCoverList.size();
        // Zero, one, or three or more images are used as they are. Only exactly two are doubled.
        if (tempCoverList.size() < 2) {
            mCoverViewSrcList.addAll(tempCoverList);
        } else if (tempCoverList.size() < 3) {
            // Two images are listed twice so the pager has enough pages to cycle
            mCoverViewSrcList.add(tempCoverList.get(0));
            mCoverViewSrcList.add(tempCoverList.get(1));
            mCoverViewSrcList.add(tempCoverList.get(0));
            mCoverViewSrcList.add(tempCoverList.get(1));
        } else {
            mCoverViewSrcList.addAll(tempCoverList);
        }

        // One cover view is inflated per source entry, so the lists stay the same length.
        // mInflater must be set before this runs.
        for (int i = 0; i < mCoverViewSrcList.size(); i++) {
            View viewPagerCover1 = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
            mCoverViewList.add(viewPagerCover1);
        }
    }

}
