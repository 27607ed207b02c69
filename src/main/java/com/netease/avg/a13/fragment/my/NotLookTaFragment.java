/*
 * Lists the users the current user has chosen not to see. loadData fetches the list, onResponse
 * stores it in mListBean and passes it to dataArrived, and failures go to loadDataFail. Tapping a
 * row opens NotLookTaDialog with a report option or an option to undo the hide. On a successful
 * undo, UserLikeManager's callback posts a runnable to mHandler that calls Adapter.deleteOneItem.
 * That call drops the row and shows the empty view once none are left.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NotLookListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.NotLookTaDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class NotLookTaFragment extends BasePageRecyclerViewFragment<NotLookListBean.DataBean> {
    /**
     * Set by NotLookTaFragment_ViewBinding, which also routes this view's clicks to click.
     */
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    /**
     * Hides the inherited mRecyclerView, so code in this class uses this field, which
     * NotLookTaFragment_ViewBinding fills.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Last list received; a later response without a list keeps this value, and only a null is
     * replaced by an empty list.
     */
    private List<NotLookListBean.DataBean> mListBean;
    /**
     * Replaced by a new dialog on every row tap.
     */
    private NotLookTaDialog mNotLookTaDialog;

    @OnClick({R.id.ic_back})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public String setClassName() {
        return null;
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        // Creates this fragment's own Handler on the calling thread's looper; the undo callback
        // posts row removals to it.
        mHandler = new Handler();
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Adds whatever list the last fetch stored, so a rebuilt view shows it before a new fetch
        // returns.
        mAdapter.addData(mListBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus registration happens here, after super.onViewCreated, rather than in
        // initRecyclerView.
        EventBus.getDefault().register(this);

        setEmptyText("还没有设置不看的人呢~");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("不看TA页");
        mPageParamBean.setPageUrl("/app/user/hide");
        mPageParamBean.setPageDetailType("app_user_hide");
        mPageParamBean.setPageType("WEBSITE");
    }

    @SuppressLint("ValidFragment")
    public NotLookTaFragment() {
    }

    private void getNotLookList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/user/hide";
        OkHttpManager.getInstance().getAsyn(url, paramsMap, new ResultCallback<NotLookListBean>() {
            @Override
            public void onResponse(NotLookListBean response) {
                // Example: if the first fetch returns users A and B and a later fetch returns data
                // with no list, mListBean still holds A and B and they are shown again.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mListBean = response.getData().getList();
                }
                if (mListBean == null) {
                    mListBean = new ArrayList<>();
                }
                // The reload flag is set just before dataArrived on each successful response.
                mReloadData = true;
                dataArrived(mListBean);
            }

            @Override
            public void onFailure(String string) {
                loadDataFail();
            }

        });
    }

    @Override
    public void loadData() {
        getNotLookList();
    }

    public class Adapter extends BasePageRecyclerViewAdapter<NotLookListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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

        /**
         * Does nothing; the whole list comes from one request.
         */
        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            View itemView = null;
            itemView = mInflater.inflate(R.layout.fragment_not_look_ta_item, parent,
                    false);
            viewHolder = new ItemViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Every holder is an ItemViewHolder, since onCreateViewHolder creates no other kind.
            NotLookListBean.DataBean bean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(bean, position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void deleteOneItem(int userId) {
            super.deleteOneItem(userId);
            NotLookListBean.DataBean deleteBean = null;
            if (mAdapterData != null && mAdapterData.size() > 0) {
                for (NotLookListBean.DataBean bean : mAdapterData) {
                    if (bean.getUserId() == userId) {
                        deleteBean = bean;
                        break;
                    }
                }
            }
            // Example: with rows for users 5 and 7, deleting 7 removes one row and leaves one, so
            // no empty view; deleting 5 then leaves none and the empty view is shown. An id not in
            // the list changes nothing.
            if (deleteBean != null && mAdapterData.contains(deleteBean)) {
                mAdapterData.remove(deleteBean);
                notifyDataSetChanged();
                if (mAdapterData.size() == 0) {
                    showEmptyView(true);
                }
            }
        }
    }

    /**
     * The most recent removal runnable; each successful undo overwrites it.
     */
    private Runnable mCancelLookRunnable;

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView name;
        private UserIconView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.author_image);
            name = itemView.findViewById(R.id.author_name);

            CommonUtil.boldText(name);
        }

        public void bindView(NotLookListBean.DataBean bean, int position) {
            // Skips binding when the row has no view, the fragment has no context, the bean is
            // null or the adapter is not yet set.
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }
            name.setText(bean.getUserName());
            icon.bindView(bean.getAvatar(), bean.getAvatarAttachmentUrl(), bean.getVip());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNotLookTaDialog = new NotLookTaDialog(getContext(), new NotLookTaDialog.NotLookListener() {
                        @Override
                        public void report() {
                            // Opens the report screen with 10, the user's id and the user's name.
                            A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(10, bean.getUserId(), bean.getUserName()));
                        }

                        @Override
                        public void notLookTa() {
                            // Only a successful server call removes the row; fail is empty, so the
                            // row stays.
                            UserLikeManager.getInstance().delNotLook(bean.getUserId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String str) {
                                    mCancelLookRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The check runs when the posted runnable executes, so
                                            // a fragment that has already left its activity is not
                                            // touched.
                                            if (isAdded() && mAdapter != null) {
                                                mAdapter.deleteOneItem(bean.getUserId());
                                            }
                                        }
                                    };
                                    if (mHandler != null && mCancelLookRunnable != null) {
                                        mHandler.post(mCancelLookRunnable);
                                    }
                                }

                                @Override
                                public void fail(String str) {
                                }
                            });
                        }
                    }, bean.getUserId());
                    mNotLookTaDialog.show();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_not_look_ta_layout, container, false);
    }

}
