package com.netease.avg.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a video ad inside a game (extras "videoId", "gameId"). The ad network is not part of this
 * build, so no ad is played and the page closes at once, giving no reward.
 */
public class VideoAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
