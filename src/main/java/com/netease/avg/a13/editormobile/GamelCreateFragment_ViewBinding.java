/*
 * Connects the game-creation fragment's layout to its fields and click handler, and later undoes
 * that connection. The constructor looks up each view id under source, checks its type where one
 * is given, and stores it on target. Two of these views, the confirm and back views, send
 * debounced clicks to target.click. The binding keeps target and those two views so that unbind
 * can null every field and remove both listeners. After construction, unbind may run only once.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GamelCreateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared, so a second unbind
   * call throws.
   */
  private GamelCreateFragment target;

  /**
   * Kept apart from target.mCreateConfirm so that unbind can still reach this view's listener
   * after the field is nulled.
   */
  private View createConfirmView;

  /**
   * The back button has no field on target, so this reference is the only way unbind can clear its
   * listener.
   */
  private View backView;

  /**
   * The source view's subtree must contain every id used here. If an id is missing or its view has
   * the wrong class, the Butterknife Utils call throws, and the quoted description string names
   * the field in the message.
   */
  @UiThread
  public GamelCreateFragment_ViewBinding(final GamelCreateFragment target, View source) {
    this.target = target;

    // This scratch variable is reused for the two views that need a listener as well as, or
    // instead of, a field.
    View view;
    target.mGameNameInput = Utils.findRequiredViewAsType(source, R.id.game_name_input, "field 'mGameNameInput'", EditText.class);
    target.mOriginalBtn = Utils.findRequiredViewAsType(source, R.id.original_btn, "field 'mOriginalBtn'", TextView.class);
    target.mDoujinBtn = Utils.findRequiredViewAsType(source, R.id.doujin_btn, "field 'mDoujinBtn'", TextView.class);
    target.mGameNameNum = Utils.findRequiredViewAsType(source, R.id.game_name_num, "field 'mGameNameNum'", TextView.class);
    // The view is looked up as a plain View first and cast afterwards, because the same object
    // also gets the listener and is stored in createConfirmView.
    view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
    target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
    createConfirmView = view;
    // The debouncing listener ignores quick repeated clicks. This view and the back view share
    // target.click, so that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMatchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'mMatchList'", RecyclerView.class);
    target.mNeteaseBtn = Utils.findRequiredViewAsType(source, R.id.netease_btn, "field 'mNeteaseBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    target.mWorldBtn = Utils.findRequiredViewAsType(source, R.id.world_btn, "field 'mWorldBtn'", TextView.class);
    target.mSize720_1280_layout = Utils.findRequiredViewAsType(source, R.id.size_720_1280_layout, "field 'mSize720_1280_layout'", LinearLayout.class);
    target.mSize720_1280_icon = Utils.findRequiredViewAsType(source, R.id.size_720_1280_icon, "field 'mSize720_1280_icon'", RoundImageView.class);
    target.mSize720_1280_name = Utils.findRequiredViewAsType(source, R.id.size_720_1280_name, "field 'mSize720_1280_name'", TextView.class);
    target.mSize720_1280_num = Utils.findRequiredViewAsType(source, R.id.size_720_1280_num, "field 'mSize720_1280_num'", TextView.class);
    target.mSize1280_720_layout = Utils.findRequiredViewAsType(source, R.id.size_1280_720_layout, "field 'mSize1280_720_layout'", LinearLayout.class);
    target.mSize1280_720_icon = Utils.findRequiredViewAsType(source, R.id.size_1280_720_icon, "field 'mSize1280_720_icon'", RoundImageView.class);
    target.mSize1280_720_name = Utils.findRequiredViewAsType(source, R.id.size_1280_720_name, "field 'mSize1280_720_name'", TextView.class);
    target.mSize1280_720_num = Utils.findRequiredViewAsType(source, R.id.size_1280_720_num, "field 'mSize1280_720_num'", TextView.class);
    // This view is bound as a plain View, so its class is not checked.
    target.mDoujinLine = Utils.findRequiredView(source, R.id.doujin_line, "field 'mDoujinLine'");
    target.mDoujinChooseLayout = Utils.findRequiredViewAsType(source, R.id.doujin_choose_layout, "field 'mDoujinChooseLayout'", LinearLayout.class);
    target.mGameNameTip = Utils.findRequiredViewAsType(source, R.id.game_name_tip, "field 'mGameNameTip'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.namelayout, "field 'mNameLayout'", LinearLayout.class);
    target.mGameCreateTypeTip = Utils.findRequiredViewAsType(source, R.id.game_create_type_tip, "field 'mGameCreateTypeTip'", TextView.class);
    target.mDoujinIpTip = Utils.findRequiredViewAsType(source, R.id.doujin_ip_tip, "field 'mDoujinIpTip'", TextView.class);
    target.mScreenSizeTip = Utils.findRequiredViewAsType(source, R.id.screen_size_tip, "field 'mScreenSizeTip'", TextView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mQQTip = Utils.findRequiredViewAsType(source, R.id.QQ_tip, "field 'mQQTip'", TextView.class);
    target.mGameSubTitleInput = Utils.findRequiredViewAsType(source, R.id.game_sub_title_input, "field 'mGameSubTitleInput'", EditText.class);
    target.mGameSubTitleTip = Utils.findRequiredViewAsType(source, R.id.game_sub_title_tip, "field 'mGameSubTitleTip'", TextView.class);
    target.mGameSubTitleNum = Utils.findRequiredViewAsType(source, R.id.game_sub_title_num, "field 'mGameSubTitleNum'", TextView.class);
    target.mGameChangeTip = Utils.findRequiredViewAsType(source, R.id.game_change_tip, "field 'mGameChangeTip'", ImageView.class);
    target.mPublishTips = Utils.findRequiredViewAsType(source, R.id.tv_publish_tips, "field 'mPublishTips'", TextView.class);
    // This view is bound only for its click handler and sets no field on target.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    GamelCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are nulled, so any further unbind call hits the
    // guard above.
    this.target = null;

    target.mGameNameInput = null;
    target.mOriginalBtn = null;
    target.mDoujinBtn = null;
    target.mGameNameNum = null;
    target.mCreateConfirm = null;
    target.mMatchList = null;
    target.mNeteaseBtn = null;
    target.mOtherBtn = null;
    target.mWorldBtn = null;
    target.mSize720_1280_layout = null;
    target.mSize720_1280_icon = null;
    target.mSize720_1280_name = null;
    target.mSize720_1280_num = null;
    target.mSize1280_720_layout = null;
    target.mSize1280_720_icon = null;
    target.mSize1280_720_name = null;
    target.mSize1280_720_num = null;
    target.mDoujinLine = null;
    target.mDoujinChooseLayout = null;
    target.mGameNameTip = null;
    target.mNameLayout = null;
    target.mGameCreateTypeTip = null;
    target.mDoujinIpTip = null;
    target.mScreenSizeTip = null;
    target.mMatchTip = null;
    target.mQQTip = null;
    target.mGameSubTitleInput = null;
    target.mGameSubTitleTip = null;
    target.mGameSubTitleNum = null;
    target.mGameChangeTip = null;
    target.mPublishTips = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views can no
    // longer call into the fragment.
    createConfirmView.setOnClickListener(null);
    createConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
