/*
 * Shows one game's fan ranking of a given type as a paged list, with the first six entries of the
 * first page drawn in a header and the rest as list rows. loadData resets paging and requests
 * offset 0, and loadMore requests later pages; both go through loadGameFansList, whose callback
 * hands rows to dataArrived for the adapter. The first page is also cached in mListBeans; once
 * cached, hasHeader turns true and the header view holder builds its rows from that cache. The
 * adapter binding its load-more row is what triggers the next page, and mLoadingMore stops a
 * second request while one is pending.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameFansRankBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialog;
import com.netease.avg.a13.common.view.FansTitleView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansRankItemFragment extends BasePageRecyclerViewFragment<GameFansRankBean.DataBean.ListBean> {
    @BindView(R.id.tab_layout_view)
    public View mTabView;
    @BindView(R.id.white_bg)
    public View mWhiteBg;
    @BindView(R.id.white_bg_open)
    public View mWhiteBgOpen;
    @BindView(R.id.open_header)
    public View mOpenHeader;
    @BindView(R.id.empty_header_view)
    public ImageView mEmptyHeaderView;
    @BindView(R.id.scroll_white_bg)
    public View mScrollWhiteBg;
    @BindView(R.id.reward_author)
    public TextView mRewardAuthor;

    /**
     * Holds the whole first page as returned by the server, including the six rows that are drawn
     * only in the header; it is filled only when a response arrives while mOffset is 0.
     */
    private List<GameFansRankBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Ranking type, sent both in the request path and as the rankType parameter.
     */
    private int mType;
    /**
     * Game id, used in the request path and parameters, the reward dialog and fan title binding.
     */
    private int mGameId;
    private int mScrollY;
    private int mMaxScrollY;

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * This constructor leaves the game id and type at 0 unless they are restored from saved state.
     */
    @SuppressLint("ValidFragment")
    public FansRankItemFragment() {
    }

    @SuppressLint("ValidFragment")
    public FansRankItemFragment(int gameId, int type) {
        this.mType = type;
        this.mGameId = gameId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values take priority; if a key is missing, the value set by the constructor is
            // kept as the default.
            mGameId = savedInstanceState.getInt("gameId", mGameId);
            mType = savedInstanceState.getInt("type", mType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads back, so the id and type survive re-creation
        // through the no-argument constructor.
        outState.putInt("gameId", mGameId);
        outState.putInt("type", mType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_header_fans_rank_layout,
                container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }


    @Override
    public void initRecyclerView() {
        // The adapter and layout manager are stored in base fields, which the base class and the
        // view holders here read later.
        mAdapter = new FansRankItemFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        WrapContentLinearLayoutManager layoutManager =
                (WrapContentLinearLayoutManager) mLinearLayoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_fans_rank);
        setEmptyText("成为第一个上榜的人吧~");
        CommonUtil.setTopGradientBackground(mWhiteBg,
                getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mWhiteBgOpen,
                getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mLoadContainerView,
                getActivity(), 11, "#FFFFFF");

        // 172 sp converted to pixels for the current display.
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 172);
        mScrollWhiteBg.setVisibility(View.VISIBLE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Opens the reward dialog for this fragment's game id each time it is clicked.
        mRewardAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RewardGameAuthorDialog(getActivity(), mGameId, "").show();
            }
        });
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Becomes true only when a first-page response with a list arrives, and it gates hasHeader;
     * loadData clears it so a reload hides the header until fresh data comes in.
     */
    private boolean mHadLoadedData;
    /**
     * Set by loadMore and cleared in both callbacks, so only one page request is pending from the
     * load-more row at a time.
     */
    private boolean mLoadingMore;

    @Override
    public void loadData() {
        // Page size is 15; the first page gives six of these rows to the header, so only nine
        // reach the list from it.
        mLimit = 15;
        mHadLoadedData = false;
        mHasMore = true;
        // Makes the next dataArrived clear the adapter before adding rows, so a reload replaces
        // the old list instead of appending to it.
        mReloadData = true;
        loadGameFansList(0, 15);
    }

    /**
     * The offset and limit are the values captured by the callbacks; the callbacks compare them
     * with the shared mOffset to tell which page the reply belongs to.
     */
    public void loadGameFansList(long offset, long limit) {
        Map<String, String> params = new HashMap<>();
        params.put("rankType", String.valueOf(mType));
        params.put("gameId", String.valueOf(mGameId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        // The game id and type go into the path and also into the query parameters built above.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId
                        + "/fans/ranking/" + mType, params,
                new ResultCallback<GameFansRankBean>(){
                    @Override
                    public void onFailure(String result) {
                        // Both outcomes drop the opening white overlay, so it never stays up after
                        // the first reply, good or bad.
                        dismissOpenBg();
                        mLoadingMore = false;
                        // Undoes the advance made by loadMore, but only if no other request has
                        // moved the offset since. For example, loadMore moves mOffset from 15 to
                        // 30, the request for 30 fails, and mOffset goes back to 15 so the next
                        // load-more asks for 30 again.
                        if (offset > 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GameFansRankBean response) {
                        dismissOpenBg();
                        mLoadingMore = false;
                        if (response != null && response.getData() != null
                                && response.getData().getList() != null) {
                            // Only a reply that arrives while paging is at the start refills the
                            // header cache, so later pages never change the header.
                            if (mOffset == 0 && mListBeans != null) {
                                mListBeans.clear();
                                mListBeans.addAll(response.getData().getList());
                                mHadLoadedData = true;
                            }
                            List<GameFansRankBean.DataBean.ListBean> listBeans =
                                    new ArrayList<>();
                            if (offset == 0) {
                                // the first six entries are shown in the header
                                listBeans.addAll(response.getData().getList());
                                // Removes at most six items from the front. For example, a first
                                // page of 15 leaves 9 rows for the list, and a first page of 4
                                // leaves none because all four go to the header.
                                for (int i = 0;
                                     i < response.getData().getList().size() && i < 6; i++) {
                                    listBeans.remove(0);
                                }
                            } else {
                                listBeans.addAll(response.getData().getList());
                            }
                            dataArrived(mOffset, listBeans);
                        } else {
                            // A missing or malformed body is treated as an empty page, so
                            // dataArrived still ends paging and can show the empty view.
                            dataArrived(mOffset, new ArrayList<GameFansRankBean.DataBean.ListBean>());
                        }
                    }
                }
        );
    }

    @Override
    public void dataArrived(long offset, final List<GameFansRankBean.DataBean.ListBean> data) {
        // All view updates go into one runnable posted to mHandler, so they run in order on the
        // handler's thread after the network callback returns.
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (offset == 0) {
                        // The first page is measured against mLimit - 6 because six of its rows
                        // went to the header. With a limit of 15, a first page of 12 leaves 6 list
                        // rows, 6 < 9, so paging stops.
                        if (data.size() < mLimit - 6) {
                            mHasMore = false;
                        }
                    } else {
                        // Later pages are full pages of mLimit; fewer than that marks the end of
                        // the ranking.
                        if (data.size() < mLimit) {
                            mHasMore = false;
                        }
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // The count includes the header and load-more rows, so the empty view appears only
                // when no header, rows or pending page are left.
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    private void dismissOpenBg() {
        if (mHandler != null) {
            // Posted with no delay so it runs after the current message; isAdded and isDetached
            // are checked first because the fragment may be gone by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mWhiteBgOpen != null) {
                        mWhiteBgOpen.setVisibility(View.GONE);
                        mOpenHeader.setVisibility(View.GONE);
                    }
                }
            }, 0);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public class Adapter extends BasePageRecyclerViewAdapter<GameFansRankBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    holder = new FansRankItemFragment.LoadMoreViewHolder(view);
                    break;
                case 0:
                    View view1 = mInflater.inflate(R.layout.fans_rank_item_header_layout,
                            parent, false);
                    holder = new FansRankItemFragment.HeaderViewHolder(view1);
                    break;
                default:
                    View view2 = mInflater.inflate(R.layout.fans_rank_item_layout,
                            parent, false);
                    holder = new FansRankItemFragment.ItemViewHolder(view2);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // Adds one slot each for the header and the load-more row. For example, with 9 rows, a
            // header and more to load, the count is 11; hasFooter is always false here, so its
            // branch never adds a slot.
            if (hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            }
            if (hasMore()) {
                return mAdapterData.size() + 1;
            }
            if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof FansRankItemFragment.HeaderViewHolder) {
                ((FansRankItemFragment.HeaderViewHolder) holder).bindView();
            } else if (holder instanceof FansRankItemFragment.ItemViewHolder) {
                GameFansRankBean.DataBean.ListBean bean = null;
                // Position 0 is the header, so adapter data starts at position 1. An out-of-range
                // position gives a null bean, and ItemViewHolder.bindView returns at once for
                // null.
                if (mAdapterData != null && position > 0 && mAdapterData.size() > position - 1) {
                    bean = mAdapterData.get(position - 1);
                }
                ((FansRankItemFragment.ItemViewHolder) holder).bindView(bean, position, 0);
            } else if(holder instanceof FansRankItemFragment.LoadMoreViewHolder) {
                // Binding the load-more row is the paging trigger, so scrolling it into view
                // fetches the next page.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset is advanced before the request is sent; onFailure rolls it back if the
            // request fails.
            mOffset = mOffset + mLimit;
            loadGameFansList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // The header exists only after a first page with at least one entry has been cached.
            return mHadLoadedData && mListBeans != null && mListBeans.size() > 0;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mNormalLayout;
        public LinearLayout mSpecialLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mNormalLayout = (LinearLayout) itemView.findViewById(R.id.normal_layout);
            mSpecialLayout = (LinearLayout) itemView.findViewById(R.id.special_layout);
        }

        public void bindView() {
            try{
                // Returns at once when the fragment is not attached or the cache or layout is
                // missing, so no rows are built then.
                if (!isAdded() || mListBeans == null || mNormalLayout == null) {
                    return;
                }
                mWhiteBg.setVisibility(View.VISIBLE);
                mNormalLayout.setVisibility(View.VISIBLE);
                mSpecialLayout.setVisibility(View.GONE);
                // Removes every child except the first, so repeated binds do not stack up
                // duplicate rows.
                int childCount = mNormalLayout.getChildCount();
                while (childCount > 1) {
                    mNormalLayout.removeViewAt(childCount - 1);
                    childCount -= 1;
                }
                // Draws at most the first six cached entries, matching the six removed from the
                // list in onResponse.
                for (int i = 0; i < mListBeans.size() && i < 6; i++) {
                    GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                    if (bean != null) {
                        View itemView = mInflater.inflate(R.layout.fans_rank_item_layout, null, false);
                        ItemViewHolder holder = new ItemViewHolder(itemView);
                        // Type 1 marks a header row, so position is the index in mListBeans and
                        // the top three get medal images.
                        holder.bindView(bean, i, 1);
                        itemView.findViewById(R.id.content).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Each header row fills the width, with 9 sp side margins converted to
                        // pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = params.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        mNormalLayout.addView(itemView, params);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mIcon;
        private TextView mName;
        private FansTitleView mTitle;
        private TextView mInfo;
        private TextView mFansNum;
        private TextView mRank;
        private ImageView mRankImg;
        private View mListBottom;
        private ImageView mBubbleTopMask;

        public RelativeLayout mBubbleLayoutLong;
        public ImageView mBubbleAvatar;
        public ImageView mBubbleBg;
        public TextView mBubbleName;
        public RelativeLayout mBubbleLayoutShort;
        public ImageView mBubbleAvatarShort;
        public ImageView mBubbleBgShort;
        public TextView mBubbleNameShort;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mIcon = (UserIconView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTitle = (FansTitleView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mFansNum = (TextView) itemView.findViewById(R.id.fans_num);
            mRank = (TextView) itemView.findViewById(R.id.rank);
            mRankImg = (ImageView) itemView.findViewById(R.id.rank_img);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mBubbleTopMask = (ImageView) itemView.findViewById(R.id.bubble_top_mask);

            mBubbleLayoutLong = (RelativeLayout) itemView.findViewById(R.id.role_bubble_layout_long);
            mBubbleAvatar = (ImageView) itemView.findViewById(R.id.role_avatar);
            mBubbleBg = (ImageView) itemView.findViewById(R.id.role_bg);
            mBubbleName = (TextView) itemView.findViewById(R.id.role_name);
            mBubbleLayoutShort = (RelativeLayout) itemView.findViewById(R.id.role_bubble_layout_short);
            mBubbleAvatarShort = (ImageView) itemView.findViewById(R.id.role_avatar_short);
            mBubbleBgShort = (ImageView) itemView.findViewById(R.id.role_bg_short);
            mBubbleNameShort = (TextView) itemView.findViewById(R.id.role_name_short);


            CommonUtil.boldText(mRank);
        }

        /**
         * type 0 is a list row, where position is the adapter position; type 1 is a header row,
         * where position is the index in mListBeans. Rank text and the bottom spacer follow these
         * two meanings.
         */
        public void bindView(final GameFansRankBean.DataBean.ListBean dataBean,
                            int position, int type) {
            // Returns without binding when the bean, the title view, the adapter or the cache is
            // missing, so a null bean from onBindViewHolder leaves the row as it was.
            if (dataBean == null || mTitle == null
                    || mAdapter == null || mListBeans == null) {
                return;
            }
            mIcon.bindView(dataBean.getAvatar(),
                    dataBean.getAvatarAttachmentUrl(),
                    dataBean.getVip());
            // The top mask is shown whenever an app-wear config exists, even if its top image is
            // empty, in which case no image is loaded into it.
            if (dataBean.getRoleGuardBubble() != null
                    && dataBean.getRoleGuardBubble().getConfig() != null
                    && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                GameFansRankBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                if (!TextUtils.isEmpty(appWear.getTop())) {
                    ImageLoadManager.getInstance().loadRealImg(getActivity(), appWear.getTop(), mBubbleTopMask);
                }
                mBubbleTopMask.setVisibility(View.VISIBLE);
            } else {
                mBubbleTopMask.setVisibility(View.GONE);
            }
            // Positions 0 to 2 get medal images only in header rows; list rows at those adapter
            // positions still show a text rank.
            if (position > 2) {
                mRankImg.setVisibility(View.INVISIBLE);
                mRank.setVisibility(View.VISIBLE);
            } else {
                if (type == 1) {
                    mRankImg.setVisibility(View.VISIBLE);
                    mRank.setVisibility(View.INVISIBLE);
                    switch(position) {
                        case 0:
                            mRankImg.setImageResource(R.drawable.fans_rank_top1_icon);
                            break;
                        case 1:
                            mRankImg.setImageResource(R.drawable.fans_rank_top2_icon);
                            break;
                        case 2:
                            mRankImg.setImageResource(R.drawable.fans_rank_top3_icon);
                            break;
                    }
                } else {
                    mRankImg.setVisibility(View.INVISIBLE);
                    mRank.setVisibility(View.VISIBLE);
                }
            }
            if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
                ImageLoadManager.getInstance().loadRealImg(getActivity(), dataBean.getRoleGuardBubble()
                        .getRole().getPainting(), mBubbleAvatar);
                ImageLoadManager.getInstance().loadRealImg(getActivity(), dataBean.getRoleGuardBubble()
                        .getRole().getPainting(), mBubbleAvatarShort);
                mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
                mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
                // Role names longer than two characters use the long bubble, others the short one.
                // For example, a three-character name shows the long layout.
                if (dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                    mBubbleLayoutLong.setVisibility(View.VISIBLE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                } else {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.VISIBLE);
                }

                // Guard types other than 1 and 2 hide both bubbles, overriding the choice just
                // made.
                if (dataBean.getRoleGuardBubble().getGuardType() != 2 && dataBean.getRoleGuardBubble().getGuardType() != 1) {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                }
                if (dataBean.getRoleGuardBubble().getConfig() != null
                        && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                    GameFansRankBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                    if (!TextUtils.isEmpty(appWear.getDecorationLong())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, FansRankItemFragment.this,
                                appWear.getDecorationLong(), mBubbleBg);
                    }
                    if (!TextUtils.isEmpty(appWear.getDecorationShort())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, FansRankItemFragment.this,
                                appWear.getDecorationShort(), mBubbleBgShort);
                    }
                    if (!TextUtils.isEmpty(appWear.getColor())) {
                        // The config colour is stored without a leading '#', so it is added before
                        // parsing.
                        mBubbleName.setTextColor(Color.parseColor("#" + appWear.getColor()));
                        mBubbleNameShort.setTextColor(Color.parseColor("#" + appWear.getColor()));
                    }
                }

                View.OnClickListener bubbleClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getRoleGuardBubble() != null
                                && dataBean.getRoleGuardBubble().getRole() != null) {
                            // Builds the bubble page address from the role's game id and the
                            // URI-encoded game name, then opens it through CommonUtil.openUrl.
                            String bubbleUrl = "http://portal.example/cp/guardRole/bubbleSelectPage" +
                                    "?gameId=" + dataBean.getRoleGuardBubble().getRole().getGameId()
                                    + "&gameName=" + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) + "&tab=4&a13htb=1";
                            CommonUtil.openUrl(getActivity(), bubbleUrl, mPageParamBean);
                        }
                    }
                };
                mBubbleLayoutLong.setOnClickListener(bubbleClickListener);
                mBubbleLayoutShort.setOnClickListener(bubbleClickListener);
            } else {
                mBubbleLayoutLong.setVisibility(View.GONE);
                mBubbleLayoutShort.setVisibility(View.GONE);
            }

            if (type == 0) {
                // For list rows the spacer is shown only at the adapter's last position, which
                // counts the header and load-more slots.
                if (position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            } else {
                // mListBeans holds the whole first page while the header shows only six rows, so
                // this matches a header row only when the cached page has six or fewer entries.
                if (position == mListBeans.size() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    // With four or five cached entries, the last header row gets 14 sp of top
                    // padding and 124 sp of bottom padding.
                    if (mListBeans.size() == 4 || mListBeans.size() == 5) {
                        mListBottom.setPadding(0, CommonUtil.sp2px(getActivity(), 14),
                                0, CommonUtil.sp2px(getActivity(), 124));
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }

            if (type == 0) {
                // Header ranks 1 to 6 come first and list data starts at adapter position 1, so
                // position + 6 gives the rank; position 1 shows rank 7.
                mRank.setText(String.valueOf(position + 6));
                // For ranks up to 9 a visible spacer becomes INVISIBLE, so it keeps its space but
                // draws nothing.
                if (mListBottom.getVisibility() == View.VISIBLE && position + 6 <= 9) {
                    mListBottom.setVisibility(View.INVISIBLE);
                }
            } else {
                // Header rows are zero-based, so index 0 is rank 1.
                mRank.setText(String.valueOf(position + 1));
                if (mListBottom.getVisibility() == View.VISIBLE && position + 1 <= 9) {
                    mListBottom.setVisibility(View.INVISIBLE);
                }
            }
            if (TextUtils.isEmpty(dataBean.getTitle())) {
                mInfo.setVisibility(View.GONE);
            } else {
                mInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                    String title = dataBean.getTitle();
                    // Titles longer than ten characters are cut to nine plus "..."; a 12-character
                    // title becomes its first 9 characters and "...".
                    if (title.length() > 10) {
                        title = title.substring(0, 9) + "...";
                    }
                    mInfo.setText(title);
                }
            }

            mTitle.bindView(dataBean.getFanLevel(), dataBean.getFanTitle(),
                    mXParentPageParamBean, mGameId);
            mFansNum.setText(CommonUtil.buildNum(dataBean.getFanScore()));

            if (!TextUtils.isEmpty(dataBean.getUserName())) {
                String name = dataBean.getUserName();
                // Names longer than eight characters are cut to seven plus "..."; an empty name
                // leaves the previous text in place.
                if (name.length() > 8) {
                    name = name.substring(0, 7) + "...";
                }
                mName.setText(name);
            }
            mName.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int ellipsisCount = 0;
                        if (mName != null && mName.getLayout() != null) {
                            ellipsisCount = mName.getLayout().getEllipsisCount(0);
                        }
                        if (ellipsisCount > 0 && dataBean != null
                                && dataBean.getUserName() != null) {
                            // Rebuilds the text from the full user name, not the cut one. For
                            // example, a 12-character name with 3 ellipsized characters becomes
                            // its first 9 characters plus "...".
                            if (dataBean.getUserName().length() > ellipsisCount) {
                                mName.setText(dataBean.getUserName()
                                        .substring(0, dataBean.getUserName().length()  - ellipsisCount) + "...");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Tapping the row opens the profile page for the bean's id.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getContext(),
                            new PersonInfoFragment(dataBean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                }
            });
        }
    }

    @Override
    public void showEmptyView(boolean bShowImg, int type) {
        super.showEmptyView(bShowImg, type);
        // The base shows the empty view from mHandler, so the header follows it there.
        if (mHandler != null) {
            mHandler.post(() -> showEmptyHeader(bShowImg));
        }
    }

    /**
     * Shows the header background image while the ranking is empty and clears the drawable
     * otherwise.
     */
    private void showEmptyHeader(boolean bShowImg) {
        try {
            if (bShowImg) {
                mEmptyHeaderView.setVisibility(View.VISIBLE);
                mEmptyHeaderView.setImageResource(R.drawable.fans_rank_header_bg);
            } else {
                mEmptyHeaderView.setVisibility(View.GONE);
                mEmptyHeaderView.setImageDrawable(null);
            }
        } catch (Exception e) {
        }
    }
}
