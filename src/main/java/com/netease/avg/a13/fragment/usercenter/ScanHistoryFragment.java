/*
 * Shows a paged list of games the user has viewed: the signed-in user's own history when userId is
 * 0, or another user's game record otherwise. loadHistory fetches each page over HTTP and passes
 * the rows to the base fragment's dataArrived. Binding the footer row asks for the next page, and
 * isLoadingMore keeps page requests from overlapping. A row swipe calls deleteItem and the
 * confirmed clear button calls clearAllHistory; both change the list through a delayed runnable on
 * mHandler and set historyChanged, which onDestroyView turns into one HistoryDirtyEvent. Scroll
 * callbacks report the ids of games that come into view to A13LogManager.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.HistoryUpdateEvent;
import com.netease.avg.a13.event.HistoryDirtyEvent;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ConfirmDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DeleteItemListener so each bound row can hand its swipe deletions back to this
 * fragment.
 */
public class ScanHistoryFragment extends BasePageRecyclerViewFragment<GameHistoryBean.DataBean> implements SwipeItemLayout.DeleteItemListener {
    /**
     * The clear-all button's alpha also works as an enabled flag. click ignores taps while it is
     * below 1, bindData raises it to 1, and a deletion that empties the list drops it to 0.5.
     */
    @BindView(R.id.delete)
    protected TextView mDelAll;
    /**
     * Created on the first clear tap and reused on later taps.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Zero selects the signed-in user's own history. Any other value selects that user's record
     * endpoint, hides clear-all and disables row swiping.
     */
    private int userId = 0;
    /**
     * Only the most recently posted delayed UI update is kept here, and it is the one
     * onDestroyView cancels.
     */
    private Runnable refreshRunnable;
    /**
     * Set by a successful row deletion and by confirming the clear dialog. onDestroyView reads it
     * once and resets it.
     */
    private boolean historyChanged = false;
    /**
     * Set by loadNextPage and cleared by both HTTP callbacks, so only one page request runs at a
     * time.
     */
    private boolean isLoadingMore = false;
    /**
     * Kept as a field so the scroll callbacks can ask for the last visible position.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Leaves userId at 0, so the fragment shows the signed-in user's own history.
     */
    @SuppressLint("ValidFragment")
    public ScanHistoryFragment() {
    }

    @SuppressLint("ValidFragment")
    public ScanHistoryFragment(int userId) {
        this.userId = userId;
    }

    @Override
    public String setClassName() {
        return "page_history";
    }

