// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13CircularProgressView;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an AddVideoFragment to its inflated layout: it fills the fragment's view fields from
 * source and routes the clicks of eleven views to the fragment's single click(View) method.
 * unbind() undoes both.
 */
public class AddVideoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind then finds it null and throws.
   */
  private AddVideoFragment target;

  /**
   * This field and the ten below hold the clickable views, so unbind can remove their listeners
   * even where the fragment has no field for the view.
   */
  private View view7f100709;

  private View view7f1000f6;

  private View view7f100b85;

  private View view7f100d1a;

  private View view7f1004a0;

  private View view7f100b54;

  private View view7f100d1b;

  private View view7f1000e0;

  private View view7f1004d6;

  private View view7f100778;

  private View view7f1000f2;

  /**
   * Every lookup is required: findRequiredView fails with the given description when source lacks
   * the id, so the layout must contain every id used here.
   */
  @UiThread
  public AddVideoFragment_ViewBinding(final AddVideoFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find, store on the fragment (with a cast where the field
    // is typed), keep in a holder field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks land in the same method, so target.click must tell the views apart by the
        // view p0 it receives.
        target.click(p0);
      }
    });
    // Plain views with no listener are only stored on the fragment.
    target.mImageViewLayout = Utils.findRequiredView(source, R.id.image_view_layout, "field 'mImageViewLayout'");
    view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
    // castView checks that the found view is an ImageView, again with a descriptive failure.
    target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
    view7f1000f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    view7f100b85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
    target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
    view7f100d1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Typed lookups find the view and check its class in one step, with no listener.
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
    // The scroll view's id content_view1 differs from its field name mScrollView; the layout id is
    // what must match.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.content_view1, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.edit_mask, "field 'mEditMask' and method 'click'");
    target.mEditMask = view;
    view7f1004a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mProgressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'mProgressNum'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", A13CircularProgressView.class);
    // The pre_view id is bound to mVideoView and is also clickable.
    view = Utils.findRequiredView(source, R.id.pre_view, "field 'mVideoView' and method 'click'");
    target.mVideoView = Utils.castView(view, R.id.pre_view, "field 'mVideoView'", ImageView.class);
    view7f100b54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // title_text becomes mTitle and title_edit becomes mTitleEdit; both must exist in the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    view7f100d1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // The description editor is a RichTextEditor found by info_edit.
    target.mInfoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'mInfoEdit'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    view7f1000e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    view7f1004d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Here and for add_pic below only a listener is attached; the fragment gets no field, so the
    // holder field is the only reference.
    view = Utils.findRequiredView(source, R.id.info_edit_layout, "method 'click'");
    view7f100778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'click'");
    view7f1000f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddVideoFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment first, then clears the fragment's fields, then removes the
    // listeners.
    this.target = null;

    // Every one of the 22 view fields set in the constructor is nulled, so the fragment keeps no
    // views after unbinding.
    target.mIcBack = null;
    target.mImageViewLayout = null;
    target.mAddUrl = null;
    target.mBottomPublishLayout = null;
    target.mPublish = null;
    target.mSaveDraft = null;
    target.mA13EmojiView = null;
    target.mCollectionEntryView = null;
    target.mScrollView = null;
    target.mEditMask = null;
    target.mProgressLayout = null;
    target.mProgressNum = null;
    target.mProgress = null;
    target.mVideoView = null;
    target.mTitle = null;
    target.mTitleEdit = null;
    target.mTextNum1 = null;
    target.mSaveEdit = null;
    target.mBottomView = null;
    target.mInfoEdit = null;
    target.mAddAt = null;
    target.mFace = null;

    // Removing each listener stops a later click on a still-attached view from reaching the
    // fragment; the holders are then dropped.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
    view7f1000f6.setOnClickListener(null);
    view7f1000f6 = null;
    view7f100b85.setOnClickListener(null);
    view7f100b85 = null;
    view7f100d1a.setOnClickListener(null);
    view7f100d1a = null;
    view7f1004a0.setOnClickListener(null);
    view7f1004a0 = null;
    view7f100b54.setOnClickListener(null);
    view7f100b54 = null;
    view7f100d1b.setOnClickListener(null);
    view7f100d1b = null;
    view7f1000e0.setOnClickListener(null);
    view7f1000e0 = null;
    view7f1004d6.setOnClickListener(null);
    view7f1004d6 = null;
    view7f100778.setOnClickListener(null);
    view7f100778 = null;
    view7f1000f2.setOnClickListener(null);
    view7f1000f2 = null;
  }
}
