/*
 * Shows the cloud backups ("drafts") of one novel as a list and lets the user delete, rename or
 * restore each one. initRecyclerView registers with EventBus and installs a one-page adapter, and
 * initData leads through loadData to getNovelDrafts. getNovelDrafts clears the rows, fetches the
 * list and hands the result to dataArrived on the handler thread. Row buttons open dialogs whose
 * callbacks call deleteCloudBackUp, renameCloudBackUp or the restore chain. In that chain,
 * saveCloudBackUp can snapshot the current state first, then useCloudBackUp restores, refetches,
 * posts NovelUseBackupEvent and pops this fragment. Delete and rename refetch the list on success,
 * and a failed state code shows the server message.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NovelBackupReqBean;
import com.netease.avg.a13.bean.NovelBackupReqResponBean;
import com.netease.avg.a13.bean.NovelDraftListBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelUseBackupEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NoveSaveCurrentDraftDialog;
import com.netease.avg.a13.novel.views.NovelDeleteDraftDialog;
import com.netease.avg.a13.novel.views.NovelRecoverDraftDialog;
import com.netease.avg.a13.novel.views.NovelRenameDraftDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

/**
 * List screen whose rows are NovelDraftListBean.DataBean items. The list is reloaded only by
 * calling loadData or getNovelDrafts; onRefresh and setSwipeRefreshLayout have empty bodies.
 */
