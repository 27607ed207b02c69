/*
 * Builds a scrollable search landing panel that shows the user's search history as chips, hot
 * topic themes, and game and role rank lists, and turns taps into searches or page launches. The
 * constructor starts the rank, topic and theme loads, while the history load starts only when
 * loadHistoryData is called. Each load sets its own finished flag and calls dataArrived. Once all
 * four flags are set, dataArrived posts one HeaderHolder.bindView pass to the handler, and every
 * later call rebinds. bindView rebuilds the chips from the shared lists and re-attaches the rank
 * adapters, and the host hears back through ClickSearchHistoryListener.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.SearchHisBean;
import com.netease.avg.a13.bean.SearchRecommendBean;
import com.netease.avg.a13.bean.TopicThemeConfigBean;
import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSearchHistoryView extends LinearLayout
{
    private static final String TAG_SCROLL = "RankScroll";
    private static final boolean DEBUG_SCROLL = false;

    private LayoutInflater mInflater;
    /**
     * Handler created with the looper of the thread that constructs the view; header binds and the
     * bindHot callback are posted through it, so they run on that thread.
     */
    private Handler mHandler;
    /**
     * Completion flags, one per load. Each load sets its flag on success and failure alike, and no
     * code resets it. So once the first full bind has happened, any later dataArrived call rebinds
     * at once.
     */
    private boolean mLoadRankFinished = false;
    private boolean mLoadHistoryFinished = false;
    private boolean mLoadThemeFinished = false;
    /**
     * Package-private, unlike its neighbours, because DynamicSearchTopicCallback writes it
     * directly, as it does mTopics and reads mFromType.
     */
    boolean mLoadTopicFinished = false;
    private HeaderHolder mHeaderHolder;
    /**
     * History chips in display order. They come from the server, or from the local store when the
     * server call fails or returns no data. The per-chip delete buttons edit this list in place.
     */
    private List<RealmSearchHistoryBean> mHistoryList = new ArrayList<>();
    private SearchHisDaoUtils mSearchHisDaoUtils;
    /**
     * Both rank lists are cleared and refilled by each loadRecommendRank; the adapters index into
     * them by position.
     */
    private List<SearchRecommendBean.GameRankBean> mGameRankList = new ArrayList<>();
    private List<SearchRecommendBean.RoleRankBean> mRoleRankList = new ArrayList<>();
    private List<TopicThemeConfigBean.DataBean.ListBean> mRecommendThemes = new ArrayList<>();
    /**
     * Topic list written by DynamicSearchTopicCallback; loadDataList empties it and marks the
     * topic load done without sending a request.
     */
    List<TopicThemeListBean.DataBean> mTopics = new ArrayList<>();

    /**
     * mHistoryExpanded switches the history flow layout between 2 and 100 lines. mManageMode shows
     * the per-chip delete buttons and the clear/done actions in place of the trash icon, and makes
     * chip taps do nothing.
     */
    private boolean mHistoryExpanded = false;
    private boolean mManageMode = false;
    /**
     * Posted by dataArrived and removed in onDetachedFromWindow, so a pending bind doesn't run
     * after the panel leaves the window.
     */
    private Runnable mDataArriveRunnable;

    private ClickSearchHistoryListener mClickSearchHistoryListener;

    /**
     * Caller-supplied variant. With 1, the theme request is skipped. With 2, the rank request is
     * skipped and bindView hides the history, theme and rank sections.
     */
    int mFromType = 0;

    public DynamicSearchHistoryView(Context context, ClickSearchHistoryListener clickSearchHistoryListener, int fromType)
    {
        super(context);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        mClickSearchHistoryListener = clickSearchHistoryListener;
        mFromType = fromType;

        // The view itself is a LinearLayout holding one NestedScrollView, whose vertical container
        // holds the inflated header; all content lives in that header.
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout innerContainer = new LinearLayout(context);
        innerContainer.setOrientation(LinearLayout.VERTICAL);
        innerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(innerContainer);
        addView(scrollView);

        View headerView = mInflater.inflate(R.layout.dynamic_search_header_item, innerContainer, false);
        innerContainer.addView(headerView);
        mHeaderHolder = new HeaderHolder(headerView);

        // The loads start before mDataArriveRunnable exists. Any dataArrived reached synchronously
        // here (from loadDataList, or from the mFromType 1/2 shortcuts) skips the post through its
        // null check. No bind is lost, because the history flag is still false at this point.
        loadRecommendRank();
        loadDataList();
        loadRecommendThemes();

        mDataArriveRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mHeaderHolder != null)
                {
                    mHeaderHolder.bindView();
                }
            }
        };
    }

    /**
     * Adds comma-separated tags as small chips on one row and skips any tag that would overflow.
     * The budget is the container's inner width, or screen width minus 116dp before layout.
     * Example at density 3, with a 1080px screen and zero width: the budget is 1080 - 348 = 732px
     * and the spacing is 18px. Tags of 200, 300 and 250px take 200, then 318 (total 518). The
     * third needs 268 and would reach 786, so it is skipped, but a later narrower tag can still
     * fit.
     */
    private void addTags(LinearLayout tagsContainer, String tags)
    {
        String[] tagArray = tags.split(",");
        float mTagPaddingHorizontal = 3;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTagPaddingHorizontal, tagsContainer.getContext().getResources().getDisplayMetrics());
        float mTagSpacing = 6;
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTagSpacing, tagsContainer.getContext().getResources().getDisplayMetrics());
        int availableWidth = tagsContainer.getWidth() - tagsContainer.getPaddingLeft() - tagsContainer.getPaddingRight();
        if (availableWidth <= 0)
        {
            float reservedWidth2 = 116;
            int reservedWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reservedWidth2, tagsContainer.getContext().getResources().getDisplayMetrics());
            availableWidth = (int) (tagsContainer.getContext().getResources().getDisplayMetrics().widthPixels - reservedWidth);
        }
        int totalMeasuredWidth = 0;
        for (String tag : tagArray)
        {
            tag = tag.trim();
            if (!TextUtils.isEmpty(tag))
            {
                TextView tagView = new TextView(getContext());
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tagParams.gravity = Gravity.CENTER_VERTICAL;
                tagView.setLayoutParams(tagParams);
                tagView.setPadding(padding, 0, padding, 0);
                tagView.setMaxLines(1);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tagView.setTextColor(Color.parseColor("#D7A668"));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#ffffff"));
                bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, tagsContainer.getContext().getResources().getDisplayMetrics()));
                tagView.setBackground(bg);
                tagView.setText(tag);
                // Measured unconstrained, so the chip's natural single-line width decides whether
                // it fits.
                tagView.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                int tagWidth = tagView.getMeasuredWidth();
                // The spacing gap is charged only after the first chip, matching the left margin
                // applied below.
                int neededWidth = tagWidth + (totalMeasuredWidth > 0 ? spacing : 0);
                // Only tags that still fit on the single line are added
                if (totalMeasuredWidth + neededWidth <= availableWidth)
                {
                    if (totalMeasuredWidth > 0)
                    {
                        // tagParams is the same object already set on the view, so changing it
                        // here still takes effect when the view is added.
                        tagParams.leftMargin = spacing;
                    }
                    tagsContainer.addView(tagView);
                    totalMeasuredWidth += neededWidth;
                }
            }
        }
    }

    /**
     * Fills a game row's tag container with the game's tags or, when it has none, with a
     * recommendation tip. The container's view tag records which content it was bound for. A
     * deferred tag pass uses it to detect that a recycled row has since been rebound.
     */
    private void bindGameTip(LinearLayout tagsContainer, SearchRecommendBean.GameRankBean data)
    {
        String fTags = data.getTags();
        if (!TextUtils.isEmpty(fTags))
        {
            String signature = "tags:" + fTags;
            tagsContainer.setTag(signature);
            if (tagsContainer.getWidth() > 0)
            {
                addTags(tagsContainer, fTags);
            }
            else
            {
                // Width is not known before layout; retry afterwards unless the container was rebound meanwhile
                tagsContainer.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A recycled holder may have been rebound to another game (different
                        // signature) or to a tip ("tip") before this runs; in that case nothing is
                        // added.
                        Object currentTag = tagsContainer.getTag();
                        if (!signature.equals(currentTag))
                        {
                            return;
                        }
                        // Clearing first keeps chips from doubling when the row was rebound with
                        // the same tags and two posts with one signature both run.
                        tagsContainer.removeAllViews();
                        addTags(tagsContainer, fTags);
                    }
                });
            }
        }
        else
        {
            // Marks the container as tip content, so any pending tag pass for it returns without
            // adding chips.
            tagsContainer.setTag("tip");
            String tipText = null;
            int tipStyle = 0;
            // Tip text comes from the first rec reason, then from the plain rec reason, then from
            // a fixed default. Reason texts over 10 characters are cut to 10 plus "...", so a
            // 14-character reason shows its first 10 characters and an ellipsis. Only the
            // first-reason path sets tipStyle.
            if (data.getRecReasonList() != null && !data.getRecReasonList().isEmpty())
            {
                SearchRecommendBean.RecReasonBean firstReason = data.getRecReasonList().get(0);
                if (firstReason != null && !TextUtils.isEmpty(firstReason.getReason()))
                {
                    tipText = firstReason.getReason();
                    if (tipText.length() > 10)
                    {
                        tipText = tipText.substring(0, 10) + "...";
                    }
                    tipStyle = firstReason.getStyle();
                }
            }
            if (TextUtils.isEmpty(tipText) && !TextUtils.isEmpty(data.getRecReason()))
            {
                tipText = data.getRecReason();
                if (tipText.length() > 10)
                {
                    tipText = tipText.substring(0, 10) + "...";
                }
            }
            if (TextUtils.isEmpty(tipText))
            {
                tipText = "为你推荐";
            }

            // spacing holds the 14dp icon size and textSpacing the 2dp gap after the icon.
            final float tipIconSize = 14;
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tipIconSize, tagsContainer.getContext().getResources().getDisplayMetrics());
            float tipSpacing = 2;
            int textSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tipSpacing, tagsContainer.getContext().getResources().getDisplayMetrics());
            final int mTipIconSizePx = spacing;
            final int mTipSpacingPx = textSpacing;

            // Style 1 puts an icon before the text. Styles 1 and 2 both use the highlight text
            // color, and any other style uses the grey one.
            if (tipStyle == 1)
            {
                ImageView iconView = new ImageView(getContext());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(mTipIconSizePx, mTipIconSizePx);
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                iconParams.rightMargin = mTipSpacingPx;
                iconView.setLayoutParams(iconParams);
                iconView.setImageResource(R.drawable.home_game_tip_icon_v2);
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tagsContainer.addView(iconView);
            }

            TextView tipTextView = new TextView(getContext());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            tipTextView.setLayoutParams(textParams);
            tipTextView.setMaxLines(1);
            tipTextView.setEllipsize(TextUtils.TruncateAt.END);
            tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            String tipColor = (tipStyle == 1 || tipStyle == 2) ? "#FF799C" : "#909090";
            tipTextView.setTextColor(Color.parseColor(tipColor));
            tipTextView.setText(tipText);
            tagsContainer.addView(tipTextView);
        }
    }

    /**
     * Looks up the header's views once and owns bindView, which rebuilds the header from the outer
     * view's lists and mode flags.
     */
    public class HeaderHolder
    {
        public MaxLineFlowLayout mHisFlowLayout;
        public View mHisTitleLayout;
        public TextView mHisTitle;
        public ImageView mIvHisTrash;
        public View mLlHisManageActions;
        public View mTvClear;
        public View mTvDone;
        public ImageView mTvExpand;
        public MaxLineFlowLayout mRecommendFlowLayout;
        public TextView mRecommendTitle;
        public View mRankSection;
        public RecyclerView mRvGameRank;
        public RecyclerView mRvRoleRank;
        public View mTvAllRole;
        public View mBtnRefreshGame;

        public HeaderHolder(View headerView)
        {
            mHisFlowLayout = headerView.findViewById(R.id.his_word_layout);
            mHisTitleLayout = headerView.findViewById(R.id.his_title_layout);
            mHisTitle = headerView.findViewById(R.id.title);
            mIvHisTrash = headerView.findViewById(R.id.iv_his_trash);
            mLlHisManageActions = headerView.findViewById(R.id.ll_his_manage_actions);
            mTvClear = headerView.findViewById(R.id.tv_clear_his);
            mTvDone = headerView.findViewById(R.id.tv_done_his);
            mTvExpand = headerView.findViewById(R.id.tv_expand_his);
            CommonUtil.boldText(mHisTitle);

            if (mIvHisTrash != null)
            {
                // The trash icon only enters manage mode; clearing needs the separate clear action
                // shown in that mode.
                mIvHisTrash.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mManageMode = true;
                        bindView();
                    }
                });
            }

            mRecommendFlowLayout = headerView.findViewById(R.id.recommend_theme_layout);
            mRecommendTitle = headerView.findViewById(R.id.recommend_theme_title);
            CommonUtil.boldText(mRecommendTitle);
            // Themes may wrap to 30 lines; the history layout's line limit is set on each bind
            // instead.
            mRecommendFlowLayout.setMaxLine(30);

            mRankSection = headerView.findViewById(R.id.rank_section);

            mBtnRefreshGame = headerView.findViewById(R.id.btn_refresh_game);

            mTvAllRole = headerView.findViewById(R.id.tv_all_role);
            mTvAllRole.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    RoleRankFragment roleRankFragment = new RoleRankFragment(0);
                    A13FragmentManager.getInstance().startActivity(getContext(), roleRankFragment);
                }
            });

            // Both rank lists get a fixed height of 80dp plus half the screen height, so they
            // scroll inside the outer NestedScrollView instead of growing to full content. Example
            // at density 3 on a 2400px-tall screen: 240 + 1200 = 1440px.
            float defaultPeekDP = 80;
            int defaultPeek = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultPeekDP, getContext().getResources().getDisplayMetrics());
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            int expandedHeight = defaultPeek + screenHeight / 2;
            mRvGameRank = headerView.findViewById(R.id.rv_game_rank);
            mRvGameRank.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvGameRank.setNestedScrollingEnabled(true);
            ViewGroup.LayoutParams rankLp = mRvGameRank.getLayoutParams();
            rankLp.height = expandedHeight;
            mRvGameRank.setLayoutParams(rankLp);
            setupInnerRvTouchListener(mRvGameRank);

            mRvRoleRank = headerView.findViewById(R.id.rv_role_rank);
            mRvRoleRank.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvRoleRank.setNestedScrollingEnabled(true);
            ViewGroup.LayoutParams roleLp = mRvRoleRank.getLayoutParams();
            roleLp.height = expandedHeight;
            mRvRoleRank.setLayoutParams(roleLp);
            setupInnerRvTouchListener(mRvRoleRank);
        }

        /**
         * Creates fresh adapters on each call, so each bind shows the current lists without notify
         * calls. The refresh button reloads the rank data, and its dataArrived rebinds the header
         * once all loads have finished.
         */
        private void bindRankSection()
        {
            if (mBtnRefreshGame != null)
            {
                mBtnRefreshGame.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        loadRecommendRank();
                    }
                });
            }
            mRvGameRank.setAdapter(new GameRankAdapter());

            mRvRoleRank.setAdapter(new RoleRankAdapter());
        }

        /**
         * Rebuilds the header from scratch: both flow layouts are emptied and their chips
         * re-inflated. A mode toggle or deletion therefore just changes state and calls bindView
         * again.
         */
        public void bindView()
        {
            mHisFlowLayout.removeAllViews();
            mRecommendFlowLayout.removeAllViews();

            if (mHistoryList.size() > 0)
            {
                mHisFlowLayout.setVisibility(View.VISIBLE);
                mHisTitleLayout.setVisibility(View.VISIBLE);
                mHisFlowLayout.setMaxLine(mHistoryExpanded ? 100 : 2);
                if (mIvHisTrash != null)
                {
                    mIvHisTrash.setVisibility(mManageMode ? View.GONE : View.VISIBLE);
                }
                if (mLlHisManageActions != null)
                {
                    mLlHisManageActions.setVisibility(mManageMode ? View.VISIBLE : View.GONE);
                }
                if (mTvClear != null)
                {
                    // Leaves both modes and wipes local and server history; the dataArrived inside
                    // deleteHistory triggers the rebind.
                    mTvClear.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mHistoryExpanded = false;
                            mManageMode = false;
                            deleteHistory();
                        }
                    });
                }
                if (mTvDone != null)
                {
                    mTvDone.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mManageMode = false;
                            mHisFlowLayout.setMaxLine(mHistoryExpanded ? 100 : 2);
                            bindView();
                        }
                    });
                }
                for (int i = 0; i < mHistoryList.size(); i++)
                {
                    final RealmSearchHistoryBean realmSearchHistoryBean = mHistoryList.get(i);
                    if (realmSearchHistoryBean != null)
                    {
                        View view = mInflater.inflate(R.layout.dynamic_search_hot_text_item, mHisFlowLayout, false);
                        final TextView text = view.findViewById(R.id.tv_his_text);
                        final View deleteBtn = view.findViewById(R.id.tv_delete_his);
                        final String tagText = realmSearchHistoryBean.getmHistory();
                        text.setText(tagText);
                        if (deleteBtn != null)
                        {
                            deleteBtn.setVisibility(mManageMode ? View.VISIBLE : View.GONE);
                        }
                        // A long press on any chip enters manage mode.
                        view.setOnLongClickListener(new OnLongClickListener()
                        {
                            @Override
                            public boolean onLongClick(View v)
                            {
                                mManageMode = true;
                                bindView();
                                return true;
                            }
                        });
                        final int position = i;
                        view.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // In manage mode taps are ignored, so only the delete button acts.
                                if (mManageMode)
                                {
                                    return;
                                }
                                // Re-saves the term with the current time as type 1, the same type
                                // that loadLocalHistory queries and deleteAll clears, then asks
                                // the host to search. The tracked position is 1-based.
                                RealmSearchHistoryBean realmSearchHistoryBean = new RealmSearchHistoryBean();
                                realmSearchHistoryBean.setmHistory(tagText);
                                realmSearchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                                realmSearchHistoryBean.setmType(1);
                                mSearchHisDaoUtils.insertData(realmSearchHistoryBean);
                                mClickSearchHistoryListener.goSearch(tagText);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("scene", "search");
                                params.put("module", "0");
                                params.put("pos", "" + (position + 1));
                                params.put("word", tagText);
                                LofterTracker.trackEventMap("search-clk", params);

                            }
                        });
                        if (deleteBtn != null)
                        {
                            deleteBtn.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Drops the entry from the shown list and the local store,
                                    // then rebinds and asks the server to forget the keyword. When
                                    // the last entry goes, manage mode is reset so a later history
                                    // list starts out of it.
                                    mHistoryList.remove(realmSearchHistoryBean);
                                    mSearchHisDaoUtils.deleteOne(realmSearchHistoryBean);
                                    if (mHistoryList.isEmpty())
                                    {
                                        mManageMode = false;
                                    }
                                    bindView();
                                    deleteHistoryItem(tagText);
                                }
                            });
                        }

                        // An exposure event is sent for each chip on each bind, so rebinds caused
                        // by mode toggles report the chips again.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "search");
                        params.put("module", "0");
                        params.put("pos", "" + (i + 1));
                        LofterTracker.trackEventMap("search-exp", params);

                        mHisFlowLayout.addView(view);
                    }
                }
                // The expand toggle is shown only past 3 entries. It is added after the chips so
                // it comes last in the flow, and its icon reflects the current expanded state.
                if (mTvExpand != null)
                {
                    if (mHistoryList.size() > 3)
                    {
                        mTvExpand.setVisibility(View.VISIBLE);
                        mTvExpand.setImageResource(mHistoryExpanded ? R.drawable.expand_his_word : R.drawable.shrink_his_word);
                        mTvExpand.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                mHistoryExpanded = !mHistoryExpanded;
                                bindView();
                            }
                        });
                    }
                    else
                    {
                        mTvExpand.setVisibility(View.GONE);
                    }
                    mHisFlowLayout.addView(mTvExpand);
                }
            }
            else
            {
                mHisFlowLayout.setVisibility(View.GONE);
                mHisTitleLayout.setVisibility(View.GONE);
            }

            if (mRecommendThemes.size() > 0)
            {
                mRecommendFlowLayout.setVisibility(View.VISIBLE);
                mRecommendTitle.setVisibility(View.VISIBLE);
                for (int i = 0; i < mRecommendThemes.size(); i++)
                {
                    View view = mInflater.inflate(R.layout.dynamic_search_recommend_theme_item, mRecommendFlowLayout, false);
                    // Casts the context to Activity, so the view must be built with an Activity
                    // context; the adapters' image loads rely on the same cast.
                    CommonUtil.setGradientBackground(view, (Activity) getContext(), 16, "#F6F7F9");

                    TextView text = view.findViewById(R.id.title);
                    ImageView icon = view.findViewById(R.id.image);
                    final TopicThemeConfigBean.DataBean.ListBean listBean = mRecommendThemes.get(i);
                    if (listBean != null)
                    {
                        // A null or empty name is replaced with an empty string, so the shown text
                        // and the search term are both "".
                        if (TextUtils.isEmpty(listBean.getName()))
                        {
                            listBean.setName("");
                        }
                        text.setText(listBean.getName());
                        text.setTextColor(Color.parseColor("#333333"));
                        // Themes without a positive game id get the topic icon; the others get the
                        // game icon.
                        if (listBean.getGameId() <= 0)
                        {
                            icon.setImageResource(R.drawable.black_topic_tag_1);
                        }
                        else
                        {
                            icon.setImageResource(R.drawable.black_game_tag_1);
                        }

                        final String tagText = listBean.getName();
                        view.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Tapping a theme records and searches its name the same way a
                                // history tap does, but sends no tracking event.
                                RealmSearchHistoryBean realmSearchHistoryBean = new RealmSearchHistoryBean();
                                realmSearchHistoryBean.setmHistory(tagText);
                                realmSearchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                                realmSearchHistoryBean.setmType(1);
                                mSearchHisDaoUtils.insertData(realmSearchHistoryBean);
                                mClickSearchHistoryListener.goSearch(tagText);
                            }
                        });

                        mRecommendFlowLayout.addView(view);
                    }
                }
            }
            else
            {
                mRecommendFlowLayout.setVisibility(View.GONE);
                mRecommendTitle.setVisibility(View.GONE);
            }

            // The rank section shows when either list has rows; each adapter handles its own empty
            // list.
            if (mGameRankList.isEmpty() && mRoleRankList.isEmpty())
            {
                mRankSection.setVisibility(View.GONE);
            }
            else
            {
                mRankSection.setVisibility(View.VISIBLE);
                bindRankSection();
            }

            // Variant 2 hides every section after the code above has set them up, leaving an empty
            // header.
            if (mFromType == 2)
            {
                mHisFlowLayout.setVisibility(View.GONE);
                mHisTitleLayout.setVisibility(View.GONE);
                mHisTitle.setVisibility(View.GONE);
                if (mTvExpand != null)
                {
                    mTvExpand.setVisibility(View.GONE);
                }
                mRecommendFlowLayout.setVisibility(View.GONE);
                mRecommendTitle.setVisibility(View.GONE);

                mRankSection.setVisibility(View.GONE);
            }
        }
    }

    // Horizontal drags go to the parent; vertical drags stay in the list while it can still scroll that way
    private void setupInnerRvTouchListener(final RecyclerView rv)
    {
        // On down, the parent is told not to intercept, so the list keeps the gesture until its
        // direction is known. The first move past the touch slop decides once. Mostly horizontal
        // hands the gesture back to the parent. Mostly vertical keeps it only if the list can
        // still scroll that way. Example: a finger moving up makes dy negative, so
        // canScrollVertically(1) is checked, and at the list's bottom the outer scroll view takes
        // over.
        final int touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        rv.setOnTouchListener(new OnTouchListener()
        {
            private float mStartX;
            private float mStartY;
            private boolean mDecided;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getActionMasked())
                {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = event.getX();
                        mStartY = event.getY();
                        mDecided = false;
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mDecided)
                        {
                            float dx = Math.abs(event.getX() - mStartX);
                            float dy = Math.abs(event.getY() - mStartY);
                            if (dx > touchSlop || dy > touchSlop)
                            {
                                mDecided = true;
                                if (dx > dy)
                                {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                else
                                {
                                    int direction = (event.getY() - mStartY < 0) ? 1 : -1;
                                    boolean canScroll = rv.canScrollVertically(direction);
                                    v.getParent().requestDisallowInterceptTouchEvent(canScroll);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the RecyclerView process each event itself; the listener
                // only steers parent interception.
                return false;
            }
        });
    }

    /**
     * Binds mRoleRankList by position into role rows. A row tap opens the role card, and separate
     * buttons open the role pool and the chat.
     */
    public class RoleRankAdapter extends RecyclerView.Adapter<RoleRankAdapter.VH>
    {
        public class VH extends RecyclerView.ViewHolder
        {
            public TextView tvRankNum;
            public ImageView ivPainting;
            public TextView tvRoleName;
            public TextView tvGameName;
            public View sugarLayout;
            public TextView tvSugar;
            public View btnInteract;
            public View btnSugar;

            public VH(View itemView)
            {
                super(itemView);
                tvRankNum = (TextView) itemView.findViewById(R.id.rank_num);
                ivPainting = (ImageView) itemView.findViewById(R.id.role_painting);
                tvRoleName = (TextView) itemView.findViewById(R.id.role_name);
                tvGameName = (TextView) itemView.findViewById(R.id.role_game_name);
                sugarLayout = itemView.findViewById(R.id.sugar_layout);
                tvSugar = (TextView) itemView.findViewById(R.id.tv_sugar);
                btnInteract = itemView.findViewById(R.id.btn_interact);
                btnSugar = itemView.findViewById(R.id.btn_sugar);
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.search_rank_role_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position)
        {
            final SearchRecommendBean.RoleRankBean bean = mRoleRankList.get(position);
            holder.tvRankNum.setText(String.valueOf(position + 1));
            setRankNumStyle(holder.tvRankNum, position);
            ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), bean.getPainting(), holder.ivPainting);
            float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
            // Clips the painting to a 4dp rounded rectangle; the outline reads the view size when
            // it is requested, so it follows later resizes.
            holder.ivPainting.setOutlineProvider(new ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            holder.ivPainting.setClipToOutline(true);
            holder.tvRoleName.setText(bean.getRoleName());
            // The game name is wrapped in title brackets when present, otherwise the field is
            // blanked so a recycled row shows no stale name.
            holder.tvGameName.setText(TextUtils.isEmpty(bean.getGameName()) ? "" : "《" + bean.getGameName() + "》");
            holder.sugarLayout.setVisibility(View.VISIBLE);
            holder.tvSugar.setText(CommonUtil.buildNum(bean.getSugar()));
            final int roleId = bean.getId();
            View.OnClickListener goRoleCardListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Builds JSON whose payload field is itself a JSON string; for example, roleId
                    // 42 gives {"payload":"{\"roleId\":42}"}.
                    String roleInfoStr = "{\"payload\":\"{\\\"roleId\\\":" + roleId + "}\"}";
                    RoleCardFlutterFragment roleCardFlutterFragment = new RoleCardFlutterFragment(roleInfoStr, roleId);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), roleCardFlutterFragment);
                }
            };
            holder.btnSugar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CommonUtil.getRolePool((Activity) getContext(), roleId, bean.getGameId(), null, new CommonUtil.GoRolePoolPageCallBack()
                    {
                        @Override
                        public void requestFinish()
                        {
                        }
                    });
                }
            });
            holder.btnInteract.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    RoleChatFlutterFragment roleChatFlutterFragment = new RoleChatFlutterFragment(roleId,
                            bean.getGameId(), bean.getPainting(), bean.getRoleName());
                    A13FragmentManager.getInstance().startShareActivity(getContext(), roleChatFlutterFragment);
                }
            });
            holder.itemView.setOnClickListener(goRoleCardListener);
        }

        @Override
        public int getItemCount()
        {
            return mRoleRankList.size();
        }
    }

    /**
     * Binds mGameRankList by position into game rows; a row tap opens the game detail page with
     * the game's id and name.
     */
    public class GameRankAdapter extends RecyclerView.Adapter<GameRankAdapter.VH>
    {
        public class VH extends RecyclerView.ViewHolder
        {
            public TextView tvRankNum;
            public ImageView ivCover;
            public TextView tvGameName;
            public LinearLayout tagsContainer;

            public VH(View itemView)
            {
                super(itemView);
                tvRankNum = (TextView) itemView.findViewById(R.id.rank_num);
                ivCover = (ImageView) itemView.findViewById(R.id.game_cover);
                tvGameName = (TextView) itemView.findViewById(R.id.game_name);
                tagsContainer = (LinearLayout) itemView.findViewById(R.id.tags_container);
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.search_rank_game_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position)
        {
            final SearchRecommendBean.GameRankBean bean = mGameRankList.get(position);
            holder.tvRankNum.setText(String.valueOf(position + 1));
            setRankNumStyle(holder.tvRankNum, position);
            // A non-empty animated cover is used in preference to the static one.
            if (!TextUtils.isEmpty(bean.getCoverGif()))
            {
                ImageLoadManager.getInstance().loadDynamicCover((Activity) getContext(), bean.getCoverGif(), holder.ivCover);
            }
            else
            {
                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), bean.getCover(), holder.ivCover);
            }
            holder.tvGameName.setText(bean.getGameName());
            // Cleared before bindGameTip because holders are recycled and both the tag and tip
            // paths only append.
            holder.tagsContainer.removeAllViews();
            bindGameTip(holder.tagsContainer, bean);
            final int gameId = bean.getId();
            final String gameName = bean.getGameName();
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GameDetailFragment gameDetailFragment = new GameDetailFragment(gameId, gameName);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), gameDetailFragment);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return mGameRankList.size();
        }
    }

    /**
     * Resets background, size, color and bold on each bind because rows are recycled. Positions
     * 0-2 (ranks 1-3) get the highlight color and bold.
     */
    private void setRankNumStyle(TextView tvRankNum, int position)
    {
        tvRankNum.setBackground(null);
        tvRankNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (position < 3)
        {
            tvRankNum.setTextColor(Color.parseColor("#D8AE75"));
            tvRankNum.getPaint().setFakeBoldText(true);
        }
        else
        {
            tvRankNum.setTextColor(Color.parseColor("#909090"));
            tvRankNum.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Gate for rendering: nothing happens until all four loads have reported. Then the bind
     * runnable is posted rather than run, so the bind happens on the handler's thread after the
     * current callback returns.
     */
    final void dataArrived()
    {
        if (mLoadHistoryFinished && mLoadRankFinished && mLoadTopicFinished && mLoadThemeFinished)
        {
            if (mHandler != null && mDataArriveRunnable != null)
            {
                mHandler.post(mDataArriveRunnable);
            }
        }
    }

    /**
     * Clears type-1 local history and the in-memory list, then rebinds through dataArrived. It
     * then asks the server to clear its copy, with an empty request body.
     */
    private void deleteHistory()
    {
        if (mSearchHisDaoUtils != null)
        {
            mSearchHisDaoUtils.deleteAll(1);
            mHistoryList.clear();
            dataArrived();
        }
        String url = "http://api.example/avg-portal-api/search/app/history";
        OkHttpManager.getInstance().deleteAsyn(url, "",
                new ResultCallback<BaseBean>()
                {
                    @Override
                    public void onResponse(BaseBean baseBean)
                    {
                        if (baseBean != null && baseBean.getState() != null)
                        {
                            int code = baseBean.getState().getCode();
                        }
                    }

                    @Override
                    public void onFailure(String info)
                    {
                    }
                });
    }

    /**
     * Sends the removed keyword as a JSON body, e.g. {"keyword":"abc"}, through deleteAsyn; the
     * outcome is only logged.
     */
    private void deleteHistoryItem(String keyword)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        String json = new Gson().toJson(params);
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/search/app/history/keyword", json,
                new ResultCallback<BaseBean>()
                {
                    @Override
                    public void onResponse(BaseBean response)
                    {
                        if (response != null && response.getState() != null)
                        {
                            Log.e("HistoryDebug", "response : " + response.getState().getCode());
                        }
                    }

                    @Override
                    public void onFailure(String info)
                    {
                        Log.e("HistoryDebug", "info : " + info);
                    }
                });
    }

    /**
     * Marks the topic load done and empties mTopics without any request, so the gate does not wait
     * on topics.
     */
    private void loadDataList()
    {
        mLoadTopicFinished = true;
        mTopics.clear();
        dataArrived();
    }

    /**
     * Public entry point that supplies the last of the four flags; until it completes, dataArrived
     * does not bind. It requests up to 15 keywords. A response with data replaces the list with
     * its non-empty keywords as beans carrying only the keyword. A null response, null data or a
     * failure falls back to the local store.
     */
    public void loadHistoryData()
    {
        // A call rejected by this check returns without touching the list or the history flag.
        if (CommonUtil.isUrlOpenQuickly(300))
        {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(15));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/app/history", params,
                new ResultCallback<SearchHisBean>()
                {
                    @Override
                    public void onResponse(SearchHisBean response)
                    {
                        if (response != null && response.getData() != null)
                        {
                            mHistoryList.clear();
                            for (SearchHisBean.DataBean dataBean : response.getData())
                            {
                                if (!TextUtils.isEmpty(dataBean.getKeyword()))
                                {
                                    RealmSearchHistoryBean realmSearchHistoryBean = new RealmSearchHistoryBean();
                                    realmSearchHistoryBean.setmHistory(dataBean.getKeyword());
                                    mHistoryList.add(realmSearchHistoryBean);
                                }
                            }
                            mLoadHistoryFinished = true;
                            dataArrived();
                        }
                        else
                        {
                            loadLocalHistory();
                        }
                    }

                    @Override
                    public void onFailure(String info)
                    {
                        loadLocalHistory();
                    }
                });
    }

    /**
     * Replaces the list with type-1 entries from the local store; a null query result leaves it
     * empty. The history flag is set either way.
     */
    private void loadLocalHistory()
    {
        mHistoryList.clear();
        List<RealmSearchHistoryBean> realmSearchHistoryBeans = mSearchHisDaoUtils.queryAll(1);
        if (realmSearchHistoryBeans != null)
        {
            mHistoryList.addAll(realmSearchHistoryBeans);
        }
        mLoadHistoryFinished = true;
        dataArrived();
    }

    /**
     * Variant 2 finishes at once with empty ranks. Otherwise both lists are cleared on failure or
     * response and refilled with whatever the response holds, so a refresh doesn't mix old and new
     * rows.
     */
    private void loadRecommendRank()
    {
        if (mFromType == 2)
        {
            mGameRankList.clear();
            mRoleRankList.clear();
            mLoadRankFinished = true;
            dataArrived();
            return;
        }
        String url = "http://api.example/avg-portal-api/search/recommend";
        OkHttpManager.getInstance().getAsyn(url, null,
                new ResultCallback<SearchRecommendBean>()
                {
                    @Override
                    public void onFailure(String info)
                    {
                        mGameRankList.clear();
                        mRoleRankList.clear();
                        mLoadRankFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onResponse(SearchRecommendBean response)
                    {
                        mGameRankList.clear();
                        mRoleRankList.clear();
                        if (response != null && response.getData() != null)
                        {
                            if (response.getData().getGameRank() != null)
                            {
                                mGameRankList.addAll(response.getData().getGameRank());
                            }
                            if (response.getData().getRoleRank() != null)
                            {
                                mRoleRankList.addAll(response.getData().getRoleRank());
                            }
                        }
                        mLoadRankFinished = true;
                        // When games are present, the first game's name goes to the host via
                        // bindHot, queued on the handler ahead of any bind this call posts.
                        if (!mGameRankList.isEmpty() && mClickSearchHistoryListener != null && mHandler != null)
                        {
                            final String firstGameName = mGameRankList.get(0).getGameName();
                            mHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (mClickSearchHistoryListener != null)
                                    {
                                        mClickSearchHistoryListener.bindHot(firstGameName);
                                    }
                                }
                            });
                        }
                        dataArrived();
                    }
                });
    }

    /**
     * Variant 1 finishes at once with no themes. Otherwise it requests offset 0 and limit 500, and
     * an empty or failed result leaves the list empty but still sets the flag.
     */
    private void loadRecommendThemes()
    {
        if (mFromType == 1)
        {
            mRecommendThemes.clear();
            mLoadThemeFinished = true;
            dataArrived();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(500));
        String url = "http://api.example/avg-portal-api/topic/theme/hot/config";

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<TopicThemeConfigBean>()
                {
                    @Override
                    public void onFailure(String info)
                    {
                        mRecommendThemes.clear();
                        mLoadThemeFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onResponse(TopicThemeConfigBean response)
                    {
                        mRecommendThemes.clear();
                        if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0)
                        {
                        }
                        else
                        {
                            mRecommendThemes.addAll(response.getData().getList());
                        }
                        mLoadThemeFinished = true;
                        dataArrived();
                    }
                });
    }

    /**
     * goSearch receives a term the user chose from history or a theme; bindHot receives the first
     * ranked game's name after each rank load that returns games.
     */
    public interface ClickSearchHistoryListener
    {
        void goSearch(String history);

        void bindHot(String hot);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mHandler != null && mDataArriveRunnable != null) mHandler.removeCallbacks(mDataArriveRunnable);
    }
}
