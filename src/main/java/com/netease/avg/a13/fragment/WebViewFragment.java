/*
 * Shows a web page inside a fragment and updates the title bar with the page's title each time a
 * page finishes loading. The layout is inflated in onCreateView. onViewCreated attaches a
 * WebViewClient and then loads url, but only when url is non-empty. Tapping the back icon pops the
 * top fragment off the app's fragment stack.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.manager.A13FragmentManager;

public class WebViewFragment
  extends BaseFragment
{
  @BindView(R.id.title_text)
  protected TextView mTitle;
  @BindView(R.id.web_view)
  Html5WebView mWebView;
  /**
   * The page to open. When it is null or empty, onViewCreated loads nothing.
   */
  private String url;
  
  @SuppressLint({"ValidFragment"})
  public WebViewFragment() {}
  
  @Override
  public String setClassName()
  {
    return WebViewFragment.class.getSimpleName();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.web_view_layout, paramViewGroup, false);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // The client is attached before loadUrl, so the first page's finish event also updates the
    // title.
    setupWebViewClient();
    if (!TextUtils.isEmpty(this.url)) {
      this.mWebView.loadUrl(this.url);
    }
  }
  
  @OnClick({2131558515})
  public void click(View paramView)
  {
    // The method dispatches on the view id. Only the back icon does anything; any other id falls
    // through to the default case.
    switch (paramView.getId())
    {
    case R.id.ic_back: 
      A13FragmentManager.getInstance().popTopFragment(getActivity());
      break;
    default: 
      break;
    }
  }
  
  private void setupWebViewClient()
  {
    this.mWebView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString)
      {
        super.onPageFinished(paramAnonymousWebView, paramAnonymousString);
        // The binding's unbind sets mTitle to null, so a page that finishes after the views are
        // cleared leaves the title alone.
        if ((paramAnonymousWebView != null) && (WebViewFragment.this.mTitle != null)) {
          WebViewFragment.this.mTitle.setText(paramAnonymousWebView.getTitle());
        }
      }
    });
  }
}
