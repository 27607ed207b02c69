/*
 * Shows a web page inside a card-shaped dialog. Link clicks are kept inside the same `WebView`,
 * and JavaScript is enabled. The card is sized from the screen width, with one shape for most
 * pages and a wider, shorter one for two specific help pages chosen by substring match on the URL.
 * The dialog closes only through its close button, because touches outside are ignored.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;

public class ShowH5RuleDialog extends Dialog {

    private Activity mContext;
    private String mUrl;
    private WebView mWebView;
    private CardView mCardView;

    public ShowH5RuleDialog(Activity context, String url) {
        super(context);
        mContext = context;
        mUrl = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.h5_rule_dialog_layout);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.6f);

        mWebView = (WebView) findViewById(R.id.web_view);
        mCardView = (CardView) findViewById(R.id.card_vew);
        // Loading the clicked URL in the same view and returning true stops the platform from
        // handing the link to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        mWebView.loadUrl(mUrl);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window takes the full screen width, and the card inside it is then sized as a
        // fraction of that width.
        p.width = d.getWidth(); // 宽度设置
        getWindow().setAttributes(p);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardView.getLayoutParams();
        // The default card is 72% of the width, and its height is that width divided by 0.72. A
        // 1080 px screen gives 777 px by 1079 px.
        layoutParams.width = (int) (d.getWidth() * 0.72);
        layoutParams.height = (int) (layoutParams.width / 0.72);
        // For the two matched help pages the card is wider but shorter. A 1080 px screen gives 907
        // px by 816 px. A null or empty URL keeps the default size.
        if (!TextUtils.isEmpty(mUrl) && (mUrl.contains("appHelp/aiProtocol.html") || mUrl.contains("appHelp/aiModel.html"))) {
            layoutParams.width = (int) (d.getWidth() * 0.84);
            layoutParams.height = (int) (layoutParams.width * 0.9);
        }
        mCardView.setLayoutParams(layoutParams);
    }


    @Override
    public void show() {
        super.show();
    }
}
