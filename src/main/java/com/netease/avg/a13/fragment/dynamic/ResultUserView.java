/*
 * Shows a paged list of users found by a keyword search and keeps each row's follow button in step
 * with follow changes. clearSearch stores the keyword and resets paging, and goSearch then fetches
 * the first page. loadGameList fetches pages asynchronously and posts a runnable that fills or
 * extends the adapter, and binding the adapter's load-more row fetches the next page. Paging state
 * (mOffset, mLoading, mHasMore, mReload, mKeyWord) is shared by these steps, and a response is
 * applied only while its keyword still equals mKeyWord. A loading animation appears only if a
 * request outlasts half a second.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchUserBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class ResultUserView extends LinearLayout {

    private View mLoadingView;
    public LottieAnimationView mLoadingAnim;
    private ValueAnimator mValueAnimator;
    private TextView mEmptyText;
    private ImageView mEmptyImg;
    private View mEmptyView;
    private Handler mHandler;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Offset of the most recently requested page. It grows by mLimit per load-more and is rolled
     * back when that page fails.
     */
    private int mOffset = 0;
    /**
     * Page size sent with every request. A page returning fewer rows than this marks the end of
     * the results.
     */
    private int mLimit = 15;
    /**
     * Set while a load-more request is pending, so further binds of the load-more row send
     * nothing.
     */
    private boolean mLoading;
    private boolean mHasMore = true;
    /**
     * Page info handed to the person page opened from a row, so that page knows where it was
     * opened from.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * When true, the next applied page replaces the adapter's rows instead of being appended to
     * them.
     */
    private boolean mReload = true;
    private ResultListener mResultListener;
    private Context mContext;
    /**
     * A type of 0 selects the community search page info, and any other value selects the general
     * search page info.
     */
    public ResultUserView(Context context, ResultListener resultListener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = resultListener;
        mContext = context;
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mEmptyView.setVisibility(GONE);
        if(type == 0){
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Any exception from registration, such as registering an already registered
            // subscriber, is ignored.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending posts are removed so that neither the data runnable nor the delayed loading view
        // runs on a detached view.
        if (mHandler != null && mDataChangeRunnable != null) {
            mHandler.removeCallbacks(mDataChangeRunnable);
        }
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
        if (event == null) {
            return;
        }
        int id = event.mId;
        // Events with ids of 0 or less are ignored. Otherwise only the first row with a matching
        // id is changed.
        if (id > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(id, event.mStatus);
        }
    }

    /**
     * Lets goSearch run only once after each clearSearch. It is reset only by clearSearch.
     */
    private boolean mHadSearch;
    /**
     * Resets paging and stores the keyword without sending a request. Because mKeyWord changes,
     * any response still in flight for the old keyword is dropped when it arrives.
     */
    public void clearSearch(String keyWord) {
        mHadSearch = false;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mLoading = false;
        mKeyWord = keyWord;
    }

    /**
     * Fetches the first page at offset 0 for the keyword stored by clearSearch. Calls made again
     * before the next clearSearch do nothing.
     */
    public void goSearch() {
        if(mHadSearch){
            return;
        }
        mHadSearch = true;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadGameList(mKeyWord, mOffset, mLimit);
        showLoadingView();
    }

    private Runnable mDataChangeRunnable;
    private String mKeyWord;
    /**
     * Sends keyword, offset and limit as query parameters. The callback captures keyword and
     * offset so it can tell a stale response from the current one.
     */
    public void loadGameList(final String keyWord, final long offset, final long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/user", map, new ResultCallback<SearchUserBean>() {
            @Override
            public void onResponse(final SearchUserBean response) {
                // Only a response for the current keyword clears the pending flag. A late reply
                // for an old keyword leaves the new search's state alone.
                if (TextUtils.equals(keyWord, mKeyWord)) {
                    mLoading = false;
                }
                // A null response, or one with no data or list, only dismisses the loading view; one
                // for an earlier keyword changes nothing here.
                if (response != null && response.getData() != null && response.getData().getList() != null
                        && TextUtils.equals(keyWord, mKeyWord)) {
                    // The listener gets the total result count before the rows are applied, on
                    // each accepted page and not only the first.
                    if(mResultListener != null){
                        mResultListener.userResult(response.getData().getTotalSize());
                    }
                    // The rows are applied later on the handler's looper, so the keyword is
                    // checked again when the runnable runs, because clearSearch may have changed
                    // it in between.
                    mDataChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if(mAdapter == null || mEmptyView == null || !TextUtils.equals(keyWord, mKeyWord)){
                                return;
                            }
                            // For example, a page of 7 rows is below the limit of 15, so hasMore()
                            // reports false from then on.
                            if(response.getData().getList().size() < mLimit){
                                mHasMore = false;
                            }
                            // A page fetched at offset 0 always replaces the list. Later pages are
                            // appended because mReload is cleared after each page is applied.
                            if(offset == 0){
                                mReload = true;
                            }
                            if(mReload) {
                                mAdapter.clearData();
                            }
                            mAdapter.addData(response.getData().getList());
                            mReload = false;
                            // The empty view is shown only when the adapter holds no rows after
                            // this page is added, so an empty later page leaves earlier rows
                            // visible.
                            if(mAdapter.getDataSize() == 0){
                                mEmptyView.setVisibility(VISIBLE);
                                mEmptyText.setText("没找到相关内容，换个关键词吧~");
                            } else {
                                mEmptyView.setVisibility(GONE);
                            }
                        }
                    };
                    dismissLoadingView();
                    mHandler.post(mDataChangeRunnable);
                } else if (TextUtils.equals(keyWord, mKeyWord)) {
                    dismissLoadingView();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingView();
                // The failed page is asked for again when the load-more row next binds.
                if (TextUtils.equals(keyWord, mKeyWord)) {
                    mLoading = false;
                    // For example, if loadMore moved mOffset to 30 and that page fails, mOffset
                    // goes back to 15, and the next loadMore asks for 30 again. Offset 0 is never
                    // rolled back, and nothing changes if mOffset has already moved on.
                    if (offset > 0 && offset == mOffset) {
                        mOffset = (int) (offset - limit);
                    }
                }
            }
        });
    }

    private Runnable mShowLoadingViewRunnable;

    /**
     * The runnable is created once and reused. A response that calls dismissLoadingView within 500
     * ms removes it before it runs, so fast searches never show the animation.
     */
    public void showLoadingView() {
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView == null || mLoadingAnim == null) {
                        return;
                    }
                    // The visibility check stops a second animator from being started while one is
                    // already running.
                    if (mLoadingView.getVisibility() != View.VISIBLE) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        // A repeating ValueAnimator spanning the Lottie animation's duration
                        // drives its progress from 0 to 1 over and over.
                        mValueAnimator = ValueAnimator.ofFloat(0, 1);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mLoadingAnim.setProgress(culProgress(0, 1, (Float) animation.getAnimatedValue()));
                            }
                        });
                        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mValueAnimator.start();
                    }
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    /**
     * Linear interpolation between the two values. With 0 and 1, as used here, it returns the
     * fraction unchanged, for example 0.25 gives 0.25.
     */
    public float culProgress(float startValue, float endValue, float fraction) {
        return (startValue + fraction * (endValue - startValue));
    }

    /**
     * The pending show is removed first, so a loading view not yet shown never appears. The hiding
     * itself runs on the UI thread, because this is called from network callbacks.
     */
    public void dismissLoadingView() {
        if(mHandler != null){
            if(mShowLoadingViewRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingViewRunnable);
            }
        }
        if(getContext() == null){
            return;
        }
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mLoadingView == null || mLoadingAnim == null) {
                        return;
                    }
                    mLoadingAnim.cancelAnimation();
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    mLoadingView.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Rows are user entries plus a load-more row whose binding drives paging. There is no header
     * or footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<SearchUserBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            // Reads the view's shared flag, which the data runnable clears when a short page
            // arrives.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so pages are requested at offsets 0, 15,
            // 30 and so on. Nothing is sent while a page is still loading.
            if (mLoading) {
                return;
            }
            mLoading = true;
            mOffset = mOffset + mLimit;
            loadGameList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                SearchUserBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Each bind of the load-more row asks for the next page, which is how scrolling to
                // the end triggers paging.
                loadMore();
            }
        }

        /**
         * Changes the follow status of the first row with the given id and refreshes the whole
         * list. Ids not in the list change nothing.
         */
        public void updateData(int id, int status){
            if(mAdapterData == null){
                return;
            }
            for(SearchUserBean.DataBean.ListBean bean: mAdapterData){
                if(bean != null && bean.getId() == id){
                    bean.setIsFocus(status);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = mInflater;
            View view;
            // View type 2 is the load-more row, and any other type gets a user row.
            switch (viewType) {
                case 1:
                    view = layoutInflater.inflate(R.layout.dynamic_search_user_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = layoutInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = layoutInflater.inflate(R.layout.dynamic_search_user_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                // On each recycled row, the item cache is shrunk to 2, the recycled view pool is
                // cleared and Glide's memory cache is emptied. Any exception from this is ignored.
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if(getContext() != null) {
                    GlideApp.get(getContext()).clearMemory();
                }
            }catch (Exception e){

            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View mListBottom;
        private View mStatusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mStatusView = itemView.findViewById(R.id.like_status_layout);
            CommonUtil.boldText(mTitle);
        }

        /**
         * A status of 1 gets the grey followed style. Any other value gets the pink follow button
         * with the string resource text.
         */
        private void changeStatus(SearchUserBean.DataBean.ListBean bean, TextView view) {
            if(bean == null || view == null){
                return;
            }
            if (bean.getIsFocus() == 1) {
                CommonUtil.setGradientBackground(view, (Activity) getContext(), 12, "#F5F5F5");
                view.setTextColor(Color.parseColor("#CCCCCC"));
                view.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(view, (Activity) getContext(), 12, "#FFF3F9");
                view.setTextColor(Color.parseColor("#FF7CC0"));
                view.setText(mContext.getString(R.string.focus));
            }
        }

        /**
         * Binding fills avatar, name and info line, sets the follow button, and attaches click
         * handlers that capture this row's bean.
         */
        public void bindView(final SearchUserBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null || mAdapter == null) {
                return;
            }
            mImg.bindView(dataBean.getAvatar(),dataBean.getAvatarAttachmentUrl(),dataBean.getVip());
            // The bottom view is shown only on the adapter's last position.
            if(position == mAdapter.getItemCount() - 1){
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            StringBuilder builder = new StringBuilder();
            // The info line joins topic and follower counts, as formatted by CommonUtil.buildNum,
            // with a separator, and appends the user title only when it is non-empty.
            builder.append(CommonUtil.buildNum(dataBean.getTopicCount())).append(" 动态")
                    .append(" · ")
                    .append(CommonUtil.buildNum(dataBean.getFollowerCount())).append(" 粉丝");
            if(!TextUtils.isEmpty(dataBean.getUserTitle())){
                builder.append(" · ").append(dataBean.getUserTitle());
            }
            mInfo.setText(builder);
            mInfo.setVisibility(VISIBLE);
            mTitle.setText(dataBean.getUserName());
            changeStatus(dataBean, mLikeStatus);
            mStatusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the button is clicked, not when the row is bound.
                    // Any non-zero value counts as followed, and the request asks for the opposite
                    // state.
                    final boolean isFoucs = dataBean.getIsFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFoucs, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String message) {
                            if(mHandler != null) {
                                // On success the bean is flipped locally on the handler's looper
                                // and the list refreshed. A failure leaves the bean unchanged and
                                // shows the message as a toast.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAdapter != null) {
                                            if (!isFoucs) {
                                                dataBean.setIsFocus(1);
                                            } else {
                                                dataBean.setIsFocus(0);
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String message) {
                            ToastUtil.getInstance().toast(message);
                        }
                    });
                }
            });
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the person page for this user and passes this view's page info as the
                    // source page.
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(dataBean.getId()).setFromPageParamInfo(mPageParamBean));
                }
            });
        }
    }

    /**
     * Holds no state of its own. Its binding in the adapter is what triggers loading the next
     * page.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

}
