/*
 * Shows a decoration screen with a row of tag buttons above a three-page ViewPager of child
 * fragments, plus an optional ad banner. onViewCreated builds the tags, the pages and the adapter,
 * then loads the banner and moves to the page picked by the constructor's type. Tag clicks and
 * page swipes both go through renderSelectPage, so the highlighted tag follows the visible page.
 * One extra tag opens a separate avatar mall screen instead of changing the page. The EventBus
 * registration and the delayed refresh task are set up in view creation or refresh and are cleared
 * in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameIncomeBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏装扮详情
 */

public class SubGameDecorateFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.decorate_tag_layout)
    public LinearLayout mDecorateTagLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.ad_layout)
    public BannerLayout bannerView;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    private long mStartTime;
    private int mShowPosition = 0;
    private int mHadGame = 0;
    private int mLimit = 0;
    private int mOffset = 0;
    private GameIncomeBean.DataBean mDataBean;
    private boolean mReloadData = false;
    private BoxAvatarFragment mAvatar;
    /**
     * Delayed task from onRefresh, kept so that onDestroyView can cancel it before it touches a
     * destroyed view.
     */
    private Runnable mReloadRunnable;
    /**
     * Tag text views in page order, indices 0 to 2. The avatar mall tag is left out, so an index
     * in this list equals a ViewPager page index.
     */
    private List<TextView> mTagNames = new ArrayList<>();
    private BannerBean mBannerBean;
    /**
     * Handed to BannerLayout.setViewUrls on each banner load.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    private HomeDecorateDetailFragment mHomeDecorateDetailFragment;
    private GameDecorateDetailFragment mGameDecorateDetailFragment;
    /**
     * Page to open first. It is set by the one-argument constructor, defaults to 0, and is ignored
     * unless it is below the page count.
     */
    private int mType = 0;

    /**
     * Child fragments that back the pager, in page order. PageAdapter reads this list directly, so
     * it must be filled before the adapter is set.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public SubGameDecorateFragment() {
    }

    @SuppressLint("ValidFragment")
    public SubGameDecorateFragment(int type) {
        mType = type;

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_decorate_layout_sub, container, false);
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here. After one second the task only hides the loading view and both
        // refresh indicators. If mHandler is null, the task is built but never posted.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // This must be paired with the unregister in onDestroyView, because EventBus throws when
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);

        // Cleared so that a rebuilt view does not keep text views from an earlier layout.
        mTagNames.clear();
        // Labels for loop indices 1 and 2; index 0 gets its label inline.
        Map<Integer, String> nameMaps = new HashMap<>();
        nameMaps.put(1, "首页");
        nameMaps.put(2, "个人背景");

        // Builds the three page tags. The first starts highlighted because the pager opens on page
        // 0 unless mType moves it. An avatar tag is inserted after tag 0, so the layout holds four
        // views in the order tag 0, avatar, tag 1, tag 2.
        for (int i = 0; i < 3; i++) {
            View child = mInflater.inflate(R.layout.game_decorate_tag_layout_item, mDecorateTagLayout, false);
            final TextView name = child.findViewById(R.id.name);
            if (i == 0) {
                name.setText("挂件");
                name.setTextColor(Color.parseColor("#FFFFFF"));
                name.setBackgroundResource(R.drawable.bg_main_color_radius_50);

                // The avatar tag opens the avatar mall instead of switching pages
                View child2 = mInflater.inflate(R.layout.game_decorate_tag_layout_item, mDecorateTagLayout, false);
                TextView name2 = child2.findViewById(R.id.name);
                name2.setTextColor(Color.parseColor("#909090"));
                name2.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
                name2.setText("头像");
                name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a separate screen with this page's tracking parameters; this tag
                        // never changes the pager or the highlight.
                        BaseFragment avatarFragment = new AvatarMallListFragment(6);
                        avatarFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), avatarFragment);
                    }
                });
                mDecorateTagLayout.addView(child);
                mDecorateTagLayout.addView(child2);
            } else {
                name.setTextColor(Color.parseColor("#909090"));
                name.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
                name.setText(nameMaps.get(i));
                mDecorateTagLayout.addView(child);
            }
            mTagNames.add(name);
            // Copied into a final local so that each listener keeps its own index.
            final int finalI = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles the tags at once. If the page actually changes, setCurrentItem then
                    // fires onPageSelected, which repeats the restyle for the same index.
                    renderSelectPage(finalI);
                    mViewPager.setCurrentItem(finalI);
                }
            });
        }
        // When sUseOnFragment is 1, child fragments that this instance already holds are reused
        // when the view is rebuilt; otherwise new ones are made each time.
        if (AppConfig.sUseOnFragment == 1) {
            if (mAvatar == null) {
                mAvatar = new BoxAvatarFragment();
            }
            if (mHomeDecorateDetailFragment == null) {
                mHomeDecorateDetailFragment = new HomeDecorateDetailFragment();
            }
            if (mGameDecorateDetailFragment == null) {
                mGameDecorateDetailFragment = new GameDecorateDetailFragment();
            }
        } else {
            mAvatar = new BoxAvatarFragment();
            mHomeDecorateDetailFragment = new HomeDecorateDetailFragment();
            mGameDecorateDetailFragment = new GameDecorateDetailFragment();
        }
        // Cleared before refilling so that both lists hold exactly three entries after each view
        // creation; mTitles and mViewList share indices.
        mTitles.clear();
        mViewList.clear();
        mTitles.add("挂件");
        mTitles.add("首页");
        mTitles.add("个人背景");
        mViewList.add(mAvatar);
        mViewList.add(mHomeDecorateDetailFragment);
        mViewList.add(mGameDecorateDetailFragment);

        // Uses the child fragment manager so that the pages belong to this fragment.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                renderSelectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        loadAdInfo();
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        // Example: mType 2 selects the third page and, through onPageSelected, highlights its tag.
        // mType 3 or more leaves page 0 showing.
        if (mType < mViewList.size()) {
            mViewPager.setCurrentItem(mType, true);
        }
    }

    /**
     * Serves the prebuilt fragments from mViewList rather than creating them in getItem, so the
     * pages are the same instances this class keeps in its fields.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                // Fallback title for a position that has no entry in mTitles.
                return "自然";
            }
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }

    private void loadAdInfo() {
        // The banner is not requested at all while AVG.sTeenStatus is positive, so the banner view
        // keeps the visibility it has from the layout.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/29", param, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                // A missing or empty data list is stored as null, and the posted task treats null
                // as no banner.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBannerBean = response;
                } else {
                    mBannerBean = null;
                }
                // The network callback can arrive after the fragment is gone, so the UI work is
                // posted to the handler only while the fragment is still added.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be gone by the time the task runs, so both the view and
                            // the data are checked again. When there is no data, the banner is
                            // hidden.
                            if (bannerView == null || mBannerBean == null || mBannerBean.getData() == null || mBannerBean.getData().size() <= 0) {
                                if (bannerView != null) {
                                    bannerView.setVisibility(View.GONE);
                                }
                                return;
                            }
                            bannerView.setVisibility(View.VISIBLE);
                            mReloadLoadFromNet = false;
                            bannerView.setPageParamBean(mPageParamBean);
                            // Null entries are dropped here, so banner positions refer to
                            // selectData and not to the raw response list. Example: data [A, null,
                            // B] gives selectData [A, B], and position 1 means B.
                            List<BannerBean.DataBean> selectData = new ArrayList<>();
                            if (mBannerBean != null && mBannerBean.getData() != null) {
                                for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                                    if (dataBean != null) {
                                        selectData.add(dataBean);
                                    }
                                }
                            }
                            bannerView.setRound();
                            bannerView.setViewUrls(SubGameDecorateFragment.this, selectData, 2, mHadShowDataUrls);
                            bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // With no network, a click only shows a toast.
                                    NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());
                                    if (netWorkType == NetWorkUtils.NetWorkType.NONE) {
                                        ToastUtil.getInstance().toast("网络未连接");
                                        return;
                                    }
                                    // The position indexes the filtered list handed to the
                                    // banner, so it is checked against that list.
                                    if (selectData.size() <= position || selectData.get(position) == null) {
                                        return;
                                    }
                                    String url = selectData.get(position).getUrl();
                                    // The tracking bean for the opened page comes from
                                    // copyPageParamBean and is then filled with the clicked item's
                                    // board and photo names and marked as an ad page.
                                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                    pageParamBean.setPageDetailLocationName(selectData.get(position).getBoardName());
                                    pageParamBean.setFromAdName(selectData.get(position).getPhotoName());
                                    pageParamBean.setPhotoName(selectData.get(position).getPhotoName());
                                    pageParamBean.setIsAdPage(1);

                                    // An item with an empty url gets its tracking bean filled but
                                    // is not opened.
                                    if (!TextUtils.isEmpty(url)) {
                                        CommonUtil.openUrl(getActivity(), url, selectData.get(position).getUrlType(), pageParamBean);
                                    }
                                }
                            });
                            bannerView.setIndicatorVisible(View.GONE);
                            // Auto-play and the indicator are turned on only when the response has
                            // more than one entry; with one entry the indicator stays hidden.
                            if (mBannerBean.getData().size() > 1) {
                                bannerView.setNovelAutoPlay(true);
                                bannerView.startNovelAutoPlay();
                                bannerView.setIndicatorVisible(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        Math.abs(System.currentTimeMillis() - mStartTime);
    }

    /**
     * Fills the tracking fields for this page with fixed values after the base class has prepared
     * mPageParamBean.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }


    /**
     * Cancels pending handler tasks so that none runs against the destroyed view, and ends the
     * EventBus registration made in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets every tag to the unselected style, then highlights the tag at selectPosition. The
     * index is a page index and follows the order of mTagNames.
     */
    private void renderSelectPage(int selectPosition) {
        if (selectPosition > mTagNames.size()) {
            return;
        }
        for (TextView textView : mTagNames) {
            textView.setTextColor(Color.parseColor("#909090"));
            textView.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
        }
        TextView textView = mTagNames.get(selectPosition);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(R.drawable.bg_main_color_radius_50);
    }
}
