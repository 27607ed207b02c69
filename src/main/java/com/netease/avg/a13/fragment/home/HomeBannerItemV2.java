/*
 * Turns a home group's ad list into banners for a HomeBannerLayoutV2 carousel and opens the tapped
 * ad's URL. The Activity constructor inflates the layout and finds the banner. bindView converts
 * each ad to a BannerBean.DataBean, sends an exposure event for each ad whose URL points at a TRPG
 * page, sets up auto-play, and installs a click listener that reads the ad list again when a
 * banner is tapped. extractGameIdFromTrpgUrl serves both the exposure and the click path, so both
 * events carry the same game id.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.view.HomeBannerLayoutV2;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerItemV2 extends RelativeLayout {
    private List<TextView> mTitleViews = new ArrayList<>();
    public Activity mActivity;
    public HomeBannerLayoutV2 mBannerLayout;
    public HomeDataBeanV2.DataBean.GroupBean mGroupBean;
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    public PageParamBean mPageParamBean = new PageParamBean();
    private LayoutInflater mInflater;
    public View mView;
    public Fragment mFragment;
    public String mLocalName;

    /**
     * Inflates nothing and leaves mBannerLayout unset; only the Activity constructor builds the
     * banner view.
     */
    public HomeBannerItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        // Passing this as root attaches the inflated layout to this RelativeLayout, so the banner
        // is looked up inside this view.
        mView = View.inflate(activity, R.layout.item_home_banner_item_v2, this);
        mBannerLayout = mView.findViewById(R.id.banner);
    }

    /**
     * 从 TRPG URL 中提取 gameId。
     * 取 "m/trpg/" 之后、查询参数之前的部分，为空时返回 null。
     */
    private String extractGameIdFromTrpgUrl(String url) {
        if (url == null) return null;
        int trpgIndex = url.indexOf("m/trpg/");
        if (trpgIndex < 0) return null;
        String rest = url.substring(trpgIndex + "m/trpg/".length());
        // 去除查询参数！
        int queryIndex = rest.indexOf("?");
        // "&" is searched only when there is no "?". So "m/trpg/42?a=1&b=2" is cut at "?" and
        // "m/trpg/42&a=1" is cut at "&", both giving "42". "m/trpg/?a=1" leaves an empty id, which
        // becomes null.
        if (queryIndex < 0) queryIndex = rest.indexOf("&");
        String gameId = queryIndex < 0 ? rest : rest.substring(0, queryIndex);
        return gameId.isEmpty() ? null : gameId;
    }

    public void bindView(HomeDataBeanV2.DataBean.GroupBean groupBean, int pos, PageParamBean pageParamBean) {
        // This copied bean is the one the click listener later passes to openUrl.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mGroupBean = groupBean;
        List<BannerBean.DataBean> dataBeanList = new ArrayList<>();
        if (groupBean != null && groupBean.getAdList() != null) {
            for (HomeDataBeanV2.DataBean.GroupBean.AdListBean adListBean : groupBean.getAdList()) {
                BannerBean.DataBean dataBean = new BannerBean.DataBean();
                dataBean.setPhoto(adListBean.getMaterialUrl());
                dataBean.setUrl(adListBean.getUrl());
                dataBean.setId(adListBean.getMaterialId());
                dataBeanList.add(dataBean);
                // One exposure event is sent for each TRPG ad every time bindView runs, so binding
                // the same group again sends them again.
                String gameId = extractGameIdFromTrpgUrl(adListBean.getUrl());
                if (gameId != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("scene", "home");
                    map.put("gameid", gameId);
                    LofterTracker.trackEventMap("AIsimulator-exp", map);
                }
            }
        }


        mBannerLayout.setViewUrls(mFragment, dataBeanList, 2, dataBeanList);
        // Auto-play starts only with at least two banners; a single banner stays still.
        if (dataBeanList.size() > 1) {
            mBannerLayout.setNovelAutoPlay(true);
            mBannerLayout.startNovelAutoPlay();
            mBannerLayout.setIndicatorVisible(0);
        }
        mBannerLayout.setOnBannerItemClickListener(new HomeBannerLayoutV2.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the ad list held in mGroupBean at click time, so
                // a tap on an index past the end of that list does nothing.
                if (mGroupBean.getAdList().size() > position) {
                    String url = mGroupBean.getAdList().get(position).getUrl();
                    String gameId = extractGameIdFromTrpgUrl(url);
                    if (gameId != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "home");
                        map.put("gameid", gameId);
                        LofterTracker.trackEventMap("AIsimulator-clk", map);
                    }
                    // The cast needs the view's context to be an Activity, which holds when the
                    // view is built through the Activity constructor.
                    CommonUtil.openUrl((Activity) getContext(), url, mPageParamBean);
                }
            }
        });
        mBannerLayout.setIndicatorVisible(View.GONE);
    }

}
