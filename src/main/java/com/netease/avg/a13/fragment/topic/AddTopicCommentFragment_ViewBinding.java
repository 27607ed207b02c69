/*
 * Wires the fragment's annotated fields and its click handler to views in the inflated layout.
 * Each field is looked up by id and cast to its declared type, and five clickable views get a
 * DebouncingOnClickListener that forwards to click. The clickable views are kept in fields here so
 * unbind can detach their listeners later. unbind clears every field and listener and works only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddTopicCommentFragment_ViewBinding implements Unbinder {
  private AddTopicCommentFragment target;

  private View addPicView;

  private View addEnjoyView;

  private View editLayoutView;

  private View publishView;

  private View backView;

  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted text names the
   * field or method for that message. publish, add_enjoy and edit_layout each serve as both a
   * field and a click target.
   */
  public AddTopicCommentFragment_ViewBinding(final AddTopicCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.add_enjoy, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.add_enjoy, "field 'mFace'", ImageView.class);
    addEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout' and method 'click'");
    target.mEditLayout = Utils.castView(view, R.id.edit_layout, "field 'mEditLayout'", RelativeLayout.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    // add_pic and ic_back have no field and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'click'");
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTopicCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublish = null;
    target.mEditText = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mRichTextEditor = null;
    target.mEditLayout = null;
    target.mTextNum = null;

    // Removing the listeners drops the views' references to the captured fragment.
    publishView.setOnClickListener(null);
    publishView = null;
    addEnjoyView.setOnClickListener(null);
    addEnjoyView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