    /**
     * Highest adapter position already sent to gameShow. A value of 0 also means nothing has been
     * reported, and onScrolled uses that as its trigger.
     */
    private int lastLoggedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_history_layout, container, false);
    }

    @Override
    public void initRecyclerView() {
        // The adapter is created before the scroll listener is attached, and the listener reads
        // its data on every callback.
        mAdapter = new HistoryAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // Reports the ids of newly visible games for exposure logging
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // Only positions past the last reported one are logged. For example,
                    // lastLoggedPosition 4 with last visible 9 reports positions 5 to 9 and then
                    // stores 9; scrolling back up reports nothing.
                    if (lastLoggedPosition < lastVisibleItem) {
                        List<Integer> gameList = new ArrayList<>();
                        for (int i = lastLoggedPosition + 1; i <= lastVisibleItem; i++) {
                            // An id is collected only for positions that hold a data entry,
                            // so a trailing load-more row is skipped.
                            if (mAdapter.getDataSize() > i) {
                                gameList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().gameShow(mPageParamBean, gameList);
                        lastLoggedPosition = lastVisibleItem;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // While nothing has been reported, a scroll logs every position from 0 through the
                // last visible one. For example, rows 0 to 5 on screen send six ids and set
                // lastLoggedPosition to 5.
                if (lastLoggedPosition == 0) {
                    List<Integer> gameList = new ArrayList<>();
                    for (int i = lastLoggedPosition; i <= lastVisibleItem; i++) {
                        if (mAdapter.getDataSize() > i) {
                            gameList.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().gameShow(mPageParamBean, gameList);
                    lastLoggedPosition = lastVisibleItem;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么作品都还没看过呢，快去看吧~");
        setEmptyImg(R.drawable.empty_3);

        // Another user's list hides the clear button and sets a fixed title. The own history keeps
        // the button visible.
        if (userId != 0) {
            mDelAll.setVisibility(View.GONE);
            setTitle("浏览历史", true);
        } else {
            setTitle(getString(R.string.scan_history_title), true);
            mDelAll.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ic_back, R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.delete:
                // An alpha below 1 marks the list as empty, so the confirm dialog is not shown.
                if (mDelAll.getAlpha() < 1) {
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getContext(), "清空浏览记录？", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The flag is set before the request returns, so onDestroyView posts
                            // HistoryDirtyEvent even when the clear request fails.
                            historyChanged = true;
                            clearAllHistory();
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // Always requests the first page at offset 0 with mLimit rows. Later pages go through
        // HistoryAdapter.loadNextPage.
        loadHistory(0, mLimit);
    }

    /**
     * Paging is driven by the adapter's loadNextPage, so this hook does nothing.
     */
    protected void onLoadMore() {
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends offset and limit as string query parameters to the endpoint chosen by userId. A null
     * response or null data still reaches dataArrived as an empty list for the same offset. A
     * failure goes to loadDataFail. Both outcomes clear isLoadingMore so the next page can be
     * requested.
     */
    private void loadHistory(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://api.example/portal-api/game/play";
        if (userId != 0) {
            url = "http://api.example/portal-api/space/" + userId + "/game/record";
        }
        HttpClient.getInstance().get(url, params, new HttpCallback<GameHistoryBean>() {
            @Override
            public void onResponse(GameHistoryBean response) {
                isLoadingMore = false;
                if (response != null && response.getData() != null) {
                    // The rows are copied into a new list rather than passing the response's list
                    // on.
                    List<GameHistoryBean.DataBean> dataList = new ArrayList<>();
                    for (GameHistoryBean.DataBean dataBean : response.getData()) {
                        dataList.add(dataBean);
                    }
                    dataArrived(offset, dataList);
                } else {
                    List<GameHistoryBean.DataBean> dataList = new ArrayList<>();
                    dataArrived(offset, dataList);
                }
            }

            @Override
            public void onFailure(String msg) {
                isLoadingMore = false;
                loadDataFail();
            }
        });
    }

    public void onSwipeReset() {

    }

    @Override
    public void deleteItem(final int itemId, final int position) {
        UserDeleteManager.getInstance()
                .deleteHistory(getActivity(), String.valueOf(itemId), new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void success(String message) {
                        historyChanged = true;
                        // The removal notices make the rows after the removed one rebind, so their
                        // stored positions and bottom divider are refreshed.
                        refreshRunnable = new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new HistoryUpdateEvent());
                                if (mAdapter != null) {
                                    mAdapter.removeItemById(itemId);
                                    mAdapter.notifyItemRemoved(position);
                                    mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
                                    // If the removed row was the last one, the whole list is
                                    // redrawn. For example, with five rows, deleting position 4
                                    // leaves a count of 4, which equals the position.
                                    if (position == mAdapter.getItemCount()) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // When the list becomes empty, the clear button is dimmed,
                                    // which disables it, and the empty view is shown.
                                    if (mAdapter.getItemCount() == 0) {
                                        if (mDelAll != null) {
                                            mDelAll.setAlpha(0.5f);
                                            showEmptyView(true, 0);
                                        }
                                    }
                                }
                            }
                        };
                        // If mHandler is null the list is not updated, although historyChanged is
                        // already set.
                        if (mHandler != null && refreshRunnable != null) {
                            mHandler.postDelayed(refreshRunnable, 100);
                        }
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });
    }

    /**
     * Unlike deleteItem, this posts HistoryUpdateEvent as soon as the server reports success, not
     * inside the delayed runnable. The runnable clears the data only while mDelAll is still bound.
     */
    private void clearAllHistory() {
        // An id of -1 deletes the whole history
        UserDeleteManager.getInstance()
                .deleteHistory(getActivity(), String.valueOf(-1), new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void success(String message) {
                        historyChanged = true;
                        EventBus.getDefault().post(new HistoryUpdateEvent());
                        refreshRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null) {
                                    if (mDelAll != null) {
                                        mAdapter.clearData();
                                        mAdapter.notifyDataSetChanged();
                                        mDelAll.setAlpha(0.5f);
                                        showEmptyView(true, 0);
                                    }
                                }
                            }
                        };
                        if (mHandler != null && refreshRunnable != null) {
                            mHandler.postDelayed(refreshRunnable, 100);
                        }
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Posts at most one HistoryDirtyEvent for all deletions made while the view existed. It
        // then removes the pending runnable so it does not touch views after they are destroyed.
        super.onDestroyView();
        if (historyChanged) {
            historyChanged = false;
            EventBus.getDefault().post(new HistoryDirtyEvent());
        }
        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Inner adapter that reads and changes the fragment's paging state (mHasMore, mOffset, mLimit,
     * isLoadingMore) directly.
     */
    class HistoryAdapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {
        /**
         * Holds the list object that mAdapterData referred to when the adapter was built. Binding
         * and removal both index into it.
         */
        List<GameHistoryBean.DataBean> mDataList = mAdapterData;

        public HistoryAdapter(Context context) {
            super(context);
        }

        /**
         * Reports page loading as disabled, while the footer bind and loadMore still call
         * loadNextPage.
         */
        public boolean isPageLoadEnabled() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * mOffset moves forward before the request is sent. For example, mOffset 0 with mLimit 20
         * requests offset 20. A call made while a request is in flight returns without changing
         * anything.
         */
        public void loadNextPage() {
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadHistory(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
            loadNextPage();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View itemView;
            // Type 1 is a history row and type 2 is the load-more footer. Any other type gets a
            // history row too.
            switch (viewType) {
                case 1:
                    itemView = mInflater.inflate(R.layout.scan_history_item_layout, parent, false);
                    holder = new ScanHistoryViewHolder(itemView);
                    break;
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(R.layout.scan_history_item_layout, parent, false);
                    holder = new ScanHistoryViewHolder(itemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ScanHistoryViewHolder) {
                // The position indexes mDataList directly, which holds because hasHeader returns
                // false, so no header row shifts the indices.
                GameHistoryBean.DataBean dataBean = mDataList.get(position);
                ((ScanHistoryViewHolder) holder).bindData(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the footer row requests the next page unless one is already in flight.
                loadNextPage();
            }
        }

        @Override
        public void removeItemById(int itemId) {
            super.removeItemById(itemId);
            GameHistoryBean.DataBean targetItem = null;
            for (GameHistoryBean.DataBean dataBean : mDataList) {
                if (dataBean != null && dataBean.getId() == itemId) {
                    targetItem = dataBean;
                }
            }
            if (targetItem != null && mDataList.contains(targetItem)) {
                mDataList.remove(targetItem);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of one history row. The row's root must be a SwipeItemLayout, because
     * bindData casts mView to that type.
     */
    class ScanHistoryViewHolder extends BaseRecyclerViewHolder {
        RoundImageView gameImage;
        TextView gameName;
        View updateBadge;
        TextView updateStatusText;
        TextView lastPlayTimeText;
        TextView score1Text;
        TextView score2Text;
        View bottomDivider;
        View contentView;
        SwipeItemLayout swipeLayout;

        public ScanHistoryViewHolder(View itemView) {
            super(itemView);
            gameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            updateBadge = itemView.findViewById(R.id.has_update);
            updateStatusText = (TextView) itemView.findViewById(R.id.has_update1);
            lastPlayTimeText = (TextView) itemView.findViewById(R.id.last_play_time);
            bottomDivider = itemView.findViewById(R.id.list_bottom);
            contentView = itemView.findViewById(R.id.content);
            score1Text = (TextView) itemView.findViewById(R.id.score1);
            score2Text = (TextView) itemView.findViewById(R.id.score2);
            swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.swip);
        }

        public void bindData(final GameHistoryBean.DataBean bean, int position) {
            // A null bean leaves the row with whatever it last showed.
            if (bean != null) {
                // Binding any row counts as the list having content, so the clear button becomes
                // enabled.
                mDelAll.setAlpha(1.0f);
                // The bottom divider shows only on the row at the final adapter position.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    bottomDivider.setVisibility(View.GONE);
                }
                if (userId != 0) {
                    swipeLayout.setCanScroll(false);
                } else {
                    swipeLayout.setCanScroll(true);
                }
                if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                    updateStatusText.setText(bean.getCurrentStatusName());
                    updateBadge.setVisibility(View.VISIBLE);
                } else {
                    updateStatusText.setText("");
                    updateBadge.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadUrlImage(ScanHistoryFragment.this, bean.getCover(), gameImage);
                // Scores of 0 or below hide both score views. Otherwise the score's text is split
                // at the decimal point, so 8.5 shows as "8." and "5".
                if (bean.getScore() <= 0) {
                    score1Text.setVisibility(View.GONE);
                    score2Text.setVisibility(View.GONE);
                } else {
                    String score = String.valueOf(bean.getScore());
                    String[] scores = score.split("\\.");
                    if (scores.length > 1) {
                        score1Text.setText(scores[0] + ".");
                        score2Text.setText(scores[1]);
                    } else if (scores.length == 1) {
                        score1Text.setText(scores[0]);
                    }
                    score1Text.setVisibility(View.VISIBLE);
                    score2Text.setVisibility(View.VISIBLE);
                }

                String content = bean.getGameName();
                // The name is cut to 7 characters plus "..." only while a score is shown. For
                // example, a 10-character name keeps its first 7 characters.
                if (score1Text.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(content)) {
                        if (content.length() > 7) {
                            content = content.substring(0, 7) + "...";
                        }
                    }
                }

                gameName.setText(content);
                gameName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                // Filling and stroking the glyphs with the configured stroke width draws the name
                // heavier than the normal typeface.
                gameName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                gameName.getPaint().setStrokeWidth(UiConstants.TEXT_STROKE_WIDTH);

                lastPlayTimeText.setText(CommonUtil.longTimeToDate(bean.getLastPlayTime()));
                ((SwipeItemLayout) mView).setDeleteItemListener(bean.getId(), position, ScanHistoryFragment.this);

                // The cover and the content area both log the same page jump and open the game's
                // detail screen.
                gameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13LogManager.getInstance().logPageShow(1, "page_history", "page_game_detail", bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(ScanHistoryFragment.this.getContext(), new GameDetailFragment(bean.getId(), bean.getGameName()));
                    }
                });
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13LogManager.getInstance().logPageShow(1, "page_history", "page_game_detail", bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(ScanHistoryFragment.this.getContext(), new GameDetailFragment(bean.getId(), bean.getGameName()));
                    }
                });

            }
        }
    }
}
