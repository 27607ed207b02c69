/*
 * Shows paged search results for topic collections in a vertical list and lets the user favorite a
 * collection from its row. A caller stores the keyword with clearSearch and then calls goSearch,
 * which requests the first page through loadGameList. Later pages are requested by
 * Adapter.loadMore when the load-more row binds. Responses are applied on the view's thread
 * through mDataChangeRunnable, and they are dropped when the keyword has changed since the
 * request. The offset, loading and has-more fields are shared by the view, the adapter and the
 * network callbacks, and a TopicCollectionFocusEvent updates the favorite flag of the matching
 * row.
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
import com.netease.avg.a13.bean.SearchCollectionBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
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
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class ResultCollectionView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    private Handler mHandler;

    /**
     * Offset of the last requested page; loadMore advances it by mLimit and a failed request can
     * roll it back.
     */
    private int mOffset = 0;
    /**
     * Page size; a returned page shorter than this marks the end of results.
     */
    private int mLimit = 15;
    /**
     * Set while a load-more request is pending, so loadMore sends one at a time; cleared by a
     * callback for the current keyword or by clearSearch.
     */
    private boolean mLoading;

    /**
     * Read by the adapter's hasMore; set false once a short page arrives.
     */
    private boolean mHasMore = true;


    private Context mContext;

    private PageParamBean mPageParamBean = new PageParamBean();

    private LayoutInflater mInflater;

    /**
     * When true, the next applied page replaces the adapter's rows instead of appending to them.
     */
    private boolean mReload = true;

    private String mKeyWord;

    /**
     * Stops goSearch from repeating the first-page request until clearSearch resets it.
     */
    private boolean mHadSearch;
    private ResultListener mResultListener;

    /**
     * A type of 0 selects the community page parameters and any other value selects the general
     * ones; these parameters are sent with favorite requests and passed to the opened detail page.
     */
    public ResultCollectionView(Context context, ResultListener listener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = listener;
        mContext = context;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        // The empty view stays hidden until a page for the current keyword has been applied and
        // left the adapter empty.
        mEmptyView.setVisibility(GONE);
        if (type == 0) {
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

    /**
     * Resets paging and clears the rows for a new keyword without sending a request, so goSearch
     * must follow to load the first page. Changing mKeyWord here also makes callbacks from
     * requests for the old keyword be ignored.
     */
    public void clearSearch(String keyword) {
        mHadSearch = false;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mLoading = false;
        mKeyWord = keyword;
    }

    /**
     * Does nothing when a search has already run for the current keyword; otherwise it clears the
     * rows and requests offset 0.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadGameList(mKeyWord, mOffset, mLimit);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<SearchCollectionBean.DataBean.ListBean> {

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
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Example: with mOffset 15 and mLimit 15, this requests offset 30. Nothing is sent
            // while a page is still loading.
            if (mLoading) {
                return;
            }
            mLoading = true;
            mOffset = mOffset + mLimit;
            loadGameList(mKeyWord, mOffset, mLimit);
        }

        /**
         * Only the first row with a matching id is changed, and then the whole list is redrawn;
         * nothing happens when no row matches.
         */
        public void updateData(long id, int isFavorite) {
            if (mAdapterData == null) {
                return;
            }
            for (SearchCollectionBean.DataBean.ListBean item : mAdapterData) {
                if (item != null) {
                    if (item.getId() == id) {
                        item.setIsFavorite(isFavorite);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder viewHolder, final int position) {
            // Binding the load-more row is what triggers the next page request.
            if (viewHolder instanceof ItemViewHolder) {
                final SearchCollectionBean.DataBean.ListBean listBean =
                        mAdapterData.get(position);
                ((ItemViewHolder) viewHolder).bindView(listBean, position);
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the load-more row; every other type is a collection item
            switch (viewType) {
                case 2:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingView);
                case 1:
                default:
                    View dataView = mInflater.inflate(R.layout.dynamic_search_collection_item, parent, false);
                    return new ItemViewHolder(dataView);
            }
        }


        /**
         * Each recycle shrinks the item view cache to 2, empties the shared view pool and clears
         * Glide's memory cache, which lowers memory use at the cost of view reuse; any exception
         * is ignored.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (getContext() != null)
                    GlideApp.get(getContext()).clearMemory();
            } catch (Exception e) {
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mTag;
        public View mStatusView;
        public TextView mStatusText;
        public View mStatusIcon;
        public View mListBottom;
        public View mStatusViewLayout;
        public TextView mAuthor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.name);
            mTag = (TextView) itemView.findViewById(R.id.tag);
            mStatusView = itemView.findViewById(R.id.status_view);
            mStatusText = (TextView) itemView.findViewById(R.id.status_text);
            mStatusIcon = itemView.findViewById(R.id.status_icon);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mStatusViewLayout = itemView.findViewById(R.id.status_view_layout);
            mAuthor = (TextView) itemView.findViewById(R.id.author);
        }

        /**
         * An isFavorite of 1 shows the grey collected style with the icon hidden; any other value
         * shows the pink collect style with the icon visible.
         */
        private void bindStatus(int isFavorite) {
            if (isFavorite == 1) {
                CommonUtil.setGradientBackground(mStatusView, (Activity) getContext(), 12f, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, (Activity) getContext(), 12f, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Toggles the flag: isFavorite 1 gives status 0 (remove) and 0 gives status 1 (add). The
         * callbacks only show a toast, and the row's flag changes when a TopicCollectionFocusEvent
         * reaches updateData.
         */
        private void favoriteChange(SearchCollectionBean.DataBean.ListBean listBean) {
            if (listBean == null || mPageParamBean == null) {
                return;
            }
            final int status = (listBean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) getContext(), status, listBean.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID,
                    new UserLikeManager.UserLikeManagerListener() {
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

        public void bindView(final SearchCollectionBean.DataBean.ListBean bean, final int position) {
            if (bean == null || mGameName == null || mAdapter == null) {
                return;
            }
            // Only the last row shows the bottom spacer; for example, with 10 items only position
            // 9 shows it.
            if (mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            ImageLoadManager.getInstance().loadGameSecondImage((Activity) getContext(), bean.getCover(), mGameImage);
            mGameName.setText(bean.getName());
            mAuthor.setText(bean.getUserName());
            StringBuilder stringBuilder = new StringBuilder();
            // The tag text starts with a separator and joins the topic count and the word count,
            // each formatted by CommonUtil.buildNum.
            stringBuilder.append(" · ").append(CommonUtil.buildNum(bean.getTopicCount())).append("动态")
                    .append(" · ").append(CommonUtil.buildNum(bean.getWordCount())).append("字数");
            mTag.setText(stringBuilder);
            CommonUtil.boldText(mGameName);
            bindStatus(bean.getIsFavorite());
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page with the id narrowed to int and this view's page
                    // parameters as its source.
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment((int) bean.getId(), true).setFromPageParamInfo(mPageParamBean));
                }
            });
            mStatusViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mLastClickTime belongs to the outer view, so the 500 ms guard is shared by
                    // every row's collect button.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // The toggle is wrapped so that a logged-out user gets it passed to
                    // LoginManager.loginIn, while a logged-in user runs it at once.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(bean);
                        }
                    };
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                    } else {
                        runnable.run();
                    }

                }
            });
            // Clears any click listener from the spacer.
            mListBottom.setOnClickListener(null);
        }
    }

    /**
     * Has no views to bind; binding it in the adapter starts loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {


        public LoadMoreViewHolder(View view) {
            super(view);
        }

    }

    /**
     * The keyword and offset are captured so that the callbacks can tell whether they still belong
     * to the current search. Sends an asynchronous GET with keyword, offset and limit as string
     * parameters.
     */
    public void loadGameList(final String keyword, final long offset, long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        final String url = "http://portal.example/avg-portal-api/topic/collection/search";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<SearchCollectionBean>() {

                    @Override
                    public void onResponse(SearchCollectionBean response) {
                        // mLoading is cleared only for the current keyword, so a stale response
                        // cannot release a newer pending request.
                        if (TextUtils.equals(keyword, mKeyWord)) {
                            mLoading = false;
                        }
                        if (response != null && response.getData() != null && response.getData().getList() != null
                                && TextUtils.equals(keyword, mKeyWord)) {
                            // The total size is reported to the listener before the rows are
                            // applied.
                            if (mResultListener != null) {
                                mResultListener.collectionResult(response.getData().getTotalSize());
                            }
                            // Kept in a field so onDetachedFromWindow can remove it if it has not
                            // run yet; the keyword check is repeated because it may run after
                            // clearSearch.
                            mDataChangeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mAdapter != null && mEmptyView != null && TextUtils.equals(keyword, mKeyWord)) {
                                        // With mLimit 15, a page of 9 items ends paging, while a
                                        // page of 15 keeps hasMore true.
                                        if (response.getData().getList().size() < mLimit) {
                                            mHasMore = false;
                                        }
                                        // A page at offset 0 always replaces the rows, so a
                                        // repeated first page does not duplicate them.
                                        if (offset == 0) {
                                            mReload = true;
                                        }
                                        if (mReload) {
                                            mAdapter.clearData();
                                        }
                                        mAdapter.addData(response.getData().getList());
                                        mReload = false;
                                        // The empty text shows only when the adapter holds no rows
                                        // after this page.
                                        if (mAdapter.getDataSize() == 0) {
                                            mEmptyView.setVisibility(VISIBLE);
                                            mEmptyText.setText("没找到相关内容，换个关键词吧~");
                                        } else {
                                            mEmptyView.setVisibility(GONE);
                                        }
                                    }
                                }
                            };
                            dismissLoadingView();
                            // The runnable is posted to mHandler, which was created with the view,
                            // so adapter changes run on the view's thread and not on the
                            // callback's thread.
                            mHandler.post(mDataChangeRunnable);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingView();
                        // The failed page is asked for again when the load-more row next binds.
                        if (TextUtils.equals(keyword, mKeyWord)) {
                            mLoading = false;
                            // The offset is rolled back only if no later page was requested. For
                            // example, offset 30, limit 15 and mOffset 30 give mOffset 15, so the
                            // next loadMore asks for 30 again.
                            if (offset > 0 && offset == mOffset) {
                                mOffset = (int) (offset - limit);
                            }
                        }
                    }
                });
    }

    /**
     * Time of the last accepted collect click, used for the 500 ms guard.
     */
    private long mLastClickTime;

    /**
     * Registration errors, such as registering twice, are ignored.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    /**
     * Pending data and spinner runnables are removed so they do not touch views after detaching;
     * unregister errors are ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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

    /**
     * Runs on the main thread; events with an id of 0 or below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null && event.mId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mId, event.mStatus);
        }
    }

    private Runnable mDataChangeRunnable;

    private View mLoadingView;
    private Runnable mShowLoadingViewRunnable;
    private ValueAnimator mValueAnimator;
    public LottieAnimationView mLoadingAnim;

    /**
     * The spinner appears only after 500 ms, so a response arriving sooner never shows it, because
     * dismissLoadingView removes the pending runnable. The runnable is created once and reused so
     * that removeCallbacks can find it.
     */
    public void showLoadingView() {
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Nothing starts if the spinner is already visible, which keeps a second
                    // animator from being created.
                    if (mLoadingView != null && mLoadingAnim != null && mLoadingView.getVisibility() != VISIBLE) {
                        mLoadingView.setVisibility(VISIBLE);
                        // A ValueAnimator with repeat count -1 repeats without end and drives the
                        // Lottie progress from 0 to 1 over the animation's own duration.
                        mValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                mLoadingAnim.setProgress(culProgress(0.0F, 1.0F, (Float) valueAnimator.getAnimatedValue()));
                            }
                        });
                        mValueAnimator.setRepeatCount(-1);
                        mValueAnimator.start();
                    }
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    /**
     * Linear interpolation: min 0, max 1 and fraction 0.25 give 0.25.
     */
    public float culProgress(float min, float max, float fraction) {
        return min + fraction * (max - min);
    }

    /**
     * Called from network callbacks, so hiding is done through runOnUiThread, which needs the
     * context to be an Activity. The pending show is cancelled first so that a late show cannot
     * reappear after a fast response.
     */
    public void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingAnim.cancelAnimation();
                            if (mValueAnimator != null) {
                                mValueAnimator.cancel();
                            }
                            mLoadingView.setVisibility(GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
