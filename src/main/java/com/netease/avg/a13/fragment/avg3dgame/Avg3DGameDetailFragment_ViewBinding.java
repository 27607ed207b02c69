/*
 * Connects an Avg3DGameDetailFragment to the views of an already inflated layout and routes taps
 * on 26 of those views to the fragment's single click method. The constructor looks up each view
 * in source by resource id and checks or casts its type. It writes the view into a fragment field,
 * and for clickable views it installs a DebouncingOnClickListener that forwards the tapped view to
 * target.click. Every view that gets a listener is also kept in this object's own fields so that
 * unbind can detach it later. unbind undoes the constructor exactly once: it nulls each fragment
 * field that was set, removes each listener, and then refuses any further call.
 */
package com.netease.avg.a13.fragment.avg3dgame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;

public class Avg3DGameDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and unbind uses
     * null to mean the bindings were already cleared. The fragment fields written through it must
     * be reachable from this package, because they are assigned directly.
     */
    private Avg3DGameDetailFragment target;

    /**
     * Each of these fields holds a view that was given a click listener. They are set once in the
     * constructor and read only by unbind, which uses them to remove the listeners again.
     */
    private View viewIcTopMore;
    private View viewIcBack;
    private View viewBottomBg;
    private View viewTabCommentLayout;
    private View viewTabTopicLayout;

    private View viewMatterLayout;
    private View viewTeamChatLayout;
    private View viewWriteComment;
    private View viewEditComment;
    private View viewDownloadGame;
    private View viewPlayPlay;
    private View viewPlayOnline;

    private View viewPayCard;
    private View viewStudioLayout;
    private View viewStudioReward;
    private View viewHomeShareMore;
    private View viewUpdateLayout;

    private View viewReserveUpdateLayout;
    private View viewFansRankLayout1;
    private View viewFansRankLayout2;
    private View viewFansRankLayout3;
    private View viewCheckInLayout;

    /**
     * These four views get listeners but have no matching fragment field. The fields here are the
     * only references kept to them.
     */
    private View viewBottomLikeLayout;
    private View viewBottomCollectLayout;
    private View viewTabDetailLayout;
    private View viewGameImageLayout;

    /**
     * Must run on the main thread. source is the root of the inflated layout, and every id below
     * must resolve inside it. If an id is missing or a view has the wrong class, the ButterKnife
     * Utils calls throw IllegalStateException, and the description string names the field or
     * method involved. A failure part way through leaves the fragment fields assigned before that
     * point in place, and no binding object is returned.
     */
    @UiThread
    public Avg3DGameDetailFragment_ViewBinding(final Avg3DGameDetailFragment target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable lookup. It lets one found instance be stored
        // as the fragment field, stored in the binding field, and given the listener.
        View view;
        // findRequiredViewAsType finds the view and checks it against the given class in one step.
        // The quoted description is used only to build the error message.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        // findRequiredView is used without a class, so no type check is done here. Any kind of
        // view with this id is accepted.
        target.mTopView = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mTopView'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mTabDetail = Utils.findRequiredViewAsType(source, R.id.tab_detail, "field 'mTabDetail'", TextView.class);
        target.mTabUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mTabUpdate'", TextView.class);
        target.mTabReserveUpdate = Utils.findRequiredViewAsType(source, R.id.reserve_update, "field 'mTabReserveUpdate'", TextView.class);
        target.mTabComment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'mTabComment'", TextView.class);
        target.mTabTopic = Utils.findRequiredViewAsType(source, R.id.tab_topic, "field 'mTabTopic'", TextView.class);
        // Clickable views are found first and cast afterwards. The same instance then serves as
        // the field and as the listener owner. The description mentions both the field and the
        // click method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.ic_top_more, "field 'mTopMore' and method 'click'");
        target.mTopMore = Utils.castView(view, R.id.ic_top_more, "field 'mTopMore'", ImageView.class);
        viewIcTopMore = view;
        // The anonymous listener captures the final target parameter. As long as the view keeps
        // this listener, the fragment stays reachable, which is why unbind removes every listener.
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the 26 listeners calls the same click method. The view passed in is
                // the only thing the fragment receives to tell the sources apart.
                target.click(v);
            }
        });
        // Same pattern as the overflow button. The back view must also be an ImageView, or the
        // cast fails with IllegalStateException.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mTopBack' and method 'click'");
        target.mTopBack = Utils.castView(view, R.id.ic_back, "field 'mTopBack'", ImageView.class);
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTopMask = Utils.findRequiredView(source, R.id.top_mask_img, "field 'mTopMask'");
        target.mTopMask1 = Utils.findRequiredView(source, R.id.top_mask_img1, "field 'mTopMask1'");
        // The view is checked only against ViewGroup, so any layout container type in the XML
        // satisfies it.
        target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);

        target.mGameCoverViewPager = Utils.findRequiredViewAsType(source, R.id.game_cover_view_pager, "field 'mGameCoverViewPager'", FixBugViewpager.class);
        target.mGameCoverPosition = Utils.findRequiredViewAsType(source, R.id.game_cover_position, "field 'mGameCoverPosition'", TextView.class);
        // bottom_bg is stored without a cast. It is both a fragment field and a click source.
        view = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomLayout' and method 'click'");
        target.mBottomLayout = view;
        viewBottomBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPopularityLayout = Utils.findRequiredView(source, R.id.popularity_layout_big, "field 'mPopularityLayout'");
        target.mGameLayout = Utils.findRequiredView(source, R.id.game_name_layout, "field 'mGameLayout'");
        // The five tab underline views are bound as plain View, so their concrete type in the
        // layout does not matter here.
        target.mTabDetailLine = Utils.findRequiredView(source, R.id.tab_detail_line, "field 'mTabDetailLine'");
        target.mTabCommentLine = Utils.findRequiredView(source, R.id.tab_comment_line, "field 'mTabCommentLine'");
        target.mTabUpdateLine = Utils.findRequiredView(source, R.id.update_line, "field 'mTabUpdateLine'");
        target.mTabReserveUpdateLine = Utils.findRequiredView(source, R.id.reserve_update_line, "field 'mTabReserveUpdateLine'");
        target.mTabTopicLine = Utils.findRequiredView(source, R.id.tab_topic_line, "field 'mTabTopicLine'");
        // The listener sits on the whole tab container rather than on the mTabComment text bound
        // above. The text and the count bound at the next lines get no listener of their own.
        view = Utils.findRequiredView(source, R.id.tab_comment_layout, "field 'mTabCommentLayout' and method 'click'");
        target.mTabCommentLayout = view;
        viewTabCommentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_topic_layout, "field 'mTabTopicLayout' and method 'click'");
        target.mTabTopicLayout = view;
        viewTabTopicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTabCommentNum = Utils.findRequiredViewAsType(source, R.id.tab_comment_num, "field 'mTabCommentNum'", TextView.class);
        target.mTabTopicNum = Utils.findRequiredViewAsType(source, R.id.tab_topic_num, "field 'mTabTopicNum'", TextView.class);
        target.mMatter = Utils.findRequiredViewAsType(source, R.id.matter, "field 'mMatter'", TextView.class);
        // mMatter and mMatterLine are bound without listeners. Only the enclosing matter_layout
        // forwards clicks.
        view = Utils.findRequiredView(source, R.id.matter_layout, "field 'mMatterLayout' and method 'click'");
        target.mMatterLayout = view;
        viewMatterLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mMatterLine = Utils.findRequiredView(source, R.id.matter_line, "field 'mMatterLine'");
        target.mTeamChat = Utils.findRequiredViewAsType(source, R.id.team_chat, "field 'mTeamChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.team_chat_layout, "field 'mTeamChatLayout' and method 'click'");
        target.mTeamChatLayout = view;
        viewTeamChatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTeamChatLine = Utils.findRequiredView(source, R.id.team_chat_line, "field 'mTeamChatLine'");
        // The ad image and its banner are bound for display only. BannerLayout must match the
        // layout's view class exactly or be a superclass of it.
        target.mGameAd10 = Utils.findRequiredViewAsType(source, R.id.game_ad_10, "field 'mGameAd10'", ImageView.class);
        target.mGameAd10Banner = Utils.findRequiredViewAsType(source, R.id.game_ad_10_banner, "field 'mGameAd10Banner'", BannerLayout.class);
        // Two separate comment entry points, an ImageView and a TextView, each forward to the same
        // click method.
        view = Utils.findRequiredView(source, R.id.write_comment, "field 'mWriteComment' and method 'click'");
        target.mWriteComment = Utils.castView(view, R.id.write_comment, "field 'mWriteComment'", ImageView.class);
        viewWriteComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_comment, "field 'mEditComment' and method 'click'");
        target.mEditComment = Utils.castView(view, R.id.edit_comment, "field 'mEditComment'", TextView.class);
        viewEditComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGameComment = Utils.findRequiredView(source, R.id.game_comment, "field 'mGameComment'");
        target.mRecommendCommentView = Utils.findRequiredView(source, R.id.recommend_comment_view, "field 'mRecommendCommentView'");
        target.mRecommendCommentList = Utils.findRequiredViewAsType(source, R.id.recommend_comment_list, "field 'mRecommendCommentList'", LinearLayout.class);
        target.mGameImage1 = Utils.findRequiredViewAsType(source, R.id.game_image1, "field 'mGameImage1'", ImageView.class);
        // The type check is against LineTextView1. If the layout declared a plain TextView under
        // game_name, this line would throw even though a TextView field would have worked.
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", LineTextView1.class);
        target.mGameSubTitle = Utils.findRequiredViewAsType(source, R.id.game_sub_title, "field 'mGameSubTitle'", TextView.class);
        target.mTopSendGifImg = Utils.findRequiredView(source, R.id.top_send_gift_img, "field 'mTopSendGifImg'");
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
        target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
        target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
        target.mPopularity = Utils.findRequiredViewAsType(source, R.id.popularity, "field 'mPopularity'", TextView.class);
        // Field names need not match ids. For example, game_num is bound to mTopGameNum, and later
        // video_full_container is bound to mFrameLayout. Only the id decides which view is bound.
        target.mTopCollectNum = Utils.findRequiredViewAsType(source, R.id.top_collect_num, "field 'mTopCollectNum'", TextView.class);
        target.mTopLikeNum = Utils.findRequiredViewAsType(source, R.id.top_like_num, "field 'mTopLikeNum'", TextView.class);
        target.mTopGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mTopGameNum'", TextView.class);
        // The download view must be a DownloadProgressButton. castView turns a mismatch into
        // IllegalStateException instead of a ClassCastException at a later use.
        view = Utils.findRequiredView(source, R.id.download_game, "field 'mDownLoadButton' and method 'click'");
        target.mDownLoadButton = Utils.castView(view, R.id.download_game, "field 'mDownLoadButton'", DownloadProgressButton.class);
        viewDownloadGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_play, "field 'mPlayPlay' and method 'click'");
        target.mPlayPlay = Utils.castView(view, R.id.play_play, "field 'mPlayPlay'", TextView.class);
        viewPlayPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // play_online is cast to FrameLayout and carries the listener. The text and unlock views
        // inside it, bound next, carry none.
        view = Utils.findRequiredView(source, R.id.play_online, "field 'mPlayOnline' and method 'click'");
        target.mPlayOnline = Utils.castView(view, R.id.play_online, "field 'mPlayOnline'", FrameLayout.class);
        viewPlayOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPlayOnlineText = Utils.findRequiredViewAsType(source, R.id.play_online_text, "field 'mPlayOnlineText'", TextView.class);
        target.mPlayOnlineUnlockLayout = Utils.findRequiredViewAsType(source, R.id.play_online_unlock_layout, "field 'mPlayOnlineUnlockLayout'", LinearLayout.class);
        target.mPlayOnlineUnlockText = Utils.findRequiredViewAsType(source, R.id.play_online_unlock_text, "field 'mPlayOnlineUnlockText'", TextView.class);
        // pay_card is clickable. Its surrounding pay_card_layout and red point below are bound
        // only for display.
        view = Utils.findRequiredView(source, R.id.pay_card, "field 'mPayCard' and method 'click'");
        target.mPayCard = Utils.castView(view, R.id.pay_card, "field 'mPayCard'", TextView.class);
        viewPayCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPayCardLayout = Utils.findRequiredViewAsType(source, R.id.pay_card_layout, "field 'mPayCardLayout'", FrameLayout.class);
        target.mPayCardRedPoint = Utils.findRequiredViewAsType(source, R.id.pay_card_red_point, "field 'mPayCardRedPoint'", ImageView.class);
        target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'mGameTagLayout'", LinearLayout.class);
        // studio_layout is kept as a plain View and is clickable. The icon, name and reward views
        // are bound separately, and the reward view gets its own listener.
        view = Utils.findRequiredView(source, R.id.studio_layout, "field 'mStudioLayout' and method 'click'");
        target.mStudioLayout = view;
        viewStudioLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The studio icon must be a UserIconView.
        target.mStudioIcon = Utils.findRequiredViewAsType(source, R.id.studio_icon, "field 'mStudioIcon'", UserIconView.class);
        target.mStudioName = Utils.findRequiredViewAsType(source, R.id.studio_name, "field 'mStudioName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.studio_reward, "field 'mStudioReward' and method 'click'");
        target.mStudioReward = Utils.castView(view, R.id.studio_reward, "field 'mStudioReward'", TextView.class);
        viewStudioReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGameCoverMask = Utils.findRequiredViewAsType(source, R.id.game_cover_mask, "field 'mGameCoverMask'", ImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.home_share_more, "field 'mHomeShare' and method 'click'");
        target.mHomeShare = Utils.castView(view, R.id.home_share_more, "field 'mHomeShare'", ImageView.class);
        viewHomeShareMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Bound as a plain View with no listener, under the field name mGamaNumLayout.
        target.mGamaNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGamaNumLayout'");
        view = Utils.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout' and method 'click'");
        target.mUpdateLayout = view;
        viewUpdateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_update_layout, "field 'mReserveUpdateLayout' and method 'click'");
        target.mReserveUpdateLayout = view;
        viewReserveUpdateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The discount views from here down to the fans rank title have no listeners.
        target.mDiscountLayout = Utils.findRequiredView(source, R.id.discount_layout, "field 'mDiscountLayout'");
        target.mDiscountIcon = Utils.findRequiredViewAsType(source, R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
        target.mDiscountInfo = Utils.findRequiredViewAsType(source, R.id.discount_info, "field 'mDiscountInfo'", TextView.class);
        target.mDiscountTime = Utils.findRequiredViewAsType(source, R.id.discount_time, "field 'mDiscountTime'", TextView.class);
        target.mFansRankTitle1 = Utils.findRequiredViewAsType(source, R.id.fans_rank_title_1, "field 'mFansRankTitle1'", TextView.class);
        target.mFansRankItemLayout1 = Utils.findRequiredViewAsType(source, R.id.fans_rank_item_layout_1, "field 'mFansRankItemLayout1'", LinearLayout.class);
        target.mFansRankItemLayout2 = Utils.findRequiredViewAsType(source, R.id.fans_rank_item_layout_2, "field 'mFansRankItemLayout2'", LinearLayout.class);
        target.mFansRankTotalLayout = Utils.findRequiredViewAsType(source, R.id.fans_rank_total_layout, "field 'mFansRankTotalLayout'", LinearLayout.class);
        // The three fans rank containers each get their own listener, and all three forward to the
        // same click method.
        view = Utils.findRequiredView(source, R.id.fans_rank_layout1, "field 'mFansRankView1' and method 'click'");
        target.mFansRankView1 = view;
        viewFansRankLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_rank_layout2, "field 'mFansRankView2' and method 'click'");
        target.mFansRankView2 = view;
        viewFansRankLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_rank_layout3, "field 'mFansRankView3' and method 'click'");
        target.mFansRankView3 = view;
        viewFansRankLayout3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The generic ids view_bg and view_icon are looked up from source. findViewById returns
        // the first match in the view tree, so if the layout repeats these ids elsewhere, the
        // first one found is the one bound.
        target.mFansRankView3Bg = Utils.findRequiredView(source, R.id.view_bg, "field 'mFansRankView3Bg'");
        target.mFansRankIcon1 = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'mFansRankIcon1'", CircleImageView.class);
        target.mUserName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'mUserName1'", TextView.class);
        target.mFnasRankTitle3 = Utils.findRequiredViewAsType(source, R.id.fans_rank_title_3, "field 'mFnasRankTitle3'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        // The check-in view must be a RelativeLayout. It is the clickable container for the tip
        // and icon bound after it.
        view = Utils.findRequiredView(source, R.id.check_in_layout, "field 'mCheckInLayout' and method 'click'");
        target.mCheckInLayout = Utils.castView(view, R.id.check_in_layout, "field 'mCheckInLayout'", RelativeLayout.class);
        viewCheckInLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mCheckInTip = Utils.findRequiredViewAsType(source, R.id.check_in_tip, "field 'mCheckInTip'", TextView.class);
        target.mCheckinIcon = Utils.findRequiredViewAsType(source, R.id.check_in_icon, "field 'mCheckinIcon'", ImageView.class);
        target.mActEntryLayout = Utils.findRequiredView(source, R.id.act_entry_layout, "field 'mActEntryLayout'");
        target.mAniActImg = Utils.findRequiredViewAsType(source, R.id.act_entry_img, "field 'mAniActImg'", ImageView.class);
        target.mFansRankTitle2RedPoint = Utils.findRequiredView(source, R.id.fans_rank_title_2_red_point, "field 'mFansRankTitle2RedPoint'");

        // None of the goods discount views get listeners here, including mCloseDiscountPanel and
        // mBuyGoodsBtn. Any click handling for them has to be attached elsewhere.
        target.mGoodsDiscountPanel = Utils.findRequiredViewAsType(source, R.id.goods_discount_panel, "field 'mGoodsDiscountPanel'", RelativeLayout.class);
        target.mLlReservationTips = Utils.findRequiredViewAsType(source, R.id.ll_3d_reservation_tips, "field 'mLlReservationTips'", LinearLayout.class);
        target.mTvOnlineRiskyTip = Utils.findRequiredViewAsType(source, R.id.tv_3d_online_risky_tip, "field 'mTvOnlineRiskyTip'", TextView.class);
        target.mCloseDiscountPanel = Utils.findRequiredViewAsType(source, R.id.close_discount_panel, "field 'mCloseDiscountPanel'", ImageView.class);
        target.mDiscountTip2 = Utils.findRequiredViewAsType(source, R.id.discount_tip2, "field 'mDiscountTip2'", TextView.class);
        target.mDiscountTip1 = Utils.findRequiredViewAsType(source, R.id.discount_tip1, "field 'mDiscountTip1'", TextView.class);
        target.mBuyGoodsBtn = Utils.findRequiredView(source, R.id.buy_goods_btn, "field 'mBuyGoodsBtn'");

        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loading_image, "field 'mLoadingImage'", ImageView.class);

        // Bound as a plain View, so the loading view's concrete class is not checked.
        target.mAvg3DLoadingView = Utils.findRequiredView(source, R.id.avg3d_loading_view, "field 'mAvg3DLoadingView'");

        // The description names only the method, because no fragment field receives this view. Its
        // only reference is viewBottomLikeLayout.
        view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
        viewBottomLikeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout, "method 'click'");
        viewBottomCollectLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The detail tab container gets a listener without a field, while the other tab containers
        // above also fill fragment fields.
        view = Utils.findRequiredView(source, R.id.tab_detail_layout, "method 'click'");
        viewTabDetailLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Last click source. After this line all 26 binding fields are non-null, because the
        // constructor either finishes every assignment or throws and produces no object to unbind.
        view = Utils.findRequiredView(source, R.id.game_image_layout, "method 'click'");
        viewGameImageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared before any other work. A second
        // call then hits the null check and throws instead of nulling fields twice.
        Avg3DGameDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields lets the views be collected while the fragment object lives
        // on. Fragment code that reads these fields after unbind gets null.
        target.mContainer = null;
        target.mSwipeRefreshLayout = null;
        target.scrollableLayout = null;
        target.mTopView = null;
        target.mHeaderView = null;
        target.mViewPager = null;
        target.status_bar_fix = null;
        target.mTitleText = null;
        target.mTabDetail = null;
        target.mTabUpdate = null;
        target.mTabReserveUpdate = null;
        target.mTabComment = null;
        target.mTabTopic = null;
        target.mTopMore = null;
        target.mTopBack = null;
        target.mTopMask = null;
        target.mTopMask1 = null;
        target.mSkeletonLayout = null;

        target.mGameCoverViewPager = null;
        target.mGameCoverPosition = null;
        target.mBottomLayout = null;
        target.mPopularityLayout = null;
        target.mGameLayout = null;
        target.mTabDetailLine = null;
        target.mTabCommentLine = null;
        target.mTabUpdateLine = null;
        target.mTabReserveUpdateLine = null;
        target.mTabTopicLine = null;
        target.mTabCommentLayout = null;
        target.mTabTopicLayout = null;
        target.mTabCommentNum = null;
        target.mTabTopicNum = null;
        target.mMatter = null;
        target.mMatterLayout = null;
        target.mMatterLine = null;
        target.mTeamChat = null;
        target.mTeamChatLayout = null;
        target.mTeamChatLine = null;
        target.mGameAd10 = null;
        target.mGameAd10Banner = null;
        target.mWriteComment = null;
        target.mEditComment = null;
        target.mGameComment = null;
        target.mRecommendCommentView = null;
        target.mRecommendCommentList = null;
        target.mGameImage1 = null;
        target.mGameName = null;
        target.mGameSubTitle = null;
        target.mTopSendGifImg = null;
        target.mLikeNum = null;
        target.mCollectNum = null;
        target.mIcLike = null;
        target.mIcCollect = null;
        target.mPopularity = null;
        target.mTopCollectNum = null;
        target.mTopLikeNum = null;
        target.mTopGameNum = null;
        target.mDownLoadButton = null;
        target.mPlayPlay = null;
        target.mPlayOnline = null;
        target.mPlayOnlineText = null;
        target.mPlayOnlineUnlockLayout = null;
        target.mPlayOnlineUnlockText = null;
        target.mPayCard = null;
        target.mPayCardLayout = null;
        target.mPayCardRedPoint = null;
        target.mGameTagLayout = null;
        target.mStudioLayout = null;
        target.mStudioIcon = null;
        target.mStudioName = null;
        target.mStudioReward = null;
        target.mGameCoverMask = null;
        target.mFrameLayout = null;
        target.mHomeShare = null;
        target.mGamaNumLayout = null;
        target.mUpdateLayout = null;
        target.mReserveUpdateLayout = null;
        target.mDiscountLayout = null;
        target.mDiscountIcon = null;
        target.mDiscountInfo = null;
        target.mDiscountTime = null;
        target.mFansRankTitle1 = null;
        target.mFansRankItemLayout1 = null;
        target.mFansRankItemLayout2 = null;
        target.mFansRankTotalLayout = null;
        target.mFansRankView1 = null;
        target.mFansRankView2 = null;
        target.mFansRankView3 = null;
        target.mFansRankView3Bg = null;
        target.mFansRankIcon1 = null;
        target.mUserName1 = null;
        target.mFnasRankTitle3 = null;
        target.mTabLayout = null;
        target.mCheckInLayout = null;
        target.mCheckInTip = null;
        target.mCheckinIcon = null;
        target.mActEntryLayout = null;
        target.mAniActImg = null;
        target.mFansRankTitle2RedPoint = null;

        target.mGoodsDiscountPanel = null;
        target.mLlReservationTips = null;
        target.mTvOnlineRiskyTip = null;
        target.mCloseDiscountPanel = null;
        target.mDiscountTip2 = null;
        target.mDiscountTip1 = null;
        target.mBuyGoodsBtn = null;
        target.mLoadingImage = null;

        target.mAvg3DLoadingView = null;

        // Each listener holds the fragment through its captured target. Removing the listener cuts
        // the view-to-fragment link, and dropping the binding field then releases the view from
        // this object as well.
        viewIcTopMore.setOnClickListener(null);
        viewIcTopMore = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;

        viewBottomBg.setOnClickListener(null);
        viewBottomBg = null;
        viewTabCommentLayout.setOnClickListener(null);
        viewTabCommentLayout = null;
        viewTabTopicLayout.setOnClickListener(null);
        viewTabTopicLayout = null;
        viewMatterLayout.setOnClickListener(null);
        viewMatterLayout = null;
        viewTeamChatLayout.setOnClickListener(null);
        viewTeamChatLayout = null;
        viewWriteComment.setOnClickListener(null);
        viewWriteComment = null;
        viewEditComment.setOnClickListener(null);
        viewEditComment = null;
        viewDownloadGame.setOnClickListener(null);
        viewDownloadGame = null;
        viewPlayPlay.setOnClickListener(null);
        viewPlayPlay = null;
        viewPlayOnline.setOnClickListener(null);
        viewPlayOnline = null;
        viewPayCard.setOnClickListener(null);
        viewPayCard = null;
        viewStudioLayout.setOnClickListener(null);
        viewStudioLayout = null;
        viewStudioReward.setOnClickListener(null);
        viewStudioReward = null;
        viewHomeShareMore.setOnClickListener(null);
        viewHomeShareMore = null;
        viewUpdateLayout.setOnClickListener(null);
        viewUpdateLayout = null;
        viewReserveUpdateLayout.setOnClickListener(null);
        viewReserveUpdateLayout = null;
        viewFansRankLayout1.setOnClickListener(null);
        viewFansRankLayout1 = null;
        viewFansRankLayout2.setOnClickListener(null);
        viewFansRankLayout2 = null;
        viewFansRankLayout3.setOnClickListener(null);
        viewFansRankLayout3 = null;
        viewCheckInLayout.setOnClickListener(null);
        viewCheckInLayout = null;
        // These four views have no fragment field. These lines are the only place their listeners
        // are removed.
        viewBottomLikeLayout.setOnClickListener(null);
        viewBottomLikeLayout = null;
        viewBottomCollectLayout.setOnClickListener(null);
        viewBottomCollectLayout = null;
        viewTabDetailLayout.setOnClickListener(null);
        viewTabDetailLayout = null;
        // Last cleanup step. After it, this binding holds no views and no target, and any further
        // call to unbind throws IllegalStateException.
        viewGameImageLayout.setOnClickListener(null);
        viewGameImageLayout = null;
    }
}
