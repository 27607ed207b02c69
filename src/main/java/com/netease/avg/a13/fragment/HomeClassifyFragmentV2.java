/*
 * Shows a two-column grid of games that the user narrows down with tag rows, a sort order and a
 * read or collect filter, all drawn in a list header. loadData calls loadClassifyTags, which
 * fetches the tag groups and prepends a 全部 entry to each. It turns the categories passed to the
 * constructor into preselected tags, gives every group without a selection a 全部 selection, and
 * then schedules loadGameList. loadGameList turns mChoosePos, mFilterState, mStatus and
 * mChooseTagList into query parameters and hands the page to dataArrived. Every user change goes
 * through reClassifList, which resets paging, clears the adapter, shows the loading animation
 * after 100 ms and reloads after 200 ms. HeaderViewHolder.bindView rebuilds the whole header on
 * each bind and reads and writes the shared fold and selection fields.
 */
package com.netease.avg.a13.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.netease.avg.a13.bean.ClassifiTagBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.event.HomeMainV2TabsShowEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomeV2DoubleClickEvent;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment holding the paged game grid, whose first adapter row is the filter header. Items are
 * ClassifListBean game entries loaded page by page through the base class's dataArrived and
 * mOffset/mLimit.
 */
public class HomeClassifyFragmentV2 extends BasePageRecyclerViewFragment<ClassifListBean.DataBean.GameListBean> {

    /**
     * Pixels that must build up in one direction while scrolling before the home tabs are hidden
     * or shown again; see the scroll listener in initRecyclerView.
     */
    private static final int HIDE_THRESHOLD = 40;
    /**
     * Value that marks the synthetic 全部 tag in every group. Entries with this value are left out
     * of request parameters and the selection summary, and a new 全部 entry is what clears a group's
     * choice.
     */
    public static final String DEFAULT_KEY = "全部-a13-1";
    /**
     * Two-span grid; the span lookup set in initRecyclerView lets the header and footer fill the
     * full width.
     */
    private GridLayoutManager mGridLayoutManage;
    /**
     * Sort and filter views inside the header row. The HeaderViewHolder constructor assigns them,
     * so they stay null until the header is first created, and setPos/setFilter return early while
     * mHotText is null.
     */
    public LinearLayout mHotLayout;
    public LinearLayout mUpdateLayout;
    public LinearLayout mSaleLayout;
    public TextView mHotText;
    public TextView mUpdateText;
    public TextView mSaleText;
    /**
     * Second copy of the sort buttons, bound by ButterKnife from the fragment layout. setPos
     * colours this copy and the header copy together so both always show the same order.
     */
    @BindView(R.id.hot_layout1)
    public LinearLayout mHotLayout1;
    @BindView(R.id.update_layout1)
    public LinearLayout mUpdateLayout1;
    @BindView(R.id.sale_layout1)
    public LinearLayout mSaleLayout1;
    @BindView(R.id.hot_text1)
    public TextView mHotText1;
    @BindView(R.id.update_text1)
    public TextView mUpdateText1;
    @BindView(R.id.sale_text1)
    public TextView mSaleText1;

    public LinearLayout mRecommandLayout;
    public LinearLayout mPushLayout;
    public TextView mPushText;
    public TextView mRecommandText;
    @BindView(R.id.recommand_layout1)
    public LinearLayout mRecommandLayout1;
    @BindView(R.id.push_layout1)
    public LinearLayout mPushLayout1;
    @BindView(R.id.push_text1)
    public TextView mPushText1;
    @BindView(R.id.recommand_text1)
    public TextView mRecommandText1;

    public LinearLayout mNewLayout;
    public TextView mNewText;
    @BindView(R.id.new_layout1)
    public LinearLayout mNewLayout1;
    @BindView(R.id.new_text1)
    public TextView mNewText1;

    private LayoutInflater mInflater;
    /**
     * Movement in the current direction since the last tab show/hide, grown only by scrolls that
     * would flip the tab state.
     */
    private int scrolledDistance = 0;
    /**
     * Whether the home tabs are assumed visible; reClassifList forces it back to true when it
     * posts a show event.
     */
    private boolean controlsVisible = true;
    /**
     * Running vertical offset of the list, clamped at zero, used to detect being at the very top.
     */
    private int mScrollY;
    /**
     * Time of the last attempt to change tab visibility, used for the 500 ms debounce.
     */
    private long mLastChangeTabsTimes = 0L;
    /**
     * Tag groups from the server, in response order. Index 0 is treated as the multi-select group
     * when its key is "tags", and getHadChooseTags compares against it.
     */
    private List<ClassifiTagBean.DataBean> mTagList = new ArrayList<>();
    /**
     * Current selection, one entry per chosen tag. Each entry is a DataBean copy holding the group
     * key and name plus exactly one GameTagsBean. Membership tests rely on DataBean.equals, and
     * the add/remove/test helpers are synchronized on the fragment.
     */
    private List<ClassifiTagBean.DataBean> mChooseTagList = Collections.synchronizedList(new ArrayList<ClassifiTagBean.DataBean>());
    /**
     * Sort index from 0 to 5, sent as order = mChoosePos + 1, so the default 3 requests order 4.
     * The list constructor can start it elsewhere.
     */
    private int mChoosePos = 3;
    private int mFilterState = 0; // 0：全部，1：未读，2：未收藏
    @BindView(R.id.bottom_tag_layout)
    public LinearLayout mBottomTagLayout;
    @BindView(R.id.had_choose)
    public TextView mHadLayout;
    /**
     * Header's bottom bar; the scroll listener compares its screen position with mHadLayout to
     * decide whether the summary text shows.
     */
    private LinearLayout mListBottomTagLayout;
    /**
     * Hides the loading view and stops its animator; posted by cfShowLoadingView(false).
     */
    private Runnable mDisLoadingRunnable;
    private boolean mFold = true; //折叠
    private boolean mFoldPosY = false;
    /**
     * Posted from bindView to rebind the adapter once more after the FlowLayout has reported where
     * to cut the folded row.
     */
    private Runnable mFoldRunnable;
    /**
     * Gate for posting mFoldRunnable. bindView clears it when it posts, and the break-line
     * callback or the fold toggle sets it again.
     */
    private boolean mDoFoldRunnable = true;
    private Runnable mShowLoadingRunnable;
    private boolean mHadLoadData = false;
    /**
     * Index of the last tag drawn in each row; tags with a larger index are skipped. 1000 is used
     * when expanded, so every tag is drawn.
     */
    private int mFoldPos = 1000;//标签展示个数
    /**
     * Line limit handed to FlowLayout.setBreakLineListener for the row that carries the fold
     * toggle.
     */
    private int mFoldLineNum = 3;//几行
    /**
     * True only once a game-list request has answered or failed; bindView shows the empty state
     * only while this is set and the adapter has no data.
     */
    private boolean mShowEmpty = false;
    /**
     * Categories given to the constructor. loadClassifyTags turns each into a preselected tag
     * entry.
     */
    private List<GameDetailBean.DataBean.CategoriesBean> mFromBeanList = new ArrayList<>();
    private int mItemPending;
    /**
     * Always loads page one (offset 0). reClassifList posts it with a 200 ms delay after removing
     * any pending copy, so quick repeated changes send one request.
     */
    private Runnable mReLoadDataRunnable;
    /**
     * False for the embedded variant: initRecyclerView then hides the status bar and title header,
     * and loads wait for MainHomePageFragment.mNeedPagePreload to reach 2.
     */
    private boolean mIsNormalPage = true;
    /**
     * Rebuilds the selection summary on the handler after each game-list response.
     */
    private Runnable mBindChooseRunnable;

    /**
     * Sent as the status query parameter only when it equals 6; the default 2 adds nothing to the
     * request.
     */
    private int mStatus = 2;

    public void setStatus(int status) {
        mStatus = status;
    }

    @BindView(R.id.view_content)
    public FrameLayout mViewContent;

    @SuppressLint("ValidFragment")
    public HomeClassifyFragmentV2(boolean isNormalPage) {
        mIsNormalPage = isNormalPage;
    }

    @SuppressLint("ValidFragment")
    public HomeClassifyFragmentV2(List<GameDetailBean.DataBean.CategoriesBean> beans, int pos) {
        if (beans != null && beans.size() != 0) {
            mFromBeanList.addAll(beans);
        }
        mChoosePos = pos;
    }

    @SuppressLint("ValidFragment")
    public HomeClassifyFragmentV2() {
    }

