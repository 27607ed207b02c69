/*
 * Shows the user's favorited games and game groups in a paged RecyclerView, with recommended games
 * appended after them, and lets the user select rows in an edit mode to unfavorite, pin, or file
 * them into groups. Favorites come from the favorite list endpoint through loadGameList, sometimes
 * held back and bound together with the recommendation response, and reach the adapter only
 * through dataArrived, which posts its work to mHandler. Edit state lives in mEditing and
 * mCheckedIds. Many EventBus subscriptions and posts keep this list in step with other screens.
 * Status filters set mSatusParam, clear the adapter and reload from offset 0.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.CollectionGameCountBean;
import com.netease.avg.a13.bean.GameCollectRecommendBean;
import com.netease.avg.a13.bean.NewGameCollectParam;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.GameInvalidDialogV2;
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.ClickGameCollectEditEvent;
import com.netease.avg.a13.event.GameCollectEditStatusEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyFragmentCollectEditEvent;
import com.netease.avg.a13.event.MyFragmentCollectEditUpdateEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.MyFragmentV2ScrollEnableEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.SelectGameCollectFilterEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment built on the paged RecyclerView base, whose inherited fields (mAdapter, mHandler,
 * mLimit, mOffset, mHasMore, mReloadData) this class drives. The adapter holds only favorited
 * rows. Recommended rows live in mRecommendList and are added on top of the data count by the
 * adapter's getItemCount and onBindViewHolder, so positions at or past getDataSize refer to
 * recommendations.
 */
