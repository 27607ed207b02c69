// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.login;

import android.view.View;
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
 * Connects a DeleteAccountNewFragment to its inflated layout. The constructor looks up two text
 * views into the fragment's fields and sends clicks on the cancel, back and ok views to the
 * fragment's click method through debouncing listeners. unbind undoes both by nulling the fields
 * and detaching the listeners, and it may run only once per binding.
 */
public class DeleteAccountNewFragment_ViewBinding implements Unbinder {
  private DeleteAccountNewFragment target;

  /**
   * Each of the three views is held only so unbind can take its click listener off again.
   */
  private View view7f100283;

  private View view7f100709;

  private View view7f100a7f;

  @UiThread
  public DeleteAccountNewFragment_ViewBinding(final DeleteAccountNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, so the layout must contain
    // info_title and info.
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    view7f100283 = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'click'");
    view7f100a7f = view;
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
    DeleteAccountNewFragment target = this.target;
    // target also serves as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTitle = null;
    target.mInfo = null;

    // Removing the listeners keeps the views from calling click on a fragment that has been
    // unbound.
    view7f100283.setOnClickListener(null);
    view7f100283 = null;
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
    view7f100a7f.setOnClickListener(null);
    view7f100a7f = null;
  }
}
