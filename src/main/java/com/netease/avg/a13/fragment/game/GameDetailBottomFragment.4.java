package com.netease.avg.a13.fragment.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Each single call on these wrapped lists is synchronized. A size check followed by another
     * call is not one atomic step.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    private List<GameCommentBean.DataBean> mExcellentComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections.synchronizedList(new ArrayList<TopicListBean.DataBean.ListBean>());
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new ArrayList<GameRecommendGameBean.DataBean.ListBean>());
    /**
     * Stays -1 until a game id is assigned; it is passed as-is to logging and to each topic item.
     */
    private int mGameId = -1;
    private GameDetailBean.DataBean mGameDetailBean;
    private boolean mCommentModuleShown = false;
    private boolean mTopicModuleShown = false;

    private LayoutInflater mInflater;
    private Adapter mAdapter;
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    private int mShowPosition = 0;
    private ShowMoreListener mShowMoreListener;
    private int mGameTopicsType;
    private View mBottomView;

    public class Adapter extends BaseRecyclerViewAdapter<BaseBean> {

        public final int TYPE_HEADER = -1;
        public final int TYPE_SUMMARY = 0;
        public final int TYPE_AUTHOR = 1;
        public final int TYPE_VIDEO = 2;
        public final int TYPE_BOX = 3;
        public final int TYPE_PERSON = 4;
        public final int TYPE_COMMENT = 5;
        public final int TYPE_TOPIC = 6;
        public final int TYPE_GAMES = 7;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                try {
                    ((HeaderViewHolder) holder).bindView(mGameDetailBean);
                } catch (Exception e) {
                }
            } else if (holder instanceof CommentItemHolder) {
                // Each module-show event is logged at most once per fragment instance, on the
                // first bind of that row.
                if (!mCommentModuleShown) {
                    mCommentModuleShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "2", "作品评论");
                }
                try {
                    ((CommentItemHolder) holder).bindView();
                } catch (Exception e) {
                    L.error("wwwwwww", e.toString());
                }
            } else if (holder instanceof TopicItemHolder) {
                if (!mTopicModuleShown) {
                    mTopicModuleShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "3", "作品话题");
                }
                try {
                    ((TopicItemHolder) holder).bindView();
                } catch (Exception e) {
                }
            } else if (holder instanceof GameItemHolder) {
                try {
                    // The game index is the position minus the rows before the first game row.
                    // Those rows are the header, plus one when any comment list is non-empty, plus
                    // one when topics are non-empty. With both present, position 3 maps to index
                    // 0. These checks use list sizes only, not the excellent and essential counts
                    // that getItemViewType also requires.
                    int diffNum = 1;
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0) {
                        diffNum++;
                    }
                    if (mGameTopics.size() > 0) {
                        diffNum++;
                    }
                    ((GameItemHolder) holder).bindView(position - diffNum);
                } catch (Exception e) {
                }
            }
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return new HeaderViewHolder(mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false));
                case TYPE_COMMENT:
                    return new CommentItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_item, parent, false));
                case TYPE_TOPIC:
                    return new TopicItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_topic_item, parent, false));
                case TYPE_GAMES:
                    return new GameItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_game_item, parent, false));
            }
            // Unknown view types fall back to a header holder.
            return new HeaderViewHolder(mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == 1) {
                // Position 1 is the comment row only if some comment list has items and the
                // excellent comment count is non-zero. Otherwise it falls through to the topic
                // row, then to games.
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                        && mGameDetailBean.getExcellentCommentCount() != 0) {
                    return TYPE_COMMENT;
                } else {
                    if (mGameTopics.size() > 0
                            && mGameDetailBean.getEssentialTopicCount() != 0) {
                        return TYPE_TOPIC;
                    } else {
                        return TYPE_GAMES;
                    }
                }
            } else if (position == 2) {
                // Position 2 is the topic row only when both the comment row and the topic row are
                // present. With just one of them, position 2 is already the first game row.
                if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                            && mGameDetailBean.getExcellentCommentCount() != 0) {
                        return TYPE_TOPIC;
                    } else {
                        return TYPE_GAMES;
                    }
                } else {
                    return TYPE_GAMES;
                }
            } else {
                return TYPE_GAMES;
            }
        }

        @Override
        public int getItemCount() {
            // getItemViewType reads mGameDetailBean without a null check. Returning 0 while it is
            // null keeps that method from being called.
            if (mGameDetailBean == null) {
                return 0;
            } else {
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                        && mGameDetailBean.getExcellentCommentCount() != 0) {
                    if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                        // Rows are the header, an optional comment row, an optional topic row,
                        // then two recommended games per row, rounded up. With 5 recommends,
                        // (5+1)/2 = 3 game rows, so with comments and topics present the count is
                        // 3 + 3 = 6.
                        return 3 + (mGameRecommends.size() + 1)/2;
                    } else {
                        return 2 + (mGameRecommends.size() + 1)/2;
                    }
                } else {
                    if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                        return 2 + (mGameRecommends.size() + 1)/2;
                    } else {
                        return 1 + (mGameRecommends.size() + 1)/2;
                    }
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the recycled row's view type on to viewRecycled.
            viewRecycled(mRecyclerView, holder.getItemViewType());
        }
    }

    public class TopicItemHolder extends BaseRecyclerViewHolder {

        public View mView;
        public TextView mAllTopicTitle;
        public View mShowMore;
        public HorizontalRecyclerView mAllTopicTRecyclerView;
        public TopicAdapter mTopicAdapter;
        public LinearLayoutManager mLinearLayoutManager;

        public TopicItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mAllTopicTitle = itemView.findViewById(R.id.topic_title);
            mShowMore = itemView.findViewById(R.id.show_more_topic);
            mAllTopicTRecyclerView = itemView.findViewById(R.id.topic_recyclerview);

            // Topics scroll horizontally inside the vertical outer list.
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAllTopicTRecyclerView.setLayoutManager(mLinearLayoutManager);
            mTopicAdapter = new TopicAdapter(getActivity());
            mAllTopicTRecyclerView.setAdapter(mTopicAdapter);
            mAllTopicTRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//说明停止滑动
                        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        // Topics from mShowPosition up to the last visible index are reported
                        // once, then mShowPosition moves past them. With mShowPosition 0 and item
                        // 2 last visible, items 0 to 2 are sent and mShowPosition becomes 3.
                        // Scrolling back never reports an index again. When nothing is visible the
                        // position is -1 and nothing is sent. mShowPosition is a fragment field
                        // shared with doReport.
                        if (mShowPosition <= lastPosition) {
                            List<Integer> integerList = new ArrayList<>();
                            for (int t = mShowPosition; t <= lastPosition; t++) {
                                // Indices past the adapter data are skipped.
                                if (mTopicAdapter.getDataSize() > t) {
                                    integerList.add(mTopicAdapter.getData().get(t).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, integerList);
                            if (lastPosition >= 0) {
                                mShowPosition = (lastPosition + 1);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        public void bindView() {
            // Binding is skipped while the fragment is not attached to an activity.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            if (mAllTopicTitle == null || mTopicAdapter == null) {
                return;
            }
            CommonUtil.boldText(mAllTopicTitle);

            //type: 1 热门, 4 精华, 其他 最新
            if (mGameTopicsType == 4) {
                mAllTopicTitle.setText("精华动态");
            } else if (mGameTopicsType == 1) {
                mAllTopicTitle.setText("热门动态");
            } else {
                mAllTopicTitle.setText("最新动态");
            }
            // Each bind replaces the topic data with the current mGameTopics rather than appending
            // to it.
            mTopicAdapter.clearData();
            mTopicAdapter.addData(mGameTopics);
            mShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowMoreListener != null) {
                        // Show-more maps the topic type to a listener code: 4 gives 2, 1 gives 3,
                        // anything else gives 4.
                        if (mGameTopicsType == 4) {
                            mShowMoreListener.showMore(2);
                        } else if (mGameTopicsType == 1) {
                            mShowMoreListener.showMore(3);
                        } else {
                            mShowMoreListener.showMore(4);
                        }
                    }
                }
            });
        }

        /**
         * Sends the same exposure report as the scroll listener, but only when the topic row is
         * visible enough in the outer list.
         */
        public void doReport() {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (mGameTopics == null || mGameTopics.size() <= 0 || mLinearLayoutManager == null
                    || mAdapter == null || mBottomView == null) {
                return;
            }
            // With no children the index is -1, getChildAt returns null and the method returns.
            View child = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (child == null) {
                return;
            }
            if (mRecyclerView.getChildViewHolder(child) == null) {
                return;
            }
            if (!(mRecyclerView.getChildViewHolder(child) instanceof TopicItemHolder)) {
                return;
            }
            int[] outLocation = new int[2];
            int[] bottomViewLocation = new int[2];
            child.getLocationInWindow(outLocation);
            mBottomView.getLocationInWindow(bottomViewLocation);
            // Reporting requires the topic row to be the last attached child of the outer list.
            // Its top must also sit at least 30sp above the top of mBottomView in window
            // coordinates.
            if (bottomViewLocation[1] >= outLocation[1] + CommonUtil.sp2px(getActivity(), 30)) {
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                List<TopicListBean.DataBean.ListBean> topicList = mTopicAdapter.getData();
                if (mShowPosition <= lastPosition && topicList != null) {
                    List<Integer> integerList = new ArrayList<>();
                    for (int t = mShowPosition; t <= lastPosition; t++) {
                        if (topicList.size() > t && topicList.get(t) != null) {
                            integerList.add(topicList.get(t).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, integerList);
                    if (lastPosition >= 0) {
                        mShowPosition = (lastPosition + 1);
                    }
                }
            }
        }

        /**
         * Rebinds all topic items without changing their data.
         */
        public void resetStatus() {
            if (mTopicAdapter != null) {
                mTopicAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Shows one page with no header, no footer and no loading more; loadMore does nothing.
         */
        public class TopicAdapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

            public TopicAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (!isAdded() || isDetached() || getActivity() == null) {
                    return;
                }
                if (mAdapterData != null && mAdapterData.size() > position) {
                    TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                    ((TopicItemViewHolder) holder).bindView(data, position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                DynamicItemView dynamicItemView = new DynamicItemView(GameDetailBottomFragment.this.getContext(), 30);
                dynamicItemView.setFromGameId(mGameId);
                return new TopicItemViewHolder(dynamicItemView);
            }

            @Override
            public void loadMore() {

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
        }

        public class TopicItemViewHolder extends BaseRecyclerViewHolder {

            public TopicItemViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(TopicListBean.DataBean.ListBean data, int position) {
                if (data == null || mView == null || !isAdded()) {
                    return;
                }
                if (mGameDetailBean != null) {
                    int isThemeGameAuthor = mGameDetailBean.getIsThemeGameAuthor();
                    // The current user counts as author when listed among the topic's game
                    // assistants, or when AVG.sIsSuperManager is 1. The resulting value also sets
                    // canTop.
                    if ((isThemeGameAuthor == 0 && data.getGameAssistants() != null
                        && AppConfig.sUserBean != null && data.getGameAssistants().contains(AppConfig.sUserBean.getId()))
                        || (isThemeGameAuthor == 0 && AVG.sIsSuperManager == 1)) {
                        isThemeGameAuthor = 1;
                    }
                    FromPageInfo fromPageInfo = new FromPageInfo(isThemeGameAuthor, mGameId);
                    fromPageInfo.setRemoveFromId(mGameDetailBean.getTopicThemeId());
                    fromPageInfo.setIsEssential(data.getIsGameEssential());
                    fromPageInfo.setIsTop(data.getIsTop());
                    fromPageInfo.setCanTop(isThemeGameAuthor);
                    ((DynamicItemView) mView).setFromPageInfo(fromPageInfo);
                }
                ((DynamicItemView) mView).bindView(GameDetailBottomFragment.this, data, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
                RelativeLayout.LayoutParams layoutParas = null;
                if (mView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    layoutParas = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                }
                // Items reuse RelativeLayout params already on the view; otherwise new params of
                // 163 by 233 sp are created.
                if (layoutParas == null) {
                    layoutParas = new RelativeLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 163),
                            CommonUtil.sp2px(getActivity(), 233));
                }
                // The first item gets a 14sp left margin, the last a 6sp left and 14sp right
                // margin, and the rest a 6sp left margin. A single item counts as first, so it
                // gets no right margin.
                if (position == 0) {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                    layoutParas.rightMargin = 0;
                } else if (position == mTopicAdapter.getItemCount() - 1) {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                    layoutParas.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                } else {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                    layoutParas.rightMargin = 0;
                }
                mView.setLayoutParams(layoutParas);
            }
        }
    }
}
