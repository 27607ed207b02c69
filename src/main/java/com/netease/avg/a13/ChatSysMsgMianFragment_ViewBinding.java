/*
 * Binds ChatSysMsgMianFragment's views by id when constructed and connects the back icon's clicks
 * to the fragment's click method. Each lookup fails if the view is missing or has the wrong type.
 * unbind clears those fields and the listener, and a second unbind throws.
 */
package com.netease.avg.a13;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class ChatSysMsgMianFragment_ViewBinding implements Unbinder {
  private ChatSysMsgMianFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View icBackListenerView;

  @UiThread
  public ChatSysMsgMianFragment_ViewBinding(final ChatSysMsgMianFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTvCartManage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackListenerView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mClearNews = Utils.findRequiredViewAsType(source, R.id.clear_news, "field 'mClearNews'", ImageView.class);
    target.mGroupMenu = Utils.findRequiredViewAsType(source, R.id.group_menu, "field 'mGroupMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSysMsgMianFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTvCartManage = null;
    target.mIcBack = null;
    target.mClearNews = null;
    target.mGroupMenu = null;

    // Clearing the listener removes the view's reference back to the fragment.
    icBackListenerView.setOnClickListener(null);
    icBackListenerView = null;
  }
}
