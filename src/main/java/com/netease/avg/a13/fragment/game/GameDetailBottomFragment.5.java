package com.netease.avg.a13.fragment.game;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.ExpandTextViewNew;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.VoteBannerLayout;
import com.netease.avg.a13.fragment.avatarmall.ActorRuleTipsDialog;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// Bottom section of the game detail page: the recommended game list and the header
// holder that builds the box, actor, role and exchange areas.
public class GameDetailBottomFragment extends
        BaseRecyclerViewFragment<GameDetailBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    private Adapter mAdapter;

    private View mBottomView;
    /**
     * Wrapping the list makes single calls synchronized. Iterating it still needs a lock on the
     * list.
     */
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new
            ArrayList<GameRecommendGameBean.DataBean.ListBean>());
    private List<GameRecommendGameBean.DataBean.ListBean> mRecommonGameShows = new ArrayList<>();
    private PageParamBean mGameRecommendPageParamBean;

    public TextView mMainPersonTitle;
    public ImageView mMainPersonTag;
    public HorizontalScrollView mRoleList;
    public LinearLayout mMainPersonView;
    public View mMainPersonLayout;
    public boolean mHadBind;
    public HorizontalScrollView mCollectRoleList;
    public LinearLayout mCollectMainPersonView;
    public ImageView mCollectSwitchImg;
    public LinearLayout mCollectBackLayout;
    public LinearLayout mActorChooseLayout;
    public TextView mActorCastText;
    public TextView mActorListText;
    public TextView mMainActorTitle;
    public ImageView mMainActorTip;
    public HorizontalScrollView mActorCast;
    public LinearLayout mActorCastLineanerView;
    public HorizontalScrollView mActorList;
    public LinearLayout mActorListLineanerView;
    public VoteBannerLayout mVoteBannerLayouyt;

    /**
     * Row holder for the recommendation list. Each row holds two game slots.
     */
    public class GameItemHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public View mItem2;
        public TextView mTitle;
        public LinearLayout mLayout;

        public GameItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = (TextView) mView.findViewById(R.id.title);
            mItem1 = (View) mView.findViewById(R.id.item_1);
            mItem2 = (View) mView.findViewById(R.id.item_2);
            mLayout = (LinearLayout) mView.findViewById(R.id.layout);
            CommonUtil.boldText(mTitle);
        }

        /**
         * Shows the recommendation text when there is one. Otherwise it shows the first tags, with
         * each separator drawn as an image. If building fails, the view gets whatever span text
         * was built so far, which may be empty.
         */
        private void buildTag(TextView textView, final GameRecommendGameBean.DataBean.ListBean bean) {
            if (textView == null || bean == null) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getRecommendation())) {
                textView.setText(bean.getRecommendation());
            } else {
                StringBuilder sb = new StringBuilder("");
                SpannableString spanText = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(bean.getTags())) {
                        String tags[] = bean.getTags().split(",");
                        int count = 0;
                        // A tags string made only of commas splits into no tags, so the text stays
                        // empty.
                        if (tags.length > 0) {
                            for (count = 0; count < tags.length && count < 3; count++) {
                                sb.append(tags[count]);
                                sb.append("·");
                            }
                        }
                        if (sb.length() > 0) {
                            // At most three tags are joined with "·", and the trailing separator
                            // is dropped. For example, "a,bc,d,e" gives "a·bc·d".
                            spanText = new SpannableString(sb.toString()
                                    .substring(0, sb.length() - 1));
                            int index = 0;
                            for (int i = 0; i < count; i++) {
                                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable
                                        .point_112);
                                // index moves past each tag plus its separator, so each span lands
                                // on one "·". For "a,bc,d", the first two spans cover offsets 1
                                // and 4.
                                index = index + tags[i].length() + 1;
                                spanText.setSpan(imageSpan, index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                } catch (Exception e) {

                }
                textView.setText(spanText);
            }
        }

        public void bindView(final int position) {
            // Binding needs an attached fragment with an activity, which image loading and sp
            // sizing use.
            if (isAdded() && getActivity() != null) {
                if (mGameRecommends == null) {
                    return;
                }
                // Only the first row carries the section title. The first title is used when
                // community recommendation is 0 and personal recommendation is 1 for the current
                // user.
                if (position == 0) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (AppTokenUtil.getCommunityRecommendation() == 0 && AppTokenUtil
                            .getPersonalRecommendOpen
                                    (com.netease.avg.a13.util.CommonUtil.getUserId()) == 1) {
                        mTitle.setText("猜你也喜欢");
                    } else {
                        mTitle.setText("热门作品");
                    }
                } else {
                    mTitle.setVisibility(View.GONE);
                }
                // Both slots are hidden up front because holders are recycled. Only slots that get
                // a bean are made visible again.
                mItem1.setVisibility(View.INVISIBLE);
                mItem2.setVisibility(View.INVISIBLE);
                if (position < 0) {
                    mLayout.setVisibility(View.GONE);
                }

                // Each row shows two games: row p uses list indices 2p and 2p+1. The second slot
                // is used only when the list reaches it. With 5 games, row 2 starts at index 4 and
                // fills one slot.
                int index = position * 2;
                final int endIndex;
                if (mGameRecommends.size() > index + 1) {
                    endIndex = index + 1;
                } else {
                    endIndex = index;
                }

                for (int i = 0; i <= endIndex - index; i++) {
                    try {
                        // Slot views are found by building R.id field names such as "game_image_1"
                        // and "game_image_2" and reading them by reflection, so renaming these ids
                        // in the layout breaks the lookup. The fields are static, so the object
                        // passed to getInt is ignored.
                        int cover_id = R.id.class.getDeclaredField("game_image_" + (i + 1)).getInt(R.drawable.class);
                        final ImageView cover = (ImageView) itemView.findViewById(cover_id);
                        int name_id = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                        TextView nameView = (TextView) itemView.findViewById(name_id);
                        int tag_id = R.id.class.getDeclaredField("game_tag_" + (i + 1)).getInt(R.drawable.class);
                        final TextView tagView = (TextView) itemView.findViewById(tag_id);
                        int recommend_id = R.id.class.getDeclaredField("recommend_text_" + (i + 1)).getInt
                                (R.drawable.class);
                        final TextView recommentView = (TextView) itemView.findViewById(recommend_id);
                        int time_id = R.id.class.getDeclaredField("time_" + (i + 1)).getInt(R.drawable.class);
                        final TextView timeView = (TextView) itemView.findViewById(time_id);
                        // The time view is reset on every bind so a discount label from an earlier
                        // bean does not carry over.
                        timeView.setVisibility(View.GONE);
                        timeView.setBackground(null);
                        int item_id = R.id.class.getDeclaredField("item_" + (i + 1)).getInt(R.drawable.class);
                        final View item = (View) itemView.findViewById(item_id);
                        item.setVisibility(View.VISIBLE);
                        item.setOnClickListener(null);
                        final GameRecommendGameBean.DataBean.ListBean bean = mGameRecommends.get(
                                index + i);
                        final int finalI = i;

                        if (bean != null) {
                            // This cast requires the time view's parent to be a RelativeLayout.
                            // Otherwise the slot fails and the loop stops.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                    timeView.getLayoutParams();
                            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams.height = CommonUtil.sp2px(getActivity(), 17.3f);
                                timeView.setPadding(CommonUtil.sp2px(getActivity(), 3.7f), 0, CommonUtil.sp2px(
                                        getActivity(), 3.7f), 0);
                                timeView.setVisibility(View.VISIBLE);
                                timeView.setBackgroundResource(R.drawable.discount_tag_bg);
                                timeView.setText(bean.getDiscountName());
                            }
                            // A status name takes precedence over the finished flag. With neither,
                            // the label is hidden and its background cleared.
                            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                                recommentView.setText(bean.getCurrentStatusName());
                                recommentView.setVisibility(View.VISIBLE);
                                recommentView.setBackgroundResource(R.drawable.bg_common_label1);
                            } else if (bean.getIsFinish() == 1) {
                                recommentView.setText("完结");
                                recommentView.setVisibility(View.VISIBLE);
                                recommentView.setBackgroundResource(R.drawable.bg_common_label1);
                            } else {
                                recommentView.setText("");
                                recommentView.setVisibility(View.GONE);
                                recommentView.setBackground(null);
                            }
                            nameView.setText(bean.getGameName());

                            buildTag(tagView, bean);

                            String coverUrl = bean.getCover();
                            // The animated cover is used only when the bean has one and
                            // AppConfig.sUseCoverGif is set.
                            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                coverUrl = bean.getCoverGif();
                            }
                            ImageLoadManager.getInstance().loadGameCover(1, GameDetailBottomFragment.this,
                                    coverUrl, cover);
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(), bean
                                                    .getGameName(),
                                            mGameRecommendPageParamBean, new GameDetailHelper
                                                    .OnFragmentInstance() {
                                                @Override
                                                public void onFragment(BaseFragment fragment) {
                                                    HashMap itemMap = new HashMap();
                                                    itemMap.put("itemId", bean.getId() + "");
                                                    itemMap.put("itemType", "GAME");
                                                    itemMap.put("scene", "game_detail");
                                                    itemMap.put("module", "0");
                                                    itemMap.put("moduleIndex", "0");
                                                    // This uses the same position formula as the
                                                    // exposure event, so a game's click and exposure
                                                    // carry the same pos.
                                                    itemMap.put("pos", position * 2 + finalI + "");
                                                    if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                                        itemMap.put("algInfo", bean.getAlgInfo());
                                                    }
                                                    if (!TextUtils.isEmpty(bean.getRecId())) {
                                                        itemMap.put("algInfo", bean.getRecId());
                                                    }
                                                    LofterTracker.trackEventMap("game-flow-clk", itemMap);

                                                    String source = LofterTracker.getGameSource("game_detail",
                                                            "0", 0, position * 2 + finalI);
                                                    if (fragment instanceof GameDetailFragment) {
                                                        ((GameDetailFragment) fragment).setTrackSource
                                                                (source);
                                                    }
                                                }
                                            });
                                }
                            });

                            // Exposure is sent once per bean while it stays in mRecommonGameShows,
                            // so rebinding a row on scroll does not send it again.
                            if (!mRecommonGameShows.contains(bean)) {
                                mRecommonGameShows.add(bean);
                                HashMap itemMap = new HashMap();
                                itemMap.put("itemId", bean.getId() + "");
                                itemMap.put("itemType", "GAME");
                                itemMap.put("scene", "game_detail");
                                itemMap.put("module", "0");
                                itemMap.put("moduleIndex", "0");
                                itemMap.put("pos", (position * 2 + i) + "");
                                if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                    itemMap.put("algInfo", bean.getAlgInfo());
                                }
                                // When both values are set, the rec id is what ends up under
                                // "algInfo".
                                if (!TextUtils.isEmpty(bean.getRecId())) {
                                    itemMap.put("algInfo", bean.getRecId());
                                }
                                LofterTracker.trackEventMap("game-flow-exp", itemMap);
                            }
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }

        /**
         * Reports the recommendation list once its last row has scrolled down to mBottomView. It
         * returns early if the fragment is not attached, the list is empty, or a needed view or
         * manager is missing.
         */
        public void doReport() {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (mGameRecommends == null || mGameRecommends.size() <= 0) {
                return;
            }

            // The header holder declares its own mLinearLayoutManager, so the fragment's field has
            // to be qualified here.
            if (GameDetailBottomFragment.this.mLinearLayoutManager == null || mAdapter == null
                    || mBottomView == null) {
                return;
            }
            // getChildAt returns null when the list has no children, and the check below covers
            // that case.
            View lastChild = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastChild != null) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView
                        .getChildViewHolder(lastChild);
                if (viewHolder != null && viewHolder instanceof GameItemHolder) {
                    int itemLocation[] = new int[2];
                    int bottomLocation[] = new int[2];
                    lastChild.getLocationInWindow(itemLocation);
                    mBottomView.getLocationInWindow(bottomLocation);
                    // Window coordinates are used: this reports only when the last attached child
                    // is a game row whose top is at or above the top of mBottomView.
                    if (bottomLocation[1] >= itemLocation[1]) {
                        reportGameRecommend();
                    }
                }
            }
        }
    }

    /**
     * Header of the list. Its constructor also points the fragment's public role, actor and vote
     * fields at this holder's views, so those fields refer to the most recently created header.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mView;
        public HorizontalRecyclerView mGameBoxView;
        public LinearLayoutManager mLinearLayoutManager;
        public BoxItemAdapter mBoxItemAdapter;

        public ExpandTextViewNew mSummary;
        public View mMask;
        public LinearLayout mTagView;
        public HorizontalScrollView mTagScroll;
        public View mTagScrollLayout;

        public LinearLayout mAuthorView;
        public HorizontalScrollView mAuthorScroll;
        public View mAuthorViewLayout;
        public View mMask1;

        public TextView mGamePrice;
        public TextView mGamePriceText;
        public TextView mGamePriceDiscount;
        public TextView mGamePriceUnit;
        public TextView mProfitTip;
        public View mProfitTipLayout;

        public ImageView mGameVideoCover;
        public ImageView mGameVideoCoverMask;
        public TextView mGameVideoTitle;
        public ImageView mGameVideoTag;
        public View mGameVideoLayout;
        public FrameLayout mVideoParent;

        public TextView mGameBoxTitle;
        public View mGameBoxLayout;
        public View mGameBoxTips;

        public TextView mSummaryTitle;
        public TextView mGamePublishTime;
        public LinearLayout mActivityLayout;

        public LinearLayout mExchangeRewardLayout;
        public TextView mExchageRewardTitle;
        public HorizontalScrollView mExchangeRewardListScroll;
        public LinearLayout mExchangeRewardLineanerView;
        public HorizontalScrollView mExchangeCardListScroll;
        public LinearLayout mExchangeCardLineanerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            mSummaryTitle = (TextView) mView.findViewById(R.id.summary_title);
            mTagScrollLayout = (View) mView.findViewById(R.id.tag_scroll_view_layout);
            mTagScroll = (HorizontalScrollView) mView.findViewById(R.id.tag_scroll_view);
            mTagView = (LinearLayout) mView.findViewById(R.id.tag_layout);
            mSummary = (ExpandTextViewNew) mView.findViewById(R.id.summary_text);
            mMask = (View) mView.findViewById(R.id.tag_mask);
            CommonUtil.setTextViewBlod(mSummaryTitle);

            mAuthorViewLayout = (View) mView.findViewById(R.id.author_scroll_view_layout);
            mAuthorScroll = (HorizontalScrollView) mView.findViewById(R.id.author_scroll_view);
            mMask1 = (View) mView.findViewById(R.id.tag_mask_1);
            mAuthorView = (LinearLayout) mView.findViewById(R.id.author_layout);
            mGamePublishTime = (TextView) mView.findViewById(R.id.game_publish_time);
            mGamePrice = (TextView) mView.findViewById(R.id.game_price);
            mGamePriceText = (TextView) mView.findViewById(R.id.game_price_text);
            mGamePriceDiscount = (TextView) mView.findViewById(R.id.game_price_discount);
            mGamePriceUnit = (TextView) mView.findViewById(R.id.game_price_unit);

            mProfitTipLayout = (View) mView.findViewById(R.id.profit_tip_layout);
            mProfitTip = (TextView) mView.findViewById(R.id.profit_tip);

            mGameVideoLayout = (View) mView.findViewById(R.id.game_video);
            mGameVideoCover = (ImageView) mView.findViewById(R.id.video_img);
            mGameVideoCoverMask = (ImageView) mView.findViewById(R.id.video_img_mask);
            mGameVideoTitle = (TextView) mView.findViewById(R.id.game_video_name);
            mVideoParent = (FrameLayout) mView.findViewById(R.id.video_parent);
            mGameVideoTag = (ImageView) mView.findViewById(R.id.video_tag);
            CommonUtil.setTextViewBlod(mGameVideoTitle);

            mGameBoxLayout = (View) mView.findViewById(R.id.game_box);
            mGameBoxTitle = (TextView) mView.findViewById(R.id.game_box_name);
            mGameBoxTips = (View) mView.findViewById(R.id.game_box_tips);
            mGameBoxView = (HorizontalRecyclerView) mView.findViewById(R.id.game_box_view);
            CommonUtil.setTextViewBlod(mGameBoxTitle);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mGameBoxView.setLayoutManager(mLinearLayoutManager);
            mBoxItemAdapter = new BoxItemAdapter(getActivity());
            mGameBoxView.setAdapter(mBoxItemAdapter);
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
            // OnFlingListener, so the listener is cleared first.
            mGameBoxView.setOnFlingListener(null);
            // PagerSnapHelper settles the box list on one item per fling.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mGameBoxView);

            mMainPersonTitle = (TextView) mView.findViewById(R.id.main_person_text);
            mMainPersonTag = (ImageView) mView.findViewById(R.id.card_tips);
            mRoleList = (HorizontalScrollView) mView.findViewById(R.id.role_list);
            mMainPersonView = (LinearLayout) mView.findViewById(R.id.linear_main_person_layout);
            mMainPersonLayout = (View) mView.findViewById(R.id.main_person_layout);

            mActivityLayout = (LinearLayout) mView.findViewById(R.id.activity_layout);
            CommonUtil.setTextViewBlod(mMainPersonTitle);
            // Each new header starts out not bound.
            mHadBind = false;

            mCollectRoleList = (HorizontalScrollView) mView.findViewById(R.id.collection_role_list);
            mCollectMainPersonView = (LinearLayout) mView.findViewById(R.id
                    .collect_linear_main_person_layout);
            mCollectSwitchImg = (ImageView) mView.findViewById(R.id.collect_switch);
            mCollectBackLayout = (LinearLayout) mView.findViewById(R.id.collect_back_layout);
            mActorChooseLayout = (LinearLayout) mView.findViewById(R.id.actor_choose_layout);
            mActorCastText = (TextView) mView.findViewById(R.id.actor_cast_text);
            mActorListText = (TextView) mView.findViewById(R.id.actor_list_text);
            mMainActorTitle = (TextView) mView.findViewById(R.id.main_actor_text);
            mMainActorTip = (ImageView) mView.findViewById(R.id.actor_tips);

            mActorCast = (HorizontalScrollView) mView.findViewById(R.id.actor_cast);
            mActorCastLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_actor_cast_layout);
            mActorList = (HorizontalScrollView) mView.findViewById(R.id.actor_list);
            mActorListLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_actor_list_layout);
            mVoteBannerLayouyt = (VoteBannerLayout) mView.findViewById(R.id.vote_banner);

            mExchangeRewardLayout = (LinearLayout) mView.findViewById(R.id.exchage_reward_layout);
            mExchangeRewardListScroll = (HorizontalScrollView) mView.findViewById(R.id
                    .exchage_reward_list);
            mExchangeRewardLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_exchage_reward_layout);
            mExchangeCardListScroll = (HorizontalScrollView) mView.findViewById(R.id
                    .exchage_card_list);
            mExchangeCardLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_exchage_card_layout);
            mExchageRewardTitle = (TextView) mView.findViewById(R.id.exchage_reward_text);
            CommonUtil.setTextViewBlod(mExchageRewardTitle);

            mMainActorTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActorRuleTipsDialog(getActivity()).show();
                }
            });
            // The switch and back buttons are exact inverses. INVISIBLE rather than GONE keeps
            // both role lists' space in the layout.
            mCollectSwitchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRoleList.setVisibility(View.INVISIBLE);
                    mCollectRoleList.setVisibility(View.VISIBLE);
                    mCollectSwitchImg.setVisibility(View.INVISIBLE);
                    mCollectBackLayout.setVisibility(View.VISIBLE);
                }
            });
            mCollectBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRoleList.setVisibility(View.VISIBLE);
                    mCollectRoleList.setVisibility(View.INVISIBLE);
                    mCollectSwitchImg.setVisibility(View.VISIBLE);
                    mCollectBackLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

}
