/*
 * Shows the signed-in user's splash-screen decorations as a paged list and lets each one be worn
 * or restored to the default. onViewCreated builds the adapter and requests the first page.
 * loadGameList fetches a page and posts the result through mHandler, where it is appended to the
 * adapter. Binding the loading row advances mOffset by mLimit and fetches the next page, and
 * mHasMore decides whether paging goes on. Wearing or restoring an item sends a putAsyn request,
 * and on success the list is cleared and reloaded from offset 0; onRefresh and
 * MyFragmentV2RefreshEvent schedule the same reload after a delay, which onDestroyView cancels.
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
import com.netease.avg.a13.bean.UserSplashDecorateBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class GameDecorateSplashFragment extends BaseFragment {
    /**
     * Created in onViewCreated and read by ItemViewHolder to find the last row, so rows can only
     * be bound after it is set.
     */
    private Adapter mAdapter;

    /**
     * Holds only the first page's data: it is replaced when mOffset is 0 at response time, and
     * later pages leave it as it is.
     */
    private UserSplashDecorateBean.DataBean mDataBean;

    private BannerBean mBannerBean;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private int mShowPosition = 0;
    private int mHadGame = 0;
    /**
     * Page size, 0 until onViewCreated sets it to 15; it is also the threshold that decides
     * mHasMore.
     */
    private int mLimit = 0;
    /**
     * Offset of the most recently requested page. loadMore adds mLimit before requesting, so with
     * mLimit 15 the pages start at 0, 15 and 30; every reload resets it to 0.
     */
    private int mOffset = 0;
    /**
     * Whether another page may exist; each non-null response sets it, and the adapter reads it
     * through hasMore.
     */
    private boolean mHasMore = false;
    /**
     * Time the view was created; the login-change handler measures elapsed time from it.
     */
    private long mStartTime;
    private boolean mReloadData = false;
    @SuppressLint("ValidFragment")
    public GameDecorateSplashFragment() {
        super();
    }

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

    public class Adapter extends BasePageRecyclerViewAdapter<UserSplashDecorateBean.UserPageListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, so by the time the response arrives mOffset
            // is nonzero and mDataBean is left alone.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            // With no header, adapter positions map straight to indexes in mAdapterData, which
            // onBindViewHolder relies on.
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType){
                // default sits above case 1 with no break between them, so every view type other
                // than 2 gets an item row; type 2 gets the loading row.
                default:
                case 1:
                    View itemView = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent,
                            false);
                    holder = new ItemViewHolder(itemView);
                    break;
                case 2:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadingView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder recyclerHolder, int position) {
            if(recyclerHolder instanceof ItemViewHolder){
                final UserSplashDecorateBean.UserPageListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) recyclerHolder).bindView(dataBean, position);
            }else if(recyclerHolder instanceof LoadMoreViewHolder){
                // Binding the loading row is what fetches the next page, so each bind of that row
                // sends one request.
                loadMore();
            }
        }

    }

    /**
     * Holds one decoration row; its views are looked up once in the constructor and reused by each
     * bindView call.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mItemView;
        public TextView mItemDesc;
        public TextView mUseState;
        public TextView mItemBtn;
        public TextView mItemTime;
        public TextView mListBottom;
        public TextView mLookMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mItemView = itemView.findViewById(R.id.item_name);
            mItemDesc = itemView.findViewById(R.id.item_desc);
            mUseState = itemView.findViewById(R.id.use_state);
            mItemBtn = itemView.findViewById(R.id.item_btn);
            mItemTime = itemView.findViewById(R.id.item_time);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mLookMore = itemView.findViewById(R.id.look_more);
        }

        public void bindView(final UserSplashDecorateBean.UserPageListBean dataBean, final int position) {
            // When the item is missing nothing is bound, and the holder keeps whatever it showed
            // before. A missing image URL only skips the image load.
            if(dataBean == null) {
                return;
            }

            if (!TextUtils.isEmpty(dataBean.getUrl())) {
                ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), dataBean.getUrl(),
                        mGameImage);
            }
            String name = dataBean.getName();
            if (!TextUtils.isEmpty(name)) {
                // Names over 7 characters keep their first 6 plus an ellipsis: a 10-character name
                // shows as 6 characters and '…', while a 7-character name is shown whole. An empty
                // name leaves the previous text.
                if (name.length() > 7) {
                    name = name.substring(0, 6) + "…";
                }
                mItemView.setText(name);
            }
            mItemDesc.setText(dataBean.getType());
            // Wear 1 marks the item in use: the in-use badge shows and the button offers a restore
            // to the default. Any other value hides the badge and shows the decorate button.
            if(dataBean.getWear() == 1){
                mUseState.setVisibility(View.VISIBLE);
                mItemBtn.setTextColor(Color.parseColor("#909090"));
                mItemBtn.setText("恢复默认");
                mItemBtn.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
            }else{
                mUseState.setVisibility(View.GONE);
                mItemBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mItemBtn.setText("一键装扮");
                mItemBtn.setBackgroundResource(R.drawable.btn_decorate_bg);
            }
            // A positive expiry time is formatted as a date after a valid-until label; 0 or a
            // negative value is shown as permanent.
            if(dataBean.getExpireTime() > 0){
                mItemTime.setText("有效期至 " + CommonUtil.longTimeToYearDay(dataBean.getExpireTime()));
            }else{
                mItemTime.setText("永久");
            }
            mItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles: a worn item sends wear 0 to restore the default, and
                    // anything else sends wear 1 to put it on.
                    if(dataBean.getWear() == 1){
                        wearPageBg(dataBean.getId(), 0);
                    }else{
                        wearPageBg(dataBean.getId(), 1);
                    }
                }
            });
            // Only the last loaded row shows the bottom marker; with 15 rows loaded, only position
            // 14 shows it.
            if(position == mAdapter.getDataSize() - 1){
                mListBottom.setVisibility(View.VISIBLE);
            }else{
                mListBottom.setVisibility(View.GONE);
            }
            mLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(getActivity(), dataBean.getAcquireUrl(), null);
                }
            });
        }

    }

    /**
     * Has no views of its own to bind; its only role is to trigger loadMore when it is bound.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the first load, since both loadGameList and loadMore read it.
        mLimit = 15;
        mOffset = 0;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // The pull gesture is turned off after the base class sets the layout up; reloads come
        // through onRefresh, the refresh event or a wear change instead.
        mSwipeRefreshLayout.setEnabled(false);
        mStartTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so the two @Subscribe handlers run
        // only between those calls.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // First page at offset 0, with mOffset already 0, so its response sets mDataBean.
        loadGameList(0, mLimit);
    }

    private void loadGameList(long offset, long limit) {
        // Signed-out users get showEmptyView with type 4, and no request is sent.
        if(!AppTokenUtil.hasLogin()){
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Offset and limit go as string request parameters.
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/user/splash-screen/list", map, new ResultCallback<UserSplashDecorateBean>() {
            @Override
            public void onResponse(final UserSplashDecorateBean response) {
                // View and adapter changes are posted through mHandler; when mHandler is null the
                // page is dropped.
                if (response != null && response.getData() != null) {
                    // Checks the field, not the offset argument; after loadMore the field is
                    // already nonzero.
                    if(mOffset == 0){
                        mDataBean = response.getData();
                    }
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // addData appends, so a reload must clear the adapter first. A
                                // non-empty page shows the list, and a full one means there may be
                                // more. An empty one ends paging, and shows the empty layout and
                                // hides the list only when nothing is loaded.
                                if(response.getData().getList() != null && response.getData().getList().size() > 0){
                                    // A full page means there may be more: 15 items with mLimit 15
                                    // sets mHasMore, while 9 items clears it.
                                    mHasMore = response.getData().getList().size() >= mLimit;
                                    mAdapter.addData(response.getData().getList());
                                    mAdapter.notifyDataSetChanged();
                                    mEmptyLayout.setVisibility(View.INVISIBLE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }else{
                                    mHasMore = false;
                                    mAdapter.addData(new ArrayList<UserSplashDecorateBean.UserPageListBean>());
                                    if(mAdapter.getDataSize() == 0){
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // The empty-state button opens the empty URL from whichever
                                // response was handled last.
                                mEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonUtil.openUrl(getActivity(), response.getData().getEmptyUrl(), null);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // A null response or missing data ends paging and changes no visibility.
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHasMore = false;
                                mAdapter.addData(new ArrayList<UserSplashDecorateBean.UserPageListBean>());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure handling is left to the base class's loadDataFail; mHasMore keeps its
                // previous value.
                loadDataFail();
            }
        });
    }

    /**
     * Clearing before the request matters because responses append; resetting mOffset lets the
     * response refresh mDataBean.
     */
    private void reLoadData(){
        mAdapter.clearData();
        mOffset = 0;
        loadGameList(0, mLimit);
    }

    /**
     * Holds the latest reload runnable from onRefresh or the refresh event, so onDestroyView can
     * cancel it before it touches views after the view is destroyed.
     */
    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {

            @Override
            public void run() {
                reLoadData();
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
            }
        };
        if (mHandler != null) {
            // The reload runs after 1000 ms, while the event path waits 500 ms; nothing is
            // scheduled when mHandler is null.
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageType("WEBSITE");
        mPageParamBean.setPageDetailType("me_game_create");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reload and empty-view runnables are removed so they cannot run after the view is
        // destroyed.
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
        long time = System.currentTimeMillis();
        long dTime = Math.abs(time - mStartTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MyFragmentV2RefreshEvent event) {
        mReloadRunnable = new Runnable() {

            @Override
            public void run() {
                reLoadData();
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * wear is 1 to put the decoration on and 0 to restore the default; it goes in a JSON body
     * built by Gson, with the id in the path.
     */
    private void wearPageBg(int id, final int wear){
        Gson gson = new Gson();
        PageBgWearReq pageBgWearReq = new PageBgWearReq();
        pageBgWearReq.setWear(wear);
        String param = gson.toJson(pageBgWearReq);
        String url = "http://avg.example/avg-portal-api/user/splash-screen/" + id + "/wear";
        OkHttpManager.getInstance().putAsyn(url, param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                // Only state code 200000 counts as success. The handler then toasts only when
                // wearing, and clears and reloads from offset 0 so each row's worn state comes
                // from the server again.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (wear == 1) {
                                    ToastUtil.getInstance().toast("装扮成功");
                                }
                                mAdapter.clearData();
                                mOffset = 0;
                                loadGameList(0, mLimit);
                            }
                        });
                    }
                    return;
                }
                // Any other state shows its server message; a null response or null state shows
                // nothing.
                if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Request failures show the callback's message and leave the list unchanged.
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

}
