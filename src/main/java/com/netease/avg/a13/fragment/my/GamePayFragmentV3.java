/*
 * Shows the signed-in user's purchased works as a paged list with an edit mode for multi-select
 * deletion, pin-to-top, and exposure and click tracking. Pages are requested by loadGameList and
 * handed to the inherited dataArrived; loadMore moves mOffset forward, and loadDataToPos rebuilds
 * the whole loaded range through a chain of requests. Edit state lives in mEditing and
 * mCheckedIds, which changeEditStatus, the select-all click, ItemViewHolder clicks and deleteAll
 * all read and change. Each change is also posted over EventBus to the containing screen. Deletion
 * runs from a MyFragmentGamePayEditUpdateEvent, through a confirm dialog, to deleteAll, whose
 * success path removes rows first and leaves edit mode afterwards.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.netease.avg.a13.bean.GamePayListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.ClickGamePayEditEvent;
import com.netease.avg.a13.event.GamePayEditStatusEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFragmentGamePayEditEvent;
import com.netease.avg.a13.event.MyFragmentGamePayEditUpdateEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.MyFragmentV2ScrollEnableEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The list fragment is typed on GamePayListBean.DataBean, and it uses fields it does not declare
 * here (mAdapter, mOffset, mLimit, mHasMore, mReloadData, mHandler, mRecyclerView) together with
 * callbacks such as dataArrived, loadDataFail and reLoadData.
 */
public class GamePayFragmentV3 extends BasePageRecyclerViewFragment<GamePayListBean.DataBean> {

