package com.netease.avg.a13;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host of the 3D (Unity) games. It takes the game id, the session tokens, the orientation and the
 * server type from the intent; the Unity player itself is not part of this build, so the page
 * says the game can't be played here.
 */
public class MainUnityActivity extends AppCompatActivity {
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_ORIENTATION = "extra_orientation";

    private int mGameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameId = getIntent().getIntExtra(EXTRA_GAME_ID, 0);
        if (getIntent().getIntExtra(EXTRA_ORIENTATION, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("当前版本暂不支持该作品");
        setContentView(textView);
    }
}
