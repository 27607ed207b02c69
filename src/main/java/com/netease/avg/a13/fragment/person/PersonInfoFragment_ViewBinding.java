/*
 * Wires the views of an inflated layout into fields of a PersonInfoFragment and routes taps on a
 * fixed set of those views to the fragment's click method. The constructor looks up each view by
 * resource id through ButterKnife's Utils helpers, assigns it to the matching target field and,
 * for clickable views, attaches a DebouncingOnClickListener that forwards the tapped view to
 * target.click. Each clickable view is also kept in a private field of this binding so that unbind
 * can later detach its listener. unbind reverses all of this exactly once: it nulls every target
 * field it set, clears every stored listener and then refuses further calls.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are populated; it is non-null from construction until unbind, and
   * unbind uses a null value here to detect that bindings were already cleared.
   */
  private PersonInfoFragment target;

  /**
   * Each private View field from here on holds a view that received a click listener in the
   * constructor, kept only so unbind can call setOnClickListener(null) on it and drop the
   * reference afterwards.
   */
  private View icBackView;

  private View topMoreView;

  private View editInfoView;

  private View likeStatusView;

  private View authorLvView;

  private View tabJoinLayoutView;

  private View tabActorLayoutView;

  private View tabCardLayoutView;

  private View tabGameCommentLayoutView;

  private View tabTopicCommentLayoutView;

  private View tabDynamicLayoutView;

  private View tabCollectionLayoutView;

  private View tabCommentLayoutView;

  private View tabAiSummonedRoleLayoutView;

  private View tabRoleChatLayoutView;

  private View decorateLayoutView;

  /**
   * This field and the three below hold views that are bound only for their click listener; no
   * target field receives them, so the fragment can reach these views only through the View passed
   * to click.
   */
  private View personIconClickView;

  private View fanLayoutView;

  private View foucsLayoutView;

  private View closeRecommendLayoutView;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every id listed
   * below. Any id that is missing, or a view of the wrong class, makes the ButterKnife helper
   * throw, so the layout and this constructor must change together. Bindings happen in declaration
   * order, so an exception part way through leaves the earlier target fields set and the later
   * ones untouched.
   */
  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the raw View long enough to cast
    // it, store it in a field and attach the listener.
    View view;
    // findRequiredViewAsType both locates and casts; the quoted description only appears in the
    // exception message when the id is absent or the class does not match.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'mTabs'", HorizontalScrollView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // Plain findRequiredView does no cast, so the target field must be typed as View or a
    // supertype that accepts any View.
    target.mTopView = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mTopView'");
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderView1 = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    // For views that are both a field and a click source, the lookup and the cast are split so the
    // same uncast View can be stored in icBackView and given the listener; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    // DebouncingOnClickListener turns onClick into doClick and drops a repeat click that arrives
    // before it re-enables clicking on the main thread, so double taps do not reach target.click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view itself is passed on, so click must tell the sources apart, presumably by
        // view id, since every listener in this constructor forwards to the same method.
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_top_more, "field 'mTopMore' and method 'click'");
    target.mTopMore = Utils.castView(view, R.id.ic_top_more, "field 'mTopMore'", ImageView.class);
    topMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'click'");
    target.mEditInfo = Utils.castView(view, R.id.edit_info, "field 'mEditInfo'", TextView.class);
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // mLineW and mPersonEmpty are read without a cast and without a listener; they are only shown,
    // hidden or styled by the fragment.
    target.mLineW = Utils.findRequiredView(source, R.id.line_w, "field 'mLineW'");
    target.mPersonEmpty = Utils.findRequiredView(source, R.id.person_empty, "field 'mPersonEmpty'");
    view = Utils.findRequiredView(source, R.id.like_status, "field 'mLikeStatus' and method 'click'");
    target.mLikeStatus = Utils.castView(view, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    likeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The next custom view classes come from this program; findRequiredViewAsType fails unless the
    // layout declares exactly these classes or subclasses of them.
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'mTextInfo'", ExpandTextView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonName'", LineTextView1.class);
    target.mPersonName1 = Utils.findRequiredViewAsType(source, R.id.person_name_1, "field 'mPersonName1'", LineTextView1.class);
    target.mGenderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'mGenderImg'", ImageView.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
    target.mTagText = Utils.findRequiredViewAsType(source, R.id.tag_layout_1, "field 'mTagText'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.author_lv, "field 'mAuthorLv' and method 'click'");
    target.mAuthorLv = Utils.castView(view, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    authorLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    // The tab containers are stored in the target without a cast because the fragment only needs
    // them as View, yet each one still gets a listener and a private field like the cast views
    // above.
    view = Utils.findRequiredView(source, R.id.tab_join_layout, "field 'mTabJoinLayout' and method 'click'");
    target.mTabJoinLayout = view;
    tabJoinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_actor_layout, "field 'mTabActorLayout' and method 'click'");
    target.mTabActorLayout = view;
    tabActorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_card_layout, "field 'mTabCardLayout' and method 'click'");
    target.mTabCardLayout = view;
    tabCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_game_comment_layout, "field 'mTabGameCommentLayout' and method 'click'");
    target.mTabGameCommentLayout = view;
    tabGameCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_topic_comment_layout, "field 'mTabTopicCommentLayout' and method 'click'");
    target.mTabTopicCommentLayout = view;
    tabTopicCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic_layout, "field 'mTabDynamicLayout' and method 'click'");
    target.mTabDynamicLayout = view;
    tabDynamicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_collection_layout, "field 'mTabCollectionLayout' and method 'click'");
    target.mTabCollectionLayout = view;
    tabCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_comment_layout, "field 'mTabCommentLayout' and method 'click'");
    target.mTabCommentLayout = view;
    tabCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The resource id spells summonedrole as one word while the field uses SummonedRole; the
    // string passed here must match the target field name used in error messages, not the id.
    view = Utils.findRequiredView(source, R.id.tab_ai_summonedrole_layout, "field 'mTabAiSummonedRoleLayout' and method 'click'");
    target.mTabAiSummonedRoleLayout = view;
    tabAiSummonedRoleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_role_chat_layout, "field 'mTabRoleChatLayout' and method 'click'");
    target.mTabRoleChatLayout = view;
    tabRoleChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Each tab has three parts bound separately: a clickable layout above, a text view here, and
    // an indicator line below, all tied together only by their shared name stem.
    target.mTabJoinText = Utils.findRequiredViewAsType(source, R.id.tab_join_text, "field 'mTabJoinText'", TextView.class);
    target.mTabActorText = Utils.findRequiredViewAsType(source, R.id.tab_actor_text, "field 'mTabActorText'", TextView.class);
    target.mTabCardText = Utils.findRequiredViewAsType(source, R.id.tab_card_text, "field 'mTabCardText'", TextView.class);
    target.mTabGameCommentText = Utils.findRequiredViewAsType(source, R.id.tab_game_comment_text, "field 'mTabGameCommentText'", TextView.class);
    target.mTabTopicCommentText = Utils.findRequiredViewAsType(source, R.id.tab_topic_comment_text, "field 'mTabTopicCommentText'", TextView.class);
    target.mTabDynamicText = Utils.findRequiredViewAsType(source, R.id.tab_dynamic_text, "field 'mTabDynamicText'", TextView.class);
    target.mTabCollectionText = Utils.findRequiredViewAsType(source, R.id.tab_collection_text, "field 'mTabCollectionText'", TextView.class);
    target.mTabCommentText = Utils.findRequiredViewAsType(source, R.id.tab_comment_text, "field 'mTabCommentText'", TextView.class);
    target.mTabAiSummonedRoleText = Utils.findRequiredViewAsType(source, R.id.tab_ai_summonedrole_text, "field 'mTabAiSummonedRoleText'", TextView.class);
    target.mTabRoleChatText = Utils.findRequiredViewAsType(source, R.id.tab_role_chat_text, "field 'mTabRoleChatText'", TextView.class);
    // Indicator lines are bound as plain View since the fragment only toggles or styles them, and
    // none of them is clickable.
    target.mTabJoinLine = Utils.findRequiredView(source, R.id.tab_join_line, "field 'mTabJoinLine'");
    target.mTabActorLine = Utils.findRequiredView(source, R.id.tab_actor_line, "field 'mTabActorLine'");
    target.mTabCardLine = Utils.findRequiredView(source, R.id.tab_card_line, "field 'mTabCardLine'");
    target.mTabGameCommentLine = Utils.findRequiredView(source, R.id.tab_game_comment_line, "field 'mTabGameCommentLine'");
    target.mTabTopicCommentLine = Utils.findRequiredView(source, R.id.tab_topic_comment_line, "field 'mTabTopicCommentLine'");
    target.mTabDynamicLine = Utils.findRequiredView(source, R.id.tab_dynamic_line, "field 'mTabDynamicLine'");
    target.mTabCollectionLine = Utils.findRequiredView(source, R.id.tab_collection_line, "field 'mTabCollectionLine'");
    target.mTabCommentLine = Utils.findRequiredView(source, R.id.tab_comment_line, "field 'mTabCommentLine'");
    // The target field is named mTabAiSummoneRoleLine, so the description string repeats that
    // spelling to match the field it fills.
    target.mTabAiSummoneRoleLine = Utils.findRequiredView(source, R.id.tab_ai_summonedrole_line, "field 'mTabAiSummoneRoleLine'");
    target.mTabRoleChatLine = Utils.findRequiredView(source, R.id.tab_role_chat_line, "field 'mTabRoleChatLine'");
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'mUserTitle'", TextView.class);
    target.mFanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'mFanNum'", TextView.class);
    target.mFoucsNum = Utils.findRequiredViewAsType(source, R.id.foucs_num, "field 'mFoucsNum'", TextView.class);
    // mRecommendLayout is the container whose close button, close_recommend_layout, is wired near
    // the end of this constructor and reported through click.
    target.mRecommendLayout = Utils.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'");
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecommendRecyclerView'", PullRefreshRecyclerView.class);
    target.mIpTv = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mIpTv'", TextView.class);
    target.mIpLayout = Utils.findRequiredViewAsType(source, R.id.ip_layout, "field 'mIpLayout'", LinearLayout.class);
    // mDecorateBtn is a non-clickable image, while its parent decorate_layout below receives the
    // click, so taps on the image reach target.click through the layout.
    target.mDecorateBtn = Utils.findRequiredViewAsType(source, R.id.decorate_btn, "field 'mDecorateBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.decorate_layout, "field 'mDecorateLayout' and method 'click'");
    target.mDecorateLayout = Utils.castView(view, R.id.decorate_layout, "field 'mDecorateLayout'", RelativeLayout.class);
    decorateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // These three views are only stored; any taps on them must be handled by code in the fragment
    // itself, since no listener is attached here.
    target.mTeamChatLayout = Utils.findRequiredViewAsType(source, R.id.team_chat_layout, "field 'mTeamChatLayout'", RelativeLayout.class);
    target.mBannedUserTv = Utils.findRequiredViewAsType(source, R.id.banned_user, "field 'mBannedUserTv'", TextView.class);
    target.mKickUserTv = Utils.findRequiredViewAsType(source, R.id.kick_user, "field 'mKickUserTv'", TextView.class);
    // The description mentions only method 'click' because this view fills no target field; a
    // missing id still throws with that message.
    view = Utils.findRequiredView(source, R.id.person_icon_click, "method 'click'");
    personIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_layout, "method 'click'");
    fanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.foucs_layout, "method 'click'");
    foucsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_recommend_layout, "method 'click'");
    closeRecommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the method clear this.target before touching the fragment,
    // while still having a reference to null its fields.
    PersonInfoFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind at most
    // once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the remaining steps means that even if a later line throws, any
    // further unbind call fails fast instead of repeating the teardown.
    this.target = null;

    // Nulling every field the constructor assigned stops the fragment from holding views of a
    // destroyed layout; after this point the fragment must not read these fields until a new
    // binding sets them again.
    target.mSwipeRefreshLayout = null;
    target.mTabs = null;
    target.scrollableLayout = null;
    target.mTopView = null;
    target.mHeaderView = null;
    target.mHeaderView1 = null;
    target.mViewPager = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mTopMore = null;
    target.mEditInfo = null;
    target.mLineW = null;
    target.mPersonEmpty = null;
    target.mLikeStatus = null;
    target.mTextInfo = null;
    target.mPersonName = null;
    target.mPersonName1 = null;
    target.mGenderImg = null;
    target.mUserId = null;
    target.mTagText = null;
    target.mAuthorLv = null;
    target.mPersonIcon = null;
    target.mHeaderBg = null;
    // The tab layouts are nulled here in the target, but their listeners are detached further down
    // through the private copies, since the target fields are already null by then.
    target.mTabJoinLayout = null;
    target.mTabActorLayout = null;
    target.mTabCardLayout = null;
    target.mTabGameCommentLayout = null;
    target.mTabTopicCommentLayout = null;
    target.mTabDynamicLayout = null;
    target.mTabCollectionLayout = null;
    target.mTabCommentLayout = null;
    target.mTabAiSummonedRoleLayout = null;
    target.mTabRoleChatLayout = null;
    target.mTabJoinText = null;
    target.mTabActorText = null;
    target.mTabCardText = null;
    target.mTabGameCommentText = null;
    target.mTabTopicCommentText = null;
    target.mTabDynamicText = null;
    target.mTabCollectionText = null;
    target.mTabCommentText = null;
    target.mTabAiSummonedRoleText = null;
    target.mTabRoleChatText = null;
    target.mTabJoinLine = null;
    target.mTabActorLine = null;
    target.mTabCardLine = null;
    target.mTabGameCommentLine = null;
    target.mTabTopicCommentLine = null;
    target.mTabDynamicLine = null;
    target.mTabCollectionLine = null;
    target.mTabCommentLine = null;
    target.mTabAiSummoneRoleLine = null;
    target.mTabRoleChatLine = null;
    target.mUserTitle = null;
    target.mFanNum = null;
    target.mFoucsNum = null;
    target.mRecommendLayout = null;
    target.mRecommendRecyclerView = null;
    target.mIpTv = null;
    target.mIpLayout = null;
    target.mDecorateBtn = null;
    target.mDecorateLayout = null;
    target.mTeamChatLayout = null;
    target.mBannedUserTv = null;
    target.mKickUserTv = null;

    // Every stored clickable view has its listener removed so no DebouncingOnClickListener can
    // call back into the fragment after unbind; the order of these pairs does not matter.
    icBackView.setOnClickListener(null);
    icBackView = null;
    topMoreView.setOnClickListener(null);
    topMoreView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    likeStatusView.setOnClickListener(null);
    likeStatusView = null;
    authorLvView.setOnClickListener(null);
    authorLvView = null;
    // The tab layout listeners are removed through the private fields because the matching target
    // fields were already set to null above.
    tabJoinLayoutView.setOnClickListener(null);
    tabJoinLayoutView = null;
    tabActorLayoutView.setOnClickListener(null);
    tabActorLayoutView = null;
    tabCardLayoutView.setOnClickListener(null);
    tabCardLayoutView = null;
    tabGameCommentLayoutView.setOnClickListener(null);
    tabGameCommentLayoutView = null;
    tabTopicCommentLayoutView.setOnClickListener(null);
    tabTopicCommentLayoutView = null;
    tabDynamicLayoutView.setOnClickListener(null);
    tabDynamicLayoutView = null;
    tabCollectionLayoutView.setOnClickListener(null);
    tabCollectionLayoutView = null;
    tabCommentLayoutView.setOnClickListener(null);
    tabCommentLayoutView = null;
    tabAiSummonedRoleLayoutView.setOnClickListener(null);
    tabAiSummonedRoleLayoutView = null;
    tabRoleChatLayoutView.setOnClickListener(null);
    tabRoleChatLayoutView = null;
    decorateLayoutView.setOnClickListener(null);
    decorateLayoutView = null;
    // The four click-only views have no target field, so these private references are the only way
    // unbind can reach them to remove the listener.
    personIconClickView.setOnClickListener(null);
    personIconClickView = null;
    fanLayoutView.setOnClickListener(null);
    fanLayoutView = null;
    foucsLayoutView.setOnClickListener(null);
    foucsLayoutView = null;
    // After this last pair, the binding holds no references to views or to the fragment, so
    // nothing it created keeps the old layout reachable.
    closeRecommendLayoutView.setOnClickListener(null);
    closeRecommendLayoutView = null;
  }
}
