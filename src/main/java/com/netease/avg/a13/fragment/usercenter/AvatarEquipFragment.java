/*
 * Shows one person's avatar attachments in a three-column grid and lets the user equip or remove
 * one. The list comes from a single GET keyed by mPersonId and is appended to mDataList, which the
 * inner Adapter reads directly. Tapping a cell opens ShowAvatarFragment. The equip button sends a
 * PUT: the uninstall endpoint when mEquipEdId is -1, otherwise the equip endpoint for that id. On
 * success it posts ChangeUserInfoEvent, updates AppConfig.sUserBean and pops the fragment. A
 * loading dialog appears only if the request takes longer than 800 ms, through runnables posted on
 * mHandler; dissDialog and onDestroyView cancel them.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarEquipFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {
    /**
     * Both overrides are empty, so pull-to-refresh does nothing here and data arrives only through
     * loadData and loadMore.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Time of the last accepted equip tap, used by equip to drop taps that come within 800 ms of
     * it.
     */
    private long mLastClickTime;
    /**
     * Backing store for the adapter's count and rows; each successful load adds to it with addAll.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList();
    /**
     * Id of the highlighted cell and the switch between equip and uninstall in equip; -1 means no
     * selection and is restored by every loadData.
     */
    private int mEquipEdId = -1;
    /**
     * Set only by the one-argument constructor and 0 otherwise; it is used in the list request
     * path and the page URL.
     */
    private int mPersonId;
    /**
     * Attachment name written to AppConfig.sUserBean after a successful request; the uninstall
     * path sets it to "" first.
     */
    private String mEquopStrimg = "";
    private LoadingDialog2 mLoadingDialog;

    /**
     * All three runnables stay null until initRecyclerView runs, and showDialog, showUnEquipDialog
     * and dissDialog skip their work while they are null.
     */
    private Runnable mShowRunnable;
    private Runnable mShowUnEquipRunnable;
    private Runnable mDismissRunnable;

    @SuppressLint("ValidFragment")
    public AvatarEquipFragment() {
    }

    @SuppressLint("ValidFragment")
    public AvatarEquipFragment(int personId) {
        // Gives the fragment the person whose attachments are listed and whose id goes into the
        // request path and page URL.
        mPersonId = personId;
    }

    private GridLayoutManager mGridLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_avatar_equip_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitle("TA的头像挂件", true);
        setEmptyText("你还没有获得任何头像框~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflates a custom empty view instead of the base one and fills its qq_info text with the
        // group number from AppTokenUtil.
        RelativeLayout rootView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_avatar_equip_layout,
                mLoadContainerView, false);
        TextView info = (TextView) rootView.findViewById(R.id.qq_info);
        info.setText("加入QQ群" + AppTokenUtil.getAvatarLayerQq() + "，了解获取要求");
        return rootView;
    }

    @Override
    public void initRecyclerView() {
        // mLimit is the step loadMore adds to mOffset; the request itself sends a fixed limit, so
        // this value only moves the offset.
        mLimit = 30l;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // One dialog is built per view and shared by the equip and uninstall flows; zero dim and
        // no outside-tap cancel keep it modal without darkening the grid.
        mLoadingDialog = new LoadingDialog2(getActivity());
        mLoadingDialog.getWindow().setDimAmount(0);
        mLoadingDialog.setMessage("加急佩戴中");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // isShowing is checked because dissDialog posts this even when the delayed show
                // never ran.
                if (isAdded() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        };
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && isAdded()) {
                    mLoadingDialog.show();
                    // The message is set after show so the shared dialog shows the right text
                    // whichever runnable opened it last.
                    mLoadingDialog.setMessage("加急佩戴中");
                }
            }
        };
        mShowUnEquipRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && isAdded()) {
                    mLoadingDialog.show();
                    // Same dialog as mShowRunnable with the removal text, so only one of the two
                    // show runnables should be pending at a time.
                    mLoadingDialog.setMessage("正在取消");
                }
            }
        };
    }

    @Override
    public void loadData() {
        // Selection is cleared and loading starts at offset 0; mDataList is not emptied here, so
        // rows from an earlier load stay in it.
        mEquipEdId = -1;
        loadTopicList(0, mLimit);
    }

    /**
     * Reads rows from the fragment's mDataList rather than its own storage, and reports no header,
     * footer or further pages.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return AvatarEquipFragment.this.mDataList.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is a grid cell and 2 is the loading footer; any other value falls back
            // to a grid cell.
            switch (viewType) {
                case 1:
                    View itemView = mInflater.inflate(
                            R.layout.avatar_equip_item, parent, false);
                    return new AvatarEquipFragment.ItemViewHolder(itemView);
                case 2:
                    View loadMoreView = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent, false);
                    return new AvatarEquipFragment.LoadMoreViewHolder(loadMoreView);
            }
            View itemView = mInflater.inflate(
                    R.layout.avatar_equip_item, parent, false);
            return new AvatarEquipFragment.ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof AvatarEquipFragment.ItemViewHolder) {
                AvatarEquipListBean.DataBean.ListBean dataBean = AvatarEquipFragment.this.mDataList.get(position);
                ((AvatarEquipFragment.ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the footer is what triggers the next page request, so loading is driven
                // by scrolling it into view.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Offset grows by mLimit per call: with mLimit 30 the requests use offsets 30, then
            // 60, and so on.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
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

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mImg;
        private TextView mTitle;
        private ImageView mHadLost;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mHadLost = (ImageView) itemView.findViewById(R.id.had_lost);
        }

        public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBean, int position) {
            // Bail out when the row or view is missing or the fragment is detached, since
            // getContext and the margin code below need both.
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mDataList == null) {
                return;
            }
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) mView.getLayoutParams();
            if (lp != null) {
                // Positions 0 to 2 fill the first row of the three-column grid and get a 22 sp top
                // margin; every later row gets 5 sp.
                if (position <= 2) {
                    lp.topMargin = CommonUtil.sp2px(getContext(), 22);
                } else {
                    lp.topMargin = CommonUtil.sp2px(getContext(), 5);
                }
                mView.setLayoutParams(lp);
            }
            mTitle.setText(dataBean.getName());
            // Only the cell whose id equals mEquipEdId gets the selected background; the rest are
            // reset to white because holders are recycled.
            if (dataBean.getId() == mEquipEdId) {
                mView.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
            } else {
                mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            String avatar = "";
            if (AppConfig.sUserBean != null) {
                avatar = AppConfig.sUserBean.getAvatar();
            }
            mHadLost.setVisibility(View.GONE);
            // The icon view is given the default avatar URL as the base image and this
            // attachment's URL as the overlay.
            mImg.bindView(PersonAvatarPendantFragment.mDefaultUrl, dataBean.getUrl(), 0);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a preview screen with the attachment's URL, source, id and name.
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new ShowAvatarFragment(dataBean.getUrl(),
                            dataBean.getSource(), dataBean.getId(), dataBean.getName()));
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        // Pending show or dismiss runnables are removed so none of them runs against this view
        // after it is gone.
        super.onDestroyView();
        if (mHandler != null && mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
        if (mHandler != null && mShowUnEquipRunnable != null) {
            mHandler.removeCallbacks(mShowUnEquipRunnable);
        }
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
    }

    private void showDialog() {
        if (mHandler != null && mShowRunnable != null) {
            // Delaying by 800 ms means a request that answers sooner never shows the dialog,
            // because dissDialog removes this runnable first.
            mHandler.postDelayed(mShowRunnable, 800);
        }
    }

    private void showUnEquipDialog() {
        if (mHandler != null && mShowUnEquipRunnable != null) {
            mHandler.postDelayed(mShowUnEquipRunnable, 800);
        }
    }

    private void dissDialog() {
        // The pending shows are removed before the dismiss is posted. For example, a reply at 300
        // ms cancels the show and the dismiss finds nothing showing; a reply at 1200 ms finds the
        // dialog shown at 800 ms and hides it.
        if (mHandler != null && mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
        if (mHandler != null && mShowUnEquipRunnable != null) {
            mHandler.removeCallbacks(mShowUnEquipRunnable);
        }
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    @OnClick({R.id.ic_back, R.id.equip})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.equip:
                // Network state is checked here and again in equip, which can be reached only
                // through this method.
                if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // getItemCount is mDataList's size, so an empty list gets a toast instead of a
                // request.
                if (mAdapter != null && mAdapter.getItemCount() == 0) {
                    ToastUtil.getInstance().toast("你还没有获得任何头像框~");
                } else {
                    equip();
                }
                break;
            default:
                break;
        }
    }

    private void equip() {
        // ignore repeated taps within 800 ms
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 800) {
            return;
        }
        // The time is stored only for accepted taps; with Math.abs, a tap within 800 ms on either
        // side of the stored time is dropped.
        mLastClickTime = System.currentTimeMillis();
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // -1 means no cell is selected, so the request removes the current attachment instead of
        // equipping one.
        if (mEquipEdId == -1) {
            showUnEquipDialog();
            StringBuilder sb = new StringBuilder();
            sb.append("http://api.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager.getInstance().putAsyn(sb.toString(), "",
                    new ResultCallback<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean response) {
                            dissDialog();
                            // Only a state code of 200000 counts as success; any other code shows
                            // the server message, if there is one, and leaves the fragment open.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                if (AppConfig.sUserBean != null) {
                                    mEquopStrimg = "";
                                    AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
                                }
                                // The event is posted and the cached user bean is updated before
                                // the fragment is popped, so the previous screen sees the new
                                // state.
                                A13FragmentManager.getInstance().popTopFragment(getActivity());

                            } else {
                                if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }

                                return;
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            // A transport failure only closes the dialog, with no toast, and the
                            // user stays on this screen.
                            dissDialog();

                        }
                    });
        } else {
            showDialog();
            StringBuilder sb = new StringBuilder();
            // The selected attachment id is placed in the request path; the PUT body is empty.
            sb.append("http://api.example/avg-portal-api/user/avatar-attachment/" + mEquipEdId + "/equip");
            OkHttpManager.getInstance().putAsyn(sb.toString(), "",
                    new ResultCallback<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean response) {
                            dissDialog();
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                                if (userBean != null) {
                                    // The equip path stores mEquopStrimg unchanged, while the
                                    // uninstall path clears it to "" first.
                                    userBean.setAvatarAttachmentName(mEquopStrimg);
                                }
                                A13FragmentManager.getInstance().popTopFragment(getActivity());

                            } else {
                                if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }

                                return;
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            dissDialog();

                        }
                    });
        }


    }

    private void loadTopicList(final long offset, final long limit) {
        int personId = mPersonId;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        // The server is asked for up to 100000 rows, so the limit argument has no effect on the
        // request.
        params.put("limit", String.valueOf(100000));
        params.put("showUserAll", String.valueOf(0));
        StringBuilder sb = new StringBuilder();
        // The path uses mPersonId; with the no-argument constructor this is 0.
        sb.append("http://api.example/avg-portal-api/user/").append(personId).append("/avatar-attachment");
        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<AvatarEquipListBean>() {

            @Override
            public void onResponse(AvatarEquipListBean response) {
                List<AvatarEquipListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // Rows are appended to mDataList, not replaced. A null body or list leaves it
                    // untouched and reports a failure.
                    mDataList.addAll(response.getData().getList());
                    // dataArrived receives only the rows from this response, while mDataList holds
                    // everything loaded so far.
                    dataArrived(response.getData().getList());
                } else {
                    // A null body, data or list is treated the same as a network failure.
                    loadDataFail();
                }
            }


            @Override
            public void onFailure(String exception) {
                loadDataFail();
            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("TA的头像挂件");
        // The page URL is built from the person id, so id 42 gives "user/42#follow/pendant".
        mPageParamBean.setPageUrl("user/" + mPersonId + "#follow/pendant");
        mPageParamBean.setPageDetailType("user_pendant");
        mPageParamBean.setPageType("WEBSITE");
    }
}
