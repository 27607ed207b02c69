/*
 * Shows the logged-in user's topic viewing history in a two-column staggered grid, fifteen items
 * per request. initRecyclerView builds the grid and adapter and registers with EventBus. loadData
 * fetches offset 0, and each bind of the load-more row moves mOffset on and fetches the next page,
 * with results going to dataArrived or loadDataFail in the base class. Login, publish, delete and
 * some view events trigger a full reload. An item's delete action sends a server delete, then
 * removes the item locally through mHandler, and onDestroyView cancels pending runnables and
 * unregisters from EventBus.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.DynamicViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicHistoryFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean
		.ListBean> {

	@BindView(R.id.swipe_refresh_layout)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.add)
	public TextView mPublish;
	/**
	 * Holds the pending delayed reload from onRefresh so onDestroyView can cancel it.
	 */
	private Runnable mReloadRunnable;
    /**
     * Set when the list is built; the LoginChangeEvent handler measures its two-second ignore
     * window from this time.
     */
    private long mStartTime ;
	public StaggeredGridLayoutManager mGridLayoutManager;
	private int mShowPosition = 0;

	@SuppressLint("ValidFragment")
	public DynamicHistoryFragment() {

	}

	/**
	 * Asks the server to delete one view record and removes the matching item from the list only
	 * after a success response.
	 */
	private void delHistory(final int id) {
		OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/topic/" + id + "/view/record", "",
				new ResultCallback<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						// Only state code 200000 counts as success; any other response, or a null
						// handler, leaves the list unchanged and shows no message.
						if (response != null && response.getState() != null && response.getState().getCode() ==
								200000 && mHandler != null) {
							// Removal is posted to mHandler and runs only if the fragment is still
							// added and holds an adapter, because the response can arrive after
							// the screen is gone.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									if (isAdded() && !isDetached() && null != mAdapter) {
										mAdapter.deleteOneItem(id);
									}
								}
							});
						}
					}

					@Override
					public void onFailure(String ex) {
						// On failure the item stays in the list and the error text is shown as a
						// toast.
						ToastUtil.getInstance().toast(ex);
					}
				});
	}

	private void loadGameList(long offset, long limit) {
		// Without a login no request is sent; showEmptyView(true, 4) is called instead, and
		// neither dataArrived nor loadDataFail follows.
		if (!AppTokenUtil.hasLogin()) {
			showEmptyView(true, 4);
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("offset", String.valueOf(offset));
		map.put("limit", String.valueOf(limit));
		OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/view/record", map, new
				ResultCallback<TopicListBean>() {
					@Override
					public void onResponse(TopicListBean response) {
						// A null response or null data counts as an empty page rather than a
						// failure, so the base class still gets dataArrived.
						if (null != response && null != response.getData()) {
							dataArrived(response.getData().getList());
						}else{
							List<TopicListBean.DataBean.ListBean> data = new ArrayList<>();
							dataArrived(data);
						}
					}

					@Override
					public void onFailure(String ex) {
						loadDataFail();
					}
				});
	}

	@OnClick({R.id.top_more})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.top_more:
				CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean, 0);
				break;
		}
	}

	/**
	 * Left empty; initRecyclerView sets up the swipe layout itself through initSwipeRefreshLayout.
	 */
	@Override
	public void setSwipeRefreshLayout() {

	}

	@Override
	public void initRecyclerView() {
		// This is the page size for both loadData and loadMore, so with 15 the pages start at
		// offsets 0, 15, 30 and so on.
		mLimit = 15;
		CommonUtil.setGradientBackground(mPublish, getActivity(), 24 / 2, "#FFF3F9");
		mPublish.setTextColor(Color.parseColor("#FF7CC0"));
		initSwipeRefreshLayout(mSwipeRefreshLayout);
       // Recorded here so the login-event ignore window starts when the list is built.
       mStartTime = System.currentTimeMillis();
		// Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
		// registered twice without it.
		EventBus.getDefault().register(this);
		mAdapter = new Adapter(getActivity());
		mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
		mRecyclerView.setLayoutManager(mGridLayoutManager);
		mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
				(getContext()));
		mRecyclerView.setAdapter(mAdapter);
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
		setTitle(getString(R.string.collect_game_title), true);
		setEmptyText("什么都没有~");
		setEmptyImg(R.drawable.empty_3);
	}

	@Override
	public void loadData() {
		// Flags the request as a reload for the base class and always asks for offset 0; mOffset
		// itself is not touched here.
		mReloadData = true;
		loadGameList(0, mLimit);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both delayed runnables are removed so neither a reload nor an empty view fires after the
		// view is destroyed.
		if (mHandler != null && mReloadRunnable != null) {
			mHandler.removeCallbacks(mReloadRunnable);
		}
		if (mHandler != null && mShowEmptyRunnable != null) {
			mHandler.removeCallbacks(mShowEmptyRunnable);
		}
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginChangeEvent event) {
        // Login changes within two seconds of list creation are dropped, and abs keeps this
        // working if the clock moves backwards. For example, an event 1500 ms after setup is
        // ignored, while one at 2500 ms reloads.
        if(Math.abs(System.currentTimeMillis() - this.mStartTime) < 2000L) {
            return;
        }
        if (null != event) {
			reLoadData();
		}
	}

	@Override
	public void onRefresh() {
		// Each refresh creates a new runnable that reloads after one second; only the latest is
		// stored, and that is the one onDestroyView cancels.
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

	@Override
	public void setPageParamInfo() {
		super.setPageParamInfo();
		mPageParamBean.setPageName("我的-动态-浏览");
		mPageParamBean.setPageUrl("/me/history#topic");
		mPageParamBean.setPageDetailType("me_history_topic");
		mPageParamBean.setPageType("WEBSITE");
	}

	@Override
	public void showTopTitle(boolean show) {
		super.showTopTitle(show);
		// Any pending show is cancelled first, so a hide that follows a show quickly is not undone
		// later by the delayed runnable.
		if (null != mHandler && null != mShowTopTitleRunnable) {
			mHandler.removeCallbacks(mShowTopTitleRunnable);
		}
		if (show) {
			// The runnable is created once and reused on later calls.
			if (mShowTopTitleRunnable == null) {
				mShowTopTitleRunnable = new Runnable() {
					@Override
					public void run() {
						if (isAdded() && !isDetached() && null != mPublish) {
							mPublish.setVisibility(View.VISIBLE);
						}
					}
				};
			}
			if (mHandler != null) {
				mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
			}
		} else {
			// Hiding is immediate, unlike showing, which waits AppConfig.sShowTopDelay.
			if (null != mPublish) {
				mPublish.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PublishTopicEvent event) {
		if (null != event) {
			reLoadData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DeleteDynamicEvent event) {
		if (null != event) {
			reLoadData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DynamicViewEvent event) {
		// Only events with mFromType 0 reload this list; others are ignored.
		if (null != event && event.mFromType == 0) {
			reLoadData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChangeToMyTabEvent event) {
		if (null != event) {
            // Exceptions are swallowed, so an event that arrives while the list is not ready has
            // no visible effect.
            try{
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){}
			
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VoiceLineNotifyEvent event) {
		if (null != event) {
            try{
                mAdapter.notifyDataSetChanged();
            }catch (Exception e){}
			
		}
	}
	/**
	 * Adapts the base class's mAdapterData to dynamic item views, plus a load-more row that drives
	 * paging.
	 */
	public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
		public Adapter(Context context) {
			super(context);
		}

		@Override
		public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
			super.onViewAttachedToWindow(holder);
			try {
				ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
				if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
					StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager
							.LayoutParams) layoutParams;
					// The load-more row spans both columns of the grid.
					if (holder instanceof LoadMoreViewHolder) {
						params.setFullSpan(true);
					} else {
						RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams)
								holder.itemView.getLayoutParams();
						if (null != layoutParams1) {
							// Items in the left column (span 0) get a 7 sp left margin and items
							// in the right column get a 7 sp right margin, so each column has an
							// outer gap and nothing is added between them.
							if (params.getSpanIndex() == 0) {
								layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 7);
								layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 0);
							} else {
								layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 0);
								layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 7);
							}
							holder.itemView.setLayoutParams(layoutParams1);
						}
						params.setFullSpan(false);
					}
				}
			} catch (Exception ex) {
			}
		}

		@Override
		public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
			// view type 2 is the load-more footer; every other type is a dynamic item
			switch (viewType) {
				case 1:
					DynamicItemView dynamicItemView = new DynamicItemView(getContext(),22);
					return new ItemViewHolder(dynamicItemView);
				case 2:
					View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
					return new LoadMoreViewHolder(moreView);
			}
			DynamicItemView dynamicItemView = new DynamicItemView(getContext(),22);
			return new ItemViewHolder(dynamicItemView);
		}

		@Override
		public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
			try {
				if (holder instanceof ItemViewHolder) {
					final TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
					((ItemViewHolder) holder).bindView(dataBean, position);

				} else if (holder instanceof LoadMoreViewHolder) {
					// Binding the load-more row is what requests the next page, so each bind sends
					// another request.
					loadMore();
				}
			}catch (Exception ex){
			}
		}

		@Override
		public boolean hasFooter() {
			return false;
		}

		@Override
		public boolean hasHeader() {
			return false;
		}

		@Override
		public boolean hasMore() {
			return mHasMore;
		}

		@Override
		public void loadMore() {
			// The offset moves forward before the request, so from 15 with a limit of 15 the next
			// call asks for offset 30.
			mOffset = mOffset + mLimit;
			loadGameList(mOffset, mLimit);
		}

		@Override
		public void deleteOneItem(int id) {
			// After the base class handles the id, the list is scanned for items with that id; if
			// several match, only the last one found is removed, and then the whole list is
			// refreshed.
			super.deleteOneItem(id);
			TopicListBean.DataBean.ListBean del = null;
			for (TopicListBean.DataBean.ListBean item : mAdapterData) {
				if(null != item && item.getId() == id){
					del = item;
				}
			}
			if(null != del && mAdapterData.contains(del)){
				mAdapterData.remove(del);
				notifyDataSetChanged();
			}
		}
	}

	public class ItemViewHolder extends BaseRecyclerViewHolder {

		public ItemViewHolder(View mView) {
			super(mView);
		}

	/**
	 * The delete listener is set again on every bind so it uses the current item's id; nothing is
	 * bound if the fragment is no longer added.
	 */
	public void	bindView(final TopicListBean.DataBean.ListBean dataBean,int position) {
			if (dataBean != null && null != mView && isAdded()) {
				((DynamicItemView) mView).setDelClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delHistory(dataBean.getId());
					}
				});
				((DynamicItemView) mView).bindView(DynamicHistoryFragment.this,dataBean,position,mAdapter.getItemCount());
				((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
			}
		}
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_common_list_layout, container, false);
		return view;

	}

	@Override
	public String setClassName() {
		return "";
	}
}