    /**
     * Header row of the grid. Its constructor writes the found views into fields of the outer
     * fragment, so fragment methods such as setPos, setFilter and cfShowEmpty act on the most
     * recently created header.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public ViewGroup mView;
        public LinearLayout mTagLayout;
        /**
         * Label of the chosen option in each of the three dropdown panels. It keeps its value
         * across panel openings and picks which option is drawn highlighted when a panel is
         * rebuilt.
         */
        public String mSelectGameStatusTag = "全部";
        public String mSelectGameHasPlayTag = "全部";
        public String mSelectGameRecTag = "按推荐值排序";
        public LinearLayout mGameStatusLayout;
        public LinearLayout mGameRecommendLayout;
        public LinearLayout mGameHasplayedLayout;
        public TextView mGameStatusText;
        public TextView mGameHasplayedText;
        public TextView mGameRecommendText;
        public ImageView mGameStatusArrow;
        public ImageView mGameHasplayedArrow;
        public ImageView mGameRecommendArrow;
        public LinearLayout mFixedFilterLayout;
        /**
         * Option views of the panel that is currently open; closePanel empties it, so only the
         * latest panel's views are recoloured.
         */
        public List<TextView> mFixedTagViews = new ArrayList<>();

        final HomeClassifyFragmentV2 getOuter() {
            return HomeClassifyFragmentV2.this;
        }


        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = (ViewGroup) itemView;
            mTagLayout = (LinearLayout) itemView.findViewById(R.id.classifi_tag_layout);
            mFixedFilterLayout = (LinearLayout) itemView.findViewById(R.id.classifi_fixed_filter_layout);
            mGameStatusLayout = (LinearLayout) itemView.findViewById(R.id.game_status_layout);
            mGameRecommendLayout = (LinearLayout) itemView.findViewById(R.id.game_recommend_layout);
            mGameHasplayedLayout = (LinearLayout) itemView.findViewById(R.id.game_hasplayed_layout);
            mGameStatusText = (TextView) itemView.findViewById(R.id.game_status_text);
            mGameHasplayedText = (TextView) itemView.findViewById(R.id.game_hasplayed_text);
            mGameRecommendText = (TextView) itemView.findViewById(R.id.game_recommend_text);
            mGameStatusArrow = (ImageView) itemView.findViewById(R.id.game_status_arrow);
            mGameHasplayedArrow = (ImageView) itemView.findViewById(R.id.game_hasplayed_arrow);
            mGameRecommendArrow = (ImageView) itemView.findViewById(R.id.game_recommend_arrow);

            mHotLayout = (LinearLayout) itemView.findViewById(R.id.hot_layout);
            mUpdateLayout = (LinearLayout) itemView.findViewById(R.id.update_layout);
            mSaleLayout = (LinearLayout) itemView.findViewById(R.id.sale_layout);
            mHotText = (TextView) itemView.findViewById(R.id.hot_text);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mSaleText = (TextView) itemView.findViewById(R.id.sale_text);

            mPushLayout = (LinearLayout) itemView.findViewById(R.id.push_layout);
            mRecommandLayout = (LinearLayout) itemView.findViewById(R.id.recommand_layout);
            mNewLayout = (LinearLayout) itemView.findViewById(R.id.new_layout);
            mPushText = (TextView) itemView.findViewById(R.id.push_text);
            mRecommandText = (TextView) itemView.findViewById(R.id.recommand_text);
            mNewText = (TextView) itemView.findViewById(R.id.new_text);

            mListBottomTagLayout = (LinearLayout) itemView.findViewById(R.id.bottom_tag_layout);
            mCFLoadingView = itemView.findViewById(R.id.loading_view);
            mCFAni = (LottieAnimationView) itemView.findViewById(R.id.animation_view);
            mCFEmpty = itemView.findViewById(R.id.empty_view);
            mCFEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mCFEmptyText = (TextView) itemView.findViewById(R.id.empty_text);
            mCFEmptyButton = itemView.findViewById(R.id.empty_button);

