/*
 * A home-feed card that shows a strip of game rank tabs and a two-span grid of up to six games for
 * the selected tab, and reports exposures and clicks to the tracker. The Activity/Fragment
 * constructor inflates the layout and wires the grid, the snapping, the scroll listener and the
 * "more" click. bindView then fills the tab strip and the first tab's games, or collapses the card
 * when there are no tabs. Tab clicks swap the adapter contents, either from the tab's own list or,
 * when the tab asks for it, from a network fetch in getReserveData. mSelectTag and
 * mSelectRankTabIndex are shared by the adapter, the item holders, the click handlers and the
 * exposure passes, so each of them reads whichever tab is current when it runs.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.common.view.WrapStaggeredGridLayoutManager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Built in code through the Activity/Fragment constructor; the AttributeSet constructor only calls
 * super and sets up none of the children used below.
 */
public class HorizontalRankItemV2 extends RelativeLayout {

    public Activity mActivity;
    public Fragment mFragment;
    public View mShowMore;
    public RecyclerView mRecyclerView;
    public Adapter mAdapter;
    /**
     * Group passed to the last non-empty bindView; tracking events index its rank list with
     * mSelectRankTabIndex to get the module value.
     */
    public HomeDataBeanV2.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Replaced in bindView by the result of CommonUtil.copyPageParamBean, which is then given this
     * card's detail location name; it is passed on to game detail jumps and to the rank config
     * loader.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    public View mView;
    private LayoutInflater mInflater;
    private View baseView;
    private StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Rank type handed to loadEmptyRankConfig when the more link or the card background is
     * clicked.
     */
    private int mRankType;
    /**
     * Currently selected tab. The adapter reads its rows from this tab's game list, and
     * getReserveData compares against it to drop stale responses.
     */
    private HomeDataBeanV2.DataBean.GroupBean.GameRankListBean mSelectTag;
    /**
     * Games already reported as exposed. It is cleared only in bindView, so switching tabs or
     * scrolling back does not resend an exposure for an item the list already contains.
     */
    private List<HomeDataBeanV2.DataBean.GroupBean.GameListBean> mShowGameData = new ArrayList<>();
    /**
     * Index of the selected tab in the group's rank list. A value of 0 hides the rank numbers in
     * the cells, and tracking sends it 1-based as moduleIndex.
     */
    private int mSelectRankTabIndex = 0;
    /**
     * Reset to false on each touch, and set to true at scroll idle once the item five positions
     * after the first visible one sits left of x 300 on screen.
     */
    public boolean hasScroll = false;
    /**
     * Parallel to mTitleLayoutViews: entry i of both lists belongs to tab i, which the tab click
     * loop relies on to restyle the text and background together.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();
    public String mLocalName;
    private static final String TAG = "HorizontalRankItemV2";
    public LinearLayout mTitlesLayout;
    /**
     * Height and bottom margin of baseView, saved when the card first collapses and restored when
     * non-empty data arrives; mBaseViewCollapsed keeps a second collapse from overwriting them
     * with zeros.
     */
    private int mBaseViewHeight;
    private int mBaseViewBottomMargin;
    private boolean mBaseViewCollapsed = false;

