/*
 * Shows a paged list of messages from other users, each row with the sender's avatar, name, time,
 * an unread marker and a follow-state button. loadData fetches the first page, and the adapter
 * fetches each later page when its load-more footer row is bound; both go through loadMessageList,
 * which hands every reply to the base class's dataArrived or loadDataFail. Tapping a row opens the
 * sender's profile. Tapping the status button toggles following through UserLikeManager and, on
 * success, rewrites the follow flag on every row from that sender before redrawing the list. The
 * offset, limit, adapter data and has-more flag live in the base page fragment and are shared by
 * these paths.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsMessageBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoucsMessageFragment extends BasePageRecyclerViewFragment<FoucsMessageBean.DataBean
        .ListBean> {

    /**
     * Count of leading rows to mark as new regardless of their read flag; when positive, rows at
     * positions below it show the unread marker, e.g. 3 marks rows 0 to 2. It starts at 0, which
     * turns the override off.
     */
    private int mNewNumber = 0;

    @SuppressLint("ValidFragment")
    public FoucsMessageFragment() {
    }

    @Override
    public void loadData() {
        // Always starts from offset 0, so this requests the first page; later pages come from
        // Adapter.loadMore.
        loadMessageList(0, mLimit);
    }

    /**
     * Requests one page asynchronously, sending offset and limit as string query parameters.
     */
    private void loadMessageList(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/message/focus");
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<FoucsMessageBean>() {
            @Override
            public void onResponse(FoucsMessageBean response) {
                // A null reply, missing data or an empty list is passed on as an empty list, so
                // every successful response reaches dataArrived, even one with no rows.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    dataArrived(response.getData().getList());
                } else {
                    List<FoucsMessageBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The base fragment's header and status bar are not shown on this screen.
        mHeaderLayout.setVisibility(View.GONE);
        mStatusBar.setVisibility(View.GONE);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((RecyclerView.LayoutManager) mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("收到的赞", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Holds one message row; bindView must run for each position because it also decides the
     * divider, the end-of-list label and the click handlers.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public UserIconView mAuthorImage;
        public TextView mAuthorName;
        public TextView mCreateTime;
        public TextView mListBottom;
        public View mNewTag;
        private TextView mStatus;
        private View line;

        public ItemViewHolder(View view) {
            super(view);
            mAuthorImage = (UserIconView) view.findViewById(R.id.author_image);
            mCreateTime = (TextView) view.findViewById(R.id.create_time);
            mAuthorName = (TextView) view.findViewById(R.id.name);
            mStatus = (TextView) view.findViewById(R.id.like_status);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mNewTag = view.findViewById(R.id.new_tag);
            line = view.findViewById(R.id.line);
            CommonUtil.boldText(mAuthorName);
            // The end-of-list label text is fixed once here; bindView only toggles its visibility.
            mListBottom.setText("到底了啦~");
        }

        /**
         * Maps the row's follow flag to the status button: an empty flag hides it, "1" shows the
         * grey followed style, and any other non-empty value, such as "0", shows the follow-back
         * style.
         */
        private void bindFanStatus(FoucsMessageBean.DataBean.ListBean bean, TextView
                mStatus) {
            if (mStatus != null && bean != null) {
                if (TextUtils.isEmpty(bean.getIsFromUserFocus())) {
                    mStatus.setVisibility(View.GONE);
                } else {
                    mStatus.setVisibility(View.VISIBLE);
                    if (bean.getIsFromUserFocus().equals("1")) {
                        mStatus.setBackgroundResource(R.drawable.bg_cc_50);
                        mStatus.setTextColor(Color.parseColor("#CCCCCC"));
                        mStatus.setText("已关注");
                    } else {
                        mStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                        mStatus.setTextColor(Color.parseColor("#FF7CC0"));
                        mStatus.setText("回粉");
                    }
                }
            }
        }

        public void bindView(final FoucsMessageBean.DataBean.ListBean dataBean, int position) {
            // Skips binding when the fragment is detached or has no context, since the click
            // handlers below rely on getContext and getActivity.
            if (dataBean == null || mView == null || getContext() == null || !isAdded()) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            // Only the last row drops its divider and shows the end-of-list label; with 5 items,
            // position 4 gets the label and positions 0 to 3 get the divider.
            if (position == mAdapter.getItemCount() - 1) {
                line.setVisibility(View.GONE);
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                mListBottom.setVisibility(View.GONE);
            }

            // Unread rows (isRead other than 1) show the new marker; the mNewNumber check below
            // can only turn it on, never off.
            if (dataBean.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }
            if (mNewNumber > 0) {
                if (position < mNewNumber) {
                    mNewTag.setVisibility(View.VISIBLE);
                }
            }

            mAuthorName.setText(dataBean.getFromUserName());
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
            bindFanStatus(dataBean, mStatus);
            mAuthorImage.bindView(dataBean.getFromUserAvatar(), dataBean.getFromUserAvatarAttachmentUrl(), dataBean.getFromUserVip());
            // A new listener is set on every bind because holders are reused and must capture the
            // current row's bean.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the sender's profile and passes this page's parent parameters on as
                    // its source page.
                    BaseFragment mPersonInfoFragment = new PersonInfoFragment(dataBean.getFromUserId());
                    mPersonInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), mPersonInfoFragment);
                }
            });
            mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty flag, the same case in which bindFanStatus hides the button, makes
                    // the tap do nothing.
                    if (TextUtils.isEmpty(dataBean.getIsFromUserFocus())) {
                        return;
                    }
                    // Any flag other than "0" counts as already followed, and the request asks for
                    // the opposite state: with "0", isLike is false, a follow is requested, and
                    // success sets the flag to "1".
                    final boolean isLike = !dataBean.getIsFromUserFocus().equals("0");
                    UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, dataBean.getFromUserId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String url) {
                            if (getActivity() == null) {
                                return;
                            }
                            // The result is applied on the UI thread and rechecked against a
                            // still-attached fragment and a live adapter, because the request can
                            // finish after the screen is gone.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded())
                                        return;
                                    if (mStatus == null) {
                                        return;
                                    }
                                    if (mAdapter == null) {
                                        return;
                                    }
                                    if (!isLike) {
                                        dataBean.setIsFromUserFocus("1");
                                    } else {
                                        dataBean.setIsFromUserFocus("0");
                                    }
                                    // The same sender can appear in several rows, so every row
                                    // with the same fromUserId gets the new flag, keeping their
                                    // buttons consistent after the full redraw below.
                                    try {
                                        if (mAdapter.getData() != null) {
                                            for (FoucsMessageBean.DataBean.ListBean bean : mAdapter.getData()) {
                                                if (bean == null)
                                                    continue;
                                                if (bean.getFromUserId() == dataBean.getFromUserId()) {
                                                    bean.setIsFromUserFocus(dataBean.getIsFromUserFocus());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void fail(String msg) {
                            // Failure leaves the row's flag untouched and only shows the returned
                            // message.
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<FoucsMessageBean.DataBean.ListBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more footer triggers the next page request, so scrolling the footer
            // into view pages the list.
            if (holder instanceof ItemViewHolder) {
                final FoucsMessageBean.DataBean.ListBean foucsMessageBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(foucsMessageBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * View type 2 gets the load-more footer; type 1 and any other type get a message row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    view = mInflater.inflate(R.layout.message_fan_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                }
                break;
                case 2: {
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                }
                break;
                default: {
                    view = mInflater.inflate(R.layout.message_fan_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                }
                break;
            }
            return holder;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the shared offset by one page before requesting it; with a limit of 20,
         * successive calls ask for offsets 20, 40 and 60.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    /**
     * FoucsMessageFragment_ViewBinding calls this for the back button, which pops the top fragment
     * of the activity's stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
            break;
        }
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
