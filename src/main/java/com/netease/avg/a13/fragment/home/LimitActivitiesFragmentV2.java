/*
 * Shows one home-page group as a paged game list: a header row with the group title and total
 * count, then one row per game. loadData clears the adapter and fetches offset 0, and the
 * adapter's loadMore requests the next page whenever the load-more row binds. Each response is
 * handed to dataArrived, with mDetailNum taken from the server's total size. Adapter position 0 is
 * the header once data has loaded, so binding, exposure and click tracking all read data index
 * position minus one. Exposure is reported in two ways, and scrolling switches the top bar between
 * transparent and opaque.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.bean.MoreInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list fragment whose rows are MoreInfoBean list beans. The group bean passed in at
 * construction decides the endpoint, the header background and the page tracking info.
 */
public class LimitActivitiesFragmentV2 extends BasePageRecyclerViewFragment<MoreInfoBean.DataBean.ListBean> {

    /**
     * Total number of works reported by the last response. The header shows it only when it is
     * above zero.
     */
    private int mDetailNum = 0;
    /**
     * Header and page title. It starts as a single space and is replaced by the group title when a
     * group bean is given.
     */
    private String mThemeName = " ";

    @BindView(R.id.top_bg_img)
    public ImageView mTopBgImg;
    @BindView(R.id.top_bg_img_foregroud)
    public ImageView mTopForeBg;

    @BindView(R.id.header_layout_bg)
    public View mHeaderLayoutBg;

    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    /**
     * Group category code. 3, 4, 20 and 7 each pick a dedicated endpoint and page name, and any
     * other value uses the recommend/group endpoint built from mRecommendId and mGroupId.
     */
    private int mType;
    private int mRecommendId;
    private int mGroupId;
    private HomeDataBeanV2.DataBean.GroupBean mGroupBean;

    /**
     * Running sum of vertical scroll deltas, compared against the threshold in initRecyclerView.
     */
    private int mHadScrollY = 0;
    /**
     * Highest adapter position bound so far. Each bind past it appends that game's id to mShowIds.
     */
    private int mShowPosition = 0;
    private List<Integer> mShowIds = new ArrayList<>();

    /**
     * Scratch list for one doGameShow pass: the ids found visible that have not been reported yet
     * in that pass.
     */
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();
    /**
     * Visible adapter range, written by the scroll-state listener, by the delayed first-screen
     * check and by doGameShow.
     */
    private int mStart;
    private int mEnd;
    /**
     * Set by loadData so that the first item bound afterwards schedules one doGameShow. The flag
     * is then cleared.
     */
    private boolean mFromFirstLoad;
    /**
     * False until a response arrives. The adapter's hasHeader returns it, so the header row only
     * appears after the first load.
     */
    private boolean mHadLoadData;
    /**
     * Only the value 6 is sent as the status query argument for category 7. The default of 2 sends
     * nothing, so setStatus(6) must run before a load for the filter to apply.
     */
    private int mStatus = 2;
    /**
     * Beans already sent as a game-flow-exp event. contains uses the beans' equals, and because
     * the list is never cleared here, a bean is reported at most once per fragment instance.
     */
    private List<MoreInfoBean.DataBean.ListBean> mHasShowData = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public LimitActivitiesFragmentV2() {
        super();
    }

    @SuppressLint("ValidFragment")
    public LimitActivitiesFragmentV2(HomeDataBeanV2.DataBean.GroupBean groupBean) {
        super();
        if (groupBean != null) {
            mType = groupBean.getCategory();
            mRecommendId = groupBean.getGroupRecommendId();
            mGroupId = groupBean.getId();
            mThemeName = groupBean.getTitle();
            mGroupBean = groupBean;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_limit_activities_layout_v2, container, false);
        return view;
    }

