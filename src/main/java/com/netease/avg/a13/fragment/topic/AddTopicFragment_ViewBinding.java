/*
 * Wires the add-topic layout's views into an AddTopicFragment and sends clicks on eight of them to
 * the fragment's single click(View) method. The constructor finds each view in the inflated source
 * tree and casts it where a typed field needs it. It stores the view on the fragment and keeps its
 * own reference to every clickable view. unbind may run only once, after the views are no longer
 * needed: it nulls the fragment's view fields and detaches every listener it attached, and a
 * second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddTopicFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here is the marker that the bindings have already
   * been cleared.
   */
  private AddTopicFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; add_tag, ic_back and
   * content_view1 have no field on the fragment, so this class holds the only reference to them.
   */
  private View titleEditView;
  private View gameTagView;
  private View publishView;
  private View faceView;
  private View addPicView;
  private View addTagView;
  private View icBackView;
  private View contentView1View;

  public AddTopicFragment_ViewBinding(final AddTopicFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that quotes this
    // description. castView then checks that the view really is an EditText before it is assigned.
    view = Utils.findRequiredView(source, R.id.title_edit, "field 'mTitleEdit' and method 'click'");
    target.mTitleEdit = Utils.castView(view, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    titleEditView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled. Every listener here calls the same target.click, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views that take no clicks are found and cast in one step, and no local reference is kept
    // because unbind has no listener to remove.
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.game_tag, "field 'mGameTag' and method 'click'");
    target.mGameTag = Utils.castView(view, R.id.game_tag, "field 'mGameTag'", TextView.class);
    gameTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // add_tag binds only the click method and has no fragment field, so the listener is the only
    // link between the view and the fragment.
    view = Utils.findRequiredView(source, R.id.add_tag, "method 'click'");
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_view1, "method 'click'");
    contentView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local and the field nulled before anything is cleared, so a
    // repeated call fails at the check instead of clearing twice.
    AddTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to a view tree that is no longer in
    // use.
    target.mTitleEdit = null;
    target.mRichTextEditor = null;
    target.mGameTag = null;
    target.mPublish = null;
    target.mTextNum = null;
    target.mTextNum1 = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddPic = null;
    target.mTitle = null;

    // Each anonymous listener captures target, so it has to be detached for the view to stop
    // referencing the fragment.
    titleEditView.setOnClickListener(null);
    titleEditView = null;
    gameTagView.setOnClickListener(null);
    gameTagView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    contentView1View.setOnClickListener(null);
    contentView1View = null;
  }
}
