/*
 * Shows one kind of ad content, chosen by the string extra ADACTIVITY_ACTION: a web page, a
 * full-screen picture, or video or audio played in a VideoView. The URL comes from the
 * ADACTIVITY_DATA_URL extra. Any missing action or missing URL ends the activity at once. The spot
 * action only sets isSpot before finishing, and while isSpot is set the back key is swallowed.
 * finish() is overridden so that the web view's views are removed on every exit path.
 */
package com.netease.yq.common.adsdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.widget.AdFullPicView;
import com.netease.yq.common.adsdk.ad.widget.AdWebView;

public class AdActivity extends Activity {
    public static final String ADACTIVITY_ACTION = "com.netease.ad.action";
    public static final String ADACTIVITY_DATA_URL = "url";
    public static final String ADACTIVITY_DATA_ID = "id";
    public static final String ADACTIVITY_DATA_TITLE = "title";

    public static final String ADACTIVITY_ACTION_WEB = "com.netease.ad.web";
    public static final String ADACTIVITY_ACTION_FULLPIC = "com.netease.ad.fullpic";
    public static final String ADACTIVITY_ACTION_VIDEO = "com.netease.ad.video";
    public static final String ADACTIVITY_ACTION_AUDIO = "com.netease.ad.audio";
    public static final String ADACTIVITY_SPOT_AD = "com.netease.ad.spot_ad";

    public static final String TAG = "AdActivity";
    private boolean isSpot = false;

    private AdWebView webView;
    private AdFullPicView fullView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(TAG, "oncreate");
        // Reset before CreateUI so that only the spot branch can switch back-key blocking on.
        isSpot = false;
        CreateUI();
    }

    private void CreateUI() {
        Intent intent = getIntent();
        // A null action means the activity was not started through a known ad action, so it closes
        // right away.
        String action = intent.getStringExtra(ADACTIVITY_ACTION);

        if (action == null) {
            finish();
            return;
        }

        if (action.equals(ADACTIVITY_ACTION_WEB)) {
            // getExtras() is non-null here, because the action string was read from those same
            // extras.
            Bundle data = getIntent().getExtras();
            String url = data.getString(ADACTIVITY_DATA_URL);

            if (url != null && url.length() > 0) {

                setTitle("");
                // requestWindowFeature has to run before setContentView, which is why the window
                // setup comes before the web view is attached.
                requestWindowFeature(Window.FEATURE_PROGRESS);
                webView = new AdWebView(this);
                webView.LoadURL(url);
                setContentView(webView.getView());
            } else {
                finish();
            }
            // Returns after showing the web view, or after finish() when no url was given.
            return;
        } else if (action.equals(ADACTIVITY_ACTION_FULLPIC)) {
            // The fullscreen flags and portrait lock are applied before any content is set, even
            // when the activity then finishes for lack of a URL.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Bundle data = getIntent().getExtras();
            String url = data.getString(ADACTIVITY_DATA_URL);

            if (url != null && url.length() > 0) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                fullView = new AdFullPicView(this);
                this.setContentView(fullView.getView());
                RequestFullPic(url);
                return;
            } else {
                finish();
                return;
            }
        } else if (ADACTIVITY_SPOT_AD.equals(action)) {
            isSpot = true;
        } else if (ADACTIVITY_ACTION_VIDEO.equals(action) || ADACTIVITY_ACTION_AUDIO.equals(action)) {            //播放视频
            VideoView video;
            video = new VideoView(this);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            Bundle data = getIntent().getExtras();
            String url = data.getString(ADACTIVITY_DATA_URL);
            if (url == null) {
                finish();
                return;
            }

            video.setVideoURI(Uri.parse(url));
            video.setMediaController(new MediaController(this));
            setContentView(video);
            video.start();
            return;
        }
        // Reached by the spot and unrecognised actions.
        finish();
    }

    private void RequestFullPic(String url) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // webView is null for every branch except the web one, including the early finish() calls
        // inside CreateUI, hence the check.
        if (webView != null) {
            webView.removeViews();
        }
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key by returning true keeps it from reaching the default handling,
        // which would otherwise close the activity.
        if (isSpot && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
