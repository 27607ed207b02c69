/*
 * Binds the comment detail fragment's views through ButterKnife. The constructor runs after the
 * base binding: it finds each required view by id, casts it, and stores it in the fragment's
 * field. Clickable views are also kept here, each with a debouncing listener that forwards to
 * target.click. unbind undoes all of this once, clearing the fragment's fields and detaching every
 * listener before the base class unbinds.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

public class GameCommentDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private GameCommentDetailFragment target;

  /**
   * These copies let unbind detach listeners after the fragment's fields are nulled, and they are
   * the only reference to ic_back, which has no field.
   */
  private View editTextClickView;
  private View icMoreClickView;
  private View icShareClickView;
  private View faceClickView;
  private View addAtClickView;
  private View sendReplyClickView;
  private View editTextMaskClickView;
  private View maskClickView;
  private View mask1ClickView;
  private View icBackClickView;

  @UiThread
  public GameCommentDetailFragment_ViewBinding(final GameCommentDetailFragment target, View source) {
    // The base class binds its own fields first, so this class binds only the views it adds.
    super(target, source);

    this.target = target;

    // findRequired calls throw if the id is absent from the layout, and the quoted text names the
    // field in the error.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    View view;
    // The view is looked up once as a plain View and then cast, so the field and the listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'click'");
    target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
    editTextClickView = view;
    // Every clickable view forwards to the single click method, which must tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIcMore' and method 'click'");
    target.mIcMore = Utils.castView(view, R.id.ic_more, "field 'mIcMore'", ImageView.class);
    icMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
    icShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    addAtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_reply, "field 'mSendReply' and method 'click'");
    // mSendReply, mEditTextMask, mMask and mMask1 are plain View fields, so no cast is needed.
    target.mSendReply = view;
    sendReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
    target.mEditTextMask = view;
    editTextMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three views are stored but get no listener.
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mDelStatus = Utils.findRequiredView(source, R.id.del_status, "field 'mDelStatus'");
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'click'");
    target.mMask = view;
    maskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask1, "field 'mMask1' and method 'click'");
    target.mMask1 = view;
    mask1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ic_back is bound only for its click, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameCommentDetailFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mEditText = null;
    target.mIcMore = null;
    target.mIcShare = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddAt = null;
    target.mSendReply = null;
    target.mEditTextMask = null;
    target.status_bar_fix = null;
    target.mDelStatus = null;
    target.mReplyLayout = null;
    target.mMask = null;
    target.mMask1 = null;

    // Removing listeners stops the views from holding the fragment through the anonymous classes.
    editTextClickView.setOnClickListener(null);
    editTextClickView = null;
    icMoreClickView.setOnClickListener(null);
    icMoreClickView = null;
    icShareClickView.setOnClickListener(null);
    icShareClickView = null;
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    addAtClickView.setOnClickListener(null);
    addAtClickView = null;
    sendReplyClickView.setOnClickListener(null);
    sendReplyClickView = null;
    editTextMaskClickView.setOnClickListener(null);
    editTextMaskClickView = null;
    maskClickView.setOnClickListener(null);
    maskClickView = null;
    mask1ClickView.setOnClickListener(null);
    mask1ClickView = null;
    icBackClickView.setOnClickListener(null);
    icBackClickView = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