    /**
     * Its top padding is rewritten by changeEditStatus and setBannerAd, so the last of those calls
     * decides the gap above the list.
     */
    @BindView(R.id.collect_container_layout)
    public LinearLayout mCollectContainer;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.select_all)
    public TextView mSelectAllTv;
    @BindView(R.id.select_game_num)
    public TextView mSelectGameNumTv;
    /**
     * The panel is VISIBLE only while mEditing is true; changeEditStatus switches it together with
     * the flag.
     */
    @BindView(R.id.top_edit_filter_panel)
    public LinearLayout mTopEditFilterPanel;

    /**
     * This is the time of the last accepted tap on a row's play button; a new tap is accepted only
     * more than 1500 ms later.
     */
    public long mLastClickTime;
    /**
     * The runnable is kept in a field so onDestroyView can remove a pending delayed reload; each
     * onRefresh replaces it, so only the most recent one can be cancelled.
     */
    private Runnable mReloadRunnable;
    /**
     * True while the list is in multi-select mode; row taps then toggle selection, the play button
     * and long-press do nothing, and swipe-to-refresh is disabled.
     */
    private boolean mEditing;
    /**
     * It holds the selected beans themselves, and contains, indexOf and remove match them through
     * the bean's equals. The same list object is passed in every MyFragmentGamePayEditEvent.
     */
    private List<GamePayListBean.DataBean> mCheckedIds = new ArrayList<>();
    /**
     * It is set in initRecyclerView, and a LoginChangeEvent arriving less than 1000 ms after it is
     * ignored.
     */
    private long mStartTime;
    /**
     * This runnable leaves edit mode after a successful delete; it is posted 50 ms after
     * mDeleteItemRunnable.
     */
    private Runnable mDeleteRunnable;
    /**
     * This runnable removes the deleted rows from the adapter; it runs before mDeleteRunnable
     * because that one clears mCheckedIds through changeEditStatus.
     */
    private Runnable mDeleteItemRunnable;
    private MakeSureDialogV2 mMakeSureDialog;

    private int mShowPosition = 0;
    /**
     * The three-argument loadGameList collects pages here; it is cleared when a chain starts at
     * offset 0 and is passed whole to dataArrived at the end.
     */
    private List<GamePayListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Beans already reported with "game-flow-exp". Entries are only ever added, so a bean is
     * reported at most once for this fragment instance.
     */
    private List<GamePayListBean.DataBean> mShowData = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public GamePayFragmentV3() {
    }

    /**
     * Toggles edit mode and syncs the header panel, padding, select-all label, counter,
     * swipe-refresh and every bound row. It also posts the new state to the containing screen. The
     * adapter is notified so each holder rebinds its header and checkbox.
     */
    private void changeEditStatus() {
        // The selection is cleared before either branch, so entering and leaving edit mode both
        // post an empty mCheckedIds.
        mCheckedIds.clear();
        if (!mEditing) {
            mEditing = true;
            mTopEditFilterPanel.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MyFragmentGamePayEditEvent(true, mCheckedIds));
            mCollectContainer.setPadding(0, UIUtils.dp2Px(43), 0, 0);
            EventBus.getDefault().post(new GamePayEditStatusEvent(true));
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
        } else {
            mEditing = false;
            mTopEditFilterPanel.setVisibility(View.GONE);
            mCollectContainer.setPadding(0, UIUtils.dp2Px(45), 0, 0);
            mSelectAllTv.setText("全选");
            EventBus.getDefault().post(new GamePayEditStatusEvent(false));
            EventBus.getDefault().post(new MyFragmentGamePayEditEvent(false, mCheckedIds));
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
        }
        // Pull-to-refresh is disabled while editing, so a refresh cannot replace rows that are
        // currently selected.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(!mEditing);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The counter is reset to zero to match the list cleared at the top.
        mSelectGameNumTv.setText("已选0部作品");
    }

    @Override
    public RelativeLayout getEmptyView() {
        // The layout is inflated with mLoadContainerView as the parent only for its layout params
        // (attachToRoot false).
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_pay_layout_v3, container, false);
    }

    @OnClick({R.id.finish_edit, R.id.ic_back, R.id.select_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.finish_edit:
                changeEditStatus();
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.select_all:
                // Select-all toggles. If every loaded row is already selected, it clears the
                // selection; otherwise it selects exactly the loaded rows. With 15 rows loaded and
                // 3 selected, the selection becomes all 15 and the label switches to cancel. Rows
                // on pages not yet fetched are never included.
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mSelectAllTv.setText("全选");
                } else {
                    // The list is cleared before refilling, so rows selected earlier are not added
                    // twice.
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        mCheckedIds.add(mAdapter.getData().get(i));
                    }
                    mSelectAllTv.setText("取消全选");
                }
                mAdapter.notifyDataSetChanged();
                mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                // The event is posted with true, because the screen stays in edit mode with the
                // new selection.
                EventBus.getDefault().post(new MyFragmentGamePayEditEvent(true, mCheckedIds));
                break;
        }
    }

    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-购买");
        mPageParamBean.setPageUrl("/me/game/pay");
        mPageParamBean.setPageDetailType("me_game_pay");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initRecyclerView() {
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibliItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // Exposures are recorded only when scrolling stops. The first position is
                    // clamped at 0 because the layout manager returns -1 when no row is laid out.
                    // The upper bound also stops at getDataSize, so non-data rows are skipped. For
                    // example, first 3, last 8 and 6 data rows report indices 3 to 5.
                    for (int i = Math.max(firstVisibliItemPosition, 0); i <= lastVisibleItemPosition && i < mAdapter.getDataSize(); i++) {
                        GamePayListBean.DataBean data = mAdapter.getData().get(i);
                        if (!mShowData.contains(data)) {
                            mShowData.add(data);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", data.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "my_game");
                            map.put("module", "2");
                            // Positions are reported 1-based: index 0 is sent as "1" for both
                            // moduleIndex and pos.
                            map.put("moduleIndex", i + 1 + "");
                            map.put("pos", i + 1 + "");
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("在作品内消费就算买下他了啦~");
        setEmptyImg(R.drawable.empty_3);

        // After 1000 ms this reports rows that are visible without any scroll, using the same
        // mShowData check, so a row already reported by the scroll listener is not sent again.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int firstVisibliItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                for (int i = Math.max(firstVisibliItemPosition, 0); i <= lastVisibleItemPosition && i < mAdapter.getDataSize(); i++) {
                    GamePayListBean.DataBean data = mAdapter.getData().get(i);
                    if (!mShowData.contains(data)) {
                        mShowData.add(data);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", data.getId() + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "my_game");
                        map.put("module", "2");
                        map.put("moduleIndex", i + 1 + "");
                        map.put("pos", i + 1 + "");
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                }

            }
        }, 1000L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickGamePayEditEvent event) {
        if (event != null) {
            changeEditStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && mEditing) {
            changeEditStatus();
        }
    }

    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * The padding change is applied 20 ms later through mHandler. It does nothing when mHandler is
     * null, or when the container is gone by the time the runnable runs.
     */
    public void setBannerAd(boolean has) {
        if (mHandler == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCollectContainer == null) {
                    return;
                }
                if (has) {
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(40), 0, 0);
                } else {
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(55), 0, 0);
                }
            }
        }, 20);
    }

    /**
     * Deletes the selected works on the server. The non-null selected beans become a JSON array of
     * ids, such as [12,34], which is sent as the body of a DELETE request. Rows change locally
     * only after a successful response.
     */
    private void deleteAll() {
        List<Integer> ids = new ArrayList<>();
        for (GamePayListBean.DataBean dataBean : mCheckedIds) {
            if (dataBean != null) {
                ids.add(dataBean.getId());
            }
        }
        String url_get = CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/del");
        Gson gson = new Gson();
        new HashMap<String, String>();
        String content = gson.toJson(ids);
        OkHttpManager.getInstance().deleteAsyn(url_get, content, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only state code 200000 counts as success. Any other state shows the server's
                // message; a null response or null state shows nothing.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    mDeleteItemRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The callback can arrive after the fragment has left its activity, so
                            // the UI work is skipped in that case.
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            EventBus.getDefault().post(new HistoryChangeEvent());
                            if (mAdapter == null || mAdapter.getData() == null) {
                                return;
                            }
                            for (GamePayListBean.DataBean dataBean : mCheckedIds) {
                                if (dataBean != null) {
                                    // The index is read before removal so notifyItemRemoved gets
                                    // the row's old position.
                                    int position = mAdapter.getData().indexOf(dataBean);
                                    mAdapter.getData().remove(dataBean);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            }
                            mCheckedIds.clear();
                            // loadMore adds mLimit, so the next page starts right after the rows
                            // that remain.
                            mOffset = mAdapter.getDataSize() - mLimit;
                            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                            // When every row has been deleted, the list is reloaded from the
                            // server so remaining pages or the empty view appear.
                            if (mAdapter.getItemCount() == 0) {
                                reLoadData();
                            }
                        }
                    };
                    mDeleteRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Edit mode is left only if it is still active, so a user who already
                            // left it is not put back into edit mode by the toggle.
                            if (mEditing) {
                                changeEditStatus();
                            }
                        }
                    };
                    if (mHandler != null && mDeleteItemRunnable != null) {
                        mHandler.post(mDeleteItemRunnable);
                    }
                    if (mHandler != null) {
                        mHandler.postDelayed(mDeleteRunnable, 50);
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // A transport failure changes nothing locally; the selection and edit mode stay as
                // they were.
                ToastUtil.getInstance().toast("删除失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            // Only type 2 is handled, the same type this list's long-press posts in
            // OperateToTopEvent.
            if (event.mType == 2) {
                if (mAdapter != null) {
                    Adapter adapter = (Adapter) mAdapter;
                    adapter.toTop(event.mId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Jumps to the first row and reloads; any exception from either call is swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    private void loadGameList(final long offset, final long limit) {
        // When logged out, no request is made and showEmptyView is called with type 4.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/pay", param, new ResultCallback<GamePayListBean>() {
            @Override
            public void onResponse(GamePayListBean response) {
                // A null response or null data still calls dataArrived, with an empty list, so a
                // finished load is always reported on success.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                } else {
                    List<GamePayListBean.DataBean> beanList = new ArrayList<>();
                    dataArrived(beanList);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Reloads rows 0 to dataTotal by chaining requests, and starts each next page from the
     * previous callback so pages append in order. With dataTotal 40 and limit 30, it requests
     * offset 0 (0+30 < 40), then offset 30 (60 >= 40), then stops. Unlike the two-argument
     * version, it does not check login.
     */
    private void loadGameList(final long offset, final long limit, final int dataTotal) {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/pay", param, new ResultCallback<GamePayListBean>() {
            @Override
            public void onResponse(GamePayListBean response) {
                if (offset == 0) {
                    mDataList.clear();
                }
                if (response != null && response.getData() != null) {
                    mDataList.addAll(response.getData());
                }
                // Once the range covers dataTotal, the adapter data is cleared and paging state is
                // reset (mOffset 0, mHasMore true, mReloadData false), and then all collected rows
                // are delivered at once.
                if (offset + limit >= dataTotal) {
                    mAdapter.getData().clear();
                    mHasMore = true;
                    mReloadData = false;
                    mOffset = 0;
                    dataArrived(mDataList);
                } else {
                    loadGameList(offset + limit, limit, dataTotal);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentGamePayEditUpdateEvent event) {
        if (event != null) {
            if (mCheckedIds.isEmpty()) {
                return;
            }
            mMakeSureDialog = new MakeSureDialogV2(getContext(), "确定删除已购记录吗？", "同账号其他设备将同步移除", new MakeSureDialogV2.Listener() {
                @Override
                public void ok() {
                    // The dialog is dismissed before deleteAll starts, so the request runs with
                    // the dialog already closed.
                    mMakeSureDialog.dismiss();
                    deleteAll();
                }

                @Override
                public void cancel() {
                    mMakeSureDialog.dismiss();
                }
            }, "删除", "#FF7CC0");
            mMakeSureDialog.setCanceledOnTouchOutside(false);
            mMakeSureDialog.show();
        }
    }

    private void loadDataToPos() {
        if (mAdapter != null) {
            // Requests pages of 2 * mLimit (30 rows) to rebuild at least the currently loaded
            // count in fewer requests; nothing happens without an adapter.
            loadGameList(0, 2 * mLimit, mAdapter.getDataSize());
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * View type 1 and any type other than 2 inflate a purchase row; type 2 inflates the
     * loading-more row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GamePayListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            switch (viewType) {
                case 1:
                    itemView = mInflater.inflate(R.layout.pay_game_item_layout_v2, parent, false);
                    return new ItemViewHolder(itemView);
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(itemView);
            }
            itemView = mInflater.inflate(R.layout.pay_game_item_layout_v2, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            if (holder instanceof ItemViewHolder) {
                GamePayListBean.DataBean dataBean = (mAdapterData.get(pos));
                ((ItemViewHolder) holder).bindView(dataBean, pos);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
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
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset = mOffset + mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        /**
         * 将指定作品置顶，已置顶时重新加载当前列表
         */
        public void toTop(long id) {
            // The position counts every entry, null ones included, so it stays an index into
            // mAdapterData; an id not in the list does nothing.
            int position = 0;
            GamePayListBean.DataBean dataBean = null;
            for (GamePayListBean.DataBean data : mAdapterData) {
                if (data != null && data.getId() == id) {
                    dataBean = data;
                    break;
                }
                position++;
            }
            if (dataBean != null) {
                // Pinning an unpinned row is done only locally: the row moves to index 0 with
                // isTop set to 1, and no request is made here.
                if (dataBean.getIsTop() == 0) {
                    mAdapterData.remove(position);
                    dataBean.setIsTop(1);
                    mAdapterData.add(0, dataBean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }
    }

    /**
     * Views are looked up once per holder; bindView then resets every visibility and listener, so
     * a recycled holder keeps nothing from its previous row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mHeaderLayout;
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mUpdateText;
        public View mListBottom;
        public TextView mPlay;
        public TextView mGamePlayTime;
        public TextView mPayTime;
        public ImageView mFinishState;
        public ImageView mCheckbox;
        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public TextView mReadTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mPlay = itemView.findViewById(R.id.play);
            mGamePlayTime = itemView.findViewById(R.id.game_play_time);
            mPayTime = itemView.findViewById(R.id.last_play_time);
            mDiscountLayout = itemView.findViewById(R.id.discount_layout);
            mDiscountText = itemView.findViewById(R.id.discount_text);
            mFinishState = itemView.findViewById(R.id.finish_state);
            mReadTime = itemView.findViewById(R.id.read_time);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = itemView.findViewById(R.id.checkbox);
        }

        public void bindView(final GamePayListBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                // The row is the last one when the item count equals position + 1, and only that
                // row shows the bottom view.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15.0f, "#43A4FF");
                StringBuilder playTime = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                // The finished icon is reset to INVISIBLE before the check, because holders are
                // reused across rows.
                mFinishState.setVisibility(View.INVISIBLE);
                if (dataBean.getIsFinish() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_finish_icon);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(dataBean.getDiscountName());
                } else {
                    mDiscountLayout.setVisibility(View.GONE);
                }
                mUpdateText.setLayoutParams(params);
                StringBuilder gameInfoBuilder = new StringBuilder()
                        .append("字数：")
                        .append(CommonUtil.buildNum(dataBean.getWordCount()))
                        .append(" · 阅读：")
                        .append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mGamePlayTime.setText(gameInfoBuilder);
                gameInfoBuilder = new StringBuilder()
                        .append("阅读：")
                        .append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mReadTime.setText(gameInfoBuilder);
                mReadTime.setVisibility(View.GONE);
                String coverUrl = dataBean.getCover();
                // The animated cover is used only when the bean has one and AppConfig.sUseCoverGif
                // is true; otherwise the static cover is used.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GamePayFragmentV3.this, coverUrl, mGameImage);
                // Pinned rows get their name through CommonUtil.setTopName; other rows get plain
                // text.
                if (dataBean.getIsTop() == 1) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }
                StringBuilder playTimeBuilder = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime())).append(" 更新");
                // Finished works hide the last-update time, and unfinished works show it with the
                // " 更新" suffix.
                if (dataBean.getIsFinish() == 1) {
                    mPayTime.setVisibility(View.INVISIBLE);
                } else {
                    mPayTime.setText(playTimeBuilder);
                    mPayTime.setVisibility(View.VISIBLE);
                }
                mUpdateText.setText(CommonUtil.longTimeToYear(dataBean.getPayTime()) + " 购买");

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap only toggles this row's selection and updates the
                        // label, counter and event; it never opens the work.
                        if (mEditing) {
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                            }
                            // The label switches to cancel-all once the selection reaches the
                            // loaded row count, and the size check keeps it at select-all when
                            // nothing is selected.
                            if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                                mSelectAllTv.setText("取消全选");
                            } else {
                                mSelectAllTv.setText("全选");
                            }
                            EventBus.getDefault().post(new MyFragmentGamePayEditEvent(true, mCheckedIds));
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                            return;
                        }

                        // Outside edit mode a tap opens the work's detail, then logs a click with
                        // the 1-based position captured at bind time and passes a track source to
                        // a GameDetailFragment.
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean,
                                new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("itemId", dataBean.getId() + "");
                                        map.put("itemType", "GAME");
                                        map.put("scene", "my_game");
                                        map.put("module", "2");
                                        map.put("moduleIndex", position + 1 + "");
                                        map.put("pos", position + 1 + "");
                                        LofterTracker.trackEventMap("game-flow-clk", map);
                                        String trackSource = LofterTracker.getGameSource("my_game", "2", position + 1, position + 1);
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) fragment).setTrackSource(trackSource);
                                        }
                                    }
                                });
                    }
                });
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 1500 ms of the last accepted one, or any tap in edit mode,
                        // are ignored; otherwise the detail opens with the extra argument 1 and
                        // both a click event and "game-start-play" are logged.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 1500 && !mEditing) {
                            mLastClickTime = System.currentTimeMillis();
                            GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), 1, mPageParamBean,
                                    new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("itemId", dataBean.getId() + "");
                                            map.put("itemType", "GAME");
                                            map.put("scene", "my_game");
                                            map.put("module", "2");
                                            map.put("moduleIndex", position + 1 + "");
                                            map.put("pos", position + 1 + "");
                                            LofterTracker.trackEventMap("game-flow-clk", map);
                                            HashMap<String, String> start = new HashMap<>();
                                            start.put("itemId", dataBean.getId() + "");
                                            start.put("itemType", "GAME");
                                            start.put("scene", "my_game");
                                            start.put("module", "2");
                                            LofterTracker.trackEventMap("game-start-play", start);
                                        }
                                    });
                        }
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long-press asks for a pin change only outside edit mode. It returns true
                        // in both cases, so the long-press is consumed.
                        if (!mEditing) {
                            EventBus.getDefault().post(new OperateToTopEvent(2, dataBean.getId(), dataBean.getIsTop()));
                        }
                        return true;
                    }
                });
                // The header holding the checkbox is shown only in edit mode, which is why
                // changeEditStatus rebinds every row.
                if (mEditing) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                // The checkbox state is read from mCheckedIds on each bind, so selection survives
                // scrolling and recycling.
                mCheckbox.setSelected(mCheckedIds.contains(dataBean));
                mListBottom.setOnClickListener(null);
            }
        }

    }
}
