/*
 * Shows a single-page list of recommended topic collections and lets the user open one or toggle
 * its favorite state. loadData fetches the list once, passing the ids given to the constructor as
 * a comma-joined topIds parameter. The response goes to the base class through dataArrived, and
 * the inner Adapter binds each row through ItemViewHolder. Favorite changes made elsewhere arrive
 * as TopicCollectionFocusEvent on the main thread and patch the matching row in place. The
 * EventBus registration made in initRecyclerView is paired with the unregister in onDestroyView.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RecommendCollectionBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicRecommendCollectionFragment extends BasePageRecyclerViewFragment<RecommendCollectionBean
        .DataBean.ListBean> {

    /**
     * Time of the last accepted favorite-button tap, shared by every row, so the 500 ms guard
     * spans the whole list and not just one button.
     */
    private long mLastClickTime;
    /**
     * Set by loadData and cleared by the first bindView call, so only the first row bound after a
     * load posts the doGameShow runnable.
     */
    private boolean mFromFirstLoad;

    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();
    // 作为 topIds 参数上传
    private List<Integer> mIds = new ArrayList<>();
    private int mStart;
    private int mEnd;

    @SuppressLint("ValidFragment")
    public DynamicRecommendCollectionFragment() {
    }

    /**
     * Copies the given ids into mIds, so later changes to the caller's list do not affect the
     * request; a null list leaves mIds empty and the topIds parameter is omitted.
     */
    @SuppressLint("ValidFragment")
    public DynamicRecommendCollectionFragment(List<Integer> ids) {
        if (ids != null) {
            mIds.addAll(ids);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_collection_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Bound to the back icon by the generated view binding; it pops the top fragment off the
     * activity's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Sets the page size kept in the base class; loadData passes it to loadItemList.
        mLimit = 15;
        // Registered here and unregistered in onDestroyView; the adapter has to exist before an
        // event can reach onEventMainThread, and it is created on the next line.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter((BaseRecyclerViewAdapter) mAdapter);
        setTitle("推荐合集", true);
        setEmptyText("什么都没有");
        setEmptyImg(R.drawable.empty_3);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void loadData() {
        // Marks the next dataArrived call as a reload for the base class and re-arms the
        // first-bind hook in bindView.
        mReloadData = true;
        mFromFirstLoad = true;
        loadItemList(0, mLimit);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Builds the request parameters and hands the result or the failure back to the base page
     * logic. The ids are joined in order with commas, for example [3, 7, 9] becomes "3,7,9".
     */
    private void loadItemList(long start, long limit) {
        HashMap<String, String> param = new HashMap<>();
        if (mIds != null && mIds.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mIds.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(mIds.get(i));
            }
            String ids = stringBuilder.toString();
            param.put("topIds", ids);
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/collection/recommend",
                param, new ResultCallback<RecommendCollectionBean>() {
            @Override
            public void onResponse(RecommendCollectionBean bean) {
                List<RecommendCollectionBean.DataBean.ListBean> list = new ArrayList<>();
                // A null body, data or list falls through as an empty list, so the base class gets
                // an empty result rather than a failure.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    list.addAll(bean.getData().getList());
                }
                dataArrived(list);
            }

            @Override
            public void onFailure(String message) {
                // Lets the base class handle the error state; no partial data is passed on.
                loadDataFail();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        doGameShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        // Ignores non-positive ids and events that arrive before the adapter exists.
        if (event != null && event.mId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mId, event.mStatus);
        }
    }

    private void doGameShow() {
    }

    private void getShowData(int start, int end) {
    }

    /**
     * Fills the page metadata that favoriteChange sends as the detail type and that row clicks
     * pass on to the collection detail page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区推荐合集页");
        mPageParamBean.setPageUrl("/collectionList/recommend");
        mPageParamBean.setPageDetailType("collection_list_recommend");
        mPageParamBean.setPageType("COMMUNITY");
    }

    public class Adapter extends BasePageRecyclerViewAdapter<RecommendCollectionBean
            .DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * The adapter has no header, no footer and reports no more pages, so the list is never
         * paged further.
         */
        @Override
        public boolean hasFooter() {
            return false;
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
        public void loadMore() {

        }

        /**
         * 更新数据
         *
         * @param id
         * @param status
         */
        public void updateData(long id, int status) {
            // Scans linearly and stops at the first item whose id matches. Only that item's
            // favorite flag changes, but notifyDataSetChanged redraws every visible row.
            if (mAdapterData != null) {
                for (RecommendCollectionBean.DataBean.ListBean dataBean : mAdapterData) {
                    if (dataBean != null) {
                        if (dataBean.getId() == id) {
                            dataBean.setIsFavorite(status);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // A load-more holder is only created for view type 2, and binding one calls loadMore.
            if (holder instanceof ItemViewHolder) {
                RecommendCollectionBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View view;

            // View type 2 gets the loading-more row; type 1 and every other type get a collection
            // row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.more_collection_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.more_collection_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }

            return viewHolder;
        }
    }

    /**
     * Caches the row's child views once per holder so that bindView only sets content and
     * listeners.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mTag;
        public TextView mAuthor;
        public View mStatusView;
        public TextView mStatusText;
        public View mStatusIcon;
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.name);
            mTag = itemView.findViewById(R.id.tag);
            mAuthor = itemView.findViewById(R.id.author);
            mStatusView = itemView.findViewById(R.id.status_view);
            mStatusText = itemView.findViewById(R.id.status_text);
            mStatusIcon = itemView.findViewById(R.id.status_icon);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Status 1 shows the favorited look: a grey pill with no icon. Any other value shows the
         * pink "收藏" button with its icon.
         */
        private void bindStatus(int status){
            if (status == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        private void favoriteChange(RecommendCollectionBean.DataBean.ListBean dataBean) {
            if (dataBean != null && mPageParamBean != null) {
                // Flips the stored flag: 0 gives 1 (add) and 1 gives 0 (remove). The bean and the
                // button are not changed here; only a toast reports the outcome.
                final int status = (dataBean.getIsFavorite() + 1) % 2;
                // Casts getContext() to Activity, so the holder must be used while the fragment is
                // attached to an activity.
                UserLikeManager.getInstance().userCollections((Activity) getContext(),
                        status, dataBean.getId(), mPageParamBean.getPageDetailType()
                        , A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String message) {
                                if (status == 1) {
                                    ToastUtil.getInstance().toast("已收藏");
                                } else {
                                    ToastUtil.getInstance().toast("已取消收藏");
                                }
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.getInstance().toast(message);
                            }
                        });
            }
        }

        /**
         * Binds one collection row. It is called from onBindViewHolder each time the row is shown
         * or recycled, so every listener is set again with the current bean.
         */
        public void bindView(final RecommendCollectionBean.DataBean.ListBean dataBean, int position) {
            if (dataBean != null) {
                // The post runs after the current layout pass, and the isAdded/isDetached check
                // skips it if the fragment has left its activity by then.
                if (mFromFirstLoad && mRecyclerView != null) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                doGameShow();
                            }
                        }
                    });
                }
                mFromFirstLoad = false;
                // Only the last row shows the bottom view. For example, with 15 items, position 14
                // gives 14 + 1 == 15.
                if (mAdapter != null && (mAdapter.getItemCount() == position + 1)) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }

                ImageLoadManager.getInstance().loadGameSecondImage(getActivity(), dataBean.getCover(),
                        mGameImage);
                mGameName.setText(dataBean.getName());
                mAuthor.setText(dataBean.getUserName());
                // Builds a tag line such as " · <n>动态 · <m>字数" from the topic and word counts,
                // each formatted by CommonUtil.buildNum.
                StringBuilder sb = new StringBuilder();
                sb.append(" · ");
                sb.append(CommonUtil.buildNum(dataBean.getTopicCount())).append("动态");
                sb.append(" · ");
                sb.append(CommonUtil.buildNum(dataBean.getWordCount())).append("字数");
                mTag.setText(sb);
                CommonUtil.boldText(mGameName);

                bindStatus(dataBean.getIsFavorite());
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the collection detail page in a share activity. The long id is
                        // narrowed to int, and this page's metadata is passed as the source.
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new CollectionDetailFragment((int) dataBean.getId(), true)
                                        .setFromPageParamInfo(mPageParamBean));
                    }
                });

                mStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止快速重复点击
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // Without a network the toggle is not attempted and only a toast is shown.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(dataBean);
                            }
                        };
                        // When logged out, the toggle is handed to the login flow as a follow-up
                        // runnable; when logged in, it runs at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
                // Leaves the bottom view of the row without a click action.
                mListBottom.setOnClickListener(null);
            }
        }
    }
}
