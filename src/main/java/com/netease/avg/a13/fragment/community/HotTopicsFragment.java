/*
 * Shows a paged list of recommended topics from the server, eight per page, and keeps the first
 * page in a local database so it can be shown without a network. requestTopics sends offset and
 * limit, copies the rows from the response, saves the response when mOffset is 0, and passes the
 * rows to dataArrived. The adapter's load-more row moves mOffset forward and requests the next
 * page, and a failed request moves it back. When a request fails while the list is empty,
 * loadDataFail shows the cached page instead. Event-bus handlers update likes, comment counts and
 * removed topics in place.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CommentCountEvent;
import com.netease.avg.a13.event.LikeEvent;
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.db.HotTopicDaoUtils;
import com.netease.avg.a13.db.entity.HotTopicBean;
import com.netease.avg.a13.util.NetWorkUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotTopicsFragment
  extends BasePageRecyclerViewFragment<TopicItemBean.DataBean>
{
  /**
   * Created in onViewCreated. loadDataFail and the response handler both use it, so they depend on
   * onViewCreated having run.
   */
  private HotTopicDaoUtils hotTopicDao;
  @BindView(R.id.no_net_layout)
  View mNoNetLayout;
  @BindView(R.id.swipe_refresh_layout)
  GaltaRioLayout mSwipeRefreshLayout;
  /**
   * The most recently posted runnable of each kind, kept so onDestroyView can remove it from
   * mHandler.
   */
  private Runnable refreshRunnable;
  private Runnable removeItemRunnable;
  private LinearLayoutManager mLayoutManager;
  private int mPageType;
  
  @SuppressLint({"ValidFragment"})
  public HotTopicsFragment()
  {
    this.mPageType = 1000;
  }
  
  @SuppressLint({"ValidFragment"})
  public HotTopicsFragment(int paramInt)
  {
    this.mPageType = 10;
  }
  
  @Override
  public String setClassName()
  {
    return HotTopicsFragment.class.getSimpleName();
  }
  
  @Override
  public void initRecyclerView()
  {
    // This is the page size. loadMore steps mOffset by it, so requests go out with offsets 0, 8,
    // 16 and so on.
    this.mLimit = 8;
    this.mAdapter = new TopicAdapter(getActivity());
    this.mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
    this.mRecyclerView.setLayoutManager(this.mLayoutManager);
    this.mRecyclerView.setAdapter(this.mAdapter);
  }
  
  @Override
  public void setSwipeRefreshLayout()
  {
    // Hands the bound GaltaRioLayout to the base class as its refresh layout.
    this.mRefreshLayout = this.mSwipeRefreshLayout;
  }
  
  public void onLoadMoreFinished() {}
  
  public void onRefreshFinished() {}
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_simple_recyclerview_layout, paramViewGroup, false);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // This matches the register call in onViewCreated. Without it, events would keep reaching a
    // fragment whose view is gone.
    EventBus.getDefault().unregister(this);
    // Pending runnables are removed so a delayed removal or refresh cannot run after the view is
    // destroyed.
    if ((this.mHandler != null) && (this.removeItemRunnable != null)) {
      this.mHandler.removeCallbacks(this.removeItemRunnable);
    }
    if ((this.mHandler != null) && (this.refreshRunnable != null)) {
      this.mHandler.removeCallbacks(this.refreshRunnable);
    }
  }
  
  @Override
  public void loadData()
  {
    // The request always starts at offset 0. Its response is cached and treated as the first page
    // only when mOffset is also 0.
    requestTopics(0L, this.mLimit);
  }
  
  // The topics of one page: the first page (mOffset 0) replaces the list and a short page ends
  // paging.
  private void onDataLoaded(List<TopicItemBean.DataBean> list)
  {
    dataArrived(this.mOffset, list);
  }
  
  private void refreshData()
  {
    reLoadData();
  }
  
  private void showContentView()
  {
    dismissLoadingView();
    showEmptyView(false);
  }
  
  @Override
  public void loadDataFail()
  {
    // When rows are already shown, a failure keeps them and only hides the loading and empty
    // views.
    if ((this.mAdapter != null) && (this.mAdapter.getItemCount() > 0))
    {
      showContentView();
      return;
    }
    // Fall back to the cached topics before giving up
    Object noTopics = null;
    Object cachedTopics = noTopics;
    // The response handler deletes every row before inserting one, so index 0 holds the saved
    // first page.
    if (this.hotTopicDao.queryAllData() != null)
    {
      cachedTopics = noTopics;
      if (this.hotTopicDao.queryAllData().size() > 0) {
        cachedTopics = ((HotTopicBean)this.hotTopicDao.queryAllData().get(0)).getData();
      }
    }
    // The cached response must contain a non-empty list. If it does not, the base class's failure
    // handling runs.
    if ((cachedTopics != null) && (((TopicItemBean)cachedTopics).getData() != null) && (((TopicItemBean)cachedTopics).getData().size() > 0))
    {
      onDataLoaded(((TopicItemBean)cachedTopics).getData());
      return;
    }
    super.loadDataFail();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    EventBus.getDefault().register(this);
    this.hotTopicDao = new HotTopicDaoUtils(getContext());
    // With no network and a saved page, the cached topics are shown at once instead of waiting for
    // a request.
    if ((NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) && (this.hotTopicDao.queryAllData() != null) && (this.hotTopicDao.queryAllData().size() > 0))
    {
      TopicItemBean localTopicItemBean = ((HotTopicBean)this.hotTopicDao.queryAllData().get(0)).getData();
      if (localTopicItemBean != null) {
        onDataLoaded(localTopicItemBean.getData());
      }
    }
    // Tapping the empty view hides it, shows the loading view and reloads from the start.
    setEmptyListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        HotTopicsFragment.this.showEmptyView(false);
        HotTopicsFragment.this.showLoadingView();
        HotTopicsFragment.this.refreshData();
      }
    });
  }
  
  /**
   * The removal of a topic whose comment state changed is delayed by 200 ms on mHandler. If
   * mHandler is null, nothing is removed.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(final CommentStateEvent paramCommentStateEvent)
  {
    if ((paramCommentStateEvent != null) && (this.mAdapter != null))
    {
      this.removeItemRunnable = new Runnable()
      {
        @Override
        public void run()
        {
          // The runnable returns early if the view has been destroyed before the delay ends.
          if (HotTopicsFragment.this.getView() == null) {
            return;
          }
          ((HotTopicsFragment.TopicAdapter)HotTopicsFragment.this.mAdapter).removeItemById(paramCommentStateEvent.getTopicId());
          HotTopicsFragment.this.mAdapter.notifyDataSetChanged();
        }
      };
      if (this.mHandler != null) {
        this.mHandler.postDelayed(this.removeItemRunnable, 200L);
      }
    }
  }
  
  /**
   * Only the first row with the event's topic id changes: its like count goes up by one and it is
   * marked liked. A like for a topic that is not in the list is ignored.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread2(LikeEvent paramLikeEvent)
  {
    if ((paramLikeEvent != null) && (this.mAdapter != null))
    {
      List localList = this.mAdapter.getData();
      if (localList != null)
      {
        Iterator localIterator = localList.iterator();
        TopicItemBean.DataBean localDataBean;
        while (localIterator.hasNext())
        {
          localDataBean = (TopicItemBean.DataBean)localIterator.next();
          if ((localDataBean != null) && (localDataBean.getId() == paramLikeEvent.topicId))
          {
            localDataBean.setLikeCount(localDataBean.getLikeCount() + 1);
            localDataBean.setIsLike(true);
            this.mAdapter.notifyDataSetChanged();
            return;
          }
        }
      }
    }
  }
  
  /**
   * The comment count is replaced with the event's value rather than incremented, and only the
   * first row with a matching id changes.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread3(CommentCountEvent paramCommentCountEvent)
  {
    if ((paramCommentCountEvent != null) && (this.mAdapter != null))
    {
      List localList = this.mAdapter.getData();
      if (localList != null)
      {
        Iterator localIterator = localList.iterator();
        TopicItemBean.DataBean localDataBean;
        while (localIterator.hasNext())
        {
          localDataBean = (TopicItemBean.DataBean)localIterator.next();
          if ((localDataBean != null) && (localDataBean.getId() == paramCommentCountEvent.topicId))
          {
            localDataBean.setCommentCount(paramCommentCountEvent.commentCount);
            this.mAdapter.notifyDataSetChanged();
            return;
          }
        }
      }
    }
  }
  
  /**
   * The callback captures offset so that, on failure, it can tell whether the page that failed is
   * still the current one.
   */
  private void requestTopics(long offset, long limit)
  {
    HashMap<String, String> localHashMap = new HashMap<>();
    localHashMap.put("offset", String.valueOf(offset));
    localHashMap.put("limit", String.valueOf(limit));
    HttpClient.getInstance().request("http://api.example/avg-portal-api/topic/recommend/manual", localHashMap, new HttpCallback<TopicItemBean>()
    {
      @Override
      public void onResponse(TopicItemBean response)
      {
        onTopicsLoaded(response);
      }
      
      @Override
      public void onFailure(String paramAnonymousString)
      {
        // A failed load-more undoes loadMore's step only if mOffset has not moved since the
        // request. For example, if the request for offset 16 fails while mOffset is 16, mOffset
        // goes back to 8, so the next load-more asks for 16 again. A failed first page leaves
        // mOffset as it is.
        if ((offset > 0) && (HotTopicsFragment.this.mOffset == offset)) {
          HotTopicsFragment.this.mOffset -= HotTopicsFragment.this.mLimit;
        }
        HotTopicsFragment.this.loadDataFail();
      }
      
      public void onTopicsLoaded(TopicItemBean topicItemBean)
      {
        if ((topicItemBean != null) && (topicItemBean.getData() != null))
        {
          // The rows are copied into a new list before they reach dataArrived.
          List localList = new ArrayList<>();
          for (TopicItemBean.DataBean localDataBean : topicItemBean.getData()) {
            localList.add(localDataBean);
          }
          // Keep the first page cached for offline display
          if (HotTopicsFragment.this.mOffset == 0)
          {
            // The whole response is stored as Gson JSON. loadDataFail and onViewCreated read it
            // back through HotTopicBean.getData.
            Gson localGson = new Gson();
            HotTopicBean localHotTopicBean = new HotTopicBean(localGson.toJson(topicItemBean));
            // Deleting before inserting keeps a single saved page in the table.
            HotTopicsFragment.this.hotTopicDao.deleteAll();
            HotTopicsFragment.this.hotTopicDao.insertOne(localHotTopicBean);
          }
          HotTopicsFragment.this.onDataLoaded(localList);
        }
      }
    });
  }
  
  public void scheduleRefresh()
  {
    // Reloads the list after one second. When mHandler is null, nothing is scheduled.
    this.refreshRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        HotTopicsFragment.this.refreshData();
      }
    };
    if (this.mHandler != null) {
      this.mHandler.postDelayed(this.refreshRunnable, 1000L);
    }
  }
  
  /**
   * Rows come from the base adapter's list. View type 1 builds a topic row, type 2 builds the
   * load-more row, and any other type inflates a plain layout.
   */
  class TopicAdapter
    extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean>
  {
    /**
     * The adapter's rows, the list the base adapter keeps.
     */
    private final List<TopicItemBean.DataBean> mDataList = this.mAdapterData;
    
    public TopicAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      switch (paramInt)
      {
      default: 
        View localItemView = this.mInflater.inflate(R.layout.test_fragment_item_layout, paramViewGroup, false);
        return new TopicViewHolder(localItemView);
      case 1: 
        TopicItemView localTopicItemView = new TopicItemView(HotTopicsFragment.this.getContext());
        return new TopicViewHolder(localTopicItemView);
      case 2: 
        View localLoadingView = this.mInflater.inflate(R.layout.bottom_loading_more_layout, paramViewGroup, false);
        return new LoadMoreViewHolder(localLoadingView);
      }
    }
    
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder paramBaseViewHolder, int paramInt)
    {
      // Positions index mDataList directly, which relies on hasHeader returning false so that no
      // header row shifts the positions.
      if ((paramBaseViewHolder instanceof HotTopicsFragment.TopicViewHolder))
      {
        TopicItemBean.DataBean localDataBean = (TopicItemBean.DataBean)this.mDataList.get(paramInt);
        ((HotTopicsFragment.TopicViewHolder)paramBaseViewHolder).bindItem(localDataBean, paramInt);
        return;
      }
      // When the load-more row is bound, the next page is requested, so scrolling down to that row
      // pages in more topics.
      if ((paramBaseViewHolder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder)) {
        loadMore();
      }
    }
    
    @Override
    public boolean hasFooter()
    {
      return false;
    }
    
    @Override
    public boolean hasMore()
    {
      return HotTopicsFragment.this.mHasMore;
    }
    
    @Override
    public boolean hasHeader()
    {
      return false;
    }
    
    public void loadMore()
    {
      // mOffset moves forward before the request is sent, so the failure handler can compare it
      // with the request's offset and step it back.
      HotTopicsFragment.this.mOffset += HotTopicsFragment.this.mLimit;
      HotTopicsFragment.this.requestTopics(HotTopicsFragment.this.mOffset, HotTopicsFragment.this.mLimit);
    }
    
    @Override
    public void removeItemById(int paramInt)
    {
      // After the base removal, the loop keeps the last row whose id matches, since each later
      // match replaces an earlier one. That row is removed, and the adapter is refreshed only when
      // a match was found.
      super.removeItemById(paramInt);
      Object match = null;
      Iterator localIterator = this.mDataList.iterator();
      Object lastMatch = match;
      while (localIterator.hasNext())
      {
        TopicItemBean.DataBean localDataBean = (TopicItemBean.DataBean)localIterator.next();
        match = lastMatch;
        if (localDataBean != null)
        {
          match = lastMatch;
          if (localDataBean.getId() == paramInt) {
            match = localDataBean;
          }
        }
        lastMatch = match;
      }
      if ((lastMatch != null) && (this.mDataList.contains(lastMatch)))
      {
        this.mDataList.remove(lastMatch);
        notifyDataSetChanged();
      }
    }
  }
  
  class TopicViewHolder
    extends BaseRecyclerViewHolder
  {
    public TopicViewHolder(View paramView)
    {
      super(paramView);
    }
    
    public void bindItem(TopicItemBean.DataBean paramDataBean, int paramInt)
    {
      if (paramDataBean != null)
      {
        if (NetWorkUtils.getNetWorkType(HotTopicsFragment.this.getContext()) == NetWorkUtils.NetWorkType.NONE) {
          HotTopicsFragment.this.mNoNetLayout.setVisibility(8);
        } else {
          HotTopicsFragment.this.mNoNetLayout.setVisibility(8);
        }
        // Only the last row of a list with no more pages receives the item count. Every other row
        // receives -1. For example, with mHasMore false and 8 items, position 7 passes 8 and
        // positions 0 to 6 pass -1.
        int i = (!HotTopicsFragment.this.mHasMore) && (paramInt == HotTopicsFragment.this.mAdapter.getItemCount() - 1)
          ? HotTopicsFragment.this.mAdapter.getItemCount() : -1;
        ((TopicItemView)this.mView).bindTopic(1, paramDataBean, paramInt, i, null);
      }
    }
  }
}
