/*
 * Generated view binding for NovelModifyNovelFragment: it finds each required view in the inflated
 * layout, casts it and assigns it to the fragment's fields. Taps on confirm and back are sent to
 * the fragment's click() through debouncing listeners. The two clicked views are kept so that
 * unbind() can detach their listeners. unbind() also clears every field and throws if it is called
 * a second time.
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

public class NovelModifyNovelFragment_ViewBinding implements Unbinder {
  private NovelModifyNovelFragment target;

  /**
   * Held only so that unbind() can remove the confirm listener.
   */
  private View createConfirmView;

  private View icBackView;

  @UiThread
  public NovelModifyNovelFragment_ViewBinding(final NovelModifyNovelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mTitleInput = Utils.findRequiredViewAsType(source, R.id.novel_title_input, "field 'mTitleInput'", EditText.class);
    target.mDescriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'mDescriptionInput'", EditText.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'mFemale'", TextView.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'mMale'", TextView.class);
    target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original_type, "field 'mOriginal'", TextView.class);
    target.mImitate = Utils.findRequiredViewAsType(source, R.id.imitate_type, "field 'mImitate'", TextView.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'mTitleNum'", TextView.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'mContentNum'", TextView.class);
    // The confirm view serves both as a field and as a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
    target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
    createConfirmView = view;
    // The debouncing listener ignores rapid repeat taps. The fragment's updateConfirmStatus later
    // replaces this listener with its own.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelModifyNovelFragment target = this.target;
    // Nulling target first means a second unbind hits this check instead of touching freed fields.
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

    createConfirmView.setOnClickListener(null);
    createConfirmView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
