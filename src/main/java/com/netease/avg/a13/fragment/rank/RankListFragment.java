/*
 * Shows one ranking of games, chosen by rankType, as a paged list of 15 rows per request. loadData
 * fetches the first page and the next publish time. Binding the load-more row moves mOffset
 * forward and fetches more, and a failed request rolls mOffset back. First pages are cached in the
 * database per rankType. That cache fills the list when there is no network at view creation, or
 * when a load fails while nothing is shown. A scroll listener reports newly visible game ids and
 * tracks the highest reported row in lastExposedPosition.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.Api;
import com.netease.avg.a13.net.ResponseCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankListFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.no_net_layout)
    View mNoNetLayout;

    /**
     * Created in onViewCreated. loadDataFail and the first-page response both go through it, so
     * they rely on the view having been created.
     */
    private RankDaoUtils rankDao;

    /**
     * Highest adapter index already reported as shown. A value of 0 also means nothing has been
     * reported yet, which lets onScrolled and reportExposure send the first batch.
     */
    private int lastExposedPosition = 0;
    /**
     * Sent as the request's type parameter and used as the cache key; the no-argument constructor
     * leaves it 0.
     */
    private int rankType;

    /**
     * Kept so that onDestroyView can remove these runnables from mHandler while they are still
     * pending.
     */
    private Runnable refreshRunnable;
    private Runnable updateTimeRunnable;
    private LinearLayoutManager mLayoutManager;
    private int mPageType;

    @Override
    public String setClassName() {
        return "page_rank";
    }

    @SuppressLint("ValidFragment")
    public RankListFragment() {
    }

    /**
     * Sets mPageType to 1000. The two-argument constructor sets 10 and does not read its String
     * argument.
     */
    @SuppressLint("ValidFragment")
    public RankListFragment(int rankType) {
        this.rankType = rankType;
        mPageType = 1000;
    }

    @SuppressLint("ValidFragment")
    public RankListFragment(String type, int rankType) {
        this.rankType = rankType;
        mPageType = 10;
    }

    @Override
    public void initRecyclerView() {
        mLimit = 15;
        // Gives the status bar placeholder the device's status bar height when the layout has one.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        mAdapter = new RankAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clamps to the last data index so positions past the data are not reported,
                    // e.g. last visible 15 with 15 rows gives 14.
                    int lastVisibleItem = Math.min(mLayoutManager.findLastVisibleItemPosition(),
                            mAdapter.getDataSize() - 1);
                    // 上报新滑入可见区域的游戏
                    if (lastExposedPosition < lastVisibleItem) {
                        List<Integer> exposureList = new ArrayList<>();
                        // With lastExposedPosition 5 and lastVisibleItem 9, this reports the ids
                        // of rows 6 through 9 and then stores 9, so each row is reported once
                        // while scrolling down.
                        for (int i = lastExposedPosition + 1; i <= lastVisibleItem; i++) {
                            if (mAdapter.getDataSize() > lastVisibleItem) {
                                exposureList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().gameShow("page_rank", exposureList);
                        lastExposedPosition = lastVisibleItem;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // The first report runs only while nothing has been reported and the main tab
                // index is 2, and it covers rows 0 through the last visible one. lastVisibleItem
                // is not clamped here; when it lies past the data, the size check adds no ids and
                // an empty list is still reported.
                if (lastExposedPosition == 0 && MainFragment.mCurrentTabIndex == 2) {
                    List<Integer> exposureList = new ArrayList<>();
                    for (int i = lastExposedPosition; i <= lastVisibleItem; i++) {
                        if (mAdapter.getDataSize() > lastVisibleItem) {
                            exposureList.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().gameShow("page_rank", exposureList);
                    lastExposedPosition = lastVisibleItem;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the same first exposure batch as onScrolled without waiting for a scroll. It does
     * nothing before initRecyclerView has set mLayoutManager.
     */
    public void reportExposure() {
        if (mLayoutManager != null) {
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            // 首次展示时上报当前可见的游戏
            if (lastExposedPosition == 0 && MainFragment.mCurrentTabIndex == 2) {
                List<Integer> exposureList = new ArrayList<>();
                for (int i = lastExposedPosition; i <= lastVisibleItem; i++) {
                    if (mAdapter.getDataSize() > lastVisibleItem) {
                        exposureList.add(mAdapter.getData().get(i).getId());
                    }
                }
                A13LogManager.getInstance().gameShow("page_rank", exposureList);
                lastExposedPosition = lastVisibleItem;
            }
        }
    }

    @Override
    public void loadData() {
        // Starts at offset 0 with 15 rows. The publish-time request runs independently and only
        // updates the refresh-time label.
        loadRankList(1, 0L, mLimit);
        loadPublishTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_excellent_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Hands the layout's GaltaRioLayout to the base class as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rankDao = new RankDaoUtils(getContext());
        // With no network, the cached first page for this rankType is shown at once. A missing row
        // or a null cache leaves the list as it is.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            RankBean rankBean = rankDao.queryOne(rankType);
            if (rankBean != null) {
                RankListBean cacheData = rankBean.getData();
                if (cacheData != null) {
                    loadDataSuccess(cacheData.getData());
                }
            }
        }
        // Tapping the empty view hides it, shows the loading view and reloads from the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView();
                refreshData();
            }
        });
    }

    // The rows of one page: the first page (mOffset 0) replaces the list and a short page ends
    // paging.
    private void loadDataSuccess(List<RankListBean.DataBean> list) {
        dataArrived(mOffset, list);
    }

    private void refreshData() {
        reLoadData();
    }

    private void showContentView() {
        dismissLoadingView();
        showEmptyView(false);
    }

    @Override
    public void loadDataFail() {
        // When rows are already shown, as after a failed later page, they are kept and only the
        // loading and empty views are cleared.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            // 判断是否有缓存,如果有缓存显示缓存内容，没有缓存交给父类处理
            RankBean rankBean = rankDao.queryOne(rankType);
            RankListBean responseBean = null;
            if (rankBean != null) {
                responseBean = rankBean.getData();
            }
            // The cache is used only if it holds at least one row; otherwise the base loadDataFail
            // handles the failure.
            if (responseBean != null && responseBean.getData() != null && responseBean.getData().size() > 0) {
                loadDataSuccess(responseBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    private void loadRankList(int type, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(rankType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        Api.getInstance().request("http://games.example/portal-api/game/ranking", params, new ResponseCallback<RankListBean>() {
            @Override
            public void onResponse(RankListBean result) {
                onRankListLoaded(result);
            }

            @Override
            public void onFailure(String message) {
                // Rolls back only if this request's offset is still current. For example, a failed
                // request for 15 while mOffset is 15 returns mOffset to 0; a failed first page
                // leaves mOffset alone.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                // Every failure, first page or later, goes through loadDataFail, which may fall
                // back to the cache.
                loadDataFail();
            }


            public void onRankListLoaded(RankListBean bean) {
                // A null bean or null data list is ignored: nothing is cached, and neither success
                // nor failure handling runs.
                if (bean != null && bean.getData() != null) {
                    List<RankListBean.DataBean> dataList = new ArrayList<>();
                    for (RankListBean.DataBean dataBean : bean.getData()) {
                        dataList.add(dataBean);
                    }
                    // 缓存排行榜列表
                    if (mOffset == 0) {
                        // The whole response is stored as JSON, and the old entry for this
                        // rankType is deleted before the new one is inserted.
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(bean), rankType);
                        rankDao.deleteOne(rankType);
                        rankDao.insertOne(rankBean);
                    }
                    // loadDataSuccess passes the current mOffset to dataArrived, not the offset
                    // this request was sent with.
                    loadDataSuccess(dataList);
                }
            }
        });
    }

    private void loadPublishTime() {
        HashMap<String, String> params = new HashMap<>();
        Api.getInstance().request("http://games.example/portal-api/game/ranking/publish/time", params, new ResponseCallback<RankTime>() {
            @Override
            public void onResponse(RankTime result) {
                onPublishTime(result);
            }

            @Override
            public void onFailure(String message) {
            }


            // A null result or missing data leaves the refresh-time label unchanged.
            public void onPublishTime(RankTime rankTime) {
                if (rankTime != null && rankTime.getData() != null) {
                    // The label text is built when the runnable runs, from this response's publish
                    // time formatted by CommonUtil.longTimeToDayTime.
                    updateTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            setRefreshTime("下次榜单刷新时间："
                                    + CommonUtil.longTimeToDayTime(rankTime.getData().getPublishTime()));
                        }
                    };
                    // Without a handler the label is never updated.
                    if (mHandler != null) {
                        mHandler.post(updateTimeRunnable);
                    }
                }
            }
        });
    }

    class RankAdapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public RankAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            // Type 1 and any unknown type both inflate the rank row; type 2 inflates the bottom
            // loading row.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.fragment_excellent_item_layout, parent, false);
                    holder = new RankViewHolder(view);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadMoreView);
                    break;
                default:
                    View defaultView = mInflater.inflate(R.layout.fragment_excellent_item_layout, parent, false);
                    holder = new RankViewHolder(defaultView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof RankViewHolder) {
                RankListBean.DataBean index = mAdapterData.get(position);
                ((RankViewHolder) holder).bindRank(index, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, e.g. 0, 15, 30; onFailure in loadRankList
            // steps it back.
            mOffset = mOffset + mLimit;
            loadRankList(1, mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    class RankViewHolder extends BaseRecyclerViewHolder {

        ImageView coverImage;
        TextView nameText;
        ImageView rankBadge;
        TextView tagText;
        TextView bottomText;
        ImageView rankChangeIcon;
        TextView rankNumberText;

        public RankViewHolder(View itemView) {
            super(itemView);

            coverImage = (ImageView) itemView.findViewById(R.id.game_image);
            nameText = (TextView) itemView.findViewById(R.id.game_name);
            rankBadge = (ImageView) itemView.findViewById(R.id.excellent_num);
            tagText = (TextView) itemView.findViewById(R.id.game_tag);
            bottomText = (TextView) itemView.findViewById(R.id.list_bottom);
            rankChangeIcon = (ImageView) itemView.findViewById(R.id.image_tag);
            rankNumberText = (TextView) itemView.findViewById(R.id.excellent_num_1);
        }

        void bindRank(final RankListBean.DataBean item, final int position) {
            if (item != null) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    mNoNetLayout.setVisibility(View.GONE);
                } else {
                    mNoNetLayout.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadUrlImage(RankListFragment.this,
                        item.getCover() + ImageLoadManager.RANK_COMPRESSION, coverImage);
                nameText.setText(item.getGameName());
                // FILL_AND_STROKE with TEXT_STROKE_WIDTH thickens the regular sans-serif glyphs of
                // the game name.
                nameText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                nameText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                nameText.getPaint().setStrokeWidth(UiConstants.TEXT_STROKE_WIDTH);
                // The top three rows show a medal image instead of a number. Positions are
                // 0-based, so position 0 is rank 1.
                if (position < 3) {
                    rankBadge.setVisibility(View.VISIBLE);
                    rankNumberText.setVisibility(View.GONE);
                    switch (position) {
                        case 0:
                            rankBadge.setImageResource(R.drawable.ic_ranking2_1);
                            break;
                        case 1:
                            rankBadge.setImageResource(R.drawable.ic_ranking2_2);
                            break;
                        case 2:
                            rankBadge.setImageResource(R.drawable.ic_ranking2_3);
                            break;
                    }
                } else {
                    rankBadge.setVisibility(View.GONE);
                    rankNumberText.setVisibility(View.VISIBLE);
                    // The rank text is position + 1, e.g. position 3 shows "4". From position 99
                    // (rank 100) on, the text is cleared.
                    rankNumberText.setText(String.valueOf(position + 1));
                    if (position > 98) {
                        rankNumberText.setText("");
                    }
                }
                // A new entry always gets the new icon whatever its increment. Otherwise a
                // positive increment shows the down icon, a negative one the up icon, and zero the
                // hold icon.
                if (item.isIsNew()) {
                    rankChangeIcon.setImageResource(R.drawable.ic_ranking2_new);
                } else {
                    if (item.getRankIncrement() > 0) {
                        rankChangeIcon.setImageResource(R.drawable.ic_ranking2_down);
                    } else if (item.getRankIncrement() < 0) {
                        rankChangeIcon.setImageResource(R.drawable.ic_ranking2_up);
                    } else {
                        rankChangeIcon.setImageResource(R.drawable.ic_ranking2_hold);
                    }
                }
                StringBuilder tags = new StringBuilder("");
                SpannableString span = new SpannableString(tags);
                try {
                    if (!TextUtils.isEmpty(item.getTags())) {
                        String[] tagArray = item.getTags().split(",");
                        int len = 0;
                        if (tagArray.length > 0) {
                            for (int i = 0; i < tagArray.length; i++) {
                                // Tags are added whole, each followed by "·", while the text stays
                                // at most 14 characters, and the first tag that does not fit stops
                                // the loop. For example, five-letter tags give "abcde·fghij·" (12
                                // characters), and a third tag would make 18.
                                if ((tags.length() + tagArray[i].length() + 1) <= 14) {
                                    tags.append(tagArray[i]).append("·");
                                    len++;
                                } else {
                                    break;
                                }
                            }
                        }
                        if (tags.length() > 0) {
                            // 用图片替换标签之间的分隔符
                            span = new SpannableString(tags.toString().substring(0, tags.length() - 1));
                            int index = 0;
                            // Each separator sits at the sum of the earlier tag lengths plus one
                            // per earlier separator. For "a,bb,ccc" the text "a·bb·ccc" gets image
                            // spans at indexes 1 and 4.
                            for (int j = 0; j < len - 1; j++) {
                                ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.point_11);
                                index = index + tagArray[j].length();
                                span.setSpan(imgSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                index = index + 1;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // If the block above throws, the exception is dropped and the span built so far is
                // shown; with no tags the text is empty.
                tagText.setText(span);
                bottomText.setVisibility(View.GONE);
                // The footer text appears only on the row whose position is the adapter's last
                // item.
                if (position + 1 == mAdapter.getItemCount()) {
                    bottomText.setVisibility(View.VISIBLE);
                }
                // Logs the move from page_rank to page_game_detail with the game id, then opens
                // that game's detail page.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13LogManager.getInstance().logPageShow(1, "page_rank", "page_game_detail", item.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(item.getId(), item.getGameName()));
                    }
                });
                bottomText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh creates a new runnable, and the reload starts one second after onRefresh.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    }


    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending reload and label update so they do not run after the view is
        // destroyed.
        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
        if (mHandler != null && updateTimeRunnable != null) {
            mHandler.removeCallbacks(updateTimeRunnable);
        }
    }
}
