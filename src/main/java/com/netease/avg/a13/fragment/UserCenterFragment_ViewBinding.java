/*
 * Connects a user-center fragment to its layout. The constructor looks up each view by id under
 * source, stores many of them into the fragment's fields, and sends clicks on many to
 * target.click(View); unbind undoes all of this. Utils.findRequiredView and findRequiredViewAsType
 * throw when an id is missing or the view has another type, and their messages name the field or
 * method given in the description string. So the layout must contain every id used here. Each
 * clickable view is also kept in a private field here, because unbind needs it to remove the
 * listener, even for views the fragment has no field for.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * Views kept only so unbind can detach their listeners. There is one field for each view that
   * receives a click listener in the constructor.
   */
  private View userIconView;

  private View editUserView;

  private View addMoneyView;

  private View appAdEntryView;

  private View loginOutView;

  private View getFriendView;

  private View inviteNewView;

  private View playVideoView;

  private View bindView;

  private View authorLvView;

  private View historyView;

  private View collectDynamicView;

  private View gameCollectView;

  private View gameDownloadView;

  private View settingView;

  private View bagView;

  private View walletView;

  private View coinView;

  private View creditView;

  private View joinUsView;

  private View dynamicNumView;

  private View topicNumView;

  private View collectCardView;

  private View fanNumView;

  private View feedbackView;

  private View topicDraftView;

  private View userLevelView;

  /**
   * Every fragment field below is set only after this constructor runs, and source is the root
   * searched for every id.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // A reused variable that holds each clickable view from lookup through cast and listener
    // wiring.
    View view;
    // Lookup with a checked cast to RelativeLayout and no click handling.
    target.mMainHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout1, "field 'mMainHeaderLayout'", RelativeLayout.class);
    // Looked up as a plain View first, because the same object is both stored in a fragment field
    // and given a listener. The description names both, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'click'");
    // castView checks the type apart from the lookup, so a wrong view type throws instead of
    // leaving the field unset.
    target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", UserIconView.class);
    // Kept so unbind can clear this listener.
    userIconView = view;
    // The debounced listener drops a click that arrives before the previous one has been handled.
    // Every listener here calls the same target.click, which must tell the views apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Two name text views bound for display only, with no listener.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'mUserName1'", TextView.class);
    // The edit-user icon follows the same lookup, cast, remember and listen steps as the user
    // icon.
    view = Utils.findRequiredView(source, R.id.edit_user, "field 'mEditUser' and method 'click'");
    target.mEditUser = Utils.castView(view, R.id.edit_user, "field 'mEditUser'", ImageView.class);
    editUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The add-money row is cast to LinearLayout and made clickable.
    view = Utils.findRequiredView(source, R.id.add_money, "field 'mAddMoney' and method 'click'");
    target.mAddMoney = Utils.castView(view, R.id.add_money, "field 'mAddMoney'", LinearLayout.class);
    addMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The count text views and the scroll container are bound without click handling.
    target.mUserQuan = Utils.findRequiredViewAsType(source, R.id.quan_num, "field 'mUserQuan'", TextView.class);
    target.mUserBi = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mUserBi'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    // The ad entry image is cast to RoundImageView and made clickable.
    view = Utils.findRequiredView(source, R.id.app_ad_entry, "field 'mAppAdEntry' and method 'click'");
    target.mAppAdEntry = Utils.castView(view, R.id.app_ad_entry, "field 'mAppAdEntry'", RoundImageView.class);
    appAdEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The job row and its text are bound for display only.
    target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    // mLoginIn gets the View as found with no cast, and no listener.
    target.mLoginIn = Utils.findRequiredView(source, R.id.login_in_layout, "field 'mLoginIn'");
    // The login-out row is stored without a castView step, so the fragment field receives it as a
    // plain View.
    view = Utils.findRequiredView(source, R.id.login_out_layout, "field 'mLoginOut' and method 'click'");
    target.mLoginOut = view;
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Invite text is bound for display; the clickable invite row follows.
    target.mInviteOther = Utils.findRequiredViewAsType(source, R.id.invite_other, "field 'mInviteOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_friend_layout, "field 'mInviteOtherLayout' and method 'click'");
    target.mInviteOtherLayout = view;
    getFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Divider lines for the invite and video rows are bound as fields but get no listener.
    target.mInviteOtherLine = Utils.findRequiredView(source, R.id.get_friend_layout_line, "field 'mInviteOtherLine'");
    view = Utils.findRequiredView(source, R.id.invite_new_layout, "field 'mInviteNewLayout' and method 'click'");
    target.mInviteNewLayout = view;
    inviteNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mInviteNewLine = Utils.findRequiredView(source, R.id.invite_new_layout_line, "field 'mInviteNewLine'");
    view = Utils.findRequiredView(source, R.id.play_video_layout, "field 'mPlayVideoLayout' and method 'click'");
    target.mPlayVideoLayout = view;
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPlayVideoLine = Utils.findRequiredView(source, R.id.video_play_line, "field 'mPlayVideoLine'");
    // The bind row is cast to RelativeLayout and made clickable.
    view = Utils.findRequiredView(source, R.id.bind_layout, "field 'mBindLayout' and method 'click'");
    target.mBindLayout = Utils.castView(view, R.id.bind_layout, "field 'mBindLayout'", RelativeLayout.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Four counter text views are bound for display only.
    target.mDynamicNum = Utils.findRequiredViewAsType(source, R.id.dynamic_num, "field 'mDynamicNum'", TextView.class);
    target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'mTopicNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'mLikeNum'", TextView.class);
    target.mFanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'mFanNum'", TextView.class);
    // The author level image is cast to ImageView and made clickable.
    view = Utils.findRequiredView(source, R.id.author_lv, "field 'mAuthorLv' and method 'click'");
    target.mAuthorLv = Utils.castView(view, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    authorLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The video activity text, layouts and divider are bound with no listener.
    target.mVideoActivityInfo = Utils.findRequiredViewAsType(source, R.id.video_activity_info, "field 'mVideoActivityInfo'", TextView.class);
    target.mVideoActivityLayout = Utils.findRequiredView(source, R.id.video_activity_layout, "field 'mVideoActivityLayout'");
    target.mVideoItemLayout = Utils.findRequiredViewAsType(source, R.id.video_item_layout, "field 'mVideoItemLayout'", LinearLayout.class);
    target.mVideoLayoutLine = Utils.findRequiredView(source, R.id.video_layout_line, "field 'mVideoLayoutLine'");
    // From here on, each view gets a listener but no fragment field. The description names only
    // the method, and the private field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.history_layout, "method 'click'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_dynamic_layout, "method 'click'");
    collectDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_collect_layout, "method 'click'");
    gameCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_download_layout, "method 'click'");
    gameDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'click'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The bag, wallet, coin and credit rows below follow the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.bag_layout, "method 'click'");
    bagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_layout, "method 'click'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_layout, "method 'click'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_layout, "method 'click'");
    creditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_us_layout, "method 'click'");
    joinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The counter layouts make their areas clickable, while the counter texts above stay display
    // only.
    view = Utils.findRequiredView(source, R.id.dynamic_num_layout, "method 'click'");
    dynamicNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_num_layout, "method 'click'");
    topicNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_card_layout, "method 'click'");
    collectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_num_layout, "method 'click'");
    fanNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'click'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_draft_layout, "method 'click'");
    topicDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The last listener-only binding. Every clickable view now calls target.click.
    view = Utils.findRequiredView(source, R.id.user_level_layout, "method 'click'");
    userLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears everything the constructor set, and throws if the bindings were already cleared.
   */
  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is already null.
    UserCenterFragment target = this.target;
    // A second call throws IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as cleared before any other step runs.
    this.target = null;

    // Nulls each fragment field the constructor assigned; listener-only views have no fragment
    // field to clear.
    target.mMainHeaderLayout = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserName1 = null;
    target.mEditUser = null;
    target.mAddMoney = null;
    target.mUserQuan = null;
    target.mUserBi = null;
    target.mScrollView = null;
    target.mAppAdEntry = null;
    target.mJobLayout = null;
    target.mJob = null;
    target.mLoginIn = null;
    target.mLoginOut = null;
    target.mInviteOther = null;
    target.mInviteOtherLayout = null;
    target.mInviteOtherLine = null;
    target.mInviteNewLayout = null;
    target.mInviteNewLine = null;
    target.mPlayVideoLayout = null;
    target.mPlayVideoLine = null;
    target.mBindLayout = null;
    target.mDynamicNum = null;
    target.mTopicNum = null;
    target.mLikeNum = null;
    target.mFanNum = null;
    target.mAuthorLv = null;
    target.mVideoActivityInfo = null;
    target.mVideoActivityLayout = null;
    target.mVideoItemLayout = null;
    target.mVideoLayoutLine = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the fragment reachable. The private field is then nulled.
    userIconView.setOnClickListener(null);
    userIconView = null;
    editUserView.setOnClickListener(null);
    editUserView = null;
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    appAdEntryView.setOnClickListener(null);
    appAdEntryView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    getFriendView.setOnClickListener(null);
    getFriendView = null;
    inviteNewView.setOnClickListener(null);
    inviteNewView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    authorLvView.setOnClickListener(null);
    authorLvView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    collectDynamicView.setOnClickListener(null);
    collectDynamicView = null;
    gameCollectView.setOnClickListener(null);
    gameCollectView = null;
    gameDownloadView.setOnClickListener(null);
    gameDownloadView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    bagView.setOnClickListener(null);
    bagView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    creditView.setOnClickListener(null);
    creditView = null;
    joinUsView.setOnClickListener(null);
    joinUsView = null;
    dynamicNumView.setOnClickListener(null);
    dynamicNumView = null;
    topicNumView.setOnClickListener(null);
    topicNumView = null;
    collectCardView.setOnClickListener(null);
    collectCardView = null;
    fanNumView.setOnClickListener(null);
    fanNumView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    topicDraftView.setOnClickListener(null);
    topicDraftView = null;
    // The last view wired in the constructor is also the last one released here.
    userLevelView.setOnClickListener(null);
    userLevelView = null;
  }
}
