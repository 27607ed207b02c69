/*
 * Shows a ranking section of the novel home page: up to four rank tabs above a horizontal four-row
 * grid of novels from the chosen rank, opening the reader when a novel is tapped. bindView stores
 * the group and loads the first rank. Each tab click swaps mCurrentRankBean and the adapter data,
 * then posts doShowLog. Exposure logging keeps two lists of NameId, pending (mNeedShowBeans) and
 * already reported (mHadShowBeans), shared by getShowData, the idle-scroll listener, doSelfShowLog
 * and getShowBean. Tab clicks and exposure code read mRecommendGroupBean and mCurrentRankBean, so
 * bindView must have run with non-empty data first.
 */
package com.netease.avg.a13.novel.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelRanksItem extends RelativeLayout implements NovelItemInterface {

    /**
     * Outer container; bindView sets its height and bottom margin to 0 to collapse the section
     * when there is no rank data.
     */
    public View baseView;
    public View mView;
    public LinearLayout mRankHead;
    /**
     * Page descriptor reused for every exposure log; its type, name and URL are set again right
     * before each send.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    public TextView textMore;
    public ImageView imgMore;
    public HorizontalRecyclerView mRecyclerView;
    public Activity mActivity;
    public Fragment mFragment;
    public NovelRanksItem.Adapter mAdapter;
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelRankBean> mDatas = new ArrayList<>();
    /**
     * Rank whose novels the adapter currently holds; its title becomes the location name in click
     * logs and in scroll and tab-switch exposure entries.
     */
    private NovelHomeDataBean.DataBean.GroupBean.NovelRankBean mCurrentRankBean;
    public GridLayoutManager mGridLayoutManager;
    /**
     * Group passed to the last bindView that had ranks; null before that, and the item click
     * listener and the scroll listener check it.
     */
    public NovelHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Visible novels waiting to be logged; entries are added only if absent here and in
     * mHadShowBeans, so each contains check relies on NameId equality.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Novels already reported, used to skip re-logging the same novel and location on later
     * scrolls; getShowBean clears it.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    private String mLocalName;
    /**
     * mFooterStart and mFooterEnd hold the visible adapter range captured by getShowData.
     */
    public int mFooterStart;
    public int mFooterEnd;
    /**
     * Visible range seen at the last idle scroll or getShowBean call; the scroll listener compares
     * new positions against it to find newly revealed items.
     */
    private int mStart;
    private int mEnd;
    /**
     * Passed to ShowBean.setPos; nothing in this class assigns it, so it holds the int default of
     * 0.
     */
    private int mPosition;

    /**
     * Maps tab index 0 to 3 onto the four tab views, so bindView can show or hide tabs by index.
     */
    public Map<Integer, TextView> mSubRanks = new HashMap<>();

    public TextView mSubRank1;
    public TextView mSubRank2;
    public TextView mSubRank3;
    public TextView mSubRank4;


    /**
     * Queues every currently visible novel of the current rank that is neither queued nor
     * reported. Each entry is tagged with the rank title. It stops at the first index outside the
     * adapter data.
     */
    private void getShowData() {
        mFooterStart = mGridLayoutManager
                .findFirstVisibleItemPosition();
        mFooterEnd = mGridLayoutManager
                .findLastVisibleItemPosition();
        mLocalName = mCurrentRankBean.getTitle();

        // If nothing is laid out, findFirstVisibleItemPosition gives -1, so the bounds check
        // returns on the first pass and nothing is queued.
        for (int i = mFooterStart; i <= mFooterEnd; i++) {
            if (i >= mAdapter.getData().size() || i < 0) {
                return;
            }
            NovelHomeDataBean.DataBean.GroupBean.NovelBean novelBean = mAdapter.getData().get(i);
            NameId highLightBean = new NameId();
            highLightBean.setName(novelBean.getName());
            highLightBean.setLocationName(mLocalName);
            highLightBean.setId(novelBean.getId());
            if (mHadShowBeans != null && mNeedShowBeans != null
                    && !mHadShowBeans.contains(highLightBean) && !mNeedShowBeans.contains(highLightBean)) {
                mNeedShowBeans.add(highLightBean);
            }
        }
    }

    /**
     * Single-page adapter with no header, footer or paging; a whole rank list is supplied at once
     * through addData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.NovelBean> {

        public Adapter(Context mContext) {
            super(mContext);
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
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The adapter position doubles as the rank number, so the view holder receives it.
            NovelHomeDataBean.DataBean.GroupBean.NovelBean videoBean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(videoBean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent for correct layout params without attaching;
            // RecyclerView attaches the view itself.
            View view = mInflater.inflate(R.layout.home_novel_item_rank_item, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * Holds one novel cell: cover or placeholder cover, name, rank badge and a tag line.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mNovelImage;
        public TextView mNovelName;
        public TextView mPosition;
        public TextView mNovelTags;
        public DefaultNovelCoverView mDefaultView;
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mNovelImage = (RoundImageView) itemView.findViewById(R.id.novel_image);
            mNovelName = (TextView) itemView.findViewById(R.id.novel_name);
            mPosition = (TextView) itemView.findViewById(R.id.rank_position);
            mNovelTags = (TextView) itemView.findViewById(R.id.novel_tags);
            mDefaultView = (DefaultNovelCoverView) itemView.findViewById(R.id.default_image);
            mView = itemView;
        }

        /**
         * Renders one novel and wires its click. It does nothing until bindView has supplied a
         * group, so a cell bound earlier keeps its previous contents.
         */
        public void bindView(final NovelHomeDataBean.DataBean.GroupBean.NovelBean bean, final int position) {
            if (bean == null || mNovelImage == null || mAdapter == null) {
                return;
            }
            if (mRecommendGroupBean == null) {
                return;
            }
            // With a cover URL the image loads and the placeholder is hidden; otherwise the
            // placeholder draws from the id, name and author. INVISIBLE keeps both in the layout
            // so the cell size does not change.
            if (!TextUtils.isEmpty(bean.getCover())) {
                mNovelImage.setVisibility(VISIBLE);
                mDefaultView.setVisibility(INVISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, mFragment, bean.getCover(), mNovelImage);
            } else {
                mNovelImage.setVisibility(INVISIBLE);
                mDefaultView.setVisibility(VISIBLE);
                mDefaultView.bindView(bean.getId(), 5.0F, 3.0F, bean.getName(), bean.getAuthorName(), 4.0F);
            }
            mNovelName.setText(bean.getName());
            // Positions are zero-based, so position 0 shows 1.
            mPosition.setText((position + 1) + "");
            // The first three positions get their own text color and badge background. All others
            // get grey text and no background. The explicit null background is needed because
            // recycled cells may still carry a badge.
            if (position == 0) {
                mPosition.setTextColor(Color.parseColor("#FB7A18"));
                mPosition.setBackgroundResource(R.drawable.bt_bg_novel_rank_1_radius_50);
            } else if (position == 1) {
                mPosition.setTextColor(Color.parseColor("#A882B4"));
                mPosition.setBackgroundResource(R.drawable.bt_bg_novel_rank_2_radius_50);
            } else if (position == 2) {
                mPosition.setTextColor(Color.parseColor("#B8822E"));
                mPosition.setBackgroundResource(R.drawable.bt_bg_novel_rank_3_radius_50);
            } else {
                mPosition.setTextColor(Color.parseColor("#999999"));
                mPosition.setBackground(null);
            }
            // Holds the first tag; its length sets how many leading characters the span colors,
            // and it stays empty, giving a zero-length span, when the novel has no tags.
            String mCompleteure = "";
            StringBuilder tags = new StringBuilder("");
            // Only the first comma-separated tag is used, and since the builder is still empty
            // here the first branch is taken. Example: tags "a,b", finished, 12000 words gives
            // "a", the finished label, then the buildNum text of 12000 with the character unit,
            // joined by middle dots, with "a" colored.
            if (!TextUtils.isEmpty(bean.getTags())) {
                String[] tagArray = bean.getTags().split(",");
                if (TextUtils.isEmpty(tags)) {
                    tags.append(tagArray[0]);
                    mCompleteure = tagArray[0];
                } else {
                    tags.append("·" + tagArray[0]);
                }
            }
            // A status label is always appended: the finished label when getIsFinish() is 1,
            // otherwise the ongoing label. The builder is therefore never empty after this step.
            if (bean.getIsFinish() == 1) {
                if (!TextUtils.isEmpty(tags)) {
                    tags.append("·完结");
                } else {
                    tags.append("完结");
                }
            } else {
                if (!TextUtils.isEmpty(tags)) {
                    tags.append("·连载");
                } else {
                    tags.append("连载");
                }
            }
            // Word count is added only when positive, formatted by CommonUtil.buildNum.
            if (bean.getWordCount() > 0) {
                if (!TextUtils.isEmpty(tags)) {
                    tags.append("·" + CommonUtil.buildNum(bean.getWordCount()) + "字");
                } else {
                    tags.append(CommonUtil.buildNum(bean.getWordCount()) + "字");
                }
            }

            SpannableString ss = new SpannableString(tags.toString());
            // Colors the leading first-tag text with the theme color; the status and word-count
            // parts keep the view's own color.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color));
            // 设置文本颜色
            ss.setSpan(
                    redSpan,
                    0,
                    mCompleteure.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mNovelTags.setText(ss);

            if (mRecommendGroupBean != null) {
                // The click first logs reader-page navigation from the home page, using the
                // current rank title as location. It then picks the reader start point.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageParamBean pageParamBean = new PageParamBean();
                        pageParamBean.setPageName("小说阅读器");
                        pageParamBean.setPageType("novel_reader");
                        pageParamBean.setPageUrl("/novel/reader/" + bean.getId());
                        PageParamBean pageParamBean2 = new PageParamBean();
                        pageParamBean2.setPageType("novel_home");
                        pageParamBean2.setPageUrl("/novel/home");
                        pageParamBean2.setPageDetailLocationName(mCurrentRankBean.getTitle());
                        A13LogManager.getInstance().logNovelPageClick(pageParamBean, pageParamBean2, bean.getId());
                        // Id of the novel last read, as stored by TextInfoUtil, compared below to
                        // decide whether to resume.
                        int mGameId = TextInfoUtil.getNovelLastReadNovelId();
                        // Logged-out users always open the reader at chapter 0, offset 0.
                        if (!AppTokenUtil.hasLogin()) {
                            NovelReadListFragment novelReadListFragment = new NovelReadListFragment(bean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(NovelRanksItem.this.getContext(), novelReadListFragment);
                            return;
                        }
                        // A logged-in user tapping the novel last read resumes at its saved
                        // chapter and offset; any other novel starts at 0, 0.
                        if (bean.getId() == mGameId) {
                            NovelReadListFragment novelReadListFragment = new NovelReadListFragment(bean.getId(),
                                    TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                            A13FragmentManager.getInstance().startActivity(NovelRanksItem.this.getContext(), novelReadListFragment);
                        } else {
                            NovelReadListFragment novelReadListFragment = new NovelReadListFragment(bean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(NovelRanksItem.this.getContext(), novelReadListFragment);
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates the layout into this view and wires the more button, tabs, grid and scroll-based
     * exposure logging; no data is shown until bindView is called.
     */
    public NovelRanksItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        View view = inflate(activity, R.layout.novel_item_ranks, this);
        baseView = view.findViewById(R.id.base_view);
        mView = view;
        textMore = (TextView) view.findViewById(R.id.more_text);
        imgMore = (ImageView) view.findViewById(R.id.more_icon);
        mRankHead = (LinearLayout) view.findViewById(R.id.rank_head);
        // Shared by the more text, more icon and rank header: logs the click with a fixed location
        // name and opens the full rank page.
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageParamBean pageParamBean = new PageParamBean();
                pageParamBean.setPageName("小说排行榜");
                pageParamBean.setPageType("novel_rank");
                pageParamBean.setPageUrl("/novel/rank");
                PageParamBean pageParamBean2 = new PageParamBean();
                pageParamBean2.setPageType("novel_home");
                pageParamBean2.setPageUrl("/novel/home");
                pageParamBean2.setPageDetailLocationName("推荐榜");
                A13LogManager.getInstance().logNovelPageClick(pageParamBean, pageParamBean2, 0);
                NovelMainRankFragment rankMoreFragment = new NovelMainRankFragment(true, 0);
                A13FragmentManager.getInstance().startActivity(getContext(), rankMoreFragment);
            }
        };
        textMore.setOnClickListener(listener);
        imgMore.setOnClickListener(listener);
        mRankHead.setOnClickListener(listener);
        mPageParamBean.setPageName("小说主页");
        mPageParamBean.setPageType("novel_home");
        mSubRank1 = (TextView) view.findViewById(R.id.sub_rank1);
        mSubRank2 = (TextView) view.findViewById(R.id.sub_rank2);
        mSubRank3 = (TextView) view.findViewById(R.id.sub_rank3);
        mSubRank4 = (TextView) view.findViewById(R.id.sub_rank4);
        mSubRanks.put(0, mSubRank1);
        mSubRanks.put(1, mSubRank2);
        mSubRanks.put(2, mSubRank3);
        mSubRanks.put(3, mSubRank4);
        mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.list_recycler);
        // Four spans in horizontal orientation make four rows that scroll sideways, filled column
        // by column, so positions 0 to 3 form the first column.
        mGridLayoutManager = new GridLayoutManager(mActivity, 4);
        mGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Initial tab styling marks the first tab as selected, matching bindView, which loads rank
        // 0.
        mSubRank1.setTextSize(16);
        mSubRank2.setTextSize(13);
        mSubRank3.setTextSize(13);
        mSubRank4.setTextSize(13);
        mSubRank1.setTextColor(Color.parseColor("#333333"));
        mSubRank2.setTextColor(Color.parseColor("#999999"));
        mSubRank3.setTextColor(Color.parseColor("#999999"));
        mSubRank4.setTextColor(Color.parseColor("#999999"));
        // Each tab click restyles the tabs with its own tab selected, replaces the adapter
        // contents with the rank at the same index, and schedules exposure logging. The index is
        // valid only because bindView hides tabs beyond the rank list's size.
        mSubRank1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubRank1.setTextSize(16);
                mSubRank2.setTextSize(13);
                mSubRank3.setTextSize(13);
                mSubRank4.setTextSize(13);
                mSubRank1.setTextColor(Color.parseColor("#333333"));
                mSubRank2.setTextColor(Color.parseColor("#999999"));
                mSubRank3.setTextColor(Color.parseColor("#999999"));
                mSubRank4.setTextColor(Color.parseColor("#999999"));
                mAdapter.clearData();
                mCurrentRankBean = mRecommendGroupBean.getNovelRankList().get(0);
                mAdapter.addData(mCurrentRankBean.getNovelList());
                mAdapter.notifyDataSetChanged();
                // The 100 ms delay gives the RecyclerView time to lay out the new rank before
                // doShowLog reads visible positions; read immediately, they could still describe
                // the old layout.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLog();
                    }
                }, 100);
            }
        });
        mSubRank2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubRank2.setTextSize(16);
                mSubRank1.setTextSize(13);
                mSubRank3.setTextSize(13);
                mSubRank4.setTextSize(13);
                mSubRank2.setTextColor(Color.parseColor("#333333"));
                mSubRank1.setTextColor(Color.parseColor("#999999"));
                mSubRank3.setTextColor(Color.parseColor("#999999"));
                mSubRank4.setTextColor(Color.parseColor("#999999"));
                mAdapter.clearData();
                mCurrentRankBean = mRecommendGroupBean.getNovelRankList().get(1);
                mAdapter.addData(mCurrentRankBean.getNovelList());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLog();
                    }
                }, 100);
            }
        });
        mSubRank3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubRank3.setTextSize(16);
                mSubRank2.setTextSize(13);
                mSubRank1.setTextSize(13);
                mSubRank4.setTextSize(13);
                mSubRank3.setTextColor(Color.parseColor("#333333"));
                mSubRank2.setTextColor(Color.parseColor("#999999"));
                mSubRank1.setTextColor(Color.parseColor("#999999"));
                mSubRank4.setTextColor(Color.parseColor("#999999"));
                mAdapter.clearData();
                mCurrentRankBean = mRecommendGroupBean.getNovelRankList().get(2);
                mAdapter.addData(mCurrentRankBean.getNovelList());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLog();
                    }
                }, 100);
            }
        });
        mSubRank4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubRank4.setTextSize(16);
                mSubRank2.setTextSize(13);
                mSubRank3.setTextSize(13);
                mSubRank1.setTextSize(13);
                mSubRank4.setTextColor(Color.parseColor("#333333"));
                mSubRank2.setTextColor(Color.parseColor("#999999"));
                mSubRank3.setTextColor(Color.parseColor("#999999"));
                mSubRank1.setTextColor(Color.parseColor("#999999"));
                mAdapter.clearData();
                mCurrentRankBean = mRecommendGroupBean.getNovelRankList().get(3);
                mAdapter.addData(mCurrentRankBean.getNovelList());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLog();
                    }
                }, 100);
            }
        });
        // When scrolling stops, only the range revealed since the last snapshot is examined,
        // queued, marked reported and sent in one log call.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecommendGroupBean == null || mNeedShowBeans == null || mHadShowBeans == null) {
                        return;
                    }
                    if (mGridLayoutManager == null) {
                        return;
                    }
                    if (mAdapter == null || mAdapter.getData() == null) {
                        return;
                    }
                    int firstItemPos = mGridLayoutManager.findFirstVisibleItemPosition();
                    int lastItemPos = mGridLayoutManager.findLastVisibleItemPosition();
                    int visibleStart = -1;
                    int visibleEnd = -1;
                    // Example: previous 0..7 and now 4..11 means forward movement, so mEnd..last =
                    // 7..11 is scanned (7 was seen already and is skipped by the duplicate check).
                    // Previous 4..11 and now 0..7 scans first..mStart = 0..4. An unchanged range
                    // leaves -1..-1, so the loop breaks at once.
                    if (firstItemPos != mStart) {
                        if (firstItemPos >= mStart) {
                            visibleStart = mEnd;
                            visibleEnd = lastItemPos;
                        } else {
                            visibleStart = firstItemPos;
                            visibleEnd = mStart;
                        }
                    } else {
                        if (lastItemPos == mEnd) {

                        } else if (lastItemPos >= mEnd) {
                            visibleStart = mEnd;
                            visibleEnd = lastItemPos;
                        } else {
                            visibleStart = firstItemPos;
                            visibleEnd = mStart;
                        }
                    }
                    // The snapshot is updated before scanning so the next idle event compares
                    // against this layout.
                    mStart = firstItemPos;
                    mEnd = lastItemPos;
                    mLocalName = mCurrentRankBean.getTitle();
                    for (int i = visibleStart; i <= visibleEnd; i++) {
                        // Stops at the first index outside the adapter data, which also covers the
                        // -1 start of an unchanged range.
                        if (i >= mAdapter.getData().size() || i < 0) {
                            break;
                        }
                        NovelHomeDataBean.DataBean.GroupBean.NovelBean novelBean = mAdapter.getData().get(i);
                        NameId highLightBean = new NameId();
                        highLightBean.setName(novelBean.getName());
                        highLightBean.setLocationName(mLocalName);
                        highLightBean.setId(novelBean.getId());
                        if (mHadShowBeans != null && mNeedShowBeans != null
                                && !mHadShowBeans.contains(highLightBean) && !mNeedShowBeans.contains(highLightBean)) {
                            mNeedShowBeans.add(highLightBean);
                        }
                    }
                    // Pending entries are marked reported before sending and cleared after, so the
                    // next idle scroll starts with an empty queue; with nothing queued the log
                    // call still runs with an empty list.
                    mHadShowBeans.addAll(mNeedShowBeans);
                    mPageParamBean.setPageType("novel_home");
                    mPageParamBean.setPageName("小说主页");
                    mPageParamBean.setPageUrl("/novel/home");
                    A13LogManager.getInstance().novelShowNew(mPageParamBean, mNeedShowBeans);
                    mNeedShowBeans.clear();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * With no ranks the section collapses and existing state is left as it was. Otherwise it
     * stores the group, selects rank 0, labels up to four tabs, hides the unused ones, loads rank
     * 0 into the grid and resets the tab styling.
     */
    @Override
    public void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        if (bean == null || bean.getNovelRankList() == null || bean.getNovelRankList().size() <= 0) {
            // LayoutParams here is RelativeLayout's nested type, so the cast requires baseView to
            // sit directly in a RelativeLayout.
            ViewGroup.LayoutParams layoutParams = baseView.getLayoutParams();
            ((LayoutParams) layoutParams).height = 0;
            ((LayoutParams) layoutParams).bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        this.mRecommendGroupBean = bean;
        mCurrentRankBean = bean.getNovelRankList().get(0);
        if (mRecommendGroupBean.getNovelRankList() != null &&
                mRecommendGroupBean.getNovelRankList().size() > 0) {
            List<NovelHomeDataBean.DataBean.GroupBean.NovelRankBean> mRanks = mRecommendGroupBean.getNovelRankList();
            int i = 0;
            // Example: two ranks show tabs 0 and 1 and leave i at 2, so the second loop hides tabs
            // 2 and 3; six ranks show only the first four.
            for (; i < mRanks.size() && i < 4; i++) {
                mSubRanks.get(i).setVisibility(VISIBLE);
                mSubRanks.get(i).setText(mRanks.get(i).getTitle());
            }
            for (int j = i; j < 4; j++) {
                mSubRanks.get(j).setVisibility(GONE);
            }
        }
        mAdapter.clearData();
        mAdapter.addData(mRecommendGroupBean.getNovelRankList().get(0).getNovelList());
        mAdapter.notifyDataSetChanged();
        mSubRank1.setTextSize(16);
        mSubRank2.setTextSize(13);
        mSubRank3.setTextSize(13);
        mSubRank4.setTextSize(13);
        mSubRank1.setTextColor(Color.parseColor("#333333"));
        mSubRank2.setTextColor(Color.parseColor("#999999"));
        mSubRank3.setTextColor(Color.parseColor("#999999"));
        mSubRank4.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Sends every pending exposure, moves it to the reported list and empties the queue; it does
     * not check for an empty queue itself.
     */
    public void doSelfShowLog() {
        mHadShowBeans.addAll(mNeedShowBeans);
        mPageParamBean.setPageType("novel_home");
        mPageParamBean.setPageName("小说主页");
        mPageParamBean.setPageUrl("/novel/home");
        A13LogManager.getInstance().novelShowNew(mPageParamBean, mNeedShowBeans);
        mNeedShowBeans.clear();
    }

    /**
     * Queues what is visible now and logs it only if something new was found.
     */
    public void doShowLog() {
        if (mAdapter == null || mNeedShowBeans == null) {
            return;
        }
        getShowData();
        if (mNeedShowBeans.size() > 0) {
            doSelfShowLog();
        }
    }

    /**
     * Builds a type-2 exposure snapshot of the visible novels for a caller, and clears both
     * tracking lists, so later scroll logs treat everything as new except what this call adds to
     * mHadShowBeans. Items are collected only when the group's getActivity() is non-null. The
     * location name is then the page name joined with the group title by an underscore, not the
     * rank title.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setType(2);
        showBean.setPos(mPosition);
        List<NameId> list = new ArrayList<>();
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = mCurrentRankBean != null ? mCurrentRankBean.getTitle() : null;
        if (mRecommendGroupBean != null && mRecommendGroupBean.getActivity() != null) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            if (mGridLayoutManager != null) {
                mStart = mGridLayoutManager.findFirstVisibleItemPosition();
                mEnd = mGridLayoutManager.findLastVisibleItemPosition();
            }
            if (mCurrentRankBean != null) {
                // Bounds use the current rank's novel list while items come from the adapter,
                // which holds that same list after bindView or a tab click.
                for (int i = mStart; i <= mEnd; i++) {
                    if (i >= mCurrentRankBean.getNovelList().size() || i < 0) {
                        break;
                    }
                    NovelHomeDataBean.DataBean.GroupBean.NovelBean novelBean = mAdapter.getData().get(i);
                    if (novelBean == null || mHadShowBeans == null) {
                        continue;
                    }
                    NameId highLightBean = new NameId();
                    highLightBean.setName(novelBean.getName());
                    highLightBean.setLocationName(mLocalName);
                    highLightBean.setId(novelBean.getId());
                    list.add(highLightBean);
                    mHadShowBeans.add(highLightBean);
                }
            }
        }

        showBean.setIds(list);
        return showBean;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes on attach and unsubscribes on detach; any exception from EventBus is
        // swallowed so attaching and detaching never fail on it.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Only calls super: no layout, views, adapter or listeners are set up, so only the Activity
     * and Fragment constructor gives a usable item.
     */
    public NovelRanksItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