            mFilterClassifi = (LinearLayout) itemView.findViewById(R.id.filter_classifi);
            mTvFilterTitle = (TextView) itemView.findViewById(R.id.tv_filter_title);
            mIvFilterTitle = (ImageView) itemView.findViewById(R.id.iv_filter_title);
            mFilterPanel = (LinearLayout) itemView.findViewById(R.id.filter_classifi_panel);
            mTvFilterAll = (TextView) itemView.findViewById(R.id.filter_all);
            mTvFilterUnread = (TextView) itemView.findViewById(R.id.filter_unread);
            mTvFilterUncollect = (TextView) itemView.findViewById(R.id.filter_uncollect);
            // Opens ClassifyFilterSelectDialog with the current state. Each callback ignores
            // choosing the state that is already active; otherwise it stores the new state,
            // restyles the filter buttons and reloads the list from page one.
            mFilterClassifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ClassifyFilterSelectDialog(getActivity(), new ClassifyFilterSelectDialog.Callback() {
                        @Override
                        public void filterAll() {
                            if (mFilterState == 0) {
                                return;
                            }
                            mFilterState = 0;
                            setFilter(mFilterState);
                            reClassifList();
                        }

                        @Override
                        public void filterUnread() {
                            if (mFilterState == 1) {
                                return;
                            }
                            mFilterState = 1;
                            setFilter(mFilterState);
                            reClassifList();
                        }

                        @Override
                        public void filterUncollect() {
                            if (mFilterState == 2) {
                                return;
                            }
                            mFilterState = 2;
                            setFilter(mFilterState);
                            reClassifList();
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
         * Identifiers for the three dropdowns. The open or closed state is kept in the three
         * select flags below, one per panel; opening one panel does not reset the other panels'
         * flags.
         */
        private int PANEL_GAME_STATUS = 1;
        private int PANEL_GAME_HASPLAYED = 2;
        private int PANEL_GAME_RECOMMEND = 3;
        private int mSelectPanel = 0;
        private boolean selectGameStatus = false;
        private boolean selectGameHasPlay = false;
        private boolean selectGameRecommon = false;

        /**
         * Returns all three dropdown headers to their closed look and removes the inflated option
         * views, so the next opening builds its options again from scratch.
         */
        private void closePanel() {
            mGameStatusArrow.setImageResource(R.drawable.home_classify_refresh_icon_v2);
            mGameRecommendArrow.setImageResource(R.drawable.home_classify_refresh_icon_v2);
            mGameHasplayedArrow.setImageResource(R.drawable.home_classify_refresh_icon_v2);
            mFixedFilterLayout.removeAllViews();
            mFixedTagViews.clear();
            mFixedFilterLayout.setVisibility(View.GONE);
            mGameRecommendText.setTextColor(Color.parseColor("#606060"));
            mGameHasplayedText.setTextColor(Color.parseColor("#606060"));
            mGameStatusText.setTextColor(Color.parseColor("#606060"));

        }

        /**
         * Rebuilds the header each time the adapter binds position 0, which happens after every
         * notifyDataSetChanged. It re-attaches the click listeners, redraws the tag rows under the
         * fold rules, and chooses between the empty state and the list.
         */
        public void bindView() {
            // Skip while the fragment is not attached or the header views are not there yet;
            // setPos and setFilter need mHotText and resources.
            if (!isAdded() || isDetached()) {
                return;
            }
            if (mTagList == null || mTagLayout == null) {
                return;
            }
            if (mHotLayout == null || mHadLayout == null) {
                return;
            }
            // Maps a tapped sort button to its index (0 to 5), highlights it and reloads. An
            // unknown id leaves mChoosePos unchanged but still reloads.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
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
            // Maps the three inline filter buttons to states 0, 1 and 2 and reloads; setFilter
            // stores the state.
            View.OnClickListener filterListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = 0;
                    switch (view.getId()) {
                        case R.id.filter_all:
                            pos = 0;
                            break;
                        case R.id.filter_unread:
                            pos = 1;
                            break;
                        case R.id.filter_uncollect:
                            pos = 2;
                            break;
                    }
                    setFilter(pos);
                    reClassifList();
                }
            };

            // Brings the freshly bound header in line with the stored filter and sort, since its
            // views may have just been inflated.
            setFilter(mFilterState);
            mHotLayout.setOnClickListener(listener);
            mUpdateLayout.setOnClickListener(listener);
            mSaleLayout.setOnClickListener(listener);
            mPushLayout.setOnClickListener(listener);
            mRecommandLayout.setOnClickListener(listener);
            mNewLayout.setOnClickListener(listener);

            mTvFilterAll.setOnClickListener(filterListener);
            mTvFilterUnread.setOnClickListener(filterListener);
            mTvFilterUncollect.setOnClickListener(filterListener);
            setPos(mChoosePos);


            // Tag rows are rebuilt on every bind, so tag views never carry over between binds.
            mTagLayout.removeAllViews();
            // Index of the row that holds the 更多 toggle and gets measured for folding. It stays 1
            // unless the first group has more than 7 tags, counting the prepended 全部. For example,
            // 10 tags in group 0 set it to 0, so the folded header shows only that group.
            int showTags = 1;

            // While folded, the cut starts from the last position the break-line callback
            // measured; the first bind uses mLastpos = 200.
            if (mFold) {
                mFoldPos = mLastpos;
            }

            for (int i = 0; i < mTagList.size(); i++) {
                ClassifiTagBean.DataBean dataBean = mTagList.get(i);
                // Groups without tags are skipped. If the skipped group sits at the toggle index
                // while folded, the loop stops so no later group is drawn.
                if (dataBean == null || dataBean.getGameTags() == null || dataBean.getGameTags().size() <= 0) {
                    if (mFold && i == showTags) {
                        break;
                    }
                    continue;
                }
                View view;
                FlowLayout layout;
                if (i == 0) {
                    if (dataBean.getGameTags().size() > 7) {
                        showTags = 0;
                    }
                }

                // Ordinary rows use the plain layout. The toggle row shows 更多 only while folded,
                // and the last group's row shows 收起 only while expanded.
                if (i != showTags && i != mTagList.size() - 1) {
                    view = mInflater.inflate(R.layout.classifi_tag_list_item, mView, false);
                    layout = (FlowLayout) view.findViewById(R.id.list_layout);
                } else {
                    view = mInflater.inflate(R.layout.classifi_tag_list_1, mView, false);//展开收起
                    layout = (FlowLayout) view.findViewById(R.id.list_layout);
                    View showMore = view.findViewById(R.id.show_more);
                    TextView showMoreText = (TextView) view.findViewById(R.id.text);
                    ImageView showMoreIcon = (ImageView) view.findViewById(R.id.more_tag);
                    if (i == showTags) {
                        if (mFold) {
                            showMore.setVisibility(View.VISIBLE);
                            showMoreText.setText("更多");
                            showMoreIcon.setImageResource(R.drawable.tag_show_more);
                        } else {
                            showMore.setVisibility(View.GONE);
                        }
                    } else if (i == mTagList.size() - 1) {
                        if (!mFold) {
                            showMore.setVisibility(View.VISIBLE);
                            showMoreText.setText("收起");
                            showMoreIcon.setImageResource(R.drawable.tag_show_more_1);
                        } else {
                            showMore.setVisibility(View.GONE);
                        }
                    }
                    showMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Folding goes back to the last measured cut and allows one more
                            // re-notify; expanding uses 1000 so every tag is drawn. The adapter
                            // rebind then rebuilds the header.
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
                }
                if (i == showTags) {
                    // When the row exceeds mFoldLineNum lines, FlowLayout reports where it broke.
                    // If the reported width is above 43 sp, the cut stays at pos; otherwise it
                    // moves one tag earlier, and one more when itemSize is 0. For example, pos 12
                    // with a narrow width gives mFoldPos 11. The result is saved in mLastpos for
                    // later binds.
                    layout.setBreakLineListener(mFoldLineNum, new FlowLayout.BreakLineListener() {
                        @Override
                        public void breakLine(int pos, int width, int itemSize) {
                            if (mFold) {
                                mDoFoldRunnable = true;
                                if (width > CommonUtil.sp2px(getActivity(), 43)) {
                                    mFoldPos = pos;
                                } else {
                                    mFoldPos = pos - 1;
                                }

                                if (itemSize == 0){
                                    mFoldPos = mFoldPos -1;
                                }

                                mLastpos = mFoldPos;
                            }
                        }
                    });
                }

                // With mFoldPos 11, tags 0 to 11 are drawn (12 tags). The same limit applies to
                // every row drawn, and while folded only rows up to the toggle row are drawn.
                for (int j = 0; j < dataBean.getGameTags().size(); j++) {
                    if (j > mFoldPos) {
                        break;
                    }
                    ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(j);
                    if (gameTagsBean != null && !TextUtils.isEmpty(gameTagsBean.getName())) {
                        TextView textView = (TextView) mInflater.inflate(R.layout.classifi_tag_item, mView, false);
                        textView.setText(gameTagsBean.getName());
                        if (hadChoose(dataBean, gameTagsBean)) {
                            textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.text_color_33));
                        }
                        // Copy of the row index for the click listener, which needs it to tell the
                        // first group from the others.
                        int finalI1 = i;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                boolean changed = false;
                                // In the first group, when its key is "tags", several tags can be
                                // chosen, up to three. Choosing a real tag removes only 全部;
                                // choosing 全部 clears the group. Removing the last real tag brings
                                // 全部 back. Tapping an already chosen 全部 does nothing.
                                if (finalI1 == 0 && "tags".equals(dataBean.getKey())) {
                                    if (!hadChoose(dataBean, gameTagsBean)) {
                                        if (!DEFAULT_KEY.equals(gameTagsBean.getValue())) {
                                            // getHadChooseTags counts every chosen entry of this
                                            // group, including 全部 while it is present. So with 全部
                                            // plus two real tags, a third real tag is refused.
                                            if (getHadChooseTags() >= 3) {
                                                ToastUtil.getInstance().toast("最多选择三个标签");
                                            } else {
                                                addChoose(dataBean, gameTagsBean, true);
                                                changed = true;
                                            }
                                        } else {
                                            addChoose(dataBean, gameTagsBean, false);
                                            changed = true;
                                        }

                                    } else {

                                        if (!DEFAULT_KEY.equals(gameTagsBean.getValue())) {
                                            removeChoose(dataBean, gameTagsBean);
                                            if (getHadChooseTags() == 0) {
                                                ClassifiTagBean.DataBean.GameTagsBean gameTagsAll = new ClassifiTagBean.DataBean.GameTagsBean();
                                                gameTagsAll.setName("全部");
                                                gameTagsAll.setValue(DEFAULT_KEY);
                                                addChoose(dataBean, gameTagsAll, false);
                                            }
                                            changed = true;
                                        }
                                    }
                                } else {
                                    // Groups other than the first allow one choice: addChoose with
                                    // added=false drops the group's other tags first. Tapping the
                                    // chosen tag again changes nothing and does not reload.
                                    if (!hadChoose(dataBean, gameTagsBean)) {
                                        addChoose(dataBean, gameTagsBean, false);
                                        changed = true;
                                    }
                                }
                                // Only a real change redraws the header, rebuilds the summary text
                                // and restarts the list from page one.
                                if (changed) {
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    bindChoose();
                                    reClassifList();
                                }
                            }
                        });
                        layout.addView(textView);
                    }
                }

                mTagLayout.addView(view);
                // While folded, drawing stops after the toggle row.
                if (mFold) {
                    if (i == showTags) {
                        break;
                    }
                }
            }

            // Dropdown for finish status. A second tap closes it. Opening it builds a synthetic
            // group with key "isFinish" holding 全部, 更新中 (value "0") and 已完结 (value "1"). Choosing
            // one replaces that group's selection and reloads; choosing 全部 also resets the sort to
            // index 3.
            mGameStatusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectGameStatus) {
                        selectGameStatus = false;
                        closePanel();
                        return;
                    } else {
                        selectGameStatus = true;
                        closePanel();
                        mFixedFilterLayout.setVisibility(View.VISIBLE);
                        mGameStatusArrow.setImageResource(R.drawable.home_classify_refresh_icon_open_v2);
                    }

                    // Runs once; builds the single option row for this panel.
                    for (int i = 0; i < 1; i++) {
                        final View view1 = mInflater.inflate(R.layout.classifi_fixed_tag_list, mView, false);
                        FlowLayout layout = (FlowLayout) view1.findViewById(R.id.list_layout);
                        final ClassifiTagBean.DataBean dataBean = new ClassifiTagBean.DataBean();
                        dataBean.setKey("isFinish");
                        dataBean.setName("状态");

                        dataBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                        ClassifiTagBean.DataBean.GameTagsBean gameTagsAll = new ClassifiTagBean.DataBean.GameTagsBean();
                        gameTagsAll.setName("全部");
                        gameTagsAll.setValue(DEFAULT_KEY);
                        dataBean.getGameTags().add(gameTagsAll);
                        final ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = new ClassifiTagBean.DataBean.GameTagsBean();
                        gameTagsBean.setName("更新中");
                        gameTagsBean.setValue("0");
                        dataBean.getGameTags().add(gameTagsBean);
                        final ClassifiTagBean.DataBean.GameTagsBean gameTagsBean1 = new ClassifiTagBean.DataBean.GameTagsBean();
                        gameTagsBean1.setName("已完结");
                        gameTagsBean1.setValue("1");
                        dataBean.getGameTags().add(gameTagsBean1);
                        for (int k = 0; k < dataBean.getGameTags().size(); k++) {
                            ClassifiTagBean.DataBean.GameTagsBean gameTagsBean2 = dataBean.getGameTags().get(k);
                            final TextView textView = (TextView) mInflater.inflate(R.layout.classifi_fixed_tag_item, mView, false);
                            mFixedTagViews.add(textView);
                            textView.setText(gameTagsBean2.getName());
                            mGameStatusText.setTextColor(getOuter().getResources().getColor(R.color.main_theme_color));
                            final ClassifiTagBean.DataBean finalDataBean = dataBean;
                            final ClassifiTagBean.DataBean.GameTagsBean finalGameTagsBeanAll = gameTagsAll;
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The tapped label becomes the panel's current choice, which
                                    // controls highlighting here and on later openings.
                                    if (textView.getText().toString().equals("连载状态")) {
                                        mSelectGameStatusTag = "全部";
                                    } else {
                                        mSelectGameStatusTag = textView.getText().toString();
                                    }

                                    for (TextView textView : mFixedTagViews) {
                                        if (textView.getText().toString().equals(mSelectGameStatusTag)) {
                                            textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        } else {
                                            textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                        }
                                    }

                                    // The dropdown title shows the chosen label, or its default
                                    // caption when 全部 is chosen.
                                    if (mSelectGameStatusTag.equals("全部")) {
                                        mGameStatusText.setText("连载状态");
                                    } else {
                                        mGameStatusText.setText(mSelectGameStatusTag);
                                    }
                                    mGameStatusText.setTextColor(Color.parseColor("#606060"));

                                    // Each choice rewrites the "isFinish" entry in mChooseTagList;
                                    // loadGameList then sends isFinish with the tag's value, while
                                    // 全部 sends nothing for this key.
                                    if (mSelectGameStatusTag.equals("全部")) {
                                        addChoose(finalDataBean, finalGameTagsBeanAll, false);
                                        setPos(3);
                                        reClassifList();
                                    } else if (mSelectGameStatusTag.equals("更新中")) {
                                        addChoose(finalDataBean, gameTagsBean, false);
                                        reClassifList();
                                    } else if (mSelectGameStatusTag.equals("已完结")) {
                                        addChoose(finalDataBean, gameTagsBean1, false);
                                        reClassifList();
                                    } else if (mSelectGameStatusTag.equals("有更新")) {
                                        setPos(1);
                                        reClassifList();
                                    }

                                    mGameStatusArrow.setImageResource(R.drawable.home_classify_refresh_icon_v2);
                                    closePanel();
                                }
                            });

                            if (textView.getText().toString().equals(mSelectGameStatusTag)) {
                                textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                textView.setBackgroundResource(R.drawable.bg_color_ffeff3_radius_3);
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                textView.setBackgroundResource(R.drawable.bg_color_f0eeee_radius_3);
                            }

                            layout.addView(textView);
                        }
                        mFixedFilterLayout.addView(view1);
                    }
                }
            });

            // Dropdown for read state. Its three options map to filter states 0, 1 and 2 through
            // setFilter and do not touch mChooseTagList. A second tap on the header closes it.
            mGameHasplayedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectGameHasPlay) {
                        selectGameHasPlay = false;
                        closePanel();
                        return;
                    } else {
                        selectGameHasPlay = true;
                        closePanel();
                        mFixedFilterLayout.setVisibility(View.VISIBLE);
                        mGameHasplayedArrow.setImageResource(R.drawable.home_classify_refresh_icon_open_v2);
                        mGameHasplayedText.setTextColor(getOuter().getResources().getColor(R.color.main_theme_color));
                    }

                    for (int i = 0; i < 1; i++) {
                        View view1 = mInflater.inflate(R.layout.classifi_fixed_tag_list, mView, false);
                        FlowLayout layout = (FlowLayout) view1.findViewById(R.id.list_layout);
                        for (int k = 0; k < 3; k++) {
                            final TextView textView = (TextView) mInflater.inflate(R.layout.classifi_fixed_tag_item, mView, false);
                            textView.setText(k == 0 ? "全部" : (k == 1) ? "未看过" : "未收藏");
                            mFixedTagViews.add(textView);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (textView.getText().toString().equals("是否看过")) {
                                        mSelectGameHasPlayTag = "全部";
                                    } else {
                                        mSelectGameHasPlayTag = textView.getText().toString();
                                    }

                                    for (TextView textView : mFixedTagViews) {
                                        if (textView.getText().toString().equals(mSelectGameHasPlayTag)) {
                                            textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                            textView.setBackgroundResource(R.drawable.bg_color_ffeff3_radius_3);
                                        } else {
                                            textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                            textView.setBackgroundResource(R.drawable.bg_color_f0eeee_radius_3);
                                        }
                                    }

                                    if (mSelectGameHasPlayTag.equals("全部")) {
                                        mGameHasplayedText.setText("是否看过");
                                    } else {
                                        mGameHasplayedText.setText(mSelectGameHasPlayTag);
                                    }
                                    mGameHasplayedText.setTextColor(Color.parseColor("#606060"));

                                    // Every option reloads from page one, even if the state did
                                    // not change, unlike the dialog callbacks.
                                    if (mSelectGameHasPlayTag.equals("全部")) {
                                        mFilterState = 0;
                                        setFilter(mFilterState);
                                        reClassifList();
                                    } else if (mSelectGameHasPlayTag.equals("未看过")) {
                                        mFilterState = 1;
                                        setFilter(mFilterState);
                                        reClassifList();
                                    } else if (mSelectGameHasPlayTag.equals("未收藏")) {
                                        mFilterState = 2;
                                        setFilter(mFilterState);
                                        reClassifList();
                                    }
                                    closePanel();
                                }
                            });

                            if (textView.getText().toString().equals(mSelectGameHasPlayTag)) {
                                textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                textView.setBackgroundResource(R.drawable.bg_color_ffeff3_radius_3);
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                textView.setBackgroundResource(R.drawable.bg_color_f0eeee_radius_3);
                            }

                            layout.addView(textView);
                        }
                        mFixedFilterLayout.addView(view1);
                    }
                }
            });

            // Dropdown for sort order. k runs from 0 to 3, so four options are built. Choosing one
            // sets the sort index (推荐 3, 热度 4, 人气 0, 上架时间 5), retitles the header and reloads.
            mGameRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectGameRecommon) {
                        selectGameRecommon = false;
                        closePanel();
                        return;
                    } else {
                        selectGameRecommon = true;
                        closePanel();
                        mFixedFilterLayout.setVisibility(View.VISIBLE);
                        mGameRecommendArrow.setImageResource(R.drawable.home_classify_refresh_icon_open_v2);
                        mGameRecommendText.setTextColor(getOuter().getResources().getColor(R.color.main_theme_color));
                    }

                    for (int i = 0; i < 1; i++) {
                        View view1 = mInflater.inflate(R.layout.classifi_fixed_tag_list, mView, false);
                        FlowLayout layout = (FlowLayout) view1.findViewById(R.id.list_layout);
                        for (int k = 0; k < 4; k++) {
                            final TextView textView = (TextView) mInflater.inflate(R.layout.classifi_fixed_tag_item, mView, false);
                            textView.setText(k == 0 ? "按推荐值排序" : k == 1 ? "按热度值排序" : k == 2 ? "按人气值排序" : k == 4 ? "按畅销排序" : k == 3 ? "按上架时间排序" : "");
                            mFixedTagViews.add(textView);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    mSelectGameRecTag = textView.getText().toString();

                                    for (TextView textView : mFixedTagViews) {
                                        if (textView.getText().toString().equals(mSelectGameRecTag)) {
                                            textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                            textView.setBackgroundResource(R.drawable.bg_color_ffeff3_radius_3);
                                        } else {
                                            textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                            textView.setBackgroundResource(R.drawable.bg_color_f0eeee_radius_3);
                                        }
                                    }

                                    mGameRecommendText.setTextColor(Color.parseColor("#606060"));

                                    if (mSelectGameRecTag.equals("按推荐值排序")) {
                                        setPos(3);
                                        reClassifList();
                                        mGameRecommendText.setText("推荐");
                                    } else if (mSelectGameRecTag.equals("按热度值排序")) {
                                        setPos(4);
                                        reClassifList();
                                        mGameRecommendText.setText("热度");
                                    } else if (mSelectGameRecTag.equals("按人气值排序")) {
                                        setPos(0);
                                        reClassifList();
                                        mGameRecommendText.setText("人气");
                                    } else if (mSelectGameRecTag.equals("按畅销排序")) {
                                        setPos(2);
                                        reClassifList();
                                        mGameRecommendText.setText("畅销");
                                    } else if (mSelectGameRecTag.equals("按上架时间排序")) {
                                        setPos(5);
                                        mGameRecommendText.setText("上架时间");
                                        reClassifList();
                                    }
                                    closePanel();
                                }
                            });

                            if (textView.getText().toString().equals(mSelectGameRecTag)) {
                                textView.setTextColor(getResources().getColor(R.color.main_theme_color));
                                textView.setBackgroundResource(R.drawable.bg_color_ffeff3_radius_3);
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.text_color_33));
                                textView.setBackgroundResource(R.drawable.bg_color_f0eeee_radius_3);
                            }

                            layout.addView(textView);
                        }
                        mFixedFilterLayout.addView(view1);
                    }

                }
            });

            // After a folded bind, one more notify is posted so the header is redrawn with the cut
            // the break-line callback has just measured. Clearing the gate here means another pass
            // is only posted after the callback or the fold toggle sets it again.
            if (mFoldRunnable != null) {
                if (mFold && mHandler != null && mDoFoldRunnable) {
                    mDoFoldRunnable = false;
                    mHandler.post(mFoldRunnable);
                }
            }

            // The empty state shows only after a load has finished and returned no games. With no
            // network it shows the retry variant (2), otherwise the no-results variant (1); in
            // every other case it is hidden.
            if (mShowEmpty && mAdapter != null && mAdapter.getDataSize() == 0) {
                NetWorkUtils.NetWorkType type = NetWorkUtils.getNetWorkType(getContext());
                if (type == NetWorkUtils.NetWorkType.NONE) {
                    cfShowEmpty(2);
                } else {
                    cfShowEmpty(1);
                }
            } else {
                cfShowEmpty(0);
            }

        }
    }


    /**
     * Last fold cut measured by the break-line callback; 200 is used until the first measurement.
     */
    private int mLastpos = 200;

    /**
     * Builds a one-tag copy of the group and tests whether mChooseTagList holds an equal entry.
     * Null arguments or an empty selection give false.
     */
    private synchronized boolean hadChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean gameTagsBean) {
        boolean res = false;
        if (mChooseTagList.size() == 0) {
            return res;
        }
        if (dataBean == null || gameTagsBean == null) {
            return res;
        }
        ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
        dataBean1.setKey(dataBean.getKey());
        dataBean1.setName(dataBean.getName());
        dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        dataBean1.getGameTags().add(gameTagsBean);
        if (mChooseTagList.contains(dataBean1)) {
            res = true;
        }
        return res;
    }

    /**
     * Counts selected entries that, rebuilt under the first group's key and name, equal
     * themselves. In effect it counts the choices belonging to group 0. Entries with an empty tag
     * name are not counted, and 0 is returned when there are no groups.
     */
    private int getHadChooseTags() {
        int chooseTags = 0;
        if (mTagList == null || mTagList.size() <= 0) {
            return chooseTags;
        }
        ClassifiTagBean.DataBean oriClassifiTagBean = mTagList.get(0);
        if (oriClassifiTagBean == null || oriClassifiTagBean.getGameTags() == null) {
            return chooseTags;
        }
        if (mChooseTagList == null) {
            return chooseTags;
        }
        for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
            if (dataBean == null || dataBean.getGameTags() == null || dataBean.getGameTags().size() != 1) {
                continue;
            }
            ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(0);
            if (gameTagsBean == null) {
                continue;
            }
            ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
            dataBean1.setKey(oriClassifiTagBean.getKey());
            dataBean1.setName(oriClassifiTagBean.getName());
            dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
            dataBean1.getGameTags().add(gameTagsBean);
            if (dataBean1.equals(dataBean)) {
                if (!TextUtils.isEmpty(gameTagsBean.getName())) {
                    chooseTags++;
                }
            }

        }
        return chooseTags;
    }

    /**
     * With added=false, every tag listed in dataBean is first removed from the selection, making
     * the group single-choice; with added=true only the group's 全部 entry is removed. The one-tag
     * copy is then added unless an equal entry is already present, so nothing is stored twice.
     */
    private synchronized void addChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean gameTagsBean, boolean added) {
        if (dataBean == null || gameTagsBean == null) {
            return;
        }
        if (!added) {
            removeChoose(dataBean, null);
        } else {
            ClassifiTagBean.DataBean.GameTagsBean gameTagsBeanAll = new ClassifiTagBean.DataBean.GameTagsBean();
            gameTagsBeanAll.setName("全部");
            gameTagsBeanAll.setValue(DEFAULT_KEY);
            removeChoose(dataBean, gameTagsBeanAll);
        }

        ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
        dataBean1.setKey(dataBean.getKey());
        dataBean1.setName(dataBean.getName());
        dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        dataBean1.getGameTags().add(gameTagsBean);
        if(!mChooseTagList.contains(dataBean1)){
            mChooseTagList.add(dataBean1);
        }
    }

    /**
     * With a null tag, removes each tag listed in the given group, so only the tags in that list
     * can be cleared. With a tag, removes the matching one-tag copy if present.
     */
    private synchronized void removeChoose(ClassifiTagBean.DataBean dataBean, ClassifiTagBean.DataBean.GameTagsBean gameTagsBean) {
        if (dataBean == null) {
            return;
        }
        if (gameTagsBean == null) {
            if (dataBean.getGameTags() == null) {
                return;
            }
            for (ClassifiTagBean.DataBean.GameTagsBean gameTag : dataBean.getGameTags()) {
                if (gameTag == null) {
                    continue;
                }
                removeChoose(dataBean, gameTag);
            }
        } else {
            ClassifiTagBean.DataBean dataBean1 = new ClassifiTagBean.DataBean();
            dataBean1.setKey(dataBean.getKey());
            dataBean1.setName(dataBean.getName());
            dataBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
            dataBean1.getGameTags().add(gameTagsBean);
            if (mChooseTagList.contains(dataBean1)) {
                mChooseTagList.remove(dataBean1);
            }
        }

    }


    @Override
    public void initRecyclerView() {
        mLimit = 20;
        mHadLoadData = false;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManage = new GridLayoutManager(getContext(), 2);
        // Position 0, the header, spans both columns, and so does the footer at dataSize + 1 once
        // data has loaded; games take one column. With 20 games, positions 1 to 20 are halves and
        // 21 is full width.
        mGridLayoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if ((0 == i) || (mHadLoadData && mAdapter != null && i == mAdapter.getDataSize() + 1)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManage);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("分类", true);
        if (!mIsNormalPage) {
            if (mStatusBar != null) {
                mStatusBar.setVisibility(View.GONE);
            }
            if (mHeaderLayout != null) {
                mHeaderLayout.setVisibility(View.GONE);
            }
            // The embedded variant removes the top padding, since its own title bar is hidden.
            mViewContent.setPadding(mViewContent.getPaddingLeft(), 0, mViewContent.getPaddingRight(),
                    mViewContent.getPaddingBottom());
        }

        mItemPending = CommonUtil.sp2px(getActivity(), 8.5f);
        // Rebinds the adapter only while attached, since it runs later on the handler.
        mFoldRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        mDisLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCFLoadingView != null) {
                    mCFLoadingView.setVisibility(View.GONE);
                }
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
            }
        };
        mReLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
                loadGameList(0, mLimit);
            }
        };
        // Shows the Lottie loading view and drives its progress with a repeating ValueAnimator
        // that has the same duration as the animation. It also clears mShowEmpty so the empty
        // state stays hidden while loading.
        mShowLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                mShowEmpty = false;
                if (mCFLoadingView != null && mCFAni != null) {
                    mCFLoadingView.setVisibility(View.VISIBLE);
                    mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    mValueAnimator.setDuration(mCFAni.getDuration());
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            mCFAni.setProgress(culProgress(0f, 1f, (float) valueAnimator.getAnimatedValue()));
                        }
                    });
                    mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mValueAnimator.start();
                }
            }
        };
        // Tracks scroll position to place the selection summary and to show or hide the home tabs.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                // Compares the screen positions of the header's bottom bar and the summary text.
                // Once the bar rises to the summary's bottom edge, the summary shows if it has
                // text. hh falls back to 15 sp while the text is not measured and is 0 when it is
                // empty.
                if (mListBottomTagLayout != null && mBottomTagLayout != null && mHadLayout != null) {
                    final int[] look = new int[2];
                    mListBottomTagLayout.getLocationOnScreen(look);
                    final int[] hadlook = new int[2];
                    mHadLayout.getLocationOnScreen(hadlook);
                    int hh = mHadLayout.getHeight();
                    if (hh < 1) {
                        hh = CommonUtil.sp2px(getActivity(), 15);
                    }
                    if (TextUtils.isEmpty(mHadLayout.getText())) {
                        hh = 0;
                    }

                    if (look[1] <= hadlook[1] + hh) {
                        mBottomTagLayout.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(mHadLayout.getText())) {
                            mHadLayout.setVisibility(View.VISIBLE);
                        } else {
                            mHadLayout.setVisibility(View.GONE);
                        }
                        if (look[1] <= hadlook[1]) {

                            mFoldPosY = true;
                        }
                    } else {
                        mBottomTagLayout.setVisibility(View.INVISIBLE);
                        mHadLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // At the top the tabs are always shown. Elsewhere, more than 40 px of movement in
                // one direction flips them, but only if over 500 ms have passed since the last
                // attempt. Suppressed attempts still reset the timestamp, so attempts 100 ms apart
                // keep postponing the change.
                if (mScrollY == 0) {
                    if (!controlsVisible) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                        controlsVisible = true;
                    }
                } else {
                    if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                        long curT = System.currentTimeMillis();
                        if ((curT - mLastChangeTabsTimes) > 500) {
                            EventBus.getDefault().post(new HomeMainV2TabsShowEvent(false));
                            controlsVisible = false;
                            scrolledDistance = 0;
                        }
                        mLastChangeTabsTimes = curT;
                    } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                        long curT = System.currentTimeMillis();
                        if ((curT - mLastChangeTabsTimes) > 500) {
                            EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                            controlsVisible = true;
                            scrolledDistance = 0;
                        }
                        mLastChangeTabsTimes = curT;
                    }
                }

                // Only movement that would flip the tabs is added: downward while they are
                // visible, upward while hidden.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, each visible game is reported once as an exposure. Adapter
                // position i maps to data index i - 1 because the header is at 0, and the reported
                // pos is the adapter position. mShowDatas is cleared on each reload.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisiblePos = mGridLayoutManage.findFirstVisibleItemPosition();
                    int lastVisiblePos = mGridLayoutManage.findLastVisibleItemPosition();
                    for (int i = Math.max(firstVisiblePos, 1); i <= lastVisiblePos; i++) {
                        if (i - 1 >= mAdapter.getData().size() || i < 0) {
                            break;
                        }
                        ClassifListBean.DataBean.GameListBean listBean = mAdapter.getData().get(i - 1);
                        if (mShowDatas.contains(listBean)) {
                            continue;
                        } else {
                            mShowDatas.add(listBean);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", "" + listBean.getId());
                            map.put("itemType", "GAME");
                            map.put("scene", "classify");
                            map.put("module", "");
                            map.put("moduleIndex", "");
                            map.put("pos", "" + i);
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                    }
                }
            }
        });
        mBindChooseRunnable = new Runnable() {
            @Override
            public void run() {
                bindChoose();
            }
        };

        // Same filter dialog as in the header, opened from the copy of the control in the fragment
        // layout.
        mFilterClassifi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClassifyFilterSelectDialog(getActivity(), new ClassifyFilterSelectDialog.Callback() {
                    @Override
                    public void filterAll() {
                        if (mFilterState == 0) {
                            return;
                        }
                        mFilterState = 0;
                        setFilter(mFilterState);
                        reClassifList();
                    }

                    @Override
                    public void filterUnread() {
                        if (mFilterState == 1) {
                            return;
                        }
                        mFilterState = 1;
                        setFilter(mFilterState);
                        reClassifList();
                    }

                    @Override
                    public void filterUncollect() {
                        if (mFilterState == 2) {
                            return;
                        }
                        mFilterState = 2;
                        setFilter(mFilterState);
                        reClassifList();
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
     * Joins the names of the chosen tags, skipping 全部 entries, with a separator after each. The
     * trailing separator is cut off, and the separators are covered with a centred dot image span.
     * For tags AB and C the text is AB·C, and the first span covers index 2 to 3.
     */
    private void bindChoose() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mHadLayout == null) {
            return;
        }
        if (mChooseTagList != null && mChooseTagList.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            SpannableString string = new SpannableString("");
            try {
                List<String> listString = new ArrayList<>();
                for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
                    if (dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() == 1
                            && dataBean.getGameTags().get(0) != null && !TextUtils.isEmpty(dataBean.getGameTags().get(0).getName())) {
                        if (!DEFAULT_KEY.equals(dataBean.getGameTags().get(0).getValue())) {
                            listString.add(dataBean.getGameTags().get(0).getName());
                            sb.append(dataBean.getGameTags().get(0).getName());
                            sb.append("·");
                        }
                    }
                }
                if (sb.length() > 0) {
                    string = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                    int pos = 0;
                    for (int m = 0; m < listString.size(); m++) {
                        string.setSpan(new CenterImageSpan(getContext(), R.drawable.point_112), pos + listString.get(m).length(), pos + listString.get(m).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pos = pos + listString.get(m).length() + 1;
                    }
                }
            } catch (Exception e) {
            }
            // The summary is only rewritten while the selection is non-empty.
            mHadLayout.setText(string);

        }
        // An empty summary is hidden but keeps its space, so the scroll listener's comparisons
        // still have a position to read.
        if (TextUtils.isEmpty(mHadLayout.getText())) {
            mHadLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Grid cell for one game: cover, bold name, and a subtitle or tag line.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mGameTag;
        public View mView;
        public RelativeLayout mContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (ImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTag = (TextView) itemView.findViewById(R.id.game_tag);
            mView = itemView;
            mContent = (RelativeLayout) itemView.findViewById(R.id.content);
            CommonUtil.boldText(mGameName);
        }

        /**
         * Uses the animated cover when the game has one and AppConfig.sUseCoverGif is on. The
         * game's subtitle, when present, replaces the tag line.
         */
        public void bindView(final ClassifListBean.DataBean.GameListBean gameListBean, final int pos) {
            if (gameListBean == null || mGameTag == null) {
                return;
            }
            if (mCFEmpty != null && mCFEmpty.getVisibility() == View.VISIBLE) {
                mCFEmpty.setVisibility(View.GONE);
            }
            String url = gameListBean.getCover();
            if (!TextUtils.isEmpty(gameListBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = gameListBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, HomeClassifyFragmentV2.this, url, mGameImage);
            mGameName.setText(gameListBean.getGameName());

            StringBuilder sb = new StringBuilder("");
            SpannableString string = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(gameListBean.getTags())) {
                    // Tags come as one comma-separated string. Tags are appended while the text
                    // with a separator stays within 50 characters. For example, with 45 characters
                    // already built, a 5-character tag needs 51 and stops the loop.
                    String tags[] = gameListBean.getTags().split(",");
                    int len = 0;
                    if (tags.length > 0) {
                        for (len = 0; len < tags.length; len++) {
                            if ((sb.length() + tags[len].length()) + 1 > 50) {
                                break;
                            }
                            sb.append(tags[len]);
                            sb.append("·");
                        }
                    }
                    if (sb.length() > 0) {
                        string = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                        int pos1 = 0;
                        for (int m = 0; m < len; m++) {
                            // len is the number of tags appended, so spans are placed only on
                            // their separators.
                            string.setSpan(new CenterImageSpan(getContext(), R.drawable.point_112), pos1 + tags[m].length(), pos1 + tags[m].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            pos1 = pos1 + tags[m].length() + 1;
                        }
                    }
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(gameListBean.getSubtitle())) {
                mGameTag.setText(gameListBean.getSubtitle());
            } else {
                mGameTag.setText(string);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the game's detail page. When the fragment is created it logs a click
                    // with the one-based position and passes the classify source on to
                    // GameDetailFragment.
                    GameDetailHelper.jumpToGameDetail(getContext(), gameListBean.getId(), gameListBean.getGameName(),
                            mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("itemId", "" + gameListBean.getId());
                                    map.put("itemType", "GAME");
                                    map.put("scene", "classify");
                                    map.put("module", "");
                                    map.put("moduleIndex", "");
                                    map.put("pos", "" + (pos + 1));
                                    LofterTracker.trackEventMap("game-flow-clk", map);
                                    String source = LofterTracker.getGameSource("classify", "", -1, pos + 1);
                                    if (fragment instanceof GameDetailFragment) {
                                        ((GameDetailFragment) fragment).setTrackSource(source);
                                    }
                                }
                            });
                }
            });
        }
    }


    /**
     * Adapter whose header and footer both show only after the first game-list response, so the
     * header is not drawn before any load has finished.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<ClassifListBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return mHadLoadData;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHadLoadData;
        }

        /**
         * Adds two rows (header and load-more, or header and footer) when there is data, and one
         * row for the header alone. For example, 20 games with more to come give 22; no games
         * after a load give 1, the header, which can show the empty state.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            }
            if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            }
            if (mAdapterData.size() != 0 && hasFooter() && hasHeader()) {
                return mAdapterData.size() + 2;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        /**
         * Advances the page by the limit, from offset 0 to 20 and so on, and requests that page.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.home_classifi_header_layout_v2, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
            }
            if (holder == null) {
                view = mInflater.inflate(R.layout.home_classify_item_layout_v2, parent, false);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // The header takes position 0, so the game data is offset by one.
                    final ClassifListBean.DataBean.GameListBean gameListBean = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(gameListBean, position - 1);
                } else if (holder instanceof HeaderViewHolder) {
                    mFoldPosY = false;
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what triggers the next page request.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

    }


    @Override
    public void loadData() {

        if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
            return;
        }

        loadClassifyTags();
    }

    /**
     * Fetches the tag groups, merges them with the preselected categories, fills in 全部 defaults,
     * and stores them before scheduling the first game-list load. Results are dropped if the
     * fragment is no longer attached.
     */
    private void loadClassifyTags() {
        String url = "http://portal.example/avg-portal-api/tags/options/mobile";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ClassifiTagBean>() {
            @Override
            public void onResponse(ClassifiTagBean response) {
                if (response != null && response.getData() != null) {
                    if (mFromBeanList != null && mChooseTagList != null && isAdded() && !isDetached()) {
                        int n = 0;
                        for (ClassifiTagBean.DataBean dataBean : response.getData()) {
                            if (dataBean == null || TextUtils.isEmpty(dataBean.getKey()) || dataBean.getGameTags() == null) {
                                continue;
                            }
                            try {
                                ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = new ClassifiTagBean.DataBean.GameTagsBean();
                                gameTagsBean.setName("全部");
                                gameTagsBean.setValue(DEFAULT_KEY);
                                // Every valid group gets 全部 at index 0. Its name is prefixed with
                                // a running counter, so the first valid group's name starts with
                                // 0, the next with 1, and so on.
                                dataBean.getGameTags().add(0, gameTagsBean);
                                dataBean.setName(n + dataBean.getName());
                                n++;
                            } catch (Exception e) {
                            }
                        }
                        // Previous choices are replaced by the constructor's categories. Each
                        // becomes an entry whose group key and name are the category name and
                        // whose tag value is the category key, with the category id held as the
                        // tag name for now.
                        mChooseTagList.clear();
                        for (GameDetailBean.DataBean.CategoriesBean categoriesBean : mFromBeanList) {
                            if (categoriesBean != null) {
                                ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = new ClassifiTagBean.DataBean.GameTagsBean();
                                gameTagsBean.setValue(categoriesBean.getKey());
                                gameTagsBean.setName(categoriesBean.getId());
                                ClassifiTagBean.DataBean dataBean = new ClassifiTagBean.DataBean();
                                dataBean.setName(categoriesBean.getName());
                                dataBean.setKey(categoriesBean.getName());
                                dataBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                dataBean.getGameTags().add(gameTagsBean);
                                mChooseTagList.add(dataBean);
                            }
                        }

                        if (mChooseTagList.size() > 0) {
                            for (ClassifiTagBean.DataBean dataBean1 : mChooseTagList) {
                                if (dataBean1 == null || dataBean1.getGameTags() == null || dataBean1.getGameTags().size() != 1) {
                                    continue;
                                }
                                ClassifiTagBean.DataBean.GameTagsBean gameTagsBean1 = dataBean1.getGameTags().get(0);
                                if (gameTagsBean1 == null) {
                                    continue;
                                }
                                boolean hadFind = false;
                                // Looks for a server tag whose one-tag copy equals this entry; on
                                // a match the entry takes that tag's display name. Without a
                                // match, an empty name falls back to the value, and the entry's
                                // group key is copied onto the tag so loadGameList uses it as the
                                // parameter name.
                                for (ClassifiTagBean.DataBean dataBean : response.getData()) {
                                    if (dataBean == null || dataBean.getGameTags() == null) {
                                        continue;
                                    }
                                    for (ClassifiTagBean.DataBean.GameTagsBean gameTagsBean : dataBean.getGameTags()) {
                                        if (gameTagsBean == null) {
                                            continue;
                                        }
                                        ClassifiTagBean.DataBean dataBean2 = new ClassifiTagBean.DataBean();
                                        dataBean2.setName(dataBean.getName());
                                        dataBean2.setKey(dataBean.getKey());
                                        dataBean2.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                        dataBean2.getGameTags().add(gameTagsBean);
                                        if (dataBean2.equals(dataBean1)) {
                                            gameTagsBean1.setName(gameTagsBean.getName());
                                            hadFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!hadFind) {
                                    if (TextUtils.isEmpty(gameTagsBean1.getName())) {
                                        gameTagsBean1.setName(gameTagsBean1.getValue());
                                    }
                                    gameTagsBean1.setKey(dataBean1.getKey());
                                }
                            }

                            // Collects the entries that carry their own key, or that appear in the
                            // first group when both that group and the entry use key "tags". Each
                            // is inserted at the front, so the list ends up reversed.
                            List<ClassifiTagBean.DataBean> top = new ArrayList<>();
                            for (ClassifiTagBean.DataBean dataBean1 : mChooseTagList) {
                                if (dataBean1 == null || dataBean1.getGameTags() == null || dataBean1.getGameTags().size() != 1) {
                                    continue;
                                }
                                ClassifiTagBean.DataBean.GameTagsBean gameTagsBean1 = dataBean1.getGameTags().get(0);
                                if (gameTagsBean1 == null || response.getData().size() <= 0) {
                                    continue;
                                }
                                ClassifiTagBean.DataBean dataBean = response.getData().get(0);
                                if (dataBean == null || !"tags".equals(dataBean.getKey()) || dataBean.getGameTags() == null) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(gameTagsBean1.getKey())) {

                                    top.add(0, dataBean1);
                                } else {
                                    if (dataBean.getGameTags().contains(gameTagsBean1) && "tags".equals(dataBean1.getKey())) {
                                        top.add(0, dataBean1);
                                    }
                                }
                            }

                            // Each collected tag is moved to index 1 of the first group, just
                            // after 全部. The reversed list makes the final order match the
                            // selection order: choices A, B give top B, A and then 全部, A, B.
                            if (top.size() > 0) {
                                for (ClassifiTagBean.DataBean dataBean1 : top) {
                                    if (dataBean1 == null || dataBean1.getGameTags() == null || dataBean1.getGameTags().size() != 1) {
                                        continue;
                                    }
                                    ClassifiTagBean.DataBean.GameTagsBean gameTagsBean1 = dataBean1.getGameTags().get(0);
                                    if (gameTagsBean1 == null) {
                                        continue;
                                    }
                                    if (response.getData().size() <= 0) {
                                        continue;
                                    }
                                    ClassifiTagBean.DataBean dataBean = response.getData().get(0);
                                    if (dataBean == null || !"tags".equals(dataBean.getKey()) || dataBean.getGameTags() == null) {
                                        continue;
                                    }

                                    if (dataBean.getGameTags().contains(gameTagsBean1)) {
                                        dataBean.getGameTags().remove(gameTagsBean1);
                                    }
                                    dataBean.getGameTags().add(1, gameTagsBean1);


                                }
                            }
                        }


                        // Any group left without a chosen tag gets a 全部 entry, so every group ends
                        // up represented in the selection.
                        for (ClassifiTagBean.DataBean dataBean2 : response.getData()) {
                            if (dataBean2 != null && dataBean2.getGameTags() != null) {
                                boolean hadFind = false;
                                for (ClassifiTagBean.DataBean.GameTagsBean gameTagsBean : dataBean2.getGameTags()) {
                                    if (hadChoose(dataBean2, gameTagsBean)) {
                                        hadFind = true;
                                        break;
                                    }
                                }
                                if (!hadFind) {
                                    ClassifiTagBean.DataBean.GameTagsBean gameTagsBeanAll = new ClassifiTagBean.DataBean.GameTagsBean();
                                    gameTagsBeanAll.setName("全部");
                                    gameTagsBeanAll.setValue(DEFAULT_KEY);
                                    ClassifiTagBean.DataBean dataBean = new ClassifiTagBean.DataBean();
                                    dataBean.setKey(dataBean2.getKey());
                                    dataBean.setName(dataBean2.getName());
                                    dataBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                    dataBean.getGameTags().add(gameTagsBeanAll);
                                    mChooseTagList.add(dataBean);
                                }
                            }
                        }

                        // Tags are stored and a load is scheduled without clearing the adapter or
                        // the paging state.
                        mTagList.clear();
                        mTagList.addAll(response.getData());
                        reClassifList(true);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    public TextView mTvFilterTitle;
    public ImageView mIvFilterTitle;
    public LinearLayout mFilterPanel;
    public LinearLayout mFilterClassifi;
    public TextView mTvFilterAll;
    public TextView mTvFilterUnread;
    public TextView mTvFilterUncollect;
    @BindView(R.id.tv_filter_title1)
    public TextView mTvFilterTitle1;
    @BindView(R.id.iv_filter_title1)
    public ImageView mIvFilterTitle1;
    @BindView(R.id.filter_classifi_panel1)
    public LinearLayout mFilterPanel1;
    @BindView(R.id.filter_classifi1)
    public LinearLayout mFilterClassifi1;
    @BindView(R.id.filter_all1)
    public TextView mFilterAll1;
    @BindView(R.id.filter_unread1)
    public TextView mFilterUnread1;
    @BindView(R.id.filter_uncollect1)
    public TextView mFilterUncollet1;

    /**
     * Full reset for a changed query: shows the tabs, restarts paging at offset 0 with more
     * assumed, clears the list, and shows the loading view after 100 ms. Removing the pending
     * request before posting a new one at 200 ms collapses fast repeated taps into one request.
     */
    private void reClassifList() {
        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
        controlsVisible = true;
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        mShowEmpty = false;

        if (!mFold) {
            mFoldPosY = false;
        }

        if (mAdapter != null && isAdded() && !isDetached()) {
            mAdapter.clearData();
        }
        cfShowLoadingView(true);
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.postDelayed(mReLoadDataRunnable, 200);
        }
        // Exposure tracking starts over, and doShow reports what is visible 500 ms later.
        mShowDatas.clear();
        doShow();
    }

    /**
     * Light variant used after tags arrive; it only schedules the page-one load and exposure
     * tracking.
     */
    private void reClassifList(boolean flag) {
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.postDelayed(mReLoadDataRunnable, 200);
        }
        mShowDatas.clear();
        doShow();
    }

    /**
     * Handles the toolbar, the fragment-layout copy of the sort and filter buttons, and taps on
     * the title bar.
     */
    @OnClick({R.id.ic_search, R.id.hot_layout1, R.id.update_layout1,
            R.id.sale_layout1, R.id.push_layout1, R.id.recommand_layout1, R.id.new_layout1,
            R.id.ic_back, R.id.filter_all1, R.id.filter_unread1, R.id.filter_uncollect1,
            R.id.header_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_search:
                A13FragmentManager.getInstance().startActivity(getContext(), new DynamicSearchFragment(1));
                break;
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
            case R.id.header_layout:
                // a second tap within 300 ms scrolls back to the top
                if ((System.currentTimeMillis() - mLastClickTime) > 300) {
                } else {
                    if (mAdapter != null && mRecyclerView != null) {
                        try {
                            mRecyclerView.smoothScrollToPosition(0);
                        } catch (Exception e) {
                        }
                    }
                }
                mLastClickTime = System.currentTimeMillis();
                break;
        }
    }

    private long mLastClickTime = 0L;


    /**
     * Resets all six filter buttons (header and fragment-layout copies), highlights the one at
     * pos, sets both titles and icons, hides both inline panels and stores the state. Does nothing
     * before the header exists, so mFilterState keeps its old value then. An index outside 0 to 2
     * leaves every button unselected.
     */
    private void setFilter(int pos) {
        if (mHotText == null || isDetached()) {
            return;
        }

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

        switch (pos) {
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

        mFilterPanel.setVisibility(View.GONE);
        mFilterPanel1.setVisibility(View.GONE);
        mFilterState = pos;
    }

    /**
     * Greys all twelve sort labels and then highlights the pair for pos while storing it in
     * mChoosePos. An index outside 0 to 5 leaves every label grey and mChoosePos unchanged.
     */
    private void setPos(int pos) {
        if (mHotText == null || isDetached()) {
            return;
        }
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

    private List<ClassifListBean.DataBean.GameListBean> mShowDatas = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
        EventBus.getDefault().register(this);
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
                loadData();
            }
        }
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Removes every pending runnable, since they touch views and the adapter after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mFoldRunnable != null) {
            mHandler.removeCallbacks(mFoldRunnable);
        }
        if (mHandler != null && mShowLoadingRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingRunnable);
        }
        if (mHandler != null && mBindChooseRunnable != null) {
            mHandler.removeCallbacks(mBindChooseRunnable);
        }
        if (mHandler != null && mDisLoadingRunnable != null) {
            mHandler.removeCallbacks(mDisLoadingRunnable);
        }
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeV2DoubleClickEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        }
    }


    /**
     * Loading and empty-state views found inside the header by HeaderViewHolder, so they are null
     * until the header is created.
     */
    public View mCFLoadingView;
    public LottieAnimationView mCFAni;
    public View mCFEmpty;
    public ImageView mCFEmptyImg;
    public TextView mCFEmptyText;
    public View mCFEmptyButton;
    private ValueAnimator mValueAnimator;

    /**
     * Showing is delayed by 100 ms and any pending show is dropped first. Hiding drops a pending
     * show and posts the hide runnable, so a fast response can finish before the animation ever
     * appears.
     */
    private void cfShowLoadingView(boolean show) {
        if (show) {
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingRunnable);
            }
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.postDelayed(mShowLoadingRunnable, 100);
            }
        } else {
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingRunnable);
            }
            if (mHandler != null && mDisLoadingRunnable != null) {
                mHandler.post(mDisLoadingRunnable);
            }
        }
    }

    /**
     * Reports exposures for games visible 500 ms after a reload, which gives the new page time to
     * arrive and lay out. It uses the same position mapping and one-time rule as the idle scroll
     * handler.
     */
    private void doShow() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int firstVisiblePos = mGridLayoutManage.findFirstVisibleItemPosition();
                    int lastVisiblePos = mGridLayoutManage.findLastVisibleItemPosition();
                    for (int i = Math.max(firstVisiblePos, 1); i <= lastVisiblePos; i++) {
                        if (i > lastVisiblePos || i - 1 >= mAdapter.getData().size() || i < 0) {
                            break;
                        }
                        ClassifListBean.DataBean.GameListBean listBean = mAdapter.getData().get(i - 1);
                        if (mShowDatas.contains(listBean)) {
                            continue;
                        } else {
                            mShowDatas.add(listBean);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", "" + listBean.getId());
                            map.put("itemType", "GAME");
                            map.put("scene", "classify");
                            map.put("module", "");
                            map.put("moduleIndex", "");
                            map.put("pos", "" + (i));
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * 0 hides the empty view, 1 shows the no-results message without a button, and 2 shows the
     * network message with a retry button that reloads from page one. Nothing changes until all
     * four views are found.
     */
    private void cfShowEmpty(int status) {
        switch (status) {
            case 0:
                if (mCFEmpty != null && mCFEmptyImg != null && mCFEmptyButton != null && mCFEmptyText != null) {
                    mCFEmpty.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (mCFEmpty != null && mCFEmptyImg != null && mCFEmptyButton != null && mCFEmptyText != null) {
                    mCFEmpty.setVisibility(View.VISIBLE);
                    mCFEmptyButton.setVisibility(View.GONE);
                    mCFEmptyText.setText("没有符合条件的作品哦");
                    mCFEmptyImg.setImageResource(R.drawable.empty_3);
                }
                break;
            case 2:
                if (mCFEmpty != null && mCFEmptyImg != null && mCFEmptyButton != null && mCFEmptyText != null) {
                    mCFEmpty.setVisibility(View.VISIBLE);
                    mCFEmptyButton.setVisibility(View.VISIBLE);
                    mCFEmptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
                    mCFEmptyImg.setImageResource(R.drawable.empty_2);
                    mCFEmptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reClassifList();
                        }
                    });
                }
                break;
            default:
                if (mCFEmpty != null && mCFEmptyImg != null && mCFEmptyButton != null && mCFEmptyText != null) {
                    mCFEmpty.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Builds the game query. order is the sort index plus 1, unRead or unFav comes from the filter
     * state, and each chosen non-全部 tag is added under its own key or its group's key. Several
     * values for one key are joined with commas. For example, sort 3, filter 1 and two "tags"
     * choices x and y give order=4, unRead=1 and tags=x,y.
     */
    private void loadGameList(final long offset, final long limit) {
        String url = "http://portal.example/avg-portal-api/tags/game";
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mChoosePos + 1));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("intersectionTag", String.valueOf(1));
        if (mFilterState == 1) {
            params.put("unRead", String.valueOf(1));
        } else if (mFilterState == 2) {
            params.put("unFav", String.valueOf(1));
        }
        if (mStatus == 6) {
            params.put("status", String.valueOf(mStatus));
        }

        try {
            for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
                if (dataBean != null && dataBean.getGameTags() != null && dataBean.getGameTags().size() > 0
                        && dataBean.getGameTags().get(0) != null && !DEFAULT_KEY.equals(dataBean.getGameTags().get(0).getValue())) {
                    String key = dataBean.getKey();
                    if (!TextUtils.isEmpty(dataBean.getGameTags().get(0).getKey())) {
                        key = dataBean.getGameTags().get(0).getKey();
                    }
                    if (!TextUtils.isEmpty(dataBean.getGameTags().get(0).getValue()) && !TextUtils.isEmpty(key)) {
                        // The first value for a key is stored as is; later values for the same key
                        // are appended after a comma.
                        if (TextUtils.isEmpty(params.get(key))) {
                            params.put(key, dataBean.getGameTags().get(0).getValue());
                        } else {
                            params.put(key, new StringBuilder(params.get(key)).append(",").append(dataBean.getGameTags().get(0).getValue()).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ClassifListBean>() {
            @Override
            public void onResponse(ClassifListBean response) {
                // A response of any kind marks data as loaded, which enables the header and
                // footer, hides the loading view and allows the empty state. A page-one response
                // also sets mReloadData.
                mHadLoadData = true;
                cfShowLoadingView(false);
                mShowEmpty = true;
                if (offset == 0) {
                    mReloadData = true;
                }
                if (mHandler != null && mBindChooseRunnable != null) {
                    mHandler.post(mBindChooseRunnable);
                }
                // A missing list is passed on as an empty page, so the base class handles it like
                // a page with no games.
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    dataArrived(response.getData().getGameList());
                } else {
                    dataArrived(new ArrayList<ClassifListBean.DataBean.GameListBean>());
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure an empty page is delivered too, so the header shows the empty or
                // no-network state.
                mHadLoadData = true;
                mShowEmpty = true;
                cfShowLoadingView(false);
                dataArrived(new ArrayList<ClassifListBean.DataBean.GameListBean>());
            }
        });

    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("分类页");
        mPageParamBean.setPageUrl("/gameCagtegoryList");
        mPageParamBean.setPageDetailType("gameCagtegoryList");
        mPageParamBean.setPageType("WEBSITE");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_classifi_layout_v2, container, false);
    }

    @Override
    public void onRefresh() {
    }

}
