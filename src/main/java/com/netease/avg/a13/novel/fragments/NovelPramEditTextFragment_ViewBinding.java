// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.novel.fragments;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the fragment's layout views to its fields in the constructor and routes clicks on five
 * further views to the fragment's single click(View) method. unbind undoes both, and it can run
 * only once per binding.
 */
public class NovelPramEditTextFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  private NovelPramEditTextFragment target;

  /**
   * Each clickable view is kept so that unbind can remove the listener set on it.
   */
  private View view7f0900fa;

  private View view7f091642;

  private View view7f090972;

  private View view7f090582;

  private View view7f09141c;

  @UiThread
  public NovelPramEditTextFragment_ViewBinding(final NovelPramEditTextFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with a message naming the field, instead of leaving the field
    // null.
    target.mScrollView = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView'");
    // The AsType lookups also check the view's class, so if the layout puts another widget type at
    // this id, binding fails here rather than at first use.
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mSaveWord = Utils.findRequiredViewAsType(source, R.id.saved_word, "field 'mSaveWord'", TextView.class);
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", EditText.class);
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    target.mIcBack = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack'");
    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    // All five click views call the same click method with the tapped view, so the fragment tells
    // them apart by that view.
    view = Utils.findRequiredView(source, 2131296506, "method 'click'");
    view7f0900fa = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread re-enables it, so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131301954, "method 'click'");
    view7f091642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298674, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297666, "method 'click'");
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131301404, "method 'click'");
    view7f09141c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelPramEditTextFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout that is gone.
    target.mScrollView = null;
    target.mTextNum = null;
    target.mTitleEdit = null;
    target.mSaveWord = null;
    target.mRichTextEditor = null;
    target.mBottomPublishLayout = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mAddPic = null;

    // Removing the listeners drops the views' references to the fragment held by these anonymous
    // classes.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f091642.setOnClickListener(null);
    view7f091642 = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f09141c.setOnClickListener(null);
    view7f09141c = null;
  }
}
