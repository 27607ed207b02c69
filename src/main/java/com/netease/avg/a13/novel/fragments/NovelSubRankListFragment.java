/*
 * Shows one page of a novel ranking in a paged list, with a header row of sub-ranking tabs above
 * the novels, and reports which novels have been on screen. refreshData stores the ranking class
 * and tag, clears the adapter and reloads. loadGameList then requests a page by type code, offset
 * and limit and passes the result to dataArrived in the base class. The adapter keeps the header
 * at position 0, so a data index is always the layout position minus one, and it asks for the next
 * page when the load-more row is bound. Exposure logging gathers NameId entries into
 * mFooterNeedShowBeans, sends them, then moves them into mFooterHadShowBeans so they are not added
 * again.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankNovelListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint is suppressed because the class has constructors with arguments. When the no-argument
 * constructor is used, mRankOneClass stays null and loadGameList returns without loading.
 */
@SuppressLint("ValidFragment")
public class NovelSubRankListFragment
        extends BasePageRecyclerViewFragment<RankNovelListBean.DataBean.NovelListBean> {

    /**
     * Set only by the one-class constructor. It is read only as a null check that gates
     * loadGameList.
     */
    private NewRankConfigBean.RankOneCLass mRankOneClass;
    private String mMaxLengthTitle = "";
    private String mRankNoticeStr;

    /**
     * Lays out one header row, then one row per novel, then a load-more row while more pages
     * remain. View types are 0 for header, 1 for item, 2 for load more and 3 for footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RankNovelListBean
            .DataBean.NovelListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Position 0 is always type 0 because hasHeader returns true. The last position is type 2
         * while mHasMore is set. Because hasFooter returns false, this adapter never returns type
         * 3.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    return 1;
                }
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                }
                if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            View view;
            // Types 1 and 3 both fall to the default branch and get the item layout.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.new_twoclass_rank_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.fragment_novel_rank_twoclass_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                final int position) {
            if (holder instanceof ItemViewHolder) {
                // The guard keeps position 0 from indexing mAdapterData at -1. That case can only
                // arise if hasHeader stops returning true.
                if (position > 0) {
                    RankNovelListBean.DataBean.NovelListBean bean = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(bean, position - 1);
                }
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, so scrolling to the end
                // of the list starts the request.
                loadMore();
            }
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
        public boolean hasHeader() {
            return true;
        }

        @Override
        public void loadMore() {
            // The offset moves forward before the request is sent. For example, 20 becomes 40 with
            // a limit of 20. onFailure moves it back if that request fails.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

    }

    /**
     * Kept in a field so onDestroyView can remove a reload that is still pending.
     */
    private Runnable mReloadRunnable;

    public NovelSubRankListFragment() {

    }
    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Pages hold 20 novels, and the base class is told to load without delay.
     */
    public NovelSubRankListFragment(NewRankConfigBean.RankOneCLass rankOneCLass) {
        mRankOneClass = rankOneCLass;
        mLoadDataDelay = 0;
        mLimit = 20;
    }

    public NovelSubRankListFragment(RankConfigItemBean rankConfigBean) {
        mLoadDataDelay = 0;
    }

    @Override
    public void initData() {
        if (mHandler != null) {
            if (isAdded()) {

            }
        }
    }

    /**
     * Adds a NameId for each novel on screen to mFooterNeedShowBeans. It also records the visible
     * range in mFooterStart and mFooterEnd, which the scroll listener later compares against.
     */
    private void getShowData() {
        mFooterStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mFooterEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        // Layout-manager positions are shifted by one for the header to index the data list. The
        // bounds checks stop the loop on -1, which is returned before the first layout, and past
        // the end of the data.
        for (int i = Math.max(mFooterStart, 1); (i <= mFooterEnd) && (i - 1 < mAdapter.getData().size()); i++) {
            RankNovelListBean.DataBean.NovelListBean novelListBean = mAdapter.getData().get(i - 1);
            NovelItemInterface.NameId nameId = new NovelItemInterface.NameId();
            nameId.setName(novelListBean.getName());
            // The location name is the two-class name when it has one. Otherwise it is that name
            // and the selected child's name joined by a hyphen, with the child chosen by
            // mSubIndex.
            if (mRankTwoClass != null && !TextUtils.isEmpty(mRankTwoClass.getName())) {
                nameId.setLocationName(mRankTwoClass.getName());
            } else if (mRankTwoClass != null && mRankTwoClass.getChildren() != null && !mRankTwoClass.getChildren().isEmpty()) {
                NewRankConfigBean.RankTwoClass rt = mRankTwoClass.getChildren()
                        .get(mSubIndex);
                if (rt != null && !TextUtils.isEmpty(rt.getName())) {
                    nameId.setLocationName(mRankTwoClass.getName() + "-" + rt.getName());
                }
            }
            nameId.setId(novelListBean.getId());
            // An entry is queued only when neither the pending list nor the sent list already
            // contains an equal NameId. This relies on NameId's equals.
            if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null && !mFooterHadShowBeans.contains(nameId) && !mFooterNeedShowBeans
                    .contains(nameId)) {
                mFooterNeedShowBeans.add(nameId);
            }
        }
    }

    /**
     * Novels seen on screen but not yet logged. The list is emptied after each log call.
     */
    public List<NovelItemInterface.NameId> mFooterNeedShowBeans = new ArrayList<>();
    /**
     * Novels already logged. Entries are added here before each send, and no shown code clears
     * this list.
     */
    public List<NovelItemInterface.NameId> mFooterHadShowBeans = new ArrayList<>();

    /**
     * Copies the pending entries into the sent list, logs them under the home page type and page
     * URL, and then clears the pending list. Clearing happens only after novelShowNew has been
     * called with that list.
     */
    public void doSelfShowLog() {
        mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
        mPageParamBean.setPageType("novel_home");
        mPageParamBean.setPageName("小说主页");
        mPageParamBean.setPageUrl("/novel/home");
        A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
        mFooterNeedShowBeans.clear();
    }

    /**
     * The first-pass logger, run on a delay after setup or after refreshData. It logs only when
     * getShowData found at least one new novel.
     */
    public void doShowLog() {
        if (mAdapter != null && mFooterNeedShowBeans != null) {
            getShowData();
            if (mFooterNeedShowBeans.size() > 0) {
                doSelfShowLog();
            }
        }
    }

    @Override
    public void initRecyclerView() {
        // Resets paging state so a rebuilt view starts again from the first page of 20 with more
        // pages assumed.
        mHadLoadData = false;
        mLimit = 20;
        mOffset = 0;
        mHasMore = true;
        // Sizes the status bar placeholder to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The check avoids registering twice when the view is recreated. onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is only worked out when scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ((mFooterNeedShowBeans != null) && (mFooterHadShowBeans != null) && (mLinearLayoutManager != null) && (mAdapter != null) && (mAdapter.getData() != null)) {
                        int newStart = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int newEnd = mLinearLayoutManager.findLastVisibleItemPosition();
                        int validStart = -1;
                        int validEnd = -1;
                        // Works out which positions came into view since the last idle state. The
                        // loop below runs from validEnd up to validStart. Scrolling down from 0..5
                        // to 3..8 gives 5..8, and scrolling up from 3..8 to 0..5 gives 0..3. An
                        // unchanged range gives -1..-1, which the loop skips.
                        if (newStart != mFooterStart) {
                            if (newStart >= mFooterStart){
                                validEnd = mFooterEnd;
                                validStart = newEnd;
                            } else {
                                validEnd = newStart;
                                validStart = mFooterStart;
                            }
                        } else {
                            // Same first row but a different last row, for example after a page
                            // loaded and 0..3 became 0..6. The code takes the second branch and
                            // scans 3..6.
                            if (newEnd == mFooterEnd) {
                                validStart = -1;
                                validEnd = -1;
                            } else {
                                if (newEnd >= mFooterEnd){
                                    validEnd = mFooterEnd;
                                    validStart = newEnd;
                                } else {
                                    validEnd = newStart;
                                    validStart = mFooterStart;
                                }
                            }
                        }
                        // Stores the new range so the next idle state is compared against it.
                        mFooterStart = newStart;
                        mFooterEnd = newEnd;
                        // Starting at 1 skips the header row, and i - 1 maps the layout position
                        // to the data index. The size check stops at the load-more row.
                        for (int i = Math.max(validEnd, 1); (i <= validStart) && (i - 1 < mAdapter.getData().size()); i++) {
                            RankNovelListBean.DataBean.NovelListBean novelListBean = mAdapter.getData().get(i - 1);
                            NovelItemInterface.NameId nameId = new NovelItemInterface.NameId();
                            nameId.setName(novelListBean.getName());
                            if (mRankTwoClass != null && !TextUtils.isEmpty(mRankTwoClass.getName())) {
                                nameId.setLocationName(mRankTwoClass.getName());
                            } else if (mRankTwoClass != null && mRankTwoClass.getChildren() != null && !mRankTwoClass.getChildren().isEmpty()) {
                                NewRankConfigBean.RankTwoClass rt = mRankTwoClass.getChildren()
                                        .get(mSubIndex);
                                if (rt != null && !TextUtils.isEmpty(rt.getName())) {
                                    nameId.setLocationName(mRankTwoClass.getName() + "-" + rt.getName());
                                }
                            }
                            nameId.setId(novelListBean.getId());
                            if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null && !mFooterHadShowBeans.contains(nameId) && !mFooterNeedShowBeans
                                    .contains(nameId)) {
                                mFooterNeedShowBeans.add(nameId);
                            }
                        }
                        // Unlike doSelfShowLog, this path logs under the rank page type and URL.
                        // It then clears the pending list in the same way.
                        mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
                        mPageParamBean.setPageType("novel_rank");
                        mPageParamBean.setPageName("小说排行榜");
                        mPageParamBean.setPageUrl("/novel/rank");
                        A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
                        mFooterNeedShowBeans.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Waits 200 ms so rows have been laid out. Before layout, the visible range is -1 and
        // getShowData would collect nothing.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                doShowLog();
            }
        }, 200);
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Hands the bound GaltaRioLayout to the base class as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * 首次加载数据
     */
    @Override
    public void loadData() {
        // Clearing the flag keeps the header's empty image hidden until the first reply comes in.
        mHadLoadData = false;
        loadGameList(0, mLimit);
    }

    /**
     * Requests one page of the ranking. When the two-class has children, the selected child
     * supplies both the type code and the refresh notice shown by setRefreshTime. Otherwise the
     * two-class supplies both. Nothing is requested until refreshData has set the class and tag.
     */
    private void loadGameList(final long offset, final long limit) {
        if (mRankTwoClass == null || mRankOneClass == null || mRankTag == null) {
            return;
        }
        String typeCode = mRankTwoClass.getCode() + "";
        if (mRankTwoClass.getChildren() != null && !mRankTwoClass.getChildren().isEmpty()) {
            NewRankConfigBean.RankTwoClass rt = mRankTwoClass.getChildren()
                    .get(mSubIndex);
            typeCode = rt.getCode() + "";
            String rankNotice = rt.getRefreshNotice();
            if (!TextUtils.isEmpty(rankNotice)) {
                setRefreshTime(rankNotice);
            }
        } else {
            String rankNotice = mRankTwoClass.getRefreshNotice();
            if (!TextUtils.isEmpty(rankNotice)) {
                setRefreshTime(rankNotice);
            }
        }
        // The tag is set just before it is checked, so the URL is always built here.
        mUrlTag = "novel/ranking";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", typeCode);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/avg-portal-api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankNovelListBean>() {
            @Override
            public void onFailure(final String message) {
                // Set on both failure and success, so the header shows its empty image only after
                // some reply has come in.
                mHadLoadData = true;
                // Rolls back only a later page whose offset still matches mOffset. For example, a
                // failed request at 40 puts mOffset back to 20. A failed first page at offset 0 is
                // never rolled back.
                if (offset > 0 && offset == mOffset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(final RankNovelListBean bean) {
                mHadLoadData = true;
                // A missing body or data block is treated as an empty page, so the base class
                // still finishes loading.
                if (bean == null || bean.getData() == null) {
                    dataArrived(new ArrayList<RankNovelListBean.DataBean.NovelListBean>());
                } else {
                    dataArrived(bean.getData().getList());
                }
            }
        });
    }

    @Override
    public void loadDataFail() {
        // If rows beyond the header are already shown, the list is kept and only the refresh
        // indicator stops. The base class handles failure only when the list holds nothing but the
        // header.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    /**
     * Removes the pending pull-to-refresh reload and unregisters from EventBus, matching the
     * registration in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * The selected second-level ranking, set by refreshData. While it is null, loading and the
     * header tabs do nothing.
     */
    private NewRankConfigBean.RankTwoClass mRankTwoClass;
    /**
     * Only checked for null before loading, and set together with mRankTwoClass.
     */
    private NewRankConfigBean.RankTag mRankTag;
    private String mUrlTag;
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.join_rule)
    public TextView mJoinRule;
    @BindView(R.id.join_play)
    public TextView mJoinPlay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_rank_sub_list_fragment, container, false);
        return view;
    }

    /**
     * 下拉刷新回调，延迟 1 秒后重新加载数据
     */
    @Override
    public void onRefresh() {
        // Each pull creates a new runnable and overwrites the field. onDestroyView removes the one
        // stored last.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        // With no handler, nothing is posted and the pull does not reload.
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-view retry hides the empty view, shows the loading view and reloads from the
        // start.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                NovelSubRankListFragment.this.reLoadData();
            }
        });
        // A value of 1 turns the whole page grey.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    /**
     * Index of the selected child tab. It is shared by the header, loadGameList, the exposure
     * location names and click logging. refreshData resets it to 0 when it is out of range for the
     * new class.
     */
    private int mSubIndex = 0;

    /**
     * One novel row, showing its cover or a generated default cover, rank number, name and a
     * summary line.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mNovelImage;
        public TextView mNovelName;
        public TextView mNovelTag;
        public TextView mListBottom;
        public TextView mExcellentNumText;
        public DefaultNovelCoverView mDefaultView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mNovelImage = (ImageView) itemView.findViewById(R.id.novel_image);
            mNovelName = (TextView) itemView.findViewById(R.id.novel_name);
            mNovelTag = (TextView) itemView.findViewById(R.id.novel_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mExcellentNumText = (TextView) itemView.findViewById(R.id.excellent_num);
            mDefaultView = (DefaultNovelCoverView) itemView.findViewById(R.id.default_image);
            CommonUtil.boldText(mNovelName);
        }

        /**
         * position is the 0-based data index, so the rank shown is position + 1.
         */
        public void bindView(final RankNovelListBean.DataBean.NovelListBean novelGameBean, final int position) {
            if (novelGameBean == null) {
                return;
            }
            String imageUrl = novelGameBean.getCover();
            // With a cover URL, the image is shown and the default cover hidden. Without one, the
            // default cover is drawn from the id, name and author.
            if (!TextUtils.isEmpty(imageUrl)) {
                mNovelImage.setVisibility(View.VISIBLE);
                mDefaultView.setVisibility(View.INVISIBLE);
                ImageLoadManager.getInstance()
                        .loadGameCover(1, NovelSubRankListFragment.this, imageUrl, mNovelImage);
            } else {
                mNovelImage.setVisibility(View.INVISIBLE);
                mDefaultView.setVisibility(View.VISIBLE);
                mDefaultView.bindView(novelGameBean.getId(), 5f, 3f, novelGameBean.getName(), novelGameBean.getAuthorName(), 4);
            }
            ImageLoadManager.getInstance()
                    .loadGameCover(1, NovelSubRankListFragment.this, imageUrl, mNovelImage);
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 12));
            // Ranks are printed up to 999. Position 998 shows 999, and position 999 and above show
            // no number.
            if (position > 998) {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            } else {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText("" + (position + 1));
            }
            // The first three ranks get their own colours. Every other rank gets the same light
            // grey.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0: {
                        mExcellentNumText.setTextColor(Color.parseColor("#FFB053"));
                    }
                    break;
                    case 1: {
                        mExcellentNumText.setTextColor(Color.parseColor("#A9A9A9"));
                    }
                    break;
                    case 2: {
                        mExcellentNumText.setTextColor(Color.parseColor("#D69885"));
                    }
                    break;
                }
            } else {
                mExcellentNumText.setTextColor(Color.parseColor("#CCCCCC"));
            }
            mNovelName.setText(novelGameBean.getName());
            // Builds a summary line separated by middle dots: the first comma-separated tag, then
            // a finished or ongoing label, then the word count when it is above zero.
            StringBuilder str = new StringBuilder("");
            if (!TextUtils.isEmpty(novelGameBean.getTags())) {
                String[] split = novelGameBean.getTags()
                        .split(",");
                if (!TextUtils.isEmpty(str)) {
                    str.append("·" + split[0]);
                } else {
                    str.append(split[0]);
                }
             }
            if (novelGameBean.getIsFinish() == 1) {
                if (!TextUtils.isEmpty(str)) {
                    str.append("·完结");
                } else {
                    str.append("完结");
                }
            } else {
                if (!TextUtils.isEmpty(str)) {
                    str.append("·连载");
                } else {
                    str.append("连载");
                }
            }
            if (novelGameBean.getWordCount() > 0) {
                if (!TextUtils.isEmpty(str)) {
                    str.append("·" +CommonUtil.buildNum(novelGameBean.getWordCount()) + "字");
                } else {
                    str.append(CommonUtil.buildNum(novelGameBean.getWordCount()) + "字");
                }
            }
            mNovelTag.setText(str);
            mListBottom.setVisibility(View.GONE);
            // Shows the bottom marker only on the last novel row. One is added for the 1-based
            // rank and one for the header, so position 9 matches an item count of 11.
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("小说阅读器");
                    pageParamBean.setPageType("novel_reader");
                    pageParamBean.setPageUrl("/novel/reader/"+novelGameBean.getId());
                    PageParamBean startParamBean = new PageParamBean();
                    startParamBean.setPageType("novel_home");
                    startParamBean.setPageUrl("/novel/home");
                    // The start page's location name follows the same two-class and child rule as
                    // the exposure entries.
                    if (mRankTwoClass != null && !TextUtils.isEmpty(mRankTwoClass.getName())) {
                        startParamBean.setPageDetailLocationName(mRankTwoClass.getName());
                    } else if (mRankTwoClass != null && mRankTwoClass.getChildren() != null && !mRankTwoClass.getChildren().isEmpty()) {
                        NewRankConfigBean.RankTwoClass rt = mRankTwoClass.getChildren()
                                .get(mSubIndex);
                        if (rt != null && !TextUtils.isEmpty(rt.getName())) {
                            startParamBean.setPageDetailLocationName(mRankTwoClass.getName() + "-" + rt.getName());
                        }
                    }
                    A13LogManager.getInstance().logNovelPageClick(pageParamBean, startParamBean, novelGameBean.getId());
                    // A logged-in user opening the novel they read last resumes at the saved
                    // chapter and offset. In every other case the reader opens at chapter 0,
                    // offset 0.
                    int lastReadNovelId = TextInfoUtil.getNovelLastReadNovelId();
                    if (!AppTokenUtil.hasLogin()) {
                        NovelReadListFragment fragment = new NovelReadListFragment(novelGameBean.getId(), 0, 0);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } else {
                        if (novelGameBean.getId() == lastReadNovelId) {
                            NovelReadListFragment fragment = new NovelReadListFragment(novelGameBean.getId(), TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            NovelReadListFragment fragment = new NovelReadListFragment(novelGameBean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                }
            });
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The visible layout range from the last exposure pass. The idle-scroll handler uses it to
     * find rows that are newly visible.
     */
    public int mFooterStart;
    public int mFooterEnd;
    /**
     * True once a reply has come in, whether success or failure. The header uses it to decide when
     * to show the empty image.
     */
    private boolean mHadLoadData;

    /**
     * The header row, holding the sub-ranking tabs and an empty-state image shown when a load
     * returns no novels.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (LinearLayout) itemView.findViewById(R.id.top_title_layout);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
        }

        /**
         * Highlights the tab at the given position and restyles every other tab. An index at or
         * beyond the child count is ignored, and mSubIndex is left unchanged.
         */
        private void changeTopTitlePos(int position) {
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE && mHeader.getChildCount() > position) {
                mSubIndex = position;
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View child = mHeader.getChildAt(i);
                    TextView name = child.findViewById(R.id.name);
                    if (i == position) {
                        child.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        name.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(name);
                    } else {
                        CommonUtil.setGradientBackground(child, getActivity(), 14, "#00000000");
                        name.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(name);
                    }
                }
            }
        }

        /**
         * Rebuilds the tabs on every bind, then reapplies the selection from mSubIndex.
         */
        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null) {
                return;
            }
            if (mAdapter == null || mRankTwoClass == null) {
                return;
            }
            if ((mRankTwoClass != null) && (mRankTwoClass.getChildren() != null) && (mRankTwoClass.getChildren()
                    .size() > 0)) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mRankTwoClass.getChildren()
                        .size(); i++) {
                    final NewRankConfigBean.RankTwoClass rt = mRankTwoClass.getChildren()
                            .get(i);
                    if (rt != null) {
                        View view = mInflater.inflate(R.layout.twoclass_rank_sub_title_layout_item, mHeader, false);
                        TextView textView = view.findViewById(R.id.name);
                        TextView nameHide = view.findViewById(R.id.name_hide);
                        textView.setText(rt.getName());
                        // Each listener keeps its own copy of the index. A tap selects that tab
                        // and reloads the list for it.
                        final int pos = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeTopTitlePos(pos);
                                reLoadData();
                            }
                        });
                        mHeader.addView(view);
                    }
                }
            } else {
                // Rankings without children show no tab row, and loading uses the two-class code
                // directly.
                mHeader.setVisibility(View.GONE);
            }
            changeTopTitlePos(mSubIndex);
            // The empty image appears only when a reply has come in and no novels are held. This
            // keeps it hidden during the first load.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    /**
     * The entry point for showing a ranking. It resets mSubIndex to 0 when the tab no longer
     * exists; for example, index 3 with a new class of two children becomes 0. It then clears the
     * list, reloads, and runs an exposure pass after 300 ms.
     */
    public void refreshData(NewRankConfigBean.RankTwoClass rankTwoClass, NewRankConfigBean.RankTag rankTag) {
        mRankTwoClass = rankTwoClass;
        mRankTag = rankTag;
        if (rankTwoClass == null || rankTwoClass.getChildren() == null
                || mSubIndex >= rankTwoClass.getChildren().size()) {
            mSubIndex = 0;
        }
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        reLoadData();
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doShowLog();
                }
            }, 300);
        }

    }

}
