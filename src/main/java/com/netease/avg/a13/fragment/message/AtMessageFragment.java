/*
 * Lists the posts and comments that mention the user, loaded page by page from the server.
 * loadData resets mOffset and fetches the first page. Binding the loading-more row makes the
 * adapter move mOffset on by mLimit and fetch the next page. Both pass the results to dataArrived
 * along with the offset they asked for, and a failed request goes to loadDataFail. Each row shows
 * the sender, the content without HTML, the topic and the time, and a tap opens that topic's
 * dynamic detail page unless the topic is flagged deleted.
 */
package com.netease.avg.a13.fragment.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "@我的" tab of the reply messages: the posts and comments that mention the user, newest
 * first. A tap opens the dynamic.
 */
public class AtMessageFragment extends BasePageRecyclerViewFragment<MessageDataBean.DataBean> {

    public AtMessageFragment() {
    }

    /**
     * offset is final so the callback can hand the offset it asked for back to dataArrived with
     * the results.
     */
    private void loadMessageList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/message/at", params,
                new ResultCallback<MessageDataBean>() {
                    @Override
                    public void onResponse(MessageDataBean response) {
                        // A response without data or list goes to dataArrived as an empty page
                        // rather than to loadDataFail.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            dataArrived(offset, response.getData().getList());
                        } else {
                            dataArrived(offset, new ArrayList<MessageDataBean.DataBean>());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("@我的", true);
        setEmptyText("还没有人@你哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    /**
     * Overridden with an empty body, so the base class setup for this does not run on this page.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void loadData() {
        // Resetting mOffset makes later loadMore calls count again from the first page.
        mOffset = 0;
        loadMessageList(0, mLimit);
    }

    /**
     * Scrolls the list to the top, and any exception from scrollToPosition is swallowed.
     */
    public void scrollToTpo() {
        if (mRecyclerView != null) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    private void openTopic(int id) {
        // The detail page opens in a new activity through startShareActivity and carries this
        // page's origin info.
        MainDynamicDetailFragment dynamicDetailFragment = new MainDynamicDetailFragment(id, 10, true);
        dynamicDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getContext(), dynamicDetailFragment);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void loadMore() {
            // The offset moves on before the request; with a limit of 20, pages are asked at 0,
            // 20, 40 and so on.
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The size check keeps a position past the loaded data from reaching bindView.
            if (holder instanceof ItemViewHolder && position < mAdapterData.size()) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // The next page is requested each time the loading-more row is bound, so binding
                // is what drives paging.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type other than TYPE_LOADING_MORE gets a message row.
            if (viewType == TYPE_LOADING_MORE) {
                return new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
            }
            return new ItemViewHolder(mInflater.inflate(R.layout.message_at_list_item, parent, false));
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private ImageView mUserIcon;
        private TextView mUserName;
        private TextView mContent;
        private TextView mTopicName;
        private TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUserIcon = itemView.findViewById(R.id.user_icon);
            mUserName = itemView.findViewById(R.id.user_name);
            mContent = itemView.findViewById(R.id.content);
            mTopicName = itemView.findViewById(R.id.topic_name);
            mTime = itemView.findViewById(R.id.time);
        }

        public void bindView(final MessageDataBean.DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            ImageLoadManager.getInstance().loadUserCircleImage(getContext(), dataBean.getFromUserAvatar(), mUserIcon);
            mUserName.setText(dataBean.getFromUserName());
            mContent.setText(CommonUtil.remvoeHtmlStr(dataBean.getTargetContent()));
            mTopicName.setText(dataBean.getTopicName());
            mTime.setText(CommonUtil.longTimeToYear(dataBean.getCreateTime()));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only topics whose deleted flag is 0 open; taps on other rows do nothing.
                    if (dataBean.getIsTopicDeleted() == 0) {
                        openTopic(dataBean.getTopicId());
                    }
                }
            });
        }
    }
}
