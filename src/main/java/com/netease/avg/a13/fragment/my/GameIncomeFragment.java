/*
 * Shows a logged-in creator's per-game income list, with a summary header, an ad banner and, when
 * there are no games, a column of guide images. Loading starts in loadData or a reload and goes
 * through loadGameList, which pages the list into the adapter. Only for the first page does it
 * keep the summary in mDataBean and call loadActivity, which fetches a banner and then posts
 * bindViewType to apply the layout. bindViewType records whether games exist in mHadGame, and
 * doAdShow reads that later to decide when the banner may auto-play. Login and tab-change events
 * arrive through EventBus, which is registered in initRecyclerView and unregistered in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameIncomeFragment extends BasePageRecyclerViewFragment<GameIncomeBean.DataBean.GameIncomeListBean> {
    /**
     * Opened both by the header's sign-contract button and by the first guide image in the empty
     * layout.
     */
    public static final String CONTRACT_URL = "http://app.example/cp/contractApplication";
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_layout)
    public MyNestedScrollView mScrollLayout;
    @BindView(R.id.ad_layout)
    public BannerLayout mAdLayout;
    @BindView(R.id.list_view)
    public LinearLayout mListLayout;

    /**
     * Kept so onDestroyView can cancel the delayed reload that onRefresh queues.
     */
    private Runnable mReloadRunnable;
    private int mShowPosition = 0;
    /**
     * Last banner response; on a failed banner request it is left unchanged, so the previous
     * banner is bound again.
     */
    private BannerBean mBannerBean;
    /**
     * Summary data from the most recent first-page response; the header reads it when it binds and
     * hasHeader checks it.
     */
    private GameIncomeBean.DataBean mDataBean;
    /**
     * 1 when the first page had at least one game, otherwise 0; set by bindViewType and read by
     * doAdShow to choose between unconditional auto-play and the visibility check.
     */
    private int mHadGame = 0;
    /**
     * Set in initRecyclerView; login events that arrive within 2000 ms of it are ignored.
     */
    private long mStartTime;

    @SuppressLint("ValidFragment")
    public GameIncomeFragment() {
        super();
    }

    @Override
    public void setPageParamInfo() {
        // Sets the page identity that every later openUrl and game-detail jump receives through
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_iccome_layout, container, false);
    }

    @Override
    public void initRecyclerView() {
        // Page size; each loadMore moves mOffset forward by this amount, so the offsets go 0, 15,
        // 30 and so on.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Must stay paired with the unregister in onDestroyView, or a second register on the same
        // instance would fail.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = (WrapContentLinearLayoutManager) mLinearLayoutManager;
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // Each scroll of the outer layout re-checks whether the banner is far enough on screen to
        // play.
        mScrollLayout.setScrollViewListener(new MyNestedScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                doAdShow(false);
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void loadData() {
        // Asks for the first page from offset 0; whether the summary and banner are reloaded
        // depends on mOffset being 0 when the response arrives.
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending reload and empty-view callbacks so they do not run against a destroyed
        // view.
        if (mHandler != null && mReloadRunnable != null) mHandler.removeCallbacks(mReloadRunnable);
        if (mHandler != null && mShowEmptyRunnable != null)
            mHandler.removeCallbacks(mShowEmptyRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // Math.abs also treats a clock that has moved backwards as being inside the 2000 ms
        // window.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (loginChangeEvent != null) {
            reLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true, so doAdShow goes down the init path, which also clears the banner's record
        // of shown URLs when there are no games.
        doAdShow(true);
    }

    @Override
    public void pageResume() {

    }

    public void stopAdShow() {
        if (mAdLayout != null) {
            mAdLayout.setCurrentPage1(false);
            mAdLayout.stopAutoPlay();
        }
    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                // Any exception from scrolling or reloading is swallowed here so that the event
                // cannot crash the subscriber.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefresh() {
        // Holds the reload for 1000 ms; no runnable is posted if mHandler is null.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) mHandler.postDelayed(mReloadRunnable, 1000);
    }

    /**
     * Adapter position 0 is the summary header, shown only when the list is non-empty, so each
     * item row sits one position after its index in mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameIncomeBean.DataBean.GameIncomeListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return mDataBean != null
                    && mDataBean.getGameIncomeList() != null
                    && mDataBean.getGameIncomeList().size() > 0;
        }

        @Override
        public void loadMore() {
            // Moves forward by one full page whether or not the last page was full; hasMore is
            // what ends further requests.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 0, 1 and 2 are the header, an item and the loading-more row; any other
            // type falls back to an item row.
            switch (viewType) {
                // item
                case 1: {
                    View view = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view);
                }
                // header
                case 0: {
                    View view = mInflater.inflate(R.layout.game_income_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                }
                // loading more footer
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                default: {
                    View view = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracts 1 for the header row, e.g. adapter position 3 binds mAdapterData index
                // 2.
                GameIncomeBean.DataBean.GameIncomeListBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what triggers the next page request.
                loadMore();
            }
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public TextView yIncome;
        public TextView allIncome;
        public TextView yNew;
        public TextView yPlayer;
        public ImageView yIncomeTip;
        public TextView signContract;

        public HeaderViewHolder(View view) {
            super(view);
            yIncome = view.findViewById(R.id.y_income);
            allIncome = view.findViewById(R.id.all_income);
            yPlayer = view.findViewById(R.id.y_player);
            yNew = view.findViewById(R.id.y_new);
            yIncomeTip = view.findViewById(R.id.y_income_tips);
            signContract = view.findViewById(R.id.sign_contract);
            CommonUtil.boldText(yIncome);
            CommonUtil.setGradientBackground(signContract, getActivity(), 20, "#FFFFFF");
            // The dialog only shows the income tips; both ok and cancel leave everything as it is.
            yIncomeTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13CommonDialog dialog = new A13CommonDialog(getActivity(),
                            getString(R.string.income_tips_info),
                            new A13CommonDialog.Listener() {
                                @Override
                                public void ok() {

                                }

                                @Override
                                public void cancel() {

                                }
                            }, getString(R.string.income_tips_confirm),
                            getString(R.string.income_tips_title), true);
                    dialog.show();
                }
            });
            signContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(getActivity(), CONTRACT_URL, mPageParamBean);
                }
            });
        }

        /**
         * Returns early when no summary has been loaded yet, leaving the header's text as it was.
         */
        public void bindView() {
            if (mDataBean == null) {
                return;
            }
            if (yIncome == null) {
                return;
            }
            if (mDataBean.getTotalIncome() != null) {
                // Trims a trailing ".0", e.g. 12.0 shows as "12" while 12.5 stays "12.5"; a null
                // total shows "-".
                String inCome = String.valueOf(mDataBean.getTotalIncome());
                if (inCome.endsWith(".0")) {
                    inCome = inCome.replace(".0", "");
                } else if (inCome.endsWith(".00")) {
                    inCome = inCome.replace(".00", "");
                }
                allIncome.setText(inCome);
            } else {
                allIncome.setText("-");
            }
            if (mDataBean.getYdayTotalIncome() != null) {
                String inCome = String.valueOf(mDataBean.getYdayTotalIncome());
                if (inCome.endsWith(".0")) {
                    inCome = inCome.replace(".0", "");
                } else if (inCome.endsWith(".00")) {
                    inCome = inCome.replace(".00", "");
                }
                yIncome.setText(inCome);
            } else {
                yIncome.setText("-");
            }
            if (mDataBean.getyDayTotalNewPlayUserCount() != null) {
                // Counts go through CommonUtil.buildNum; a null count shows "-".
                yNew.setText(CommonUtil.buildNum(mDataBean.getyDayTotalNewPlayUserCount().intValue()));
            } else {
                yNew.setText("-");
            }
            if (mDataBean.getyDayTotalPlayUserCount() != null) {
                yPlayer.setText(CommonUtil.buildNum(mDataBean.getyDayTotalPlayUserCount().intValue()));
            } else {
                yPlayer.setText("-");
            }
        }
    }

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
            mGameImage = view.findViewById(R.id.game_image);
            mGameName = view.findViewById(R.id.game_name);
            mUpdateText = view.findViewById(R.id.update_text);
            mListBottom = view.findViewById(R.id.list_bottom);
            mInCome = view.findViewById(R.id.income);
            mNewPlayer = view.findViewById(R.id.new_player);
            mPlayer = view.findViewById(R.id.player);
        }

        /**
         * position is the data index; every label, size and background is set on both branches, so
         * a recycled row never keeps the previous game's styling.
         */
        public void bindView(final GameIncomeBean.DataBean.GameIncomeListBean gameBean, int position) {
            if (gameBean == null) {
                return;
            }
            // Shows the bottom view only on the last row: with a header and 3 games the count is
            // 4, and the last game has index 2, so 2 + 2 = 4.
            if (mAdapter != null && mAdapter.getItemCount() == position + 2) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The label is the last-online date followed by " 更新", or "完结" when isFinish is 1.
            StringBuilder updateText = new StringBuilder(CommonUtil.longTimeToYear(gameBean.getLastOnlineTime())).append(" 更新");

            if (gameBean.getIsFinish() == 1) {
                updateText = new StringBuilder("完结");
            }
            mUpdateText.setText(updateText);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
            // A discount name replaces the label text set above and switches to the discount
            // background, 11 text size and a 16sp height.
            if (!TextUtils.isEmpty(gameBean.getDiscountName())) {
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(gameBean.getDiscountName());
                mUpdateText.setTextSize(11);
                params.height = CommonUtil.sp2px(getActivity(), 16);
            } else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mUpdateText.setLayoutParams(params);

            String url = gameBean.getCover();
            // The animated cover is used only when it is non-empty and AppConfig.sUseCoverGif is
            // set; otherwise the static cover is loaded.
            if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = gameBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1,GameIncomeFragment.this, url, mGameImage);
            if (gameBean.getYdayIncome() != null) {
                // Trimmed the same way as the header figures, e.g. 8.0 shows as "8".
                String inCome = String.valueOf(gameBean.getYdayIncome());
                if (inCome.endsWith(".0")) {
                    inCome = inCome.replace(".0", "");
                } else if (inCome.endsWith(".00")) {
                    inCome = inCome.replace(".00", "");
                }
                mInCome.setText(inCome);
            } else {
                mInCome.setText("-");
            }
            if (gameBean.getyDayNewPlayUserCount() != null) {
                mNewPlayer.setText(CommonUtil.buildNum(gameBean.getyDayNewPlayUserCount().intValue()));
            } else {
                mNewPlayer.setText("-");
            }
            if (gameBean.getyDayPlayUserCount() != null) {
                mPlayer.setText(CommonUtil.buildNum(gameBean.getyDayPlayUserCount().intValue()));
            } else {
                mPlayer.setText("-");
            }
            mGameName.setText(gameBean.getGameName());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(),
                            gameBean.getId(), gameBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {

                                }
                            });
                }
            });
            mListBottom.setOnClickListener(null);
        }
    }

    private void loadGameList(final long offset, long limit) {
        // Logged-out users get empty view 4 and no request is made.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game/income", map, new ResultCallback<GameIncomeBean>() {
            @Override
            public void onResponse(GameIncomeBean gameIncomeBean) {
                final int type;
                if (gameIncomeBean == null || gameIncomeBean.getData() == null) {
                    dataArrived(new ArrayList<GameIncomeBean.DataBean.GameIncomeListBean>());
                    type = 0;
                } else {
                    // Checks the mOffset field rather than the offset argument, so only the first
                    // page replaces the summary.
                    if (mOffset == 0) {
                        mDataBean = gameIncomeBean.getData();
                    }
                    if (gameIncomeBean.getData().getGameIncomeList() != null
                            && gameIncomeBean.getData().getGameIncomeList().size() > 0) {
                        // type 1 means at least one game arrived; a null body or an empty list
                        // gives type 0 and still calls dataArrived with an empty list.
                        type = 1;
                        dataArrived(gameIncomeBean.getData().getGameIncomeList());
                    } else {
                        type = 0;
                        dataArrived(new ArrayList<GameIncomeBean.DataBean.GameIncomeListBean>());
                    }
                }
                if (mOffset == 0) {
                    // The banner and layout mode are refreshed only for the first page, not for
                    // later pages.
                    loadActivity(type);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    public void doAdShow(boolean init) {
        // Runs only when MyFragment.mPos is 0, MyGameFragment.mPos is 4 and MainFragment.sPosition
        // is 3; in every other case it returns at once.
        if (MyFragment.mPos == 0 && MyGameFragment.mPos == 4
                && MainFragment.sPosition == 3) {

        } else {
            return;
        }
        if (mAdLayout == null) {
            return;
        }
        // With games the banner sits at the bottom of the layout, so it plays without a position
        // check.
        if (mHadGame == 1) {
            if (init) {
                mAdLayout.setCurrentPage(true);
            } else {
                mAdLayout.setCurrentPage1(true);
            }
            mAdLayout.showLog();
            mAdLayout.startAutoPlay();
        } else {
            // The banner's window position is read again after the container's, so both readings
            // come from the same moment.
            int[] top = new int[2];
            mAdLayout.getLocationInWindow(top);

            int[] parent = new int[2];
            mScrollLayout.getLocationInWindow(parent);
            mAdLayout.getLocationInWindow(top);
            if (init) {
                mAdLayout.clearHadShowDataUrls();
            }
            // Plays when the banner's bottom plus 17sp reaches the container's top, e.g. a top of
            // 300 with a height of 200 and 17sp of 40 gives 540, which is at least a container top
            // of 500.
            if (top[1] + mAdLayout.getHeight() + CommonUtil.sp2px(getActivity(), 17) >= parent[1]) {
                if (init) {
                    mAdLayout.setCurrentPage(true);
                } else {
                    mAdLayout.setCurrentPage1(true);
                }
                mAdLayout.showLog();
                mAdLayout.startAutoPlay();
            } else {
                // Below that point the banner is paused, so scrolling it out of range stops it.
                mAdLayout.setCurrentPage1(false);
                mAdLayout.stopAutoPlay();
            }
        }
    }

    private void loadActivity(final int type) {
        // When AVG.sTeenStatus is positive no banner is requested, and the layout is bound with
        // whatever mBannerBean already holds.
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
        HashMap<String, String> map = new HashMap<>();
        // Banner location "16" is used when the list has games, and "15" when it is empty.
        String location = "15";
        if (type == 1) {
            location = "16";
        }
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/slideshow/location/" + location, map, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean bannerBean) {
                mBannerBean = bannerBean;

                // Success and failure both post bindViewType through mHandler so the views are
                // changed there; if mHandler is null the layout is not updated.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindViewType(type);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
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

    private void bindViewType(int type) {
        // Every exception in this method is swallowed, including a missing guide drawable, which
        // stops the remaining guide images from loading.
        try {
            if (type == 0) {
                mTopMore.setVisibility(View.GONE);
            } else {
                mTopMore.setVisibility(View.VISIBLE);
            }
            // Must be set before bindBannerActivity, because that method ends in doAdShow, which
            // reads mHadGame.
            mHadGame = type;
            bindBannerActivity(mBannerBean);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
            LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) mAdLayout.getLayoutParams();
            if (type == 1) {
                // With games the scroll area is pinned to the parent's bottom and the banner gets
                // a 15sp bottom margin.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mScrollLayout.setLayoutParams(layoutParams);
                adLayoutParams.topMargin = 0;
                adLayoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 15);
                mAdLayout.setLayoutParams(adLayoutParams);
                if (mListLayout != null) {
                    // Goes backwards so that removing a child does not shift the ones not yet
                    // visited; index 0 is kept.
                    for (int i = mListLayout.getChildCount() - 1; i >= 1; i--) {
                        View view = mListLayout.getChildAt(i);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
            } else {
                // Passing 0 clears the bottom-align rule set by the games branch, and the area is
                // moved 100sp down.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 100);
                layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mScrollLayout.setLayoutParams(layoutParams);
                adLayoutParams.topMargin = CommonUtil.sp2px(getActivity(), 17);
                adLayoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mAdLayout.setLayoutParams(adLayoutParams);
                if (mListLayout != null) {
                    // The old guide images are cleared first so repeated binds do not stack extra
                    // copies.
                    for (int i = mListLayout.getChildCount() - 1; i >= 1; i--) {
                        View view = mListLayout.getChildAt(i);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
                for (int i = 1; i < 5; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    // Images 1 to 3 are square at A13LogManager.mWidth; image 4 uses a 134:750
                    // ratio, e.g. a width of 750 gives a height of 134.
                    int height = A13LogManager.mWidth;
                    if (i == 4) {
                        height = (int) (A13LogManager.mWidth * 134f / 750f);
                    }
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    // Only the first guide image gets a 12sp top margin and a click that opens
                    // CONTRACT_URL.
                    if (i == 1) {
                        param.topMargin = CommonUtil.sp2px(getActivity(), 12);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.openUrl(getActivity(), CONTRACT_URL, 0, mPageParamBean);
                            }
                        });
                    }
                    imageView.setLayoutParams(param);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mListLayout.addView(imageView);
                    // guide images are looked up by name: income_guide_1 .. income_guide_4
                    Class drawable = R.drawable.class;
                    // Reads the drawable id by reflection from the generated R class, using the
                    // name built from the loop index.
                    int id = drawable.getDeclaredField("income_guide_" + i).getInt(drawable);
                    ImageLoadManager.getInstance().loadResId(this, id, imageView);
                }
            }
        } catch (Exception e) {

        }
    }

    private void bindBannerActivity(BannerBean bannerBean) {
        // A missing, null or empty banner hides the banner view and skips auto-play.
        if (bannerBean == null || bannerBean.getData() == null
                || bannerBean.getData().size() <= 0 || mAdLayout == null) {
            mAdLayout.setVisibility(View.GONE);
            return;
        }
        final List<BannerBean.DataBean> list = bannerBean.getData();
        mAdLayout.setVisibility(View.VISIBLE);
        mAdLayout.setPageParamBean(mPageParamBean);
        mAdLayout.setRound();
        // The list captured here is the one the click listener below indexes into.
        mAdLayout.setViewUrls(this, list, 4, null);
        mAdLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no network a toast is shown and nothing is opened.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
                // Checks the index against the list bounds and skips null entries before reading
                // the ad's fields.
                if (list != null && list.size() > position && list.get(position) != null) {
                    String url = list.get(position).getUrl();
                    // The ad fields are written on the bean returned by copyPageParamBean rather
                    // than on mPageParamBean itself.
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(list.get(position).getBoardName());
                    pageParamBean.setFromAdName(list.get(position).getPhotoName());
                    pageParamBean.setPhotoName(list.get(position).getPhotoName());
                    pageParamBean.setIsAdPage(1);
                    // An entry with an empty URL is tracked but opens nothing.
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtil.openUrl(getActivity(), url, list.get(position).getUrlType(), pageParamBean);
                    }
                }
            }
        });
        // Starts play right after binding, going through the same position rules as onResume.
        doAdShow(true);
    }
}
