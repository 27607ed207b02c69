package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * ButterKnife binding for MainPersonCardFragment: looks up the indicator and both background
 * images by id, failing at bind time if any is missing, and routes back-button taps to click.
 * unbind clears those fields and the listener, and throws if called a second time.
 */
public class MainPersonCardFragment_ViewBinding implements Unbinder {
  private MainPersonCardFragment target;

  private View backView;

  public MainPersonCardFragment_ViewBinding(final MainPersonCardFragment target, View source) {
    this.target = target;

    target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class);
    target.mImageBgLast = Utils.findRequiredViewAsType(source, R.id.image_bg_last, "field 'mImageBgLast'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    // The debouncing listener ignores rapid repeat taps, so one quick double press pops only one
    // fragment.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainPersonCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosition = null;
    target.mImageBg = null;
    target.mImageBgLast = null;

    // Removing the listener lets the view stop holding this binding, and through it the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
