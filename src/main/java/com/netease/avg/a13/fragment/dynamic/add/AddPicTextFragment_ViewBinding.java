/*
 * Connects AddPicTextFragment's fields to views in its layout and wires nine clickable views to
 * the fragment's single click method. Each clickable view is stored in its own field so that
 * unbind can remove its listener. Unbind then nulls every bound fragment field and clears target,
 * and a second call throws. The constructor needs a view tree that contains every listed id,
 * because each lookup is required.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddPicTextFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private AddPicTextFragment target;

  /**
   * Holders for the clickable views. Each is set when its listener is attached and cleared in
   * unbind.
   */
  private View view7f091642;

  private View view7f09184c;

  private View view7f090710;

  private View view7f0900fa;

  private View view7f0900e8;

  private View view7f090101;

  private View view7f09184b;

  private View view7f090972;

  private View view7f090582;

  @UiThread
  public AddPicTextFragment_ViewBinding(AddPicTextFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or a view has another type, so the layout must
    // provide each of these views.
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
    // Publish is both a field and a click source. The listener passes the tapped view itself to
    // click.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    view7f091642 = view;
    // Debounced listeners drop repeat taps until the previous one has been handled, so a fast
    // double tap on publish reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    view7f09184c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The bottom publish layout, like the bottom layout further down, is bound as a plain View
    // with no cast.
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
    // The emoji input panel gets no listener; the face button bound next is one of the click
    // sources.
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    view7f090710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
    target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The title text is display-only here and gets no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
    target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
    view7f09184b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Bound without a listener. CollectionEntryView also holds the static topic list that
    // AddDynamicUtilTokenCallback reads when it builds themes.
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // Back is bound as a plain View field and is also routed to click.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // content_view1 is bound to mScrollView as a plain View and is clickable too, so taps on the
    // content area also reach click.
    view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
    target.mScrollView = view;
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment's fields can still be nulled after target is reset.
    AddPicTextFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree. Any fragment code that
    // touches them after unbind sees null.
    target.mTitleEdit = null;
    target.mRichTextEditor = null;
    target.mPublish = null;
    target.mSaveEdit = null;
    target.mBottomPublishLayout = null;
    target.mTextNum = null;
    target.mTextNum1 = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddPic = null;
    target.mAddAt = null;
    target.mAddUrl = null;
    target.mTitle = null;
    target.mSaveDraft = null;
    target.mCollectionEntryView = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mScrollView = null;

    // Each stored clickable view loses its listener, which holds the fragment, and then its holder
    // is cleared.
    view7f091642.setOnClickListener(null);
    view7f091642 = null;
    view7f09184c.setOnClickListener(null);
    view7f09184c = null;
    view7f090710.setOnClickListener(null);
    view7f090710 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f09184b.setOnClickListener(null);
    view7f09184b = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
  }
}
