package com.netease.a14.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import avg.immersionbar.ImmersionBar;

import com.netease.a14.callback.TestCallBack;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;

public class WxTestActivity extends Activity{

    private WebView mWebView;

    private String mUrl;

    /**
     * Static, so it is shared by all instances and can be assigned before the activity starts.
     * onDestroy resets it to null.
     */
    public static TestCallBack mTestCallBack;
    private boolean mFromStart=false;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // 设置布局内容
        setContentView(CommomUtil.getLayoutResourceId(this, "wx_pay_layout"));
        if (TextInfoUtil.getShouldPortrait()) {
            try {
                if (this.getResources() != null && this.getResources().getConfiguration() != null) {
                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Switches only when the flag is on and the current orientation is
                        // portrait. Any exception from the lookup leaves the orientation
                        // unchanged.
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            } catch (Exception e) {

            }
        }

        mWebView = (WebView) findViewById(CommomUtil.getIdResourceId(this, "webView"));
        mWebView.onResume();
        // resumeTimers acts on every WebView in the process, so timers paused elsewhere run again
        // before this page loads.
        mWebView.resumeTimers();

        Intent intent = getIntent();
        mFromStart = true;
        mUrl = intent.getStringExtra("url");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("wx","new");
                try {
                    if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        //使用intent启动微信
                        intent.setData(Uri.parse(url));
                        // If no installed app handles the scheme, startActivity throws and the
                        // catch reports an error. Returning true in both paths stops the WebView
                        // from loading the weixin URL itself, while other URLs fall through to
                        // default loading.
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("wx", "start pay app failed", e);
                    if (mTestCallBack != null) {
                        mTestCallBack.onError("未安装微信客户端");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTestCallBack = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e("wxpay","onResume");
        //微信支付成功回到onResume
        if(!mFromStart){
            if (mTestCallBack != null) {
                mTestCallBack.onSuccess("支付成功");
            }
            finish();
        }
        mFromStart = false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
