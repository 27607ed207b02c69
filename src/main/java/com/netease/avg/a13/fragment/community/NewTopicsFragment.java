/*
 * Shows a paged list of the newest topics, requested eight at a time and cached for offline use.
 * initRecyclerView sets the page size and the adapter. loadData and the adapter's loadMore both
 * call requestTopics. Its response goes to handleTopics, which stores the first page in the local
 * database and passes every page to the base fragment through appendData. When the device is
 * offline on open, or a request fails while the list is empty, the stored first page is shown
 * instead. Event-bus subscribers update likes and comment counts in place and remove topics by id;
 * onDestroyView unregisters them and cancels pending handler tasks.
 */
package com.netease.avg.a13.fragment.community;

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
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.event.LikeEvent;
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
import com.netease.avg.a13.db.NewTopicDaoUtils;
import com.netease.avg.a13.db.entity.NewTopicBean;
import com.netease.avg.a13.util.NetWorkUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTopicsFragment extends BasePageRecyclerViewFragment<TopicItemBean
		.DataBean> {

	/**
	 * The same instance as the base class's mAdapter, kept with its own type so the event handlers
	 * can call removeById and notifyDataChanged.
	 */
	private TopicAdapter adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Set by loadMore and cleared by both request callbacks, so at most one next-page request is
	 * in flight from loadMore at a time.
	 */
	private boolean loadingMore;

	@Override
	public String setClassName() {
		return NewTopicsFragment.class.getSimpleName();
	}

	@Override
	public void initRecyclerView() {
		// Page size 8, so offsets run 0, 8, 16 and so on; loadMore adds this to mOffset before it
		// requests.
		this.mLimit = 8;
		mLoadDataDelay = 1000;
		adapter = new TopicAdapter(getActivity());
		// Both mAdapter and the local field must point at this one adapter instance.
		mAdapter = adapter;
		layoutManager = new WrapContentLinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(adapter);
	}

	public void onLoadStart() {

	}

	public void onLoadEnd() {

	}

	@Override
	public void loadData() {
		// Always requests offset 0, whatever mOffset holds; the cache write in handleTopics checks
		// mOffset, not this argument.
		requestTopics(0, mLimit);
	}

	// The topics of one page: the first page (mOffset 0) replaces the list and a short page ends
	// paging.
	private void appendData(List<TopicItemBean.DataBean> list) {
		dataArrived(mOffset, list);
	}

	private void refreshData() {
		reLoadData();
	}

	/**
	 * Used when a failure arrives while rows are already shown, so the list stays visible instead
	 * of an error view.
	 */
	private void showContent() {
		dismissLoadingView();
		showEmptyView(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout
				.fragment_simple_recyclerview_layout, container, false);
	}

	@Override
	public void setSwipeRefreshLayout() {
		mRefreshLayout = mSwipeRefreshLayout;
	}

	@BindView(R.id.swipe_refresh_layout)
	GaltaRioLayout mSwipeRefreshLayout;
	@BindView(R.id.no_net_layout)
	View mNoNetLayout;

	private NewTopicDaoUtils topicDaoUtils;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered here and unregistered in onDestroyView, so the subscribers below run only
		// while the view exists.
		EventBus.getDefault().register(this);
		topicDaoUtils = new NewTopicDaoUtils(getContext());
		if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
			// The cache holds at most one row, because handleTopics deletes everything before it
			// inserts; entry 0 is therefore the last first page that was saved.
			if (topicDaoUtils.queryAllData() != null && topicDaoUtils.queryAllData().size() > 0) {
				TopicItemBean data = topicDaoUtils.queryAllData().get(0).getData();
				if (data != null) {
					appendData(data.getData());
				}
			}
		}

		// A tap on the empty view hides it, shows the loader and reloads from the first page.
		setEmptyListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEmptyView(false);
				showLoadingView();
				refreshData();
			}
		});
	}


	/**
	 * Holds only topic rows, with no header or footer, so a row's position is also its index in
	 * dataList. hasMore reports the fragment's mHasMore.
	 */
	class TopicAdapter extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean> {
		/**
		 * The adapter's rows, the list the base adapter keeps.
		 */
		private final List<TopicItemBean.DataBean> dataList = mAdapterData;

		public TopicAdapter(Context context) {
			super(context);
		}

		@Override
		public void loadMore() {
			if (loadingMore) {
				return;
			}
			loadingMore = true;
			// mOffset moves forward before the request, and onFailure moves it back. Example: at
			// mOffset 8 this sets 16 and requests rows 16 to 23; if that fails, mOffset returns to
			// 8, so the next attempt asks for 16 again.
			mOffset = mOffset + mLimit;
			requestTopics(mOffset, mLimit);
		}

		public void notifyDataChanged() {
			notifyDataSetChanged();
		}

		public void removeById(int id) {
			// the last item carrying this id is the one removed
			TopicItemBean.DataBean item = null;
			for (TopicItemBean.DataBean dataBean : dataList) {
				if (dataBean != null && dataBean.getId() == id) {
					item = dataBean;
				}
			}
			if (item != null && dataList.contains(item)) {
				dataList.remove(item);
				notifyDataChanged();
			}
		}

		public boolean isEmptyEnabled() {
			return false;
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
		public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			BaseRecyclerViewHolder viewHolder = null;
			// Type 1 builds a TopicItemView in code and type 2 builds the load-more row. Any other
			// type inflates a layout but still gets a TopicViewHolder.
			switch (viewType) {
				case 1:
					View itemView = new TopicItemView(getContext());
					viewHolder = new TopicViewHolder(itemView);
					break;
				case 2:
					itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
					viewHolder = new LoadMoreViewHolder(itemView);
					break;
				default:
					itemView = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
					viewHolder = new TopicViewHolder(itemView);
					break;
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
			if (holder instanceof TopicViewHolder) {
				TopicItemBean.DataBean data = dataList.get(position);
				((TopicViewHolder) holder).bindData(data, position);
			} else if (holder instanceof LoadMoreViewHolder) {
				// Binding the load-more row is what requests the next page. A bind while a page is
				// still loading asks for nothing more.
				loadMore();
			}
		}
	}

	class TopicViewHolder extends BaseRecyclerViewHolder {

		public TopicViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Null rows are not bound. loadState stays -1 except on the last row while more pages
		 * remain, where it takes the item count; for example, with 8 rows and mHasMore true,
		 * position 7 gets 8.
		 */
		public void bindData(TopicItemBean.DataBean data, int position) {
			if (data != null) {
				if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
					mNoNetLayout.setVisibility(View.GONE);
				} else {
					mNoNetLayout.setVisibility(View.GONE);
				}
				int loadState = -1;
				if (mHasMore && position == adapter.getItemCount() - 1) {
					loadState = adapter.getItemCount();
				}
				((TopicItemView) itemView).setData(1, data, position, loadState,
						null);
			}
		}

	}

	/**
	 * Holds only the latest task from scheduleAutoRefresh, which is the one onDestroyView removes.
	 */
	private Runnable autoRefreshTask;
	private Runnable updateTask;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final CommentStateEvent event) {
		if (event != null && adapter != null) {
			// The removal runs 200 ms later on the handler. The field holds only the newest task,
			// so onDestroyView can cancel only that one; older ones stop once the view is gone.
			updateTask = new Runnable() {
				@Override
				public void run() {
					if (getView() == null) {
						return;
					}
					adapter.removeById(event.getId());
					adapter.notifyDataChanged();
				}
			};

			if (mHandler != null) {
				mHandler.postDelayed(updateTask, 200);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread2(LikeEvent event) {
		// Only the first row with the event's id gains one like and is marked liked. The loop
		// breaks there, so a later duplicate of that id keeps its count, unlike removeById, which
		// removes the last match.
		if (event != null && adapter != null) {
			List<TopicItemBean
					.DataBean> datas = adapter.getData();
			if (datas != null) {
				for (TopicItemBean.DataBean data : datas) {
					if (data != null && data.getId() == event.id) {
						data.setLikeCount(data.getLikeCount() + 1);
						data.setIsLike(true);
						adapter.notifyDataChanged();
						break;
					}
				}
			}

		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread3(CommentCountEvent event) {
		// The count is replaced with the event's value, not incremented, and only in the first
		// matching row.
		if (event != null && adapter != null) {
			List<TopicItemBean
					.DataBean> datas = adapter.getData();
			if (datas != null) {
				for (TopicItemBean.DataBean data : datas) {
					if (data != null && data.getId() == event.id) {
						data.setCommentCount(event.commentCount);
						adapter.notifyDataChanged();
						break;
					}
				}
			}

		}

	}

	@Override
	public void loadDataFail() {
		if (adapter != null && adapter.getItemCount() > 0) {
			showContent();
		} else {
			// falls back to the cached first page before the default handling
			TopicItemBean topicBean = null;
			// A cached row whose list is null or empty counts as no cache and falls through to the
			// base failure handling.
			if (topicDaoUtils.queryAllData() != null && topicDaoUtils.queryAllData().size() > 0) {
				topicBean = topicDaoUtils.queryAllData().get(0).getData();
				if (topicBean != null && topicBean.getData() != null && topicBean.getData().size() >
						0) {
					appendData(topicBean.getData());
				} else {
					super.loadDataFail();
				}
			} else {
				super.loadDataFail();
			}

		}

	}

	/**
	 * Sends offset and limit as string parameters. Each callback clears loadingMore before
	 * anything else, so a later loadMore can run after either outcome.
	 */
	private void requestTopics(long offset, long limit) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		String requestUrl = "http://portal.example/avg-portal-api/topic/new";
		HttpClient.getInstance().request(requestUrl, params, new HttpCallback<TopicItemBean>() {
			@Override
			public void onResponse(TopicItemBean result) {
				loadingMore = false;
				handleTopics(result);
			}

			@Override
			public void onFailure(String msg) {
				loadingMore = false;
				// Only a next-page request rolls back, and only while mOffset still equals its
				// offset. A failed offset-0 request leaves mOffset alone, as does one whose offset
				// has since moved.
				if (offset > 0 && mOffset == offset) {
					mOffset -= mLimit;
				}
				loadDataFail();
			}
		});

	}

	/**
	 * A null response or a null list changes nothing further. An empty list still reaches
	 * appendData as an empty page.
	 */
	public void handleTopics(TopicItemBean topics) {
		if (topics != null) {
			if (topics.getData() != null) {
				List<TopicItemBean.DataBean> dataBeans = new ArrayList<>();
				for (TopicItemBean.DataBean dataBean : topics.getData()) {
					dataBeans.add(dataBean);
				}
				// Only the first page is cached: Gson serialises the whole response to JSON, and
				// deleteAll before insertOne keeps the table at one row.
				if (mOffset == 0) {
					Gson gson = new Gson();
					NewTopicBean newTopicBean = new NewTopicBean(gson.toJson(topics));
					topicDaoUtils.deleteAll();
					topicDaoUtils.insertOne(newTopicBean);
				}
				appendData(dataBeans);
			}
		}
	}

	/**
	 * Reloads one second later. Each call replaces the field, so onDestroyView can cancel only the
	 * latest task.
	 */
	public void scheduleAutoRefresh() {
		autoRefreshTask = new Runnable() {
			@Override
			public void run() {
				refreshData();
			}
		};

		if (mHandler != null) {
			mHandler.postDelayed(autoRefreshTask, 1000);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if (mHandler != null && updateTask != null) {
			mHandler.removeCallbacks(updateTask);
		}
		if (mHandler != null && autoRefreshTask != null) {
			mHandler.removeCallbacks(autoRefreshTask);
		}
	}
}