    /**
     * Adapter with no paging, header or footer: loadMore does nothing and hasMore, hasFooter and
     * hasHeader return false, so the grid shows only the list passed to addData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<HomeDataBeanV2.DataBean.GroupBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Rows come from the selected tab's own list by position rather than from the adapter
            // data. The size check skips binding when that list is shorter than the position,
            // which leaves the recycled cell as it was.
            if (mRecommendGroupBean != null && mSelectTag != null && mSelectTag.getGameList().size() > position) {
                ((ItemViewHolder) holder).bindView(mSelectTag.getGameList().get(position), position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // the returned view itself.
            View view = mInflater.inflate(R.layout.home_scroll_rank_item_v2, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }
    }

    /**
     * One game cell, holding a cover, name, info line, rank number, tip icon and discount badge,
     * all filled by bindView.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;
        public ImageView mImage;
        public TextView mTitle;
        public TextView mInfosTv;
        public TextView mTopRankNum;
        public ImageView mTipIcon;
        public TextView mGameDiscountText;
        public RelativeLayout mDiscountLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mInfosTv = itemView.findViewById(R.id.infos);
            mTopRankNum = itemView.findViewById(R.id.rank_top_num);
            mTipIcon = itemView.findViewById(R.id.tip_icon);
            mGameDiscountText = itemView.findViewById(R.id.discount_text);
            mDiscountLayout = itemView.findViewById(R.id.discount_layout);
        }

        /**
         * Paints the text with a vertical gradient from y 0 to the view's height. The stops 0, 0.5
         * and 1, with the first two colors equal, make the upper half solid preColor and the lower
         * half blend into endColor. Because it reads getHeight, it has to run after layout.
         */
        private void setTextViewStylesSelect(TextView textView, String preColor, String endColor) {
            LinearGradient linearGradient;
            TextPaint paint;
            int[] colors = new int[3];
            colors[0] = Color.parseColor(preColor);
            colors[1] = Color.parseColor(preColor);
            colors[2] = Color.parseColor(endColor);
            float[] stops = {0.0f, 0.5f, 1.0f}; // 变化也就在这里，是一个 0~1 的 float数组  这里的数组长度跟上面颜色int数组的长度必须一致
            linearGradient = new LinearGradient(0, 0, 0, textView.getHeight(), colors, stops, Shader.TileMode.CLAMP);
            paint = textView.getPaint();
            // The shader stays on this TextView's paint, so a recycled cell keeps it until the
            // next bind posts a new one.
            paint.setShader(linearGradient);
            textView.invalidate();
        }

