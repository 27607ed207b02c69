/*
 * Shows a hall-of-fame screen: a collapsing header above a ViewPager of card pages, with a row of
 * five tab TextViews to switch between them. onViewCreated builds the page fragments, wires up the
 * pager and the header scroll listener, then calls loadCelebrityInfo. The response is stored in
 * mDataBean and handed to bindData through mHandler. bindData rebuilds mViewList in the order
 * champion, popular when present, LR, UR, SSR, and fills each page. bindPos keeps the highlighted
 * tab, the header's scroll target and the pager item in step, using mHaveChampion and mHavePopular
 * to map between tab and position, and a SendGiftEvent on EventBus triggers a full reload.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.NewFixBugViewpager;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CelebrityFragment extends BaseFragment {
    /**
     * Backing list for Adapter, rebuilt by bindData and indexed by pager position, so its order
     * decides what each position and each tab index mean.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * The five page fragments are created once in onViewCreated and reused across reloads;
     * bindData only changes which of them are in mViewList.
     */
    private CelebrityCardFragment mUrCardsFragment;
    private CelebrityCardFragment mSsrCardsFragment;
    private CelebrityCardFragment mLrCardsFragment;
    private CelebrityCardFragment mPopularCardsFragment;
    private ChampionCardFragment mChampionCardsFragment;

    /**
     * Latest response payload. It keeps its previous value when a later response has no data, so
     * bindData then rebinds the older data.
     */
    private CelebrityDataBean.DataBean mDataBean;

    /**
     * -1 before the first bindData, then 1 when the popular list is non-empty and 0 otherwise;
     * click and bindPos only test for 1.
     */
    private int mHavePopular = -1;
    /**
     * Set true by bindData, which puts the champion page at position 0; it stays false, with
     * mViewList empty, until data arrives.
     */
    private boolean mHaveChampion = false;

    @BindView(R.id.viewpager)
    public NewFixBugViewpager mViewPager;

    @BindView(R.id.tab_layout)
    public View mTabLayout;

    @BindView(R.id.ur)
    public TextView mUr;
    @BindView(R.id.ssr)
    public TextView mSsr;
    @BindView(R.id.lr)
    public TextView mLr;

    @BindView(R.id.popular)
    public TextView mPopular;
    @BindView(R.id.champion)
    public TextView mChampion;

    @BindView(R.id.header_layout_bg)
    public View mHeaderView;
    @BindView(R.id.header_layout)
    public View mHeaderViewLayout;
    @BindView(R.id.status_bar_fix)
    public View mStatusBarFix;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;


    @BindView(R.id.scrollableLayout)
    public HeaderViewPager mScrollableLayout;

    /**
     * Header scroll distance, computed in onViewCreated, at which the opaque title bar is switched
     * on.
     */
    private int mScrollHeight;

    @SuppressLint("ValidFragment")
    public CelebrityFragment() {
    }

    @Override
    public String setClassName() {
        return "";
    }


    @OnClick({R.id.ur, R.id.ssr, R.id.lr, R.id.popular, R.id.champion, R.id.ic_back})
    public void click(View v) {
        // Page positions shift depending on whether the champion and popular pages are present
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Champion is position 0 once data is bound.
            case R.id.champion:
                bindPos(0);
                break;
            case R.id.popular:
                // Popular directly follows champion, so it is 1 with champion and 0 without.
                if (mHaveChampion) {
                    bindPos(1);
                } else {
                    bindPos(0);
                }
                break;
            // UR comes after champion, popular and LR: with both optional pages present, 1 + 1 + 1
            // gives 3; dropping popular gives 2; dropping champion as well gives 1.
            case R.id.ur:
                if (mHavePopular == 1) {
                    if (mHaveChampion) {
                        bindPos(3);
                    } else {
                        bindPos(2);
                    }
                } else {
                    if (mHaveChampion) {
                        bindPos(2);
                    } else {
                        bindPos(1);
                    }
                }
                break;
            // SSR is always one position after UR in every case below.
            case R.id.ssr:
                if (mHavePopular == 1) {
                    if (mHaveChampion) {
                        bindPos(4);
                    } else {
                        bindPos(3);
                    }
                } else {
                    if (mHaveChampion) {
                        bindPos(3);
                    } else {
                        bindPos(2);
                    }
                }
                break;
            // LR directly follows the optional champion and popular pages, so its index is the
            // count of those present.
            case R.id.lr:
                if (mHavePopular == 1) {
                    if (mHaveChampion) {
                        bindPos(2);
                    } else {
                        bindPos(1);
                    }
                } else {
                    if (mHaveChampion) {
                        bindPos(1);
                    } else {
                        bindPos(0);
                    }
                }
                break;
        }
    }

    /**
     * Pages come straight from mViewList, so the count and order follow the last bindData.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets the same title; the visible tab labels are the separate TextViews
            // bound above.
            return "自然";
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-add every page, because
            // inserting the popular page shifts the pages after it.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags and looks up its fragments by this id, so keying on the
            // fragment rather than the position lets a page be found again after it moves to a new
            // index.
            return mViewList.get(position).hashCode();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("名人堂");
        mPageParamBean.setPageUrl("/character/famous");
        mPageParamBean.setPageDetailType("character_famous");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_celebrity_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until bindData dismisses it.
        showLoadingView(500);
        // Registered here and unregistered in onDestroyView, so gift events trigger reloads only
        // while the view exists.
        EventBus.getDefault().register(this);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mChampionCardsFragment = new ChampionCardFragment();

        mLrCardsFragment = new CelebrityCardFragment(0);
        mUrCardsFragment = new CelebrityCardFragment(0);
        mSsrCardsFragment = new CelebrityCardFragment(0);
        mPopularCardsFragment = new CelebrityCardFragment(1);

        mViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one alive, which covers all five
        // pages when popular is present.
        mViewPager.setOffscreenPageLimit(4);

        // Tapping the empty view retries the same request.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCelebrityInfo();
            }
        });
        // Assigned before loadCelebrityInfo because the response callback only posts the runnable
        // when it is non-null.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
        loadCelebrityInfo();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also go through bindPos, so the tab highlight and the scroll container
                // follow the page.
                bindPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The status-bar spacer is sized to the status bar and the header layout is pushed below
        // it; all three header elements start transparent.
        mStatusBarFix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(getActivity())));
        mStatusBarFix.setAlpha(0);
        mHeaderView.setAlpha(0);
        mTitleText.setAlpha(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeaderViewLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = CommonUtil.getStatusBarHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(layoutParams);
        }

        // Width times 0.618, minus the status bar, action bar and 51sp. For example, with a 1080
        // px width, a 72 px status bar, a 144 px action bar and 153 px for 51sp: 667 − 72 − 144 −
        // 153 = 298.
        mScrollHeight = (int) (A13LogManager.mWidth * 0.618f) - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - CommonUtil.sp2px(getActivity(), 51f);
        // Passes the same status-bar, 51sp and action-bar total that mScrollHeight subtracts as
        // the layout's top offset.
        mScrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 51f) + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height));
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                try {
                    // These fields are nulled by unbind, so the callback checks them before
                    // touching any view.
                    if (mHeaderView != null && mStatusBarFix != null && mTitleText != null) {
                        if (y >= mScrollHeight) {
                            // The alpha checks make each branch apply only when y crosses
                            // mScrollHeight, not on every scroll event.
                            if (mHeaderView.getAlpha() != 1) {
                                mHeaderView.setAlpha(1);
                                mStatusBarFix.setAlpha(1);
                                mTitleText.setAlpha(1);
                                mHeaderBg.setAlpha(0);
                                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            }
                        } else {
                            if (mHeaderView.getAlpha() != 0) {
                                mHeaderView.setAlpha(0);
                                mStatusBarFix.setAlpha(0);
                                mTitleText.setAlpha(0);
                                mHeaderBg.setAlpha(1);
                                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            }

                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Posted by the network callback, so bindData runs through mHandler rather than inside the
     * callback.
     */
    private Runnable mBindDataRunnable;

    private void bindData() {
        // Skips a call made before any data exists or after the fragment has left its activity.
        if (mDataBean != null && isAdded() && !isDetached()) {
            // mUrCardsFragment and mAdapter are only set in onViewCreated.
            if (mUrCardsFragment == null || mAdapter == null) {
                return;
            }

            // The list is rebuilt from scratch on each call. For example, with popular data the
            // positions are 0 to 4 and UR is 3; without it UR is 2.
            mViewList.clear();
            mHaveChampion = true;
            mViewList.add(mChampionCardsFragment);
            if (mDataBean.getPopular() != null && mDataBean.getPopular().size() > 0) {
                mHavePopular = 1;
                // Only this branch changes the popular tab's visibility.
                mPopular.setVisibility(View.VISIBLE);
                mViewList.add(mPopularCardsFragment);
            } else {
                mHavePopular = 0;
            }
            mViewList.add(mLrCardsFragment);
            mViewList.add(mUrCardsFragment);
            mViewList.add(mSsrCardsFragment);
            mLrCardsFragment.setParentPageParamInfo(mPageParamBean);
            mUrCardsFragment.setParentPageParamInfo(mPageParamBean);
            mSsrCardsFragment.setParentPageParamInfo(mPageParamBean);
            mPopularCardsFragment.setParentPageParamInfo(mPageParamBean);
            if (mHavePopular == -1) {
                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
            }
            // The adapter must see the new list before bindPos, whose bounds check and
            // setCurrentItem rely on the updated size.
            mAdapter.notifyDataSetChanged();
            // Reapplies the highlight for the pager's current index. The index is kept, not the
            // page, so a different page can sit there after popular is added or removed.
            bindPos(mViewPager.getCurrentItem());
            dismissLoadingView();
            showEmptyView(false);

            // Pages are filled after the adapter refresh; the popular page receives its data even
            // when it is not in mViewList.
            mPopularCardsFragment.bindData(mDataBean.getPopular());
            mLrCardsFragment.bindData(mDataBean.getLr());
            mUrCardsFragment.bindData(mDataBean.getUr());
            mSsrCardsFragment.bindData(mDataBean.getSsr());

            mChampion.setText("暮光录");
            mChampionCardsFragment.bindData(mDataBean.getVoteChampion(), mDataBean.getLightUpChampion(), mDataBean.getMonthVoteChampion(), mDataBean.getVote25Champion(), mDataBean.getVote26Champion());
        }
    }

    private void bindPos(int pos) {
        // Returns early before the views are bound or data is listed; before the first bindData
        // mViewList is empty, so any pos fails the size check.
        if (!isAdded() || mUr == null || pos >= mViewList.size()) {
            return;
        }
        // First resets all five tabs to the unselected look (blue text, transparent rounded
        // background with radius 14f), then styles only the tab for pos.
        mChampion.setTextColor(Color.parseColor("#2585FF"));
        mUr.setTextColor(Color.parseColor("#2585FF"));
        mSsr.setTextColor(Color.parseColor("#2585FF"));
        mPopular.setTextColor(Color.parseColor("#2585FF"));
        mLr.setTextColor(Color.parseColor("#2585FF"));
        CommonUtil.boldText1(mChampion);
        CommonUtil.boldText1(mUr);
        CommonUtil.boldText1(mSsr);
        CommonUtil.boldText1(mPopular);
        CommonUtil.boldText1(mLr);

        CommonUtil.setGradientBackground(mChampion, getActivity(), 14f, "#00000000");
        CommonUtil.setGradientBackground(mUr, getActivity(), 14f, "#00000000");
        CommonUtil.setGradientBackground(mSsr, getActivity(), 14f, "#00000000");
        CommonUtil.setGradientBackground(mPopular, getActivity(), 14f, "#00000000");
        CommonUtil.setGradientBackground(mLr, getActivity(), 14f, "#00000000");

        // Each branch inverts bindData's order. For example, with champion and popular present,
        // pos 2 is LR; with champion but no popular, pos 2 is UR.
        if (pos == 0) {
            if (mHaveChampion) {
                mChampion.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                mChampion.setTextColor(Color.parseColor("#ffffff"));
                CommonUtil.boldText(mChampion);
            } else if (mHavePopular == 1) {
                mPopular.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                mPopular.setTextColor(Color.parseColor("#ffffff"));
                CommonUtil.boldText(mPopular);
            } else {
                mLr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                mLr.setTextColor(Color.parseColor("#ffffff"));
                CommonUtil.boldText(mLr);
            }
        } else if (pos == 1) {
            if (mHaveChampion) {
                if (mHavePopular == 1) {
                    mPopular.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mPopular.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mPopular);
                } else {
                    mLr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mLr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mLr);
                }
            } else {
                if (mHavePopular == 1) {
                    mLr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mLr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mLr);
                } else {
                    mUr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mUr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mUr);
                }
            }
        } else if (pos == 2) {
            if (mHaveChampion) {
                if (mHavePopular == 1) {
                    mLr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mLr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mLr);
                } else {
                    mUr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mUr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mUr);
                }
            } else {
                if (mHavePopular == 1) {
                    mUr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mUr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mUr);
                } else {
                    mSsr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mSsr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mSsr);
                }
            }
        } else if (pos == 3) {
            if (mHaveChampion) {
                if (mHavePopular == 1) {
                    mUr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mUr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mUr);
                } else {
                    mSsr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                    mSsr.setTextColor(Color.parseColor("#ffffff"));
                    CommonUtil.boldText(mSsr);
                }
            } else {
                mSsr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
                mSsr.setTextColor(Color.parseColor("#ffffff"));
                CommonUtil.boldText(mSsr);
            }
        } else {
            mSsr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
            mSsr.setTextColor(Color.parseColor("#ffffff"));
            CommonUtil.boldText(mSsr);
        }

        // Points the header layout at the selected page's content for scroll coordination, then
        // shows that page.
        mScrollableLayout.setCurrentScrollableContainer(mViewList.get(pos));
        mViewPager.setCurrentItem(pos);
    }

    private void loadCelebrityInfo() {
        // The request sends no query parameters.
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-role/hof", map, new ResultCallback<CelebrityDataBean>() {
            @Override
            public void onResponse(CelebrityDataBean response) {
                // A response without data counts as a failure, but bindData is still posted and
                // rebinds whatever mDataBean held before, or does nothing if it is null.
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                } else {
                    loadDataFail();
                }
                if (mHandler != null && mBindDataRunnable != null) {
                    mHandler.post(mBindDataRunnable);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure only reports the failure; no bind is posted.
                loadDataFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent event) {
        if (event != null) {
            loadCelebrityInfo();
        }
    }

}