public class GameCollectFragmentV2 extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    /**
     * Views bound by ButterKnife annotations. Several posted runnables check some of them for null
     * before use, because they can run after the view is gone.
     */
    @BindView(R.id.delete_all)
    public TextView mDelAll;
    @BindView(R.id.bottom_delete)
    public View mBottomDel;
    @BindView(R.id.select_all)
    public TextView mSelectAllTv;
    @BindView(R.id.select_game_num)
    public TextView mSelectGameNumTv;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.top_all)
    public TextView mTopAll;
    @BindView(R.id.empty_layout)
    public RelativeLayout mEmptyLayout;
    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;
    private int mShowPosition = 0;
    /**
     * True while the multi-select edit mode is on. It hides the recommended rows (see
     * getItemCount), shows the row checkboxes, and switches row taps from navigation to selection.
     * Callers set it before resetEditting and changeEditStatus post GameCollectEditStatusEvent,
     * since that event carries its current value.
     */
    private boolean mEditing;
    /**
     * Set only after a successful doDelete, which makes mEditStatusRunnable remove the selected
     * rows from the adapter. loadGameList and loadRecommendGame clear it before posting the same
     * runnable for a plain reload.
     */
    private boolean mDelete = false;
    /**
     * Also set after a successful delete. If both lists are empty afterwards, mEditStatusRunnable
     * consumes it to reload once instead of showing the empty view straight away.
     */
    private boolean mDeleteTag = false;
    /**
     * Gates the GameCollectEvent broadcast after a delete; it starts true.
     */
    private boolean mShowHeader = true;
    /**
     * In-flight guard for list requests: loadGameList returns early while it is set, unless called
     * with collect true. It is cleared inside network callbacks, and volatile makes that write
     * visible to the next caller on another thread.
     */
    private volatile boolean mDataLoading = false;
    /**
     * Currently selected rows. isInvalid and the TopChangeEvent handler replace the list object
     * instead of clearing it, so hold no reference to it across calls. After a TopChangeEvent it
     * can hold a stub bean that is not in the adapter.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();
    /**
     * False when at least one selected row is already pinned. Row taps recompute it, as does
     * long-press entry into edit mode, and the top_all handler reads it.
     */
    private boolean mAllTop = true;
    /**
     * Accumulator for the page-by-page reload started by loadDataToPos. It is filled across
     * several responses and handed to dataArrived in one call once the requested total is covered.
     */
    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Recommended games, appended after the favorites when not editing. They are replaced
     * wholesale inside a handler runnable in loadRecommendGame, and bindData removes one when it
     * is collected.
     */
    private List<CollectGameBaen.DataBean> mRecommendList = Collections.synchronizedList(new ArrayList<CollectGameBaen.DataBean>());
    /**
     * Favorited rows already reported as exposed, so each row sends at most one exposure event per
     * load. loadData clears it.
     */
    private List<CollectGameBaen.DataBean> mShowData = new ArrayList<>();
    @BindView(R.id.collect_container_layout)
    public LinearLayout mCollectContainer;
    @BindView(R.id.top_edit_filter_panel)
    public LinearLayout mTopEditFilterPanel;
    @BindView(R.id.out_filter_panel)
    public LinearLayout mOutFilterPanel;
    @BindView(R.id.filter_all)
    public TextView mFilterAllTv;
    @BindView(R.id.filter_invalid)
    public TextView mFilterInvalidTv;
    @BindView(R.id.filter_reserve_invalid)
    public TextView mFilterReserveInvalidTv;
    @BindView(R.id.filter_reserving)
    public TextView mFilterReservingTv;
    @BindView(R.id.filter_all_out)
    public TextView mFilterAllOut;
    @BindView(R.id.filter_update_out)
    public TextView mFilterUpdateOut;
    @BindView(R.id.filter_finish_out)
    public TextView mFilterFinishOut;
    @BindView(R.id.filter_reserving_out)
    public TextView mFilterReservingOut;
    /**
     * Header text (为你推荐) shown above the first recommended row and in the end-of-list block.
     */
    private String mHeaderString = "为你推荐";
    /**
     * Size of the last recommendation response. Unlike mRecommendListNum it does not shrink when a
     * recommended game is collected, so it records whether recommendations existed at all.
     * loadGameList uses it to decide whether to fetch them again with the first page, and bindView
     * uses it for the end block.
     */
    private int mHaveRecommendList;
    /**
     * Number of recommended rows currently added to the adapter count. bindData lowers it when it
     * removes a collected game.
     */
    private int mRecommendListNum;
    /**
     * mDeleteRunnable, mEditStatusRunnable and mReloadRunnable are posted to mHandler.
     * onDestroyView removes all three so none runs against a destroyed view.
     */
    private Runnable mDeleteRunnable;
    private Runnable mEditStatusRunnable;
    private Runnable mReloadRunnable;
    /**
     * Value sent as the status query parameter; 0 omits the parameter. Whichever of selectFilter
     * or selectFilterOut ran last decides it.
     */
    private int mSatusParam = 0;
    /**
     * Becomes true once the first recommendation request finishes, with success or failure. Until
     * then the logged-out branch of loadGameList does not show empty view type 4. onDestroyView
     * resets it.
     */
    private boolean mHadLoadRecommend;
    /**
     * Kept in a field so mEditStatusRunnable can dismiss a still-open confirmation after a delete
     * completes.
     */
    private MakeSureDialogV2 mMakeSureDialog;
    /**
     * Set in initRecyclerView. The LoginChangeEvent handler ignores events that arrive within 1000
     * ms of it.
     */
    private long mStartTime;
    /**
     * Time of the last accepted play or reserve tap; another tap within 500 ms of it is dropped.
     */
    public long mLastClickTime;
    /**
     * Time of the last "collected" toast; collects within 1500 ms of it show no toast.
     */
    public long mLastCollectToastTime;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment.
     */
    @SuppressLint("ValidFragment")
    public GameCollectFragmentV2()
    {
        super();
    }

    /**
     * Single way list data enters the adapter. The work runs in a runnable posted to mHandler, so
     * callers on a worker thread (loadDataFromDb) are fine, and nothing happens if mHandler is
     * null. When mReloadData is set, the adapter is cleared before the new rows are appended.
     * Example with mLimit 15: a page of 9 rows sets mHasMore to false, so loadMore is not reached
     * again. Each call overwrites the inherited mDateChangeRunnable.
     */
    @Override
    public void dataArrived(final List<CollectGameBaen.DataBean> data)
    {
        mDateChangeRunnable = new Runnable()
        {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if(mRefreshLayout != null)
                {
                    mRefreshLayout.A();
                }
                // A null list only refreshes the empty view; mReloadData and paging stay
                // unchanged.
                if (data != null)
                {
                    if (data.size() < mLimit)
                    {
                        mHasMore = false;
                    }
                    // mReloadData is consumed here, so only the first delivery after a reload
                    // request replaces the rows; later pages append.
                    if (mReloadData)
                    {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if(mRefreshLayout != null)
                    {
                        mRefreshLayout.A();

                    }
                }
                // Recommended rows count as content, so the empty view shows only when both
                // favorites and recommendations are empty.
                if (mAdapter.getItemCount() + mRecommendListNum == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }

            }
        };
        if (mHandler != null)
        {
            mHandler.post(mDateChangeRunnable);
        }
    }


    /**
     * Sets up the list when the view is created. It fixes the page size at 15, registers for
     * EventBus, builds the runnables, installs scroll-based exposure tracking and the select-all
     * toggle, and resets selection and recommendation state. It ends with selectFilterOut(1,
     * true), which resets the status filter, clears the adapter and calls reLoadData.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // object is registered twice, so this method must not run twice without onDestroyView in
        // between.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        // Restores the non-edit look of the bottom bar and the edit label (编辑), then redraws. It
        // is posted after a successful delete or pin change, and returns early if the view is
        // gone.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel == null || mAdapter == null) {
                    return;
                }
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                mAdapter.notifyDataSetChanged();
            }
        };
        // Runs 100 ms after each list response or delete. When mDelete is set, it removes each
        // selected row from the adapter with a per-item removal notice, clears the selection and
        // leaves edit mode. It then dims the edit button when an unfiltered list is empty, and
        // handles the case where both lists are empty.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A confirmation dialog may still be open when the delete finishes; dismissal
                    // errors are swallowed.
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                if (mDelete && mAdapter != null && mAdapter.getData() != null) {
                    if (mEditAll != null) {
                        for (int i = 0; i < mCheckedIds.size(); i++) {
                            if (mCheckedIds.get(i) != null) {
                                // The row position is read before removal so notifyItemRemoved
                                // animates the right slot.
                                int position = mAdapter.getData().indexOf(mCheckedIds.get(i));
                                mAdapter.getData().remove(mCheckedIds.get(i));
                                mAdapter.notifyItemRemoved(position);
                            }
                        }
                        mCheckedIds.clear();
                        mEditAll.setText("编辑");
                        mSelectGameNumTv.setText("已选0部作品");
                        mEditing = false;
                        resetEditting(false);
                    }
                }
                if (mEditAll != null && mAdapter != null) {
                    if (mCheckAll != null) {
                        // Alpha below 1 is the disabled flag that changeEditStatus and
                        // longClickEnterEditting check. Only an empty list under status 0 dims the
                        // button and forces edit mode off; an empty filtered result leaves it as
                        // it was.
                        if (mAdapter.getDataSize() > 0) {
                            mEditAll.setAlpha(1.0f);
                        } else {
                            if (mSatusParam == 0) {
                                mEditAll.setAlpha(0.5f);
                                mEditing = false;
                                resetEditting(false);
                            }
                        }
                        // Both lists empty: right after a delete (mDeleteTag) it clears the tag
                        // and reloads once; otherwise it shows the empty view.
                        if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                            if (mDeleteTag) {
                                mDeleteTag = false;
                                reLoadData();
                            } else {
                                showEmptyView(true);
                            }
                        }
                    }
                }
            }
        };
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // When scrolling stops, each visible favorited row not yet in mShowData sends one exposure
        // event with its 1-based position. The getDataSize bound keeps recommended rows out.
        // Example: rows 3 to 7 visible and none reported yet gives events for positions 4 to 8,
        // and a later stop over the same rows sends nothing.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    for (int i = Math.max(firstVisibleItem, 0); i <= lastVisibleItem && i < mAdapter.getDataSize(); i++) {
                        CollectGameBaen.DataBean product = mAdapter.getData().get(i);
                        if (!mShowData.contains(product)) {
                            mShowData.add(product);

                            Map<String, String> paramMap = new HashMap();
                            paramMap.put("itemId", product.getId() + "");
                            paramMap.put("itemType", "GAME");
                            paramMap.put("scene", "my_game");
                            paramMap.put("module", "0");
                            paramMap.put("moduleIndex", (i + 1) + "");
                            paramMap.put("pos", (i + 1) + "");
                            LofterTracker.trackEventMap("game-flow-exp", paramMap);
                        }

                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mOffset = 0;
        mHasMore = true;
        mDataLoading = false;
        // Clears selection and recommendation counters left from any earlier view and leaves edit
        // mode. resetEditting(true) itself calls selectFilterOut(1, true), which clears the
        // adapter and reloads.
        if (mDataList != null && mRecommendList != null && mCheckedIds != null) {
            mDataList.clear();
            mRecommendList.clear();
            mCheckedIds.clear();
            mSelectGameNumTv.setText("已选0部作品");
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();
            mEditing = false;
            resetEditting(true);
        }
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("大佬不多收藏点作品吗？");
        setEmptyImg(R.drawable.empty_3);
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20, "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20, "#96A2BE");
        // With no network, it fills the list from a worker thread using the same user-specific URL
        // key that loadGameList hands to saveNetUrlData for the first page.
        if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            loadDataFromDb();
        }
        // One second after setup it reports exposure for rows visible without any scroll, with the
        // same rules as the scroll listener.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                for (int i = Math.max(firstVisibleItem, 0); i <= lastVisibleItem && i < mAdapter.getDataSize(); i++) {
                    CollectGameBaen.DataBean product = mAdapter.getData().get(i);
                    if (!mShowData.contains(product)) {
                        mShowData.add(product);
                        Map<String, String> paramMap = new HashMap();
                        paramMap.put("itemId", product.getId() + "");
                        paramMap.put("itemType", "GAME");
                        paramMap.put("scene", "my_game");
                        paramMap.put("module", "0");
                        paramMap.put("moduleIndex", (i + 1) + "");
                        paramMap.put("pos", (i + 1) + "");
                        LofterTracker.trackEventMap("game-flow-exp", paramMap);
                    }
                }
            }
        }, 1000);

        // Select-all toggle. If fewer rows are selected than there are favorited rows, it selects
        // every favorited row (recommendations excluded); otherwise it clears the selection.
        // Example: 10 rows with 3 selected gives all 10 selected, and a second tap gives 0. It
        // posts the selection so listeners can update.
        mSelectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedIds.size() < mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        CollectGameBaen.DataBean data = mAdapter.getData().get(i);
                        mCheckedIds.add(data);
                    }
                    mSelectAllTv.setText("取消全选");
                } else {
                    mCheckedIds.clear();
                    mSelectAllTv.setText("全选");
                }
                mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                mAdapter.notifyDataSetChanged();
            }
        });

        selectFilterOut(1, true);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Base-class load hook. It marks the next response as a replacement, resets exposure tracking
     * so rows report again, and requests the first page plus the updated-game count.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        mShowData.clear();
        loadGameList(0, mLimit, 0, false);
        loadGameUpdateInfo();
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Cancels every runnable this class posts so none touches views after destruction, then
     * unregisters from EventBus. mHadLoadRecommend is reset, so a new view waits for a fresh
     * recommendation load before showing the logged-out empty view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHadLoadRecommend = false;
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_collect_layout_v2, container, false);
    }

    /**
     * Any favorite change triggers a full reload, including the GameCollectEvent this fragment
     * posts itself after a delete or reservation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event)
    {
        if(event != null && mAdapter != null)
        {
            reLoadData();
        }
    }

    /**
     * Edit toggle requested through EventBus; it takes the same path as tapping the edit button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickGameCollectEditEvent event)
    {
        if(event != null)
        {
            changeEditStatus();
        }
    }

    /**
     * Replays a bottom-bar action through the real click handlers. Type 1 pins or unpins the
     * selection and then leaves edit mode at once. Type 2 opens the group picker (check_all). Any
     * other value runs the unfavorite flow (delete_all).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentCollectEditUpdateEvent event)
    {
        if(event != null)
        {
            if(event.clickType == 1)
            {
                mTopAll.callOnClick();
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                mEditing = false;
                resetEditting(true);
            }else if(event.clickType == 2)
            {
                mCheckAll.callOnClick();
            }else
            {
                mDelAll.callOnClick();
            }

        }
    }

    /**
     * Scrolls to the top and reloads; any exception from these calls is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event)
    {
        if(event != null)
        {
            try
            {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e)
            {

            }
        }
    }

    /**
     * Group membership changed: it drops the selection, leaves edit mode, scrolls to the top and
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGroupChangeEvent event)
    {
        if(event != null)
        {
            try
            {
                mBottomDel.setVisibility(View.GONE);
                mCheckedIds.clear();
                mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                if(mEditAll != null && mAdapter != null)
                {
                    mEditAll.setText("编辑");
                    mEditing = false;
                    resetEditting(true);
                }
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e)
            {

            }
        }
    }

    /**
     * Applies a reservation change to the matching row without a reload; ids of 0 or less are
     * ignored. Which updateData overload runs depends on the declared type of mIsReserve.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event)
    {
        if(event != null && event.mGameId > 0)
        {
            if(mAdapter != null)
            {
                ((Adapter)mAdapter).updateData(event.mGameId, event.mIsReserve);
            }
        }
    }

    /**
     * Scrolls back to the top when the first layer reports position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event)
    {
        if(event != null && event.mPos == 0)
        {
            try
            {
                mRecyclerView.scrollToPosition(0);
            }catch (Exception e)
            {

            }
        }
    }

    /**
     * Shows the unavailable-content dialog with the game's offline bulletin, or a default message
     * when that is empty. Confirming unfavorites only this game: the selection is replaced by a
     * one-item list, the count label and listeners are updated, deleteAll runs, and the select-all
     * label is recomputed from the new selection.
     */
    private void isInvalid(CollectGameBaen.DataBean data)
    {
        StringBuilder string;
        if (!TextUtils.isEmpty(data.getOfflineBulletin())) {
            string = new StringBuilder(data.getOfflineBulletin());
        } else {
            string = new StringBuilder("该内容已失效，无法访问");
        }
        GameInvalidDialogV2 makeSureDialog = new GameInvalidDialogV2(getContext(), string.toString(), new GameInvalidDialogV2.Listener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(data);
                mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                deleteAll();
                if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize())
                {
                    mSelectAllTv.setText("取消全选");
                } else {
                    mSelectAllTv.setText("全选");
                }
            }

            @Override
            public void cancel() {

            }
        });
        makeSureDialog.show();
    }

    /**
     * When a detail page opens, it refreshes the updated-game count and, through the boolean
     * overload of updateData, clears the "new online" and "updated since last play" flags on that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event)
    {
        if(event != null && mAdapter != null)
        {
            loadGameUpdateInfo();
            ((Adapter)mAdapter).updateData(event.mGameId, false);
        }
    }
    /**
     * Playing a game reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event)
    {
        if(event != null && mAdapter != null)
        {
            reLoadData();
        }
    }
    /**
     * A filter chosen through EventBus takes the same path as the browse filter buttons, with a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectGameCollectFilterEvent event)
    {
        if(event != null)
        {
            selectFilterOut(event.type, true);
        }
    }
    /**
     * Ignores login events within the first second after setup. On logout it drops the selection,
     * leaves edit mode and empties the adapter through dataArrived with mReloadData set. Any login
     * change, in or out, then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event)
    {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null && !event.mLogin) {
            if (mDataList != null && mRecommendList != null && mCheckedIds != null && mAdapter != null) {
                mDataList.clear();
                mCheckedIds.clear();
                mSelectGameNumTv.setText("已选0部作品");
                mEditing = false;
                resetEditting(true);
            }
            mReloadData = true;
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Handles pin or remove notices of type 1 or 4; a type-4 notice marks a group. With mRemove 1
     * the item is unfavorited: a stub bean with the id, and business type 1 for groups, becomes
     * the whole selection and goes through deleteAll. Otherwise the adapter pins the row locally,
     * or reloads if it was already pinned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event)
    {
        if (event != null) {
            if (event.mType == 1 || event.mType == 4) {
                if (mAdapter != null) {
                    if (event.mRemove == 1) {
                        mCheckedIds = new ArrayList<>();
                        // A stub is enough because doDelete sends only the id and business type of
                        // each selected bean.
                        CollectGameBaen.DataBean data = new CollectGameBaen.DataBean();
                        data.setId(event.mId);
                        if (event.mType == 4) {
                            data.setBusinessType(1);
                        }
                        mCheckedIds.add(data);
                        mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                        EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                        deleteAll();
                        if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize())
                        {
                            mSelectAllTv.setText("取消全选");
                        } else {
                            mSelectAllTv.setText("全选");
                        }
                    } else {
                        ((Adapter)mAdapter).toTop(event.mId);
                    }
                }
            }

        }
    }



    /**
     * Reloads at least as many rows as are shown, in requests of twice mLimit, so a list of the
     * current length is rebuilt after a pin change. Example: 40 rows with mLimit 15 gives requests
     * of 30 at offset 0 and then offset 30. Since 60 covers 40, the chain then stops and replaces
     * the adapter data.
     */
    private void loadDataToPos()
    {
        if(mAdapter != null)
        {
            loadGameList(0, 2 * mLimit, mAdapter.getDataSize());
        }
    }
    /**
     * Runs getNetUrlData on a new thread because it returns its result directly. The URL is built
     * like the key that loadGameList passes to saveNetUrlData for the first page. A result with a
     * list replaces the adapter contents through dataArrived, which posts back to mHandler.
     */
    private void loadDataFromDb() {

        final StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/game/favorite/v1");
        builder.append("/").append(CommonUtil.getUserId());

        new Thread(new Runnable() {
            @Override
            public void run() {
                CollectGameBaen collectGameBaen =
                        CommonUtil.getNetUrlData(CollectGameBaen.class, CommonUtil.checkUrl(builder.toString()),
                                getActivity(), true);
                if (collectGameBaen != null && collectGameBaen.getData() != null && collectGameBaen.getData().getList() != null) {
                    mReloadData = true;
                    dataArrived(collectGameBaen.getData().getList());
                }
            }
        }
        ).start();
    }
    /**
     * Toggles edit mode unless the edit button is dimmed. The selection is cleared first in both
     * directions, so on entry the select-all label reads 全选 and the delete button shows a count of
     * 0 at half alpha. Entering shows the edit filter panel, shifts the layout, locks outer
     * scrolling and calls selectFilter(1), which clears and reloads. Leaving goes through
     * resetEditting(true). Either way GameCollectEditStatusEvent reports the new state.
     */
    private void changeEditStatus() {
        if (mEditAll.getAlpha() < 1f) {
            return;
        }
        mCheckedIds.clear();
        mSelectGameNumTv.setText("已选0部作品");
        mTopAll.setText("置顶");
        if (!mEditing) {
            mBottomDel.setVisibility(View.INVISIBLE);
            mEditAll.setText("取消");
            mEditing = true;
            mDelete = false;
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
            mTopEditFilterPanel.setVisibility(View.VISIBLE);
            mEditIcon.setVisibility(View.INVISIBLE);
            mCollectContainer.setPadding(0, UIUtils.dp2Px(43), 0, 0);
            // Edit mode uses 43 dp container padding and a -10 dp list margin; resetEditting
            // restores 53 dp and -3 dp.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.topMargin = -UIUtils.dp2Px(10);
            mOutFilterPanel.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, 0);
            if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                mSelectAllTv.setText("取消全选");
            } else {
                mSelectAllTv.setText("全选");
            }
            selectFilter(1);
        } else {
            mBottomDel.setVisibility(View.GONE);
            mEditAll.setText("编辑");
            mEditing = false;
            resetEditting(true);
        }
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1f);
        }
        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
        EventBus.getDefault().post(new GameCollectEditStatusEvent(mEditing));
    }
    /**
     * Returns the edit-mode views to the browse layout and tells listeners that editing is off.
     * selectFilterOut(1, useNotify) clears the selection and the adapter data and resets
     * mSatusParam to 0. It reloads only when useNotify is true, so with false the adapter is left
     * cleared and no load starts here. The status event at the end carries the current mEditing
     * value.
     */
    private void resetEditting(boolean useNotify) {
        selectFilterOut(1, useNotify);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyFragmentCollectEditEvent(false, mCheckedIds));
        mTopEditFilterPanel.setVisibility(View.GONE);
        mEditIcon.setVisibility(View.VISIBLE);
        mCollectContainer.setPadding(0, UIUtils.dp2Px(53), 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = -UIUtils.dp2Px(3);
        mOutFilterPanel.setVisibility(View.GONE);
        mRecyclerView.setPadding(0, UIUtils.dp2Px(0), 0, 0);
        EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
        EventBus.getDefault().post(new GameCollectEditStatusEvent(mEditing));
    }

    /**
     * Pull-to-refresh. It notifies the parent page, then after 500 ms reloads unless edit mode is
     * on; in edit mode it only stops the refresh indicators.
     */
    @Override
    public void onRefresh()
    {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
        // A new runnable is made on each pull, and onDestroyView removes only the latest one.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mEditing) {
                    reLoadData();
                } else {
                    disMissSwipeRefreshLayout();
                    finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * One ButterKnife click handler for the back, edit, filter and bottom-bar buttons, dispatched
     * by view id.
     */
    @OnClick({R.id.ic_back, R.id.delete_all, R.id.check_all, R.id.edit, R.id.top_all, R.id.edit_icon,
            R.id.finish_edit, R.id.filter_all, R.id.filter_invalid, R.id.filter_reserve_invalid, R.id.filter_reserving,
            R.id.filter_all_out, R.id.filter_update_out, R.id.filter_finish_out, R.id.filter_reserving_out})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // If the selection contains a group (business type 1), a different dialog warns that
            // unfavoriting a group unfavorites every game inside it. Otherwise a plain
            // confirmation appears. Both confirm through deleteAll.
            case R.id.delete_all:
                boolean hasGroup = false;
                if (mCheckedIds == null || mCheckedIds.size() > 0) {
                    for (CollectGameBaen.DataBean data : mCheckedIds) {
                        if (data.getBusinessType() == 1) {
                            hasGroup = true;
                            break;
                        }
                    }
                }
                if (hasGroup) {
                    StringBuilder cancelString = new StringBuilder("取消收藏分组，则分组内的全部作品取消收藏");
                    GameDisReserveDialog disReserveDialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                        @Override
                        public void ok() {
                            deleteAll();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, cancelString.toString(), 4);
                    disReserveDialog.show();
                } else {
                    // The field keeps the dialog so mEditStatusRunnable can close it. The toast
                    // appears as soon as the request is sent, before the server answers.
                    mMakeSureDialog = new MakeSureDialogV2(getContext(), "确定取消收藏吗？", "同账号其他设备将同步移除", new MakeSureDialogV2.Listener() {
                        @Override
                        public void ok() {
                            deleteAll();
                            mMakeSureDialog.dismiss();
                            ToastUtil.getInstance().toast("已取消收藏");
                        }

                        @Override
                        public void cancel() {
                            mMakeSureDialog.dismiss();
                        }
                    }, "确定", "#FF7CC0");
                    mMakeSureDialog.setCanceledOnTouchOutside(false);
                    mMakeSureDialog.show();
                }
                break;
            case R.id.edit:
            case R.id.edit_icon:
            case R.id.finish_edit:
                changeEditStatus();
                break;
            // Edit-panel filters (selectFilter) and browse-panel filters (selectFilterOut) map the
            // same indices to different status values; both clear the adapter and reload from
            // offset 0.
            case R.id.filter_all:
                selectFilter(1);
                break;
            case R.id.filter_invalid:
                selectFilter(2);
                break;
            case R.id.filter_reserve_invalid:
                selectFilter(3);
                break;
            case R.id.filter_reserving:
                selectFilter(4);
                break;
            case R.id.filter_all_out:
                selectFilterOut(1, true);
                break;
            case R.id.filter_update_out:
                selectFilterOut(2, true);
                break;
            case R.id.filter_finish_out:
                selectFilterOut(3, true);
                break;
            case R.id.filter_reserving_out:
                selectFilterOut(4, true);
                break;
            // Opens the group picker with the selection split into game ids and group ids by
            // business type. Only when exactly one group is selected is its id passed as
            // selectGroupId; otherwise 0 is passed. An empty selection does nothing.
            case R.id.check_all:
                List<Long> gameIds = new ArrayList<>();
                List<Long> groupIds = new ArrayList<>();
                if (mCheckedIds.size() <= 0) {
                    return;
                }
                for (CollectGameBaen.DataBean data : mCheckedIds) {
                    if (data.getBusinessType() == 1) {
                        groupIds.add(data.getId());
                    } else {
                        gameIds.add(data.getId());
                    }
                }
                long selectGroupId = 0;
                if (mCheckedIds.size() == 1 && mCheckedIds.get(0).getBusinessType() == 1) {
                    selectGroupId = mCheckedIds.get(0).getId();
                }
                CommonUtil.showGameGroupListV2(getActivity(), getView(), 0, 0, selectGroupId, gameIds, groupIds, mPageParamBean);
                break;
            case R.id.top_all:
                // mAllTop is true when no selected item is topped. That sends 0 (top everything);
                // if any selected item is already topped, it sends 1 (untop).
                boolean top = !mAllTop;
                // Groups are sent as business type 4 and games as 1, the same codes the
                // TopChangeEvent handler receives.
                List<TopBusinessBean> data = new ArrayList<>();
                if (mAdapter != null && mAdapter.getData() != null) {
                    for (CollectGameBaen.DataBean item : mCheckedIds) {
                        TopBusinessBean bean = new TopBusinessBean();
                        bean.setBusinessId(item.getId());
                        if (item.getBusinessType() == 1) {
                            bean.setBusinessType(4);
                        } else {
                            bean.setBusinessType(1);
                        }
                        data.add(bean);
                    }
                }
                // On success it restores the bar, drops the selection, announces that edit mode is
                // off and reloads. Failures are silent.
                UserLikeManager.getInstance().toBatchTop(top ? 1 : 0, data, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String s) {
                        if (mHandler != null && mDeleteRunnable != null) {
                            mHandler.post(mDeleteRunnable);
                        }
                        mCheckedIds.clear();
                        mEditing = false;
                        EventBus.getDefault().post(new GameCollectEditStatusEvent(mEditing));
                        reLoadData();
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
                break;
        }
    }
    /**
     * Edit-panel filter. It highlights the chosen pill and maps index 1 to status 0, 2 to -2, 4 to
     * -5, and any other index to -6. The selection is kept, though its count label is refreshed
     * and the select-all label resets to 全选. The adapter is cleared and reLoadData starts a
     * reload.
     */
    private void selectFilter(int index) {

        if (index == 1) {
            mFilterAllTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = 0;
        } else if (index == 2) {
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -2;
        } else if (index == 4) {
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReservingTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -5;
        } else {
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -6;
        }
        mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
        mSelectAllTv.setText("全选");
        mAdapter.clearData();
        reLoadData();
    }
    /**
     * Browse-panel filter. It maps index 1 to status 0, 2 to -3, 4 to -5, and any other index to
     * -4. Unlike selectFilter it clears the selection. It clears the adapter in every case but
     * reloads only when reload is true.
     */
    private void selectFilterOut(int index, boolean reload)
    {
        if (index == 1) {
            mFilterAllOut.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterAllOut.setTextColor(Color.parseColor("#FF799C"));
            mFilterUpdateOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterUpdateOut.setTextColor(Color.parseColor("#909090"));
            mFilterFinishOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterFinishOut.setTextColor(Color.parseColor("#909090"));
            mFilterReservingOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingOut.setTextColor(Color.parseColor("#909090"));
            mSatusParam = 0;
        } else if (index == 2) {
            mFilterUpdateOut.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterUpdateOut.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllOut.setTextColor(Color.parseColor("#909090"));
            mFilterFinishOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterFinishOut.setTextColor(Color.parseColor("#909090"));
            mFilterReservingOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingOut.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -3;
        } else if (index == 4) {
            mFilterUpdateOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterUpdateOut.setTextColor(Color.parseColor("#909090"));
            mFilterReservingOut.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReservingOut.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllOut.setTextColor(Color.parseColor("#909090"));
            mFilterFinishOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterFinishOut.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -5;
        } else {
            mFilterFinishOut.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterFinishOut.setTextColor(Color.parseColor("#FF799C"));
            mFilterUpdateOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterUpdateOut.setTextColor(Color.parseColor("#909090"));
            mFilterAllOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllOut.setTextColor(Color.parseColor("#909090"));
            mFilterReservingOut.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingOut.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -4;
        }
        mCheckedIds.clear();
        mSelectGameNumTv.setText("已选0部作品");
        mSelectAllTv.setText("全选");
        mAdapter.clearData();
        if (reload) {
            reLoadData();
        }
    }

    /**
     * Sets the container's top padding to 33 dp when has is true and 53 dp otherwise, 20 ms later.
     * It is skipped if mHandler is null or the container is gone by then.
     */
    public void setBannerAd(final boolean has) {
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
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(33), 0, 0);
                } else {
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(53), 0, 0);
                }
            }
        }, 20);
    }
    /**
     * Returns true after leaving edit mode when it was on, and false when nothing was done. If the
     * edit button or adapter is missing, it still returns true after hiding the bar and clearing
     * the selection.
     */
    public boolean doBack() {
        if (mEditing) {
            mBottomDel.setVisibility(View.GONE);
            mCheckedIds.clear();
            mSelectGameNumTv.setText("已选0部作品");
            if (mEditAll == null || mAdapter == null) {
                return true;
            }
            mEditAll.setText("编辑");
            mEditing = false;
            resetEditting(true);
            return true;
        }
        return false;
    }

    /**
     * Calls doDelete at once when logged in; otherwise it starts login and passes doDelete as the
     * runnable given to loginIn.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
        } else {
            doDelete();
        }
    }
    /**
     * Unfavorites every non-null selected item in one PUT. The body is JSON with isFavorite false
     * and one {businessType, id} entry per item; an empty selection sends nothing. On state code
     * 200000 it posts mDeleteRunnable, sets mDelete and mDeleteTag, and schedules
     * mEditStatusRunnable 100 ms later to drop the rows locally. Other codes toast the server
     * message, and a network failure is silent.
     */
    private void doDelete() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        NewGameCollectParam param = new NewGameCollectParam();
        param.setIsFavorite(false);
        List<NewGameCollectParam.CollectionsBean> collections = new ArrayList<>();
        for (CollectGameBaen.DataBean data : mCheckedIds) {
            if (data == null) {
                continue;
            }
            NewGameCollectParam.CollectionsBean bean = new NewGameCollectParam.CollectionsBean();
            bean.setBusinessType(data.getBusinessType());
            bean.setId(data.getId());
            collections.add(bean);
        }
        param.setCollections(collections);
        String url = CommonUtil.checkUrl("http://api.example/avg-portal-api/game/favorite/v1");
        Gson gson = new Gson();
        String data = gson.toJson(param);
        OkHttpManager.getInstance().putAsyn(url, data, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean data) {
                if (data != null && data.getState() != null && data.getState().getCode() == 200000) {
                    if (mHandler != null && mDeleteRunnable != null) {
                        mHandler.post(mDeleteRunnable);
                    }
                    if (mHandler != null && mEditStatusRunnable != null) {
                        mDelete = true;
                        mDeleteTag = true;
                        // This fragment's own GameCollectEvent subscriber reloads on this event,
                        // as well as any other subscriber.
                        if (mShowHeader) {
                            EventBus.getDefault().post(new GameCollectEvent());
                        }
                        mHandler.postDelayed(mEditStatusRunnable, 100);
                    }
                } else if (data != null && data.getState() != null) {
                    ToastUtil.getInstance().toast(data.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }
    /**
     * Loads one page of favorites. offset and limit go to the request. id is passed to bindData so
     * a just-collected game leaves the recommendations. collect marks a reload after collecting a
     * recommended game. mDataLoading is set before the request, and each path clears it once the
     * response has been handled.
     */
    private void loadGameList(final long offset, final long limit, final long id,
                              final boolean collect) {
        // Collect reloads skip the in-flight guard, so they are not dropped while another page is
        // loading.
        if (!collect) {
            if (mDataLoading) {
                return;
            }
        }

        mDataLoading = true;
        // Logged out: paging stops, both count types are posted as 0, and only a first non-collect
        // page fetches recommendations, whose callback clears mDataLoading; any other call clears
        // it here.
        if (!AppTokenUtil.hasLogin()) {
            mHasMore = false;
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                if (mHadLoadRecommend) {
                    showEmptyView(true, 4);
                }
            }
            EventBus.getDefault().post(new UserGameNumEvent(0, 0));
            EventBus.getDefault().post(new UserGameNumEvent(1, 0));
            if (offset == 0 && !collect) {
                loadRecommendGame(0, 0, null);
            } else {
                mDataLoading = false;
            }
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("offset", String.valueOf(offset));
        paramsMap.put("limit", String.valueOf(limit));
        // Status 0 means no filter, so the parameter is left out.
        if (mSatusParam != 0) {
            paramsMap.put("status", String.valueOf(mSatusParam));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/favorite/v1", paramsMap,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                        mDataLoading = false;
                    }

                    @Override
                    public void onResponse(CollectGameBaen response) {

                        // Saves the response only when the inherited mOffset is 0, not the offset
                        // argument. The saved key is the one loadDataFromDb uses when offline.
                        if (mOffset == 0) {
                            if (response != null && response.getData() != null) {
                                response.getData().getGameTotalSize();
                                CommonUtil.saveNetUrlData(response,
                                        CommonUtil.checkUrl("http://api.example/avg-portal-api/game/favorite/v1/" + CommonUtil.getUserId()));
                            }
                        }
                        // First page with recommendations in play (remote rule flag 1, or
                        // recommendations seen before): the list response is held and bound
                        // together with the recommendation response, and loadRecommendGame clears
                        // mDataLoading. Otherwise the page is bound on the handler now and the
                        // edit-state check is scheduled 100 ms later.
                        if (offset == 0 && !collect && (AppConfig.sNewGameCollectRule == 1 || mHaveRecommendList > 0)) {
                            loadRecommendGame(offset, id, response);
                        } else {
                            if (mHandler != null && mEditStatusRunnable != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindData(offset, id, response);
                                    }
                                });
                                mDelete = false;
                                mHandler.postDelayed(mEditStatusRunnable, 100);
                            }
                            mDataLoading = false;
                        }
                    }
                });
    }

    // Reloads page by page until the given total is covered, then replaces the adapter data.
    private void loadGameList(final long offset, final long limit, final int total) {
        // Requires login. A failed page stops the chain silently and leaves the adapter as it was.
        // offset + limit is compared with total after each page, so requests continue until the
        // pages cover total.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("offset", String.valueOf(offset));
        paramsMap.put("limit", String.valueOf(limit));
        if (mSatusParam != 0) {
            paramsMap.put("status", String.valueOf(mSatusParam));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/favorite/v1", paramsMap,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onResponse(CollectGameBaen response) {
                        // Offset 0 starts a fresh accumulation.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mDataList.addAll(response.getData().getList());
                        }
                        // Once the pages cover total, it clears the adapter itself, resets paging
                        // to offset 0 with more pages allowed, and delivers the whole accumulation
                        // in one dataArrived call. mReloadData is set to false because the
                        // clearing has already been done here.
                        if (offset + limit >= total) {
                            mAdapter.getData().clear();
                            adapterNotifyData();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadGameList(offset + limit, limit, total);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Fetches favorite counts and posts the updated-game count as UserGameNumEvent type 0.
     * Logged-out users get 0 from loadGameList instead.
     */
    private void loadGameUpdateInfo() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/favorite/count", paramsMap,
                new ResultCallback<CollectionGameCountBean>() {
                    @Override
                    public void onResponse(CollectionGameCountBean response) {
                        if (response != null && response.getData() != null) {
                            EventBus.getDefault().post(new UserGameNumEvent(0, response.getData().getUpdateFavGameCount()));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Fetches recommendations. When collectGameBaen is non-null, it binds that held favorites page
     * in the same handler pass, so both lists change together. On failure the held page is still
     * bound. Both paths clear mDataLoading and set mHadLoadRecommend.
     */
    private void loadRecommendGame(final long offset, final long id, final CollectGameBaen collectGameBaen) {
        Map<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/favorite/recommend", paramsMap,
                new ResultCallback<GameCollectRecommendBean>() {
                    @Override
                    public void onFailure(String msg) {
                        if (!AppTokenUtil.hasLogin()) {
                            disMissSwipeRefreshLayout();
                        }
                        if (collectGameBaen != null && mHandler != null && mEditStatusRunnable != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bindData(offset, id, collectGameBaen);
                                }
                            });
                            mDelete = false;
                            mHandler.postDelayed(mEditStatusRunnable, 100);
                        }
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }

                    @Override
                    public void onResponse(GameCollectRecommendBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null && mRecommendList != null && mHandler != null) {
                            // A positive AVG.sTeenStatus empties the recommendations before they
                            // are stored.
                            if (AVG.sTeenStatus > 0) {
                                response.getData().getList().clear();
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips everything if the fragment was detached while the
                                    // request was pending.
                                    if (!isAdded() || isDetached() || mAdapter == null) {
                                        return;
                                    }
                                    if (collectGameBaen != null) {
                                        bindData(offset, id, collectGameBaen);
                                        mDelete = false;
                                        mHandler.postDelayed(mEditStatusRunnable, 100);
                                    }
                                    mRecommendList.clear();
                                    mRecommendList.addAll(response.getData().getList());
                                    // Both counters start equal here; later only mRecommendListNum
                                    // shrinks.
                                    mHaveRecommendList = mRecommendList.size();
                                    mRecommendListNum = mRecommendList.size();
                                    mAdapter.notifyDataSetChanged();
                                    // Empty view type 0 is used when logged in and type 4 when
                                    // logged out.
                                    if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                                        if (AppTokenUtil.hasLogin()) {
                                            showEmptyView(true, 0);
                                        } else {
                                            showEmptyView(true, 4);
                                        }
                                    } else {
                                        showEmptyView(false);
                                    }
                                    if (!AppTokenUtil.hasLogin()) {
                                        disMissSwipeRefreshLayout();
                                    }
                                }
                            });
                        }
                        // Cleared in the callback, before the posted runnable runs, so a new load
                        // may start while this one is still being applied.
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }
                });
    }

    /**
     * Applies one favorites response. Offset 0 forces the adapter data to be replaced. A gameId
     * above 0 removes that game from the recommendations and lowers the count. Pin flags on
     * selected beans are refreshed from the new rows by id. A null response still goes through
     * dataArrived with an empty list, so the empty view is updated.
     */
    private void bindData(long offset, long gameId, CollectGameBaen collectGameBaen) {
        if (!isAdded() || isDetached() || mAdapter == null) {
            return;
        }
        if (offset == 0) {
            mReloadData = true;
        }
        if (mRecommendList != null) {
            CollectGameBaen.DataBean removeBean = null;
            for (CollectGameBaen.DataBean dataBean : mRecommendList) {
                if (dataBean != null && dataBean.getId() == gameId) {
                    removeBean = dataBean;
                    break;
                }
            }
            if (removeBean != null && gameId > 0) {
                mRecommendList.remove(removeBean);
                mRecommendListNum = mRecommendList.size();
                mAdapter.notifyDataSetChanged();
            }
        }
        // Copies isTop by id onto the selected beans, which may be different objects from the
        // newly loaded rows.
        if (collectGameBaen != null && collectGameBaen.getData() != null && collectGameBaen.getData().getList() != null) {
            for (CollectGameBaen.DataBean data : collectGameBaen.getData().getList()) {
                for (CollectGameBaen.DataBean dataCheck : mCheckedIds) {
                    if (dataCheck.getId() == data.getId()) {
                        dataCheck.setIsTop(data.getIsTop());
                    }
                }
            }
        }
        if (collectGameBaen != null && collectGameBaen.getData() != null && collectGameBaen.getData().getList() != null) {
            dataArrived(collectGameBaen.getData().getList());
        } else {
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
    }

    /**
     * Paged adapter with no header or footer. A LoadMoreViewHolder, when bound, triggers loadMore,
     * and positions past the favorites are served from mRecommendList.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Recommended rows are counted only outside edit mode. Example: 3 favorites and 2
         * recommendations gives 5 rows, or 3 while editing.
         */
        @Override
        public int getItemCount() {
            if (mEditing) {
                return super.getItemCount();
            } else {
                return super.getItemCount() + mRecommendListNum;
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

        /**
         * Advances mOffset by one page, except when offset 0 comes with more than mLimit rows (as
         * after loadDataToPos), where it jumps to the current size. Example with mLimit 15: offset
         * 0 and 30 rows gives the next request at 30, and offset 15 gives 30.
         */
        @Override
        public void loadMore() {
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit, 0, false);
        }

        /**
         * Pins a row locally. An unpinned row is moved to index 0 with isTop set to 1. A row
         * already pinned triggers loadDataToPos so the order is fetched again. An unknown id does
         * nothing.
         */
        public void toTop(long gameId) {
            int index = 0;
            CollectGameBaen.DataBean choose = null;
            for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == gameId) {
                    choose = dataBean;
                    break;
                }
                index++;
            }
            if (choose != null) {
                if (choose.getIsTop() == 0) {
                    mAdapterData.remove(index);
                    notifyDataSetChanged();
                    choose.setIsTop(1);
                    mAdapterData.add(0, choose);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }

        }

        /**
         * Clears the "new online" and "updated since last play" flags on the first row with the
         * id, then redraws.
         */
        public void updateData(int gameId, boolean reserve) {
            if (mAdapterData == null) {
                return;
            }
            for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == gameId) {
                    dataBean.setReserveNewOnline(0);
                    dataBean.setUpdateAfterLastPlay(0);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        /**
         * Sets the reserved flag on the first row with the id, then redraws.
         */
        public void updateData(int gameId, int reserve) {
            if (mAdapterData == null) {
                return;
            }
            for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == gameId) {
                    dataBean.setIsReserved(reserve);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        /**
         * Positions below the favorites count bind favorites; the rest index mRecommendList by
         * position minus that count. Example: 3 favorites means position 4 binds recommendation
         * index 1. A missing recommendation binds null, which bindView ignores.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                CollectGameBaen.DataBean data = null;
                if (position < mAdapterData.size()) {
                    data = mAdapterData.get(position);
                } else {
                    if (mRecommendList != null && mRecommendList.size() > position - mAdapterData.size()) {
                        data = mRecommendList.get(position - mAdapterData.size());
                    }
                }
                ((ItemViewHolder) holder).bindView(data, position);
            } else {
                if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    loadMore();
                }
            }
        }

        /**
         * View type 2 is the load-more footer; every other type uses the game row layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 2) {
                View view = mInflater.inflate(R.layout.collect_game_item_layout_v2, parent, false);
                return new ItemViewHolder(view);
            }
            View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
            return new LoadMoreViewHolder(loadMoreView);
        }
    }

    /**
     * One row layout serves favorites, groups, recommended games, the empty-state block, the
     * recommendation header and the end-of-list block; bindView decides which parts show for a
     * position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mCheckbox;
        public RoundImageView mGameImage;
        public RoundImageView mGameImageMask;

        public RoundImageView mGameImage1;
        public RoundImageView mGameImage2;
        public RoundImageView mGameImage3;
        public RoundImageView mGameImage4;

        public FrameLayout mGameGroup;
        public TextView mGameName;
        public View mTopLayout;
        public TextView mTopHeader;
        public TextView mEmptyText;
        public TextView mEmptyButton;
        public TextView mUpdateText;
        public TextView mGamePlayTime;
        public ImageView mUpdateTag;
        public TextView mPlay;
        public ImageView mFinishState;
        public TextView mReadTime;
        public View mPlayLayout;
        public TextView mListBottom;
        public View mHeaderLayout;
        public ImageView mEmptyImg;
        public View mEmptyInfo;
        public View mBottomEmptyInfo;
        public TextView mBottomEmptyTitle;
        public ImageView mBottomEmptyImg;
        public TextView mBottomEmptyText;
        public RelativeLayout mReserveLayout;
        public RelativeLayout mDiscountLayout;
        public View mReserveLine;
        public TextView mReserveText;
        public TextView mReserveNum;
        public TextView mDiscountText;
        public LinearLayout mLlOnlineRiskyLayout;
        public TextView mTvRiskyTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameImageMask = (RoundImageView) itemView.findViewById(R.id.game_image_mask);

            mGameImage1 = (RoundImageView) itemView.findViewById(R.id.game_image_1);
            mGameImage2 = (RoundImageView) itemView.findViewById(R.id.game_image_2);
            mGameImage3 = (RoundImageView) itemView.findViewById(R.id.game_image_3);
            mGameImage4 = (RoundImageView) itemView.findViewById(R.id.game_image_4);

            mGameGroup = (FrameLayout) itemView.findViewById(R.id.group_layout);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mUpdateTag = (ImageView) itemView.findViewById(R.id.update_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mPlayLayout = itemView.findViewById(R.id.play_layout);
            mGamePlayTime = (TextView) itemView.findViewById(R.id.game_play_time);
            mLlOnlineRiskyLayout = (LinearLayout) itemView.findViewById(R.id.ll_collect_online_risky_layout);
            mTvRiskyTip = (TextView) itemView.findViewById(R.id.tv_collect_online_risky_tip);
            mTopLayout = itemView.findViewById(R.id.top_layout);
            mTopHeader = (TextView) itemView.findViewById(R.id.top_header);
            mEmptyText = (TextView) itemView.findViewById(R.id.empty_text);
            mEmptyButton = (TextView) itemView.findViewById(R.id.empty_button);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mEmptyInfo = itemView.findViewById(R.id.empty_info);
            mBottomEmptyInfo = itemView.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = (TextView) itemView.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = (ImageView) itemView.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = (TextView) itemView.findViewById(R.id.bottom_empty_text);
            mDiscountLayout = (RelativeLayout) itemView.findViewById(R.id.discount_layout);
            mDiscountText = (TextView) itemView.findViewById(R.id.discount_text);

            mFinishState = (ImageView) itemView.findViewById(R.id.finish_state);
            mReadTime = (TextView) itemView.findViewById(R.id.read_time);
            mReserveLayout = (RelativeLayout) itemView.findViewById(R.id.reserve_layout);
            mReserveNum = (TextView) itemView.findViewById(R.id.reserve_num);
            mReserveLine = itemView.findViewById(R.id.reserve_line);
            mReserveText = (TextView) itemView.findViewById(R.id.reserve_text);

            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * Favorites a recommended game. On success it resets paging and reloads the first page
         * with collect true, passing gameId so bindData drops the game from the recommendations,
         * and refreshes the update count. The success toast is skipped within 1500 ms of the
         * previous one. Failure toasts the message.
         */
        private void collectGame(final long gameId) {
            UserCollectManager.getInstance().userCollect("", getActivity(), 3, true, (int) gameId,
                    new UserCollectManager.UserFavoriteListener() {
                        @Override
                        public void success(String msg) {
                            mHasMore = true;
                            mOffset = 0;
                            mReloadData = true;
                            loadGameList(0, mLimit, gameId, true);
                            loadGameUpdateInfo();
                            if (Math.abs(System.currentTimeMillis() - mLastCollectToastTime) < 1500) {
                                return;
                            }
                            mLastCollectToastTime = System.currentTimeMillis();
                            ToastUtil.getInstance().toast("收藏成功");
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
        }

        /**
         * Styles the reserve controls. Status 1 gives the grey 已预约 look with the divider and count
         * hidden in the end. Any other value gives the pink 预约 look with divider, count and text
         * shown.
         */
        private void bindStatus(int status) {
            if (status == 1) {

                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#F5F5F5");
                mPlay.setText("已预约");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
                mReserveLine.setVisibility(View.VISIBLE);
                mReserveNum.setVisibility(View.VISIBLE);
                mReserveText.setVisibility(View.VISIBLE);
                mReserveLine.setBackgroundColor(Color.parseColor("#909090"));
                mReserveNum.setTextColor(Color.parseColor("#909090"));
                mReserveText.setTextColor(Color.parseColor("#909090"));
                mReserveText.setText("已预约");
                mReserveLayout.setBackgroundResource(R.drawable.bg_f0f0f0_radius_50);
                mReserveLine.setVisibility(View.GONE);
                mReserveNum.setVisibility(View.GONE);
            } else {

                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                mPlay.setText("预约");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveLine.setVisibility(View.VISIBLE);
                mReserveNum.setVisibility(View.VISIBLE);
                mReserveText.setVisibility(View.VISIBLE);
                mReserveLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mReserveNum.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveText.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveText.setText("预约");
                mReserveLayout.setBackgroundResource(R.drawable.gradient_ff7987_75_100_radius_50);
            }

        }

        /**
         * Resets every part of the recycled row first, then applies layers in order: end-of-list
         * block, empty state and recommendation header, edit checkbox, stats line, status-specific
         * play button, recommended-row overrides, cover or unavailable mask, pinned name, click
         * handlers, and finally the group collage. Later layers overwrite earlier ones, so moving
         * a step changes the result.
         */
        public void bindView(final CollectGameBaen.DataBean data, final int position) {
            if (data == null || mAdapter == null) {
                return;
            }
            if (mTopLayout == null) {
                return;
            }

            mTopLayout.setVisibility(View.GONE);
            mTopHeader.setVisibility(View.GONE);
            mEmptyButton.setVisibility(View.GONE);
            mEmptyInfo.setVisibility(View.GONE);
            mEmptyImg.setImageDrawable(null);
            mEmptyButton.setBackground(null);
            mTopHeader.setText("");
            mEmptyText.setText("");
            mBottomEmptyInfo.setVisibility(View.GONE);
            mBottomEmptyTitle.setText("");
            mBottomEmptyImg.setImageDrawable(null);
            mBottomEmptyText.setText("");
            mGameImage1.setImageDrawable(null);
            mGameImage2.setImageDrawable(null);
            mGameImage3.setImageDrawable(null);
            mGameImage4.setImageDrawable(null);
            mGameGroup.setVisibility(View.GONE);
            mGameImage.setVisibility(View.VISIBLE);
            mPlayLayout.setVisibility(View.INVISIBLE);
            mLlOnlineRiskyLayout.setVisibility(View.GONE);
            // On the last row, if recommendations existed but every one has since been collected
            // (so the row count equals the favorites count), it shows the "no more
            // recommendations" block; otherwise it shows the plain list-end text.
            if (mAdapter.getItemCount() == position + 1) {
                if (mHaveRecommendList > 0 && position == mAdapter.getDataSize() - 1 && !mEditing) {
                    mBottomEmptyInfo.setVisibility(View.VISIBLE);
                    mBottomEmptyTitle.setText(mHeaderString);
                    mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                    mBottomEmptyText.setText("没有更多推荐了~");
                } else {
                    mListBottom.setVisibility(View.VISIBLE);
                    mListBottom.setText(R.string.list_bottom_text);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
                mListBottom.setText("");
            }
            // Row 0 with no favorites shows the empty block, with a login button when logged out.
            // Since position equals the favorites count (0) here, the recommendation header also
            // shows on this row.
            if (position == 0 && mAdapter.getDataSize() == 0) {
                mTopLayout.setVisibility(View.VISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_collection);
                if (AppTokenUtil.hasLogin()) {
                    mEmptyText.setText("还没有已收藏的作品呢~");
                } else {
                    mEmptyText.setText("登录才能看到哦~");
                    mEmptyButton.setText("立即登录");
                    mEmptyButton.setVisibility(View.VISIBLE);
                    mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mEmptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    });
                }
                if (position == mAdapter.getDataSize()) {
                    mTopHeader.setVisibility(View.VISIBLE);
                    mTopHeader.setText(mHeaderString);
                }
            } else if (position == mAdapter.getDataSize()) {
                mTopLayout.setVisibility(View.VISIBLE);
                mTopHeader.setVisibility(View.VISIBLE);
                mTopHeader.setText(mHeaderString);
            }
            if (mEditing) {
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            if (mCheckedIds.contains(data)) {
                mCheckbox.setSelected(true);
            } else {
                mCheckbox.setSelected(false);
            }
            // The stats line shows the word count, plus read time unless getReserve is 1.
            StringBuilder time = new StringBuilder(CommonUtil.longTimeToYear(data.getLastOnlineTime()));
            time.append(" 更新");
            mUpdateText.setText(time);
            StringBuilder cnt = new StringBuilder("字数：");
            cnt.append(CommonUtil.buildNum(data.getWordCount()));
            if (data.getReserve() != 1) {
                cnt.append(" · 阅读：");
                cnt.append(CommonUtil.buildPlayTime(data.getPlayedTime()));
            }
            mGamePlayTime.setText(cnt);
            mReadTime.setText(time);
            mReadTime.setVisibility(View.VISIBLE);
            mUpdateText.setVisibility(View.INVISIBLE);
            // layoutParams is taken here and reapplied below with wrap-content height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
            if (!TextUtils.isEmpty(data.getDiscountName())) {
                mDiscountLayout.setVisibility(View.VISIBLE);
                mDiscountText.setText(data.getDiscountName());
            } else {
                mDiscountLayout.setVisibility(View.GONE);
            }
            mFinishState.setVisibility(View.INVISIBLE);
            if (data.getIsFinish() == 1) {
                mFinishState.setVisibility(View.VISIBLE);
                mFinishState.setImageResource(R.drawable.my_finish_icon);
                mReadTime.setVisibility(View.INVISIBLE);
            }
            mUpdateText.setTextSize(9.6f);
            mUpdateText.setBackgroundResource(R.drawable.black_50_topl_bottomr_radius_5);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mUpdateText.setLayoutParams(layoutParams);
            mUpdateTag.setVisibility(View.GONE);
            mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            mReserveLayout.setVisibility(View.GONE);
            // Status precedence: a newly online reservation first, then a pending reservation,
            // then updated since last play, then the default 续看 button.
            if (data.getReserveNewOnline() == 1) {
                mUpdateTag.setVisibility(View.INVISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_tags_new);

                mFinishState.setVisibility(View.VISIBLE);
                mFinishState.setImageResource(R.drawable.my_new_update_icon);
                mUpdateText.setText("作品已上线");
                mUpdateText.setVisibility(View.INVISIBLE);
                mReadTime.setText("作品已上线");
                mReadTime.setVisibility(View.VISIBLE);
                mPlay.setText("去阅读");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
            } else if (data.getReserve() == 1) {
                mUpdateText.setVisibility(View.INVISIBLE);
                mUpdateText.setText("预计" + CommonUtil.longTimeToYear(data.getEstimatedOnlineTime()) + "上线");
                mReadTime.setText("预计" + CommonUtil.longTimeToYear(data.getEstimatedOnlineTime()) + "上线");
                mReadTime.setVisibility(View.VISIBLE);
                mReserveLayout.setVisibility(View.VISIBLE);
                mReserveNum.setText(CommonUtil.buildNum(data.getReserveCount()) + "人");
                if (data.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(data.getOnlineRiskyTipShort())) {
                    mLlOnlineRiskyLayout.setVisibility(View.VISIBLE);
                    mTvRiskyTip.setText(data.getOnlineRiskyTipShort());
                } else {
                    mLlOnlineRiskyLayout.setVisibility(View.GONE);
                }
                bindStatus(data.getIsReserved());
            } else if (data.getUpdateAfterLastPlay() == 1) {

                mFinishState.setVisibility(View.VISIBLE);
                mFinishState.setImageResource(R.drawable.my_update_icon);
                mPlay.setText("追更");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
            } else {
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
            }
            // Recommended rows replace the play button with 收藏 and the stats line with up to 14
            // characters of comma-separated tags joined by dots. Example: tags a,bb,ccc build
            // "a·bb·ccc·" (9 chars); the final dot is trimmed, and the dots at indices 1 and 4
            // become point_112 image spans. Any exception leaves the line empty.
            if (position >= mAdapter.getDataSize()) {
                mPlay.setText("收藏");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                StringBuilder s = new StringBuilder("");
                String[] sArray = {};
                int sTagNum = 0;
                SpannableString string = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(data.getTags())) {
                        sArray = data.getTags().split(",");
                        if (sArray.length > 0) {
                            for (int i = 0; i < sArray.length; i++) {
                                // A tag is taken only if it and its dot still fit within 14
                                // characters; the first tag that does not fit ends the list.
                                if (s.length() + sArray[i].length() + 1 > 14) {
                                    break;
                                }
                                s.append(sArray[i]).append("·");
                                sTagNum = i;
                            }
                        }
                        if (s.length() > 0) {
                            string = new SpannableString(s.toString().substring(0, s.length() - 1));
                            // replace each separator between the tags with a dot image
                            int offset = 0;
                            // sTagNum is the index of the last tag taken, so exactly the dots
                            // between taken tags receive spans.
                            for (int i = 0; i < sTagNum; i++) {
                                ImageSpan span = new ImageSpan(getContext(), R.drawable.point_112);
                                string.setSpan(span, offset + sArray[i].length(), offset + sArray[i].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                offset += sArray[i].length() + 1;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                mGamePlayTime.setText(string);
                mReadTime.setVisibility(View.INVISIBLE);
            }
            mGameImage.setImageDrawable(null);
            // An unavailable game shows a mask instead of its cover, with a different mask when it
            // was reserved, and hides the reserve and update views.
            if (data.getIsInvalid() == 1) {
                if (data.getIsReserved() == 1) {
                    mGameImageMask.setImageResource(R.drawable.reserve_invalid_mask);
                } else {
                    mGameImageMask.setImageResource(R.drawable.game_offline_mask);
                }
                mGameImageMask.setVisibility(View.VISIBLE);

                mReserveLayout.setVisibility(View.INVISIBLE);
                mUpdateText.setVisibility(View.INVISIBLE);
            } else {
                mGameImageMask.setImageDrawable(null);
                mGameImageMask.setVisibility(View.GONE);


                String gameCoverSrc = data.getCover();
                // The animated cover is used only when one exists and the AppConfig.sUseCoverGif
                // flag is on.
                boolean useGif = !TextUtils.isEmpty(data.getCoverGif()) && AppConfig.sUseCoverGif;
                if (useGif) {
                    gameCoverSrc = data.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GameCollectFragmentV2.this, gameCoverSrc, mGameImage);
            }
            if (data.getIsTop() == 1) {
                CommonUtil.setTopName(data.getGameName(), getActivity(), mGameName);
            } else {
                mGameName.setText(data.getGameName());
            }

            // Whole-row tap. In edit mode it toggles selection and refreshes the count, the
            // select-all label, the delete button alpha and the pin label through mAllTop.
            // Otherwise it opens the unavailable dialog, the group page (skipped if group info is
            // missing), or the game detail with a click tracking event. This path has no 500 ms
            // tap guard.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(data)) {
                            mCheckedIds.remove(data);
                            mCheckbox.setSelected(false);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                            if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                                mSelectAllTv.setText("取消全选");
                            } else {
                                mSelectAllTv.setText("全选");
                            }
                        } else {
                            mCheckedIds.add(data);
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                            mCheckbox.setSelected(true);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                                mSelectAllTv.setText("取消全选");
                            } else {
                                mSelectAllTv.setText("全选");
                            }
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1f);
                        }
                        mAllTop = true;
                        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                            if (dataBean != null && dataBean.getIsTop() == 1) {
                                mAllTop = false;
                                break;
                            }
                        }
                        if (mAllTop) {
                            mTopAll.setText("置顶");
                        } else {
                            mTopAll.setText("取消置顶");
                        }
                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (data.getIsInvalid() == 1) {
                            isInvalid(data);
                        } else {
                            if (data.getBusinessType() == 1) {
                                if (data.getGroupInfo() == null) {
                                    return;
                                }
                                GameGroupFragmentV2 gameGroupFragment = new GameGroupFragmentV2(data.getGroupInfo().getId(), data.getGroupInfo().getCount(), data.getGroupInfo().getGroupName());
                                gameGroupFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), gameGroupFragment);
                            } else {
                                GameDetailHelper.jumpToGameDetail(getContext(), (int) data.getId(), data.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        Map<String, String> paramMap = new HashMap();
                                        paramMap.put("itemId", data.getId() + "");
                                        paramMap.put("itemType", "GAME");
                                        paramMap.put("scene", "my_game");
                                        paramMap.put("module", "0");
                                        paramMap.put("moduleIndex", (position + 1) + "");
                                        paramMap.put("pos", (position + 1) + "");
                                        LofterTracker.trackEventMap("game-flow-clk", paramMap);
                                        String gameSource = LofterTracker.getGameSource("my_game", "0", position + 1, position + 1);
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment)fragment).setTrackSource(gameSource);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
            if (data.getIsFinish() == 1) {
                mReadTime.setVisibility(View.INVISIBLE);
            }

            // Cover and play-area tap. In edit mode it toggles selection but does not recompute
            // mAllTop. Otherwise, behind a 500 ms tap guard, unavailable games open the dialog,
            // recommended rows are collected, reservations open detail, and other games open
            // detail with the extra argument 1. Click and start-play events are tracked on every
            // path except the guarded early return.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(data)) {
                            mCheckedIds.remove(data);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            mCheckbox.setSelected(false);
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                        } else {
                            mCheckedIds.add(data);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            mCheckbox.setSelected(true);
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1f);
                        }
                        if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                            mSelectAllTv.setText("取消全选");
                        } else {
                            mSelectAllTv.setText("全选");
                        }
                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        if (data.getIsInvalid() == 1) {
                            isInvalid(data);
                        } else {
                            if (position >= mAdapter.getDataSize()) {
                                collectGame(data.getId());
                            } else {
                                if (data.getReserve() == 1) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), (int) data.getId(), data.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            Map<String, String> paramMap = new HashMap();
                                            paramMap.put("itemId", data.getId() + "");
                                            paramMap.put("itemType", "GAME");
                                            paramMap.put("scene", "my_game");
                                            paramMap.put("module", "0");
                                            paramMap.put("moduleIndex", (position + 1) + "");
                                            paramMap.put("pos", (position + 1) + "");
                                            LofterTracker.trackEventMap("game-flow-clk", paramMap);
                                            String gameSource = LofterTracker.getGameSource("my_game", "0", position + 1, position + 1);
                                            if (fragment instanceof GameDetailFragment) {
                                                ((GameDetailFragment)fragment).setTrackSource(gameSource);
                                            }
                                        }
                                    });
                                } else {
                                    GameDetailHelper.jumpToGameDetail(getContext(), (int) data.getId(), data.getGameName(), 1, mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            Map<String, String> paramMap = new HashMap();
                                            paramMap.put("itemId", data.getId() + "");
                                            paramMap.put("itemType", "GAME");
                                            paramMap.put("scene", "my_game");
                                            paramMap.put("module", "0");
                                            paramMap.put("moduleIndex", (position + 1) + "");
                                            paramMap.put("pos", (position + 1) + "");
                                            LofterTracker.trackEventMap("game-flow-clk", paramMap);
                                            String gameSource = LofterTracker.getGameSource("my_game", "0", position + 1, position + 1);
                                            if (fragment instanceof GameDetailFragment) {
                                                ((GameDetailFragment)fragment).setTrackSource(gameSource);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                    Map<String, String> paramMap = new HashMap();
                    paramMap.put("itemId", data.getId() + "");
                    paramMap.put("itemType", "GAME");
                    paramMap.put("scene", "my_game");
                    paramMap.put("module", "0");
                    paramMap.put("moduleIndex", (position + 1) + "");
                    paramMap.put("pos", (position + 1) + "");
                    LofterTracker.trackEventMap("game-flow-clk", paramMap);
                    Map<String, String> paramMap1 = new HashMap();
                    paramMap1.put("itemId", data.getId() + "");
                    paramMap1.put("itemType", "GAME");
                    paramMap1.put("scene", "my_game");
                    paramMap1.put("module", "0");
                    LofterTracker.trackEventMap("game-start-play", paramMap1);
                }
            };
            // Same as clickListener, except that a favorited pending reservation toggles its
            // reservation instead of opening detail, and other favorited games do nothing.
            View.OnClickListener reserveClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(data)) {
                            mCheckedIds.remove(data);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            mCheckbox.setSelected(false);
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                        } else {
                            mCheckedIds.add(data);
                            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
                            mCheckbox.setSelected(true);
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1f);
                        }
                        if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                            mSelectAllTv.setText("取消全选");
                        } else {
                            mSelectAllTv.setText("全选");
                        }
                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        if (data.getIsInvalid() == 1) {
                            isInvalid(data);
                        } else {
                            if (position >= mAdapter.getDataSize()) {
                                collectGame(data.getId());
                            } else {
                                if (data.getReserve() == 1) {
                                    reserveChange(data);
                                }
                            }
                        }
                    }
                    Map<String, String> paramMap = new HashMap();
                    paramMap.put("itemId", data.getId() + "");
                    paramMap.put("itemType", "GAME");
                    paramMap.put("scene", "my_game");
                    paramMap.put("module", "0");
                    paramMap.put("moduleIndex", (position + 1) + "");
                    paramMap.put("pos", (position + 1) + "");
                    LofterTracker.trackEventMap("game-flow-clk", paramMap);
                    Map<String, String> paramMap1 = new HashMap();
                    paramMap1.put("itemId", data.getId() + "");
                    paramMap1.put("itemType", "GAME");
                    paramMap1.put("scene", "my_game");
                    paramMap1.put("module", "0");
                    LofterTracker.trackEventMap("game-start-play", paramMap1);
                }
            };
            // Listeners are reassigned on every bind because holders are recycled; the end-of-list
            // text, header and end block get none.
            mGameImage.setOnClickListener(clickListener);
            mPlayLayout.setOnClickListener(clickListener);
            mReserveLayout.setOnClickListener(reserveClickListener);
            mListBottom.setOnClickListener(null);
            mTopLayout.setOnClickListener(null);
            mBottomEmptyInfo.setOnClickListener(null);

            // Group rows show a collage instead of the cover, the group's game count in the stats
            // line, and the group name, and they hide the play area.
            if (data.getBusinessType() == 1 && data.getGroupInfo() != null) {
                mGameGroup.setVisibility(View.VISIBLE);
                mGameImage.setVisibility(View.INVISIBLE);
                mUpdateText.setVisibility(View.INVISIBLE);
                mReadTime.setVisibility(View.INVISIBLE);
                mGamePlayTime.setText(data.getGroupInfo().getCount() + "部作品");
                if (data.getIsTop() == 1) {
                    CommonUtil.setTopName(data.getGroupInfo().getGroupName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(data.getGroupInfo().getGroupName());
                }
                mPlayLayout.setVisibility(View.INVISIBLE);

                // Up to four group covers fill the collage slots in order; empty slots stay blank
                // from the reset at the top.
                if (data.getGroupInfo() != null && data.getGroupInfo().getCover() != null && data.getGroupInfo().getCover().size() > 0) {
                    ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragmentV2.this, data.getGroupInfo().getCover().get(0), mGameImage1);
                }
                if (data.getGroupInfo() != null && data.getGroupInfo().getCover() != null && data.getGroupInfo().getCover().size() > 1) {
                    ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragmentV2.this, data.getGroupInfo().getCover().get(1), mGameImage2);
                }
                if (data.getGroupInfo() != null && data.getGroupInfo().getCover() != null && data.getGroupInfo().getCover().size() > 2) {
                    ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragmentV2.this, data.getGroupInfo().getCover().get(2), mGameImage3);
                }
                if (data.getGroupInfo() != null && data.getGroupInfo().getCover() != null && data.getGroupInfo().getCover().size() > 3) {
                    ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragmentV2.this, data.getGroupInfo().getCover().get(3), mGameImage4);
                }
                mGameGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode, or without group info, the collage forwards to the row tap
                        // so it toggles selection.
                        if (mEditing || data.getGroupInfo() == null) {
                            mView.callOnClick();
                            return;
                        }
                        GameGroupFragmentV2 gameGroupFragment = new GameGroupFragmentV2(data.getGroupInfo().getId(), data.getGroupInfo().getCount(), data.getGroupInfo().getGroupName());
                        gameGroupFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gameGroupFragment);
                    }
                });
                // Long-press on a favorited group enters edit mode through the edit icon, then
                // selects the group through the row tap. In edit mode or on recommended rows it
                // only consumes the event.
                mGameGroup.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mEditing || position >= mAdapter.getDataSize()) {
                            return true;
                        }
                        mEditIcon.callOnClick();
                        mView.callOnClick();
                        return true;
                    }
                });
            }

            // Long-press on a favorited cover or name enters edit mode with that row preselected.
            // In edit mode or on recommended rows it only consumes the event.
            mGameImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mEditing || position >= mAdapter.getDataSize()) {
                        return true;
                    }
                    longClickEnterEditting(data);
                    return true;
                }
            });
            mGameName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mEditing || position >= mAdapter.getDataSize()) {
                        return true;
                    }
                    longClickEnterEditting(data);
                    return true;
                }
            });
        }

        /**
         * Like entering edit mode in changeEditStatus, but the pressed row becomes the only
         * selection, so the delete button is enabled and shows count 1, and the pin label reflects
         * that row. A dimmed edit button blocks it. selectFilter(1) at the end keeps the selection
         * while clearing and reloading.
         */
        private void longClickEnterEditting(CollectGameBaen.DataBean data) {
            if (mEditAll.getAlpha() < 1f) {
                return;
            }
            mCheckedIds.clear();
            mSelectGameNumTv.setText("已选0部作品");
            mTopAll.setText("置顶");
            mCheckedIds.add(data);
            mBottomDel.setVisibility(View.INVISIBLE);
            mEditAll.setText("取消");
            mEditing = true;
            mDelete = false;
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MyFragmentCollectEditEvent(true, mCheckedIds));
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
            mTopEditFilterPanel.setVisibility(View.VISIBLE);
            mEditIcon.setVisibility(View.INVISIBLE);
            mCollectContainer.setPadding(0, UIUtils.dp2Px(43), 0, 0);
            mCollectContainer.setPadding(0, UIUtils.dp2Px(43), 0, 0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.topMargin = -UIUtils.dp2Px(10);
            mOutFilterPanel.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, 0);
            if (mCheckedIds.size() != 0 && mCheckedIds.size() >= mAdapter.getDataSize()) {
                mSelectAllTv.setText("取消全选");
            } else {
                mSelectAllTv.setText("全选");
            }
            if (mCheckedIds.size() == 0) {
                mDelAll.setAlpha(0.5f);
            } else {
                mDelAll.setAlpha(1f);
            }
            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
            mAllTop = true;
            for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                if (dataBean != null && dataBean.getIsTop() == 1) {
                    mAllTop = false;
                    break;
                }
            }
            if (mAllTop) {
                mTopAll.setText("置顶");
            } else {
                mTopAll.setText("取消置顶");
            }
            selectFilter(1);
            data.getBusinessType();
            EventBus.getDefault().post(new GameCollectEditStatusEvent(mEditing));
        }

        /**
         * Toggles the reservation: (isReserved + 1) % 2 turns 0 into 1 and 1 into 0. Reserving a
         * game flagged as risky with a tip first shows the tip, and only "仍然预约" sends the request.
         * Unreserving, or reserving without a flag or tip, sends at once. Nothing happens without
         * a bean or activity.
         */
        private void reserveChange(final CollectGameBaen.DataBean detailBean) {
            if (detailBean == null || getActivity() == null) {
                return;
            }
            int reserveNum = detailBean.getIsReserved();
            reserveNum = (reserveNum + 1) % 2;
            final int reserveStatus = reserveNum;
            if (reserveNum == 1 && detailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(detailBean.getOnlineRiskyTip())) {
                String riskyTip = "该作品更新频率低，存在无法正\n常上架的风险，请谨慎预约。";
                if (!TextUtils.isEmpty(detailBean.getOnlineRiskyTip())) {
                    riskyTip = detailBean.getOnlineRiskyTip();
                }
                A13CommonDialogV2 reserveDialog = new A13CommonDialogV2(getContext(), "", riskyTip, "仍然预约", "知道了", false, new A13CommonDialogV2.Listener() {
                    @Override
                    public void ok() {
                        reserveChangeRequest(reserveStatus, detailBean);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                reserveDialog.show();
            } else {
                reserveChangeRequest(reserveStatus, detailBean);
            }

        }
    }

    /**
     * Sends the reservation change. Success posts GameCollectEvent, which makes this fragment
     * reload; failure toasts the message.
     */
    private void reserveChangeRequest(int reserveStatus, final CollectGameBaen.DataBean detailBean) {
        UserLikeManager.getInstance().userGameReserve(getActivity(), reserveStatus, (int) detailBean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                EventBus.getDefault().post(new GameCollectEvent());
            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * Uses the transparent empty layout, inflated against mLoadContainerView for layout params but
     * not attached to it.
     */
    @Override
    public RelativeLayout getEmptyView()
    {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    /**
     * Grays out the whole view when mViewPageGray is 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    /**
     * Fills the page fields the base class uses to identify this screen for tracking and
     * navigation.
     */
    @Override
    public void setPageParamInfo()
    {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-收藏");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Removes any pending hide first, so repeated calls do not stack. Showing the top title hides
     * the edit button after AppConfig.sShowTopDelay, using a runnable created once and reused;
     * hiding the title hides it at once.
     */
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
                        // The delayed runnable may fire after the fragment is detached, so it
                        // checks first.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mEditAll != null) {
                            mEditAll.setVisibility(View.GONE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null) {
                mEditAll.setVisibility(View.GONE);
            }
        }

    }
}
