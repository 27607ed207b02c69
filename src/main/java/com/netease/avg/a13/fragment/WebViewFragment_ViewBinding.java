/*
 * Binds WebViewFragment's web view and title fields and sends back-icon clicks to its click
 * method. unbind clears the fields and detaches the listener, and only once. This class implements
 * Unbinder directly, so unlike the other bindings here there is no superclass to bind or unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.Html5WebView;

public class WebViewFragment_ViewBinding
  implements Unbinder
{
  private WebViewFragment target;
  private View backView;
  
  public WebViewFragment_ViewBinding(final WebViewFragment paramWebViewFragment, View paramView)
  {
    this.target = paramWebViewFragment;
    paramWebViewFragment.mWebView = Utils.findRequiredViewAsType(paramView, R.id.web_view, "field 'mWebView'", Html5WebView.class);
    paramWebViewFragment.mTitle = Utils.findRequiredViewAsType(paramView, R.id.title_text, "field 'mTitle'", TextView.class);
    // paramView is reused to hold the back icon because the root view is not needed after this
    // lookup.
    paramView = Utils.findRequiredView(paramView, R.id.ic_back, "method 'click'");
    this.backView = paramView;
    paramView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramWebViewFragment.click(paramAnonymousView);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    WebViewFragment localWebViewFragment = this.target;
    if (localWebViewFragment == null) {
      // Calling unbind a second time ends here, because target was nulled on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localWebViewFragment.mWebView = null;
    localWebViewFragment.mTitle = null;
    // The listener is detached so the back icon no longer holds a reference to the fragment.
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
