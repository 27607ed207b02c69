/*
 * Binds TopicListFragment's status bar, header and title views and routes back-arrow clicks to its
 * click method through a listener that drops rapid repeat clicks.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class TopicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private TopicListFragment target;

  private View icBackView;

  @UiThread
  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBar'");
    target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clearing the fields and the click listener releases the fragment's views. A second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mHeader = null;
    target.mTitle = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
