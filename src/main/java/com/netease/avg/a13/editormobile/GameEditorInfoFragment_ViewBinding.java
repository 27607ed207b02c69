/*
 * Connects a GameEditorInfoFragment to its inflated layout. The constructor finds each required
 * view under the given source view, casts it to the field's type and stores it on the fragment. It
 * also attaches debounced click listeners to the next-step and back views, and both listeners call
 * the fragment's click method. Those two views are kept in this object so that unbind can later
 * detach their listeners. Construction needs the layout to exist already and runs on the UI
 * thread. Unbind may be called only once, and it nulls every view field it set on the fragment.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private GameEditorInfoFragment target;

  /**
   * Kept only so unbind can remove the listener from the next-step view. The fragment's own field
   * holds the same view, typed as a TextView.
   */
  private View nextStepView;

  /**
   * Kept only so unbind can remove the back view's listener, because the fragment has no field for
   * this view.
   */
  private View icBackView;

  /**
   * Each lookup throws if the id is not found under source or the view is not of the requested
   * type. A layout change that removes or retypes one of these views therefore fails here at bind
   * time, not later as a null field. The quoted description strings are used only in that error
   * message.
   */
  @UiThread
  public GameEditorInfoFragment_ViewBinding(final GameEditorInfoFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a stored reference and a click listener.
    View view;
    target.mGameNameInput = Utils.findRequiredViewAsType(source, R.id.game_name_input, "field 'mGameNameInput'", EditText.class);
    target.mGameNameTip = Utils.findRequiredViewAsType(source, R.id.game_name_tip, "field 'mGameNameTip'", TextView.class);
    target.mGameNameNum = Utils.findRequiredViewAsType(source, R.id.game_name_num, "field 'mGameNameNum'", TextView.class);
    target.mGameSubTitleInput = Utils.findRequiredViewAsType(source, R.id.game_sub_title_input, "field 'mGameSubTitleInput'", EditText.class);
    target.mGameSubTitleTip = Utils.findRequiredViewAsType(source, R.id.game_sub_title_tip, "field 'mGameSubTitleTip'", TextView.class);
    target.mGameSubTitleNum = Utils.findRequiredViewAsType(source, R.id.game_sub_title_num, "field 'mGameSubTitleNum'", TextView.class);
    target.mGameDescInput = Utils.findRequiredViewAsType(source, R.id.game_desc_input, "field 'mGameDescInput'", EditText.class);
    target.mGameDescTip = Utils.findRequiredViewAsType(source, R.id.game_desc_tip, "field 'mGameDescTip'", TextView.class);
    target.mGameDescNum = Utils.findRequiredViewAsType(source, R.id.game_desc_num, "field 'mGameDescNum'", TextView.class);
    target.mOriginalBtn = Utils.findRequiredViewAsType(source, R.id.original_btn, "field 'mOriginalBtn'", TextView.class);
    target.mLeisureBtn = Utils.findRequiredViewAsType(source, R.id.tv_leisure_btn, "field 'mLeisureBtn'", TextView.class);
    target.mDoujinBtn = Utils.findRequiredViewAsType(source, R.id.doujin_btn, "field 'mDoujinBtn'", TextView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mDoujinIpLayout = Utils.findRequiredViewAsType(source, R.id.doujin_ip_layout, "field 'mDoujinIpLayout'", LinearLayout.class);
    // Looked up first as an untyped View so the same instance can be cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'click'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", TextView.class);
    nextStepView = view;
    // The debouncing listener ignores a click that arrives before handling of the previous click
    // has been re-enabled. A fast double tap on next step therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same click method and pass the tapped view. The fragment can
        // only tell next step and back apart by that argument.
        target.click(v);
      }
    });
    target.mMatchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'mMatchList'", RecyclerView.class);
    target.mNeteaseBtn = Utils.findRequiredViewAsType(source, R.id.netease_btn, "field 'mNeteaseBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    target.mWorldBtn = Utils.findRequiredViewAsType(source, R.id.world_btn, "field 'mWorldBtn'", TextView.class);
    target.mSelectCover = Utils.findRequiredViewAsType(source, R.id.select_cover, "field 'mSelectCover'", RoundImageView.class);
    target.mSelectGifCover = Utils.findRequiredViewAsType(source, R.id.select_gif_cover, "field 'mSelectGifCover'", RoundImageView.class);
    target.mSelectVerticalCover = Utils.findRequiredViewAsType(source, R.id.select_verital_cover, "field 'mSelectVerticalCover'", RoundImageView.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagsLayout'", LinearLayout.class);
    target.mQQInput = Utils.findRequiredViewAsType(source, R.id.qq_input, "field 'mQQInput'", EditText.class);
    target.mGameCreateTypeTip = Utils.findRequiredViewAsType(source, R.id.game_create_type_tip, "field 'mGameCreateTypeTip'", TextView.class);
    target.mDoujinIpTip = Utils.findRequiredViewAsType(source, R.id.doujin_ip_tip, "field 'mDoujinIpTip'", TextView.class);
    target.mGameTagTip = Utils.findRequiredViewAsType(source, R.id.game_tag_tip, "field 'mGameTagTip'", TextView.class);
    target.mGameCoverTip = Utils.findRequiredViewAsType(source, R.id.game_cover_tip, "field 'mGameCoverTip'", TextView.class);
    target.mGameVeritalCoverTip = Utils.findRequiredViewAsType(source, R.id.game_verital_cover_tip, "field 'mGameVeritalCoverTip'", TextView.class);
    target.mQQTip = Utils.findRequiredViewAsType(source, R.id.qq_tip, "field 'mQQTip'", TextView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.match_tip, "field 'mMatchTip'", TextView.class);
    target.mGameStudioTip = Utils.findRequiredViewAsType(source, R.id.game_studio_tip, "field 'mGameStudioTip'", TextView.class);
    target.mVerticalLayout = Utils.findRequiredViewAsType(source, R.id.vertical_layout, "field 'mVerticalLayout'", RelativeLayout.class);
    target.mGameNameLayout = Utils.findRequiredViewAsType(source, R.id.game_name_layout, "field 'mGameNameLayout'", LinearLayout.class);
    target.mGameDescLayout = Utils.findRequiredViewAsType(source, R.id.game_desc_layout, "field 'mGameDescLayout'", LinearLayout.class);
    target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'mGameTagLayout'", RelativeLayout.class);
    target.mGameCoverLayout = Utils.findRequiredViewAsType(source, R.id.game_cover_layout, "field 'mGameCoverLayout'", RelativeLayout.class);
    target.mGameQQLayout = Utils.findRequiredViewAsType(source, R.id.game_qq_layout, "field 'mGameQQLayout'", LinearLayout.class);
    target.mGameStudioLayout = Utils.findRequiredViewAsType(source, R.id.game_studio_layout, "field 'mGameStudioLayout'", RelativeLayout.class);
    target.mGameChangeTip = Utils.findRequiredViewAsType(source, R.id.game_change_tip, "field 'mGameChangeTip'", ImageView.class);
    target.mGameStudioName = Utils.findRequiredViewAsType(source, R.id.game_studio_name, "field 'mGameStudioName'", TextView.class);
    target.mCoverChangeTip = Utils.findRequiredViewAsType(source, R.id.cover_change_tip, "field 'mCoverChangeTip'", ImageView.class);
    target.mPublishTips = Utils.findRequiredViewAsType(source, R.id.tv_edit_publish_tips, "field 'mPublishTips'", TextView.class);
    // The back view is looked up only to receive a listener; no fragment field is assigned from
    // it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    GameEditorInfoFragment target = this.target;
    // Target is cleared on the first call, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer refers to the old view tree, so that tree
    // can be collected while the fragment object lives on. Fragment code that reads any of these
    // fields after unbind sees null.
    target.mGameNameInput = null;
    target.mGameNameTip = null;
    target.mGameNameNum = null;
    target.mGameSubTitleInput = null;
    target.mGameSubTitleTip = null;
    target.mGameSubTitleNum = null;
    target.mGameDescInput = null;
    target.mGameDescTip = null;
    target.mGameDescNum = null;
    target.mOriginalBtn = null;
    target.mLeisureBtn = null;
    target.mDoujinBtn = null;
    target.mLine = null;
    target.mDoujinIpLayout = null;
    target.mNextStep = null;
    target.mMatchList = null;
    target.mNeteaseBtn = null;
    target.mOtherBtn = null;
    target.mWorldBtn = null;
    target.mSelectCover = null;
    target.mSelectGifCover = null;
    target.mSelectVerticalCover = null;
    target.mTagsLayout = null;
    target.mQQInput = null;
    target.mGameCreateTypeTip = null;
    target.mDoujinIpTip = null;
    target.mGameTagTip = null;
    target.mGameCoverTip = null;
    target.mGameVeritalCoverTip = null;
    target.mQQTip = null;
    target.mMatchTip = null;
    target.mGameStudioTip = null;
    target.mVerticalLayout = null;
    target.mGameNameLayout = null;
    target.mGameDescLayout = null;
    target.mGameTagLayout = null;
    target.mGameCoverLayout = null;
    target.mGameQQLayout = null;
    target.mGameStudioLayout = null;
    target.mGameChangeTip = null;
    target.mGameStudioName = null;
    target.mCoverChangeTip = null;
    target.mPublishTips = null;

    // Removing the listeners detaches the anonymous listener objects, which hold the fragment,
    // from views that may outlive this binding.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
