/*
 * Shows a paged list of items the signed-in user owns and lets each one be worn or taken off.
 * onViewCreated sets a page size of 15 and requests the first page. loadGameList sends the offset
 * and limit, and its callback posts list updates through mHandler into the adapter, which only
 * appends. Paging is driven by the adapter: binding its load-more row calls loadMore, which
 * advances mOffset and fetches the next page, while mHasMore, set from each response, tells the
 * adapter whether more exist. A wear button calls wearPageBg, which on success clears the adapter
 * and reloads from offset zero.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.PageBgWearReq;
import com.netease.avg.a13.bean.UserPageBackgroudBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class GameDecorateSubscriptFragment extends BaseFragment
{

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.top_more)
    public View mTopMore;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.empty_container_layout)
    public RelativeLayout mEmptyLayout;

    @BindView(R.id.empty_btn)
    public View mEmptyBtn;

    /**
     * Holds the data object of a response that arrives while mOffset is 0, which means the first
     * page or a reload after wearing.
     */
    private UserPageBackgroudBean.DataBean mDataBean;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private int mShowPosition = 0;
    private int mHadGame = 0;
    /**
     * Page size, set to 15 in onViewCreated before the first request. It is also the threshold
     * that decides mHasMore.
     */
    private int mLimit = 0;
    /**
     * Offset of the most recently requested page. loadMore advances it and wearPageBg resets it to
     * 0.
     */
    private int mOffset = 0;
    /**
     * Read by the adapter through hasMore. It is updated on every response and cleared on an empty
     * or missing list.
     */
    private boolean mHasMore = false;
    private boolean mReloadData = false;

    /**
     * Kept in a field so onDestroyView can cancel the delayed refresh task. Each onRefresh
     * replaces it, so only the latest task can be removed.
     */
    private Runnable mReloadRunnable;

    /**
     * Time at which the view was created, in milliseconds.
     */
    private long mStartTime;

    private BannerBean mBannerBean;

    @SuppressLint("ValidFragment")
    public GameDecorateSubscriptFragment()
    {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
    }


    @Override
    public String setClassName()
    {
        return "";
    }

    /**
     * Fetches one page starting at offset, with at most limit rows. Both values go as string query
     * parameters. All list and view changes are posted through mHandler, so a response that
     * arrives while mHandler is null changes nothing.
     */
    private void loadGameList(final long offset, final long limit)
    {
        // Without a login no request is sent, and the base class empty view is shown in its place.
        if(!AppTokenUtil.hasLogin()){
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/skin/subscript/acquire/list", map, new ResultCallback<UserPageBackgroudBean>()
        {
            @Override
            public void onResponse(final UserPageBackgroudBean response)
            {
                if(response != null && response.getData() != null){
                    // This check uses the field at the time the response arrives, not the offset
                    // argument. After loadMore has moved mOffset to 15, later responses leave
                    // mDataBean unchanged.
                    if(mOffset == 0){
                        mDataBean = response.getData();
                    }
                    if (mHandler != null)
                    {
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Rows are appended to what the adapter already holds, so a fresh
                                // list needs clearData first, as wearPageBg does. A full page means
                                // there may be more.
                                if (response.getData().getList() != null && response.getData().getList().size() > 0)
                                {
                                    // The comparison uses the field mLimit rather than the limit
                                    // argument. With mLimit 15, a page of 15 rows keeps paging on,
                                    // and a page of 9 rows stops it.
                                    mHasMore = response.getData().getList().size() >= mLimit;
                                    mAdapter.addData(response.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    mEmptyLayout.setVisibility(View.INVISIBLE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    // A missing or empty list ends paging and still goes through
                                    // addData, with an empty list, and then the empty layout replaces
                                    // the list when nothing is loaded.
                                    mHasMore = false;
                                    mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                                    if (mAdapter.getDataSize() == 0)
                                    {
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // The listener is replaced on every non-null response, so the
                                // empty button opens the empty URL from the latest response.
                                mEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CommonUtil.openUrl(getActivity(), response.getData().getEmptyUrl(), null);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    if (mHandler != null)
                    {
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // For a null response or null data, paging ends and only an empty
                                // list is added. The visibility of the list and the empty layout
                                // stays as it was.
                                mHasMore = false;
                                mAdapter.addData(new ArrayList<UserPageBackgroudBean.UserPageListBean>());
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(String str)
            {
                // A failure is handed to the base class. mHasMore and mOffset are left as they
                // were, so the offset already advanced by loadMore is not rolled back.
                loadDataFail();
            }
        });
    }

    /**
     * Sends a PUT for item id, with a JSON body built from a PageBgWearReq that carries only the
     * wear flag. bindView passes 1 to put an item on and 0 to take it off. Success triggers a full
     * reload so every row's wear state comes from the server again.
     */
    private void wearPageBg(int id, final int wear)
    {
        Gson gson = new Gson();
        PageBgWearReq pageBgWearReq = new PageBgWearReq();
        pageBgWearReq.setWear(wear);
        String content = gson.toJson(pageBgWearReq);
        String  url = "http://api.example/avg-portal-api/skin/subscript/" + id +"/wear";
        OkHttpManager.getInstance().putAsyn(url, content, new ResultCallback<BaseBean>()
        {
            @Override
            public void onResponse(BaseBean response)
            {
                // A state code of 200000 is the only success case. Any other code shows the server
                // message. A null response or null state shows nothing.
                if(response != null && response.getState() != null && response.getState().getCode() == 200000){
                    if (mHandler != null)
                    {
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(wear == 1){
                                    ToastUtil.getInstance().toast("装扮成功");
                                }
                                // loadGameList appends, so the old rows must go first. Resetting
                                // mOffset to 0 also lets the reloaded first page refill mDataBean.
                                mAdapter.clearData();
                                mOffset = 0;
                                loadGameList(0, mLimit);
                            }
                        });
                    }
                } else if(response != null && response.getState() != null){
                    // Unlike the success path, this toast is shown directly rather than posted
                    // through mHandler.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }

            }

            // A failed wear request leaves the list as it is and shows the error.
            @Override
            public void onFailure(String str)
            {
                ToastUtil.getInstance().toast(str);
            }
        });
    }

    /**
     * Cancels the delayed tasks that may still be queued on mHandler, then undoes the EventBus
     * registration made in onViewCreated.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mHandler != null)
        {
            if(mReloadRunnable != null){
                mHandler.removeCallbacks(mReloadRunnable);
            }
        }
        if (mHandler != null)
        {
            if(mShowEmptyRunnable !=null ){
                mHandler.removeCallbacks(mShowEmptyRunnable);
            }
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Refresh does not reload the list. After one second it only closes the loading and swipe
     * indicators and calls A on mRefreshLayout if that is set.
     */
    @Override
    public void onRefresh()
    {
        mReloadRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.A();
                }
            }
        };
        if (mHandler != null)
        {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The page size must be set before the first loadGameList, because the response compares
        // page length with mLimit.
        mLimit = 15;
        mOffset = 0;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // Pull-to-refresh is turned off for this list.
        mSwipeRefreshLayout.setEnabled(false);
        mStartTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so every created view pairs the two
        // calls.
        EventBus.getDefault().register(this);
        // The adapter exists before the first request, because the response callback calls
        // mAdapter.addData.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Paging does not depend on scrolling. It starts when the adapter binds its load-more row.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // The first page is requested from offset 0.
        loadGameList(0, mLimit);
    }


    /**
     * Rows have no header or footer. The base adapter learns from hasMore whether more pages
     * exist, and view type 2 produces the load-more row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserPageBackgroudBean.UserPageListBean>
    {
        public Adapter(Context context)
        {
            super(context);
        }

        @Override
        public boolean hasMore()
        {
            return mHasMore;
        }


        @Override
        public boolean hasHeader()
        {
            return false;
        }

        @Override
        public boolean hasFooter()
        {
            return false;
        }

        @Override
        public void loadMore()
        {
            // The offset moves before the request. With a page size of 15, the first call asks for
            // offset 15 and the next for offset 30.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position)
        {
            if (holder instanceof ItemViewHolder)
            {
                final UserPageBackgroudBean.UserPageListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            }
            else if (holder instanceof LoadMoreViewHolder)
            {
                // Each binding of the load-more row sends a request for the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            BaseRecyclerViewHolder baseRecyclerViewHolder = null;
            // 1: normal item, 2: load-more footer, anything else falls back to a normal item
            switch (viewType)
            {
                case 1:
                    // Type 1 and the default case inflate the same item layout.
                    View mRankHeadView = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(mRankHeadView);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    baseRecyclerViewHolder = new LoadMoreViewHolder(loadMoreView);
                    break;
                default:
                    View embeded = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(embeded);
            }
            return baseRecyclerViewHolder;
        }
    }

    /**
     * Finds every child view once, in the constructor, and binds one item into them for each
     * position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder
    {
        public RoundImageView mGameImage;
        public TextView mItemView;
        public TextView mItemDesc;
        public TextView mItemBtn;
        public TextView mUseState;
        public TextView mItemTime;
        public TextView mListBottom;
        public TextView mLookMore;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mItemView = (TextView) itemView.findViewById(R.id.item_name);
            mItemDesc = (TextView) itemView.findViewById(R.id.item_desc);
            mUseState = (TextView) itemView.findViewById(R.id.use_state);
            mItemBtn = (TextView) itemView.findViewById(R.id.item_btn);
            mItemTime = (TextView) itemView.findViewById(R.id.item_time);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mLookMore = (TextView) itemView.findViewById(R.id.look_more);
        }

        public void bindView(final UserPageBackgroudBean.UserPageListBean dataBean, int position)
        {
            // A null item is skipped. An item with no image skips only the image load.
            if(dataBean == null){
                return;
            }
            // An item without an image keeps whatever image the recycled view last showed.
            if(!TextUtils.isEmpty(dataBean.getImage())){
                ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), dataBean.getImage(), mGameImage);
            }
            String name = dataBean.getName();
            if(!TextUtils.isEmpty(name)){
                // Names over 7 characters become their first 6 plus an ellipsis. A 10-character
                // name shows as 7 characters, and a 7-character name stays whole.
                if(name.length() > 7){
                    name = name.substring(0, 6) + "…";
                }
                mItemView.setText(name);
            }
            mItemDesc.setText(dataBean.getType());
            // A worn item shows the in-use badge and a grey restore button. Any other wear value
            // hides the badge and shows the white decorate button.
            if(dataBean.getWear() == 1){
                mUseState.setVisibility(View.VISIBLE);
                mItemBtn.setTextColor(Color.parseColor("#909090"));
                mItemBtn.setText("恢复默认");
                mItemBtn.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
            } else {
                mUseState.setVisibility(View.GONE);
                mItemBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mItemBtn.setText("一键装扮");
                mItemBtn.setBackgroundResource(R.drawable.btn_decorate_bg);
            }
            // A positive expiry time is formatted as a date by CommonUtil. Zero or a negative
            // value shows the no-expiry label.
            if(dataBean.getExpireTime() > 0){
                mItemTime.setText("有效期至 " + CommonUtil.longTimeToYearDay(dataBean.getExpireTime()));
            } else {
                mItemTime.setText("永久");
            }

            mItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag read here is the one from the last loaded list. The request sends
                    // its opposite: 0 when worn, 1 otherwise.
                    if(dataBean.getWear() == 1){
                        wearPageBg(dataBean.getId(), 0);
                    } else {
                        wearPageBg(dataBean.getId(), 1);
                    }
                }
            });

            // The bottom marker shows only on the last loaded row. After each page is added the
            // whole set is rebound, so the earlier last row loses it.
            if(position == mAdapter.getDataSize() - 1){
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            // Opens the acquire URL of this item.
            mLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openUrl(getActivity(), dataBean.getAcquireUrl(), null);
                }
            });
        }
    }

    /**
     * Has no child views of its own. Its only role is that binding it starts the next page load.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder
    {

        public LoadMoreViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent)
    {
        Math.abs(System.currentTimeMillis() - mStartTime);
    }

    /**
     * Fills the base class page parameters after the base class has set them up.
     */
    @Override
    public void setPageParamInfo()
    {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * The base class pause and resume hooks do nothing here.
     */
    @Override
    public void pagePause()
    {
    }

    @Override
    public void pageResume()
    {
    }

}
