/*
 * Shows a paged list of games for one home-page group, with a header holding the group title and
 * total count, and logs which games scroll into view. The group bean given to the constructor
 * fixes the category, recommend id, group id and title, and the category then picks both the
 * request endpoint in loadGameList and the page labels in setPageParamInfo. loadData clears the
 * adapter and fetches offset 0. Binding the adapter's load-more row calls loadMore, which advances
 * mOffset by mLimit and fetches the next page. Exposure logging shares mStart, mEnd,
 * mNeedShowBeans and mHadShowBeans between the scroll listener, doGameShow and getShowData, so
 * that each visible game id is sent to A13LogManager.gameShow once per pass.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MoreInfoBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MoreInfoFragment extends BasePageRecyclerViewFragment<MoreInfoBean.DataBean.ListBean> {
    @BindView(R.id.header_layout_bg)
    public View mHeaderLayoutBg;
    /**
     * Becomes true once any response arrives and drives Adapter.hasHeader, so the header row only
     * exists after the first page has loaded.
     */
    private boolean mHadLoadData;
    /**
     * Set by loadData so that the first item bound after a reload schedules one full exposure
     * pass; bindView clears it straight away.
     */
    private boolean mFromFirstLoad;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    /**
     * Total size from the last response; the header shows the count line only when this is above
     * zero.
     */
    private int mDetailNum = 0;
    private String mThemeName = " ";
    private int mHadScrollY = 0;
    /**
     * Highest adapter position bound so far; mShowIds gets an item id only when its position
     * passes this mark.
     */
    private int mShowPosition = 0;
    private List<Integer> mShowIds = new ArrayList<>();
    /**
     * mStart and mEnd hold the first and last visible adapter positions from the last exposure
     * check, so the scroll listener can work out which range is new.
     */
    private int mStart;
    private int mEnd;
    /**
     * Ids collected by getShowData for the current report; they are moved into mHadShowBeans after
     * each gameShow call, so a later check skips them.
     */
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();
    /**
     * Sent as the status request parameter only for category 7 and only when it equals 6, so the
     * default of 2 adds nothing to the request.
     */
    private int mStatus = 2;
    private int mType;
    private int mRecommendId;
    private int mGroupId;
    private NewHomeDataBean.DataBean.GroupBean mGroupBean;

    @OnClick(R.id.ic_back)
    public void click(View view) {
        // Only the back icon is wired here; it pops the top fragment of the activity.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * A fragment created through this constructor keeps category 0, both ids at 0 and a title of
     * one space, so loadGameList uses its default endpoint.
     */
    public MoreInfoFragment() {
    }

    /**
     * With a null group bean every field keeps its default, the same as the no-argument
     * constructor.
     */
    public MoreInfoFragment(NewHomeDataBean.DataBean.GroupBean groupBean) {
        if (groupBean != null) {
            mType = groupBean.getCategory();
            mRecommendId = groupBean.getGroupRecommendId();
            mGroupId = groupBean.getId();
            mThemeName = groupBean.getTitle();
            mGroupBean = groupBean;
        }
    }

    /**
     * Only takes effect on requests made after this call, because loadGameList reads mStatus each
     * time it builds its parameters.
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mGameName;
        public TextView mTime;
        public TextView mGameTag;
        public TextView mGameAuthor;
        public ImageView mGameImage;
        public TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameTag = itemView.findViewById(R.id.game_tag);
            mGameAuthor = itemView.findViewById(R.id.game_author);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mTime = itemView.findViewById(R.id.time);
        }

        /**
         * Fills one game row; pos is the adapter position, which is one ahead of the data index
         * because the header sits at position 0.
         */
        public void bindView(final MoreInfoBean.DataBean.ListBean dataBean, final int pos) {
            if (dataBean == null || mGameTag == null) {
                return;
            }
            // The exposure pass is posted to run after the current layout, so the layout manager
            // can report real visible positions; the isAdded check guards against the fragment
            // leaving before the post runs.
            if (mFromFirstLoad) {
                if (mRecyclerView != null) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                doGameShow();
                            }
                        }
                    });
                }
            }
            mFromFirstLoad = false;
            if (pos > mShowPosition) {
                mShowIds.add(dataBean.getId());
                mShowPosition = pos;
            }
            // A discount name turns the time view into a discount badge; without one the view is
            // hidden and its background removed, so a recycled row loses a badge set for an
            // earlier game.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }
            String url = dataBean.getCover();
            // The animated cover replaces the static one only when it is non-empty and the global
            // AppConfig.sUseCoverGif flag is on.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, MoreInfoFragment.this, url, mGameImage);

            mGameName.setText(dataBean.getGameName());
            // Any empty tag string, or an exception while building the spans, leaves
            // spannableString empty, so the author line shows no text.
            StringBuilder content = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    final String[] tags = dataBean.getTags().split(",");
                    int tagNum = 0;
                    // take as many tags as fit in 14 characters, each followed by a separator
                    if (tags.length > 0) {
                        for (int i = 0; i < tags.length; i++) {
                            // The extra 1 counts the separator after each tag. Example with tags
                            // "ab,cde,fghij,klmnopq": 0+2+1=3 and 3+3+1=7 fit, 7+5+1=13 fits, and
                            // 13+7+1=21 breaks, so content is "ab·cde·fghij·" and tagNum is 3.
                            if (content.length() + tags[i].length() + 1 <= 14) {
                                content.append(tags[i]).append("·");
                                tagNum = i + 1;
                            } else {
                                break;
                            }
                        }
                    }
                    if (content.length() > 0) {
                        // Drops the trailing separator, so "ab·cde·fghij·" becomes "ab·cde·fghij",
                        // twelve characters with tagNum-1 = 2 separators left.
                        spannableString = new SpannableString(content.toString().substring(0, content.length() - 1));
                        int currentPos = 0;
                        // replace each separator with a dot image
                        for (int i = 0; i < tagNum - 1; i++) {
                            CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                            // Each span covers the one separator character after tag i. For the
                            // example above, i=0 covers [2,3) and moves currentPos to 3, then i=1
                            // covers [6,7).
                            spannableString.setSpan(imageSpan, currentPos + tags[i].length(), currentPos + tags[i].length() + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            currentPos = currentPos + tags[i].length() + 1;
                        }
                    }
                }
            } catch (Exception exception) {

            }
            // A reserved game shows its expected online day whatever the category; otherwise
            // category 4 labels the last online time as a finish date and every other category as
            // an update date.
            if (dataBean.getReserve() == 1) {
                mGameAuthor.setText(spannableString);
                mGameTag.setText("预计" + CommonUtil.longTimeToChineseDay(dataBean.getEstimatedOnlineTime()) + "上线");
            } else if (mType == 3) {
                mGameAuthor.setText(spannableString);
                mGameTag.setText("更新于" + CommonUtil.longTimeToDate1(dataBean.getLastOnlineTime()));
            } else if (mType == 4) {
                mGameAuthor.setText(spannableString);
                mGameTag.setText("完结于" + CommonUtil.longTimeToDate1(dataBean.getLastOnlineTime()));
            } else {
                mGameAuthor.setText(spannableString);
                mGameTag.setText("更新于"+ CommonUtil.longTimeToDate1(dataBean.getLastOnlineTime()));
            }
            // The list-end marker appears only on the last adapter position and only after paging
            // has reported no more data.
            if (!mHasMore && pos == (mAdapter.getItemCount() - 1)) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // Tapping the row opens the game detail page and passes mPageParamBean so the detail
            // page gets this list's page labels.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {

                                }
                            });
                }
            });
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        /**
         * bindView runs from the constructor, so the total count and title reflect mDetailNum and
         * mThemeName at the time the header is created, which is after the first response has set
         * them.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.total_title);
            mTotalNum = itemView.findViewById(R.id.total_num);
            bindView();
            CommonUtil.boldText(mTitle);
        }

        public void bindView() {
            if (mTotalNum != null && mDetailNum > 0) {
                mTotalNum.setText("— "+mDetailNum + "部作品 —");
            }
            // Also pushes the group title into the fragment's own title bar, which
            // initRecyclerView had set to an empty string.
            setTitle(mThemeName, true);
            mTitle.setText(mThemeName);
        }

        public TextView mTitle;
        public TextView mTotalNum;
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MoreInfoBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Called from onBindViewHolder whenever the load-more row is bound. With mLimit at 15 the
         * requests go to offsets 15, 30 and so on.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            // Tied to mHadLoadData, so before the first response there is no header row.
            return mHadLoadData;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Data index is position minus one because position 0 is the header row.
            if (holder instanceof ItemViewHolder) {
                MoreInfoBean.DataBean.ListBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View itemView;
            // View type 0 is the header, 1 a game row and 2 the load-more row; any other type
            // falls back to a game row.
            switch (viewType) {
                case 0:
                    itemView = mInflater.inflate(R.layout.home_more_info_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(itemView);
                    break;
                case 1:
                    itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(itemView);
                    break;
            }
            return viewHolder;
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request, including the first one from loadData.
        mLimit = 15;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        setTitle("", true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Sizes the status-bar spacer to the real status bar height so the header background lines
        // up under it.
        if (mStaBars != null && mStaBars.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStaBars.setLayoutParams(layoutParams);
        }
        // Scroll distance after which the header bar becomes opaque: 128sp in pixels minus the
        // status bar and action bar heights, which is roughly where the list header has scrolled
        // under the bar.
        final int scrollY = CommonUtil.sp2px(getContext(), 128.0f) - CommonUtil.getStatusBarHeight(getActivity())
                - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only when the scroll state changes, not on every scroll
                // step.
                if (mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null ||
                        mAdapter.getData() == null) {
                    return;
                }
                int firstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();

                // report only the range that became visible since the last check
                int startReport = -1;
                int endReport = -1;
                // Example: with mStart=2 and mEnd=5, a new range of 4..8 reports positions 5..8,
                // and a new range of 0..3 reports 0..2. When both ends are unchanged the range
                // stays -1..-1, getShowData finds nothing and gameShow receives an empty list.
                if (firstVisible != mStart) {
                    if (firstVisible < mStart) {
                        endReport = mStart;
                        startReport = firstVisible;
                    } else {
                        startReport = mEnd;
                        endReport = lastVisible;
                    }
                } else {
                    if (lastVisible != mEnd) {
                        if (lastVisible < mEnd) {
                            endReport = mStart;
                            startReport = firstVisible;
                        } else {
                            startReport = mEnd;
                            endReport = lastVisible;
                        }
                    }
                }
                mStart = firstVisible;
                mEnd = lastVisible;
                getShowData(startReport, endReport);
                A13LogManager.getInstance().gameShow(mPageParamBean, mNeedShowBeans);
                mHadShowBeans.addAll(mNeedShowBeans);
                mNeedShowBeans.clear();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mStaBars == null) {
                    return;
                }
                // Sums every dy since the list was set up, so the total only tracks the true
                // offset while no scroll event is missed.
                mHadScrollY += dy;
                // The bar switches between fully hidden and fully shown at the threshold, with no
                // fade in between.
                if (mHadScrollY >= scrollY) {
                    mStaBars.setAlpha(1);
                    mHeaderLayoutBg.setAlpha(1);
                    mTitle.setAlpha(1);
                } else {
                    mStaBars.setAlpha(0);
                    mHeaderLayoutBg.setAlpha(0);
                    mTitle.setAlpha(0);
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // Any exception from clearing the adapter is swallowed so the reload still runs.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        mFromFirstLoad = true;
        mHadLoadData = false;
        // Always starts from offset 0, whatever mOffset holds at the time.
        loadGameList(0L, mLimit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh exposure pass, so games still on screen are logged again.
        doGameShow();
    }

    private void doGameShow() {
        if (mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        // Clearing mHadShowBeans resets duplicate tracking, so every visible id counts as new in
        // this pass.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        int firstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();
        mStart = firstVisible;
        mEnd = lastVisible;
        getShowData(firstVisible, lastVisible);
        A13LogManager.getInstance().gameShow(mPageParamBean, mNeedShowBeans);
        mHadShowBeans.addAll(mNeedShowBeans);
        mNeedShowBeans.clear();
    }

    private void getShowData(int firstVisible, int lastVisible) {
        // Adapter positions are shifted down by one to data indices because of the header. Index
        // -1, from the header itself, is skipped, and the upper bound stops at the data size so
        // the load-more row is never read.
        for (int i = firstVisible - 1; i <= lastVisible - 1 && i < mAdapter.getData().size(); i++) {
            MoreInfoBean.DataBean.ListBean data = null;
            if (i >= 0) {
                data = mAdapter.getData().get(i);
            }
            if (data != null) {
                int id = data.getId();
                // Ids of zero or below are never logged, and an id already shown or already queued
                // is not added twice.
                if (id > 0 && mHadShowBeans != null && mNeedShowBeans != null) {
                    if (!mHadShowBeans.contains(id) && !mNeedShowBeans.contains(id)) {
                        mNeedShowBeans.add(id);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status bar styling set up in initRecyclerView; any exception during release
        // is ignored.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception exception) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadGameList(long offset, long limit) {
        // The default endpoint is built from the group's recommend id and group id; categories 4,
        // 3, 20 and 7 replace it with their own endpoints.
        String url = "http://api.example/portal-api/index/recommend/" + mRecommendId + "/group/" + mGroupId;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mType == 4) {
            params.put("isFinish", String.valueOf(1));
            params.put("orderBy", "ONLINE_TIME");
            url = "http://api.example/portal-api/game/isfinish";
        } else if (mType == 3) {
            url = "http://api.example/portal-api/game/recently";
        } else if (mType == 20) {
            url = "http://api.example/portal-api/game/discount/game";
        } else if (mType == 7) {
            // Joins the group's tags with commas, for example tags A and B give "A,B"; with no
            // group bean or no tags the parameter is left out.
            if (mGroupBean != null && mGroupBean.getTags() != null) {
                for (NewHomeDataBean.DataBean.GroupBean.TagBean tagBean : mGroupBean.getTags()) {
                    if (TextUtils.isEmpty(params.get("tags"))) {
                        params.put("tags", tagBean.getTag());
                    } else {
                        params.put("tags", params.get("tags") + "," + tagBean.getTag());
                    }
                }
            }
            if (mGroupBean != null && mStatus == 6) {
                params.put("status", String.valueOf(mStatus));
            }
            // Maps orderType1 values 0, 1 and 2 to order parameters "1", "2" and "3"; values
            // outside that range send no order.
            if (mGroupBean != null && mGroupBean.getOrderType1() >= 0 && mGroupBean.getOrderType1() <= 2) {
                params.put("order", String.valueOf((mGroupBean.getOrderType1() + 1)));
            }
            url = "http://api.example/portal-api/tags/game";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MoreInfoBean>() {
            @Override
            public void onResponse(MoreInfoBean response) {
                List<MoreInfoBean.DataBean.ListBean> list = new ArrayList<MoreInfoBean.DataBean.ListBean>();
                // Set before dataArrived so the adapter already reports a header row while it
                // handles the new data.
                mHadLoadData = true;
                // Categories 3, 4, 20 and 7 read the game list field of the response, and every
                // other category reads the list field. A missing body still passes an empty list
                // to dataArrived so paging can settle.
                if (mType == 3 || mType == 4
                        || mType == 20 || mType == 7) {
                    if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                        mDetailNum = response.getData().getTotalSize();
                        list.addAll(response.getData().getGameList());
                        dataArrived(list);
                    } else {
                        dataArrived(list);
                    }
                } else {
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        mDetailNum = response.getData().getTotalSize();
                        list.addAll(response.getData().getList());
                        dataArrived(list);
                    } else {
                        dataArrived(list);
                    }
                }
            }

            @Override
            public void onFailure(String status) {
                // A failed request only calls loadDataFail, so mHadLoadData and mDetailNum keep
                // their earlier values.
                loadDataFail();
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Each category gets its own page name, URL and detail type for logging; anything other
        // than 3, 4, 7 or 20 falls through to the generic "more" labels.
        if (mType == 4) {
            mPageParamBean.setPageName("完结作品");
            mPageParamBean.setPageUrl("/gameList?pageType=3");
            mPageParamBean.setPageDetailType("game_list_finish");
        } else if (mType == 3) {
            mPageParamBean.setPageName("最近更新");
            mPageParamBean.setPageUrl("/gameList?pageType=2");
            mPageParamBean.setPageDetailType("game_list_recent");
        } else if (mType == 20) {
            mPageParamBean.setPageName("打折作品");
            mPageParamBean.setPageUrl("/gameList?pageType=4");
            mPageParamBean.setPageDetailType("game_list_discount");
        } else if (mType == 7) {
            mPageParamBean.setPageName("标签推荐");
            mPageParamBean.setPageUrl("/gameList?pageType=6");
            mPageParamBean.setPageDetailType("game_list_tag");
        } else {
            mPageParamBean.setPageName("更多页面");
            mPageParamBean.setPageUrl("/gameList?pageType=5");
            mPageParamBean.setPageDetailType("game_list_more");
        }
        mPageParamBean.setPageType("WEBSITE");
    }
}
