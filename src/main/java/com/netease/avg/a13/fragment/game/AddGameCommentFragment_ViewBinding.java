/*
 * Finds each view the fragment uses by id, casts it to its field type and stores it on the
 * fragment. Clicks on the edit field, the publish button, the face button and the back button are
 * routed to the fragment's click through debouncing listeners. unbind nulls the fields and
 * detaches the listeners.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.willy.ratingbar.ScaleRatingBar;

public class AddGameCommentFragment_ViewBinding implements Unbinder {
  private AddGameCommentFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewCommentEdit;

  private View viewAddComment;

  private View viewFace;

  private View viewBack;

  public AddGameCommentFragment_ViewBinding(final AddGameCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'mEditText' and method 'click'");
    target.mEditText = Utils.castView(view, R.id.comment_edit, "field 'mEditText'", EditText.class);
    viewCommentEdit = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    view = Utils.findRequiredView(source, R.id.add_comment, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.add_comment, "field 'mPublish'", TextView.class);
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.rating_bar_text, "field 'mRatingText'", TextView.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    viewFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGameCommentFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTitleText = null;
    target.mRatingBar = null;
    target.mPublish = null;
    target.mTextNum = null;
    target.mRatingText = null;
    target.mA13EmojiView = null;
    target.mFace = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    viewCommentEdit.setOnClickListener(null);
    viewCommentEdit = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
    viewFace.setOnClickListener(null);
    viewFace = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
