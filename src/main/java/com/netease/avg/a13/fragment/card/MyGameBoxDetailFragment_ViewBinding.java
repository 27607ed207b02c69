/*
 * Connects a MyGameBoxDetailFragment to the views of its inflated layout and later undoes that
 * connection. The constructor first lets the parent binding fill the inherited fields. It then
 * looks up each id in the source view and stores the result on the fragment. Taps on three views
 * are routed to the fragment's single click method, which receives the tapped view so it can tell
 * them apart. unbind repeats these steps in reverse and hands off to the parent binding last.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyGameBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Holds the fragment so unbind can reach it; setting it to null marks the binding as used up.
   */
  private MyGameBoxDetailFragment target;

  /**
   * The three click-target views are kept so unbind can detach their listeners, even for views the
   * fragment has no field for.
   */
  private View mBack1View;

  private View mIcBackView;

  private View mPlayView;

  @UiThread
  public MyGameBoxDetailFragment_ViewBinding(final MyGameBoxDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field if the layout lacks the id, so
    // a layout mismatch shows up at bind time.
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout1 = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderLayout1'");
    // This view is both a fragment field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mBack1' and method 'click'");
    target.mBack1 = view;
    mBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameName2 = Utils.findRequiredViewAsType(source, R.id.game_name2, "field 'mGameName2'", TextView.class);
    target.mGameName1 = Utils.findRequiredViewAsType(source, R.id.game_name1, "field 'mGameName1'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'mPlayTime'", TextView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    // This back view gets only a click handler; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    mIcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "method 'click'");
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGameBoxDetailFragment target = this.target;
    // A second unbind call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mHeaderLayout1 = null;
    target.mBack1 = null;
    target.mGameName = null;
    target.mGameName2 = null;
    target.mGameName1 = null;
    target.mPlayTime = null;
    target.mBottomView = null;

    mBack1View.setOnClickListener(null);
    mBack1View = null;
    mIcBackView.setOnClickListener(null);
    mIcBackView = null;
    mPlayView.setOnClickListener(null);
    mPlayView = null;

    // The parent binding is cleared after this class's own fields and listeners.
    super.unbind();
  }
}
