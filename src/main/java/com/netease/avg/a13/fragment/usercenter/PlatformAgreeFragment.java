/*
 * Shows one legal or policy document in a WebView, chosen by the type given to the constructor.
 * Unlike the other user-center pages, it extends the plain Fragment and looks up its views by hand
 * in onViewCreated. That method configures the WebView, sets the title and loads the page for
 * types 1, 2, 3, 4 and 7. Any other type, including the 0 left by the no-argument constructor,
 * loads nothing and keeps the layout's title. onDestroyView detaches and destroys the WebView.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class PlatformAgreeFragment extends Fragment {

    public TextView mTitleText;
    public WebView mWebView;
    public View mIcBack, mBar;
    /**
     * Selects the document. It is held only in a field, not in an arguments Bundle.
     */
    private int mType;

    @SuppressLint("ValidFragment")
    public PlatformAgreeFragment(int type) {
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public PlatformAgreeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.platform_agree_fragment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is removed from its parent before being destroyed. Any exception during
        // teardown is ignored so the rest of destruction proceeds.
        try {
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleText = (TextView) view.findViewById(R.id.title_text);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mIcBack = view.findViewById(R.id.ic_back);
        mBar = view.findViewById(R.id.status_bar_fix);
        CommonUtil.boldText(mTitleText);
        // The status-bar spacer in the layout is hidden on this page.
        mBar.setVisibility(View.GONE);
        WebSettings webSettings = mWebView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width. JavaScript and
        // zoom are enabled, and text is set to the largest size.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // Type 1 loads its address as written. Types 2, 3, 4 and 7 pass theirs through
        // CommonUtil.checkUrl first.
        if (mType == 1) {
            mTitleText.setText("示例易次元平台使用许可及服务协议");
            mWebView.loadUrl("https://portal.example/eula_1.0.0.html");
        } else if (mType == 2) {
            mTitleText.setText("易次元隐私政策");
            mWebView.loadUrl(CommonUtil.checkUrl("http://portal.example/appHelp/legal.html"));
        } else if (mType == 3) {
            mTitleText.setText("示例易次元儿童个人信息保护规则及监护人须知");
            mWebView.loadUrl(CommonUtil.checkUrl("http://portal.example/appHelp/children.html"));
        } else if (mType == 4) {
            mTitleText.setText("第三方服务共享清单");
            mWebView.loadUrl(CommonUtil.checkUrl("http://portal.example/appHelp/3rdsdk.html"));
        } else if (mType == 7) {
            mTitleText.setText("易次元帐号注销协议");
            mWebView.loadUrl(CommonUtil.checkUrl("http://portal.example/appHelp/deregister-account.html"));
        }

        // Back pops the top fragment through A13FragmentManager, as the other user-center pages
        // do.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }
}
