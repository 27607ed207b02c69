/*
 * Opens an ad link in a full-screen web view with a close button. start() first lets the SDK
 * config intercept the click. If the click is not intercepted, it packs the URL and bundle into
 * the "ad_url" and "ad_bundle" extras. onCreate reads them back with parseIntent and then builds
 * the UI. The order matters: initUI loads the url field, so the intent must be parsed first.
 */
package com.netease.yq.common.adsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.webview.AdWebView;

public class AdWebViewActivity extends AppCompatActivity implements IAdStackActivity {

    private AdWebView webView;
    private ImageView backIcon;

    private String url;
    private Bundle bundle;

    /**
     * Does nothing when isInterceptedAdActionClick returns true. A null context is only logged.
     * Any exception from startActivity, such as a missing activity registration, is caught and
     * logged rather than thrown.
     */
    public static void start(final Context context, final String url, final Bundle bundle) {
        if (!YQAdSdk.sConfig.isInterceptedAdActionClick(context, url, bundle)) {
            AdLog.d("【广告点击】点击链接：" + url + " 参数：" + bundle);
            if (context != null) {
                try {
                    Intent intent = new Intent(context, AdWebViewActivity.class);
                    intent.putExtra("ad_url", url);
                    intent.putExtra("ad_bundle", bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                    AdLog.d("【广告点击】异常 " + e.getMessage());
                }
            } else {
                AdLog.d("【广告点击】点击链接：context = null");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yq_ad_activity_ad_webview);

        parseIntent(getIntent());

        initUI();
    }

    private void initUI() {
        webView = findViewById(R.id.ad_webview);
        backIcon = findViewById(R.id.ad_close);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon simply finishes the activity. It does not navigate back within
                // the web view's history.
                finish();
            }
        });

        webView.loadUrl(url);
    }

    /**
     * A null intent leaves url and bundle null, and initUI then passes the null url to loadUrl.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("ad_url");
            bundle = intent.getBundleExtra("ad_bundle");
        }
    }
}
