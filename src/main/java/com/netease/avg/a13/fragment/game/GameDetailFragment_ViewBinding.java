/*
 * Looks up views by id inside a layout root, stores each one in a field of a GameDetailFragment,
 * and attaches debounced click listeners to 26 of them. Every listener forwards the tapped view to
 * the fragment's single click(View). The constructor does all the binding in one pass and also
 * keeps its own reference to each view that received a listener. unbind() reverses this: it nulls
 * every fragment field the constructor set, detaches each listener and drops its own references,
 * after which the instance cannot be used again. The intended order is one constructor call while
 * the view hierarchy exists, followed by at most one unbind().
 */
package com.netease.avg.a13.fragment.game;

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

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object under that interface and
 * call unbind() when its views go away. Each instance serves exactly one target and one view
 * hierarchy.
 */
public class GameDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind() runs. unbind() treats null here as the marker
     * for "already cleared", so nothing else should reset it.
     */
    private GameDetailFragment target;

    /**
     * Must run on the main thread because it searches the view tree and installs click listeners.
     * Every id looked up here must exist under source. Utils.findRequiredView throws
     * IllegalStateException when a view is missing, and the quoted description appears in that
     * message. Utils.findRequiredViewAsType also throws when the view found is not of the
     * requested class. The layout and the fragment's field types therefore have to change together
     * with this constructor.
     */
    @UiThread
    public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
        // The fragment is stored before any lookup so that unbind() can reach it. The anonymous
        // listeners capture the final parameter rather than this field, so they keep calling the
        // fragment after this field is nulled, until unbind() detaches them.
        this.target = target;

        // The class argument only has to be the view's actual class or one of its superclasses.
        // For example, a layout that declares a subclass of RelativeLayout under R.id.container
        // still passes this check.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        // Lookups without a class argument return a plain View and apply no cast. Fields filled
        // this way must therefore be declared as View, and the layout may change the widget type
        // behind these ids without breaking this line.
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
        // One local variable is reused for every view that gets both a field and a listener. A
        // single search then feeds the cast, the saved listener reference and setOnClickListener,
        // so the tree is searched only once per view.
        View view;
        // The description names both the field and the click method, so an error for a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.ic_top_more, "field 'mTopMore' and method 'click'");
        // castView reuses the view found on the line above instead of searching again. It throws
        // IllegalStateException if that view is not an ImageView.
        target.mTopMore = Utils.castView(view, R.id.ic_top_more, "field 'mTopMore'", ImageView.class);
        // This class keeps its own reference because unbind() must detach the listener from this
        // exact view. That reference stays valid even though the fragment field pointing to the
        // same view may be reassigned by the fragment or nulled first.
        topMoreListenerView = view;
        // DebouncingOnClickListener only forwards a tap to doClick while its shared flag is
        // enabled. After handling a tap it disables the flag for all such listeners and posts a
        // re-enable to the main thread. As a result, a second tap on any of these views before
        // that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same click(View). The fragment
                // tells the actions apart only by the view passed in, which is the view that was
                // tapped.
                target.click(v);
            }
        });
        // The back icon follows the same pattern: one lookup, a cast to ImageView, a saved
        // reference, then a listener.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mTopBack' and method 'click'");
        target.mTopBack = Utils.castView(view, R.id.ic_back, "field 'mTopBack'", ImageView.class);
        topBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTopMask = Utils.findRequiredView(source, R.id.top_mask_img, "field 'mTopMask'");
        target.mTopMask1 = Utils.findRequiredView(source, R.id.top_mask_img1, "field 'mTopMask1'");
        target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
        target.mGameCoverViewPager = Utils.findRequiredViewAsType(source, R.id.game_cover_view_pager, "field 'mGameCoverViewPager'", FixBugViewpager.class);
        target.mGameCoverPosition = Utils.findRequiredViewAsType(source, R.id.game_cover_position, "field 'mGameCoverPosition'", TextView.class);
        // The bottom background is bound as a plain View, so no cast is needed. The same view
        // object goes to the fragment field, to the saved reference and to the listener.
        view = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomLayout' and method 'click'");
        target.mBottomLayout = view;
        bottomBgListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These layouts are bound for display only and get no listener here.
        target.mPopularityLayout = Utils.findRequiredView(source, R.id.popularity_layout_big, "field 'mPopularityLayout'");
        target.mGameLayout = Utils.findRequiredView(source, R.id.game_name_layout, "field 'mGameLayout'");
        // The line views under each tab are plain Views, one per tab text bound above. The lines
        // for the update tabs (87, 88) pair with the texts at 46 and 47.
        target.mTabDetailLine = Utils.findRequiredView(source, R.id.tab_detail_line, "field 'mTabDetailLine'");
        target.mTabCommentLine = Utils.findRequiredView(source, R.id.tab_comment_line, "field 'mTabCommentLine'");
        target.mTabUpdateLine = Utils.findRequiredView(source, R.id.update_line, "field 'mTabUpdateLine'");
        target.mTabReserveUpdateLine = Utils.findRequiredView(source, R.id.reserve_update_line, "field 'mTabReserveUpdateLine'");
        target.mTabTopicLine = Utils.findRequiredView(source, R.id.tab_topic_line, "field 'mTabTopicLine'");
        // The tap target is the whole comment tab container. The tab's text and count inside it
        // are bound separately at 48 and 108, and they need no listener of their own because the
        // container receives the tap.
        view = Utils.findRequiredView(source, R.id.tab_comment_layout, "field 'mTabCommentLayout' and method 'click'");
        target.mTabCommentLayout = view;
        tabCommentLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The topic tab container follows the same pattern as the comment tab: the container takes
        // the tap, while its text and count are bound at 49 and 109.
        view = Utils.findRequiredView(source, R.id.tab_topic_layout, "field 'mTabTopicLayout' and method 'click'");
        target.mTabTopicLayout = view;
        tabTopicLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Count text views are bound for display only, with no click handling.
        target.mTabCommentNum = Utils.findRequiredViewAsType(source, R.id.tab_comment_num, "field 'mTabCommentNum'", TextView.class);
        target.mTabTopicNum = Utils.findRequiredViewAsType(source, R.id.tab_topic_num, "field 'mTabTopicNum'", TextView.class);
        target.mMatter = Utils.findRequiredViewAsType(source, R.id.matter, "field 'mMatter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.matter_layout, "field 'mMatterLayout' and method 'click'");
        target.mMatterLayout = view;
        matterLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mMatterLine = Utils.findRequiredView(source, R.id.matter_line, "field 'mMatterLine'");
        target.mTeamChat = Utils.findRequiredViewAsType(source, R.id.team_chat, "field 'mTeamChat'", TextView.class);
        // As with matter_layout, the container is clickable, and its text (121), line (131) and
        // count (132) are bound separately for display.
        view = Utils.findRequiredView(source, R.id.team_chat_layout, "field 'mTeamChatLayout' and method 'click'");
        target.mTeamChatLayout = view;
        teamChatLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTeamChatLine = Utils.findRequiredView(source, R.id.team_chat_line, "field 'mTeamChatLine'");
        target.mTabTeamchatNum = Utils.findRequiredViewAsType(source, R.id.tab_team_chat_num, "field 'mTabTeamchatNum'", TextView.class);
        // Both the image and the BannerLayout are bound without listeners, so any tap handling for
        // them is not set up in this class.
        target.mGameAd10 = Utils.findRequiredViewAsType(source, R.id.game_ad_10, "field 'mGameAd10'", ImageView.class);
        target.mGameAd10Banner = Utils.findRequiredViewAsType(source, R.id.game_ad_10_banner, "field 'mGameAd10Banner'", BannerLayout.class);
        // This view is cast to ImageView, while edit_comment below is cast to TextView. Each cast
        // must match the layout's actual widget.
        view = Utils.findRequiredView(source, R.id.write_comment, "field 'mWriteComment' and method 'click'");
        target.mWriteComment = Utils.castView(view, R.id.write_comment, "field 'mWriteComment'", ImageView.class);
        writeCommentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_comment, "field 'mEditComment' and method 'click'");
        target.mEditComment = Utils.castView(view, R.id.edit_comment, "field 'mEditComment'", TextView.class);
        editCommentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These comment-area views are display-only here. The list is typed as LinearLayout, so
        // the layout must provide a LinearLayout or a subclass under that id.
        target.mGameComment = Utils.findRequiredView(source, R.id.game_comment, "field 'mGameComment'");
        target.mRecommendCommentView = Utils.findRequiredView(source, R.id.recommend_comment_view, "field 'mRecommendCommentView'");
        target.mRecommendCommentList = Utils.findRequiredViewAsType(source, R.id.recommend_comment_list, "field 'mRecommendCommentList'", LinearLayout.class);
        target.mGameImage1 = Utils.findRequiredViewAsType(source, R.id.game_image1, "field 'mGameImage1'", ImageView.class);
        // LineTextView1 is a project view class, so the layout must use that class, or a subclass
        // of it, under R.id.game_name, or the typed lookup throws.
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", LineTextView1.class);
        target.mGameSubTitle = Utils.findRequiredViewAsType(source, R.id.game_sub_title, "field 'mGameSubTitle'", TextView.class);
        target.mTopSendGifImg = Utils.findRequiredView(source, R.id.top_send_gift_img, "field 'mTopSendGifImg'");
        // The like and collect counts and icons are bound without listeners. Taps on them are
        // handled by the containers bottom_like_layout and bottom_collect_layout, which get
        // click-only bindings at 344 and 352.
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
        target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
        target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
        target.mPopularity = Utils.findRequiredViewAsType(source, R.id.popularity, "field 'mPopularity'", TextView.class);
        target.mTopCollectNum = Utils.findRequiredViewAsType(source, R.id.top_collect_num, "field 'mTopCollectNum'", TextView.class);
        target.mTopLikeNum = Utils.findRequiredViewAsType(source, R.id.top_like_num, "field 'mTopLikeNum'", TextView.class);
        target.mTopGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mTopGameNum'", TextView.class);
        // The cast requires the layout to use DownloadProgressButton, or a subclass of it, under
        // R.id.download_game. Any other widget makes castView throw IllegalStateException.
        view = Utils.findRequiredView(source, R.id.download_game, "field 'mDownLoadButton' and method 'click'");
        target.mDownLoadButton = Utils.castView(view, R.id.download_game, "field 'mDownLoadButton'", DownloadProgressButton.class);
        downloadGameListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The two play texts and the pay text below each get their own listener, and all three
        // route to the same click(View).
        view = Utils.findRequiredView(source, R.id.play_play, "field 'mPlayPlay' and method 'click'");
        target.mPlayPlay = Utils.castView(view, R.id.play_play, "field 'mPlayPlay'", TextView.class);
        playPlayListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_online, "field 'mPlayOnline' and method 'click'");
        target.mPlayOnline = Utils.castView(view, R.id.play_online, "field 'mPlayOnline'", TextView.class);
        playOnlineListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_card, "field 'mPayCard' and method 'click'");
        target.mPayCard = Utils.castView(view, R.id.pay_card, "field 'mPayCard'", TextView.class);
        payCardListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPayCardLayout = Utils.findRequiredViewAsType(source, R.id.pay_card_layout, "field 'mPayCardLayout'", FrameLayout.class);
        target.mPayCardRedPoint = Utils.findRequiredViewAsType(source, R.id.pay_card_red_point, "field 'mPayCardRedPoint'", ImageView.class);
        target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'mGameTagLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.studio_layout, "field 'mStudioLayout' and method 'click'");
        target.mStudioLayout = view;
        studioLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // UserIconView is a project class, so the typed lookup requires that class, or a subclass
        // of it, in the layout.
        target.mStudioIcon = Utils.findRequiredViewAsType(source, R.id.studio_icon, "field 'mStudioIcon'", UserIconView.class);
        target.mStudioName = Utils.findRequiredViewAsType(source, R.id.studio_name, "field 'mStudioName'", TextView.class);
        // The reward text inside the studio area has its own listener. A tap on it reaches
        // click(View) with this view rather than with studio_layout.
        view = Utils.findRequiredView(source, R.id.studio_reward, "field 'mStudioReward' and method 'click'");
        target.mStudioReward = Utils.castView(view, R.id.studio_reward, "field 'mStudioReward'", TextView.class);
        studioRewardListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGameCoverMask = Utils.findRequiredViewAsType(source, R.id.game_cover_mask, "field 'mGameCoverMask'", ImageView.class);
        // This FrameLayout is bound for display only and has no listener here.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'mFrameLayout'", FrameLayout.class);
        // The field is named mHomeShare but is bound to R.id.home_share_more, and its saved
        // reference uses the same name. The id, not the field name, decides which view is found.
        view = Utils.findRequiredView(source, R.id.home_share_more, "field 'mHomeShare' and method 'click'");
        target.mHomeShare = Utils.castView(view, R.id.home_share_more, "field 'mHomeShare'", ImageView.class);
        homeShareListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGamaNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGamaNumLayout'");
        // The update and reserve-update containers take the taps, while their tab texts (46, 47)
        // and lines (87, 88) are bound separately.
        view = Utils.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout' and method 'click'");
        target.mUpdateLayout = view;
        updateLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_update_layout, "field 'mReserveUpdateLayout' and method 'click'");
        target.mReserveUpdateLayout = view;
        reserveUpdateLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The discount views are display-only here. The panel's close image and buy button at 317
        // and 320 likewise get no listener in this class.
        target.mDiscountLayout = Utils.findRequiredView(source, R.id.discount_layout, "field 'mDiscountLayout'");
        target.mDiscountIcon = Utils.findRequiredViewAsType(source, R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
        target.mDiscountInfo = Utils.findRequiredViewAsType(source, R.id.discount_info, "field 'mDiscountInfo'", TextView.class);
        target.mDiscountTime = Utils.findRequiredViewAsType(source, R.id.discount_time, "field 'mDiscountTime'", TextView.class);
        target.mFansRankTitle1 = Utils.findRequiredViewAsType(source, R.id.fans_rank_title_1, "field 'mFansRankTitle1'", TextView.class);
        target.mFansRankItemLayout1 = Utils.findRequiredViewAsType(source, R.id.fans_rank_item_layout_1, "field 'mFansRankItemLayout1'", LinearLayout.class);
        target.mFansRankItemLayout2 = Utils.findRequiredViewAsType(source, R.id.fans_rank_item_layout_2, "field 'mFansRankItemLayout2'", LinearLayout.class);
        target.mFansRankTotalLayout = Utils.findRequiredViewAsType(source, R.id.fans_rank_total_layout, "field 'mFansRankTotalLayout'", LinearLayout.class);
        // Three fan-rank containers each get a listener. All of them send the tapped view to
        // click(View), so the fragment must use that view to tell the three apart.
        view = Utils.findRequiredView(source, R.id.fans_rank_layout1, "field 'mFansRankView1' and method 'click'");
        target.mFansRankView1 = view;
        fansRankLayout1ListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_rank_layout2, "field 'mFansRankView2' and method 'click'");
        target.mFansRankView2 = view;
        fansRankLayout2ListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_rank_layout3, "field 'mFansRankView3' and method 'click'");
        target.mFansRankView3 = view;
        fansRankLayout3ListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // view_bg and view_icon are generic ids. findViewById returns the first match in its
        // search of the tree, so if several views under source share one of these ids, only that
        // first match is bound.
        target.mFansRankView3Bg = Utils.findRequiredView(source, R.id.view_bg, "field 'mFansRankView3Bg'");
        target.mFansRankIcon1 = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'mFansRankIcon1'", CircleImageView.class);
        target.mUserName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'mUserName1'", TextView.class);
        target.mFnasRankTitle3 = Utils.findRequiredViewAsType(source, R.id.fans_rank_title_3, "field 'mFnasRankTitle3'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        // castView requires a RelativeLayout, or a subclass of it, under R.id.check_in_layout. The
        // tip and icon inside are bound next without listeners.
        view = Utils.findRequiredView(source, R.id.check_in_layout, "field 'mCheckInLayout' and method 'click'");
        target.mCheckInLayout = Utils.castView(view, R.id.check_in_layout, "field 'mCheckInLayout'", RelativeLayout.class);
        checkInLayoutListenerView = view;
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
        target.mAiChatEntryLayout = Utils.findRequiredView(source, R.id.ai_chat_entry_layout, "field 'mAiChatEntryLayout'");
        target.mAiChatEntryAvatar = Utils.findRequiredViewAsType(source, R.id.ai_chat_entry_avatar, "field 'mAiChatEntryAvatar'", CircleImageView.class);
        target.mAiChatEntryClose = Utils.findRequiredViewAsType(source, R.id.ai_chat_entry_close, "field 'mAiChatEntryClose'", ImageView.class);
        target.mFansRankTitle2RedPoint = Utils.findRequiredView(source, R.id.fans_rank_title_2_red_point, "field 'mFansRankTitle2RedPoint'");
        target.mGoodsDiscountPanel = Utils.findRequiredViewAsType(source, R.id.goods_discount_panel, "field 'mGoodsDiscountPanel'", RelativeLayout.class);
        target.mLlReservationTips = Utils.findRequiredViewAsType(source, R.id.ll_reservation_tips, "field 'mLlReservationTips'", LinearLayout.class);
        // Views of the reservation and risk tips are bound for display only.
        target.mTvOnlineRiskyTip = Utils.findRequiredViewAsType(source, R.id.tv_online_risky_tip, "field 'mTvOnlineRiskyTip'", TextView.class);
        target.mCloseDiscountPanel = Utils.findRequiredViewAsType(source, R.id.close_discount_panel, "field 'mCloseDiscountPanel'", ImageView.class);
        target.mDiscountTip2 = Utils.findRequiredViewAsType(source, R.id.discount_tip2, "field 'mDiscountTip2'", TextView.class);
        target.mDiscountTip1 = Utils.findRequiredViewAsType(source, R.id.discount_tip1, "field 'mDiscountTip1'", TextView.class);
        target.mBuyGoodsBtn = Utils.findRequiredView(source, R.id.buy_goods_btn, "field 'mBuyGoodsBtn'");

        target.mCrowdfundingBannerLayout = Utils.findRequiredViewAsType(source, R.id.crowdfunding_banner_layout, "field 'mCrowdfundingBannerLayout'", FrameLayout.class);
        target.mCrowdfundingBg = Utils.findRequiredViewAsType(source, R.id.crowdfunding_bg, "field 'mCrowdfundingBg'", ImageView.class);
        target.mCrowdfundingLabelImg = Utils.findRequiredViewAsType(source, R.id.crowdfunding_label_img, "field 'mCrowdfundingLabelImg'", ImageView.class);
        target.mCrowdfundingArrowImg = Utils.findRequiredViewAsType(source, R.id.crowdfunding_arrow_img, "field 'mCrowdfundingArrowImg'", ImageView.class);
        target.mCrowdfundingSuccessImg = Utils.findRequiredViewAsType(source, R.id.crowdfunding_success_img, "field 'mCrowdfundingSuccessImg'", ImageView.class);
        target.mCrowdfundingDaysText = Utils.findRequiredViewAsType(source, R.id.crowdfunding_days_text, "field 'mCrowdfundingDaysText'", TextView.class);
        target.mCrowdfundingHour = Utils.findRequiredViewAsType(source, R.id.crowdfunding_hour, "field 'mCrowdfundingHour'", TextView.class);
        target.mCrowdfundingMinute = Utils.findRequiredViewAsType(source, R.id.crowdfunding_minute, "field 'mCrowdfundingMinute'", TextView.class);
        target.mCrowdfundingSecond = Utils.findRequiredViewAsType(source, R.id.crowdfunding_second, "field 'mCrowdfundingSecond'", TextView.class);
        target.mCrowdfundingDetailLayout = Utils.findRequiredViewAsType(source, R.id.crowdfunding_detail_layout, "field 'mCrowdfundingDetailLayout'", LinearLayout.class);
        target.mCrowdfundingDetailTitle = Utils.findRequiredViewAsType(source, R.id.crowdfunding_detail_title, "field 'mCrowdfundingDetailTitle'", TextView.class);
        target.mCrowdfundingDetailImage = Utils.findRequiredViewAsType(source, R.id.crowdfunding_detail_image, "field 'mCrowdfundingDetailImage'", ImageView.class);
        target.mCrowdfundingDotsLayout = Utils.findRequiredViewAsType(source, R.id.crowdfunding_dots_layout, "field 'mCrowdfundingDotsLayout'", LinearLayout.class);
        target.mCrowdfundingRaisedAmount = Utils.findRequiredViewAsType(source, R.id.crowdfunding_raised_amount, "field 'mCrowdfundingRaisedAmount'", TextView.class);
        target.mCrowdfundingProgressFrame = Utils.findRequiredViewAsType(source, R.id.crowdfunding_progress_frame, "field 'mCrowdfundingProgressFrame'", FrameLayout.class);
        // The progress fill is a plain View, while its frame is typed as FrameLayout. Only the
        // frame's type is checked at bind time.
        target.mCrowdfundingProgressFill = Utils.findRequiredView(source, R.id.crowdfunding_progress_fill, "field 'mCrowdfundingProgressFill'");
        target.mCrowdfundingPercentText = Utils.findRequiredViewAsType(source, R.id.crowdfunding_percent_text, "field 'mCrowdfundingPercentText'", TextView.class);
        target.mCrowdfundingGoalText = Utils.findRequiredViewAsType(source, R.id.crowdfunding_goal_text, "field 'mCrowdfundingGoalText'", TextView.class);
        target.mCrowdfundingTimeValue = Utils.findRequiredViewAsType(source, R.id.crowdfunding_time_value, "field 'mCrowdfundingTimeValue'", TextView.class);
        target.mCrowdfundingBackerCount = Utils.findRequiredViewAsType(source, R.id.crowdfunding_backer_count, "field 'mCrowdfundingBackerCount'", TextView.class);
        target.mCrowdfundingSupportBtn = Utils.findRequiredViewAsType(source, R.id.crowdfunding_support_btn, "field 'mCrowdfundingSupportBtn'", TextView.class);

        // These four containers are bound only for clicks. The description mentions just the
        // method, and no fragment field receives them, so the saved reference is the only handle
        // this class keeps for detaching the listener.
        view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
        bottomLikeLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout, "method 'click'");
        bottomCollectLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The detail tab container gets a listener only. Its text and line are bound at 45 and 85
        // without listeners.
        view = Utils.findRequiredView(source, R.id.tab_detail_layout, "method 'click'");
        tabDetailLayoutListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The image container gets a listener only, so a tap anywhere inside it reaches
        // click(View) with this container as the argument.
        view = Utils.findRequiredView(source, R.id.game_image_layout, "method 'click'");
        gameImageLayoutListenerView = view;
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
        GameDetailFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException before touching
        // any view. For example, unbind() followed by unbind() fails on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work so that the instance is marked spent even if
        // a later step throws.
        this.target = null;

        // Each field the constructor set is nulled so that the fragment no longer points to views
        // from the dropped hierarchy. Fragment code that reads these fields after unbind() will
        // see null. A field added to the constructor needs a matching line here.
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
        target.mTabTeamchatNum = null;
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
        target.mAiChatEntryLayout = null;
        target.mAiChatEntryAvatar = null;
        target.mAiChatEntryClose = null;
        target.mFansRankTitle2RedPoint = null;
        target.mGoodsDiscountPanel = null;
        target.mLlReservationTips = null;
        target.mTvOnlineRiskyTip = null;
        target.mCloseDiscountPanel = null;
        target.mDiscountTip2 = null;
        target.mDiscountTip1 = null;
        target.mBuyGoodsBtn = null;

        // The crowdfunding fields are cleared like the rest. Every field bound at 322–342 has a
        // line here.
        target.mCrowdfundingBannerLayout = null;
        target.mCrowdfundingBg = null;
        target.mCrowdfundingLabelImg = null;
        target.mCrowdfundingArrowImg = null;
        target.mCrowdfundingSuccessImg = null;
        target.mCrowdfundingDaysText = null;
        target.mCrowdfundingHour = null;
        target.mCrowdfundingMinute = null;
        target.mCrowdfundingSecond = null;
        target.mCrowdfundingDetailLayout = null;
        target.mCrowdfundingDetailTitle = null;
        target.mCrowdfundingDetailImage = null;
        target.mCrowdfundingDotsLayout = null;
        target.mCrowdfundingRaisedAmount = null;
        target.mCrowdfundingProgressFrame = null;
        target.mCrowdfundingProgressFill = null;
        target.mCrowdfundingPercentText = null;
        target.mCrowdfundingGoalText = null;
        target.mCrowdfundingTimeValue = null;
        target.mCrowdfundingBackerCount = null;
        target.mCrowdfundingSupportBtn = null;

        // Each listener holds the fragment through its captured target, so detaching it breaks the
        // chain from view to listener to fragment. The saved reference is then dropped. None of
        // these references can be null here: the constructor either assigned all 26 or threw, and
        // in that case no instance exists to unbind.
        topMoreListenerView.setOnClickListener(null);
        topMoreListenerView = null;
        topBackListenerView.setOnClickListener(null);
        topBackListenerView = null;
        bottomBgListenerView.setOnClickListener(null);
        bottomBgListenerView = null;
        tabCommentLayoutListenerView.setOnClickListener(null);
        tabCommentLayoutListenerView = null;
        tabTopicLayoutListenerView.setOnClickListener(null);
        tabTopicLayoutListenerView = null;
        matterLayoutListenerView.setOnClickListener(null);
        matterLayoutListenerView = null;
        teamChatLayoutListenerView.setOnClickListener(null);
        teamChatLayoutListenerView = null;
        writeCommentListenerView.setOnClickListener(null);
        writeCommentListenerView = null;
        editCommentListenerView.setOnClickListener(null);
        editCommentListenerView = null;
        downloadGameListenerView.setOnClickListener(null);
        downloadGameListenerView = null;
        playPlayListenerView.setOnClickListener(null);
        playPlayListenerView = null;
        playOnlineListenerView.setOnClickListener(null);
        playOnlineListenerView = null;
        payCardListenerView.setOnClickListener(null);
        payCardListenerView = null;
        studioLayoutListenerView.setOnClickListener(null);
        studioLayoutListenerView = null;
        studioRewardListenerView.setOnClickListener(null);
        studioRewardListenerView = null;
        homeShareListenerView.setOnClickListener(null);
        homeShareListenerView = null;
        updateLayoutListenerView.setOnClickListener(null);
        updateLayoutListenerView = null;
        reserveUpdateLayoutListenerView.setOnClickListener(null);
        reserveUpdateLayoutListenerView = null;
        fansRankLayout1ListenerView.setOnClickListener(null);
        fansRankLayout1ListenerView = null;
        fansRankLayout2ListenerView.setOnClickListener(null);
        fansRankLayout2ListenerView = null;
        fansRankLayout3ListenerView.setOnClickListener(null);
        fansRankLayout3ListenerView = null;
        checkInLayoutListenerView.setOnClickListener(null);
        checkInLayoutListenerView = null;
        // The four click-only views are detached the same way. Because no fragment field refers to
        // them, these saved references are the only way to reach their listeners.
        bottomLikeLayoutListenerView.setOnClickListener(null);
        bottomLikeLayoutListenerView = null;
        bottomCollectLayoutListenerView.setOnClickListener(null);
        bottomCollectLayoutListenerView = null;
        tabDetailLayoutListenerView.setOnClickListener(null);
        tabDetailLayoutListenerView = null;
        gameImageLayoutListenerView.setOnClickListener(null);
        gameImageLayoutListenerView = null;
    }

    private View topMoreListenerView;
    private View topBackListenerView;
    private View bottomBgListenerView;
    private View tabCommentLayoutListenerView;
    private View tabTopicLayoutListenerView;
    private View matterLayoutListenerView;
    private View teamChatLayoutListenerView;
    private View writeCommentListenerView;
    private View editCommentListenerView;
    private View downloadGameListenerView;
    private View playPlayListenerView;
    private View playOnlineListenerView;
    private View payCardListenerView;
    private View studioLayoutListenerView;
    private View studioRewardListenerView;
    private View homeShareListenerView;
    private View updateLayoutListenerView;
    private View reserveUpdateLayoutListenerView;
    private View fansRankLayout1ListenerView;
    private View fansRankLayout2ListenerView;
    private View fansRankLayout3ListenerView;
    private View checkInLayoutListenerView;
    private View bottomLikeLayoutListenerView;
    private View bottomCollectLayoutListenerView;
    private View tabDetailLayoutListenerView;
    private View gameImageLayoutListenerView;
}
