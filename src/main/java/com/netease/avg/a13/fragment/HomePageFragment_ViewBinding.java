/*
 * Binds a HomePageFragment's fields to views in its layout and sends clicks on three of those
 * views to the fragment's click method, on top of what the base recycler binding sets up. The
 * constructor lets the superclass bind first, then looks up each required view by id and casts it
 * where the field has a narrower type. Utils raises an error naming the field or method when a
 * view is missing or has the wrong type. unbind reverses all of this once: it clears the target
 * and every field, detaches the listeners, then lets the superclass unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.fragment.home.OverScrollDecor;

public class HomePageFragment_ViewBinding
  extends BaseRecyclerViewFragment_ViewBinding
{
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomePageFragment target;
  /**
   * These views have click listeners attached and are kept so unbind can detach them.
   */
  private View noNetLayoutView;
  private View searchView;
  /**
   * The message icon has no fragment field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View messageView;
  
  public HomePageFragment_ViewBinding(final HomePageFragment paramHomePageFragment, View paramView)
  {
    super(paramHomePageFragment, paramView);
    this.target = paramHomePageFragment;
    // The description string is only used in the error Utils raises when the id is absent from the
    // layout.
    View localView = Utils.findRequiredView(paramView, R.id.no_net_layout, "field 'mNoNetLayout' and method 'click'");
    paramHomePageFragment.mNoNetLayout = localView;
    this.noNetLayoutView = localView;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so a quick double tap calls click once.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // All three listeners call the same click method, so that method has to tell the views
        // apart by their ids.
        paramHomePageFragment.click(paramAnonymousView);
      }
    });
    paramHomePageFragment.mHeaderLayout = Utils.findRequiredView(paramView, R.id.header_layout, "field 'mHeaderLayout'");
    View localSearchView = Utils.findRequiredView(paramView, R.id.ic_search, "field 'mIcSearch' and method 'click'");
    // The view is looked up once. The cast copy goes into the field and the uncast reference is
    // kept for the listener.
    paramHomePageFragment.mIcSearch = Utils.castView(localSearchView, R.id.ic_search, "field 'mIcSearch'", ImageView.class);
    this.searchView = localSearchView;
    localSearchView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramHomePageFragment.click(paramAnonymousView);
      }
    });
    paramHomePageFragment.mMessageLayout1 = Utils.findRequiredView(paramView, R.id.message_layout1, "field 'mMessageLayout1'");
    paramHomePageFragment.mMessageLayout2 = Utils.findRequiredView(paramView, R.id.message_layout2, "field 'mMessageLayout2'");
    paramHomePageFragment.mMessageLayout3 = Utils.findRequiredView(paramView, R.id.message_layout3, "field 'mMessageLayout3'");
    paramHomePageFragment.mMessageNum2 = Utils.findRequiredViewAsType(paramView, R.id.message_num2, "field 'mMessageNum2'", TextView.class);
    paramHomePageFragment.mMessageNum3 = Utils.findRequiredViewAsType(paramView, R.id.message_num3, "field 'mMessageNum3'", TextView.class);
    paramHomePageFragment.mGameIcon = Utils.findRequiredViewAsType(paramView, R.id.game_icon, "field 'mGameIcon'", TextView.class);
    paramHomePageFragment.mWebView = Utils.findRequiredViewAsType(paramView, R.id.web_view, "field 'mWebView'", WebView.class);
    paramHomePageFragment.mOverScrollDecor = Utils.findRequiredViewAsType(paramView, R.id.over_scroll_decor, "field 'mOverScrollDecor'", OverScrollDecor.class);
    paramHomePageFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(paramView, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    // This view is found only to attach the click handler; nothing is assigned on the fragment.
    View localMessageView = Utils.findRequiredView(paramView, R.id.ic_message, "method 'click'");
    this.messageView = localMessageView;
    localMessageView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramHomePageFragment.click(paramAnonymousView);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    HomePageFragment localHomePageFragment = this.target;
    if (localHomePageFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the rest means any later unbind call fails at the check above.
    this.target = null;
    localHomePageFragment.mNoNetLayout = null;
    localHomePageFragment.mHeaderLayout = null;
    localHomePageFragment.mIcSearch = null;
    localHomePageFragment.mMessageLayout1 = null;
    localHomePageFragment.mMessageLayout2 = null;
    localHomePageFragment.mMessageLayout3 = null;
    localHomePageFragment.mMessageNum2 = null;
    localHomePageFragment.mMessageNum3 = null;
    localHomePageFragment.mGameIcon = null;
    localHomePageFragment.mWebView = null;
    localHomePageFragment.mOverScrollDecor = null;
    localHomePageFragment.mSwipeRefreshLayout = null;
    // Removing the listeners stops these views from keeping the fragment alive through the
    // anonymous listener classes.
    this.noNetLayoutView.setOnClickListener(null);
    this.noNetLayoutView = null;
    this.searchView.setOnClickListener(null);
    this.searchView = null;
    this.messageView.setOnClickListener(null);
    this.messageView = null;
    // The superclass unbinds last, which reverses the order the constructor used.
    super.unbind();
  }
}
