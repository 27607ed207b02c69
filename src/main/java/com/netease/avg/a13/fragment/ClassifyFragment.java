/*
 * Shows a filterable two-column grid of games, driven by tag groups, a sort order and a
 * read/collect filter. loadData fetches the tag groups in loadClassifyTags, adds a "全部" entry to
 * each group, seeds mChooseTagList from the categories passed in and from defaults, then schedules
 * loadGameList. loadGameList turns mChoosePos, mFilterState, mStatus and mChooseTagList into query
 * parameters and hands each page to the base class. The header row is rebuilt on every adapter
 * refresh and renders the foldable tag groups. Sort and filter controls exist twice, once in the
 * header and once pinned above the list (the "1" views), and both are kept in sync. Games seen on
 * screen are reported once per reload through mShowDatas.
 */
package com.netease.avg.a13.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.ClassifListBean.DataBean.GameListBean;
import com.netease.avg.a13.bean.ClassifiTagBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.ClassifyFilterSelectDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Row 0 of the grid is the header holding every tag group. Game rows follow it, so data index =
 * adapter position - 1 everywhere in this class.
 */
public class ClassifyFragment extends BasePageRecyclerViewFragment<ClassifListBean.DataBean.GameListBean> {
    /**
     * Value given to the synthetic "全部" tag in every group. Selections carrying this value are
     * skipped when building query parameters and the chosen-tags label, and are treated specially
     * by the multi-select group.
     */
    public static final String DEFAULT_KEY = "全部-a13-1";
    /**
     * Pinned copies of the filter title and chips, bound by ButterKnife from the fragment layout.
     * setFilter restyles them together with the header copies.
     */
    @BindView(R.id.tv_filter_title1)
    public TextView mTvFilterTitle1;
    @BindView(R.id.iv_filter_title1)
    public ImageView mIvFilterTitle1;
    @BindView(R.id.filter_all1)
    public TextView mFilterAll1;
    @BindView(R.id.filter_unread1)
    public TextView mFilterUnread1;
    @BindView(R.id.filter_uncollect1)
    public TextView mFilterUncollet1;

    /**
     * Pinned tag bar above the list. onScrolled shows it only once the header's own tag bar has
     * scrolled up to the chosen-tags label.
     */
    @BindView(R.id.bottom_tag_layout)
    public LinearLayout mBottomTagLayout;

    /**
     * Header copies of the filter views. These are assigned in HeaderViewHolder's constructor and
     * stay null until the first header is created, which is why setPos and setFilter bail out
     * while mHotText is null.
     */
    public TextView mTvFilterTitle;
    public ImageView mIvFilterTitle;
    public TextView mTvFilterAll;
    public TextView mTvFilterUnread;
    public TextView mTvFilterUncollect;

    //所有分组的标签list
    private List<ClassifiTagBean.DataBean> mTagList = new ArrayList<>();
    /**
     * Current selections. Each entry is a wrapper holding a group's key and name plus exactly one
     * GameTagsBean. Lookups build a fresh wrapper and rely on DataBean.equals matching it.
     * Mutations go through the synchronized add/remove/had methods.
     */
    private List<ClassifiTagBean.DataBean> mChooseTagList = Collections.synchronizedList(new ArrayList<ClassifiTagBean.DataBean>());

    /**
     * View types consumed by onCreateViewHolder. Any other type is inflated as a game item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOADING_MORE = 2;
    private static final int TYPE_LOADING_FOOTER = 3;
    /**
     * Sort index 0..5 chosen by the six sort buttons. loadGameList sends it as order = mChoosePos
     * + 1, so the default 3 requests order 4.
     */
    private int mChoosePos = 3;

    /**
     * Categories passed in here are kept in mFromBeanList and become the initial selections once
     * the tag groups arrive. pos is the initial sort index.
     */
    @SuppressLint("ValidFragment")
    public ClassifyFragment(List<GameDetailBean.DataBean.CategoriesBean> fromList, int pos) {
        if (fromList != null && fromList.size() != 0) {
            mFromBeanList.addAll(fromList);
        }
        mChoosePos = pos;
    }

    /**
     * Filter state: 0 all, 1 unread, 2 not collected. The default 1 makes the first request carry
     * unRead=1.
     */
    private int mFilterState = 1;

