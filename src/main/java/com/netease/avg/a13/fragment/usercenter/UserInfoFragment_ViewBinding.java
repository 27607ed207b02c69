/*
 * Binds the user-info fragment's layout to its fields and sends taps on nine views to the
 * fragment's single click(View) method. The constructor looks up each view in the source hierarchy
 * through ButterKnife's Utils and assigns it to a field on the target fragment. It also keeps each
 * clickable view locally so its listener can be removed later. unbind reverses this once: it nulls
 * the fragment's fields and detaches every listener, so neither side keeps the other reachable.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a second call.
   */
  private UserInfoFragment target;

  /**
   * The nine clickable views are stored only so unbind can remove their listeners; they are never
   * read otherwise.
   */
  private View icBackView;

  private View iconLayoutView;

  private View userNameLayoutView;

  private View userSexLayoutView;

  private View userBirthLayoutView;

  private View infoLayoutView;

  private View avatarAttachmentLayoutView;

  private View copyUserIdView;

  private View userTitleLayoutView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The find helpers throw IllegalStateException when the id is absent from source or the view
    // has another type; the quoted string only names the field in that message.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
    target.mUserBirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'mUserBirth'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.image2 = Utils.findRequiredView(source, R.id.image2, "field 'image2'");
    target.mDesInfo = Utils.findRequiredViewAsType(source, R.id.des_info, "field 'mDesInfo'", TextView.class);
    target.mAvatarName = Utils.findRequiredViewAsType(source, R.id.avatar_attachment_name, "field 'mAvatarName'", TextView.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
    target.mUserTitleInfo = Utils.findRequiredViewAsType(source, R.id.user_title_info, "field 'mUserTitleInfo'", TextView.class);
    target.mUserTitleImg = Utils.findRequiredViewAsType(source, R.id.image_user_title, "field 'mUserTitleImg'", ImageView.class);
    // The same local is reused for each clickable view; every lookup stays required, so a layout
    // lacking any of these ids fails here rather than on first tap.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // Each listener forwards to target.click, so the fragment must tell the sources apart by v's
    // id; the debouncing base class drops a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_layout, "method 'click'");
    iconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'click'");
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_layout, "method 'click'");
    userSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birth_layout, "method 'click'");
    userBirthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'click'");
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_attachment_layout, "method 'click'");
    avatarAttachmentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_user_id, "method 'click'");
    copyUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_title_layout, "method 'click'");
    userTitleLayoutView = view;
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
    UserInfoFragment target = this.target;
    // A second unbind, or one after a failed bind, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the binding no longer refers to the
    // fragment even while the rest of this method runs.
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserBirth = null;
    target.image2 = null;
    target.mDesInfo = null;
    target.mAvatarName = null;
    target.mUserId = null;
    target.mUserTitleInfo = null;
    target.mUserTitleImg = null;

    // Removing each listener matters because the anonymous listeners capture the fragment; a view
    // that outlives the fragment would otherwise keep it in memory.
    icBackView.setOnClickListener(null);
    icBackView = null;
    iconLayoutView.setOnClickListener(null);
    iconLayoutView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    userSexLayoutView.setOnClickListener(null);
    userSexLayoutView = null;
    userBirthLayoutView.setOnClickListener(null);
    userBirthLayoutView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    avatarAttachmentLayoutView.setOnClickListener(null);
    avatarAttachmentLayoutView = null;
    copyUserIdView.setOnClickListener(null);
    copyUserIdView = null;
    userTitleLayoutView.setOnClickListener(null);
    userTitleLayoutView = null;
  }
}
