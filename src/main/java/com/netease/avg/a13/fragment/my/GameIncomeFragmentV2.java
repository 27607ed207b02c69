/*
 * Shows the signed-in user's per-game income as a paged list under a summary header, above a
 * banner area that, when no games are returned, also gets a stack of guide images. loadData
 * fetches the first page through loadGameList. Its response feeds the paging base class and saves
 * the summary in mDataBean, then calls loadActivity, which fetches a banner and posts bindViewType
 * on mHandler to lay out either the game layout or the guide layout. mHadGame, set in
 * bindViewType, decides how doAdShow tests banner visibility; scroll changes and onResume call
 * doAdShow again. EventBus is registered in initRecyclerView and unregistered in onDestroyView, so
 * those two calls must stay paired.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameIncomeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyNestedScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameIncomeFragmentV2
        extends BasePageRecyclerViewFragment<GameIncomeBean.DataBean.GameIncomeListBean> {

    /**
     * Contract application page; opened both by the first guide image and by the header's sign
     * button.
     */
    public static final String CONTRACT_URL = "http://games.example/cp/contractApplication";

    private int mShowPosition = 0;
    /**
     * 1 when the first page held at least one game, otherwise 0; written only by bindViewType and
     * read by doAdShow to choose how banner playback is decided.
     */
    private int mHadGame = 0;

    /**
     * Holds the latest delayed reload posted by onRefresh so onDestroyView can remove it from
     * mHandler.
     */
    private Runnable mReloadRunnable;
    /**
     * Set in initRecyclerView; login-change events arriving within 2000 ms of this time are
     * ignored.
     */
    private long mStartTime;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.scroll_layout)
    public MyNestedScrollView mScrollLayout;
    @BindView(R.id.ad_layout)
    public BannerLayout mAdLayout;
    @BindView(R.id.list_view)
    public LinearLayout mListLayout;

    /**
     * Last banner response; it stays in place when a later banner request fails, so onFailure
     * rebinds whatever banner was shown before.
     */
    private BannerBean mBannerBean;
    /**
     * Replaced only when a page arrives while mOffset is 0, so it keeps the first page's totals
     * and list; the header reads it, and hasHeader uses its list to decide whether a header row
     * exists.
     */
    private GameIncomeBean.DataBean mDataBean;

    @SuppressLint("ValidFragment")
    public GameIncomeFragmentV2() {
    }

    /**
     * Shows and wires the banner only when the response has at least one entry and the view is
     * bound; with no data the banner is set to GONE. After a successful bind, doAdShow(true)
     * immediately decides whether the banner should play.
     */
    private void bindBannerActivity(BannerBean result) {
        if (result != null
                && result.getData() != null
                && result.getData().size() > 0
                && mAdLayout != null) {
            final List<BannerBean.DataBean> bannerData = result.getData();
            mAdLayout.setVisibility(View.VISIBLE);
            mAdLayout.setPageParamBean(mPageParamBean);
            mAdLayout.setRound();
            mAdLayout.setViewUrls(GameIncomeFragmentV2.this, bannerData, 4, null);
            mAdLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The network check comes first, so a tap while offline only shows a toast and
                    // never opens anything.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                    } else if (bannerData != null) {
                        // Guards against a click position beyond the captured list or a null
                        // entry; such clicks do nothing.
                        if (bannerData.size() > position) {
                            if (bannerData.get(position) != null) {
                                String contentUrl = bannerData.get(position).getUrl();
                                // Ad fields for this click are set on the object returned by
                                // copyPageParamBean, not written directly onto the fragment's
                                // mPageParamBean, which the list items and other links also pass
                                // on.
                                PageParamBean pageParamBeanCopy =
                                        CommonUtil.copyPageParamBean(mPageParamBean);
                                pageParamBeanCopy.setPageDetailLocationName(
                                        bannerData.get(position).getBoardName());
                                pageParamBeanCopy.setFromAdName(
                                        bannerData.get(position).getPhotoName());
                                pageParamBeanCopy.setPhotoName(
                                        bannerData.get(position).getPhotoName());
                                pageParamBeanCopy.setIsAdPage(1);
                                // An entry with an empty URL still counts as a click but opens
                                // nothing.
                                if (!TextUtils.isEmpty(contentUrl)) {
                                    CommonUtil.openUrl(getActivity(),
                                            contentUrl,
                                            bannerData.get(position).getUrlType(),
                                            pageParamBeanCopy);
                                }
                            }
                        }
                    }
                }
            });
            doAdShow(true);
        } else {
            mAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the page between the game layout (type 1) and the guide layout (any other value).
     * Any exception inside the try, such as a cast failure or a missing guide drawable, ends the
     * method silently and leaves the remaining steps undone.
     */
    private void bindViewType(int type) {
        try {
            mTopMore.setVisibility(View.GONE);
            mHadGame = type;
            bindBannerActivity(mBannerBean);
            final RelativeLayout.LayoutParams scrollLayout =
                    (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
            final LinearLayout.LayoutParams adLayout =
                    (LinearLayout.LayoutParams) mAdLayout.getLayoutParams();
            // With games, the scroll view is pinned to the parent bottom and the banner gets only
            // a 15 sp bottom margin.
            if (mHadGame == 1) {
                scrollLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mScrollLayout.setLayoutParams(scrollLayout);
                adLayout.topMargin = 0;
                adLayout.bottomMargin = CommonUtil.sp2px(getActivity(), 15);
                mAdLayout.setLayoutParams(adLayout);
                if (mListLayout != null) {
                    // Walks backwards from the last child down to index 1, so removals do not
                    // shift the indexes still to visit; child 0 is always kept.
                    for (int i = mListLayout.getChildCount() - 1;
                         i >= 1;
                         i--) {
                        View view = mListLayout.getChildAt(i);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
            } else {
                // Passing 0 as the anchor clears ALIGN_PARENT_BOTTOM, and the scroll view is moved
                // down by a 60 sp top margin instead.
                scrollLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                scrollLayout.topMargin = CommonUtil.sp2px(getActivity(), 60);
                scrollLayout.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mScrollLayout.setLayoutParams(scrollLayout);
                adLayout.topMargin = CommonUtil.sp2px(getActivity(), 17);
                adLayout.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mAdLayout.setLayoutParams(adLayout);
                if (mListLayout != null) {
                    // Guide images from an earlier bind are removed first, so repeated reloads do
                    // not stack extra copies below child 0.
                    for (int i = mListLayout.getChildCount() - 1; i >= 1; i--) {
                        View view = mListLayout.getChildAt(i);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
                // Adds exactly four images, for i from 1 to 4, each matching the parent's width.
                for (int i = 1; i < 5; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    // Images 1 to 3 are as tall as A13LogManager.mWidth; image 4 is scaled by
                    // 134/750, so a value of 1080 gives 1080 * 134 / 750 = 192.96, truncated to
                    // 192.
                    int height = A13LogManager.mWidth;
                    if (i == 4) {
                        height = (int) (height * 134f / 750);
                    }
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    height);
                    // Only the first image gets the 12 sp top margin and a click that opens
                    // CONTRACT_URL with URL type 0.
                    if (i == 1) {
                        params.topMargin = CommonUtil.sp2px(getActivity(), 12);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.openUrl(getActivity(), CONTRACT_URL, 0, mPageParamBean);
                            }
                        });
                    }
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mListLayout.addView(imageView);
                    // guide images are looked up by name: income_guide_1 .. income_guide_4
                    Class imgClass = R.drawable.class;
                    // getDeclaredField throws NoSuchFieldException if a name is absent; the catch
                    // below swallows it and stops adding images at that point. getInt ignores its
                    // argument because the field is static.
                    Field field = imgClass.getDeclaredField("income_guide_" + i);
                    int result = field.getInt(R.drawable.class);
                    ImageLoadManager.getInstance().loadResId(GameIncomeFragmentV2.this, result,
                            imageView);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Chooses the banner location from type, one id for pages with games and another otherwise,
     * and binds the layout once the request ends either way.
     */
    private void loadActivity(int type) {
        // With a positive teen status no banner request is made; the layout is bound with the
        // current mBannerBean, and a null bean hides the banner.
        if (AVG.sTeenStatus > 0) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindViewType(type);
                    }
                });
            }
            return;
        }
        HashMap<String, String> bannerParams = new HashMap<>();
        String id = "15";
        if (type == 1) {
            id = "16";
        }
        // Both callbacks post bindViewType through mHandler instead of calling it directly; when
        // mHandler is null nothing is bound at all.
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/slideshow/location/" + id,
                bannerParams,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(final BannerBean response) {
                        // Stored even when null, in which case bindBannerActivity hides the
                        // banner.
                        mBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bindViewType(type);
                                }
                            });
                        }
                    }

                    // On failure the layout is bound with whatever mBannerBean already holds.
                    @Override
                    public void onFailure(String error) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bindViewType(type);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches one page of games at the given offset and limit. When not logged in it shows the
     * empty view with code 4 and sends no request.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/game/income", params,
                new ResultCallback<GameIncomeBean>() {
                    @Override
                    public void onResponse(GameIncomeBean response) {
                        // Stays 0 unless this response carries a non-empty game list; loadActivity
                        // uses it to pick the layout.
                        int type = 0;
                        if (response != null && response.getData() != null) {
                            // Tests the fragment's mOffset, not the offset argument; loadMore
                            // raises mOffset before calling, so only a first-page response
                            // replaces the summary.
                            if (mOffset == 0) {
                                mDataBean = response.getData();
                            }
                            if (response.getData().getGameIncomeList() != null &&
                                    response.getData().getGameIncomeList().size() > 0) {
                                type = 1;
                                List<GameIncomeBean.DataBean.GameIncomeListBean> resultList =
                                        response.getData().getGameIncomeList();
                                dataArrived(resultList);
                            } else {
                                // A present response with an empty or missing list still calls
                                // dataArrived with an empty list, so the base class always
                                // finishes the load.
                                List<GameIncomeBean.DataBean.GameIncomeListBean> resultList =
                                        new ArrayList<>();
                                dataArrived(resultList);
                            }
                        } else {
                            List<GameIncomeBean.DataBean.GameIncomeListBean> resultList =
                                    new ArrayList<>();
                            dataArrived(resultList);
                        }
                        // The banner and layout are bound only after the first page, since the
                        // choice depends on whether that page had games.
                        if (mOffset == 0) {
                            loadActivity(type);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Paging state and error display are left to the base class's
                        // loadDataFail.
                        loadDataFail();
                    }
                });
    }

    /**
     * Acts only when MyFragment.mPos is 0, MyGameFragment.mPos is 4 and MainFragment.sPosition is
     * 3; otherwise it does nothing. isCurrent picks setCurrentPage over setCurrentPage1 before
     * logging and starting auto-play.
     */
    public void doAdShow(boolean isCurrent) {
        if (MyFragment.mPos == 0 && MyGameFragment.mPos == 4 && MainFragment.sPosition == 3) {
            if (mAdLayout != null) {
                // In the game layout, once those tab values match, the banner always plays without
                // any position test.
                if (mHadGame == 1) {
                    if (isCurrent) {
                        mAdLayout.setCurrentPage(true);
                    } else {
                        mAdLayout.setCurrentPage1(true);
                    }
                    mAdLayout.showLog();
                    mAdLayout.startAutoPlay();
                } else {
                    // In the guide layout the banner plays only while its bottom, plus 17 sp,
                    // reaches the scroll view's top in window coordinates. If 17 sp is 51 px and
                    // the scroll top is 240, a banner at y = 300 and 200 tall gives 551 >= 240 and
                    // plays; after scrolling to y = -300 it gives -49, so auto-play stops.
                    int[] local = new int[2];
                    mAdLayout.getLocationInWindow(local);
                    int[] localBase = new int[2];
                    mScrollLayout.getLocationInWindow(localBase);
                    mAdLayout.getLocationInWindow(local);
                    if (isCurrent) {
                        // Only for isCurrent calls is the banner's record of shown URLs cleared
                        // before the position test.
                        mAdLayout.clearHadShowDataUrls();
                    }
                    if (local[1] + mAdLayout.getHeight() +
                            CommonUtil.sp2px(getActivity(), 17) >=
                            localBase[1]) {
                        if (isCurrent) {
                            mAdLayout.setCurrentPage(true);
                        } else {
                            mAdLayout.setCurrentPage1(true);
                        }
                        mAdLayout.showLog();
                        mAdLayout.startAutoPlay();
                    } else {
                        mAdLayout.setCurrentPage1(false);
                        mAdLayout.stopAutoPlay();
                    }
                }
            }
        }
    }

    /**
     * Sets a page size of 15 and registers with EventBus here, which onDestroyView's unregister
     * depends on. mStartTime also starts the 2-second window for ignoring login events.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);

        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Both overrides only call super, so this listener adds no behavior of its own.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // An empty empty-text string and the empty_3 image are what the empty view shows, for
        // example when not logged in.
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);

        // Every scroll of the outer scroll view rechecks banner visibility through
        // doAdShow(false).
        mScrollLayout.setScrollViewListener(new MyNestedScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int type) {
                doAdShow(false);
            }
        });
    }

    /**
     * Marks the load as a reload before requesting the first page at offset 0.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Pending reload and empty-view runnables are removed so they do not run after the view is
     * gone; EventBus is then unregistered to match initRecyclerView.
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
     * Math.abs keeps the 2000 ms guard working even if the clock moves backwards; events inside
     * the window are dropped, not queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() -
                mStartTime) < 2000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Reloads after a 1000 ms delay. Each pull replaces mReloadRunnable, so onDestroyView can only
     * remove the latest one, and earlier posted runnables still run.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doAdShow(true);
    }

    /**
     * Tracking data for this page, which banner clicks, guide links and item clicks all pass on.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");//页面url
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean
                .setPageType("WEBSITE");
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Unlike doAdShow, it pauses the banner without checking tab positions, and only when the view
     * is bound.
     */
    public void stopAdShow() {
        if (mAdLayout != null) {
            mAdLayout.setCurrentPage1(false);
            mAdLayout.stopAutoPlay();
        }
    }

    /**
     * Scrolls the list to the top and reloads; any exception, for example from an unbound list, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_iccome_layout_v2, container, false);
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    /**
     * Positions are header first, then items; onBindViewHolder maps adapter position p to data
     * index p - 1.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameIncomeBean.DataBean.GameIncomeListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // A header exists only when the first page's list was non-empty, so an empty result
            // shows no summary row.
            return mDataBean != null &&
                    mDataBean.getGameIncomeList() != null &&
                    mDataBean.getGameIncomeList().size() > 0;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
            // Advances the shared offset before fetching, so with a limit of 15 the requests go 0,
            // 15, 30 and so on.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            // Assumes the header sits at position 0, so the item for position 3 is
            // mAdapterData.get(2).
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder)
                        .bindView(mAdapterData.get(position - 1), position -
                                1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is itself what triggers fetching the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types are 0 for the header, 1 for an item and 2 for load-more; any other value
            // falls back to an item row.
            switch (viewType) {
                case 0:
                    View view0 = mInflater
                            .inflate(R.layout.game_income_header_layout, parent, false);
                    return new HeaderViewHolder(view0);
                case 1:
                    View view1 = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view1);
                case 2:
                    View view2 = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view2);
                default:
                    View view = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view);

            }
        }
    }

    /**
     * Holds the summary row that bindView fills from mDataBean, along with a tip icon and a
     * contract sign button.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public TextView yIncome;
        public TextView allIncome;
        public TextView yNew;
        public TextView yPlayer;
        public TextView signContract;
        public ImageView yIncomeTip;

        public HeaderViewHolder(View view) {
            super(view);
            yIncome = (TextView) view.findViewById(R.id.y_income);
            allIncome = (TextView) view.findViewById(R.id.all_income);
            yPlayer = (TextView) view.findViewById(R.id.y_player);
            yNew = (TextView) view.findViewById(R.id.y_new);
            yIncomeTip = (ImageView) view.findViewById(R.id.y_income_tips);
            signContract = (TextView) view.findViewById(R.id.sign_contract);
            CommonUtil.boldText(yIncome);
            CommonUtil.setGradientBackground(signContract, getActivity(), 20, "#FFFFFF");
            // Both dialog callbacks are empty, so the dialog only shows the income tips text.
            yIncomeTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13CommonDialog dialog = new A13CommonDialog(getActivity(),
                            getString(R.string.income_tips_info), new A13CommonDialog.Listener() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, getString(R.string.income_tips_confirm), getString(R.string.income_tips_title), true);
                    dialog.show();
                }
            });
            signContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the three-argument openUrl, unlike the guide image, which passes URL
                    // type 0.
                    CommonUtil.openUrl(getActivity(), CONTRACT_URL, mPageParamBean);
                }
            });
        }

        /**
         * Does nothing until mDataBean is set. A money string ending in ".0" loses it, so 12.0
         * shows as "12" while 12.5 stays as is; a null value shows "-".
         */
        public void bindView() {
            if (mDataBean != null && yIncome != null) {
                if (mDataBean.getTotalIncome() != null) {
                    String income = String.valueOf(mDataBean.getTotalIncome());
                    if (income.endsWith(".0")) {
                        income = income.replace(".0", "");
                    } else if (income.endsWith(".00")) {
                        income = income.replace(".00", "");
                    }
                    allIncome.setText(income);
                } else {
                    allIncome.setText("-");
                }
                if (mDataBean.getYdayTotalIncome() != null) {
                    String income = String.valueOf(mDataBean.getYdayTotalIncome());
                    if (income.endsWith(".0")) {
                        income = income.replace(".0", "");
                    } else if (income.endsWith(".00")) {
                        income = income.replace(".00", "");
                    }
                    yIncome.setText(income);
                } else {
                    yIncome.setText("-");
                }
                if (mDataBean.getyDayTotalNewPlayUserCount() != null) {
                    // Counts are cut to int before formatting with CommonUtil.buildNum, so any
                    // fractional part is dropped.
                    yNew.setText(CommonUtil.buildNum(mDataBean.getyDayTotalNewPlayUserCount().intValue()));

                } else {
                    yNew.setText("-");
                }
                if (mDataBean.getyDayTotalPlayUserCount() != null) {
                    yPlayer.setText(CommonUtil
                            .buildNum(mDataBean.getyDayTotalPlayUserCount().intValue()));
                } else {
                    yPlayer.setText("-");
                }
            }
        }
    }

    /**
     * Fills one game row from a GameIncomeListBean, using the same "-" and ".0" rules as the
     * header.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mUpdateText;
        public View mListBottom;
        public TextView mInCome;
        public TextView mNewPlayer;
        public TextView mPlayer;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mUpdateText = (TextView) view.findViewById(R.id.update_text);
            mListBottom = view.findViewById(R.id.list_bottom);
            mInCome = (TextView) view.findViewById(R.id.income);
            mNewPlayer = (TextView) view.findViewById(R.id.new_player);
            mPlayer = (TextView) view.findViewById(R.id.player);
        }

        public void bindView(final GameIncomeBean.DataBean.GameIncomeListBean dataBean, int position) {
            if (dataBean != null) {
                // The bottom view shows only for the last item: the count includes the header, so
                // with 3 items the count is 4, and the item at index 2 matches 2 + 2.
                if (mAdapter != null && mAdapter.getItemCount() == position + 2) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                // 更新
                StringBuilder updateString =
                        new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                // A finished game (getIsFinish() == 1) replaces the date plus update suffix with
                // the finished label.
                updateString.append(" 更新");
                if (dataBean.getIsFinish() == 1) {
                    updateString = new StringBuilder("完结");
                }
                mUpdateText.setText(updateString);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mUpdateText.getLayoutParams();
                // With no discount the update-label style and wrapped height apply. A discount
                // name overwrites the text set above and fixes the height at 16 sp.
                if (TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(dataBean.getDiscountName());
                    mUpdateText.setTextSize(11);
                    params.height = CommonUtil.sp2px(getActivity(), 16);
                }
                mUpdateText.setLayoutParams(params);

                // 封面
                String coverUrl = dataBean.getCover();
                // The animated cover is used only when it is non-empty and AppConfig.sUseCoverGif
                // is on; otherwise the static cover loads.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GameIncomeFragmentV2.this,
                        coverUrl, mGameImage);

                // Yesterday's income per game; it is trimmed of ".0" or shown as "-" like the
                // header totals.
                if (dataBean.getYdayIncome() != null) {
                    String income = String.valueOf(dataBean.getYdayIncome());
                    if (income.endsWith(".0")) {
                        income = income.replace(".0", "");
                    } else if (income.endsWith(".00")) {
                        income = income.replace(".00", "");
                    }
                    mInCome.setText(income);
                } else {
                    mInCome.setText("-");
                }
                if (dataBean.getyDayNewPlayUserCount() != null) {
                    mNewPlayer.setText(CommonUtil.buildNum(
                            dataBean.getyDayNewPlayUserCount().intValue()));
                } else {
                    mNewPlayer.setText("-");
                }
                if (dataBean.getyDayPlayUserCount() != null) {
                    mPlayer.setText(CommonUtil.buildNum(dataBean.getyDayPlayUserCount().intValue()));
                } else {
                    mPlayer.setText("-");
                }

                mGameName.setText(dataBean.getGameName());
                // A tap on the row opens the game detail by id and name with this page's params;
                // the fragment callback does nothing.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                                dataBean.getGameName(),
                                mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {

                                    }
                                });
                    }
                });
                // Leaves the bottom view with no click listener of its own on every bind.
                mListBottom.setOnClickListener(null);
            }
        }
    }
}
