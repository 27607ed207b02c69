package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FanListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FanListFragment extends BasePageRecyclerViewFragment<FanListBean.DataBean.ListBean> {
    /**
     * Whose followers to fetch; read only when mType is 1, and left at 0 by the no-argument
     * constructor.
     */
    private int mPersonId;
    /**
     * A value of 1 appends mPersonId to the request path to list another person's followers; any
     * other value requests the base path.
     */
    private int mType;
    /**
     * Holds the last nonzero blocked count seen since the latest first-page response.
     */
    private int mHadBlockItem = 0;


    /**
     * Requests one page of followers with offset and limit as query parameters and delivers it
     * asynchronously to the callbacks below.
     */
    private void loadTopicList(final long offset, long limit) {
        StringBuilder url = new StringBuilder("http://avg.portal.example/avg-portal-api/user/followers");
        if (mType == 1) {
            // 查看指定用户的粉丝
            url.append("/");
            url.append(mPersonId);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<FanListBean>() {
            @Override
            public void onResponse(FanListBean response) {
                // A first-page response starts a fresh list, so the blocked count kept from
                // earlier pages is reset.
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<FanListBean.DataBean.ListBean> results = new ArrayList<>();
                int blockedNum = 0;
                // A null response, data or list leaves results empty and blockedNum 0, and these
                // are still passed on below.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    blockedNum = response.getData().getBlocked();
                    // Only a nonzero count overwrites mHadBlockItem, so a later page reporting 0
                    // keeps the earlier value.
                    if (blockedNum != 0) {
                        mHadBlockItem = blockedNum;
                    }
                    results.addAll(response.getData().getList());
                }
                dataArrivedGame(blockedNum, offset, results);
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is dropped here, and only the inherited failure handling
                // runs.
                loadDataFail();
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // The back icon is the only view bound to this method, and tapping it pops this fragment
        // off the manager's stack.
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Empty, so no reload happens through this hook.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void initRecyclerView() {
        // Page size of 20, used both for the first request and as the step by which loadMore
        // advances the offset.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * This form leaves mType and mPersonId at 0, so the list comes from the base path.
     */
    @SuppressLint("ValidFragment")
    public FanListFragment() {
    }

    @SuppressLint("ValidFragment")
    public FanListFragment(int type, int personId) {
        this.mType = type;
        this.mPersonId = personId;
    }

    @Override
    public void loadData() {
        // Always restarts at offset 0; later pages come only through the adapter's loadMore.
        loadTopicList(0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes shared static logging fields with the same follower-page values whatever mType
        // is; a later page that writes them replaces these values.
        A13LogManager.sPageDetailType = "me_follower";
        A13LogManager.sPageUrl = "http://avg.portal.example/me/follower";
        A13LogManager.sPageType = "WEBSITE";
        A13LogManager.sFromPageDetailType = "me";
        A13LogManager.sFromPageType = "WEBSITE";
        A13LogManager.sFromPageUrl = "http://avg.portal.example/me";
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title and empty-state text are fixed, even when mType is 1 and another person's
        // followers are shown.
        setTitle("我的粉丝", true);
        setEmptyText("你还没有粉丝哦~");
        setEmptyImg(R.drawable.empty_3);
    }



    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page parameters match the logging values set in onResume.
        mPageParamBean.setPageName("我的粉丝");
        mPageParamBean.setPageUrl("/me/follower");
        mPageParamBean.setPageDetailType("me_follower");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String setClassName() {
        return "http://avg.portal.example/home";
    }

    public class Adapter extends BasePageRecyclerViewAdapter<FanListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        // 1: 列表项, 2: 加载更多, 3: 屏蔽提示底部
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the block footer only when the footer is shown and there is no data,
            // e.g. 0 items plus footer give a count of 1 and type 3.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            // This also covers the last position when neither more pages nor the footer apply,
            // which is then a real item.
            return 1;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset moves before the request, so from 0 the next call fetches offset 20 with
            // limit 20.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 3) {
                View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                return new FooterViewHolder(view);
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                // View types other than 2 and 3 get an ordinary follower row.
                View view = mInflater.inflate(R.layout.fan_list_item, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // With no header row, the adapter position indexes mAdapterData directly.
                final FanListBean.DataBean.ListBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers fetching the next page.
                loadMore();
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public int getItemCount() {
            // hasHeader always returns false, so only the hasMore and hasFooter branches add a
            // row; an empty list with more pending but no footer yields 0 rows.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                // Starts in the first state, with the first view shown and the second hidden.
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap swaps to the second view, forces mHasMore true so the last row
                            // becomes load-more, and fetches the next page.
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }
    }

    // 粉丝列表的item
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mImg;
        private View line;
        private TextView mTitle;
        private TextView mStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.topic_img);
            mTitle = itemView.findViewById(R.id.title);
            mStatus = itemView.findViewById(R.id.like_status);
            line = itemView.findViewById(R.id.line);

            CommonUtil.boldText(mTitle);
        }

        public void bindView(final FanListBean.DataBean.ListBean dataBean, int position) {
            // Skips binding when the fragment is detached or its view or adapter is gone, leaving
            // the holder as it was last bound.
            if (dataBean == null || mView == null || getContext() == null
                    || !isAdded() || mAdapter == null) {
                return;
            }
            // Every bind shows the divider line again.
            line.setVisibility(View.VISIBLE);
            mTitle.setText(dataBean.getUserName());
            CommonUtil.bindFanStatus(dataBean.getIsUserFocus(), mStatus);
            mImg.bindView(dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), dataBean.getVip());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands this page's param bean to the profile fragment as its from-page info.
                    BaseFragment fragment = new PersonInfoFragment(dataBean.getUserId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
            mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any nonzero focus value counts as followed, and the request asks for the
                    // opposite state.
                    boolean isLike = dataBean.getIsUserFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, dataBean.getUserId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (getActivity() != null) {
                                // Nothing is updated if the activity is already gone; otherwise
                                // the bean change and redraw run on the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Attachment is checked again because the fragment may
                                        // have been removed while the request was pending.
                                        if (!isAdded() || mStatus == null || mAdapter == null) {
                                            return;
                                        }
                                        // Uses the isLike value captured at click time to flip 0
                                        // to 1 or back, then redraws the whole list rather than
                                        // one row.
                                        if (!isLike) {
                                            dataBean.setIsUserFocus(1);
                                        } else {
                                            dataBean.setIsUserFocus(0);
                                        }
                                        mAdapter.notifyDataSetChanged();

                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            // On failure the bean is left unchanged and only the message is shown.
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });
        }
    }
}
