/*
 * Builds one home-feed module: a horizontally paged list of rank cards, each listing up to five
 * games, and it reports which games were seen and clicked. The Activity/Fragment constructor
 * inflates the layout and sets up a snapping horizontal RecyclerView with a scroll listener.
 * bindView then stores the group and page parameters, which the adapter, the card holder and the
 * reporting code all read from these shared fields. Each card builds its game rows by hand inside
 * a LinearLayout. Exposure is reported from the scroll listener when scrolling stops, and from
 * getShowBean and getGameShowSet when the host asks; two index lists stop a rank page from being
 * reported twice between resets.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HorizontalRankItem extends RelativeLayout implements HomeItemInterface, HomeGameShowInterface {
    public Activity mActivity;
    public Fragment mFragment;
    public View mView;
    public TextView mTitle;
    public View mShowMore;
    public HorizontalRecyclerView mRecyclerView;
    public LinearLayoutManager mLinearLayoutManager;
    public Adapter mAdapter;
    /**
     * Replaced in bindView by the result of CommonUtil.copyPageParamEan's counterpart
     * CommonUtil.copyPageParamBean, which is then given a location name; until then the tracking
     * checks see this empty instance.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Module position given by the host in bindView. Every tracking event reports it as mPosition
     * + 2, so position 3 is sent as moduleIndex "5".
     */
    public int mPosition;
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Indices of rank pages, not game ids, whose games were already sent through gameShowNew. It
     * is cleared only by getShowBean.
     */
    public List<Integer> mHadShowIds = new ArrayList<>();
    /**
     * Indices of rank pages already reported to the Lofter tracker as exposed. It is cleared only
     * by getGameShowSet.
     */
    public List<Integer> mHadGameShowIds = new ArrayList<>();
    /**
     * Location label in the form "<pageName1>_<group title>". It is attached to every NameId and
     * to the page parameters.
     */
    public String mLocalName;
    private LayoutInflater mInflater;
    private View baseView;
    /**
     * Height and bottom margin of base_view as inflated. bindView restores them after collapsing
     * the view for an empty group.
     */
    private int mBaseHeight, mBaseBottomMargin;

    /**
     * Only calls super and sets no view field. An item built this way has a null baseView and
     * adapter, so only the Activity/Fragment constructor produces an item that bindView can use.
     */
    public HorizontalRankItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRankItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;

        mInflater = LayoutInflater.from(mActivity);
        // Inflates directly into this RelativeLayout, so mView is this item itself.
        mView = View.inflate(mActivity, R.layout.item_horizontal_rank_scroll, this);
        baseView = mView.findViewById(R.id.base_view);
        mBaseHeight = baseView.getLayoutParams().height;
        // The cast resolves to RelativeLayout.LayoutParams, so base_view must be laid out under
        // RelativeLayout parameters or this throws ClassCastException.
        mBaseBottomMargin = ((LayoutParams) baseView.getLayoutParams()).bottomMargin;

        mTitle = (TextView) mView.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);

        mShowMore = mView.findViewById(R.id.more_layout);

        mRecyclerView = (HorizontalRecyclerView) mView.findViewById(R.id.list_recycler);
        // The horizontal linear manager is also what the scroll listener and the reporting methods
        // query for the last visible position.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
        // already has an OnFlingListener, so any existing one is cleared first.
        mRecyclerView.setOnFlingListener(null);
        // Snaps one card at a time, so each scroll settles on a single rank page. That page is
        // what the idle-state reporting below treats as the one shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling stops, not on every onScrolled step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // appCachedData must be 0, so a group filled from cached data reports nothing
                    // here.
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0 && mRecommendGroupBean.getGameRankList() != null && mLinearLayoutManager != null) {
                        List<NameId> list = new ArrayList<>();
                        // Returns RecyclerView.NO_POSITION (-1) when nothing is laid out; the
                        // adjustment below does not treat that value specially.
                        int lastIndex = mLinearLayoutManager.findLastVisibleItemPosition();
                        // Picks the page to report. The first and last pages keep their index, and
                        // any other is moved back by one. With four pages, a last visible index of
                        // 2 becomes 1, while 3 stays 3 and 0 stays 0.
                        if (lastIndex != 0 && lastIndex != mRecommendGroupBean.getGameRankList().size() - 1) {
                            lastIndex = lastIndex - 1;
                        }
                        // Collects games only for a page not yet in mHadShowIds, and only if the
                        // index is in range and the rank entry is non-null.
                        if (!mHadShowIds.contains(lastIndex) && mRecommendGroupBean.getGameRankList().size() > lastIndex && mRecommendGroupBean.getGameRankList().get(lastIndex) != null) {
                            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list1 = mRecommendGroupBean.getGameRankList().get(lastIndex).getGameList();
                            // Rebuilds the location label only when it is empty, for example right
                            // after getShowBean cleared it.
                            if (TextUtils.isEmpty(mLocalName)) {
                                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                            }
                            if (list1 != null) {
                                // At most the first five games of a rank are counted, matching the
                                // five rows a card draws. Null entries are skipped without
                                // shifting later ones.
                                for (int j = 0; j < 5; j++) {
                                    if (j < list1.size()) {
                                        NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean = list1.get(j);
                                        if (dataBean != null) {
                                            NameId nameId = new NameId();
                                            nameId.setId(dataBean.getId());
                                            nameId.setLocationName(mLocalName);
                                            list.add(nameId);
                                        }
                                    }
                                }
                            }
                            // Marks the page as sent so later idle events do not resend its games.
                            // The mark is kept even when the game list was null and nothing was
                            // added.
                            mHadShowIds.add(lastIndex);
                        }
                        // Called on every idle event that passes the outer check. When the page
                        // was already sent, the list passed is empty.
                        A13LogManager.getInstance().gameShowNew(mPageParamBean, list);

                        // Without valid page parameters the Lofter exposure events are skipped,
                        // but the gameShowNew call above has already run.
                        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                            return;
                        }
                        List<GameShow> gameShows = new ArrayList<>();
                        // A page already in mHadGameShowIds, out of range or null adds no games.
                        // The set below is still built and sent with an empty list, so no event
                        // fires.
                        if (mHadGameShowIds.contains(lastIndex) || !(mRecommendGroupBean.getGameRankList().size() > lastIndex) || !(mRecommendGroupBean.getGameRankList().get(lastIndex) != null)) {
                            //曝光了
                        } else {
                            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list1 = mRecommendGroupBean.getGameRankList().get(lastIndex).getGameList();
                            if (!TextUtils.isEmpty(mLocalName)) {
                                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                            }
                            if (list1 != null) {
                                for (int j = 0; j < 5; j++) {
                                    if (j < list1.size()) {
                                        NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean = list1.get(j);
                                        if (dataBean != null) {
                                            GameShow gameShow = new GameShow();
                                            gameShow.setGameId(dataBean.getId());
                                            // Positions are 1-based within the card, so the third
                                            // game row is reported as pos 3.
                                            gameShow.setGamePosition(j + 1);
                                            gameShow.setAlgInfo(dataBean.getAlgInfo());
                                            gameShow.setRecId(dataBean.getRecId());
                                            gameShows.add(gameShow);
                                        }
                                    }
                                }
                            }
                            mHadGameShowIds.add(lastIndex);
                        }
                        GameShowSet gameShowSet = new GameShowSet();
                        // Module name is the group id as text. When the group is null the name is
                        // left unset.
                        gameShowSet.setModuleIndex(mPosition + 2);
                        if (mRecommendGroupBean != null) {
                            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
                        }
                        gameShowSet.setPage(mPageParamBean.getPageName1());
                        gameShowSet.setGames(gameShows);

                        // Sends one "game-flow-exp" event per game, using the same itemType, scene
                        // and moduleIndex values as the click event in getView.
                        for (GameShow gameShow : gameShowSet.getGames()) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", gameShow.getGameId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec");
                            map.put("module", gameShowSet.getModuleName());
                            map.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                            map.put("pos", gameShow.getGamePosition() + "");
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                    }
                }
            }
        });

        View.OnClickListener showMoreListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" link opens the main rank screen with this module's page parameters,
                // which are the empty initial instance if bindView has not yet run with data.
                A13FragmentManager.getInstance().startActivity(mActivity, new MainRankFragment().setFromPageParamInfo(mPageParamBean));
            }
        };

        mShowMore.setOnClickListener(showMoreListener);

    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamInfo) {
        mPosition = position;
        // A null group or one with no ranks collapses base_view to zero height and zero bottom
        // margin so the module takes no space. The previous group, page parameters and adapter
        // data are left as they were.
        if (recommendGroupBean == null || recommendGroupBean.getGameRankList() == null || recommendGroupBean.getGameRankList().size() <= 0) {
            LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
        } else {
            // A non-empty group restores the size captured in the constructor, undoing any earlier
            // collapse when the view is reused.
            LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
            mRecommendGroupBean = recommendGroupBean;
            // The copy is what receives the location name below. Later tracking reads this field,
            // not the caller's pageParamInfo.
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamInfo);
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);
            // Clearing before adding keeps ranks from a previous binding out of the list.
            mAdapter.clearData();
            mAdapter.addData(recommendGroupBean.getGameRankList());
            // An empty title leaves the previous text in place rather than blanking it.
            if (!TextUtils.isEmpty(recommendGroupBean.getTitle())) {
                mTitle.setText(recommendGroupBean.getTitle());
            }
        }
    }

    /**
     * Paging features are switched off (no header, footer or load-more). It exists to supply the
     * card holders for the rank list set in bindView.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameRankListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the item's own inflater, which was created from the Activity in the
            // constructor.
            View view = mInflater.inflate(R.layout.home_scroll_rank_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);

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
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binds from mRecommendGroupBean rather than the adapter's stored list, so the two
            // must match; a position past the group's list size leaves the holder unbound.
            if (mRecommendGroupBean == null || mRecommendGroupBean.getGameRankList() == null || mRecommendGroupBean.getGameRankList().size() <= position) {

            } else {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(mRecommendGroupBean.getGameRankList().get(position), position);
            }
        }
    }

    /**
     * Holds one rank card: a blurred background, title, refresh tip and a container filled with up
     * to five game rows.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mBgImage;
        public View mBgImage1;
        public TextView mTitle;
        public TextView mInfo;
        public View mMore;
        public LinearLayout mListView;
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mBgImage = (ImageView) itemView.findViewById(R.id.bg_image);
            mBgImage1 = itemView.findViewById(R.id.bg_image_1);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mMore = itemView.findViewById(R.id.more);
            mListView = (LinearLayout) itemView.findViewById(R.id.game_list_view);
            mView = itemView;
            CommonUtil.boldText(mTitle);
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean.GameRankListBean gameRankListBean, int position) {
            // Returns early, leaving the holder's previous content, when the rank, its game list,
            // the background view, the adapter or the group is missing.
            if (gameRankListBean == null || gameRankListBean.getGameList() == null || mBgImage == null || mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            // Margins give a 12 sp outer gutter and 6 sp between cards. The first card gets left
            // 12 and right 6, the last gets left 0 and right 12, and middle cards get 0 and 6. A
            // lone card is position 0, so it gets the first-card margins.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 6);
                } else if (position == (mAdapter.getItemCount() - 1)) {
                    layoutParams.leftMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 0);
                    layoutParams.rightMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 12);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 0);
                    layoutParams.rightMargin = CommonUtil.sp2px(HorizontalRankItem.this.getContext(), 6);
                }

                // The width is set only when A13LogManager.mWidth is positive, and then it is that
                // width minus 24 sp; otherwise the layout's own width is kept.
                int width = A13LogManager.mWidth;
                if (width > 0) {
                    layoutParams.width = width - CommonUtil.sp2px(mActivity, 24);
                }

                mView.setLayoutParams(layoutParams);
            }
            mTitle.setText(gameRankListBean.getTitle());
            mInfo.setText(gameRankListBean.getRefreshTip());
            // Rows are rebuilt on every bind, so a recycled holder never keeps rows from a
            // previous rank.
            mListView.removeAllViews();
            for (int i = 0; i < gameRankListBean.getGameList().size(); i++) {
                // Caps the rows at five. The loop index, not a count of added rows, is passed to
                // getView, so after a null entry the later games keep their list rank and badge.
                if (i < 5) {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean = gameRankListBean.getGameList().get(i);

                    if (dataBean == null) {
                        continue;
                    }
                    View view = getView(dataBean, i);
                    mListView.addView(view);

                    // The card background is a blur of the first game's cover, using the GIF when
                    // enabled. If the first entry is null the background is not reloaded.
                    if (i == 0) {
                        String url = dataBean.getCover();
                        if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                            url = dataBean.getCoverGif();
                        }
                        ImageLoadManager.getInstance().loadBlur(1, mFragment, url, mBgImage);
                        CommonUtil.setGradientBackground(mBgImage1, mActivity, 4, "#76000000");
                    }
                }
            }

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card outside a game row hands the rank type and page parameters
                    // to CommonUtil.loadEmptyRankConfig.
                    CommonUtil.loadEmptyRankConfig(HorizontalRankItem.this.getContext(), gameRankListBean.getRankType(), mPageParamBean);
                }
            });
        }

        /**
         * Inflates one game row, with i as the zero-based rank within the card; the caller only
         * passes 0 to 4.
         */
        private View getView(NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean, int i) {
            View view = HorizontalRankItem.this.mInflater.inflate(R.layout.home_scroll_rank_list_item, mListView, false);

            ImageView image = (ImageView) view.findViewById(R.id.game_image);
            TextView name = (TextView) view.findViewById(R.id.game_name);
            TextView tag = (TextView) view.findViewById(R.id.game_tag);
            TextView info = (TextView) view.findViewById(R.id.game_info);
            ImageView excellentImage = (ImageView) view.findViewById(R.id.excellent_num);
            TextView excellentNum = (TextView) view.findViewById(R.id.excellent_num_1);
            TextView time = (TextView) view.findViewById(R.id.time);

            // A discount name shows the time view as a discount tag. Otherwise it is hidden and
            // its background cleared.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                time.setVisibility(View.VISIBLE);
                time.setBackgroundResource(R.drawable.discount_tag_bg);
                time.setText(dataBean.getDiscountName());
            } else {
                time.setVisibility(View.GONE);
                time.setBackground(null);
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking runs in the callback that returns the created fragment, so the
                    // source string can be set on a GameDetailFragment. Other fragment types get
                    // only the click event.
                    GameDetailHelper.jumpToGameDetail(mActivity, dataBean.getId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment baseFragment) {
                            if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", dataBean.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec");
                            String moduleId = "";
                            if (mRecommendGroupBean != null) {
                                moduleId = mRecommendGroupBean.getId() + "";
                            }
                            map.put("module", moduleId);
                            map.put("moduleIndex", (mPosition + 2) + "");
                            // The same 1-based position scheme as the exposure events: i = 0 is
                            // reported as "1".
                            map.put("pos", (i + 1) + "");
                            LofterTracker.trackEventMap("game-flow-clk", map);

                            String gameSource = LofterTracker.getGameSource("feed_rec", moduleId, mPosition + 2, i + 1);
                            if (baseFragment instanceof GameDetailFragment) {
                                GameDetailFragment fragment = (GameDetailFragment) baseFragment;
                                fragment.setTrackSource(gameSource);
                            }
                        }
                    });
                }
            });

            String url = dataBean.getCover();
            // The GIF cover replaces the static one only when the global switch is on and the GIF
            // URL is non-empty.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(2, mFragment, url, image);

            name.setText(dataBean.getGameName());
            // Shows the recommendation text when present, otherwise falls back to the description.
            if (!TextUtils.isEmpty(dataBean.getRecommendation())) {
                info.setText(dataBean.getRecommendation());
            } else {
                info.setText(dataBean.getDescription());
            }

            buildTag(tag, dataBean);

            // Both badge views are reset first, so only the one chosen by the switch is shown.
            excellentImage.setVisibility(View.GONE);
            excellentImage.setImageDrawable(null);
            excellentNum.setVisibility(View.GONE);
            excellentNum.setBackground(null);
            // Ranks 1 to 3 use medal images. Ranks 4 and 5 use a rounded text badge with the
            // number written out.
            switch (i) {
                case 0: {
                    excellentImage.setVisibility(View.VISIBLE);
                    excellentImage.setImageResource(R.drawable.ic_ranking2_1);
                    break;
                }
                case 1: {
                    excellentImage.setVisibility(View.VISIBLE);
                    excellentImage.setImageResource(R.drawable.ic_ranking2_2);
                    break;
                }
                case 2: {
                    excellentImage.setVisibility(View.VISIBLE);
                    excellentImage.setImageResource(R.drawable.ic_ranking2_3);
                    break;
                }
                case 3: {
                    CommonUtil.setGradientBackground(excellentNum, mActivity, 25, "#4BD8D8D8");
                    excellentNum.setVisibility(View.VISIBLE);
                    excellentNum.setText("4");
                    break;
                }
                case 4: {
                    CommonUtil.setGradientBackground(excellentNum, mActivity, 25, "#4BD8D8D8");
                    excellentNum.setVisibility(View.VISIBLE);
                    excellentNum.setText("5");
                    break;
                }
            }
            return view;
        }

        /**
         * Shows at most the first three comma-separated tags, with the separators drawn as a
         * centered dot image.
         */
        private void buildTag(TextView tag, NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
            if (tag == null || bean == null) {
                return;
            }
            // An empty tag string or a null bean path leaves spannableString empty, so the view is
            // cleared rather than keeping old text.
            StringBuilder tagName = new StringBuilder("");
            boolean haveTag = false;
            String tagStr = "";
            SpannableString spannableString = new SpannableString(tagStr);
            try {
                if (!TextUtils.isEmpty(bean.getTags())) {
                    String[] strings = bean.getTags().split(",");
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            if (i < 3) {
                                tagName.append(strings[i]);
                                tagName.append("·");
                                haveTag = true;
                            }
                        }
                    }
                    if (tagName.length() > 0) {
                        tagStr = tagName.toString();
                        // Trims the trailing separator. For tags "a,bb,c" the builder holds
                        // "a·bb·c·" (7 chars) and the text becomes "a·bb·c" (6 chars).
                        spannableString = new SpannableString(tagStr.substring(0, tagStr.length() - 1));
                        if (haveTag) {
                            int pos = 0;
                            // Each span covers the separator just after a tag. For "a,bb,c" the
                            // spans go at 1 and 4, and the third at 6 reaches past the 6-char text
                            // and throws. The spans already set stay on the string, so both
                            // visible dots are drawn as images.
                            for (int i = 0; i < strings.length; i++) {
                                if (i < 3) {
                                    pos = pos + strings[i].length();
                                    CenterImageSpan centerImageSpan = new CenterImageSpan(HorizontalRankItem.this.getContext(), R.drawable.point_112);
                                    spannableString.setSpan(centerImageSpan, pos, pos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    pos = pos + 1;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // the trailing separator was cut off, so the last span falls outside the text
            }
            // Reached after the catch as well, so the partially spanned text is still shown.
            tag.setText(spannableString);
        }
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);

        // Resets the label and the sent-page list. The current page is therefore always recorded
        // afresh here, and the scroll listener then treats that page as already sent.
        mLocalName = "";
        mHadShowIds.clear();
        List<NameId> list = new ArrayList<>();
        // The same conditions as the scroll listener, including skipping cached data. When they
        // fail, no id list is set on the result.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameRankList() != null && mLinearLayoutManager != null && mRecommendGroupBean.appCachedData == 0) {
            int lastIndex = mLinearLayoutManager.findLastVisibleItemPosition();
            // The same page choice as the scroll listener: the first and last pages keep their
            // index, and any other moves back by one.
            if (lastIndex != 0 && lastIndex != mRecommendGroupBean.getGameRankList().size() - 1) {
                lastIndex = lastIndex - 1;
            }
            if (mHadShowIds.contains(lastIndex) || !(mRecommendGroupBean.getGameRankList().size() > lastIndex) || !(mRecommendGroupBean.getGameRankList().get(lastIndex) != null)) {
                //曝光了
            } else {
                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list1 = mRecommendGroupBean.getGameRankList().get(lastIndex).getGameList();
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                if (list1 != null) {
                    for (int j = 0; j < 5; j++) {
                        if (j < list1.size()) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean = list1.get(j);
                            if (dataBean != null) {
                                NameId nameId = new NameId();
                                nameId.setId(dataBean.getId());
                                nameId.setLocationName(mLocalName);
                                list.add(nameId);
                            }
                        }
                    }
                }
                // Marks the page so the next idle scroll event does not send the same games
                // through gameShowNew again.
                mHadShowIds.add(lastIndex);
            }
            showBean.setIds(list);
        }
        return showBean;
    }

    @Override
    public GameShowSet getGameShowSet() {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet gameShowSet = new GameShowSet();
        gameShowSet.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
        }
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<GameShow> gameShows = new ArrayList<>();

        // Clearing first means the current page is recorded anew each call, and the scroll
        // listener then skips it for Lofter exposure until the next call.
        mHadGameShowIds.clear();
        // When these conditions fail, the set is returned with module data but no games list
        // assigned.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameRankList() != null && mLinearLayoutManager != null && mRecommendGroupBean.appCachedData == 0) {
            int lastIndex = mLinearLayoutManager.findLastVisibleItemPosition();
            if (lastIndex != 0 && lastIndex != mRecommendGroupBean.getGameRankList().size() - 1) {
                lastIndex = lastIndex - 1;
            }
            if (mHadGameShowIds.contains(lastIndex) || !(mRecommendGroupBean.getGameRankList().size() > lastIndex) || !(mRecommendGroupBean.getGameRankList().get(lastIndex) != null)) {
                //曝光了
            } else {
                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list1 = mRecommendGroupBean.getGameRankList().get(lastIndex).getGameList();
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                if (list1 != null) {
                    for (int j = 0; j < 5; j++) {
                        if (j < list1.size()) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean dataBean = list1.get(j);
                            if (dataBean != null) {
                                GameShow gameShow = new GameShow();
                                gameShow.setGameId(dataBean.getId());
                                // Positions are 1-based here too, so the first row of the card is
                                // game position 1.
                                gameShow.setGamePosition(j + 1);
                                gameShow.setAlgInfo(dataBean.getAlgInfo());
                                gameShow.setRecId(dataBean.getRecId());
                                gameShows.add(gameShow);
                            }
                        }
                    }
                }
                mHadGameShowIds.add(lastIndex);
            }
            gameShowSet.setGames(gameShows);
        }
        return gameShowSet;
    }
}