public class NovelDraftListFragment extends BasePageRecyclerViewFragment<NovelDraftListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView, before the adapter is attached.
     */
    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    /**
     * Held in fields and replaced on each row tap, so a field always refers to the latest dialog
     * built.
     */
    NoveSaveCurrentDraftDialog mCurrentSaveDialog;
    NovelRecoverDraftDialog mRecoverDialog;
    /**
     * Novel whose backups are shown; every request path below and NovelUseBackupEvent are built
     * from it.
     */
    private int mNovelId;
    private NovelDeleteDraftDialog mDeleteDialog;

    @SuppressLint("ValidFragment")
    public NovelDraftListFragment(int novelId) {
        mNovelId = novelId;
    }

    /**
     * getItemCount equals the number of draft rows, so with 2 or more drafts only the refresh
     * indicator is finished and the rows stay; with 0 or 1 the base class's failure handling runs.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from tearing down the status-bar helper is swallowed so the rest of
        // onDestroy still runs.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        // Checked because onDestroyView may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPageParamInfo() {
        // Base defaults are set first, then these four fields overwrite the page descriptor.
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initData() {
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_novel_draft_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public String setClassName() {
        // Empty class name reported to the base class.
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Wired to the back icon by the generated binding; popping the top fragment closes this
     * screen.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Base paging settings are fixed before the adapter exists.
        mLoadDataDelay = 0;
        // Registration lives here, so onDestroyView and onDestroy are the matching unregister
        // points.
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Refreshes user info before the drafts request; the two calls are not chained, so the
        // fetch does not wait for it.
        CommonUtil.loadUserInfo();
        getNovelDrafts();
    }

    /**
     * Sends a DELETE with an empty body for one backup. Only a state code of 200000 counts as
     * success: it shows a toast and reloads the list. Any other state shows the server message.
     * Network failures show nothing. The isAdded and activity checks skip UI work once the
     * fragment is detached.
     */
    private void deleteCloudBackUp(final int backupId) {
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup/" + backupId;
        OkHttpManager.getInstance().deleteAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean bean) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null && bean != null && bean.getState() != null && bean
                        .getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已删除");
                    // The reload runs on the UI thread because getNovelDrafts clears the adapter
                    // at once.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelDrafts();
                            } catch (Exception e) {

                            }

                        }
                    });
                } else {
                    if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * POSTs a backup named by a fixed string to the same collection getNovelDrafts reads. Success
     * runs an empty runnable, a failed state toasts the server message, and network failure is
     * ignored.
     */
    private void getBackUpList() {
        NovelBackupReqBean novelBackupReqBean = new NovelBackupReqBean();
        novelBackupReqBean.setBackupName("草稿1");
        String str = new Gson().toJson(novelBackupReqBean);
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup";
        OkHttpManager.getInstance().postAsyn(url, str, new ResultCallback<NovelBackupReqResponBean>() {
            @Override
            public void onResponse(NovelBackupReqResponBean response) {
                Activity activity = getActivity();
                if (isAdded() && activity != null && response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }


            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getNovelDrafts() {
        // Rows vanish at once, so the user does not act on stale ids while the request runs.
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup";
        HashMap<String, String> params = new HashMap<>();
        // The novel id goes both in the path and as a query parameter.
        params.put("novelId", "" + mNovelId);
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelDraftListBean>() {
            @Override
            public void onResponse(final NovelDraftListBean response) {
                // A null response or null data does nothing, and loadDataFail is not called, so
                // the list stays empty.
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared again just before filling: if two fetches overlap (e.g.
                            // delete then rename), each response replaces the rows rather than
                            // appending, so the list ends as the last response.
                            mAdapter.clearData();
                            dataArrived(response.getData());
                        }
                    });
                }

            }

            @Override
            public void onFailure(String message) {
                // Only the list fetch reports network failure to the base class.
                loadDataFail();
            }
        });
    }

    /**
     * PUTs the new name as a Gson-serialised NovelBackupReqBean to the backup's name path. On code
     * 200000 it toasts and reloads the list on the UI thread. Otherwise it shows the server
     * message, and network errors are ignored.
     */
    private void renameCloudBackUp(final int backupId, String newName) {
        NovelBackupReqBean novelBackupReqBean = new NovelBackupReqBean();
        novelBackupReqBean.setBackupName(newName);
        String str = new Gson().toJson(novelBackupReqBean);
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup/" + backupId + "/name";
        OkHttpManager.getInstance().putAsyn(url, str, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null && response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已重命名");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getNovelDrafts();
                            } catch (Exception e) {

                            }

                        }
                    });

                } else {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }


            }

            @Override
            public void onFailure(String message) {


            }
        });
    }

    // Saves the current state as a new backup, then restores the chosen one
    final void saveCloudBackUp(final String newBackUpName, final int backupId) {
        // The row tap passes the current time, formatted by CommonUtil, as the snapshot name.
        NovelBackupReqBean novelBackupReqBean = new NovelBackupReqBean();
        novelBackupReqBean.setBackupName(newBackUpName);
        String str = new Gson().toJson(novelBackupReqBean);
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup";
        OkHttpManager.getInstance().postAsyn(url, str, new ResultCallback<NovelBackupReqResponBean>() {
            @Override
            public void onResponse(NovelBackupReqResponBean response) {
                Activity activity = getActivity();
                if (isAdded() && activity != null && response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已保存草稿");
                    // Restore starts only after the snapshot succeeded; on a failed state or
                    // network error nothing is restored, so the current state is never replaced
                    // without its copy.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                useCloudBackUp(backupId);
                            } catch (Exception e) {

                            }

                        }
                    });

                } else {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }


            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * PUT with an empty body on the chosen backup's path asks the server to make it current; like
     * the others, only code 200000 is success.
     */
    final void useCloudBackUp(int backupId) {
        final String url = "http://editor.example/avg-editor-api/novel/" + mNovelId + "/backup/" + backupId;
        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean bean) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null && bean != null && bean.getState() != null && bean
                        .getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已恢复备份");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Refetch, event, then pop: the event carries mNovelId so
                                // subscribers can reload that novel before this screen closes.
                                getNovelDrafts();
                                EventBus.getDefault().post(new NovelUseBackupEvent(mNovelId));
                                A13FragmentManager.getInstance().popTopFragment(getActivity());

                            } catch (Exception e) {

                            }

                        }
                    });
                } else {
                    if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /**
     * Single-page adapter: no header, no footer and hasMore is false, so loadMore is never needed
     * and every row is a draft item.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelDraftListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding, such as a position outside mAdapterData, is swallowed
            // and that row is left as it was.
            try {
                if (holder instanceof ItemViewHolder) {
                    final NovelDraftListBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    this.loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every holder is an ItemViewHolder built from the draft row
            // layout.
            View item = mInflater.inflate(R.layout.novel_draft_list_item, parent, false);
            return new ItemViewHolder(item);

        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the list to the base class's recycle hook after the standard cleanup.
            viewRecycled(mRecyclerView);

        }

        @Override
        public int getItemViewType(int position) {
            // One constant type for every position, matching onCreateViewHolder.
            return 1;
        }

        @Override
        public int getItemCount() {
            // Count is the raw data size, with no extra header or footer slot.
            return mAdapterData.size();
        }

        /**
         * Footer with three variant views; binding shows the third and hides the other two.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View item) {
                super(item);
                // A null item leaves all three views null, and bindView then does nothing.
                if (item != null) {
                    mType0 = item.findViewById(R.id.type_0);
                    mType1 = item.findViewById(R.id.type_1);
                    mType2 = item.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                // Only mType0 is checked; the other two are assumed found alongside it.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * One draft row: name, delete and rename buttons, and creation time. The row itself opens the
     * restore dialog.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mTvTitle;
        private TextView mDelete;
        private TextView mRename;
        private TextView mUpdateTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mTvTitle = itemView.findViewById(R.id.novel_draft_title);
            mDelete = itemView.findViewById(R.id.novel_delete_backup);
            mRename = itemView.findViewById(R.id.novel_rename_backup);
            mUpdateTime = itemView.findViewById(R.id.update_time);
        }

        /**
         * Listeners are set again on every bind so their closures capture this row's dataBean,
         * which matters when holders are recycled. A null bean sets nothing.
         */
        public void bindView(final NovelDraftListBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                mTvTitle.setText(dataBean.getBackupName());
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm deletes by the row's backup id; cancel does nothing. The dialog
                        // is given the backup name.
                        mDeleteDialog = new NovelDeleteDraftDialog(getActivity(), new NovelDeleteDraftDialog.Callback() {
                            @Override
                            public void confirm() {
                                deleteCloudBackUp(dataBean.getId());

                            }

                            @Override
                            public void cancel() {

                            }
                        }, dataBean.getBackupName());
                        if (!mDeleteDialog.isShowing()) {
                            mDeleteDialog.show();
                        }
                    }
                });
                mRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm passes the entered name to renameCloudBackUp; cancel leaves the
                        // backup unchanged.
                        NovelRenameDraftDialog dialog = new NovelRenameDraftDialog(getActivity(), new NovelRenameDraftDialog.Callback() {
                            @Override
                            public void confirm(@NonNull String newName) {
                                renameCloudBackUp(dataBean.getId(), newName);

                            }

                            @Override
                            public void cancel() {

                            }
                        }, dataBean.getBackupName());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restore flow: confirming here opens a second dialog. Its confirm
                        // snapshots the current state, named by the current time, and then
                        // restores. Its cancel restores at once without a snapshot. Cancelling
                        // this first dialog does nothing.
                        mRecoverDialog = new NovelRecoverDraftDialog(getActivity(),
                                new NovelRecoverDraftDialog.Callback() {
                                    @Override
                                    public void confirm() {
                                        mCurrentSaveDialog =
                                                new NoveSaveCurrentDraftDialog(getActivity(),
                                                        new NoveSaveCurrentDraftDialog.Callback() {
                                                            @Override
                                                            public void confirm() {
                                                                saveCloudBackUp(CommonUtil.longTimeToNormalDate(System.currentTimeMillis()),
                                                                        dataBean.getId());

                                                            }

                                                            @Override
                                                            public void cancel() {
                                                                useCloudBackUp(dataBean.getId());
                                                            }
                                                        });
                                        mCurrentSaveDialog.show();

                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, dataBean.getBackupName());
                        if (!mRecoverDialog.isShowing()) {
                            mRecoverDialog.show();
                        }
                    }
                });
                // Shows the backup's creation time, formatted to seconds by CommonUtil.
                mUpdateTime.setText(CommonUtil.longTimeToNormalDateSecond(dataBean.getCreateTime()));
            }

        }
    }

    /**
     * Plain holder with no view lookups; onCreateViewHolder never creates it.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
