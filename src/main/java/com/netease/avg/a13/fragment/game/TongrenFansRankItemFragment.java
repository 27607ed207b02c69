/*
 * Shows one game's paged fan ranking in a list whose first six entries are drawn in a header
 * instead of as rows. loadData and the adapter's loadMore both go through loadGameFansList. It
 * keeps the whole first page in mListBeans for the header, then passes the rest to dataArrived.
 * dataArrived posts the adapter update to mHandler. Paging state is the base class's mOffset,
 * mLimit, mHasMore and mReloadData, plus mLoadingMore here. Each failed page request rolls mOffset
 * back. The header and the item holder both read mListBeans, and the header reuses ItemViewHolder
 * to draw ranks four to six.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.avg.a13.common.view.TongrenFansTitleView;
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

public class TongrenFansRankItemFragment extends BasePageRecyclerViewFragment<GameFansRankBean.DataBean.ListBean> {

    @BindView(R.id.reward_author)
    public TextView mRewardAuthor;

    @BindView(R.id.tab_layout_view)
    public View mTabView;

    @BindView(R.id.white_bg)
    public View mWhiteBg;

    @BindView(R.id.white_bg_open)
    public View mWhiteBgOpen;

    @BindView(R.id.empty_header_view)
    public ImageView mEmptyHeaderView;

    /**
     * Set only after a first page (mOffset 0) has been copied into mListBeans; hasHeader needs it,
     * so the header row appears only once that page has loaded.
     */
    private boolean mHadLoadedData;
    /**
     * Stops loadMore from starting a second request while one is running; both callbacks of
     * loadGameFansList clear it.
     */
    private boolean mLoadingMore;

    private int mGameId;
    private int mType;
    /**
     * Running total of vertical scroll deltas from onScrolled, used only to fade mTabView.
     */
    private int mScrollY;
    private int mMaxScrollY;
    /**
     * Holds the full first page, including the six header entries, and is replaced only when a
     * response arrives while mOffset is 0.
     */
    private List<GameFansRankBean.DataBean.ListBean> mListBeans = new ArrayList<>();

    /**
     * Hides the opening white cover after each request finishes, success or failure.
     */
    private void dismissOpenBg() {
        if (mHandler != null) {
            // A zero delay still queues the work behind messages already on the handler, and the
            // isAdded check skips it if the fragment has gone.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        if (mWhiteBgOpen != null) {
                            mWhiteBgOpen.setVisibility(View.GONE);
                        }
                    }
                }
            }, 0);
        }
    }

    /**
     * hasMoreId receives mOffset from loadGameFansList, so zero marks the first page.
     */
    @Override
    public void dataArrived(final long hasMoreId, final List<GameFansRankBean.DataBean.ListBean> dataChanged) {
        // The whole update runs later on mHandler, so the adapter is only changed from that
        // handler's thread.
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (dataChanged != null) {
                    // The first page lost up to six entries to the header, so the full-page test
                    // uses mLimit - 6. With mLimit 15, a full first page leaves 9 rows and paging
                    // continues; 12 entries leave 6 rows, fewer than 9, so paging stops.
                    if (hasMoreId == 0) {
                        if (dataChanged.size() < (mLimit - 6)) {
                            mHasMore = false;
                        }
                    } else {
                        // A later page is the last one once it returns fewer than mLimit entries,
                        // for example 10 of 15.
                        if (dataChanged.size() < mLimit) {
                            mHasMore = false;
                        }
                    }
                    // mReloadData is true only after loadData, so the old rows are cleared just
                    // once per reload and later pages are appended.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(dataChanged);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // An empty list shows the empty view even when the header has entries, for example
                // a first page of five entries that all went to the header.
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

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_fans_rank);
        setEmptyText("成为第一个上榜的人吧~");

        // The two white cover views and the loading container get the same top gradient
        // background.
        CommonUtil.setTopGradientBackground(mWhiteBg, getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mWhiteBgOpen, getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mLoadContainerView, getActivity(), 11, "#FFFFFF");

        // Converts the 172 sp fade distance to pixels. The tab reaches full opacity once the
        // summed scroll equals this value, and half opacity halfway there.
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 172);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With three or fewer entries the header uses the special layout and the tab is
                // never faded in.
                if (mListBeans == null || mListBeans.size() <= 3 || mTabView == null) {
                    return;
                }
                mScrollY += dy;
                mTabView.setAlpha((float) mScrollY / mMaxScrollY);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mRewardAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reward dialog for the current game id, with an empty string as its
                // third argument.
                RewardGameAuthorDialog rewardGameAuthorDialog = new RewardGameAuthorDialog(getActivity(), mGameId, "");
                rewardGameAuthorDialog.show();
            }
        });
    }

    /**
     * Resets paging so the next response replaces both the header data and the adapter rows.
     */
    @Override
    public void loadData() {
        mLimit = 15;
        mHadLoadedData = false;
        mHasMore = true;
        mReloadData = true;
        // Only the offset is 0 here; mOffset is left to the base class.
        loadGameFansList(0, mLimit);
    }

    /**
     * The game id and rank type are sent both in the request path and as query parameters,
     * together with offset and limit.
     */
    public void loadGameFansList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rankType", String.valueOf(mType));
        params.put("gameId", String.valueOf(mGameId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + mGameId + "/fans/ranking/" + mType, params,
                new ResultCallback<GameFansRankBean>() {
                    @Override
                    public void onFailure(String error) {
                        dismissOpenBg();
                        mLoadingMore = false;
                        // Only undoes the advance that loadMore made for this same offset. If
                        // mOffset went from 0 to 15 and the request for 15 fails, mOffset returns
                        // to 0, so the next loadMore asks for 15 again.
                        if (offset > 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GameFansRankBean response) {
                        dismissOpenBg();
                        mLoadingMore = false;

                        // A null response, data or list still calls dataArrived with an empty
                        // list, so loading views are dismissed and the empty check still runs.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            // This tests the shared mOffset, not the request's offset, so a
                            // response to a first-page request replaces mListBeans only while
                            // mOffset is still 0.
                            if (mOffset == 0) {
                                if (mListBeans != null) {
                                    mListBeans.clear();
                                    mListBeans.addAll(response.getData().getList());
                                    mHadLoadedData = true;
                                }
                            }
                            // The adapter gets a new list, so mListBeans keeps the header entries.
                            List<GameFansRankBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            if (offset == 0) {
                                // The first six entries are shown in the header
                                listBeans.addAll(response.getData().getList());
                                // Removes the head element once for each of the first six indices,
                                // that is min(size, 6) entries. A page of 4 leaves nothing for the
                                // adapter, and a page of 15 leaves entries 7 to 15.
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    if (i < 6) {
                                        listBeans.remove(0);
                                    }
                                }
                            } else {
                                listBeans.addAll(response.getData().getList());
                            }
                            // mOffset, not this request's offset, is passed, so the first-page
                            // threshold applies whenever mOffset is 0.
                            dataArrived(mOffset, listBeans);
                        } else {
                            dataArrived(mOffset, new ArrayList<GameFansRankBean.DataBean.ListBean>());
                        }
                    }
                });
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Rows depend on header and load-more flags; data items are bound at position - 1, which puts
     * them after the header row at position 0.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameFansRankBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // The header and load-more rows each add one row, and footers are never shown. Five
            // items with a header and more pages give 7 rows; with no more pages, 6.
            return hasHeader() && hasMore() ?
                    mAdapterData.size() + 2 : hasMore() ?
                    mAdapterData.size() + 1 : hasFooter() ?
                    mAdapterData.size() + 1 : hasHeader() ?
                    mAdapterData.size() + 1 : mAdapterData.size();
        }

        @Override
        public void loadMore() {
            // The load-more row can be bound again while its request is still running; this check
            // sends only one request at a time.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // mOffset moves ahead before the request, and onFailure moves it back on failure.
            mOffset = mOffset + mLimit;
            loadGameFansList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof ItemViewHolder) {
                GameFansRankBean.DataBean.ListBean item = null;
                // Guards against positions with no data item, so bindView may receive null and
                // then returns early.
                if (mAdapterData != null && mAdapterData.size() > position - 1) {
                    item = mAdapterData.get(position - 1);
                }
                ((ItemViewHolder) holder).bindView(item, position, 0);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header and 2 the load-more row; any other type is an ordinary
            // rank item.
            if (viewType == 0) {
                final View view = mInflater.inflate(R.layout.tongren_fans_rank_item_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                final View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                final View view = mInflater.inflate(R.layout.tongren_fans_rank_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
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
            // The header row exists only after a first page with at least one entry has been
            // stored.
            return mHadLoadedData && mListBeans != null && mListBeans.size() > 0;
        }
    }

    /**
     * Draws the top entries from mListBeans: a centred layout for up to three fans, otherwise a
     * podium of three plus rows for ranks four to six.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mNormalLayout;
        public LinearLayout mSpecialLayout;

        public HeaderViewHolder(View view) {
            super(view);

            mNormalLayout = (LinearLayout) view.findViewById(R.id.normal_layout);
            mSpecialLayout = (LinearLayout) view.findViewById(R.id.special_layout);
        }

        public void bindView() {
            try {
                // Any exception inside this try, such as a missing view id, ends header binding
                // without an error, leaving the rest of the header unbound.
                if (!isAdded() || mListBeans == null || mNormalLayout == null) {
                    return;
                }
                // With one to three entries only the special layout is used, and only the slots
                // that have a bean are made visible.
                if (mListBeans.size() <= 3) {
                    mWhiteBg.setVisibility(View.GONE);
                    mNormalLayout.setVisibility(View.GONE);
                    mSpecialLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mListBeans.size(); i++) {
                        if (i < 3) {
                            final GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                            if (bean == null) {
                                continue;
                            }
                            // Looks up the numbered view id by field name through reflection. The
                            // field is static, so the object passed to getInt is ignored.
                            int specialId = R.id.class.getDeclaredField("special_" + (i + 1)).getInt(R.drawable.class);
                            mSpecialLayout.findViewById(specialId).setVisibility(View.VISIBLE);

                            int specialIconId = R.id.class.getDeclaredField("special_icon_" + (i + 1)).getInt(R.drawable.class);
                            ImageView icon = (ImageView) mSpecialLayout.findViewById(specialIconId);
                            ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), bean.getAvatar(), icon);
                            icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    A13FragmentManager.getInstance().startPersonActivity(getContext(),
                                            new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                                }
                            });

                            int specialNameId = R.id.class.getDeclaredField("special_name_" + (i + 1)).getInt(R.drawable.class);
                            TextView name = mSpecialLayout.findViewById(specialNameId);
                            name.setText(bean.getUserName());

                            int specialTitleId = R.id.class.getDeclaredField("special_title_" + (i + 1)).getInt(R.drawable.class);
                            TongrenFansTitleView title = (TongrenFansTitleView) mSpecialLayout.findViewById(specialTitleId);
                            title.bindView(bean.getFanLevel(), bean.getFanTitle(), mXParentPageParamBean);
                            // The title view is bound and then hidden straight away.
                            title.setVisibility(View.GONE);

                            int specialFansNumId = R.id.class.getDeclaredField("special_fans_num_" + (i + 1)).getInt(R.drawable.class);
                            TextView fansNum = (TextView) mSpecialLayout.findViewById(specialFansNumId);
                            SpannableString spannableString = new SpannableString("星光值" + CommonUtil.buildNum(bean.getFanScore()));
                            // Colours only the first three characters, the label before the
                            // formatted score.
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C0BBFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            fansNum.setText(spannableString);
                        }
                    }
                } else {
                    mWhiteBg.setVisibility(View.GONE);
                    mNormalLayout.setVisibility(View.VISIBLE);
                    mSpecialLayout.setVisibility(View.GONE);
                    for (int i = 0; i < mListBeans.size(); i++) {
                        if (i < 3) {
                            final GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                            if (bean == null) {
                                continue;
                            }
                            int normalIconId = R.id.class.getDeclaredField("normal_icon_" + (i + 1)).getInt(R.drawable.class);
                            ImageView icon = (ImageView) mNormalLayout.findViewById(normalIconId);
                            ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), bean.getAvatar(), icon);
                            icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    A13FragmentManager.getInstance().startPersonActivity(getContext(),
                                            new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                                }
                            });

                            int normalNameId = R.id.class.getDeclaredField("normal_name_" + (i + 1)).getInt(R.drawable.class);
                            final TextView name = mNormalLayout.findViewById(normalNameId);
                            name.setText(bean.getUserName());

                            // Runs after layout so the name's Layout exists; until then getLayout
                            // is null and the text is kept as set.
                            name.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int ellipsizedIndex;
                                        if (name != null && name.getLayout() != null) {
                                            // getEllipsisCount(0) is how many characters the first
                                            // line hides. A 12-character name with 4 hidden
                                            // becomes its first 8 characters plus three dots.
                                            ellipsizedIndex = name.getLayout().getEllipsisCount(0);
                                        } else {
                                            ellipsizedIndex = 0;
                                        }
                                        if (ellipsizedIndex > 0) {
                                            if (bean != null && bean.getUserName() != null && bean.getUserName().length() > ellipsizedIndex) {
                                                name.setText(bean.getUserName().substring(0, (bean.getUserName().length() - ellipsizedIndex)) + "...");
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });

                            int normalTitleId = R.id.class.getDeclaredField("normal_title_" + (i + 1)).getInt(R.drawable.class);
                            TongrenFansTitleView title = (TongrenFansTitleView) mNormalLayout.findViewById(normalTitleId);
                            title.bindView(bean.getFanLevel(), bean.getFanTitle(), mXParentPageParamBean);
                            title.setVisibility(View.GONE);

                            int normalFansNumId = R.id.class.getDeclaredField("normal_fans_num_" + (i + 1)).getInt(R.drawable.class);
                            TextView fansNum = (TextView) mNormalLayout.findViewById(normalFansNumId);
                            fansNum.setText("星光值 " + CommonUtil.buildNum(bean.getFanScore()));
                        }
                    }
                    // Removes every child except the first, so rebinding does not stack a second
                    // set of rank four to six rows under the podium.
                    for (int i = mNormalLayout.getChildCount(); i > 1; i--) {
                        mNormalLayout.removeViewAt(i - 1);
                    }
                    if (mListBeans.size() > 3) {
                        // Indices 3 to 5 become ranks four to six; entries from index 6 on belong
                        // to the recycler list.
                        for (int i = 3; i < mListBeans.size(); i++) {
                            if (i < 6) {
                                final GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                                if (bean == null) {
                                    continue;
                                }
                                View itemView = mInflater.inflate(R.layout.tongren_fans_rank_item_layout, null, false);
                                ItemViewHolder mItemViewHolder = new ItemViewHolder(itemView);
                                // Type 1 makes ItemViewHolder treat i as an index into mListBeans,
                                // so the rank shown is i + 1.
                                mItemViewHolder.bindView(bean, i, 1);
                                View content = itemView.findViewById(R.id.content);
                                // Only the first added row, rank four, gets the top gradient; the
                                // rows below it get a flat white background.
                                if (i == 3) {
                                    CommonUtil.setTopGradientBackground(content, getActivity(), 11, "#FFFFFF");
                                } else {
                                    content.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                }
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The 9 sp side margins are converted to pixels before the row is
                                // added.
                                layoutParams.leftMargin = layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                                mNormalLayout.addView(itemView, layoutParams);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Binds one fan row for either the recycler list or the header's ranks four to six, chosen by
     * bindView's type argument.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mIcon;
        private TextView mName;
        private TongrenFansTitleView mTitle;
        private TextView mInfo;
        private TextView mFansNum;
        private TextView mRank;
        private View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mIcon = (UserIconView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTitle = (TongrenFansTitleView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mFansNum = (TextView) itemView.findViewById(R.id.fans_num);
            mRank = (TextView) itemView.findViewById(R.id.rank);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            CommonUtil.boldText(mRank);
        }

        /**
         * type 0: position is the adapter position, and the header sits at 0. Any other type:
         * position is an index into mListBeans.
         */
        public void bindView(final GameFansRankBean.DataBean.ListBean bean, int position, int type) {
            if (bean == null || mTitle == null || mAdapter == null || mListBeans == null) {
                return;
            }
            mIcon.bindView(bean.getAvatar(), bean.getAvatarAttachmentUrl(), bean.getVip());
            if (type == 0) {
                // Shows the bottom view on the last adapter row only, which is the load-more row
                // when more pages remain.
                if ((position) == (mAdapter.getItemCount() - 1)) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            } else {
                // In the header, the bottom view is shown on the row of the last stored entry.
                // With four or five entries it also gets 14 sp top and 124 sp bottom padding.
                if ((position) == (mListBeans.size() - 1)) {
                    mListBottom.setVisibility(View.VISIBLE);
                    if (mListBeans.size() == 4 || mListBeans.size() == 5) {
                        mListBottom.setPadding(0, CommonUtil.sp2px(getActivity(), 14), 0, CommonUtil.sp2px(getActivity(), 124));
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }

            if (type == 0) {
                // Adapter position 1 holds the seventh fan, so the rank is position + 6. Position
                // 1 shows 7, position 3 shows 9.
                mRank.setText(String.valueOf(position + 1 + 5));
                // For ranks up to nine, a visible bottom view becomes INVISIBLE, keeping its space
                // but drawing nothing. For example, a list ending at position 2 (rank 8) hides it
                // this way.
                if (mListBottom.getVisibility() == View.VISIBLE && (position + 1 + 5) <= 9) {
                    mListBottom.setVisibility(View.INVISIBLE);
                }
            } else {
                mRank.setText(String.valueOf(position + 1));
                // In the header this applies to every rank from four to six, since all are nine or
                // less.
                if (mListBottom.getVisibility() == View.VISIBLE && (position + 1) <= 9) {
                    mListBottom.setVisibility(View.INVISIBLE);
                }
            }

            // The info line is hidden when the entry has no title text.
            if (TextUtils.isEmpty(bean.getTitle())) {
                mInfo.setVisibility(View.GONE);
            } else {
                mInfo.setVisibility(View.VISIBLE);
                mInfo.setText(bean.getTitle());
            }
            mTitle.bindView(bean.getFanLevel(), bean.getFanTitle(), mXParentPageParamBean);
            SpannableString spannableString = new SpannableString("星光值 " + CommonUtil.buildNum(bean.getFanScore()));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A6A4FF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFansNum.setText(spannableString);
            mName.setText(bean.getUserName());

            // Same trimming as the header names: it waits for layout, then replaces the ellipsized
            // text with a prefix ending in three dots.
            mName.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int ellipsizedIndex;
                        if (mName != null && mName.getLayout() != null) {
                            ellipsizedIndex = mName.getLayout().getEllipsisCount(0);
                        } else {
                            ellipsizedIndex = 0;
                        }
                        if (ellipsizedIndex > 0) {
                            if (bean != null && bean.getUserName() != null && bean.getUserName().length() > ellipsizedIndex) {
                                mName.setText(bean.getUserName().substring(0, (bean.getUserName().length() - ellipsizedIndex)) + "...");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Tapping anywhere on the row opens that user's profile page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                }
            });
        }
    }

    /**
     * The fragment is configured through constructor fields, not arguments. The no-argument
     * constructor leaves gameId and type at 0 unless they are restored from saved state.
     */
    @SuppressLint("ValidFragment")
    public TongrenFansRankItemFragment(int gameId, int type) {
        mType = type;
        mGameId = gameId;
    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankItemFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values take priority; if a key is missing, the value from the constructor is
            // kept.
            mGameId = savedInstanceState.getInt("gameId", mGameId);
            mType = savedInstanceState.getInt("type", mType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("gameId", mGameId);
        outState.putInt("type", mType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tongren_fragment_no_header_fans_rank_layout, container, false);
    }

    /**
     * Overrides the two-argument form that dataArrived calls for an empty list.
     */
    @Override
    public void showEmptyView(boolean emptyShow, int emptyCode) {
        super.showEmptyView(emptyShow, emptyCode);
        // The base shows the empty view from mHandler, so the header follows it there.
        if (mHandler != null) {
            mHandler.post(() -> showEmptyHeader(emptyShow));
        }
    }

    /**
     * Both branches keep the view hidden; emptyShow only decides whether the background drawable
     * is set or released.
     */
    private void showEmptyHeader(boolean emptyShow) {
        try {
            if (emptyShow) {
                mEmptyHeaderView.setVisibility(View.GONE);
                mEmptyHeaderView.setImageResource(R.drawable.tongren_fans_bg);
            } else {
                mEmptyHeaderView.setVisibility(View.GONE);
                mEmptyHeaderView.setImageDrawable(null);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }
}