    /**
     * Header row. It reads the outer fragment's count, title and group bean, so it must be built
     * after those are set.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public TextView mTitle;
        public TextView mTotalNum;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.total_title);
            mTotalNum = itemView.findViewById(R.id.total_num);
            bindView();
            CommonUtil.boldText(mTitle);
        }

        /**
         * Updates both the header text and the page title from mThemeName.
         */
        public void bindView() {
            if (mTotalNum != null) {
                // For example, a total of 42 shows "42部作品". With zero, the layout's own text
                // stays.
                if (mDetailNum > 0) {
                    mTotalNum.setText(mDetailNum + "部作品");
                }
            }

            // When the group has a child show image, that image fills the top background, so the
            // text title is hidden but keeps its space.
            if (!TextUtils.isEmpty(mGroupBean.getGameCollShowImagesChild())) {
                mTitle.setVisibility(View.INVISIBLE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
            }

            setTitle(mThemeName, true);
            mTitle.setText(mThemeName);
        }

    }

    /**
     * One game row: cover, name, discount badge, word count, tag line, popularity and an
     * end-of-list marker.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mListBottom;
        public TextView mGameDesc;
        public TextView mPopularText;

        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public TextView mGameWordCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            mDiscountLayout = itemView.findViewById(R.id.discount_layout);
            mDiscountText = itemView.findViewById(R.id.discount_num);

            mGameDesc = itemView.findViewById(R.id.game_desc);
            mPopularText = itemView.findViewById(R.id.popular_text);

            mGameWordCount = itemView.findViewById(R.id.game_wordcount);
        }

        /**
         * Binds one game at adapter position position, which is its data index plus one.
         */
        public void bindView(final MoreInfoBean.DataBean.ListBean dataBean, final int position) {
            if (dataBean != null) {
                // Posting defers doGameShow until after the current layout pass, so the visible
                // range it reads includes the rows just bound. The isAdded/isDetached check drops
                // the call if the fragment has left in the meantime.
                if (mFromFirstLoad && mRecyclerView != null) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            doGameShow();
                        }
                    });
                }

                if (TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.GONE);
                } else {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(dataBean.getDiscountName());
                }

                // A word count of zero or less hides the label. Otherwise the count is formatted
                // by buildNum and followed by "字".
                if (dataBean.getWordCount() > 0) {
                    mGameWordCount.setVisibility(View.VISIBLE);
                    mGameWordCount.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                } else {
                    mGameWordCount.setVisibility(View.GONE);
                }
                // Cleared after the first bind, so later binds do not post further doGameShow
                // calls until loadData runs again.
                mFromFirstLoad = false;
                // For example, binding positions 1, 2, 3 in turn records three ids. Scrolling back
                // to 2 records nothing, because 2 is not above 3.
                if (position > mShowPosition) {
                    mShowIds.add(dataBean.getId());
                    mShowPosition = position;
                }
                // The GIF cover is used only when the bean has one and the app-wide flag allows
                // GIF covers. Otherwise the static cover is used.
                String url = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                    if (AppConfig.sUseCoverGif) {
                        url = dataBean.getCoverGif();
                    }
                }
                ImageLoadManager.getInstance().loadGameCover(1, LimitActivitiesFragmentV2.this, url, mGameImage);
                mGameName.setText(dataBean.getGameName());
                // The tag line packs whole comma-separated tags followed by "·" while the text
                // stays within 14 characters. For example, "ab,cde,fghij" gives "ab·cde·fghij·":
                // the lengths are 3, then 7, then 13. The trailing separator is then cut off.
                StringBuilder stringBuilder = new StringBuilder("");
                SpannableString content = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] tags = dataBean.getTags().split(",");
                        int showTagNum = 0;
                        if (tags.length > 0) {
                            for (int i = 0; i < tags.length; i++) {
                                // The check counts the tag plus its separator, and the first tag
                                // that does not fit stops the loop. Tags after it are dropped even
                                // if they are shorter.
                                if ((stringBuilder.length() + tags[i].length() + 1) <= 14) {
                                    stringBuilder.append(tags[i]);
                                    stringBuilder.append("·");
                                    showTagNum++;
                                } else {
                                    break;
                                }
                            }
                        }
                        if (stringBuilder.length() > 0) {
                            content = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                            int pos = 0;
                            // Each separator character is covered by a centred image span. For
                            // "ab·cde·fghij" the spans cover [2,3) and [6,7). The third range,
                            // [12,13), runs past the 12-character text, so setSpan throws and the
                            // inner catch ends the loop.
                            for (int i = 0; i < showTagNum; i++) {
                                try {
                                    CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                                    content.setSpan(imageSpan, pos + tags[i].length(), pos + tags[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    pos = pos + tags[i].length() + 1;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }

                    }
                } catch (Exception e) {

                }
                mGameDesc.setText(content);

                mPopularText.setText(CommonUtil.buildNum(dataBean.getPopularity()));
                // The end-of-list marker shows only on the last adapter position when the server
                // has reported no further pages.
                if (!mHasMore && position == (mAdapter.getItemCount() - 1)) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                // A click opens game detail. The callback receives the created fragment, sends a
                // game-flow-clk event and passes the same source string to GameDetailFragment.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                                dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap<String, String> eventMap = new HashMap<>();
                                        eventMap.put("itemId", dataBean.getId() + "");
                                        eventMap.put("itemType", "GAME");
                                        eventMap.put("scene", "game_gallery");
                                        eventMap.put("module", "0");
                                        eventMap.put("moduleIndex", "0");
                                        // The reported pos is adapter position plus one. Because
                                        // of the header, the first game (position 1) reports "2",
                                        // matching the exposure events.
                                        eventMap.put("pos", (position + 1) + "");

                                        LofterTracker.trackEventMap("game-flow-clk", eventMap);
                                        String source = LofterTracker.getGameSource("game_gallery", "0", 0, position + 1);
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) fragment).setTrackSource(source);
                                        }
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
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Adapter with one header row in front of the data. Any load-more row is handled in
     * onBindViewHolder.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MoreInfoBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 belongs to the header, so data index is position - 1. For example,
                // position 1 reads element 0.
                MoreInfoBean.DataBean.ListBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // 上拉加载
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // On every recycle the base fragment is handed the RecyclerView through viewRecycled.
            viewRecycled(mRecyclerView);
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types: 0 is the header, 1 is a game row, 2 is the load-more row. Any other type
            // falls back to a game row.
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.limit_activities_item_layout_v2, parent, false);
                    return new ItemViewHolder(view);
                case 0:
                    view = mInflater.inflate(R.layout.home_limit_activities_header_layout_v2, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.limit_activities_item_layout_v2, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public boolean hasHeader() {
            // Header presence follows mHadLoadData. Before the first response there is no header,
            // so no row is offset.
            return mHadLoadData;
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
        public void loadMore() {
            // Moves forward one page from the current offset. With mLimit 15, the requests go 0,
            // 15, 30 and so on. It runs every time the load-more row binds.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request, used by loadData for the first page and by loadMore for
        // each step.
        mLimit = 15;
        // Switches the status bar to dark icons for this page. onDestroy tears this down.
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


        // With a child show image, the image is loaded as is and the foreground overlay is hidden.
        // Otherwise the first game's cover is blurred with radius 5 under a visible overlay.
        if (!TextUtils.isEmpty(mGroupBean.getGameCollShowImagesChild())) {
            mTopForeBg.setVisibility(View.GONE);
            ImageLoadManager.getInstance().loadRealImg(getActivity(), mGroupBean.getGameCollShowImagesChild(), mTopBgImg);
        } else {
            HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean = mGroupBean.getGameList().get(0);
            ImageLoadManager.getInstance().loadImageGlideBlurry(getActivity(), gameListBean.getCover(), mTopBgImg, 5);
            mTopForeBg.setVisibility(View.VISIBLE);
        }

        // Sizes the placeholder view to the status bar height so that the header content sits
        // below the system bar.
        if (mStaBars != null && mStaBars.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStaBars.setLayoutParams(layoutParams);
        }
        // Scroll distance at which the top bar turns opaque: 128sp in pixels minus the status bar
        // and action bar heights. For example, 384 − 72 − 144 = 168px.
        final int threshold = CommonUtil.sp2px(getContext(), 128) - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height);
        // The listener does two jobs: it sends exposure events on scroll-state changes and toggles
        // bar opacity on each scroll step.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null) {
                    return;
                }
                if (mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                // Every state change, including the start of a drag, scans the visible range. New
                // beans are reported as soon as they are laid out.
                int firstVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItems = mLinearLayoutManager.findLastVisibleItemPosition();
                mStart = firstVisibleItems;
                mEnd = lastVisibleItems;
                // Sends one exposure event per bean the first time it is visible when scroll state
                // changes. mHasShowData makes scrolling back send nothing again. Here i is the
                // adapter position, i - 1 the data index after the header row, and pos is i + 1.
                for (int i = mStart; i <= mEnd; i++) {
                    // The i - 1 >= 0 check skips the header and NO_POSITION (-1), which the layout
                    // manager returns when nothing is laid out.
                    if (i - 1 < mAdapter.getData().size() && i - 1 >= 0) {
                        MoreInfoBean.DataBean.ListBean bean = mAdapter.getData().get(i - 1);
                        if (!mHasShowData.contains(bean)) {
                            mHasShowData.add(bean);
                            HashMap<String, String> eventMap = new HashMap<>();
                            eventMap.put("itemId", bean.getId() + "");
                            eventMap.put("itemType", "GAME");
                            eventMap.put("scene", "game_gallery");
                            eventMap.put("module", "0");
                            eventMap.put("moduleIndex", "0");
                            eventMap.put("pos", (i + 1) + "");
                            LofterTracker.trackEventMap("game-flow-exp", eventMap);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar is either fully shown or fully hidden. For example, with a threshold of
                // 168, summed deltas of 100 then 80 reach 180 and switch everything to alpha 1.
                // Scrolling back below 168 hides it again.
                if (mStaBars != null) {
                    mHadScrollY += dy;
                    if (mHadScrollY >= threshold) {
                        mStaBars.setAlpha(1f);
                        mHeaderLayoutBg.setAlpha(1f);
                        mTitle.setAlpha(1f);
                    } else {
                        mStaBars.setAlpha(0f);
                        mHeaderLayoutBg.setAlpha(0f);
                        mTitle.setAlpha(0f);
                    }
                }
            }
        });

        // Runs the same exposure scan once, 200ms after setup, so the first screen is reported
        // without any scrolling. If no data has arrived by then, the range check finds nothing.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItems = mLinearLayoutManager.findLastVisibleItemPosition();
                mStart = firstVisibleItems;
                mEnd = lastVisibleItems;
                for (int i = mStart; i <= mEnd; i++) {
                    if (i - 1 < mAdapter.getData().size() && i - 1 >= 0) {
                        MoreInfoBean.DataBean.ListBean bean = mAdapter.getData().get(i - 1);
                        if (!mHasShowData.contains(bean)) {
                            mHasShowData.add(bean);
                            HashMap<String, String> eventMap = new HashMap<>();
                            eventMap.put("itemId", bean.getId() + "");
                            eventMap.put("itemType", "GAME");
                            eventMap.put("scene", "game_gallery");
                            eventMap.put("module", "0");
                            eventMap.put("moduleIndex", "0");
                            eventMap.put("pos", (i + 1) + "");
                            LofterTracker.trackEventMap("game-flow-exp", eventMap);
                        }
                    }
                }
            }
        }, 200L);
    }

    @Override
    public void loadData() {
        // Any exception from clearing is swallowed, so the reload still goes ahead.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }

        // Flags are reset before the request. The first bind then triggers doGameShow, and the
        // header stays hidden until the response arrives.
        mFromFirstLoad = true;
        mHadLoadData = false;
        loadGameList(0, mLimit);
    }

    /**
     * Builds the URL and query for the category, then fetches one page asynchronously. Every
     * request sends offset and limit.
     */
    private void loadGameList(long offset, long limit) {
        String url;
        HashMap<String, String> args = new HashMap<>();
        args.put("offset", String.valueOf(offset));
        args.put("limit", String.valueOf(limit));
        // Category 4 asks for finished games, ordered by online time.
        if (mType == 4) {
            url = "http://api.example/avg-portal-api/game/isfinish";
            args.put("isFinish", String.valueOf(1));
            args.put("orderBy", String.valueOf("ONLINE_TIME"));
        } else if (mType == 3) {
            url = "http://api.example/avg-portal-api/game/recently";
        } else if (mType == 20) {
            url = "http://api.example/avg-portal-api/game/discount/game";
        } else if (mType == 7) {
            // Category 7 joins the group's tags with commas. For example, tags A and B give "A,B".
            // A group without tags sends no tags argument.
            if (mGroupBean != null && mGroupBean.getTags() != null) {
                for (HomeDataBeanV2.DataBean.GroupBean.TagBean tagBean : mGroupBean.getTags()) {
                    if (TextUtils.isEmpty(args.get("tags"))) {
                        args.put("tags", tagBean.getTag());
                    } else {
                        args.put("tags", args.get("tags") + "," + tagBean.getTag());
                    }
                }
            }
            if (mGroupBean != null) {
                if (mStatus == 6) {
                    args.put("status", String.valueOf(mStatus));
                }
                // Only order types 0 to 2 are sent, shifted up by one: 0 becomes 1 and 2 becomes
                // 3. Any other value omits the order argument.
                if (mGroupBean.getOrderType1() >= 0 && mGroupBean.getOrderType1() <= 2) {
                    args.put("order", String.valueOf(mGroupBean.getOrderType1() + 1));
                }
            }
            url = "http://api.example/avg-portal-api/tags/game";
        } else {
            // Default category: the recommend id and group id select the group in the path.
            url = "http://api.example/avg-portal-api/index/recommend/" + mRecommendId + "/group/" + mGroupId;
        }
        OkHttpManager.getInstance().getAsyn(url, args,
                new ResultCallback<MoreInfoBean>() {
                    @Override
                    public void onResponse(MoreInfoBean response) {
                        List<MoreInfoBean.DataBean.ListBean> dataList = new ArrayList<>();
                        // Set before dataArrived so the adapter reports a header when the new data
                        // is laid out.
                        mHadLoadData = true;
                        // The dedicated endpoints return games under gameList, and the group
                        // endpoint under list. Either way, a missing body still passes an empty
                        // list to dataArrived.
                        if (mType == 3 || mType == 4 || mType == 20 || mType == 7) {
                            if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                                mDetailNum = response.getData().getTotalSize();
                                dataList.addAll(response.getData().getGameList());
                                dataArrived(dataList);
                            } else {
                                dataArrived(dataList);
                            }
                        } else {
                            if (response != null && response.getData() != null && response.getData().getList() != null) {
                                mDetailNum = response.getData().getTotalSize();
                                dataList.addAll(response.getData().getList());
                                dataArrived(dataList);
                            } else {
                                dataArrived(dataList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown of the status bar setup from initRecyclerView. Any exception is ignored.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the visible games again every time the page resumes.
        doGameShow();
    }

    /**
     * Reports the ids visible right now through gameShow. Because mHadShowBeans is cleared first,
     * each call reports the whole visible range again, so a return to the page counts as a new
     * showing.
     */
    private void doGameShow() {
        if (mHadShowBeans == null || mLinearLayoutManager == null) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        mHadShowBeans.clear();

        mNeedShowBeans.clear();
        // Adapter positions are read here. getShowData converts them to data indices.
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        getShowData(mStart, mEnd);
        A13LogManager.getInstance().gameShow(mPageParamBean, mNeedShowBeans);
        mHadShowBeans.addAll(mNeedShowBeans);
        mNeedShowBeans.clear();
    }

    /**
     * Adds to mNeedShowBeans the id of every data bean in the adapter range start..end. For
     * example, positions 0..3 check indices -1..2. Index -1 (the header) is skipped, as are ids of
     * zero or less and ids already queued.
     */
    private void getShowData(int start, int end) {
        for (int i = start - 1; i <= end - 1; i++) {
            if (i < mAdapter.getData().size()) {
                MoreInfoBean.DataBean.ListBean bean = null;
                if (i >= 0) {
                    bean = mAdapter.getData().get(i);
                }
                if (bean != null) {
                    int id = bean.getId();
                    if (id > 0) {
                        if (mHadShowBeans != null && mNeedShowBeans != null) {
                            if (!mHadShowBeans.contains(id) && !mNeedShowBeans.contains(id)) {
                                mNeedShowBeans.add(id);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Page name, URL and detail type follow the same category mapping as loadGameList, with the
     * same fallback for unknown categories.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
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

    /**
     * Stored for the next request only. A page already loaded is not fetched again.
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }
}