    @SuppressLint("ValidFragment")
    public ClassifyFragment() {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * True while the tag groups are collapsed. While folded, bindView renders groups only up to
     * foldIndex, and only tags up to mFoldPos.
     */
    private boolean mFold = true;
    /**
     * Set by onScrolled once the header's tag bar passes above the chosen-tags label. The next
     * header bind then forces mFold back to true and clears this flag.
     */
    private boolean mFoldPosY = false;
    /**
     * Gate so that mFoldRunnable is posted only once per fold measurement. Without it, every
     * header bind would post another full refresh.
     */
    private boolean mDoFoldRunnable = true;
    /**
     * False until the first game-list response (success or failure). Until then the adapter
     * reports no header or footer, and the span lookup gives full width only to position 0.
     */
    private boolean mHadLoadData = false;
    /**
     * Highest tag index j rendered in each shown group. 1000 acts as unlimited when expanded.
     * While folded, the value comes from the FlowLayout break listener via mLastpos.
     */
    private int mFoldPos = 1000;
    private Runnable mFoldRunnable;
    /**
     * Line count handed to the fold group's FlowLayout together with the break-line listener.
     */
    private int mFoldLineNum = 3;
    @BindView(R.id.view_content)
    public FrameLayout mViewContent;
    /**
     * Empty-state views found inside the header. cfShowEmpty does nothing until a header has been
     * created.
     */
    public View mCFEmpty;
    public ImageView mCFEmptyImg;
    public TextView mCFEmptyText;
    public View mCFEmptyButton;
    /**
     * Pinned chosen-tags label. bindChoose fills it with the selected tag names separated by dot
     * images. onScrolled uses its screen position to decide when to show the pinned bar.
     */
    @BindView(R.id.had_choose)
    public TextView mHadLayout;
    /**
     * Header sort buttons, reassigned by each HeaderViewHolder constructor. The pinned
     * counterparts carry the "1" suffix.
     */
    public LinearLayout mHotLayout;
    public LinearLayout mUpdateLayout;
    public LinearLayout mSaleLayout;

    @BindView(R.id.hot_layout1)
    public LinearLayout mHotLayout1;
    @BindView(R.id.update_layout1)
    public LinearLayout mUpdateLayout1;
    @BindView(R.id.sale_layout1)
    public LinearLayout mSaleLayout1;

    public TextView mHotText;
    public TextView mUpdateText;
    public TextView mSaleText;

    @BindView(R.id.hot_text1)
    public TextView mHotText1;
    @BindView(R.id.update_text1)
    public TextView mUpdateText1;
    @BindView(R.id.sale_text1)
    public TextView mSaleText1;

    /**
     * Created in onViewCreated. onCreateViewHolder and bindView inflate with it, so items must not
     * bind before that point.
     */
    private LayoutInflater mInflater;
    private GridLayoutManager mGridLayoutManage;
    private LinearLayout mListBottomTagLayout;
    /**
     * Horizontal gap in pixels (8.5sp converted), applied on the outer side of each grid cell by
     * ItemViewHolder.bindView.
     */
    private int mItemPending;
    /**
     * Loading view and Lottie animation found inside the header. The show and hide runnables touch
     * them only when non-null.
     */
    public View mCFLoadingView;
    public LottieAnimationView mCFAni;

    @BindView(R.id.push_layout1)
    public LinearLayout mPushLayout1;
    @BindView(R.id.recommand_layout1)
    public LinearLayout mRecommandLayout1;
    @BindView(R.id.new_layout1)
    public LinearLayout mNewLayout1;

    @BindView(R.id.push_text1)
    public TextView mPushText1;
    @BindView(R.id.recommand_text1)
    public TextView mRecommandText1;
    @BindView(R.id.new_text1)
    public TextView mNewText1;
    /**
     * Header copies of the push, recommend and new sort buttons. setPos colors them alongside the
     * pinned copies.
     */
    public LinearLayout mPushLayout;
    public LinearLayout mRecommandLayout;
    public LinearLayout mNewLayout;
    public TextView mPushText;
    public TextView mRecommandText;
    public TextView mNewText;
    /**
     * Header filter button and filter panel. The panel is hidden by setFilter after any filter
     * change.
     */
    public LinearLayout mFilterClassifi;
    public LinearLayout mFilterPanel;
    @BindView(R.id.filter_classifi1)
    public LinearLayout mFilterClassifi1;
    @BindView(R.id.filter_classifi_panel1)
    public LinearLayout mFilterPanel1;

    //列表为空时是否显示空页面
    private boolean mShowEmpty = false;

    /**
     * Last fold cutoff measured by the break-line listener. Folding copies it back into mFoldPos.
     * The initial 200 applies until a measurement happens.
     */
    private int mLastpos = 200;

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classifi_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Builds the grid, the runnables the rest of the class posts through mHandler, the scroll
     * listener and the pinned filter button. It has to run before loadGameList, which reads mLimit
     * and reports through mGridLayoutManage.
     */
    @Override
    public void initRecyclerView() {
        // Page size. loadMore advances mOffset by this, so pages start at 0, 20, 40 and so on.
        mLimit = 20;
        mHadLoadData = false;
        mAdapter = new Adapter(getActivity());
        // Two columns. Game cards take one span each; the header and the trailing loading or
        // footer row take both.
        mGridLayoutManage = new GridLayoutManager(getContext(),2);
        mGridLayoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Position 0 is the header and always takes 2 spans. Once data has loaded,
                // position getDataSize() + 1, the loading or footer row, also takes 2. Example: 20
                // games means positions 1..20 take one span each and position 21 takes both.
                // Before the first response every non-zero position takes 1.
                return ((position != 0) && (!mHadLoadData || mAdapter == null || (mAdapter.getDataSize() + 1) != position)) ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManage);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("分类",true);
        // Embedded in the home page instead of opened as its own page: hide the status bar and
        // title header, and push the content down by the home page's top margin.
        if(!mIsNormalPage){
            if(mStatusBar != null){
                mStatusBar.setVisibility(View.GONE);
            }
            if(mHeaderLayout != null){
                mHeaderLayout.setVisibility(View.GONE);
            }
            int top = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            mViewContent.setPadding(mViewContent.getPaddingLeft(),top,mViewContent.getPaddingRight(),mViewContent.getPaddingBottom());
        }

        mItemPending = CommonUtil.sp2px(getActivity(), 8.5f);
        // Runs a second adapter refresh after a header bind. The header is then rebuilt with the
        // mFoldPos that the FlowLayout break listener computed during the previous layout.
        mFoldRunnable = new Runnable() {
            @Override
            public void run() {
                // Skipped once the fragment is no longer attached, since a delayed post can
                // outlive the views.
                if (mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // Hides the loading view and stops the animator that drives the Lottie progress. It is
        // posted by cfShowLoadingView(false) and removed in onDestroyView.
        mDisLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if(mCFLoadingView != null){
                    mCFLoadingView.setVisibility(View.GONE);
                }
                if(mValueAnimator != null){
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
            }
        };
        // First-page request. reClassifList posts it with a 200 ms delay after removing any
        // pending copy, so rapid changes produce one request.
        mReLoadDataRunnable =  new Runnable() {
            @Override
            public void run() {
                loadGameList(0, mLimit);
            }
        };
        // Posted 100 ms after cfShowLoadingView(true). A response arriving sooner cancels it, so
        // fast loads never flash the loading view.
        mShowLoadingRunnable =  new Runnable() {
            @Override
            public void run() {
                // Cleared so that a header bind during loading does not show the empty view.
                mShowEmpty = false;
                if (mCFLoadingView != null && mCFAni != null) {
                    mCFLoadingView.setVisibility(View.VISIBLE);
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    // Drives the Lottie animation manually. The animated fraction 0..1, mapped
                    // through culProgress, becomes the progress, repeating with the animation's
                    // own duration until mDisLoadingRunnable cancels it.
                    mValueAnimator = ValueAnimator.ofFloat(0, 1);
                    mValueAnimator.setDuration(mCFAni.getDuration());
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            mCFAni.setProgress(culProgress(0, 1, (float) valueAnimator.getAnimatedValue()));
                        }
                    });
                    mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mValueAnimator.start();
                }
            }
        };
        // Reports exposure when scrolling stops, and toggles the pinned tag bar while scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settled positions are reported, not every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //曝光
                    int begin = Math.max(mGridLayoutManage.findFirstVisibleItemPosition() - 1, 0);
                    // Adapter positions are shifted by one for the header. Example: visible
                    // positions 0..5 give data indices 0..4, and begin is clamped to 0 because
                    // position 0 yields -1.
                    int end = mGridLayoutManage.findLastVisibleItemPosition() - 1;
                    List<GameListBean> datas = mAdapter.getData();
                    // Also stops at the data size, since the last visible position can be the
                    // loading or footer row.
                    while (begin <= end && begin < datas.size() && begin >= 0) {
                        GameListBean bean = datas.get(begin);
                        // Each game is reported once until reClassifList clears mShowDatas.
                        if(!mShowDatas.contains(bean)){
                            mShowDatas.add(bean);
                            Map map = new HashMap();
                            map.put("itemId","" + bean.getId());
                            map.put("itemType","GAME");
                            map.put("scene","classify");
                            map.put("module","");
                            map.put("moduleIndex","");
                            // 1-based position within the game list, the same value the click
                            // report uses.
                            map.put("pos","" + (begin + 1));
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                        begin++;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mListBottomTagLayout != null && mBottomTagLayout != null && mHadLayout != null){
                    int[] tagLoc = new int[2];
                    // Index 1 of getLocationOnScreen is the top Y in screen pixels.
                    mListBottomTagLayout.getLocationOnScreen(tagLoc);
                    int[] hadLoc = new int[2];
                    mHadLayout.getLocationOnScreen(hadLoc);

                    int height = mHadLayout.getHeight();
                    // Before the label is laid out its height is 0, so 15sp converted to pixels
                    // stands in for the threshold.
                    if(height < 1){
                        height = CommonUtil.sp2px(getActivity(),15f);
                    }
                    // With no chosen tags the label takes no space, so the bar switches exactly at
                    // the label's top.
                    if(TextUtils.isEmpty(mHadLayout.getText())){
                        height = 0;
                    }

                    // Header tag bar has reached the bottom of the label, so show the pinned bar
                    // and, if it has text, the label.
                    if(tagLoc[1] <= hadLoc[1] + height){
                        mBottomTagLayout.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(mHadLayout.getText())){
                            mHadLayout.setVisibility(View.VISIBLE);
                        }else{
                            mHadLayout.setVisibility(View.GONE);
                        }
                        // Once the header bar is fully above the label, the next header bind
                        // refolds the groups.
                        if(tagLoc[1] <= hadLoc[1]){
                            mFoldPosY = true;
                        }
                    }else{
                        // INVISIBLE instead of GONE keeps the label's size, so its position stays
                        // comparable on later scroll events.
                        mBottomTagLayout.setVisibility(View.INVISIBLE);
                        mHadLayout.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
        // Posted after each game-list response so the chosen-tags label is rebuilt on the main
        // thread.
        mBindChooseRunnable = new Runnable() {
            @Override
            public void run() {
                bindChoose();
            }
        };
        // Pinned filter button: opens the filter dialog with the current state.
        mFilterClassifi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClassifyFilterSelectDialog(getActivity(), new ClassifyFilterSelectDialog.Callback() {
                    @Override
                    public void filterAll() {
                        // Each callback acts only when the state actually changes. It restyles
                        // both filter sets through setFilter and restarts the list from offset 0.
                        if (mFilterState != 0) {
                            mFilterState = 0;
                            setFilter(mFilterState);
                            reClassifList();
                        }
                    }

                    @Override
                    public void filterUncollect() {
                        if (mFilterState != 2) {
                            mFilterState = 2;
                            setFilter(mFilterState);
                            reClassifList();
                        }
                    }

                    @Override
                    public void filterUnread() {
                        if (mFilterState != 1) {
                            mFilterState = 1;
                            setFilter(mFilterState);
                            reClassifList();
                        }
                    }
                }, mFilterState).show();
                if (mFilterPanel1.getVisibility() == View.VISIBLE) {
                    mFilterPanel1.setVisibility(View.GONE);
                } else if (mFilterPanel1.getVisibility() == View.GONE) {
                    mFilterPanel1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Embedded on the home page, tags load only once the home page's preload level reaches 2.
     * Until then onEventMainThread calls this again on tab changes.
     */
    @Override
    public void loadData() {
        // Every call refetches the tags, and loadClassifyTags then rebuilds the selections from
        // scratch.
        if(mIsNormalPage || MainHomePageFragment.mNeedPagePreload >= 2){
            loadClassifyTags();
        }
    }

    /**
     * Debounces the loading view. true (re)schedules the show after 100 ms. false cancels a
     * pending show and posts the hide.
     */
    private void cfShowLoadingView(boolean b) {
        // Posting the hide instead of running it keeps its order relative to a show already queued
        // on the same handler.
        if (!b) {
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingRunnable);
            }
            if (mHandler != null && mDisLoadingRunnable != null) {
                mHandler.post(mDisLoadingRunnable);
            }
            return;
        }
        if (mHandler != null && mShowLoadingRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingRunnable);
        }
        if (mHandler != null && mShowLoadingRunnable != null) {
            mHandler.postDelayed(mShowLoadingRunnable, 100);
        }
    }

