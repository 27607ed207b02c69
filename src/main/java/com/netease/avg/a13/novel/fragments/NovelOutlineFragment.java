/*
 * Shows a novel's chapters as a numbered list and lets the user create, open, rename, delete and
 * reorder them through editor API requests. The list is fetched in onResume and again after each
 * successful create, rename, delete or reorder; getNovelOutlines replaces mChapters and hands it
 * to dataArrived on the handler. A single tap on a title schedules a delayed open, and a second
 * tap within 300 ms cancels that and opens a rename dialog instead. A long press shows a popup
 * whose move action swaps two chapters locally. The list before the swap is kept so it can be
 * restored if the order request fails. The fragment registers with EventBus in initRecyclerView
 * and reloads when a NovelChapterNotExistEvent for its novel arrives.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelChapterOrderReqBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelChapterReqResponBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelChapterNotExistEvent;
import com.netease.avg.a13.event.NovelDeleteChapterTargetEvent;
import com.netease.avg.a13.event.NovelOutlineOpenChapterEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelDeleteChapterDialog;
import com.netease.avg.a13.novel.views.NovelMoveOutlineDialog;
import com.netease.avg.a13.novel.views.NovelRenameOutlineDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class NovelOutlineFragment extends BasePageRecyclerViewFragment<NovelChapterListBean.DataBean> implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Popup from the latest long press; each long press replaces it, the delete and move actions
     * dismiss it, and the move action does nothing while it is null.
     */
    PopupWindow mAppraiseWindow;

    /**
     * Chapters in display order. Index i matches adapter position i and row number i + 1, and
     * orderChapter sends this order to the server.
     */
    List<NovelChapterListBean.DataBean> mChapters = new ArrayList<>();

    /**
     * Copy of mChapters taken just before a local move, so restoreChapterOrder can put the list
     * back if the order request fails.
     */
    private List<NovelChapterListBean.DataBean> mChaptersBeforeOrder = new ArrayList<>();

    /**
     * Chooses what a single tap does: true starts NovelEditTextFragment for the chapter, false
     * posts NovelOutlineOpenChapterEvent and pops this fragment.
     */
    private boolean mNotExistEdit;

    /**
     * Used in every request URL and to filter incoming NovelChapterNotExistEvent.
     */
    private int mNovelId;
    /**
     * Only passed on to NovelEditTextFragment.
     */
    private int mIsContract;

    /**
     * Pending open-chapter task, kept so a second tap can remove it from the handler before it
     * runs.
     */
    private Runnable mJumpChapterRunnable;

    @BindView(R.id.create_new_chapter)
    public RelativeLayout mCreateNewChapter;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Time of the last tap that was not treated as a double tap. It is one field shared by all
     * rows, so quick taps on two different titles also count as a double tap.
     */
    private long lastClickTime = 0L;

    private static final int DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    /**
     * With this constructor the novel id stays 0 and mNotExistEdit stays false.
     */
    public NovelOutlineFragment() {
    }

    /**
     * Leaves mNotExistEdit false, so a single tap posts an open event and pops this fragment.
     */
    public NovelOutlineFragment(int novelId, int isContract) {
        this.mNovelId = novelId;
        this.mIsContract = isContract;
    }

    public NovelOutlineFragment(int novelId, boolean notExistEdit, int isContract) {
        this.mNovelId = novelId;
        this.mNotExistEdit = notExistEdit;
        this.mIsContract = isContract;
    }

    @Override
    public void onRefresh() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_outline_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * loadData only loads user info; the chapter list itself is requested in onResume.
     */
    @Override
    public void initData() {
        loadData();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Registers for EventBus here; onDestroyView unregisters, and onDestroy unregisters again only
     * if still registered.
     */
    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mCreateNewChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createChapter();
            }
        });
    }

    /**
     * When more than one row is already shown, a failed load only ends the refresh and keeps the
     * current rows; otherwise the base class handles the failure.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
    }

    /**
     * Plain list adapter: no header, footer or paging, so the item count is just the data size.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * onCreateViewHolder always builds an ItemViewHolder, so the item branch is the one that
         * runs; any exception thrown while binding is swallowed.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    final NovelChapterListBean.DataBean item = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(item, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = mInflater.inflate(R.layout.novel_outline_list_item, parent, false);
            return new ItemViewHolder(item);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Passes the recycler view to the base fragment's viewRecycled after each holder is
         * recycled.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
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
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        /**
         * All rows share one view type, and onCreateViewHolder ignores viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int position) {

            }
        }

    }

    /**
     * One chapter row: a number label and a title that takes tap, double-tap and long-press input.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        TextView mTitle;
        private TextView mOrder;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mOrder = view.findViewById(R.id.order);
            mView = view;
        }


        /**
         * Row numbers are 1-based, so position 0 shows "1.". The listeners capture this item and
         * position at bind time, and the move action uses that position as the index into
         * mChapters.
         */
        public void bindView(final NovelChapterListBean.DataBean item, final int position) {
            if (item != null) {
                mTitle.setText(item.getTitle());
                mOrder.setText((position + 1) + ".");
                // A second tap within the delta renames the chapter; a single tap opens it after a delay
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long clickTime = System.currentTimeMillis();
                        // Example: a first tap at t=1000 stores 1000 and schedules the open for
                        // t=1500; a second tap at t=1200 gives 200 < 300, so the pending open is
                        // removed and the rename dialog shows. lastClickTime is not updated here,
                        // so a third tap at t=1400 (400 ms after 1000) counts as a single tap.
                        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                            if (mJumpChapterRunnable != null) {
                                mHandler.removeCallbacks(mJumpChapterRunnable);
                            }
                            NovelRenameOutlineDialog dialog = new NovelRenameOutlineDialog(getActivity(), new NovelRenameOutlineDialog.Callback() {
                                @Override
                                public void confirm(@NonNull String text) {
                                    // The row text changes at once, before the server replies. The
                                    // item's own title is not changed, so a later rebind shows the
                                    // old title until the list is reloaded.
                                    mTitle.setText(text);
                                    updateChapter(text, item.getId());
                                }

                                @Override
                                public void cancel() {

                                }
                            }, item.getTitle());
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        } else {
                            lastClickTime = clickTime;
                            // No open task is scheduled while the handler is null or the fragment
                            // is detached.
                            if (mHandler == null || !isAdded()) {
                                return;
                            }
                            mJumpChapterRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mNotExistEdit) {
                                        NovelEditTextFragment fragment = new NovelEditTextFragment(mNovelId, item.getId(), mIsContract);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    } else {
                                        EventBus.getDefault().post(new NovelOutlineOpenChapterEvent(mNovelId, item.getId()));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                }
                            };
                            // The 500 ms delay is longer than the 300 ms double-tap window, so a
                            // second tap inside the window always comes before this task runs and
                            // can cancel it.
                            mHandler.postDelayed(mJumpChapterRunnable, 500);
                        }
                    }
                });
                mTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A new popup view and window are built on each long press.
                        View popView = LayoutInflater.from(getContext()).inflate(R.layout.novel_outline_pop_layout, null);
                        LinearLayout delete = popView.findViewById(R.id.delete_layout);
                        LinearLayout order = popView.findViewById(R.id.order_layout);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NovelDeleteChapterDialog dialog = new NovelDeleteChapterDialog(getActivity(), new NovelDeleteChapterDialog.Callback() {
                                    @Override
                                    public void confirm() {
                                        // The deletable check happens after the user confirms. For
                                        // a chapter that cannot be deleted only a toast shows, and
                                        // the popup stays open.
                                        if (item.getDeletable() != 1) {
                                            ToastUtil.getInstance().toast("已发布章节不可删除");
                                            return;
                                        }
                                        // The delete request is asynchronous; the target event
                                        // below is posted at once with the id as a string, without
                                        // waiting for the server's answer.
                                        deleteChapter(item.getId());
                                        if (mAppraiseWindow != null) {
                                            mAppraiseWindow.dismiss();
                                        }
                                        EventBus.getDefault().post(new NovelDeleteChapterTargetEvent(item.getId() + ""));
                                    }

                                    @Override
                                    public void cancel() {
                                        if (mAppraiseWindow != null) {
                                            mAppraiseWindow.dismiss();
                                        }
                                    }
                                });
                                if (isAdded()) {
                                    dialog.show();
                                }

                            }
                        });

                        order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mAppraiseWindow == null) {
                                    return;
                                }
                                NovelMoveOutlineDialog dialog = new NovelMoveOutlineDialog(getActivity(), new NovelMoveOutlineDialog.Callback() {
                                    @Override
                                    public boolean confirm(@NonNull String str) {
                                        // The entered text is read as a 1-based chapter number.
                                        long newPosition = Long.parseLong(str);
                                        // Only 1 to the data size is accepted; returning false
                                        // reports the input as rejected to the dialog.
                                        if (newPosition <= 0 || newPosition > mAdapter.getDataSize()) {
                                            ToastUtil.getInstance().toast("输入章节无效");
                                            return false;
                                        }
                                        // newPosition - 1 is the 0-based target, so entering this
                                        // row's own number is rejected.
                                        if ((newPosition - 1) == position) {
                                            ToastUtil.getInstance().toast("移动到当前位置");
                                            return false;
                                        }
                                        // The two entries swap places; the chapter is not inserted
                                        // with the others shifted. Example: [A, B, C, D] with A at
                                        // position 0 and input 3 gives afterItem C, selectItem A,
                                        // and the loop builds [C, B, A, D].
                                        NovelChapterListBean.DataBean afterItem = mChapters.get((int) newPosition - 1);
                                        NovelChapterListBean.DataBean selectItem = mChapters.get(position);
                                        List<NovelChapterListBean.DataBean> mInfos = new ArrayList<>();
                                        for (int i = 0; i < mChapters.size(); i++) {
                                            if (i == (newPosition - 1)) {
                                                mInfos.add(selectItem);
                                            } else if (i == position) {
                                                mInfos.add(afterItem);
                                            } else {
                                                mInfos.add(mChapters.get(i));
                                            }
                                        }
                                        // The snapshot is taken before mChapters is overwritten,
                                        // so a failed order request restores the list shown before
                                        // this move.
                                        mChaptersBeforeOrder = new ArrayList<>(mChapters);
                                        mChapters.clear();
                                        mChapters.addAll(mInfos);
                                        mAdapter.clearData();
                                        dataArrived(mChapters);
                                        // The local order is shown before the server confirms it;
                                        // orderChapter either reloads on success or restores the
                                        // snapshot.
                                        orderChapter();
                                        return true;
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });

                                if (isAdded()) {
                                    dialog.show();
                                }
                                if (mAppraiseWindow != null) {
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });
                        // The popup is focusable and wraps its content. A background is set so
                        // that touching outside it can dismiss it.
                        mAppraiseWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

                        mAppraiseWindow.setBackgroundDrawable(new ColorDrawable(0));
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        // The offsets are in pixels: x is the title width minus 300 and y is minus
                        // the title height minus 80, which places the popup above the title near
                        // its right end.
                        mAppraiseWindow.showAsDropDown(mTitle, mTitle.getWidth() - 300, -mTitle.getHeight() - 80, Gravity.TOP);
                        // Returning true consumes the long press, so on release the title's
                        // click listener does not also run.
                        return true;
                    }
                });

            }
        }

    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);

        }

    }

    /**
     * Creates a chapter with a placeholder title. On code 200000 the list is reloaded on the UI
     * thread; on any other response with a state, its message is shown as a toast.
     */
    private void createChapter() {
        NovelChapterReqBean searchReqBean = new NovelChapterReqBean();
        searchReqBean.setTitle("无标题章节");
        String result = new Gson().toJson(searchReqBean);
        String postUrl = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().postAsyn(postUrl, result,
                new ResultCallback<NovelChapterReqResponBean>() {
                    @Override
                    public void onResponse(final NovelChapterReqResponBean response) {
                        Activity activity = getActivity();
                        if (isAdded() && activity != null) {
                            // 200000 is the success code checked by every request in this
                            // fragment.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            getNovelOutlines();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                if (isAdded() && getActivity() != null && response != null &&
                                        response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * The back icon pops this fragment.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Fetches the chapter list from offset 0 and replaces the whole list. A response with null
     * data, a null handler or a detached fragment leaves the list as it is.
     */
    private void getNovelOutlines() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", String.valueOf(mNovelId));
        params.put("offset", String.valueOf(0));
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<NovelChapterListBean>() {
                    @Override
                    public void onResponse(NovelChapterListBean response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                if (mHandler != null && isAdded()) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Adapter data and mChapters are cleared and refilled
                                            // together on the handler, so both hold the same order
                                            // afterwards.
                                            mAdapter.clearData();
                                            mChapters.clear();
                                            mChapters.addAll(response.getData().getList());
                                            dataArrived(mChapters);
                                        }
                                    });
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed fetch goes through loadDataFail, which keeps the rows already
                        // shown when there is more than one.
                        loadDataFail();
                    }
                });
    }

    /**
     * Sends the whole order as a map from chapter id to 1-based position, built from mChapters.
     * Example: [C, B, A, D] gives C→1, B→2, A→3, D→4. Success reloads the list; an error response
     * or a failure restores the snapshot.
     */
    final void orderChapter() {
        NovelChapterOrderReqBean searchReqBean = new NovelChapterOrderReqBean();
        Map<Integer, Integer> order = new HashMap<>();
        for (int i = 0; i < mChapters.size(); i++) {
            order.put(mChapters.get(i).getId(), i + 1);
        }
        searchReqBean.setOrderMap(order);
        String result = new Gson().toJson(searchReqBean);
        String postUrl = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/chapter/";
        OkHttpManager.getInstance().putAsyn(postUrl, result,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        Activity activity = getActivity();
                        if (isAdded() && activity != null) {
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                ToastUtil.getInstance().toast("移动成功");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            getNovelOutlines();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                if (isAdded() && getActivity() != null && response != null &&
                                        response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                                // The message toast shows only when the response has a state, but
                                // the restore runs for any non-success response.
                                restoreChapterOrder();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        restoreChapterOrder();
                    }
                });
    }

    /**
     * Rebuilds mChapters and the adapter from the snapshot on the UI thread; nothing happens if
     * the fragment is detached or has no activity.
     */
    private void restoreChapterOrder() {
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChapters.clear();
                    mChapters.addAll(mChaptersBeforeOrder);
                    mAdapter.clearData();
                    dataArrived(mChapters);
                }
            });
        }
    }

    /**
     * Sends a DELETE for one chapter with an empty serialized bean as the body. On 200000 it
     * reloads the list. On 581008 it posts NovelChapterNotExistEvent, which this fragment also
     * receives and which reloads the list when the novel id matches. Any other response with a
     * state shows its message.
     */
    final void deleteChapter(final int chapterId) {
        NovelChapterReqBean searchReqBean = new NovelChapterReqBean();
        String result = new Gson().toJson(searchReqBean);
        String postUrl =
                "http://editor.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().deleteAsyn(postUrl, result,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        Activity activity = getActivity();
                        if (isAdded() && activity != null && response != null && response.getState() != null
                                && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("删除成功");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getNovelOutlines();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 581008) {
                            // This branch does not check isAdded before posting the event and
                            // showing the toast.
                            EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, chapterId));
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else if (isAdded() && getActivity() != null && response != null &&
                                response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Saves a new title for one chapter. Its response handling matches deleteChapter's, with "已修改"
     * shown on success.
     */
    private void updateChapter(String title, final int chapterId) {
        NovelChapterReqBean searchReqBean = new NovelChapterReqBean();
        searchReqBean.setTitle(title);
        String result = new Gson().toJson(searchReqBean);
        String postUrl =
                "http://editor.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().putAsyn(postUrl, result,
                new ResultCallback<NovelChapterReqResponBean>() {
                    @Override
                    public void onResponse(final NovelChapterReqResponBean response) {
                        Activity activity = getActivity();
                        if (isAdded() && activity != null && response != null && response.getState() != null
                                && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("已修改");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getNovelOutlines();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 581008) {
                            EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, chapterId));
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else if (isAdded() && getActivity() != null && response != null &&
                                response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request rebinds every row from the adapter data. The item
                        // titles were never changed, so each row shows its stored title again,
                        // which undoes the text set in the rename callback.
                        Activity activity = getActivity();
                        if (isAdded() && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Runs on the main thread and reloads only when the event's novel id matches this fragment's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelChapterNotExistEvent event) {
        if (event != null && event.novelId == mNovelId) {
            getNovelOutlines();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on every resume, so edits made in another screen show when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNovelOutlines();
    }

    /**
     * The ImmersionBar teardown is wrapped so an exception there is ignored, and the guarded
     * unregister keeps a second unregister from running after onDestroyView has already
     * unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
