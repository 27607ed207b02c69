/*
 * Shows the signed-in user's (or, with a nonzero mPersonId, another person's) play history as a
 * paged RecyclerView. It supports swipe-to-delete of one row and an edit mode for deleting many
 * rows at once. loadData and Adapter.loadMore both go through loadGameList, which hands rows to
 * dataArrived and then posts mEditStatusRunnable to refresh the select-all label and the empty
 * state. The visibility of mBottomDel acts as the shared edit-mode flag, and mCheckedIds holds the
 * selected beans; both are read by the click handlers, by row binding and by refresh. EventBus
 * registration happens in initRecyclerView, and onDestroyView undoes it along with any pending
 * handler runnables.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowEditManyEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SwipeItemLayout.DeleteItemListener so that a swiped row's delete action arrives in
 * deleteItem with the game id, while bulk deletion goes through deleteAll.
 */
public class GamePlayHistoryFragment
        extends BasePageRecyclerViewFragment<GameHistoryBean.DataBean>
        implements SwipeItemLayout.DeleteItemListener {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Bound to the delete_all view: the bottom-bar confirm button whose text shows the selected
     * count and whose alpha below 1 means it is disabled.
     */
    @BindView(R.id.delete_all)
    public TextView mDelMany;
    /**
     * Bound to the delete view: the edit/cancel toggle in the title area. Its alpha stays at 0.5
     * until bindView runs for some row, and click ignores it while dimmed.
     */
    @BindView(R.id.delete)
    public TextView mDelAll;
    /**
     * Bottom delete bar. Its VISIBLE/GONE state is the only edit-mode flag, checked by bindView,
     * the row click handlers, onRefresh and doBack.
     */
    @BindView(R.id.bottom_delete)
    public View mBottomDel;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    /**
     * Selected rows, stored as bean references and matched with contains/remove. It is cleared on
     * every edit-mode toggle, on select-all and after a successful bulk delete, and isInvalid
     * replaces it with a one-element list.
     */
    private List<GameHistoryBean.DataBean> mCheckedIds =
            new ArrayList<>();
    /**
     * Pending handler tasks are kept in fields so onDestroyView can remove them before the views
     * go away.
     */
    private Runnable mDeleteItemRunnable;
    private Runnable mDeleteRunnable;
    private Runnable mReloadRunnable;
    private long mStartTime;
    /**
     * Time of the last accepted play-button tap, used for a 1500 ms debounce.
     */
    public long mLastClickTime;
    /**
     * Set after any successful delete so that onDestroyView posts one PlayGameEvent for other
     * screens and then resets it.
     */
    private boolean mDeleteHis = false;
    /**
     * Built in initRecyclerView and posted after every loaded page to sync the select-all label
     * and handle an empty list.
     */
    private Runnable mEditStatusRunnable;

    /**
     * The constructor overrides this initializer to false. That hides the status bar and header in
     * initRecyclerView and makes a long press post ShowEditManyEvent.
     */
    private boolean mShowHeader = true;
    private Runnable mShowEmptyRunnable;
    private MakeSureDialog mMakeSureDialog;

    /**
     * Set only by a successful deleteAll. mEditStatusRunnable consumes it, so that a list emptied
     * by bulk deletion triggers one server reload instead of the empty view.
     */
    private boolean mDeleteTag; // 删除全部数据的时候的标志

    @SuppressLint("ValidFragment")
    public GamePlayHistoryFragment() {
        // With no header shown, this fragment is meant to sit inside a parent screen that handles
        // the title.
        this.mShowHeader = false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every view bound by @BindView and the ids used in click, or
        // binding fails.
        View rootView = inflater.inflate(
                R.layout.fragment_scan_history_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initRecyclerView() {
        // The base fragment calls this to set up; the EventBus registration here is paired with
        // the unregister in onDestroyView.
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        EventBus.getDefault().register(this);
        // Page size. loadMore advances mOffset by this value, and loadData always asks for the
        // first mLimit rows.
        mLimit = 15;
        // Start time used by the LoginChangeEvent handler to ignore login events within 2000 ms of
        // setup.
        mStartTime = System.currentTimeMillis();
        if (!mShowHeader) {
            if (mStatusBar != null && mHeaderLayout != null) {
                mStatusBar.setVisibility(View.GONE);
                mHeaderLayout.setVisibility(View.GONE);
            }
        }
        // Runs on the handler after each load. When every loaded row is checked, the label
        // switches to select-none (全不选), otherwise to select-all. With 0 rows and 0 checked the
        // sizes match, so the select-none text is set before the empty handling below.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || mCheckAll == null ||
                        !isAdded() || isDetached()) {
                    return;
                }
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckAll.setText("全不选");
                } else {
                    mCheckAll.setText("全选 ");
                }

                // An empty list after a bulk delete clears mDeleteTag and reloads once. Any other
                // empty result shows the empty view.
                if (mAdapter.getDataSize() == 0) {
                    // 删除掉最后一条数据了。重新加载服务端数据
                    if (mDeleteTag) {
                        mDeleteTag = false;
                        reLoadData();
                    } else {
                        showEmptyView(true);
                    }
                }
            }
        };
        // Edit toggle starts dimmed (disabled); bindView raises it to 1 once a row exists.
        mDelAll.setAlpha(0.5f);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets SwipeItemLayout rows intercept horizontal drags to reveal the per-row delete
        // action.
        mRecyclerView.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // When scrolling stops, each visible row not yet in mShowData is recorded once and
        // reported as an exposure event. Position fields are 1-based, so index 0 is sent as "1".
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition can return -1 when nothing is laid out, so it
                    // is clamped to 0. The getDataSize bound keeps the load-more row out of the
                    // loop.
                    for (int i = Math.max(firstItem, 0); i <= lastItem && i < mAdapter.getDataSize(); i++) {
                        GameHistoryBean.DataBean dataBean = mAdapter.getData().get(i);
                        if (!mShowData.contains(dataBean)) {
                            mShowData.add(dataBean);

                            Map<String, String> map1 = new HashMap<>();
                            map1.put("itemId", "" + dataBean.getId()); // 内容id
                            map1.put("itemType", "GAME"); // 内容类型
                            map1.put("scene", "my_game");
                            map1.put("module", "3");
                            map1.put("moduleIndex", "" + (i + 1)); // 在模块中的顺序
                            map1.put("pos", "" + (i + 1)); // 在瀑布流中顺序
                            LofterTracker.trackEventMap("game-flow-exp", map1);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("大佬不多看点作品吗？");
        setEmptyImg(R.drawable.empty_history);
        mDelAll.setVisibility(View.VISIBLE);

        // A second exposure pass 1000 ms after setup covers rows that are on screen before the
        // user ever scrolls; mShowData keeps it from double-reporting with the scroll listener.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
                int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                for (int i = Math.max(firstItem, 0); i <= lastItem && i < mAdapter.getDataSize(); i++) {
                    GameHistoryBean.DataBean dataBean = mAdapter.getData().get(i);
                    if (!mShowData.contains(dataBean)) {
                        mShowData.add(dataBean);

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("itemId", "" + dataBean.getId()); // 内容id
                        map1.put("itemType", "GAME"); // 内容类型
                        map1.put("scene", "my_game");
                        map1.put("module", "3");
                        map1.put("moduleIndex", "" + (i + 1)); // 在模块中的顺序
                        map1.put("pos", "" + (i + 1)); // 在瀑布流中顺序
                        LofterTracker.trackEventMap("game-flow-exp", map1);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 1000 ms. In edit mode it only stops the spinner, so the current
        // selection is not wiped by reloaded rows.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel != null && mBottomDel.getVisibility() == View.GONE) {
                    reLoadData();
                } else {
                    finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Handles the back arrow, the bottom delete button, the edit/cancel toggle and select-all, all
     * bound through ButterKnife.
     */
    @OnClick({R.id.ic_back, R.id.delete_all, R.id.delete, R.id.check_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.delete_all:
                // Alpha below 1 is used as the disabled state: no rows selected means no dialog.
                if (mDelMany.getAlpha() < 1) {
                    return;
                }
                // The prompt embeds the current selection count, for example "删除3条浏览记录？" for three
                // rows. Confirming calls deleteAll; cancelling just dismisses.
                mMakeSureDialog = new MakeSureDialog(getContext(), "删除" + mCheckedIds.size() + "条浏览记录？",
                        new MakeSureDialog.Listener() {
                            @Override
                            public void cancel() {
                                mMakeSureDialog.dismiss();
                            }

                            @Override
                            public void ok() {
                                deleteAll();
                            }
                        }, "删除", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
                break;
            case R.id.delete:
                if (mDelAll.getAlpha() < 1) {
                    return;
                }
                // Entering or leaving edit mode always starts with an empty selection. The alpha
                // check below therefore always dims the bottom button and its text reads "删除(0)".
                mCheckedIds.clear();
                mCheckAll.setText("全选");
                if (mBottomDel.getVisibility() == View.GONE) {
                    mBottomDel.setVisibility(View.VISIBLE);
                    mDelAll.setText("取消");
                } else {
                    mBottomDel.setVisibility(View.GONE);
                    mDelAll.setText("编辑");
                }
                // A full rebind makes every row re-check mBottomDel, so checkboxes appear or
                // disappear together.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mCheckedIds.size() == 0) {
                    mDelMany.setAlpha(0.5f);
                } else {
                    mDelMany.setAlpha(1);
                }
                mDelMany.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.check_all:
                // Toggle: if all loaded rows are selected (say 5 of 5), clear to 0. Otherwise (say
                // 2 of 5), replace the list with all 5 loaded beans.
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        mCheckedIds.add((mAdapter.getData().get(i)));
                    }
                    mCheckAll.setText("全不选");
                }
                mAdapter.notifyDataSetChanged();
                if (mCheckedIds.size() == 0) {
                    mDelMany.setAlpha(0.5f);
                } else {
                    mDelMany.setAlpha(1);
                }
                mDelMany.setText("删除(" + mCheckedIds.size() + ")");
                break;
        }
    }

    /**
     * Shown for rows flagged invalid: uses the server's offline bulletin if present, otherwise a
     * fixed "content unavailable" message. Confirming replaces mCheckedIds with a fresh list
     * holding only this bean and deletes it through deleteAll, dropping any earlier selection.
     */
    private void isInvalid(final GameHistoryBean.DataBean dataBean) {
        StringBuilder msg;//提示框信息
        if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
            msg = new StringBuilder(dataBean.getOfflineBulletin());
        } else {
            msg = new StringBuilder("该内容已失效，无法访问");
        }

        GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(),
                new GameDisReserveDialog.ClickListener() {
                    @Override
                    public void ok() {
                        mCheckedIds = new ArrayList<>();
                        mCheckedIds.add(dataBean);
                        deleteAll();
                    }

                    @Override
                    public void cancel() {

                    }
                },
                msg.toString(), 3);
        dialog.show();
    }

    /**
     * Paged adapter over GameHistoryBean.DataBean. It has no header or footer, and whether a
     * load-more row appears follows the fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return GamePlayHistoryFragment.this.mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * View type 2 is the load-more row. Type 1 and any other type fall back to a history item.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View itemView = mInflater.inflate(R.layout.scan_history_item_new, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder(itemView);
                return viewHolder;
            }
            if (viewType == 2) {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
            View itemView = mInflater.inflate(R.layout.scan_history_item_new, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void loadMore() {
            // Advances the offset before fetching, so pages start at 15, 30, 45… with mLimit 15.
            // loadData resets to offset 0.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof GamePlayHistoryFragment.ItemViewHolder) {
                GameHistoryBean.DataBean data = this.mAdapterData.get(position);
                ((GamePlayHistoryFragment.ItemViewHolder) holder).bindView(data, position);
            } else {
                if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    loadMore();
                }
            }
        }

        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            GameHistoryBean.DataBean tempDataBean = null;
            for (GameHistoryBean.DataBean data : mAdapterData) {
                if (data != null && data.getId() == id) {
                    tempDataBean = data;
                }
            }
            if (tempDataBean != null && mAdapterData.contains(tempDataBean)) {
                mAdapterData.remove(tempDataBean);
                notifyDataSetChanged();
            }
        }
    }

    // content 部分 ViewHolder
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public View mListBottom;
        public TextView mPlay;
        public TextView mPlayTime;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public TextView mGamePlayTime;
        public TextView mUpdateText;
        public TextView mLastPlayTime;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mListBottom = view.findViewById(R.id.list_bottom);
            mPlay = (TextView) view.findViewById(R.id.play);
            mPlayTime = (TextView) view.findViewById(R.id.play_time);
            mHeaderLayout = view.findViewById(R.id.header_layout);
            mCheckbox = view.findViewById(R.id.checkbox);
            mGamePlayTime = (TextView) view.findViewById(R.id.game_play_time);
            mUpdateText = view.findViewById(R.id.update_text);
            mLastPlayTime = view.findViewById(R.id.last_play_time);
        }

        /**
         * Fills one history row and wires its play, click and long-press handlers. The position is
         * captured for tracking, so it reflects the position at bind time.
         */
        public void bindView(final GameHistoryBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            String nowYear = CommonUtil.longTimeToYear(System.currentTimeMillis());
            String dateYear =
                    CommonUtil.longTimeToYear(dataBean.getLastPlayTime());
            mPlayTime.setVisibility(View.GONE);

            // Section label: row 0 always shows one, "今天" if its longTimeToYear string equals the
            // one for now, else "更早的时候". A later row shows "更早的时候" only if its string differs from
            // now's and the previous row's equals now's. Example with now "A" and rows A, A, B, B:
            // labels appear on rows 0 and 2 only.
            if (position == 0) {
                if (nowYear.equals(dateYear)) {
                    mPlayTime.setVisibility(View.VISIBLE);
                    mPlayTime.setText("今天");
                } else {
                    mPlayTime.setVisibility(View.VISIBLE);
                    mPlayTime.setText("更早的时候");
                }
            } else {
                if (!nowYear.equals(dateYear)) {
                    mPlayTime.setVisibility(View.VISIBLE);
                    mPlayTime.setText("更早的时候");
                    // Reads the previous row from the adapter data, which requires position - 1 to
                    // be within the data list.
                    GameHistoryBean.DataBean lastDateBean = mAdapter.getData().get(position - 1);
                    String lastTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                    String data1Time = CommonUtil.longTimeToYear(lastDateBean.getLastPlayTime());
                    if (!lastTime.equals(data1Time)) {
                        mPlayTime.setVisibility(View.GONE);
                        mPlayTime.setText("更早的时候");
                    }
                }
            }

            // Badge text is the last-online string plus " 更新", or "完结" when isFinish is 1. A
            // non-empty discount name then overrides both the text and the background.
            StringBuilder update = new StringBuilder(
                    CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
            update.append(" 更新");
            if (dataBean.getIsFinish() == 1) {
                update = new StringBuilder("完结");
            }
            mUpdateText.setText(update);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    mUpdateText.getLayoutParams();
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(dataBean.getDiscountName());
                mUpdateText.setTextSize(11);
                // The discount badge gets a fixed height of 16 sp converted to pixels; the update
                // badge goes back to WRAP_CONTENT, since rows are recycled and must undo the other
                // style.
                params.height = CommonUtil.sp2px(getActivity(), 16);
            } else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mUpdateText.setLayoutParams(params);
            StringBuilder text = new StringBuilder("字数：");
            text.append(CommonUtil.buildNum(dataBean.getWordCount()))
                    .append(" · ")
                    .append("阅读：")
                    .append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
            mGamePlayTime.setText(text);
            // Invalid games show a fixed placeholder instead of loading the cover. Otherwise a
            // cover GIF is used only when both present and enabled by AppConfig.sUseCoverGif.
            if (dataBean.getIsInvalid() == 1) {
                mGameImage.setImageResource(R.drawable.game_invalid);
            } else {
                String imgUrl = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    imgUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GamePlayHistoryFragment.this,
                        imgUrl, mGameImage);
            }
            mGameName.setText(dataBean.getGameName());
            mPlay.setText("续看");
            CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
            // Any bound row enables the edit toggle, which stays dimmed while the list is empty.
            mDelAll.setAlpha(1f);
            mLastPlayTime.setText(CommonUtil.longTimeToDate1(dataBean.getLastPlayTime()));
            // Checkbox header follows edit mode, and the selected state follows membership in
            // mCheckedIds, so a recycled view never keeps a stale check.
            if (mBottomDel.getVisibility() == View.VISIBLE) {
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            if (mCheckedIds.contains(dataBean)) {
                mCheckbox.setSelected(true);
            } else {
                mCheckbox.setSelected(false);
            }
            // When viewing another person's record (mPersonId nonzero), long press is disabled,
            // and the long-press handler also returns early.
            if (mPersonId != 0) {
                mView.setLongClickable(false);
            } else {
                mView.setLongClickable(true);
            }

            // getItemCount can include the load-more row, so the bottom marker shows on the last
            // adapter item, which may not be the last data row.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Debounce: a tap at t is accepted, a tap at t + 1000 ms is ignored, and one
                    // at t + 1600 ms is accepted. Math.abs also covers a clock moved backwards.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 1500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (dataBean.getIsInvalid() == 1) {
                        isInvalid(dataBean);
                    } else {
                        // Opens the game detail. The click and start-play events are sent only
                        // once the detail fragment instance is handed back.
                        GameDetailHelper.jumpToGameDetail(GamePlayHistoryFragment.this.
                                        getContext(), dataBean.getId(),
                                dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put("itemId", "" + dataBean.getId()); // 内容id
                                        map1.put("itemType", "GAME"); // 内容类型
                                        map1.put("scene", "my_game");
                                        map1.put("module", "3");
                                        map1.put("moduleIndex", "" + (position + 1)); // 在模块中的顺序
                                        map1.put("pos", "" + (position + 1)); // 在瀑布流中顺序
                                        LofterTracker.trackEventMap("game-flow-clk", map1);

                                        Map<String, String> map2 = new HashMap<>();
                                        map2.put("itemId", "" + dataBean.getId()); // 内容id
                                        map2.put("itemType", "GAME"); // 内容类型
                                        map2.put("scene", "my_game");
                                        map2.put("module", "3");
                                        LofterTracker.trackEventMap("game-start-play", map2);

                                    }
                                });
                    }
                }
            });
            // In edit mode a tap toggles this row's selection and updates the bottom button's
            // alpha, count and the select-all label. Otherwise it opens the game like the play
            // button, without the debounce, and passes a track source string to a
            // GameDetailFragment.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomDel.getVisibility() == View.VISIBLE) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelMany.setAlpha(0.5f);
                        } else {
                            mDelMany.setAlpha(1);
                        }
                        // Compares against loaded rows only, so selecting all 15 rows of the first
                        // page shows select-none even when more pages exist.
                        if (mCheckedIds.size() == mAdapter.getDataSize()) {
                            mCheckAll.setText("全不选");
                        } else {
                            mCheckAll.setText("全选");
                        }
                        mDelMany.setText("删除(" + mCheckedIds.size() + ")");
                    } else {
                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else {
                            GameDetailHelper.jumpToGameDetail(GamePlayHistoryFragment.this.
                                            getContext(), dataBean.getId(),
                                    dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            Map<String, String> map1 = new HashMap<>();
                                            map1.put("itemId", "" + dataBean.getId()); // 内容id
                                            map1.put("itemType", "GAME"); // 内容类型
                                            map1.put("scene", "my_game");
                                            map1.put("module", "3");
                                            map1.put("moduleIndex", "" + (position + 1)); // 在模块中的顺序
                                            map1.put("pos", "" + (position + 1)); // 在瀑布流中顺序
                                            LofterTracker.trackEventMap("game-flow-clk", map1);

                                            String trackJson = LofterTracker.getGameSource("my_game",
                                                    "3", position + 1, position + 1);
                                            if (fragment instanceof GameDetailFragment) {
                                                ((GameDetailFragment) fragment).
                                                        setTrackSource(trackJson);
                                            }

                                        }
                                    });
                        }

                    }

                }
            });
            // Long press enters edit mode with this row already selected. Returning true consumes
            // the event so no normal click follows.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mPersonId != 0) {
                        return true;
                    }
                    if (mBottomDel.getVisibility() != View.VISIBLE) {
                        // Order matters: the toggle first makes mBottomDel visible, so the
                        // following row click takes the selection branch instead of opening the
                        // game.
                        mDelAll.callOnClick();
                        mView.callOnClick();
                        if (!mShowHeader) {
                            EventBus.getDefault().post(new ShowEditManyEvent());
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Beans already reported as exposed; it is kept for the fragment's lifetime and is not reset
     * on reload.
     */
    private List<GameHistoryBean.DataBean> mShowData =
            new ArrayList<>();

    private int mShowPosition = 0;
    /**
     * Zero means the signed-in user's own history, which needs login; nonzero switches the
     * endpoint to that person's game record.
     */
    private int mPersonId = 0;

    private void loadGameList(long offset, long limit) {
        // Without a person id and without login no request is made, and the empty view is shown
        // with mode 4.
        if (mPersonId == 0 && !AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://app.example/avg-portal-api/game/play";
        if (mPersonId != 0) {
            url = "http://app.example/avg-portal-api/space/" +
                    mPersonId + "/game/record";
        }

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<GameHistoryBean>() {
                    @Override
                    public void onResponse(GameHistoryBean response) {
                        // A null response or null data ends in one of two ways. State code 502001
                        // shows empty view mode 3 and returns without posting mEditStatusRunnable.
                        // Anything else is treated as an empty page through dataArrived.
                        if (response == null || response.getData() == null) {
                            if (response != null && response.getState() != null &&
                                    response.getState().getCode() == 502001) {
                                mShowEmptyRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        showEmptyView(true, 3);
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(mShowEmptyRunnable);
                                }
                                return;
                            } else {
                                List<GameHistoryBean.DataBean> returnData =
                                        new ArrayList<>();
                                dataArrived(returnData);
                            }
                        } else {
                            // Copies the server rows into a new list before handing them to the
                            // base class's dataArrived.
                            List<GameHistoryBean.DataBean> returnData =
                                    new ArrayList<>();
                            for (GameHistoryBean.DataBean data :
                                    response.getData()) {
                                returnData.add(data);
                            }
                            dataArrived(returnData);
                        }

                        // Posted after dataArrived so the select-all label and empty check see the
                        // updated adapter size.
                        if (mHandler != null && mEditStatusRunnable != null) {
                            mHandler.post(mEditStatusRunnable);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Back handling for the host: if edit mode is open it closes it, clears the selection and
     * returns true (consumed); otherwise it returns false so normal back proceeds.
     */
    public boolean doBack() {
        if (mBottomDel != null && mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            if (mDelAll != null) {
                mDelAll.setText("编辑");
            }
            mCheckedIds.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // Login events within 2000 ms of setup are ignored, which avoids a duplicate reload right
        // after the first load.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (loginChangeEvent != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent playGameEvent) {
        // Only PlayGameEvents with mFromType 0 reload the list.
        if (playGameEvent != null && playGameEvent.mFromType == 0) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        if (changeToMyTabEvent != null) {
            // Scrolls to the top and reloads when the "my" tab is selected; any exception here is
            // swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reload from offset 0; mReloadData signals the base class that this page replaces the current
     * rows.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, this.mLimit);
    }

    /**
     * Sends the selected game ids to the server in a DELETE request, and does nothing if the
     * selection is empty. Ids are joined with commas and null entries are skipped: selected ids 12
     * and 34 give "12,34" after the trailing comma is stripped.
     */
    private void deleteAll() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder("");
        for (GameHistoryBean.DataBean tempId : mCheckedIds) {
            if (tempId != null) {
                ids.append(tempId.getId()).append(",");
            }
        }
        String id = ids.toString();
        if (id.endsWith(",")) {
            id = id.substring(0, id.length() - 1);
        }

        final IdsBean idsBean = new IdsBean();
        idsBean.setGameIds(id);

        String url = CommonUtil.
                checkUrl("http://app.example/avg-portal-api/game/play");

        // The ids string is wrapped in IdsBean and serialized with Gson as the request body.
        String data = new Gson().toJson(idsBean);
        OkHttpManager.getInstance().deleteAsyn(url, data,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Only state code 200000 counts as success; other responses toast the
                        // server message, and transport failures toast the failure text.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            mDeleteHis = true;
                            mDeleteTag = true;
                            mDeleteItemRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached() || mDelAll == null) {
                                        return;
                                    }
                                    EventBus.getDefault().post(new HistoryChangeEvent());
                                    if (mAdapter != null) {
                                        // indexOf is taken before remove so notifyItemRemoved gets
                                        // the row's index before removal; the full
                                        // notifyDataSetChanged afterwards rebinds everything
                                        // anyway.
                                        for (GameHistoryBean.DataBean dto : mCheckedIds) {
                                            if (dto != null) {
                                                int position = mAdapter.getData().indexOf(dto);
                                                mAdapter.getData().remove(dto);
                                                mAdapter.notifyItemRemoved(position);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mCheckedIds.clear();
                                        mDelAll.setText("编辑");
                                        mBottomDel.setVisibility(View.GONE);
                                        // If no rows remain, the toggle is dimmed and data is
                                        // reloaded.
                                        if (mAdapter.getItemCount() == 0) {
                                            if (mDelAll != null) {
                                                mDelAll.setAlpha(0.5f);
                                                reLoadData();
                                            }
                                        }
                                    }
                                }
                            };

                            mDeleteRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mBottomDel == null) {
                                        return;
                                    }
                                    if (mAdapter == null) {
                                        return;
                                    }
                                    mBottomDel.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new MissEditManyEvent());
                                }
                            };

                            // The bar is hidden and MissEditManyEvent is posted first; the rows
                            // are removed 50 ms later in mDeleteItemRunnable, which also guards
                            // against a detached fragment.
                            if (mHandler != null && mDeleteRunnable != null) {
                                mHandler.post(mDeleteRunnable);
                            }
                            if (mHandler != null && mDeleteItemRunnable != null) {
                                mHandler.postDelayed(mDeleteItemRunnable, 50);
                            }
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Tears down in reverse of setup: it notifies other screens if history changed, cancels every
     * pending runnable this fragment posted, and unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDeleteHis) {
            mDeleteHis = false;
            EventBus.getDefault().post(new PlayGameEvent());
        }
        if (mHandler != null && mDeleteItemRunnable != null) {
            mHandler.removeCallbacks(mDeleteItemRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteItem(final int id, int position) {
        UserDeleteManager.getInstance().deleteHistory(getActivity(),
                String.valueOf(id), new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void success(String response) {
                        mDeleteHis = true;
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached() || mDelAll == null) {
                                    return;
                                }
                                EventBus.getDefault().post(new HistoryChangeEvent());
                                if (mAdapter != null) {
                                    mAdapter.deleteOneItem(id);
                                    mAdapter.notifyDataSetChanged();
                                    if (mAdapter.getItemCount() == 0) {
                                        if (mDelAll != null) {
                                            mDelAll.setAlpha(0.5f);
                                            showEmptyView(true, 0);
                                        }
                                    }
                                }
                            }
                        };
                        if (mHandler != null && mDeleteItemRunnable != null) {
                            mHandler.postDelayed(mDeleteItemRunnable, 100);
                        }
                    }

                    @Override
                    public void fail(String response) {
                        ToastUtil.getInstance().toast(response);
                    }
                });
    }

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mDelAll != null) {
                            mDelAll.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, 30);
            }
        } else {
            if (mDelAll != null) {
                mDelAll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEditView(boolean show) {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (show) {
            mBottomDel.setVisibility(View.VISIBLE);
            mDelAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mDelAll.setText("编辑");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCheckedIds.size() == 0) {
            mDelMany.setAlpha(0.5f);
        } else {
            mDelMany.setAlpha(1);
        }
        mDelMany.setText("删除(" + mCheckedIds.size() + ")");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Returns a fixed page identifier string.
     */
    @Override
    public String setClassName() {
        return "http://app.example/me/history";
    }

    /**
     * Inflates a separate empty-view layout into mLoadContainerView without attaching it, leaving
     * the base class to add it.
     */
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout,
                mLoadContainerView, false);
        return layout;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的" + "-" + "作品" + "-" + "浏览");
        mPageParamBean.setPageUrl("/me/history");
        mPageParamBean.setPageDetailType("me_history");
        mPageParamBean.setPageType("WEBSITE");
    }

}
