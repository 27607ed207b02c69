package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.MessageCountBean;
import com.netease.avg.a13.bean.MessageMainBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class MainMessageFragment extends BasePageRecyclerViewFragment<MessageMainBean.DataBean> {
    private static final String TAG = "MainMessageFragment";
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    private MessageCountBean.DataBean mMessageData;
    private int mPosition = 0;
    private int mActNumber;
    private int mLikeNumber;
    private int mFoucsNumber;
    private int mAtNumber;
    private int mReplyGameNumber;
    private int mReplyTopicNumber;
    private int nPosition = 0;
    private Runnable mShowViewRunnable;
    private Runnable mReloadRunnable;
    private Runnable mUpdateMessageRunnable;
    private boolean mUserHeader = false;
    private long mLastTime;
    public int mType;

    @SuppressLint("ValidFragment")
    public MainMessageFragment() {

    }

    @SuppressLint("ValidFragment")
    public MainMessageFragment(int type) {
        mType = type;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_message_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initRecyclerView() {
        setTitle(getString(R.string.message_title), true);
        if (mType == 0) {
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
            }
            setTitle(getString(R.string.message_title), false);
        }
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.GONE);

        mShowViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mUpdateMessageRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (mMessageData == null) {
                    return;
                }
                if (mAdapter != null) {
                    mLikeNumber = mMessageData.getLikeCount();
                    mAtNumber = mMessageData.getAtCount();
                    mFoucsNumber = mMessageData.getFollowerCount();
                    mReplyGameNumber = mMessageData.getGameMsgCount();
                    mReplyTopicNumber = mMessageData.getTopicMsgCount();
                    mActNumber = mMessageData.getActivityCount();
                    // tab to open first in the reply page: the one with the newest message
                    if (mMessageData.getLatestTopicMsgTime() > mMessageData.getLatestGameMsgTime()) {
                        mPosition = 1;
                    } else {
                        mPosition = 0;
                    }
                    if (mMessageData.getLatestFocusMsgTime() > mMessageData.getLatestLikeMsgTime()) {
                        nPosition = 1;
                    } else {
                        nPosition = 0;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void loadData() {
        loadMessageList();
        loadMessageCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowViewRunnable != null) {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadMessageEvent event) {
        if (event != null) {
            reLoadData();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();

        }
    }

    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    private void loadMessageCount() {
        String url = "http://api.example/avg-portal-api/message/count";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MessageCountBean>() {
            @Override
            public void onResponse(MessageCountBean response) {
                if (response != null) {
                    if (response.getData() != null) {
                        mMessageData = response.getData();
                        mMessageData.getActivityCount();
                        mMessageData.getAppPosition1MsgCount();
                        mMessageData.getGameMsgCount();
                        mMessageData.getLikeCount();
                        mMessageData.getTopicMsgCount();
                        mMessageData.getFollowerCount();
                        mMessageData.getAtCount();
                    }
                }
                if (mHandler != null && mUpdateMessageRunnable != null) {
                    mHandler.post(mUpdateMessageRunnable);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    private void loadMessageList() {
        // ignore repeated requests within 300 ms
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mReloadData = true;
        String url = "http://api.example/avg-portal-api/message/app/1/count";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MessageMainBean>() {
            @Override
            public void onResponse(MessageMainBean response) {
                mUserHeader = true;
                mReloadData = true;
                if (mHandler != null && mShowViewRunnable != null) {
                    mHandler.post(mShowViewRunnable);
                }
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    L.error(TAG, "loadMessageList response.size" + response.getData().size());
                } else {
                    ArrayList<MessageMainBean.DataBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    void readMessageList() {
        String url = "http://api.example/avg-portal-api/message/app/1/read";
        String body = "";
        OkHttpManager.getInstance().putAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                loadMessageList();
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    @OnClick({R.id.ic_back, R.id.clear_news})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_news:
                readMessageList();
                break;
            default:
                break;
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MessageMainBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view;
            BaseRecyclerViewHolder viewHolder;
            switch (type) {
                case 0:
                    view = mInflater.inflate(R.layout.main_message_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.platform_message_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.platform_message_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MessageMainBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return mUserHeader;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mLikeLayout;
        public TextView mLikeNum;
        public View mLikeNumLayout;
        public View mActivityLayout;
        public TextView mActivityNum;
        public View mActivityNumLayout;
        public View mReplyLayout;
        public TextView mReplyNum;
        public View mReplyNumLayout;
        public View mLine;

        public HeaderViewHolder(View view) {
            super(view);
            mLikeNum = (TextView) view.findViewById(R.id.like_num_text);
            mLikeNumLayout = view.findViewById(R.id.like_num_layout);
            mLikeLayout = view.findViewById(R.id.like_layout);
            mActivityNum = (TextView) view.findViewById(R.id.activity_num_text);
            mActivityNumLayout = view.findViewById(R.id.activity_num_layout);
            mActivityLayout = view.findViewById(R.id.activity_layout);
            mReplyNum = (TextView) view.findViewById(R.id.reply_num_text);
            mReplyNumLayout = view.findViewById(R.id.reply_num_layout);
            mReplyLayout = view.findViewById(R.id.reply_layout);
            mLine = view.findViewById(R.id.line);
        }

        public void bindView() {
            if(MainMessageFragment.this.mAdapter != null){
                if(MainMessageFragment.this.mAdapter.getItemCount() == 1){
                    mLine.setBackgroundResource(R.color.color_white_ffffff);
                } else {
                    mLine.setBackgroundResource(R.color.dp_6_line_color);
                }
            }
            CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum,
                    mLikeNumber + mFoucsNumber);
            CommonUtil.buildMessageNum(getActivity(), mActivityNumLayout, mActivityNum, mActNumber);
            CommonUtil.buildMessageNum(getActivity(), mReplyNumLayout, mReplyNum,
                    mReplyGameNumber + mReplyTopicNumber + mAtNumber);
            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new MainLikeFragment(mLikeNumber, mFoucsNumber, nPosition);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
            mActivityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new MatchMessageFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
            if ("baidu".equals(AppConfig.APP_CHANNEL)) {
                if (AppConfig.sOpenBaiDuShare == 0) {
                    if (AppConfig.sBaiDuVerify == 1) {
                        mActivityLayout.setVisibility(View.INVISIBLE);
                        mActivityLayout.setOnClickListener(null);
                    }
                }
            }
            mReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new MainReplyFragment(mReplyGameNumber, mReplyTopicNumber, mAtNumber, mPosition);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;
        public CircleImageView mIcon;
        public TextView mTitle;
        public TextView mInfo;
        public TextView mTime;
        public View mNumLayout;
        public View mLine;
        public View mListBottom;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = (TextView) view.findViewById(R.id.title);
            mInfo = (TextView) view.findViewById(R.id.info);
            mTime = (TextView) view.findViewById(R.id.time);
            mLine = view.findViewById(R.id.line);
            mIcon = (CircleImageView) view.findViewById(R.id.icon);
            mListBottom = view.findViewById(R.id.list_bottom);
            mNumLayout = view.findViewById(R.id.num_layout);
        }

        public void bindView(final MessageMainBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            if (mTitle == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            mListBottom.setVisibility(View.GONE);
            mTitle.setText(dataBean.getSourceName());
            CommonUtil.boldText(mTitle);
            ImageLoadManager.getInstance().loadCircleImage(MainMessageFragment.this, dataBean.getSourceAvatar(), mIcon);
            mInfo.setText(CommonUtil.fromHtmlNoBreak(dataBean.getLatestContent()));
            mTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getLatestPublishTime()));
            CommonUtil.buildMessageNum(16.0F, getActivity(), mNumLayout, dataBean.getCount());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getSourceMessageType() == 1) {
                        BaseFragment fragment = new HeadlineFragment(dataBean.getSourceId(), dataBean.getSourceAvatar(),
                                dataBean.getSourceName(), dataBean.getCount());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } else {
                        BaseFragment fragment = new NewsMessageFragment(dataBean.getSourceMessageType(), dataBean.getSourceId(), dataBean.getSourceAvatar(),
                                dataBean.getSourceName(), dataBean.getCount());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            });
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("\u6211\u7684\u6d88\u606f");
        mPageParamBean.setPageUrl("/me/message");
        mPageParamBean.setPageDetailType("me_message");
        mPageParamBean.setPageType("WEBSITE");
    }
}