        /**
         * Fills one cell for the game at the given 0-based position in the selected tab; it does
         * nothing unless the game, the adapter and the group are all set.
         */
        public void bindView(HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean, int position) {
            if (gameListBean != null && mAdapter != null && mRecommendGroupBean != null) {
                ImageLoadManager.getInstance().loadBoxCoverPreholder(1, mActivity,
                        gameListBean.getCover(), mImage, R.drawable.game_horizontal_preview_cover_v2);
                mTitle.setText(gameListBean.getGameName());

                // Only the first comma-separated tag is kept: for tags "A,B", firTag is "A".
                String firTag = "";
                if (!TextUtils.isEmpty(gameListBean.getTags())) {
                    String[] tagList = gameListBean.getTags().split(",");
                    firTag = tagList[0];
                }
                String popStr = "";
                // The middle dot separates tag and popularity only when a tag exists. Tag "A"
                // gives "A·" plus the number and the 热度 suffix, while no tag gives just the number
                // and the suffix.
                if (!TextUtils.isEmpty(firTag)) {
                    popStr = "·" + CommonUtil.buildNum(gameListBean.getPopularity()) + "热度";
                } else {
                    popStr = CommonUtil.buildNum(gameListBean.getPopularity()) + "热度";
                }

                // Font for the rank number is loaded by file name from the app's assets each time
                // a cell is bound.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Helvetica Bold .ttf");
                mTopRankNum.setTypeface(typeface);
                // The shown rank is 1-based, so position 0 reads "1".
                mTopRankNum.setText("" + (position + 1));
                // Posted so that the gradient is built after the number has been laid out and has
                // a height.
                mTopRankNum.post(new Runnable() {
                    @Override
                    public void run() {
                        String preColor = "";
                        String endColor = "";
                        // Positions 0, 1 and 2 each get their own two-color gradient; every later
                        // position gets white at both ends, which is plain white text.
                        if (position == 0) {
                            preColor = "#FFEA65";
                            endColor = "#FFE9C6";
                        } else if (position == 1) {
                            preColor = "#D2DFF9";
                            endColor = "#829FD7";
                        } else if (position == 2) {
                            preColor = "#FADDC1";
                            endColor = "#EAA971";
                        } else {
                            preColor = "#FFFFFF";
                            endColor = "#FFFFFF";
                        }
                        setTextViewStylesSelect(mTopRankNum, preColor, endColor);
                    }
                });

                // Rank numbers are hidden on the first tab and shown on all others. INVISIBLE
                // keeps their space, so the cell layout does not shift between tabs.
                if (mSelectRankTabIndex == 0) {
                    mTopRankNum.setVisibility(INVISIBLE);
                } else {
                    mTopRankNum.setVisibility(VISIBLE);
                }

                // The discount badge is taken out of the layout when the game has no discount
                // name.
                if (TextUtils.isEmpty(gameListBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(GONE);
                } else {
                    mDiscountLayout.setVisibility(VISIBLE);
                    mGameDiscountText.setText(gameListBean.getDiscountName());
                }

                // A recommendation reason, when one is present, takes the place of the
                // tag-and-popularity line.
                if (gameListBean.getRecReasonList() != null && gameListBean.getRecReasonList().size() > 0) {
                    // Sorts the game's own reason list in place by RecReason's natural ordering,
                    // then uses the first element.
                    Collections.sort(gameListBean.getRecReasonList());
                    HomeDataBeanV2.DataBean.GroupBean.RecReason recReason = gameListBean.getRecReasonList().get(0);
                    String reason = recReason.getReason();
                    if (!TextUtils.isEmpty(reason)) {
                        // Reasons longer than 10 characters are cut: a 12-character reason becomes
                        // its first 10 characters plus "...", so 13 characters are shown.
                        if (reason.length() > 10) {
                            reason = reason.substring(0, 10) + "...";
                        }
                        mInfosTv.setText(reason);
                        // Style 1 shows the tip icon with an 8 dp start margin and pink text.
                        // Style 2 keeps the pink text without the icon or margin, and any other
                        // style uses grey text. An empty reason leaves the text, color and icon
                        // from the cell's previous bind.
                        if (recReason.getStyle() == 1) {
                            mTipIcon.setVisibility(VISIBLE);
                            mInfosTv.setTextColor(Color.parseColor("#FF799C"));
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfosTv.getLayoutParams();
                            layoutParams.setMarginStart(UIUtils.dp2Px(8));
                        } else if (recReason.getStyle() == 2) {
                            mTipIcon.setVisibility(GONE);
                            mInfosTv.setTextColor(Color.parseColor("#FF799C"));
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfosTv.getLayoutParams();
                            layoutParams.setMarginStart(UIUtils.dp2Px(0));
                        } else {
                            mTipIcon.setVisibility(GONE);
                            mInfosTv.setTextColor(Color.parseColor("#909090"));
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfosTv.getLayoutParams();
                            layoutParams.setMarginStart(UIUtils.dp2Px(0));
                        }
                    }
                } else {
                    // Colors only the tag part. The span runs from 0 to firTag.length(), so with
                    // no tag it is empty and the whole line keeps the default color.
                    SpannableString builder = new SpannableString(firTag + popStr);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF799C"));
                    builder.setSpan(redSpan, 0, firTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mInfosTv.setText(builder);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfosTv.getLayoutParams();
                    layoutParams.setMarginStart(UIUtils.dp2Px(0));
                }

                // The listener captures this bind's game and position, so rebinding a recycled
                // cell replaces it.
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tracking runs inside the fragment callback so that the track source can
                        // be set on the game detail fragment the helper creates.
                        GameDetailHelper.jumpToGameDetail(mActivity, gameListBean.getId(), gameListBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment baseFragment) {
                                // The module is the rank type of the tab that is selected at click
                                // time, read from the group's rank list.
                                String tempLocalName = "" + mRecommendGroupBean.getGameRankList().get(mSelectRankTabIndex).getRankType();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("itemId", gameListBean.getId() + "");
                                map.put("itemType", "GAME");
                                map.put("scene", "feed_rec_tuijian");
                                map.put("module", tempLocalName);
                                map.put("moduleIndex", "" + (mSelectRankTabIndex + 1));
                                // pos is 1-based and matches the rank shown in the cell.
                                map.put("pos", "" + (position + 1));
                                // algInfo and recId are sent only as a pair, when both are
                                // non-empty.
                                if (!TextUtils.isEmpty(gameListBean.getAlgInfo()) && !TextUtils.isEmpty(gameListBean.getRecId())) {
                                    map.put("algInfo", gameListBean.getAlgInfo());
                                    map.put("recId", gameListBean.getRecId());
                                }
                                LofterTracker.trackEventMap("game-flow-clk", map);
                                // The track source uses the same scene and module with the 1-based
                                // position, and it is applied only when the created fragment is a
                                // GameDetailFragment.
                                String trackSource = LofterTracker.getGameSource("feed_rec_tuijian", tempLocalName, position + 1, position + 1, gameListBean.getRecId(), gameListBean.getAlgInfo());
                                if (baseFragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) baseFragment).setTrackSource(trackSource);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Only calls super: no layout is inflated, and the adapter, the inflater and the child views
     * stay null. bindView therefore depends on the card having been built through the other
     * constructor.
     */
    public HorizontalRankItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRankItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        // Inflates with this view as the root, so the layout's children join this RelativeLayout
        // and the returned view is this card.
        View itemView = View.inflate(activity, R.layout.item_horizontal_rank_scroll_v2, this);
        baseView = itemView.findViewById(R.id.base_view);
        mView = itemView;
        mShowMore = itemView.findViewById(R.id.more_layout);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.list_recycler);
        mTitlesLayout = (LinearLayout) itemView.findViewById(R.id.titles_layout);

        // Two vertical spans, which at most six items fill.
        mGridLayoutManager = new WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mAdapter = new Adapter(activity);
        mRecyclerView.setAdapter(mAdapter);

        // Clearing the fling listener first is needed because PagerSnapHelper.attachToRecyclerView
        // throws IllegalStateException when the RecyclerView already has an OnFlingListener.
        mRecyclerView.setOnFlingListener(null);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The array holds 5 slots but the manager has 2 spans. Only the first
                    // getSpanCount slots are filled, and the minimum over those is the first
                    // visible position: [3, 4] gives 3.
                    int[] firstVisibleItemPositionList = new int[5];
                    mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositionList);
                    int firstVisibleItemPosition = Integer.MAX_VALUE;
                    for (int i = 0; i < mGridLayoutManager.getSpanCount(); i++) {
                        if (firstVisibleItemPositionList[i] < firstVisibleItemPosition) {
                            firstVisibleItemPosition = firstVisibleItemPositionList[i];
                        }
                    }

                    // The maximum runs over all 5 slots. Unfilled slots stay 0 and cannot win, so
                    // spans reporting [6, 7] give 7.
                    int[] lastVisibleItemPositionList = new int[5];
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositionList);
                    int lastVisibleItemPosition = 0;
                    for (int i = 0; i < 5; i++) {
                        if (lastVisibleItemPositionList[i] > lastVisibleItemPosition) {
                            lastVisibleItemPosition = lastVisibleItemPositionList[i];
                        }
                    }

                    int index = firstVisibleItemPosition;
                    // Walks every position from the first to the last visible one that exists in
                    // the adapter. A -1 from an empty grid ends the loop at once.
                    while (index <= lastVisibleItemPosition && index < mAdapter.getData().size() && index >= 0) {
                        HomeDataBeanV2.DataBean.GroupBean.GameListBean item = mAdapter.getData().get(index);
                        if (item == null) {
                            index++;
                            continue;
                        }
                        // An item already reported is passed over. New ones are recorded and sent
                        // as a game-flow-exp event, with the current tab's rank type as module and
                        // the 1-based position.
                        if (mShowGameData.contains(item)) {

                        } else {
                            mShowGameData.add(item);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", item.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec_tuijian");
                            map.put("module", "" + mRecommendGroupBean.getGameRankList().get(mSelectRankTabIndex).getRankType());
                            map.put("moduleIndex", "" + (mSelectRankTabIndex + 1));
                            map.put("pos", "" + (index + 1));
                            if (!TextUtils.isEmpty(item.getAlgInfo()) && !TextUtils.isEmpty(item.getRecId())) {
                                map.put("algInfo", item.getAlgInfo());
                                map.put("recId", item.getRecId());
                            }
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                        index++;
                    }

                    // Checks the item five positions past the first visible one, which is position
                    // 5 when the first is 0. If that item is laid out and its left edge is under x
                    // 300 on screen, hasScroll becomes true.
                    int secondData = firstVisibleItemPosition + 5;
                    if (secondData <= lastVisibleItemPosition) {
                        View view = mGridLayoutManager.findViewByPosition(secondData);
                        if (view != null) {
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            int x = location[0];
                            if (!hasScroll && x < 300) {
                                hasScroll = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Any touch clears hasScroll; returning false leaves the event to the RecyclerView, so
        // scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hasScroll = false;
                return false;
            }
        });
        // Both the more link and the card background open the rank config for mRankType with this
        // card's page parameters.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.loadEmptyRankConfig(getContext(), mRankType, mPageParamBean);
            }
        };
        mShowMore.setOnClickListener(clickListener);
        baseView.setOnClickListener(clickListener);
    }

    /**
     * Binds a group. It collapses the card when the group has no rank tabs; otherwise it restores
     * the card, resets exposure state, shows the first tab's games and rebuilds the tab strip.
     * networkType is not read here.
     */
    public void bindView(HomeDataBeanV2.DataBean.GroupBean groupBean, int networkType, PageParamBean pageParamBean) {
        if (groupBean == null || groupBean.getGameRankList() == null || groupBean.getGameRankList().size() <= 0) {
            // The card collapses by setting baseView's height and bottom margin to zero, not by
            // changing its visibility.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            if (!mBaseViewCollapsed) {
                mBaseViewHeight = layoutParams.height;
                mBaseViewBottomMargin = layoutParams.bottomMargin;
                mBaseViewCollapsed = true;
            }
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        if (mBaseViewCollapsed) {
            RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseViewHeight;
            baseParams.bottomMargin = mBaseViewBottomMargin;
            baseView.setLayoutParams(baseParams);
            mBaseViewCollapsed = false;
        }
        // Exposure history belongs to one binding, and clearing it lets the new group's games be
        // reported again.
        mShowGameData.clear();
        mRecommendGroupBean = groupBean;
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // The local name joins the page name and the group title with an underscore: page "home"
        // and title "rank" give "home_rank".
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);

        mAdapter.clearData();
        // The first tab's list is capped at six through subList, a view backed by the tab's list,
        // so eight games show items 0 to 5.
        List<HomeDataBeanV2.DataBean.GroupBean.GameListBean> list = groupBean.getGameRankList().get(0).getGameList();
        if (list.size() > 6) {
            list = list.subList(0, 6);
        }
        mAdapter.addData(list);

        // The first tab is selected on each bind, whatever was selected before.
        mSelectTag = groupBean.getGameRankList().get(0);
        mSelectRankTabIndex = 0;
        mRankType = mSelectTag.getRankType();
        mTitlesLayout.removeAllViews();
        mTitleViews.clear();
        mTitleLayoutViews.clear();
        // One title view is inflated per tab, and the tab whose title matches the first tab's
        // title gets the selected styling. Titles are compared by text, so tabs sharing a title
        // would all look selected.
        for (int i = 0; i < groupBean.getGameRankList().size(); i++) {
            HomeDataBeanV2.DataBean.GroupBean.GameRankListBean tag = groupBean.getGameRankList().get(i);
            View titleView = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
            TextView title = titleView.findViewById(R.id.title);
            RelativeLayout titleLayout = titleView.findViewById(R.id.title_layout);
            title.setText(tag.getTitle());
            if (mSelectTag.getTitle().equals(tag.getTitle())) {
                title.setTextColor(Color.parseColor("#FF799C"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
            } else {
                title.setTextColor(Color.parseColor("#909090"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
            }
            // Effectively final copy of the loop index, for use in the click listener.
            int finalI = i;
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects this tab, then restyles every title by matching its text against the
                    // selected title.
                    mSelectTag = tag;
                    mSelectRankTabIndex = finalI;
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView title = mTitleViews.get(i);
                        RelativeLayout titleLayout = mTitleLayoutViews.get(i);
                        if (title.getText().toString().equals(mSelectTag.getTitle())) {
                            title.setTextColor(Color.parseColor("#FF799C"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            title.setTextColor(Color.parseColor("#909090"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                    // The grid empties at once. For tabs that need a request, the new games appear
                    // only when getReserveData's response arrives.
                    mAdapter.clearData();
                    // needReq 1 fetches this tab's games from the network. Otherwise the tab's own
                    // list is shown, capped at six, and an exposure pass follows.
                    if (mSelectTag.getNeedReq() == 1) {
                        getReserveData();
                    } else {
                        List<HomeDataBeanV2.DataBean.GroupBean.GameListBean> tempList = mSelectTag.getGameList();
                        if (tempList.size() > 6) {
                            tempList = tempList.subList(0, 6);
                        }
                        mAdapter.addData(tempList);
                        mAdapter.notifyDataSetChanged();
                        handlerTracker();
                    }
                }
            });
            mTitlesLayout.addView(titleView);
            mTitleViews.add(title);
            mTitleLayoutViews.add(titleLayout);
        }

        // Initial exposure pass one second after binding, so the grid has laid out before the
        // visible positions are read. It uses the same min/max scan and dedup as the scroll
        // handler.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] firstVisibleItemPositionList = new int[5];
                mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositionList);
                int firstVisibleItemPosition = Integer.MAX_VALUE;
                for (int i = 0; i < mGridLayoutManager.getSpanCount(); i++) {
                    if (firstVisibleItemPositionList[i] < firstVisibleItemPosition) {
                        firstVisibleItemPosition = firstVisibleItemPositionList[i];
                    }
                }

                int[] lastVisibleItemPositionList = new int[5];
                mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositionList);
                int lastVisibleItemPosition = 0;
                for (int i = 0; i < 5; i++) {
                    if (lastVisibleItemPositionList[i] > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastVisibleItemPositionList[i];
                    }
                }

                int index = firstVisibleItemPosition;
                while (index <= lastVisibleItemPosition && index < mAdapter.getData().size() && index >= 0) {
                    HomeDataBeanV2.DataBean.GroupBean.GameListBean item = mAdapter.getData().get(index);
                    if (mShowGameData.contains(item)) {

                    } else {
                        mShowGameData.add(item);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", item.getId() + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "feed_rec_tuijian");
                        map.put("module", "" + mRecommendGroupBean.getGameRankList().get(mSelectRankTabIndex).getRankType());
                        map.put("moduleIndex", "" + (mSelectRankTabIndex + 1));
                        map.put("pos", "" + (index + 1));
                        if (!TextUtils.isEmpty(item.getAlgInfo()) && !TextUtils.isEmpty(item.getRecId())) {
                            map.put("algInfo", item.getAlgInfo());
                            map.put("recId", item.getRecId());
                        }
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                    index++;
                }
            }
        }, 1000);
    }

    /**
     * Fetches the selected tab's games by its rank type. reqTag pins the tab that was selected
     * when the request started, so a response that arrives after a tab switch is stored on that
     * tab but not shown.
     */
    private void getReserveData() {
        HashMap<String, String> map = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/index/recommend/game/rank/" + mSelectTag.getRankType();
        HomeDataBeanV2.DataBean.GroupBean.GameRankListBean reqTag = mSelectTag;
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<HomeDataBeanV2>() {
                    @Override
                    public void onFailure(String info) {
                        // An empty failure message is only logged; a non-empty one is also shown
                        // as a toast.
                        if (TextUtils.isEmpty(info)) {
                            L.error(TAG, "getReserveData error info is null, code: "
                                    + mSelectTag.getRankType());
                            return;
                        }
                        ToastUtil.getInstance().toast(info);
                        L.error(TAG, "getReserveData error info:"
                                + info + " code" + mSelectTag.getRankType());
                    }

                    @Override
                    public void onResponse(HomeDataBeanV2 response) {
                        // Ignores a missing body or data, and any response that arrives once
                        // mActivity is null.
                        if (response == null || response.getData() == null || null == mActivity) {
                            return;
                        }
                        // An empty game list leaves the grid as the tab click cleared it.
                        if (response.getData().getGameList() != null && !response.getData().getGameList().isEmpty()) {
                            List<HomeDataBeanV2.DataBean.GroupBean.GameListBean> gameList = response.getData().getGameList();
                            if (gameList.size() > 6) {
                                gameList = gameList.subList(0, 6);
                            }
                            // The capped list is kept on the requesting tab's bean.
                            reqTag.setGameList(gameList);
                            List<HomeDataBeanV2.DataBean.GroupBean.GameListBean> finalGameList = gameList;
                            // Adapter changes go through runOnUiThread, and they are dropped if
                            // another tab was selected in the meantime.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (reqTag != mSelectTag) {
                                        return;
                                    }
                                    mAdapter.addData(finalGameList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            // The exposure pass is also limited to the tab that is still selected;
                            // handlerTracker posts its scan to the RecyclerView.
                            if (reqTag == mSelectTag) {
                                handlerTracker();
                            }
                        }
                    }
                });
    }

    /**
     * After a tab switch, scrolls back to the start, then 200 ms later reports exposure for the
     * games now visible, with the same dedup and event fields as the scroll handler.
     */
    private void handlerTracker() {
        mRecyclerView.smoothScrollToPosition(0);
        // mRankType is assigned here and in bindView, so it holds the rank type of the tab last
        // shown.
        mRankType = mSelectTag.getRankType();
        // The delay gives the smooth scroll and the new data time to lay out before the visible
        // positions are read.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] firstVisibleItemPositionList = new int[5];
                mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositionList);
                int firstVisibleItemPosition = Integer.MAX_VALUE;
                for (int i = 0; i < mGridLayoutManager.getSpanCount(); i++) {
                    if (firstVisibleItemPositionList[i] < firstVisibleItemPosition) {
                        firstVisibleItemPosition = firstVisibleItemPositionList[i];
                    }
                }

                int[] lastVisibleItemPositionList = new int[5];
                mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositionList);
                int lastVisibleItemPosition = 0;
                for (int i = 0; i < 5; i++) {
                    if (lastVisibleItemPositionList[i] > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastVisibleItemPositionList[i];
                    }
                }

                int index = firstVisibleItemPosition;
                while (index <= lastVisibleItemPosition && index < mAdapter.getData().size() && index >= 0) {
                    HomeDataBeanV2.DataBean.GroupBean.GameListBean item = mAdapter.getData().get(index);
                    if (mShowGameData.contains(item)) {

                    } else {
                        mShowGameData.add(item);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", item.getId() + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "feed_rec_tuijian");
                        map.put("module", "" + mRecommendGroupBean.getGameRankList().get(mSelectRankTabIndex).getRankType());
                        map.put("moduleIndex", "" + (mSelectRankTabIndex + 1));
                        map.put("pos", "" + (index + 1));
                        if (!TextUtils.isEmpty(item.getAlgInfo()) && !TextUtils.isEmpty(item.getRecId())) {
                            map.put("algInfo", item.getAlgInfo());
                            map.put("recId", item.getRecId());
                        }
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                    index++;
                }
            }
        }, 200);
    }
}
