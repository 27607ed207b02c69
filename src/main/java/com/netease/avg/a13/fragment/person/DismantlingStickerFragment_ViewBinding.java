/*
 * Connects DismantlingStickerFragment to its layout. It looks up the add button, stores it as
 * mDismantling, and sends taps on it, on ic_back and on cancel to the fragment's click method
 * through DebouncingOnClickListener. unbind undoes this: it clears the target first, so a second
 * call throws, then drops the field and the three listeners before the base binding unbinds.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DismantlingStickerFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DismantlingStickerFragment target;

  private View addView;

  private View icBackView;

  private View cancelView;

  @UiThread
  public DismantlingStickerFragment_ViewBinding(final DismantlingStickerFragment target, View source) {
    // The base binding is set up first and torn down last, around this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no add view. The text names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.add, "field 'mDismantling' and method 'click'");
    // The cast fails with an exception if the add view is not a TextView.
    target.mDismantling = Utils.castView(view, R.id.add, "field 'mDismantling'", TextView.class);
    addView = view;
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
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because the field is nulled before the fragment's view field is cleared
    // through it.
    DismantlingStickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDismantling = null;

    // Removing each listener keeps the views from holding the fragment after unbinding.
    addView.setOnClickListener(null);
    addView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
