/*
 * Shows a paged list of works the signed-in user, or the person in mPersonId when it is non-zero,
 * has read, and lets the user delete entries one at a time by swiping or several at once in an
 * edit mode. loadData and Adapter.loadMore both go through loadGameList, which fetches a page and
 * hands it to the base class through dataArrived; ItemViewHolder.bindView then draws each row.
 * Edit mode lives in two shared fields: mEditing, and the selection in mCheckedIds. The fragment
 * and every row holder read and change both of them, and each change is also broadcast on
 * EventBus. Delayed UI work runs as Runnables on mHandler, which onDestroyView cancels.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.ClickGameHistoryEditEvent;
import com.netease.avg.a13.event.GameHistoryEditStatusEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.MyFragmentScanEditEvent;
import com.netease.avg.a13.event.MyFragmentScanEditUpdateEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.MyFragmentV2ScrollEnableEvent;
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
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages of GameHistoryBean.DataBean through the base paging fragment; it also receives the
 * swipe-to-delete callback deleteItem from SwipeItemLayout rows.
 */
public class GamePlayHistoryFragmentV2 extends BasePageRecyclerViewFragment<GameHistoryBean.DataBean>
        implements SwipeItemLayout.DeleteItemListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Edit/cancel toggle. Its alpha also serves as a flag: it is dimmed to 0.5 at start and
     * whenever the list empties, and set to 1 each time a row binds. changeEditStatus does nothing
     * while it is dimmed.
     */
    @BindView(R.id.delete)
    public TextView mDelAll;
    @BindView(R.id.select_game_num)
    public TextView mSelectGameNumTv;
    @BindView(R.id.select_all)
    public TextView mSelectAllTv;
    /**
     * Batch delete button. Its alpha is 1 only while at least one row is selected, and the
     * delete_all click returns early otherwise.
     */
    @BindView(R.id.delete_all)
    public TextView mDelMany;
    @BindView(R.id.bottom_delete)
    public View mBottomDel;
    @BindView(R.id.empty_layout)
    public RelativeLayout mEmptyLayout;
    @BindView(R.id.collect_container_layout)
    public LinearLayout mCollectContainer;
    @BindView(R.id.top_edit_filter_panel)
    public LinearLayout mTopEditFilterPanel;
    @BindView(R.id.filter_layout)
    public LinearLayout mFilterLayout;
    @BindView(R.id.filter_all)
    public TextView mFilterAllTv;
    @BindView(R.id.filter_invalid)
    public TextView mFilterInvalidTv;
    @BindView(R.id.filter_reserve_invalid)
    public TextView mFilterReserveInvalidTv;
    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    /**
     * Beans selected in edit mode. The same list object is passed inside MyFragmentScanEditEvent,
     * so receivers see later changes until isInvalid replaces it with a new list. Membership uses
     * contains and indexOf, so it depends on DataBean.equals.
     */
    private List<GameHistoryBean.DataBean> mCheckedIds = new ArrayList<>();
    /**
     * Set by any successful delete. onDestroyView turns it into a single PlayGameEvent and clears
     * it.
     */
    private boolean mDeleteHis = false;
    private MakeSureDialogV2 mMakeSureDialog;
    /**
     * The constructor sets this to false. When false, initRecyclerView hides the status bar and
     * header, and a long press also posts ShowEditManyEvent.
     */
    private boolean mShowHeader = true;
    private int mShowPosition = 0;
    /**
     * 0 means the signed-in user's own history. Any other value switches loadGameList to the space
     * record endpoint, and it also disables row long press.
     */
    private int mPersonId = 0;
    /**
     * Beans already reported by the exposure tracker. A bean found here is not reported again by
     * either exposure loop.
     */
    private List<GameHistoryBean.DataBean> mShowData = new ArrayList<>();
    /**
     * The Runnables are kept in fields so onDestroyView can remove any that are still pending.
     */
    private Runnable mDeleteItemRunnable;
    private Runnable mDeleteRunnable;
    private Runnable mReloadRunnable;
    private Runnable mShowEmptyRunnable;
    private Runnable mEditStatusRunnable;
    /**
     * Value of the optional "status" query parameter. 0 leaves the parameter out; selectFilter
     * sets 0, -2 or -6.
     */
    private int mSatusParam = 0;
    /**
     * Set in initRecyclerView. Login changes within 2000 ms of it are ignored.
     */
    private long mStartTime;
    private boolean mEditing;
    /**
     * Set after a successful batch delete. If a later load still leaves the list empty,
     * mEditStatusRunnable reloads once more instead of showing the empty view, and clears this
     * flag.
     */
    private boolean mDeleteTag;
    /**
     * Time of the last accepted play-button tap. Taps within 1500 ms of it are ignored.
     */
    public long mLastClickTime;

    /**
     * Toggles edit mode. It clears the selection first, so both entering and leaving start with
     * nothing selected. Entering shows the top filter panel, hides the bottom bar and edit icon,
     * and blocks the outer scroll. Leaving restores the normal layout through resetEditting.
     */
    private void changeEditStatus() {
        // A dimmed toggle means no row has bound yet, or the list was emptied, so there is nothing
        // to edit.
        if (mDelAll.getAlpha() < 1) {
            return;
        }
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (!mEditing) {
            mEditing = true;
            mBottomDel.setVisibility(View.GONE);
            mTopEditFilterPanel.setVisibility(View.VISIBLE);
            mFilterLayout.setVisibility(View.GONE);
            mEditIcon.setVisibility(View.GONE);
            mDelAll.setText("取消");
            EventBus.getDefault().post(new MyFragmentScanEditEvent(true, mCheckedIds));
            // The 43 dp top padding makes room for the edit panel. resetEditting puts back 50 dp
            // when editing ends.
            mCollectContainer.setPadding(0, UIUtils.dp2Px(43), 0, 0);
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
            EventBus.getDefault().post(new GameHistoryEditStatusEvent(true));
        } else {
            mEditing = false;
            mBottomDel.setVisibility(View.GONE);
            mDelAll.setText("编辑");
            EventBus.getDefault().post(new MyFragmentScanEditEvent(false, mCheckedIds));
            resetEditting();
            EventBus.getDefault().post(new GameHistoryEditStatusEvent(false));
        }

        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh is off while editing, so a reload cannot start while a selection is
            // in progress.
            mSwipeRefreshLayout.setEnabled(!mEditing);
        }
        if (mAdapter != null) {
            // Rebinds every row so each one shows or hides its checkbox header for the new
            // mEditing value.
            mAdapter.notifyDataSetChanged();
        }
        // The selection was cleared above, so this leaves the batch button dimmed and labelled
        // "删除(0)".
        if (mCheckedIds.size() == 0) {
            mDelMany.setAlpha(0.5f);
        } else {
            mDelMany.setAlpha(1.0f);
        }
        mDelMany.setText("删除(" + mCheckedIds.size() + ")");
    }

    /**
     * Deletes every selected entry in one request. The ids are joined with commas: ids 12, 34 and
     * 56 are sent as "12,34,56". An empty selection sends nothing, and null beans are skipped. A
     * failure shows its message as a toast. A non-success state is shown as a toast.
     */
    private void deleteAll() {
        if (mCheckedIds != null && mCheckedIds.size() != 0) {
            StringBuilder ids = new StringBuilder("");
            for (GameHistoryBean.DataBean bean : mCheckedIds) {
                if (bean != null) {
                    ids.append(bean.getId());
                    ids.append(",");
                }
            }
            String idString = ids.toString();
            // Every appended id is followed by a comma, so one trailing comma is cut off: "12,34,"
            // becomes "12,34".
            if (idString.endsWith(",")) {
                idString = idString.substring(0, idString.length() - 1);
            }
            IdsBean idsBean = new IdsBean();
            idsBean.setGameIds(idString);
            // Deletion uses the same path that loadGameList reads the own-history list from, sent
            // here as a DELETE with a JSON body.
            final String url = CommonUtil.checkUrl("http://avg.example/avg-portal-api/game/play");
            String json = new Gson().toJson(idsBean);
            OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Only code 200000 counts as success. Any other state with a message is shown
                    // as a toast.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        mDeleteHis = true;
                        mDeleteTag = true;
                        // Removes the deleted beans from the adapter. It must run on the main
                        // thread, because the network callback may not.
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mDelAll == null) {
                                    return;
                                }
                                EventBus.getDefault().post(new HistoryChangeEvent());
                                if (mAdapter != null) {
                                    // The loop reads mCheckedIds, so the list is cleared only
                                    // after it. Each bean's index is looked up before removal so
                                    // the row-removed notification gets its old position.
                                    for (GameHistoryBean.DataBean bean : mCheckedIds) {
                                        if (bean != null) {
                                            int index = mAdapter.getData().indexOf(bean);
                                            mAdapter.getData().remove(bean);
                                            mAdapter.notifyItemRemoved(index);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    mCheckedIds.clear();
                                    mDelAll.setText("编辑");
                                    mEditing = false;
                                    resetEditting();
                                    EventBus.getDefault().post(new GameHistoryEditStatusEvent(false));
                                    // An emptied page is reloaded rather than shown as empty, so
                                    // remaining history, if any, is fetched again from the first
                                    // page.
                                    if (mAdapter.getItemCount() == 0) {
                                        if (mDelAll != null) {
                                            mDelAll.setAlpha(0.5f);
                                            reLoadData();
                                        }
                                    }
                                }
                            }
                        };
                        // Leaves edit mode. It is posted at once, while the row removal above
                        // waits 50 ms, so the UI exits editing before rows disappear.
                        mDeleteRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mBottomDel == null || mAdapter == null) {
                                    return;
                                }
                                mEditing = false;
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MissEditManyEvent());
                                resetEditting();
                                EventBus.getDefault().post(new GameHistoryEditStatusEvent(false));
                            }
                        };
                        if (mHandler != null && mDeleteRunnable != null) {
                            mHandler.post(mDeleteRunnable);
                        }
                        if (mHandler != null && mDeleteItemRunnable != null) {
                            mHandler.postDelayed(mDeleteItemRunnable, 50);
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.getInstance().toast(errMsg);
                }
            });
        }
    }

    /**
     * Shown when an invalid work is tapped outside edit mode. It uses the work's offline bulletin,
     * or a default text if that is empty. Confirming turns that single bean into the selection and
     * reuses the batch delete path.
     */
    private void isInvalid(GameHistoryBean.DataBean dataBean) {
        StringBuilder msg = new StringBuilder();
        if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
            msg.append(dataBean.getOfflineBulletin());
        } else {
            msg.append(
                    "该内容已失效，无法访问");
        }
        GameDisReserveDialog dialog1 =
                new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                    @Override
                    public void ok() {
                        // A new list replaces the field, so lists already sent in earlier
                        // MyFragmentScanEditEvents no longer track the selection.
                        mCheckedIds = new ArrayList<>();
                        mCheckedIds.add(dataBean);
                        deleteAll();
                    }

                    @Override
                    public void cancel() {
                    }
                }, msg.toString(), 3);
        dialog1.show();
    }

    /**
     * Public no-argument constructor. It sets mShowHeader to false, which hides the header in
     * initRecyclerView.
     */
    @SuppressLint("ValidFragment")
    public GamePlayHistoryFragmentV2() {
        mShowHeader = false;
    }

    /**
     * Fills in the page-tracking metadata for this screen on top of the base values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-浏览");
        mPageParamBean.setPageUrl("/me/history");
        mPageParamBean.setPageDetailType("me_history");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Fetches one page. With mLimit 15, the first call asks for offset 0, and loadMore then asks
     * for 15, 30 and so on. When mPersonId is 0 and nobody is logged in, the empty view is shown
     * and no request is made.
     */
    private void loadGameList(long offset, long limit) {
        if (mPersonId == 0) {
            if (!AppTokenUtil.hasLogin()) {
                showEmptyView(true, 4);
                return;
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mSatusParam != 0) {
            params.put("status", String.valueOf(mSatusParam));
        }
        String url = "";
        if (mPersonId != 0) {
            url = "http://avg.example/avg-portal-api/space/" + mPersonId + "/game/record";
        } else {
            url = "http://avg.example/avg-portal-api/game/play";
        }

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameHistoryBean>() {
            @Override
            public void onResponse(GameHistoryBean response) {
                // Copies the reply into a fresh list before passing it on, so the base class never
                // holds the response's own list.
                if (response != null && response.getData() != null) {
                    List<GameHistoryBean.DataBean> list = new ArrayList<GameHistoryBean.DataBean>();
                    List<GameHistoryBean.DataBean> data = response.getData();
                    for (GameHistoryBean.DataBean b : data) {
                        list.add(b);
                    }
                    dataArrived(list);
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() == 502001) {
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
                    // A reply with no data, and no 502001 state, is treated as an empty page.
                    List<GameHistoryBean.DataBean> list = new ArrayList<GameHistoryBean.DataBean>();
                    dataArrived(list);

                }
                // Runs after every successful reply but the 502001 one, to update the
                // select-all label and handle an empty list.
                if (mHandler != null && mEditStatusRunnable != null) {
                    mHandler.post(mEditStatusRunnable);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A network failure goes to the base class handler and skips the edit-status
                // update.
                loadDataFail();
            }
        });
    }

    /**
     * Inflates the transparent empty layout with mLoadContainerView as parent for layout params,
     * without attaching it.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Override
    public String setClassName() {
        return "http://avg.example/me/history";
    }

    /**
     * Posts MyFragmentV2RefreshEvent at once and reloads one second later. If edit mode is on at
     * that moment, the selection and its labels are also reset to zero.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel == null || mEditing) {
                    reLoadData();
                    mCheckedIds.clear();
                    mSelectGameNumTv.setText("已选0部作品");
                    mSelectAllTv.setText("全选");
                } else {
                    reLoadData();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Left empty; the refresh layout is wired by initSwipeRefreshLayout in initRecyclerView
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Returns true when back was used to leave edit mode, after clearing the selection and
     * restoring the layout. It returns false otherwise, so the caller handles back itself.
     */
    public boolean doBack() {
        if (mBottomDel != null && mEditing) {
            mEditing = false;
            resetEditting();
            if (mDelAll != null) {
                mDelAll.setText("编辑");
            }
            mCheckedIds.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().post(new GameHistoryEditStatusEvent(false));
            return true;
        }
        return false;
    }

    /**
     * Starts again from offset 0. The mReloadData flag belongs to the base class.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Posts PlayGameEvent at most once per delete session, then drops every pending Runnable so
     * none touches views after they are released. Unregistering here pairs with the register in
     * initRecyclerView.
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

    /**
     * Sets the list's top padding 20 ms later: 40 dp with a banner ad, 58 dp without. It does
     * nothing if mHandler is null.
     */
    public void setBannerAd(final boolean adHas) {
        if (mHandler == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCollectContainer == null) {
                    return;
                }
                if (adHas) {
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(40), 0, 0);
                } else {
                    mCollectContainer.setPadding(0, UIUtils.dp2Px(58), 0, 0);
                }
            }
        }, 20);
    }

    /**
     * Sets the page size to 15, records the start time for the login debounce, builds the adapter
     * and layout manager, and wires swipe gestures and exposure tracking. It registers with
     * EventBus here, so it must be matched by the unregister in onDestroyView.
     */
    @Override
    public void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        EventBus.getDefault().register(this);
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        if (!mShowHeader) {
            if (mStatusBar != null && mHeaderLayout != null) {
                mStatusBar.setVisibility(View.GONE);
                mHeaderLayout.setVisibility(View.GONE);
            }
        }
        // Runs after each page reply. It sets the select-all label from the selection size; with 0
        // rows and 0 selected, 0 equals 0 and the label reads "全不选". It then handles an empty
        // list, either with one extra reload after a batch delete or with the empty view.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || mCheckAll == null) {
                    return;
                }
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckAll.setText("全不选");
                } else {
                    mCheckAll.setText("全选 ");
                }
                if (mAdapter.getDataSize() == 0) {
                    if (mDeleteTag) {
                        mDeleteTag = false;
                        reLoadData();
                    } else {
                        showEmptyView(true);
                    }
                }
            }
        };
        // Dimmed until the first row binds, which keeps changeEditStatus inert on an empty list.
        mDelAll.setAlpha(0.5f);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets rows be swiped open. A delete from a swiped row arrives in deleteItem.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposure when scrolling stops. Positions are 1-based: index 4 is sent as
                // pos "5". The loop includes last. With no visible rows both positions are -1
                // and the loop does not run.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = mLinearLayoutManager.findLastVisibleItemPosition();
                    int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                    for (int i = first; i >= 0 && i <= last && i < mAdapter.getDataSize(); i++) {
                        final GameHistoryBean.DataBean bean = mAdapter.getData().get(i);
                        if (!mShowData.contains(bean)) {
                            mShowData.add(bean);
                            HashMap params = new HashMap();
                            params.put("itemId", "" + bean.getId());
                            params.put("itemType", "GAME");
                            params.put("scene", "my_game");
                            params.put("module", "3");
                            params.put("moduleIndex", "" + (i + 1));
                            params.put("pos", "" + (i + 1));
                            LofterTracker.trackEventMap("game-flow-exp", params);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("大佬不多看点作品吗？");
        setEmptyImg(R.drawable.empty_history);
        // Hidden until showTopTitle(true) reveals it.
        mDelAll.setVisibility(View.GONE);
        // Reports exposure for the first screen after one second, because no scroll-idle event
        // fires before the user scrolls. It uses the same 1-based positions and mShowData check as
        // the scroll listener.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int last = mLinearLayoutManager.findLastVisibleItemPosition();
                int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                for (int i = first; i >= 0 && i <= last && i < mAdapter.getDataSize(); i++) {
                    final GameHistoryBean.DataBean bean = mAdapter.getData()
                            .get(i);
                    if (!mShowData.contains(bean)) {
                        mShowData.add(bean);
                        HashMap params = new HashMap();
                        params.put("itemId", "" + bean.getId());
                        params.put("itemType", "GAME");
                        params.put("scene", "my_game");
                        params.put("module", "3");
                        params.put("moduleIndex", "" + (i + 1));
                        params.put("pos", "" + (i + 1));
                        LofterTracker.trackEventMap("game-flow-exp", params);
                    }
                }
            }
        }, 1000);
    }

    /**
     * A login change within 2 s of startup is ignored: at start plus 1500 ms nothing happens, at
     * start plus 2500 ms the list reloads. Math.abs also covers a clock that moved backwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Reloads only for a PlayGameEvent whose mFromType is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event != null && event.mFromType == 0) {
            reLoadData();
        }
    }

    /**
     * Runs the batch-delete click path. It opens the confirm dialog only if the batch button is
     * fully opaque, that is, if something is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentScanEditUpdateEvent event) {
        if (event != null) {
            mDelMany.callOnClick();
        }
    }

    /**
     * Scrolls to the top and reloads. Any exception thrown by either call is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickGameHistoryEditEvent event) {
        if (event != null) {
            changeEditStatus();
        }
    }

    /**
     * Sets edit mode directly instead of toggling it. Unlike changeEditStatus, entering here does
     * not switch panel visibility or padding and posts no GameHistoryEditStatusEvent. Both paths
     * clear the selection and rebind rows.
     */
    @Override
    public void showEditView(boolean isShow) {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (isShow) {
            mDelAll.setText("取消");
            mEditing = true;
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
        } else {
            mDelAll.setText("编辑");
            mEditing = false;
            resetEditting();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCheckedIds.size() == 0) {
            mDelMany.setAlpha(0.5f);
        } else {
            mDelMany.setAlpha(1.0f);
        }
        mDelMany.setText("删除(" + mCheckedIds.size() + ")");
    }

    /**
     * Any pending show is cancelled first, so a hide that follows quickly is not undone 30 ms
     * later. The show Runnable is created once and reused; hiding takes effect at once.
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
                        if (isAdded() && !isDetached()) {
                            if (mDelAll != null) {
                                mDelAll.setVisibility(View.VISIBLE);
                            }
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

    /**
     * Handles a swipe delete for one work id. On success it marks mDeleteHis, then 100 ms later
     * removes the row by id. If that empties the list, it dims the edit toggle and shows empty
     * view variant 0, without reloading.
     */
    @Override
    public void deleteItem(final int id, int position) {
        UserDeleteManager.getInstance().deleteHistory(getActivity(), String.valueOf(id),
                new UserDeleteManager.UserDeleteListener() {
                    @Override
                    public void success(String msg) {
                        mDeleteHis = true;
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mDelAll == null) {
                                    return;
                                }
                                EventBus.getDefault().post(new HistoryChangeEvent());
                                if (mAdapter != null) {
                                    // The id lookup happens inside the adapter, so it still works
                                    // if rows moved after the swipe began.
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
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Routes all bound buttons. The edit toggle, finish button and edit icon all call
     * changeEditStatus; the three filter tabs map to selectFilter types 1, 2 and 3.
     */
    @OnClick({R.id.delete, R.id.select_all, R.id.delete_all, R.id.finish_edit, R.id.filter_all,
            R.id.filter_invalid, R.id.filter_reserve_invalid, R.id.ic_back, R.id.edit_icon, R.id.check_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.delete:
            case R.id.finish_edit:
            case R.id.edit_icon:
                changeEditStatus();
                break;
            case R.id.select_all:
            case R.id.check_all:
                // Toggles between selecting every loaded row and none. With 3 rows and 1 selected,
                // all 3 become selected: the label shows "全不选" and the button "删除(3)". Only rows
                // already loaded are selected, not later pages.
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                    mSelectAllTv.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        mCheckedIds.add(mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                    mSelectAllTv.setText("取消全选");
                }
                mAdapter.notifyDataSetChanged();
                mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                if (mCheckedIds.size() == 0) {
                    mDelMany.setAlpha(0.5f);
                } else {
                    mDelMany.setAlpha(1.0f);
                }
                mDelMany.setText("删除(" + mCheckedIds.size() + ")");
                EventBus.getDefault().post(new MyFragmentScanEditEvent(true, mCheckedIds));
                break;
            case R.id.delete_all:
                // Ignored while the batch button is dimmed, which means the selection is empty.
                if (mDelMany.getAlpha() < 1) {
                    return;
                }
                mMakeSureDialog = new MakeSureDialogV2(getContext(), "确定删除浏览记录吗？", "同账号其他设备将同步移除",
                        new MakeSureDialogV2.Listener() {
                            @Override
                            public void ok() {
                                mMakeSureDialog.dismiss();
                                deleteAll();
                            }

                            @Override
                            public void cancel() {
                                mMakeSureDialog.dismiss();
                            }
                        }, "删除", "#FF7CC0");
                // The confirm dialog closes only through its own buttons. OK dismisses it and then
                // starts the batch delete.
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
                break;
            case R.id.filter_all:
                selectFilter(1);
                break;
            case R.id.filter_invalid:
                selectFilter(2);
                break;
            case R.id.filter_reserve_invalid:
                selectFilter(3);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Restores the layout used outside edit mode: 50 dp padding, edit icon shown, top panel
     * hidden, outer scroll enabled. Every path that leaves edit mode calls it. It reports the
     * current selection size, which is usually 0 because callers clear it first.
     */
    private void resetEditting() {
        mCollectContainer.setPadding(0, UIUtils.dp2Px(50), 0, 0);
        mEditIcon.setVisibility(View.VISIBLE);
        mTopEditFilterPanel.setVisibility(View.GONE);
        EventBus.getDefault().post(new MyFragmentScanEditEvent(false, mCheckedIds));
        mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
        EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
    }

    /**
     * Type 1 clears the status filter, 2 sets -2, and any other value sets -6. The chosen tab is
     * highlighted and the other two greyed. The selection is reset because the reload replaces the
     * rows it referred to.
     */
    private void selectFilter(int type) {
        if (type == 1) {
            mFilterAllTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = 0;
        } else if (type == 2) {
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -2;
        } else {
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -6;
        }
        mCheckedIds.clear();
        mSelectGameNumTv.setText("已选0部作品");
        mSelectAllTv.setText("全选");
        reLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. View binding and list setup are left to the base class
        // lifecycle.
        View view = inflater.inflate(R.layout.fragment_scan_history_layout_v2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // view type 2 is the load-more footer, everything else is a history item
            if (viewType == 2) {
                view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                holder = new LoadMoreViewHolder(view);
            } else {
                view = mInflater.inflate(R.layout.scan_history_item_new_v2, parent, false);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        /**
         * Binding the load-more footer is what starts the next page, so the request happens when
         * the footer scrolls into view.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                GameHistoryBean.DataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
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

        /**
         * After the base removal, it also looks for a bean with this id. The loop keeps the last
         * match, so with ids [5, 7, 5] and id 5 the bean at index 2 is removed. It notifies only
         * when something was found.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            GameHistoryBean.DataBean target = null;
            for (GameHistoryBean.DataBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    target = bean;
                }
            }
            if (target != null && mAdapterData.contains(target)) {
                mAdapterData.remove(target);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the offset before requesting, so the page after offset 0 with limit 15 is
         * requested at offset 15.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mGamePlayTime;
        public TextView mLastPlayTime;
        public TextView mPlay;
        public TextView mPlayTime;
        public TextView mUpdateText;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public View mListBottom;
        public ImageView mFinishState;
        public TextView mReadTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mPlay = itemView.findViewById(R.id.play);
            mPlayTime = itemView.findViewById(R.id.play_time);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox =
                    itemView.findViewById(R.id.checkbox);
            mGamePlayTime = itemView.findViewById(R.id.game_play_time);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mLastPlayTime = itemView.findViewById(R.id.last_play_time);
            mDiscountLayout = itemView.findViewById(R.id.discount_layout);
            mDiscountText = itemView.findViewById(R.id.discount_text);
            mFinishState = itemView.findViewById(R.id.finish_state);
            mReadTime = itemView.findViewById(R.id.read_time);
        }

        /**
         * Draws one row. Because holders are recycled, each visibility and selection state is set
         * on every bind rather than only when it changes.
         */
        public void bindView(final GameHistoryBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                String todayTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String dataTime = CommonUtil.longTimeToYear(dataBean.getLastPlayTime());
                mPlayTime.setVisibility(View.GONE);
                // Group headers compare longTimeToYear strings of now and of the last play time.
                // Row 0 always gets one: "今天" or "更早的时候". For rows [today, today, earlier,
                // earlier], headers appear only on row 0 ("今天") and row 2 ("更早的时候").
                if (position == 0) {
                    if (todayTime.equals(dataTime)) {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("今天");
                    } else {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("更早的时候");
                    }
                } else {
                    if (!todayTime.equals(dataTime)) {
                        mPlayTime.setVisibility(View.VISIBLE);
                        mPlayTime.setText("更早的时候");
                        GameHistoryBean.DataBean prevData =
                                mAdapter.getData().get(position - 1);
                        String prevTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                        String prevDataTime = CommonUtil.longTimeToYear(prevData.getLastPlayTime());
                        // the previous item already shows the "earlier" header
                        if (!prevTime.equals(prevDataTime)) {
                            mPlayTime.setVisibility(View.GONE);
                            mPlayTime.setText("更早的时候");
                        }
                    }
                }
                new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                mFinishState.setVisibility(View.INVISIBLE);
                if (dataBean.getIsFinish() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_finish_icon);
                }

                // The update label's size, background and wrap-content height are reapplied on
                // every bind.
                RelativeLayout.LayoutParams pr = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                mUpdateText.setTextSize((float) 9.6);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                pr.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mUpdateText.setLayoutParams(pr);

                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(dataBean.getDiscountName());
                } else {
                    mDiscountLayout.setVisibility(View.GONE);
                }

                StringBuilder readStr = new StringBuilder("字数：").append(CommonUtil.buildNum(dataBean.getWordCount()));
                readStr.append(" · 阅读：").append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mGamePlayTime.setText(readStr);

                StringBuilder time = new StringBuilder(
                        CommonUtil.longTimeToYear(dataBean.getLastOnlineTime())).append(" 更新");

                // Finished works hide the "更新" line; unfinished ones show their last online time
                // followed by " 更新".
                if (dataBean.getIsFinish() == 1) {
                    mReadTime.setVisibility(View.GONE);
                } else {
                    mReadTime.setText(time);
                    mReadTime.setVisibility(View.VISIBLE);
                }
                // Invalid works always show the placeholder cover. Otherwise the GIF cover is used
                // only when it is non-empty and AppConfig.sUseCoverGif is set.
                if (dataBean.getIsInvalid() == 1) {
                    mGameImage.setImageResource(R.drawable.game_invalid);
                } else {
                    String cover = dataBean.getCover();
                    if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                        cover = dataBean.getCoverGif();
                    }
                    ImageLoadManager.getInstance().loadGameCover(1,
                            GamePlayHistoryFragmentV2.this, cover, mGameImage);
                }
                mGameName.setText(dataBean.getGameName());
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                // Any bound row enables the edit toggle, which is the condition changeEditStatus
                // checks.
                mDelAll.setAlpha(1.0f);
                mLastPlayTime.setText(CommonUtil.longTimeToDate1(dataBean.getLastPlayTime()));
                // The last play time is set but stays invisible; it is shown instead inside the
                // update label with " 看过".
                mLastPlayTime.setVisibility(View.INVISIBLE);
                mUpdateText.setText(CommonUtil.longTimeToDate1(dataBean.getLastPlayTime()) + " 看过");
                if (mEditing) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                // The checkbox state comes from mCheckedIds, so a recycled holder shows the
                // selection of the bean it now holds.
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }
                if (mPersonId != 0) {
                    mView.setLongClickable(false);
                } else {
                    mView.setLongClickable(true);
                }
                // The bottom spacer is visible only on the last row, where the item count equals
                // position + 1.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play button ignores taps during edit mode and taps within 1500 ms of
                        // the last accepted one. Invalid works open the offline dialog; the others
                        // open detail with mode 1 and send both click and start-play tracking.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 1500 && !mEditing) {
                            mLastClickTime = System.currentTimeMillis();
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else {
                                GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(),
                                        1,
                                        mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment fragment) {
                                                HashMap params = new HashMap();
                                                params.put("itemId", "" + dataBean.getId());
                                                params.put("itemType", "GAME");
                                                params.put("scene", "my_game");
                                                params.put("module", "3");
                                                params.put("moduleIndex", "" + (position + 1));
                                                params.put("pos", "" + (position + 1));
                                                LofterTracker.trackEventMap("game-flow-clk", params);

                                                HashMap params2 = new HashMap();
                                                params2.put("itemId", "" + dataBean.getId());
                                                params2.put("itemType", "GAME");
                                                params2.put("scene", "my_game");
                                                params2.put("module", "3");
                                                LofterTracker.trackEventMap("game-start-play", params2);
                                            }
                                        });
                            }
                        }
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap only toggles this bean's selection and refreshes the
                        // counters and labels, then returns without opening anything. With 3 rows,
                        // selecting the third switches the select-all label to "取消全选".
                        if (mEditing) {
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
                                mDelMany.setAlpha(1.0f);
                            }
                            if (mCheckedIds.size() == 0 || mCheckedIds.size() < mAdapter.getDataSize()) {
                                mSelectAllTv.setText("全选");
                            } else {
                                mSelectAllTv.setText("取消全选");
                            }
                            mDelMany.setText("删除(" + mCheckedIds.size() + ")");
                            EventBus.getDefault().post(new MyFragmentScanEditEvent(true, mCheckedIds));
                            mSelectGameNumTv.setText("已选" + mCheckedIds.size() + "部作品");
                            return;
                        }
                        if (dataBean.getIsInvalid() == 1) {
                            isInvalid(dataBean);
                        } else {
                            GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), 0,
                                    mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            HashMap params = new HashMap();
                                            params.put("itemId", "" + dataBean.getId());
                                            params.put("itemType", "GAME");
                                            params.put("scene", "my_game");
                                            params.put("module", "3");
                                            params.put("moduleIndex", "" + (position + 1));
                                            params.put("pos", "" + (position + 1));
                                            LofterTracker.trackEventMap("game-flow-clk", params);

                                            // Builds the tracking source from the 1-based
                                            // position, the same as the click event, and attaches
                                            // it only if the opened fragment is a
                                            // GameDetailFragment.
                                            int pp = position;
                                            String source =
                                                    LofterTracker.getGameSource("my_game",
                                                            "3", (pp + 1), (pp + 1));
                                            if (fragment instanceof GameDetailFragment) {
                                                ((GameDetailFragment) fragment).setTrackSource(source);
                                            }
                                        }
                                    });
                        }
                    }
                });
                // Returns true in every case, which consumes the long press so no click fires when
                // the finger lifts. Another person's list does nothing here.
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mPersonId != 0) {
                            return true;
                        }
                        if (!mEditing) {
                            // Clicking the edit toggle enters edit mode. The row click that
                            // follows then sees mEditing set and selects this row, so a long press
                            // starts editing with it already checked.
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
    }
}
