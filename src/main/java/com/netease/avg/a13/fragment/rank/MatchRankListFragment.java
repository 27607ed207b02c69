/*
 * Shows one paged ranking list of games, with an optional row of sub-rank tabs in a list header.
 * The constructor reduces the rank config to mBeans, one entry per tab. changeType copies the
 * chosen entry's request type, URL path and notice text into fields that loadGameList and
 * loadRefreshTime read at request time. loadData fetches the first page and the publish time,
 * while later pages come from Adapter.loadMore each time a LoadMoreViewHolder is bound. The first
 * page of each request type is saved as JSON through RankDaoUtils and read back when a load fails
 * with nothing shown. Delayed work goes through the base class mHandler and is removed in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchRankListFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {
    /**
     * Supplies page parameters for URL and game-detail navigation; ItemViewHolder.bindView returns
     * at once while it is null, so the no-argument constructor leaves rows unfilled.
     */
    private RankFragment mParentFragment;
    /**
     * The raw config; the header builds tabs only when its own sub-rank list is non-empty, and its
     * two extra buttons drive mJoinPlay and mJoinRule.
     */
    private RankConfigItemBean mRankBean;
    /**
     * Template for the refresh-time line; every "@" in it is replaced with the formatted publish
     * time.
     */
    private String mRankNoticeStr;
    /**
     * Sent as the "type" query parameter, used as the cache key in RankDaoUtils, and checked in
     * ItemViewHolder to choose the popularity label.
     */
    private int mRequestType;
    /**
     * Path appended to the ranking base URL; null or empty falls back to the default ranking path.
     */
    private String mUrlTag;
    /**
     * Reset to false before each first-page load and set to true on any response or failure, so
     * the header shows its empty view only after a load has finished.
     */
    private boolean mHadLoadData;
    /**
     * Index of the selected tab in mBeans; it stays 0 until a tab is clicked.
     */
    private int mPos;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Kept in fields so onDestroyView can remove them if they are still queued.
     */
    private Runnable mReloadRunnable, mBindTimeRunnable;
    @BindView(R.id.join_play)
    public TextView mJoinPlay;
    @BindView(R.id.join_rule)
    public TextView mJoinRule;
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    /**
     * One entry per tab; it holds at least one entry whenever the constructor gets a non-null
     * config.
     */
    private List<RankConfigItemBean.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Longest sub-rank name seen so far; it is a fragment field, so it only grows across header
     * holders, and every tab's hidden text view gets this same string.
     */
    private String mMaxLengthTitle = "";

    @SuppressLint("ValidFragment")
    public MatchRankListFragment(RankConfigItemBean rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        List<RankConfigItemBean.SubRankObjBean> objBeans = null;
        if (rankBean != null) {
            objBeans = rankBean.getSubRankObj();
        }
        if (objBeans != null && objBeans.size() > 0) {
            mBeans.clear();
            mBeans.addAll(objBeans);
        } else if (rankBean != null) {
            RankConfigItemBean.SubRankObjBean subRankObj = new RankConfigItemBean.SubRankObjBean();
            subRankObj.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObj.setSubRankRequestUrl(rankBean.getRequestUrl());
            subRankObj.setSubRankType(rankBean.getRankType());
            subRankObj.setSubRankName(rankBean.getRankName());
            subRankObj.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObj.setSubRequestType(rankBean.getRequestType());
            mBeans.add(subRankObj);
        }
        mRankBean = rankBean;
    }

    @SuppressLint("ValidFragment")
    public MatchRankListFragment() {
    }

    /**
     * Requests one page. On failure for a later page, mOffset is rolled back by limit, but only if
     * it still equals this request's offset. For example, loadMore moves mOffset from 0 to 15, the
     * request fails, and mOffset returns to 0 so the next loadMore asks for 15 again. If mOffset
     * has moved to another value in the meantime, it is left alone.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url;
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://rank.example/avg-portal-api/" + mUrlTag;
        } else {
            url = "http://rank.example/avg-portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String msg) {
                // Set before loadDataFail so the header can show the empty view when the fallback
                // also finds nothing.
                mHadLoadData = true;
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RankListBean response) {
                mHadLoadData = true;
                // A response with null data calls neither dataArrived nor loadDataFail; only
                // mHadLoadData changes.
                if (response != null && response.getData() != null) {
                    dataArrived( response.getData());
                    // Only a page arriving while mOffset is 0 is cached. The old row for this
                    // request type is deleted before the insert, so each type keeps at most the
                    // latest first page stored by this code.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                }
            }
        });
    }

    /**
     * Fetches the next publish time and replaces the line set by changeType. Failures are ignored,
     * and that earlier line stays.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://rank.example/avg-portal-api/game/ranking/publish/time", params, new ResultCallback<RankTime>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(RankTime response) {
                if (response != null && response.getData() != null) {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder stringBuilder = new StringBuilder();
                            // mRankNoticeStr is read when the runnable runs, not when the response
                            // arrives, so a tab switch in between changes which template is used.
                            if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                stringBuilder.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                // With no template, the text is a fixed "next ranking refresh
                                // time:" prefix followed by the time.
                                stringBuilder.append("下次榜单刷新时间：");
                                stringBuilder.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(stringBuilder.toString());
                        }
                    };
                    // With no handler, the text is never applied.
                    if (mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }
        });
    }

    /**
     * Selects a tab but does not load anything; tab clicks call reLoadData right after this. An
     * out-of-range pos still updates mPos and the text but keeps the previous request type, URL
     * and notice. The text depends only on pos: 0 gives the today-popularity notice and any other
     * index gives the total-popularity notice, both saying it refreshes every 10 minutes.
     */
    public void changeType(int pos) {
        mPos = pos;
        if (mBeans.size() > pos && mBeans.get(pos) != null) {
            mRequestType = mBeans.get(pos).getSubRequestType();
            mUrlTag = mBeans.get(pos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(pos).getSubRankNoticeStr();
        }
        if (pos == 0) {
            setRefreshTime("今日人气值每10分钟刷新1次");
        } else {
            setRefreshTime("总人气值每10分钟刷新1次");
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_rank_list_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRankDaoUtils = new RankDaoUtils(getContext());
        changeType(mPos);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the empty view hides it, shows the loading view and reloads the current
                // tab.
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        // A mViewPageGray value of 1 renders the whole view in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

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
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        if (mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getTitle())) {
            mJoinPlay.setVisibility(View.VISIBLE);
            mJoinPlay.setText(mRankBean.getExtraBtnA().getTitle());
        } else {
            mJoinPlay.setVisibility(View.GONE);
        }
        if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getTitle())) {
            mJoinRule.setVisibility(View.VISIBLE);
            mJoinRule.setText(mRankBean.getExtraBtnB().getTitle());
        } else {
            mJoinRule.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The URL is checked again at click time, and the rule dialog opens only when one is set.
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getUrl())) {
                    ShowH5RuleDialog showH5RuleDialog = new ShowH5RuleDialog(getActivity(), mRankBean.getExtraBtnB().getUrl());
                    showH5RuleDialog.show();
                }
            }
        });
        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login, and the runnable repeats the same URL check
                // so the page opens after login.
                if (AppTokenUtil.hasLogin()) {
                    if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                        CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                                CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            // Fall back to the cached first page for this rank type
            RankListBean rankListBean = null;
            RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
            if (rankBean != null) {
                try {
                    rankListBean = new Gson().fromJson(rankBean.getJson(), RankListBean.class);
                } catch (Exception e) {
                }
            }
            if (rankListBean != null && rankListBean.getData() != null && rankListBean.getData().size() > 0) {
                dataArrived(rankListBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    /**
     * The header always sits at position 0 and there is no footer. View type 0 is the header, 1 a
     * game row, 2 the load-more row, and any other type also gets a game row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            // Reads the fragment's mHasMore.
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.match_rank_header_layout, parent, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
                    return headerViewHolder;
                case 1:
                    view = mInflater.inflate(R.layout.fragment_match_rank_list_item, parent, false);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                    return itemViewHolder;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view);
                    return loadMoreViewHolder;
                default:
                    view = mInflater.inflate(R.layout.fragment_match_rank_list_item, parent, false);
                    ItemViewHolder defaultViewHolder = new ItemViewHolder(view);
                    return defaultViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Data index and rank index are the adapter position minus one to skip the header;
            // position 1 shows mAdapterData[0] as rank 1.
            if (holder instanceof ItemViewHolder) {
                // Position 0 is the header
                final RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row starts the next page request, so each bind of that row
                // issues one request.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void loadMore() {
            // The offset advances before the request so the failure rollback in loadGameList can
            // compare against it; with limit 15, offsets go 0, 15, 30.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    /**
     * Holds the tab row and the empty-state view shown at the top of the list.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View view) {
            super(view);
            mHeader = view.findViewById(R.id.top_title_layout);
            mEmptyView = view.findViewById(R.id.ep_view);
            mEmptyImg = view.findViewById(R.id.empty_img);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
            // Every tab's hidden text view gets the longest name.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigItemBean.SubRankObjBean subRankObjBean = mBeans.get(i);
                if (subRankObjBean != null && !TextUtils.isEmpty(subRankObjBean.getSubRankName())
                        && subRankObjBean.getSubRankName().length() > mMaxLengthTitle.length()) {
                    mMaxLengthTitle = subRankObjBean.getSubRankName();
                }
            }
            // Tabs appear only for real sub ranks, not for the single entry synthesized by the
            // constructor. Children are removed first because each new header holder rebuilds the
            // row.
            if (mRankBean != null && mRankBean.getSubRankObj() != null && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mBeans.size(); i++) {
                    RankConfigItemBean.SubRankObjBean subRankObjBean = mBeans.get(i);
                    if (subRankObjBean != null) {
                        View itemView = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                        TextView textView = itemView.findViewById(R.id.name);
                        TextView hideView = itemView.findViewById(R.id.name_hide);
                        textView.setText(subRankObjBean.getSubRankName());
                        hideView.setText(mMaxLengthTitle);
                        // Captured per tab so each listener selects its own index. A click
                        // switches the request settings, restyles the tabs and reloads.
                        final int pos = i;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeType(pos);
                                changeTopTitlePos(pos);
                                reLoadData();
                            }
                        });
                        mHeader.addView(itemView);
                    }
                }
            } else {
                mHeader.setVisibility(View.GONE);
            }
        }

        /**
         * Styles the child at pos as selected (drawable background, dark bold text) and every
         * other child as unselected (transparent background, grey text). Nothing happens if the
         * row is hidden or pos is not below the child count. Child indexes match mBeans indexes
         * only while no entry is null, because null entries add no tab.
         */
        private void changeTopTitlePos(int pos) {
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE && mHeader.getChildCount() > pos) {
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View itemView = mHeader.getChildAt(i);
                    TextView textView = itemView.findViewById(R.id.name);
                    if (i == pos) {
                        itemView.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        textView.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(textView);
                    } else {
                        CommonUtil.setGradientBackground(itemView, getActivity(), 14, "#00000000");
                        textView.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(textView);
                    }
                }
            }

        }

        /**
         * Re-applies the tab highlight on every bind. The empty image is shown only when there are
         * no rows and a load has finished, and it is cleared otherwise so the drawable is not kept
         * while hidden.
         */
        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null ||
                    mAdapter == null) {
                return;
            }
            changeTopTitlePos(mPos);
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mGameTag;
        public TextView mListBottom;
        public ImageView mImageTag;
        public TextView mExcellentNumText;
        public TextView mPopularity;
        public TextView mTime;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = view.findViewById(R.id.game_image);
            mGameName = view.findViewById(R.id.game_name);
            mGameTag = view.findViewById(R.id.game_tag);
            mListBottom = view.findViewById(R.id.list_bottom);
            mImageTag = view.findViewById(R.id.image_tag);
            mExcellentNumText = view.findViewById(R.id.excellent_num);
            mPopularity = view.findViewById(R.id.game_popularity);
            CommonUtil.boldText(mGameName);
            mTime = view.findViewById(R.id.time);
        }

        /**
         * pos is the zero-based rank. A GIF cover replaces the static one only when the item has
         * one and the global AppConfig.sUseCoverGif is on.
         */
        public void bindView(final RankListBean.DataBean dataBean, final int pos) {
            if (mParentFragment == null || dataBean == null) {
                return;
            }
            String coverUrl = dataBean.getCover();
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                coverUrl = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, MatchRankListFragment.this, coverUrl, mGameImage);
            mGameName.setText(dataBean.getGameName());
            // Request types 7, 29, 38 and 40 label the value as today's popularity, types 8, 30,
            // 39 and 41 as total popularity, and every other type shows no label.
            if (mRequestType == 7 || mRequestType == 8 || mRequestType == 29 || mRequestType == 30 || mRequestType == 38
                    || mRequestType == 39 || mRequestType == 40 || mRequestType == 41) {
                if (mRequestType == 7 || mRequestType == 29 || mRequestType == 38 || mRequestType == 40) {
                    mPopularity.setText("今日人气值  " + dataBean.getNewPopularity());
                } else {
                    mPopularity.setText("总人气值  " + dataBean.getNewPopularity());
                }
            } else {
                mPopularity.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }
            // Holders are reused, so the rank badge is reset to the plain style before
            // rank-specific styling.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(0, CommonUtil.sp2px(getActivity(), 10.6f));
            // Ranks are numbered up to pos 98, shown as "99". From pos 99 on, the badge is blanked
            // and made INVISIBLE, so it keeps its space in the layout.
            if (pos <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(pos + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // The top three ranks get their own background and text colors; pos 0 shows "1" on the
            // first color pair.
            if (pos < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (pos) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }
            // A new item shows the new icon, and a null increment hides the icon. A positive
            // increment shows the down icon, a negative one the up icon, and zero the hold icon;
            // for example, an increment of 2 shows the down drawable.
            mImageTag.setVisibility(View.VISIBLE);
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else {
                if (dataBean.getRankIncrement() == null) {
                    mImageTag.setVisibility(View.GONE);
                } else {
                    if (dataBean.getRankIncrement() > 0) {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_down);
                    } else if (dataBean.getRankIncrement() < 0) {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_up);
                    } else {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
                    }
                }
            }
            String[] tags = null;
            SpannableString spannableString = new SpannableString("");
            int tagLength = 0;
            StringBuilder stringBuilder = new StringBuilder("");
            try {
                // Tags are split on commas and taken in order while the text plus the tag and its
                // separator stays within 50 characters. The first tag that does not fit ends the
                // loop, so no single tag longer than 49 characters is ever shown.
                if (!TextUtils.isEmpty(dataBean.getTags()) && (tags = dataBean.getTags().split(",")).length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        if (stringBuilder.length() + tags[i].length() + 1 <= 50) {
                            stringBuilder.append(tags[i]);
                            stringBuilder.append("·");
                            tagLength++;
                        } else {
                            break;
                        }
                    }
                }
                if (stringBuilder.length() > 0) {
                    String tagsText = stringBuilder.toString();
                    // The trailing separator is dropped. For tags "A,BB,CCC" the text is
                    // "A·BB·CCC", and the loop below puts image spans on indexes 1 and 4, the
                    // positions just after "A" and "BB".
                    spannableString = new SpannableString(tagsText.substring(0, tagsText.length() - 1));
                    int length = 0;
                    // Draw each separator between tags as a dot image
                    for (int i1 = 0; i1 < tagLength - 1; i1++) {
                        CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                        spannableString.setSpan(span, length + tags[i1].length(), length + tags[i1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        length += tags[i1].length() + 1;
                    }
                }
            } catch (Exception e2) {
            }
            // A non-empty subtitle takes precedence over the tag line; any exception above leaves
            // the tag line as the last value assigned.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameTag.setText(dataBean.getSubtitle());
            } else {
                mGameTag.setText(spannableString);
            }
            mListBottom.setVisibility(View.GONE);
            // Marks only the last data row. With 15 rows plus the header the count is 16, so pos
            // 14 gives (14 + 1) + 1 = 16.
            if ((pos + 1) + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            // Opens the game detail with the item's id and name and the parent page parameters;
            // the fragment callback does nothing.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                            dataBean.getGameName(), mParentFragment != null ? mParentFragment.getPageParamBean() : null, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {

                                }
                            });
                }
            });
            // Giving the marker its own empty listener makes it clickable, so a tap on it is
            // handled there and does not open the game detail.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }
}
