/*
 * Binds the views of NovelCreateNovelFragment. The constructor looks up each required view in
 * source by id, casts it and stores it in the target's public fields. It sends clicks on the
 * confirm and back views to target.click through debouncing listeners. Those two views are kept so
 * unbind can detach their listeners; unbind then clears the target reference and every bound
 * field, and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class NovelCreateNovelFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a repeated unbind is detected.
   */
  private NovelCreateNovelFragment target;

  /**
   * The create_confirm view, kept so its listener can be cleared on unbind.
   */
  private View view7f0905a5;

  /**
   * The ic_back view, kept for the same reason.
   */
  private View view7f090972;

  @UiThread
  public NovelCreateNovelFragment_ViewBinding(final NovelCreateNovelFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleInput = Utils.findRequiredViewAsType(source, R.id.novel_title_input, "field 'mTitleInput'", EditText.class);
    target.mDescriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'mDescriptionInput'", EditText.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'mFemale'", TextView.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'mMale'", TextView.class);
    target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original_type, "field 'mOriginal'", TextView.class);
    target.mImitate = Utils.findRequiredViewAsType(source, R.id.imitate_type, "field 'mImitate'", TextView.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'mTitleNum'", TextView.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'mContentNum'", TextView.class);
    // The confirm view is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
    target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
    view7f0905a5 = view;
    // The debouncing listener filters out rapid repeated taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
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
    NovelCreateNovelFragment target = this.target;
    // The target is read into a local before the field is cleared, so the fields below can still
    // be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleInput = null;
    target.mDescriptionInput = null;
    target.mFemale = null;
    target.mMale = null;
    target.mOriginal = null;
    target.mImitate = null;
    target.mTitleNum = null;
    target.mContentNum = null;
    target.mCreateConfirm = null;

    // The listeners capture the target, so they are removed before the view references are
    // dropped.
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
  }
}
