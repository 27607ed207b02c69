/*
 * Shows a paged list of the signed-in user's topics, either released ones (mType 0) or favorited
 * ones (mType 1), on top of the base paged RecyclerView fragment. Both loadData and the adapter's
 * loadMore go through loadGameList. When the user is logged out it shows the empty view without a
 * request; otherwise it fetches one page from the endpoint picked by mType and passes the result
 * to dataArrived or loadDataFail. EventBus events for login, publishing, collecting and deleting
 * call reLoadData, and tab events scroll back to the top. Each row converts its person-topic bean
 * through Gson into the shared topic list bean that GameTopicItem renders.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicListBeanPerson;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

// 我的动态：发布/圈子
public class DynamicPublishFragment extends BasePageRecyclerViewFragment<TopicListBeanPerson.DataBean> {

    /**
     * 0 lists the user's released topics and 1 lists favorited topics. The int constructor sets
     * it and keeps it in the arguments Bundle, which onCreate reads back.
     */
    private int mType;
    /**
     * Bound to R.id.swipe_refresh_layout and handed to initSwipeRefreshLayout in initRecyclerView,
     * so it must be bound before that method runs.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    public RelativeLayout getEmptyView(){
        // Inflated against mLoadContainerView with attachToRoot false, so it takes that
        // container's layout params without being added to it here.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }
    /**
     * Restyled in initRecyclerView, then shown after a delay or hidden at once by showTopTitle.
     */
    @BindView(R.id.add)
    public TextView mPublish;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_list_layout, container, false);
    }

    /**
     * A fragment rebuilt through this constructor takes mType back from its arguments in onCreate.
     */
    @SuppressLint("ValidFragment")
    public DynamicPublishFragment() {

    }

    @SuppressLint("ValidFragment")
    public DynamicPublishFragment(int type) {
        // Kept in the field for immediate use and in the arguments so the value outlives
        // re-creation.
        this.mType = type;
        Bundle args = new Bundle();
        // The key "type" must match the one onCreate reads, or a rebuilt fragment falls back to
        // its current mType.
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, whose setPageParamInfo names the page by mType.
        if (getArguments() != null) {
            // The current mType is the default, so with no "type" key a fragment from the no-arg
            // constructor stays at 0.
            mType = getArguments().getInt("type", mType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        // Page size. loadMore advances mOffset by this, so pages are requested at offsets 0, 15,
        // 30 and so on.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish,getActivity(),12,"#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        // Baseline for the two-second window in which LoginChangeEvent is ignored.
        mStartTime = System.currentTimeMillis();
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so keep both or neither.
        EventBus.getDefault().register(this);
        // The adapter must exist before setAdapter below, and its loadMore reuses mLimit set
        // above.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title),true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadData() {
        // Always requests the first page, at offset 0.
        mReloadData = true;
        loadGameList(0, mLimit);
    }
    private Runnable mReloadRunnable;
    @Override
    public void onRefresh() {
        // The reload runs 500 ms after the swipe. The runnable is kept in a field so onDestroyView
        // can cancel it.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // With no handler, nothing is posted and the refresh does not reload.
            mHandler.postDelayed(mReloadRunnable,500);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null){
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null){
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        // Must match the register call in initRecyclerView; if it is left out, the bus keeps
        // delivering events to a fragment whose views are destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginChangeEvent loginState) {
        long time = System.currentTimeMillis() - mStartTime;
        // Math.abs also treats a negative difference, such as after the clock is set backwards, as
        // inside the window. For example, an event 1500 ms after start is dropped, and one after
        // 2500 ms reloads.
        if (Math.abs(time) < 2000) {
            // ignore login changes within 2 seconds of start
            return;
        }
        if (loginState != null) {
            reLoadData();
        }
    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PublishTopicEvent publishTopicEvent) {
        if (publishTopicEvent != null) {
            reLoadData();
        }
    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(GameCollectEvent gameCollectEvent) {
        if (gameCollectEvent != null) {
            reLoadData();
        }
    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(DeleteDynamicEvent deleteDynamicEvent) {
        if (deleteDynamicEvent != null) {
            reLoadData();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MyFirstLayerChangeEvent firstLayerChangeEvent) {
        // Reacts only when mPos equals 2. Other values are ignored, and any exception from
        // scrolling is swallowed.
        if (firstLayerChangeEvent != null && firstLayerChangeEvent.mPos == 2) {
            try {
                mRecyclerView.scrollToPosition(0);
            }catch (Exception e){

            }
        }
    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        if (changeToMyTabEvent != null) {
            try {
                // Scroll and reload share one try, so if scrolling throws, the reload is skipped
                // too.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){

            }
        }
    }
    private long mStartTime;
    private int mShowPosition = 0;
    /**
     * Requests one page. offset and limit go as string query parameters, and the response type is
     * TopicListBeanPerson.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()){
            // Logged-out users get the empty view and no request, so no callback runs.
            showEmptyView(true,4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        StringBuilder stringBuilder = new StringBuilder();
        // 我的动态：圈子
        stringBuilder.append("http://portal.example/avg-portal-api/topic/release");
        // mType 1 swaps in the favorites endpoint; every other value keeps the release endpoint.
        if (mType == 1){
            // 我的收藏：圈子
            stringBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite");
        }
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), map, new ResultCallback<TopicListBeanPerson>() {
            @Override
            public void onResponse(TopicListBeanPerson response) {
                // A null response or a null data list counts as an empty page, so dataArrived
                // still runs with an empty list.
                if (response != null && response.getData() != null) {
                    List<TopicListBeanPerson.DataBean> dataBeans = response.getData();
                    List<TopicListBeanPerson.DataBean> data =  dataBeans;
                    dataArrived(data);
                }else {
                    List<TopicListBeanPerson.DataBean> data = new ArrayList<>();
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network or parse failures go to the base class's failure handling rather than
                // dataArrived.
                loadDataFail();
            }
        });
    }
    @Override
    public void setPageParamInfo() {
        // The base fills in its defaults first; only mType 0 and 1 get a name, URL and detail
        // type, while every type gets page type WEBSITE.
        super.setPageParamInfo();
        if (mType == 0){
            mPageParamBean.setPageName("我的-动态-我的");
            mPageParamBean.setPageUrl("/me/voice#topic");
            mPageParamBean.setPageDetailType("me_voice_topic");
        } else if (mType == 1){
            mPageParamBean.setPageName("我的-动态-收藏");
            mPageParamBean.setPageUrl("/me/collection#topic");
            mPageParamBean.setPageDetailType("me_collection_topic");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({R.id.top_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_more:
                // Opens the add-dynamic flow with this page's parameters.
                CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null,mPageParamBean,0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTopTitle(boolean show){
        super.showTopTitle(show);
        // Any pending show is cancelled first, so repeated calls do not stack, and a hide cannot
        // be undone by an earlier delayed show.
        if (mHandler != null && mShowTopTitleRunnable != null){
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show){
            // Created once and reused on later calls.
            if (mShowTopTitleRunnable == null){
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delay can outlast the fragment, so the runnable does nothing once
                        // the fragment is detached or not added.
                        if (!isAdded() || isDetached()){
                            return;
                        }
                        if (mPublish != null){
                            mPublish.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null){
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }

        }else {
            if (mPublish != null){
                // Hiding is immediate, unlike showing.
                mPublish.setVisibility(View.GONE);
            }
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBeanPerson.DataBean> {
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
            // Reflects mHasMore as kept by the base fragment after each page arrives.
            return mHasMore;
        }

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // With mOffset 0 and mLimit 15, the next request asks for offset 15 with limit 15.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Exceptions from fetching or binding a row are swallowed, so a bad row stays
                    // blank instead of crashing.
                    TopicListBeanPerson.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    // Binding the load-more row is what fetches the next page, so it fires when
                    // that row scrolls into view.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // rb is 6 for released topics and 60 for any other type, and is passed into each
            // GameTopicItem.
            int rb = 6;
            if (mType == 0){
                rb = 6;
            }else {
                rb = 60;
            }

            // View type 2 is the load-more row; type 1 and any unknown type make a topic row.
            switch (viewType) {
                case 1:
                    GameTopicItem item1 = new GameTopicItem(DynamicPublishFragment.this.getContext(),rb,0,0,0);
                    return new ItemViewHolder(item1);
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(view);
            }
            GameTopicItem item = new GameTopicItem(DynamicPublishFragment.this.getContext(),rb,0,0,0);
            return new ItemViewHolder(item);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        /**
         * Each holder has its own Gson used for the bean conversion.
         */
        private Gson gson = new Gson();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBeanPerson.DataBean data, int position) {
            // Skips binding when the fragment is no longer added, because the item view is given
            // this fragment.
            if (data != null && null != mView && isAdded()) {
                // The JSON round trip copies fields with matching names into
                // TopicListBean.DataBean.ListBean; fields without a counterpart are dropped.
                String json = gson.toJson(data);
                TopicListBean.DataBean.ListBean topicListBean = gson.fromJson(json, TopicListBean.DataBean.ListBean.class);
                ((GameTopicItem)mView).bindView(DynamicPublishFragment.this, topicListBean, position, mAdapter.getItemCount(),0,0);
                ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
            }
        }
    }
}
