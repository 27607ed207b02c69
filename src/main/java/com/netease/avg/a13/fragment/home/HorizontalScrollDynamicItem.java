/*
 * Builds one home-page row that shows a group's topics as a horizontal, pull-to-refresh card list
 * and reports which cards come into view. bindView loads a GroupBean into the adapter and resets
 * exposure tracking, or collapses the row when the group has no topics. getShowBean must run
 * before scroll reporting works, because it is the only place that sets mLinearLayoutManager; it
 * records the cards visible at first, and the scroll listener then logs only cards newly revealed
 * when scrolling stops. Tapping the more area and pulling the list both go through clickMore,
 * which posts HomePositionEvent(1) at most once per 500 ms.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.pull.PullToRefreshBase;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.HomePositionEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollDynamicItem extends RelativeLayout implements HomeItemInterface {

    public View mView;
    public Activity mActivity;
    public Fragment mFragment;
    public PullRefreshRecyclerView mRecyclerView;
    public Adapter mAdapter;
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    public TextView mTitle, mRecommendText;
    public View mShowMore;
    private View baseView;
    /**
     * Height and bottom margin of base_view as inflated, kept so that bindView can restore them
     * after an empty group collapsed the row to zero.
     */
    private int mBaseHeight, mBaseBottomMargin;
    public int mPosition;
    public PageParamBean mPageParamBean = new PageParamBean();
    private String mLocalName;
    /**
     * Exposure bookkeeping: mNeedShowBeans gathers the cards found in one scroll pass and is
     * cleared after logging, while mHadShowBeans holds every card already reported since the last
     * bindView or getShowBean; duplicates are detected through NameId's equals.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Adapter positions of the first and last visible cards at the last exposure check, used to
     * work out which cards a scroll newly revealed.
     */
    private int mStart, mEnd;
    private long mLastClickTime = 0;
    /**
     * Zero selects home_scroll_item_dynamic_item for the cards; any other value selects
     * home_scroll_item_dynamic_item_1.
     */
    private int mPageType;

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;
        public RoundImageView mGameImage;
        public TextView mGameName;
        public View mVideoTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mRecommendText = (TextView) itemView.findViewById(R.id.recommend_text);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mVideoTag = itemView.findViewById(R.id.video_tag);
            mView = itemView;
        }

        public void bindView(final NewHomeDataBean.DataBean.GroupBean.TopicListBean bean, int position) {
            if (mGameImage == null || bean == null) {
                return;
            }
            if (mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            // Outer cards get a 12 sp edge margin and inner gaps are 4 sp; a single-card list
            // matches position 0 first, so it gets 12 on the left and 4 on the right.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)
                    mView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (position == (mAdapter.getItemCount() - 1)) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(layoutParams);
            }
            // Cleared first because holders are recycled; the title wins, then the abstract with
            // HTML stripped, otherwise the text stays empty.
            mGameName.setText("");
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mGameName.setText(bean.getTitle());
            } else if (!TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(bean.getContentAbstract()))) {
                mGameName.setText(CommonUtil.fromHtmlNoBreak(bean.getContentAbstract()));
            }
            // An explicit cover is loaded directly with zero width and height, and type 3 marks
            // the card as a video.
            if (!TextUtils.isEmpty(bean.getCover())) {
                if (bean.getType() == 3) {
                    mVideoTag.setVisibility(View.VISIBLE);
                } else {
                    mVideoTag.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, bean.getCover(), mGameImage, 0, 0);
            } else {
                // Without a cover, a type 3 card takes the thumbnail of the first entry in the
                // videoInfo JSON array that has one, passing that entry's width and height.
                if (bean.getType() == 3) {
                    if (!TextUtils.isEmpty(bean.getVideoInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonElements = new JsonParser().parse(bean.getVideoInfo())
                                    .getAsJsonArray();
                            for (JsonElement jsonElement : jsonElements) {
                                VideoInfoBean imageInfo = gson.fromJson(jsonElement,
                                        VideoInfoBean.class);
                                if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getThumbnail())) {
                                    if (!TextUtils.isEmpty(imageInfo.getThumbnail())) {
                                        //加载直出封面
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, imageInfo.getThumbnail(), mGameImage, imageInfo.getW(), imageInfo.getH());
                                    } else {
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, imageInfo.getCover(), mGameImage, imageInfo.getW(), imageInfo.getH());
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    // The video tag is shown for type 3 even when no thumbnail was found or the
                    // JSON failed to parse; in that case this code loads nothing and the image
                    // view keeps what it showed before.
                    mVideoTag.setVisibility(View.VISIBLE);
                } else {
                    // Other types use the first imageInfo entry with a non-empty res; parse errors
                    // are ignored the same way.
                    if (!TextUtils.isEmpty(bean.getImageInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonElements = new JsonParser().parse(bean.getImageInfo())
                                    .getAsJsonArray();
                            for (JsonElement jsonElement : jsonElements) {
                                ImageInfoBean imageInfo = gson.fromJson(jsonElement,
                                        ImageInfoBean.class);
                                if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getRes())) {
                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, imageInfo.getRes(), mGameImage, imageInfo.getW(), imageInfo.getH());
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    mVideoTag.setVisibility(View.GONE);
                }
            }
            // The listener reads mPageParamBean when clicked, so it uses the parameters from the
            // latest outer bindView rather than those current when the card was bound.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new MainDynamicDetailFragment(bean.getId(), 0, true).setFromPageParamInfo(mPageParamBean));
                }
            });
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean
            .GroupBean.TopicListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Paging, header and footer are all turned off: every topic of the group is added at once
         * by bindView.
         */
        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(final int position) {
            super.deleteOneItem(position);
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
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (mPageType == 0) {
                view = mInflater.inflate(R.layout.home_scroll_item_dynamic_item, parent, false);
            } else {
                view = mInflater.inflate(R.layout.home_scroll_item_dynamic_item_1, parent, false);
            }
            return new ItemViewHolder(view);
        }

        /**
         * Positions map straight onto mAdapterData since there is no header; the cast holds
         * because onCreateViewHolder only creates ItemViewHolder.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            NewHomeDataBean.DataBean.GroupBean
                    .TopicListBean bindDataBean = mAdapterData.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.bindView(bindDataBean, position);
        }
    }

    public HorizontalScrollDynamicItem(Activity activity, Fragment fragment, int pageType) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mPageType = pageType;
        // Inflates into this layout itself, so view is this RelativeLayout and the lookups below
        // search its new children.
        View view = View.inflate(activity, R.layout.item_dynamic_horizontal_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView
                .getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mView = view;
        mTitle = (TextView) view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(R.id.more_layout);
        mRecyclerView = (PullRefreshRecyclerView) view.findViewById(R.id.list_recycler);
        mRecommendText = (TextView) view.findViewById(R.id.recommend_text);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // A pull does not reload data: after 200 ms the refresh indicator is closed and clickMore
        // runs, so pulling behaves like tapping more; errors in that step are ignored.
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshView.onRefreshComplete();
                            clickMore();
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
        });
        mRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止时判断打点
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecommendGroupBean == null) {
                        return;
                    }
                    // Groups with a non-zero appCachedData are never reported, and reporting waits
                    // until getShowBean has supplied the layout manager.
                    if (mRecommendGroupBean.appCachedData != 0) {
                        return;
                    }
                    if (mNeedShowBeans == null || mHadShowBeans == null) {
                        return;
                    }
                    if (mLinearLayoutManager == null) {
                        return;
                    }
                    if (mAdapter == null || mAdapter.getData() == null) {
                        return;
                    }
                    int start = 0;
                    int end = 0;
                    int fisrtPosition = mLinearLayoutManager
                            .findFirstVisibleItemPosition();
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    // Chooses the span that scrolling revealed. With the last check at 0..2: first
                    // 2, last 4 gives start 2, end 4; first 0, last 2 again gives the empty span
                    // 0..-1; scrolling back to first 0, last 2 from 2..4 gives start 0, end 2. The
                    // boundary card is included, but it is dropped below because it is already in
                    // mHadShowBeans.
                    if (fisrtPosition != mStart) {
                        if (fisrtPosition >= mStart) {
                            start = mEnd;
                            end = lastPosition;
                        } else {
                            start = fisrtPosition;
                            end = mStart;
                        }
                    } else {
                        if (lastPosition == mEnd) {
                            start = 0;
                            end = -1;
                        } else {
                            if (lastPosition >= mEnd) {
                                start = mEnd;
                                end = lastPosition;
                            } else {
                                start = fisrtPosition;
                                end = mStart;
                            }
                        }

                    }
                    // Stored before logging so the next idle state compares against this pass.
                    mStart = fisrtPosition;
                    mEnd = lastPosition;
                    // Rebuilt here because getShowBean clears mLocalName and only sets it again
                    // when its own conditions held.
                    if (TextUtils.isEmpty(mLocalName)) {
                        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean
                                .getTitle();
                    }
                    // The bounds also skip a negative position, such as RecyclerView.NO_POSITION
                    // when nothing is visible, and positions past the data size.
                    for (int i = start; i <= end && i < mAdapter.getData().size() && i >= 0; i++) {
                        NewHomeDataBean.DataBean.GroupBean
                                .TopicListBean bean = mAdapter.getData().get(i);
                        NameId nameId = new NameId();
                        nameId.setLocationName(mLocalName);
                        nameId.setId(bean.getId());
                        if (mHadShowBeans == null || mNeedShowBeans == null) {
                            continue;
                        }
                        if (mHadShowBeans.contains(nameId) || mNeedShowBeans.contains(nameId)) {
                            continue;
                        }
                        mNeedShowBeans.add(nameId);
                    }
                    // Every collected card is marked as shown before the list is logged and
                    // cleared; topicShowNew is called even when the list is empty.
                    mHadShowBeans.addAll(mNeedShowBeans);
                    A13LogManager.getInstance().topicShowNew(mPageParamBean, mNeedShowBeans);
                    mNeedShowBeans.clear();
                }
            }
        });

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMore();
            }
        };
        mShowMore.setOnClickListener(onClickListener);
    }

    private void clickMore() {
        // Ignores calls within 500 ms of the previous one; the absolute difference also blocks
        // calls if the clock moved back by less than 500 ms.
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 500) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        EventBus.getDefault().post(
                new HomePositionEvent(1));
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean groupBean, int position,
                         PageParamBean pageParamBean) {
        // An empty or missing topic list collapses base_view to zero height and margin and returns
        // early, leaving the previous group, adapter data and tracking state in place.
        if (groupBean == null || groupBean.getTopicList() == null || groupBean.getTopicList().size
                () <= 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView
                    .getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        mRecommendGroupBean = groupBean;
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView
                .getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        // Exposure state starts over for each group, so the same cards can be reported again after
        // a rebind.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mPosition = position;
        // The location name is set on the bean returned by copyPageParamBean and reused as the
        // location of each reported NameId.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);

        if (groupBean.getTopicList() != null) {
            // Replaces, rather than appends to, the cards from any earlier group.
            mAdapter.clearData();
            mAdapter.addData(groupBean.getTopicList());
            mTitle.setText(groupBean.getTitle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Assigned only in getShowBean; until then the scroll listener skips exposure checks.
     */
    public LinearLayoutManager mLinearLayoutManager;

    @Override
    public ShowBean getShowBean() {
        // Type 1 and the row position identify this row; the ids are the cards visible right now.
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(1);
        List<NameId> nameIds = new ArrayList<>();
        if (mRecyclerView != null) {
            mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        }
        // Resets tracking so the cards returned here become the baseline; they are added to
        // mHadShowBeans at the end so scrolling does not report them a second time.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getTopicList() != null &&
                mLinearLayoutManager != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            // Positions beyond the topic list size and null entries are skipped.
            for (int i = mStart; i <= mEnd; i++) {
                if (i < mRecommendGroupBean.getTopicList().size()) {
                    NewHomeDataBean.DataBean.GroupBean
                            .TopicListBean bean = mRecommendGroupBean.getTopicList().get(i);
                    if (bean != null) {
                        NameId nameId = new NameId();
                        nameId.setId(bean.getId());
                        nameId.setLocationName(mLocalName);
                        nameIds.add(nameId);
                    }
                }
            }
        }
        showBean.setIds(nameIds);
        mHadShowBeans.addAll(nameIds);
        return showBean;
    }

    /**
     * Only calls the superclass: nothing is inflated and the adapter and views stay null.
     */
    public HorizontalScrollDynamicItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