    /**
     * Adapter whose header and footer appear only after the first game-list response. Item,
     * header, loading and footer rows come from the holders below.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<ClassifListBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            // The header carries the tag groups, so it is hidden until some game-list response has
            // arrived.
            return mHadLoadData;
        }

        @Override
        public boolean hasFooter() {
            return mHadLoadData;
        }

        /**
         * Advances the offset before requesting. Example: with mLimit 20, the first call requests
         * offset 20, the second 40.
         */
        @Override
        public void loadMore() {
            // reClassifList resets mOffset to 0, so a new filter starts again from the first page.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Counts extra rows: one header plus either a loading row (while hasMore) or a footer
         * (when no more). Examples: 20 games with more pages gives 22, with the loading row at
         * position 21. No games with the header shown gives 1, the header alone, which hosts the
         * empty view.
         */
        @Override
        public int getItemCount() {
            // mHadLoadData backs both hasHeader and hasFooter, so they are always equal here.
            if(mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if(mAdapterData.size() != 0 && hasMore()){
                return mAdapterData.size() + 1;
            } else if(mAdapterData.size() != 0 && hasHeader() && hasFooter()){
                return mAdapterData.size() + 2;
            } else if(hasHeader()){
                return mAdapterData.size() + 1;
            }else{
                return mAdapterData.size();
            }
        }

        /**
         * Header, loading and footer rows each inflate their own layout. Everything else is a game
         * card.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View view = mInflater.inflate(R.layout.classifi_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_LOADING_MORE:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingView);
                case TYPE_LOADING_FOOTER:
                    View footerView = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    return new FooterViewHolder(footerView);
                default:
                    View defaultView = mInflater.inflate(R.layout.classify_item_layout, parent, false);
                    return new ItemViewHolder(defaultView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).bindView((GameListBean) mAdapterData.get(position - 1), position - 1);
                } else if (holder instanceof HeaderViewHolder) {
                    // A scroll past the chosen-tags label while expanded collapses the groups
                    // again on the next header bind.
                    if (mFoldPosY) {
                        mFold = true;
                    }
                    mFoldPosY = false;
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is the trigger for fetching the next page.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Game card: cover, name, discount badge and a subtitle or tag line. Tapping it opens the game
     * detail.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mGameTag;
        public View mView;
        public TextView mTime;
        public RelativeLayout mContent;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (ImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameTag = (TextView) view.findViewById(R.id.game_tag);
            mView = view;
            mTime = (TextView) view.findViewById(R.id.time);
            mContent = (RelativeLayout) view.findViewById(R.id.content);
        }

        /**
         * position is the data index, used for the column padding and as the 1-based pos in the
         * click report.
         */
        public void bindView(final GameListBean dataBean, final int position) {
            if (dataBean != null && mGameTag != null) {
                // Any bound game card means there is data, so the empty view in the header is
                // hidden.
                if (mCFEmpty != null && mCFEmpty.getVisibility() == View.VISIBLE) {
                    mCFEmpty.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(dataBean.getDiscountName())){
                    mTime.setVisibility(View.VISIBLE);
                    mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                    mTime.setText(dataBean.getDiscountName());
                }else{
                    mTime.setVisibility(View.GONE);
                    mTime.setBackground(null);
                    mTime.setText("");
                }
                // Because the header spans both columns, even indices sit in the left column and
                // odd in the right. Padding goes on the outer edge only: left padding for index 0,
                // right padding for index 1.
                if (position % 2 == 1) {
                    mContent.setPadding(0, 0, mItemPending, 0);
                } else {
                    mContent.setPadding(mItemPending, 0, 0, 0);
                }

                String url = dataBean.getCover();
                // Uses the animated cover only when the game has one and the global switch is on.
                if(!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif){
                    url = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1,ClassifyFragment.this, url,
                        mGameImage);
                mGameName.setText(dataBean.getGameName());
                // Builds the tag line from the comma-separated tags, separated by "·" placeholders
                // that are then replaced with dot images.
                StringBuilder stringBuilder = new StringBuilder("");
                SpannableString spannableString = new SpannableString("");
                try {
                    if(!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] str = dataBean.getTags().split(",");
                        int len = 0;
                        int elen = 0;
                        if(str.length > 0) {
                            for (int i = 0;i < str.length; i++) {
                                // Stops before a tag that would push the text past 50 characters.
                                // elen counts the tags actually appended.
                                if( (stringBuilder.length() + str[i].length() + 1 ) > 50) {
                                    elen = i;
                                    break;
                                }
                                stringBuilder.append(str[i]);
                                stringBuilder.append("·");
                                elen = i + 1;
                            }
                        }
                        // Drops the trailing "·" so the text ends with a tag.
                        if (stringBuilder.length() > 0) {
                            spannableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        }
                        try {
                            // Each span covers the separator after tag i, at the running sum of
                            // tag lengths plus earlier separators. Example: "AB,C" becomes "AB·C"
                            // and the first span covers offset 2..3.
                            for (int i = 0; i < elen; i++) {
                                CenterImageSpan imgSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                                len = len + str[i].length();
                                spannableString.setSpan(imgSpan, len, ++len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } catch (Exception e) {

                        }
                    }

                } catch (Exception e) {

                }
                // A non-empty subtitle replaces the tag line.
                if(!TextUtils.isEmpty(dataBean.getSubtitle())){
                    mGameTag.setText(dataBean.getSubtitle());
                }else{
                    mGameTag.setText(spannableString);
                }

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback receives the opened fragment. The click is reported there,
                        // and the same 1-based position is handed to GameDetailFragment as its
                        // track source.
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {
                                Map map = new HashMap();
                                map.put("itemId","" + dataBean.getId());// item id
                                map.put("itemType","GAME");// item类型
                                map.put("scene","classify");// 页面场景
                                map.put("module","");// 模块名称
                                map.put("moduleIndex","");// 在模块中位置
                                map.put("pos","" + (position + 1));// 在列表中位置
                                LofterTracker.trackEventMap("game-flow-clk", map);
                                String mTrackSource = LofterTracker.getGameSource("classify", "", -1, (position + 1));
                                if (fragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) fragment).setTrackSource(mTrackSource);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Header row holding the empty and loading views, both sort and filter sets, and the tag
     * groups. It re-renders on every adapter refresh.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public ViewGroup mView;

        public LinearLayout mTagLayout;

        /**
         * Stores the header's views in fragment fields. Code outside the adapter (setPos,
         * setFilter, cfShowEmpty, onScrolled) therefore works on whichever header instance was
         * created last.
         */
        public HeaderViewHolder(View view) {
            super(view);
            mView = (ViewGroup) view;
            mTagLayout = (LinearLayout) view.findViewById(R.id.classifi_tag_layout);
            mHotLayout = (LinearLayout) view.findViewById(R.id.hot_layout);
            mUpdateLayout = (LinearLayout) view.findViewById(R.id.update_layout);
            mSaleLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
            mHotText = (TextView) view.findViewById(R.id.hot_text);
            mUpdateText = (TextView) view.findViewById(R.id.update_text);
            mSaleText = (TextView) view.findViewById(R.id.sale_text);
            mPushLayout = (LinearLayout) view.findViewById(R.id.push_layout);
            mRecommandLayout = (LinearLayout) view.findViewById(R.id.recommand_layout);
            mNewLayout = (LinearLayout) view.findViewById(R.id.new_layout);
            mPushText = (TextView) view.findViewById(R.id.push_text);
            mRecommandText = (TextView) view.findViewById(R.id.recommand_text);
            mNewText = (TextView) view.findViewById(R.id.new_text);

            // The header's own tag bar, whose screen position onScrolled tracks.
            mListBottomTagLayout = (LinearLayout) view.findViewById(R.id.bottom_tag_layout);
            mCFLoadingView = (View) view.findViewById(R.id.loading_view);
            mCFAni = (LottieAnimationView) view.findViewById(R.id.animation_view);
            mCFEmpty = (View) view.findViewById(R.id.empty_view);
            mCFEmptyImg = (ImageView) view.findViewById(R.id.empty_img);
            mCFEmptyText = (TextView) view.findViewById(R.id.empty_text);
            mCFEmptyButton = (View) view.findViewById(R.id.empty_button);

            mFilterClassifi = (LinearLayout) view.findViewById(R.id.filter_classifi);
            mTvFilterTitle = (TextView) view.findViewById(R.id.tv_filter_title);
            mIvFilterTitle = (ImageView) view.findViewById(R.id.iv_filter_title);
            mFilterPanel = (LinearLayout) view.findViewById(R.id.filter_classifi_panel);
            mTvFilterAll = (TextView) view.findViewById(R.id.filter_all);
            mTvFilterUnread = (TextView) view.findViewById(R.id.filter_unread);
            mTvFilterUncollect = (TextView) view.findViewById(R.id.filter_uncollect);
            // Header filter button, with the same dialog and callbacks as the pinned one.
            mFilterClassifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ClassifyFilterSelectDialog(getActivity(), new ClassifyFilterSelectDialog.Callback() {
                        @Override
                        public void filterAll() {
                            // Ignores reselecting the current state, so no reload happens.
                            if (mFilterState != 0) {
                                mFilterState = 0;
                                setFilter(mFilterState);
                                reClassifList();
                            }
                        }

                        @Override
                        public void filterUncollect() {
                            if (mFilterState != 2) {
                                mFilterState = 2;
                                setFilter(mFilterState);
                                reClassifList();
                            }
                        }

                        @Override
                        public void filterUnread() {
                            if (mFilterState != 1) {
                                mFilterState = 1;
                                setFilter(mFilterState);
                                reClassifList();
                            }
                        }
                    }, mFilterState).show();
                    if (mFilterPanel.getVisibility() == View.VISIBLE) {
                        mFilterPanel.setVisibility(View.GONE);
                    } else if (mFilterPanel.getVisibility() == View.GONE) {
                        mFilterPanel.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Rebuilds the header from fragment state: sort highlight, filter styling, tag groups with
         * folding and selection, and the empty view. Runs on every notifyDataSetChanged.
         */
        public void bindView() {
            // Skips rendering if the fragment is detached or the header views are missing.
            if (!isAdded() || isDetached() || mTagList == null || mTagLayout == null || mHotLayout == null || mHadLayout == null) {
                return;
            }
            // Maps the six header sort buttons to indices 0..5. Any tap, even on the current sort,
            // restarts the list.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.hot_layout:
                            mChoosePos = 0;
                            break;
                        case R.id.update_layout:
                            mChoosePos = 1;
                            break;
                        case R.id.sale_layout:
                            mChoosePos = 2;
                            break;
                        case R.id.push_layout:
                            mChoosePos = 3;
                            break;
                        case R.id.recommand_layout:
                            mChoosePos = 4;
                            break;
                        case R.id.new_layout:
                            mChoosePos = 5;
                            break;
                    }
                    setPos(mChoosePos);
                    reClassifList();
                }
            };
            // Restyles both filter sets from mFilterState, so a recreated header matches the
            // pinned bar.
            setFilter(mFilterState);
            mHotLayout.setOnClickListener(listener);
            mUpdateLayout.setOnClickListener(listener);
            mSaleLayout.setOnClickListener(listener);
            mPushLayout.setOnClickListener(listener);
            mRecommandLayout.setOnClickListener(listener);
            mNewLayout.setOnClickListener(listener);

            // Inline filter chips. Unlike the dialog callbacks, these reload even when the state
            // is unchanged.
            View.OnClickListener filterClikLis = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = 0; //0全部  1 未读   2 未收藏
                    switch (v.getId()) {
                        case R.id.filter_all:
                            state = 0;
                            break;
                        case R.id.filter_unread:
                            state = 1;
                            break;
                        case R.id.filter_uncollect:
                            state = 2;
                            break;
                    }
                    setFilter(state);
                    //重新获取游戏列表
                    reClassifList();
                }
            };
            mTvFilterAll.setOnClickListener(filterClikLis);
            mTvFilterUnread.setOnClickListener(filterClikLis);
            mTvFilterUncollect.setOnClickListener(filterClikLis);

            //点击最新、热门、推荐、发售等 初始化位置
            setPos(mChoosePos);

            mTagLayout.removeAllViews();
            // A collapsed header restarts from the last measured cutoff, or 200 before any
            // measurement.
            if (mFold) {
                mFoldPos = mLastpos;
            }
            //可折叠的分组，第一组标签超过7个时折叠第一组
            int foldIndex = 1;
            // Only groups with at least one tag are rendered. While folded the loop stops right
            // after the fold group.
            for (int i = 0; i < mTagList.size(); i++) {
                if (mTagList.get(i) != null && mTagList.get(i).getGameTags() != null && mTagList.get(i).getGameTags().size() > 0) {
                    // The fold group is normally the second group (index 1). When the first group
                    // has more than 7 tags, the first group is folded instead and nothing after it
                    // is shown.
                    if (i == 0 && mTagList.get(i).getGameTags().size() > 7) {
                        foldIndex = 0;
                    }
                    View tagView;FlowLayout flowLayout;
                    // The fold group and the last group get the layout with a more/less control.
                    // If they are the same group, the fold-group branch decides.
                    if (i == foldIndex || (i==mTagList.size() - 1)) {
                        tagView = mInflater.inflate(R.layout.classifi_tag_list_1, mView, false);
                        flowLayout = (FlowLayout) tagView.findViewById(R.id.list_layout);
                        View showMore = (View) tagView.findViewById(R.id.show_more);
                        TextView text = (TextView) tagView.findViewById(R.id.text);
                        ImageView moreTag = (ImageView) tagView.findViewById(R.id.more_tag);
                        // The fold group shows "更多" only while collapsed, and the last group shows
                        // "收起" only while expanded, so exactly one control is visible.
                        if (i == foldIndex) {
                            if (mFold) {
                                showMore.setVisibility(View.VISIBLE);
                                text.setText("更多");
                                moreTag.setImageResource(R.drawable.tag_show_more);
                            } else {
                                showMore.setVisibility(View.GONE);
                            }
                        }else if (i == (mTagList.size() - 1)) {
                            if (!mFold) {
                                showMore.setVisibility(View.VISIBLE);
                                text.setText("收起");
                                moreTag.setImageResource(R.drawable.tag_show_more_1);
                            } else {
                                showMore.setVisibility(View.GONE);
                            }

                        }
                        // Toggling fold restores the measured cutoff (and rearms the fold
                        // runnable) or lifts the limit to 1000, then refreshes so bindView
                        // re-renders the groups.
                        showMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mFold = !mFold;
                                if (mFold) {
                                    mFoldPos = mLastpos;
                                    mDoFoldRunnable = true;
                                } else {
                                    mFoldPos = 1000;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    } else {
                        tagView = mInflater.inflate(R.layout.classifi_tag_list_item, mView, false);
                        flowLayout = (FlowLayout) tagView.findViewById(R.id.list_layout);
                    }
                    if (i == foldIndex) {
                        // FlowLayout reports where a line breaks. While folded, this turns into
                        // mFoldPos, the last tag index kept, and mLastpos for later folds.
                        flowLayout.setBreakLineListener(mFoldLineNum, new FlowLayout.BreakLineListener() {
                            @Override
                            public void breakLine(int pos, int lineRightPos, int currentLine) {
                                if (mFold) {
                                    mDoFoldRunnable = true;
                                    // If the line's right edge is past 43sp converted to pixels,
                                    // tag pos is kept; otherwise one more tag is dropped. Example:
                                    // pos 12 with a short line gives 11.
                                    if (lineRightPos > CommonUtil.sp2px(getActivity(), 43)) {
                                        mFoldPos = pos;
                                    } else {
                                        mFoldPos = pos - 1;
                                    }
                                    if(currentLine == 0){
                                        mFoldPos -= 1;
                                    }
                                    mLastpos = mFoldPos;
                                }
                            }
                        });
                    }

                    // The cutoff applies to every group rendered while folded, not only the fold
                    // group.
                    for (int j = 0; j < mTagList.get(i).getGameTags().size() && j <= mFoldPos; j++) {
                        final ClassifiTagBean.DataBean.GameTagsBean tagsBean = mTagList.get(i).getGameTags().get(j);
                        if (tagsBean != null && !TextUtils.isEmpty(tagsBean.getName())) {
                            TextView tagItem = (TextView) mInflater.inflate(R.layout.classifi_tag_item, mView, false);
                            final ClassifiTagBean.DataBean tagBean = mTagList.get(i);
                            tagItem.setText(tagsBean.getName());
                            // Selected tags use the theme color with a rounded tinted background.
                            // Others get a transparent background because views are recreated on
                            // each bind.
                            if(hadChoose(tagBean,tagsBean)){
                                tagItem.setTextColor(getResources().getColor(R.color.main_theme_color));
                                CommonUtil.setGradientBackground(tagItem,getActivity(),20,"#FFF3F9");
                            }else{
                                tagItem.setTextColor(getResources().getColor(R.color.text_color_33));
                                tagItem.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
                            }
                            final int groupIndex = i;
                            tagItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first group, when its key is "tags", allows up to three
                                    // picks. Every other group is single-select, and tapping its
                                    // current pick does nothing.
                                    boolean needRefresh = false;
                                    //一级标签可多选（最大3个）
                                    if (groupIndex == 0 && "tags".equals(tagBean.getKey())) {
                                        if(!hadChoose(tagBean,tagsBean)){
                                            //没有选择才选中
                                            if(!DEFAULT_KEY.equals(tagsBean.getValue()) ){
                                                // getHadChooseTags counts picks in the first group.
                                                // A fourth pick is refused with a toast and nothing
                                                // reloads.
                                                if(getHadChooseTags() >= 3){
                                                    //不能超过三个标签
                                                    ToastUtil.getInstance().toast("最多选择三个标签");
                                                }else{
                                                    // true keeps the group's other picks and only drops
                                                    // its "全部" entry.
                                                    addChoose(tagBean, tagsBean,true);
                                                    needRefresh = true;
                                                }
                                            }else{
                                                // Picking "全部" clears every other pick in the group.
                                                addChoose(tagBean, tagsBean,false);
                                                needRefresh = true;
                                            }
                                        }else{
                                            // Tapping the selected "全部" does nothing. Deselecting
                                            // a real tag that was the last one restores "全部" as
                                            // the group's selection.
                                            if(!DEFAULT_KEY.equals(tagsBean.getValue())){
                                                //如果选中了的需要取消一个选择的
                                                removeChoose(tagBean,tagsBean);
                                                needRefresh = true;
                                                if(getHadChooseTags() == 0){
                                                    ClassifiTagBean.DataBean.GameTagsBean newTag = new ClassifiTagBean.DataBean.GameTagsBean();
                                                    newTag.setName("全部");
                                                    newTag.setValue(DEFAULT_KEY);
                                                    addChoose(tagBean, newTag,false);
                                                }
                                            }
                                        }
                                    } else {
                                        //其他模块的 只能单选
                                        if (!hadChoose(tagBean, tagsBean)) {
                                            // Single-select: addChoose with false first removes
                                            // whatever the group had.
                                            addChoose(tagBean, tagsBean,false);
                                            needRefresh = true;
                                        }
                                    }

                                    // The adapter refresh re-renders highlights, bindChoose
                                    // updates the chosen-tags label, and reClassifList restarts
                                    // the list.
                                    if (needRefresh) {
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        bindChoose();
                                        reClassifList();
                                    }
                                }
                            });
                            flowLayout.addView(tagItem);
                        }
                    }
                    mTagLayout.addView(tagView);
                }
                // While folded, groups after the fold group are not rendered.
                if (mFold && i == foldIndex) {
                    break;
                }
            }
            // Posts at most one follow-up refresh per fold cycle, so the header re-renders with
            // the cutoff measured during this layout. Unfolding does not rearm the gate.
            if (mFoldRunnable != null && mFold && mHandler != null && mDoFoldRunnable) {
                mDoFoldRunnable = false;
                mHandler.post(mFoldRunnable);
            }
            // The empty view appears only after a response has set mShowEmpty and returned no
            // games: the network message when there is no connection, otherwise the no-results
            // message.
            if (mShowEmpty && mAdapter != null) {
                if (mAdapter.getDataSize() == 0) {
                    if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                        cfShowEmpty(2);
                    }else{
                        cfShowEmpty(1);
                    }
                }else{
                    cfShowEmpty(0);
                }
            }else{
                cfShowEmpty(0);
            }
        }
    }

    /**
     * Rebuilds the chosen-tags label from the selections, skipping each group's "全部" entry.
     */
    private void bindChoose() {
        if (!isAdded() || isDetached() || mHadLayout == null) {
            return;
        }
        // With no selections at all, the label keeps its old text.
        if (mChooseTagList != null && mChooseTagList.size() > 0) {
            SpannableString spannableString = new SpannableString("");
            StringBuilder stringBuilder = new StringBuilder("");
            try {
                List<String> keyList = new ArrayList<>();
                for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {

                    // Only single-tag wrappers with a real name and a non-"全部" value contribute.
                    if (dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() == 1 && dataBean.getGameTags().get(0) != null && !TextUtils.isEmpty(dataBean.getGameTags().get(0).getName()) && !DEFAULT_KEY.equals(dataBean.getGameTags().get(0).getValue())) {
                        keyList.add(dataBean.getGameTags().get(0).getName());
                        stringBuilder.append(dataBean.getGameTags().get(0).getName());
                        stringBuilder.append("·");
                    }
                }
                // Drops the trailing "·".
                if (stringBuilder.length() > 0) {
                    spannableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                }
                int len = 0;
                try {
                    // Same separator-to-dot replacement as the game tag line. Example: "A·B" puts
                    // a dot span on offset 1..2.
                    for (int i = 0; i < keyList.size(); i++) {
                        CenterImageSpan imgSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                        len = len + keyList.get(i).length();
                        spannableString.setSpan(imgSpan, len, ++len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
            // Setting the text does not change visibility. onScrolled decides that based on
            // position.
            mHadLayout.setText(spannableString);
        }
        // No real tags chosen hides the label but keeps its space.
        if (TextUtils.isEmpty(mHadLayout.getText())) {
            mHadLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runnables created in initRecyclerView and posted through mHandler. All of them are removed
     * in onDestroyView.
     */
    private Runnable mDisLoadingRunnable;
    private Runnable mReLoadDataRunnable;
    private Runnable mShowLoadingRunnable;
    private Runnable mBindChooseRunnable;
    /**
     * Drives mCFAni's progress while loading. Cancelled and cleared by the hide runnable and by
     * onDestroyView.
     */
    private ValueAnimator mValueAnimator;

    /**
     * Adds a selection wrapper for one tag of a group. cancelHas false makes it single-select:
     * every tag of dataBean's group is removed first, so dataBean must be the full group from
     * mTagList. cancelHas true removes only the group's "全部" entry.
     */
    private synchronized void addChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean bean,boolean cancelHas) {
        if (dataBean == null || bean == null) {
            return;
        }
        // removeChoose with null walks dataBean.getGameTags(), so the caller must pass the group
        // with its complete tag list.
        if(!cancelHas){
            removeChoose(dataBean,null);
        }else{
            //取消全部  需要取消之前选择的大标签
            ClassifiTagBean.DataBean.GameTagsBean newTag = new ClassifiTagBean.DataBean.GameTagsBean();
            newTag.setName("全部");
            newTag.setValue(DEFAULT_KEY);
            removeChoose(dataBean, newTag);
        }
        // Wrapper built the same way as in removeChoose and hadChoose, so equality lookups match
        // it.
        ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
        dataBean1.setKey(dataBean.getKey());
        dataBean1.setName(dataBean.getName());
        dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        dataBean1.getGameTags().add(bean);
        // Prevents duplicate wrappers for the same tag.
        if (!mChooseTagList.contains(dataBean1)) {
            mChooseTagList.add(dataBean1);
        }
    }

    /**
     * Removes the wrapper for one tag. With a null tag it removes every tag in the group, one by
     * one.
     */
    private synchronized void removeChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean bean) {
        if (dataBean == null) {
            return;
        }
        // Recursion is one level deep, since every inner call passes a non-null tag.
        if (bean == null) {
            if (dataBean.getGameTags() != null) {
                for (ClassifiTagBean.DataBean.GameTagsBean item : dataBean.getGameTags()) {
                    if (item != null) {
                        removeChoose(dataBean, item);
                    }
                }
            }
        } else {
            // A fresh wrapper is compared through equals, so removal depends on DataBean.equals
            // matching group key, name and the single tag.
            ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
            dataBean1.setKey(dataBean.getKey());
            dataBean1.setName(dataBean.getName());
            dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
            dataBean1.getGameTags().add(bean);
            if (mChooseTagList.contains(dataBean1)) {
                mChooseTagList.remove(dataBean1);
            }
        }
    }
    /**
     * True when the wrapper for this group and tag is in mChooseTagList. An empty list or null
     * arguments give false without building a wrapper.
     */
    private synchronized boolean hadChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean bean) {
        if (mChooseTagList.size() == 0||dataBean == null || bean == null) {
            return false;
        }
        ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
        dataBean1.setKey(dataBean.getKey());
        dataBean1.setName(dataBean.getName());
        dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        dataBean1.getGameTags().add(bean);
        if (mChooseTagList.contains(dataBean1)) {
            return true;
        }
        return false;
    }

    /**
     * Counts selections that equal a wrapper made from the first group's key and name, with a
     * non-empty tag name. Returns 0 when no tag groups are loaded.
     */
    private int getHadChooseTags() {
        if(mTagList != null && mTagList.size() > 0){
            ClassifiTagBean.DataBean mainItem = mTagList.get(0);
            if(mainItem != null && mainItem.getGameTags() != null && mChooseTagList != null){
                int size = 0;
                for(ClassifiTagBean.DataBean item: mChooseTagList){
                    if(item != null && item.getGameTags() != null && item.getGameTags().size() ==1 && item.getGameTags().get(0) != null){
                        ClassifiTagBean.DataBean.GameTagsBean tag = item.getGameTags().get(0);

                        ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
                        // Each selection's tag is rewrapped with the first group's key and name,
                        // so only picks made in that group compare equal.
                        dataBean1.setKey(mainItem.getKey());
                        dataBean1.setName(mainItem.getName());
                        dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                        dataBean1.getGameTags().add(tag);
                        if(dataBean1.equals(item)){
                            if(!TextUtils.isEmpty(tag.getName())){
                                size += 1;
                            }
                        }
                    }

                }
                return size;
            }
        }
        return 0;
    }

    /**
     * Fetches the tag groups, then rebuilds mTagList and mChooseTagList and schedules the first
     * game-list request. On failure it only reports through loadDataFail.
     */
    private void loadClassifyTags() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/tags/options/mobile", params, new ResultCallback<ClassifiTagBean>() {
            @Override
            public void onResponse(ClassifiTagBean response) {
                // Nothing changes when the response or its data is null, or the fragment is no
                // longer attached.
                if (response != null && response.getData() != null) {
                    if (mFromBeanList != null && mChooseTagList != null) {
                        if (isAdded() && !isDetached()) {
                            int i = 0;
                            //给每组标签添加“全部”
                            for (ClassifiTagBean.DataBean item : response.getData()) {
                                // Every group with a key and a tag list gets a "全部" tag with
                                // DEFAULT_KEY at index 0.
                                if (item != null && !TextUtils.isEmpty(item.getKey()) && item.getGameTags() != null) {
                                    try {
                                        ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = new ClassifiTagBean.DataBean.GameTagsBean();
                                        gameTagsBean.setName("全部");
                                        gameTagsBean.setValue(DEFAULT_KEY);
                                        item.getGameTags().add(0, gameTagsBean);
                                        // Group names get a running prefix, so "X" becomes "0X",
                                        // "Y" becomes "1Y". Wrappers built from different groups
                                        // therefore always differ by name.
                                        item.setName(i + item.getName());
                                        i++;
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            // Selections restart empty on every tags response, so a repeated
                            // loadData drops earlier picks.
                            mChooseTagList.clear();
                            //处理标签状态
                            //如果跳转过来有Choose标签，先把跳转过来的放进mChooseTagList
                            boolean isFromOther = false;
                            // Each incoming category becomes a wrapper whose key and name are both
                            // the category name, holding a tag with the category key as value and
                            // the category id as name.
                            for (GameDetailBean.DataBean.CategoriesBean dataBean : mFromBeanList) {
                                if (dataBean != null) {
                                    ClassifiTagBean.DataBean.GameTagsBean value = new ClassifiTagBean.DataBean.GameTagsBean();
                                    value.setValue(dataBean.getKey());
                                    value.setName(dataBean.getId());

                                    ClassifiTagBean.DataBean item = new ClassifiTagBean.DataBean();
                                    item.setName(dataBean.getName());
                                    item.setKey(dataBean.getName());

                                    item.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                    item.getGameTags().add(value);
                                    mChooseTagList.add(item);
                                    isFromOther = true;
                                }
                            }
                            // For each seeded selection, every tag of every group is wrapped and
                            // compared. A match copies the server's tag name onto the seeded tag.
                            if (isFromOther && mChooseTagList.size() > 0) {
                                for(ClassifiTagBean.DataBean dataBean: mChooseTagList){
                                    //遍历选中的标签，从data的数据里统计标签信息
                                    if(dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() == 1) {
                                        ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(0);
                                        if(gameTagsBean != null) {
                                            boolean add = false;
                                            for (ClassifiTagBean.DataBean item : response.getData()) {
                                                //需要在gametag给的数据里找一下
                                                if (item != null && item.getGameTags() != null) {
                                                    for (ClassifiTagBean.DataBean.GameTagsBean gameTagsBeans : item.getGameTags()) {
                                                        if (gameTagsBeans != null) {
                                                            ClassifiTagBean.DataBean value = new ClassifiTagBean.DataBean();
                                                            value.setName(item.getName());
                                                            value.setKey(item.getKey());
                                                            value.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                                            value.getGameTags().add(gameTagsBeans);
                                                            // Only the first match per selection is used. The
                                                            // break ends the inner loop, and the outer loop
                                                            // continues over the remaining groups.
                                                            if (value.equals(dataBean)) {
                                                                //替换他一下
                                                                gameTagsBean.setName(gameTagsBeans.getName());
                                                                add = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Unmatched seeds show their value when they have no
                                            // name. They also get a tag-level key, which
                                            // loadGameList then uses as the query parameter name
                                            // instead of the group key.
                                            if(!add){
                                                //如果实在找不到 就把他显示成选择的那个
                                                if(TextUtils.isEmpty(gameTagsBean.getName())){
                                                    gameTagsBean.setName(gameTagsBean.getValue());
                                                }
                                                gameTagsBean.setKey(dataBean.getKey());
                                            }
                                        }
                                    }
                                }

                                // Seeds to show in the first group: unmatched ones (which have a
                                // tag key) and ones already in that group under key "tags". add(0,
                                // …) reverses their order.
                                List<ClassifiTagBean.DataBean> showList = new ArrayList<>();//需要移到第一组标签前面的
                                for(ClassifiTagBean.DataBean dataBean: mChooseTagList){
                                    //遍历选中的标签，从data的数据里统计标签信息
                                    if(dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() == 1) {
                                        ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(0);
                                        if (gameTagsBean != null  && response.getData().size() > 0) {
                                            ClassifiTagBean.DataBean one = response.getData().get(0);
                                            if(one != null && "tags".equals(one.getKey()) && one.getGameTags() != null) {
                                                // Requires the first group to be keyed "tags".
                                                // Otherwise nothing is moved.
                                                if(!TextUtils.isEmpty(gameTagsBean.getKey()) || (one.getGameTags().contains(gameTagsBean) && "tags".equals(dataBean.getKey()))){
                                                    showList.add(0,dataBean);
                                                }
                                            }
                                        }
                                    }
                                }
                              // Each tag is moved to index 1, right after "全部". Because showList
                              // is reversed, the final order matches the seed order. Example:
                              // seeds A, B give showList [B, A], inserts give "全部", A, B.
                              if(showList.size() > 0){
                                  for(ClassifiTagBean.DataBean dataBean:showList){
                                      if(dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() == 1) {
                                          ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(0);
                                          if (gameTagsBean != null && response.getData().size() > 0) {
                                              ClassifiTagBean.DataBean one = response.getData().get(0);
                                              if(one != null && "tags".equals(one.getKey()) && one.getGameTags() != null) {
                                                  // An existing copy is removed first, so the tag is
                                                  // not listed twice.
                                                  if(one.getGameTags().contains(gameTagsBean)){
                                                      //取出来原先位置的 放在第二位
                                                      one.getGameTags().remove(gameTagsBean);
                                                  }
                                                  one.getGameTags().add(1,gameTagsBean);
                                              }
                                          }
                                      }
                                  }
                              }
                            }

                            //没有选中标签的分组默认选中“全部”
                            for (ClassifiTagBean.DataBean item : response.getData()) {
                                // Any group where no tag is selected gets its "全部" wrapper, so
                                // every group has a selection.
                                if (item != null && item.getGameTags() != null) {
                                    boolean hadChoose = false;
                                    for (ClassifiTagBean.DataBean.GameTagsBean gameTagsBean : item.getGameTags()) {
                                        if (hadChoose(item, gameTagsBean)) {
                                            hadChoose = true;
                                            break;
                                        }
                                    }
                                    if (!hadChoose) {
                                        ClassifiTagBean.DataBean.GameTagsBean newTag = new ClassifiTagBean.DataBean.GameTagsBean();
                                        newTag.setName("全部");
                                        newTag.setValue(DEFAULT_KEY);
                                        ClassifiTagBean.DataBean allTag = new ClassifiTagBean.DataBean();
                                        allTag.setKey(item.getKey());
                                        allTag.setName(item.getName());
                                        allTag.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                        allTag.getGameTags().add(newTag);
                                        mChooseTagList.add(allTag);
                                    }
                                }
                            }
                            // The list is replaced in place; the header reads mTagList on its next
                            // bind.
                            mTagList.clear();
                            mTagList.addAll(response.getData());
                            // This variant leaves the adapter data and loading view alone, and
                            // only schedules the request and exposure pass.
                            reClassifList(true);
                        }
                    }
                }
            }

            // No game-list request is scheduled, so the header stays absent until something else
            // loads the list.
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * Builds the query from the sort, filter, status and selections, and sends the page to the
     * base class through dataArrived.
     */
    private void loadGameList(final long offset, long limitNum) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Server order values are 1..6, one more than mChoosePos.
        params.put("order", String.valueOf(mChoosePos + 1));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limitNum));
        //是否取交集
        params.put("intersectionTag", String.valueOf(1));

        //过滤
        if (mFilterState == 1) {
            //过滤未读
            params.put("unRead", String.valueOf(1));
        } else if (mFilterState == 2) {
            //过滤未收藏
            params.put("unFav", String.valueOf(1));
        }

        //过滤游戏状态
        if (mStatus == 6) {
            // Only status 6 is sent; the default 2 leaves it out.
            params.put("status", String.valueOf(mStatus));
        }

        //取当前标签的key value集合
        try {
            // Selections whose first tag is "全部" add nothing, so a group left on "全部" does not
            // filter.
            for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
                if (dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() > 0 && dataBean.getGameTags().get(0) != null && !DEFAULT_KEY.equals(dataBean.getGameTags().get(0).getValue())) {
                    String key = dataBean.getKey();
                    // A tag-level key (set for unmatched seeded categories) overrides the group
                    // key as the parameter name.
                    if(!TextUtils.isEmpty((dataBean.getGameTags().get(0)).getKey())){
                        key = (dataBean.getGameTags().get(0)).getKey();
                    }
                    if (!TextUtils.isEmpty((dataBean.getGameTags().get(0)).getValue()) && !TextUtils.isEmpty(key)) {
                        // Several picks under one key are comma-joined. Example: two picks in
                        // group "tags" with values v1 and v2 give tags=v1,v2.
                        if (TextUtils.isEmpty(params.get(key))) {
                            params.put(key, (dataBean.getGameTags().get(0)).getValue());
                        } else {
                            params.put(key, new StringBuilder(params.get(key)).append(",").append((dataBean.getGameTags().get(0)).getValue()).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Success and failure both mark data as loaded, hide the loading view and allow the empty
        // view, so the header and empty state appear even when the request fails.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/tags/game", params, new ResultCallback<ClassifListBean>() {
            @Override
            public void onResponse(ClassifListBean response) {
                mHadLoadData = true;
                cfShowLoadingView(false);
                mShowEmpty = true;

                // A first-page response sets the base class's reload flag before dataArrived.
                if (offset == 0) {
                    mReloadData = true;
                }
                // Posted instead of called directly, so the chosen-tags label is rebuilt on the
                // main thread.
                if (mHandler != null && mBindChooseRunnable != null) {
                    mHandler.post(mBindChooseRunnable);
                }
                // A missing list is passed on as an empty page, so the empty view can still show.
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    dataArrived(response.getData().getGameList());
                } else {
                    dataArrived(new ArrayList<GameListBean>());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is treated as an empty page.
                mHadLoadData = true;
                mShowEmpty = true;
                cfShowLoadingView(false);
                dataArrived(new ArrayList<GameListBean>());
            }
        });
    }

    /**
     * This variant resets the offset but keeps the current adapter data, and schedules the delayed
     * load and exposure reporting. It is used once the tags have loaded.
     */
    private void reClassifList(boolean tag) {
        // mHasMore and mReloadData are left as they are here, unlike in reClassifList().
        mOffset = 0;
        // Removing then reposting debounces: several calls within 200 ms produce one request.
        if(mHandler != null && mReLoadDataRunnable != null){
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        if(mHandler != null && mReLoadDataRunnable != null){
            mHandler.postDelayed(mReLoadDataRunnable, 200);
        }
        // Clears the exposure set so games are reported again after reloading.
        mShowDatas.clear();
        doShow();
    }
    /**
     * Full restart after any sort, filter or tag change: clears the list, shows the loading view
     * after 100 ms, requests page 0 after 200 ms and schedules an exposure pass.
     */
    private void reClassifList() {
        // Reset so the loading row, and with it loadMore, comes back for the new query.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        // Keeps the empty view hidden while the new query is loading. The next response sets it
        // again.
        mShowEmpty = false;
        // When expanded, a pending scroll-triggered refold is dropped so the new results do not
        // collapse the tag groups.
        if (!mFold) {
            mFoldPosY = false;
        }
        // Clearing data refreshes the adapter, so the header rebinds with the new state.
        if (mAdapter != null && isAdded() && !isDetached()) {
            mAdapter.clearData();
        }
        // Shows the loading view only if the response takes longer than 100 ms.
        cfShowLoadingView(true);
        if(mHandler != null && mReLoadDataRunnable != null){
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        if(mHandler != null && mReLoadDataRunnable != null){
            mHandler.postDelayed(mReLoadDataRunnable, 200);
        }
        // The exposure pass runs 500 ms later on whatever is then visible.
        mShowDatas.clear();
        doShow();
    }

    @OnClick(value = {
            R.id.filter_all1, R.id.filter_uncollect1, R.id.filter_unread1, R.id.header_layout, R.id.ic_back, R.id.hot_layout1, R.id.update_layout1, R.id.sale_layout1, R.id.push_layout1, R.id.recommand_layout1, R.id.new_layout1, R.id.ic_search
    })
    public void click(View view) {
        // Click handler for the title bar and the pinned sort and filter controls, bound by
        // ButterKnife.
        switch (view.getId()) {
            case R.id.header_layout:
                // Two taps on the title within 300 ms scroll the list to the top. Example: taps at
                // t and t + 250 ms scroll.
                if (System.currentTimeMillis() - mLastClickTime <= 300) {
                    if (mAdapter != null && mRecyclerView != null) {
                        try {
                            mRecyclerView.smoothScrollToPosition(0);
                        } catch (Exception e) {
                        }
                    }
                }
                // Updated on every tap, so a third quick tap counts as a new double tap.
                mLastClickTime = System.currentTimeMillis();
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_search:
                // Opens the search page, passing 1.
                A13FragmentManager.getInstance().startActivity(getContext(), new DynamicSearchFragment(1));
                break;
            // Pinned sort buttons use the same indices as the header ones. setPos ignores them
            // until a header exists, but the list still reloads.
            case R.id.hot_layout1:
                setPos(0);
                reClassifList();
                break;
            case R.id.update_layout1:
                setPos(1);
                reClassifList();
                break;
            case R.id.sale_layout1:
                setPos(2);
                reClassifList();
                break;
            case R.id.push_layout1:
                setPos(3);
                reClassifList();
                break;
            case R.id.recommand_layout1:
                setPos(4);
                reClassifList();
                break;
            case R.id.new_layout1:
                setPos(5);
                reClassifList();
                break;

            // Pinned filter chips reload even when the state is unchanged.
            case R.id.filter_all1:
                setFilter(0);
                reClassifList();
                break;
            case R.id.filter_unread1:
                setFilter(1);
                reClassifList();
                break;
            case R.id.filter_uncollect1:
                setFilter(2);
                reClassifList();
                break;
        }
    }

    /**
     * Time of the previous title tap, for double-tap detection.
     */
    private long mLastClickTime = 0;

    /**
     * Highlights sort index pos in both button sets and stores it in mChoosePos. Indices outside
     * 0..5 leave every label in the default color and mChoosePos unchanged.
     */
    private void setPos(int pos) {
        // Nothing happens until the header views exist, mChoosePos included.
        if (mHotText == null || isDetached()) {
            return;
        }
        // All twelve labels are reset first, so exactly one pair stays highlighted.
        mHotText.setTextColor(getResources().getColor(R.color.text_color_33));
        mUpdateText.setTextColor(getResources().getColor(R.color.text_color_33));
        mSaleText.setTextColor(getResources().getColor(R.color.text_color_33));
        mHotText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mUpdateText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mSaleText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mPushText.setTextColor(getResources().getColor(R.color.text_color_33));
        mPushText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mRecommandText.setTextColor(getResources().getColor(R.color.text_color_33));
        mRecommandText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mNewText.setTextColor(getResources().getColor(R.color.text_color_33));
        mNewText1.setTextColor(getResources().getColor(R.color.text_color_33));
        // mChoosePos is written in each case, so loadGameList sends the highlighted order.
        switch (pos) {
            case 0:
                mChoosePos = 0;
                mHotText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mHotText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 1:
                mChoosePos = 1;
                mUpdateText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mUpdateText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 2:
                mChoosePos = 2;
                mSaleText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mSaleText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 3:
                mChoosePos = 3;
                mPushText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mPushText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 4:
                mChoosePos = 4;
                mRecommandText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mRecommandText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 5:
                mChoosePos = 5;
                mNewText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mNewText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
        }
    }

    /**
     * Styles both filter sets for state 0, 1 or 2, updates both titles, hides both panels and
     * stores the state. It returns before storing anything while the header does not exist.
     */
    private void setFilter(int state) {
        //0全部  1 未读   2 未收藏
        if (mHotText == null || isDetached()) {
            return;
        }
        // Every chip is reset to the unselected style before the chosen one is highlighted.
        mTvFilterAll.setTextColor(getResources().getColor(R.color.color_33));
        mTvFilterAll.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);
        mTvFilterUnread.setTextColor(getResources().getColor(R.color.color_33));
        mTvFilterUnread.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);
        mTvFilterUncollect.setTextColor(getResources().getColor(R.color.color_33));
        mTvFilterUncollect.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);

        mFilterAll1.setTextColor(getResources().getColor(R.color.color_33));
        mFilterAll1.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);
        mFilterUnread1.setTextColor(getResources().getColor(R.color.color_33));
        mFilterUnread1.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);
        mFilterUncollet1.setTextColor(getResources().getColor(R.color.color_33));
        mFilterUncollet1.setBackgroundResource(R.drawable.bg_home_classifi_filter_unselect_radius_3);

        // Only "全部" shows the title in the muted color with the plain icon. Unread and
        // not-collected use the theme color and the selected icon.
        switch (state) {
            case 0:
                mTvFilterAll.setTextColor(getResources().getColor(R.color.main_theme_color));
                mTvFilterAll.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);

                mFilterAll1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mFilterAll1.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);

                mTvFilterTitle1.setText("全部");
                mTvFilterTitle1.setTextColor(getResources().getColor(R.color.color_99));
                mIvFilterTitle1.setImageResource(R.drawable.classify_filter_icon);

                mTvFilterTitle.setText("全部");
                mTvFilterTitle.setTextColor(getResources().getColor(R.color.color_99));
                mIvFilterTitle.setImageResource(R.drawable.classify_filter_icon);
                break;
            case 1:
                mTvFilterUnread.setTextColor(getResources().getColor(R.color.main_theme_color));
                mTvFilterUnread.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);

                mFilterUnread1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mFilterUnread1.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);

                mTvFilterTitle1.setText("未读");
                mTvFilterTitle1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIvFilterTitle1.setImageResource(R.drawable.classify_filter_icon_select);

                mTvFilterTitle.setText("未读");
                mTvFilterTitle.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIvFilterTitle.setImageResource(R.drawable.classify_filter_icon_select);
                break;
            case 2:
                mTvFilterUncollect.setTextColor(getResources().getColor(R.color.main_theme_color));
                mTvFilterUncollect.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);
                mFilterUncollet1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mFilterUncollet1.setBackgroundResource(R.drawable.bg_home_classifi_filter_selected_radius_3);

                mTvFilterTitle1.setText("未收藏");
                mTvFilterTitle1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIvFilterTitle1.setImageResource(R.drawable.classify_filter_icon_select);

                mTvFilterTitle.setText("未收藏");
                mTvFilterTitle.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIvFilterTitle.setImageResource(R.drawable.classify_filter_icon_select);

                break;
        }

        // Panels are hidden after any choice, including reselecting the current one.
        mFilterPanel.setVisibility(View.GONE);
        mFilterPanel1.setVisibility(View.GONE);
        // Values outside 0..2 are still stored. loadGameList then adds neither unRead nor unFav.
        mFilterState = state;
    }

    /**
     * Game status passed to the server only when it equals 6.
     */
    private int mStatus = 2;

    /**
     * Affects requests made after this call; the current list is not reloaded.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * 0 (or any unknown type) hides the empty view, 1 shows the no-results message, 2 shows the
     * no-network message with a retry button. Does nothing until the header's empty views exist.
     */
    private void cfShowEmpty(int type) {
        if(mCFEmpty == null || mCFEmptyImg == null || mCFEmptyButton == null || mCFEmptyText == null){
            return;
        }
        switch (type) {
            case 0:
            default:
                mCFEmpty.setVisibility(View.GONE);
                return;
            case 1:
                mCFEmpty.setVisibility(View.VISIBLE);
                mCFEmptyButton.setVisibility(View.GONE);
                mCFEmptyText.setText("没有符合条件的作品哦");
                mCFEmptyImg.setImageResource(R.drawable.empty_3);
                return;
            // The retry button runs a full reClassifList with the current filters.
            case 2:
                mCFEmpty.setVisibility(View.VISIBLE);
                mCFEmptyButton.setVisibility(View.VISIBLE);
                mCFEmptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
                mCFEmptyImg.setImageResource(R.drawable.empty_2);
                mCFEmptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新界面
                        reClassifList();
                    }
                });
                return;
        }
    }

    /**
     * Categories passed in through the constructor. Initialized at declaration, so the
     * constructor's addAll can use it. Read when each tags response arrives.
     */
    private List<GameDetailBean.DataBean.CategoriesBean> mFromBeanList = new ArrayList<>();

    /**
     * false when embedded in the home page: the title bar is hidden and loading waits for the home
     * preload level.
     */
    private boolean mIsNormalPage = true;

    /**
     * Used for the embedded home-page variant.
     */
    @SuppressLint("ValidFragment")
    public ClassifyFragment(boolean isNormalPage){
        mIsNormalPage = isNormalPage;
    }

    /**
     * Page identity attached to tracking and passed into the game detail jump.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("分类页");
        mPageParamBean.setPageUrl("/gameCagtegoryList");
        mPageParamBean.setPageDetailType("gameCagtegoryList");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the adapter binds, since view holders inflate through mInflater.
        mInflater = LayoutInflater.from(getContext());
        // Registered here and unregistered in onDestroyView, so tab-change events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Renders the whole page in grayscale when the page-gray setting is 1.
        if(mViewPageGray == 1){
            CommomUtil.viewGray(view, 0);
        }
    }

    /**
     * Removes every pending runnable and stops the animator, so no delayed work touches views
     * after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // mFoldRunnable also checks isAdded. Removing it here avoids a refresh against a destroyed
        // RecyclerView.
        if(mHandler != null && mFoldRunnable != null){
            mHandler.removeCallbacks(mFoldRunnable);
        }
        if(mHandler != null && mShowLoadingRunnable != null){
            mHandler.removeCallbacks(mShowLoadingRunnable);
        }
        if(mHandler != null && mBindChooseRunnable != null){
            mHandler.removeCallbacks(mBindChooseRunnable);
        }
        if(mHandler != null && mDisLoadingRunnable != null){
            mHandler.removeCallbacks(mDisLoadingRunnable);
        }
        if(mHandler != null && mReLoadDataRunnable != null){
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        // The animator would otherwise keep updating the Lottie view.
        if(mValueAnimator != null){
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }
    /**
     * Embedded pages load on home tab changes once the preload level reaches 2. Each such event
     * refetches the tags and resets selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // Standalone pages ignore the event because loadData already ran for them.
        if(event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            loadData();
        }
    }

    /**
     * Games already reported for exposure since the last reload. contains relies on GameListBean
     * equality.
     */
    private List<GameListBean> mShowDatas = new ArrayList<>();

    /**
     * Runs the same exposure pass as the idle-scroll listener, 500 ms after a reload.
     */
    private void doShow(){
        //曝光
        if(mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Header offset handled as in the scroll listener: data index = adapter
                    // position - 1, clamped at 0.
                    int begin = Math.max(mGridLayoutManage.findFirstVisibleItemPosition() - 1, 0);
                    int end = mGridLayoutManage.findLastVisibleItemPosition() - 1;
                    // Reads the adapter when the delay expires, so it reports whatever has arrived
                    // by then.
                    List<GameListBean> datas = mAdapter.getData();
                    while (begin <= end && begin < datas.size() && begin >= 0) {
                        //上报
                        GameListBean bean = datas.get(begin);
                        if(!mShowDatas.contains(bean)){
                            mShowDatas.add(bean);
                            Map map = new HashMap();
                            map.put("itemId","" + bean.getId());// item id
                            map.put("itemType","GAME");// item类型
                            map.put("scene","classify");// 页面场景
                            map.put("module","");// 模块名称
                            map.put("moduleIndex","");// 在模块中位置
                            map.put("pos","" + (begin + 1));// 在列表中位置
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                        begin++;
                    }
                }
            },500);
        }
    }

}
