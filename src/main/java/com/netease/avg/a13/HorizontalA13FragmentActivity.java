package com.netease.avg.a13;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * A13FragmentActivity shown in landscape, for the pages of horizontal games.
 */
public class HorizontalA13FragmentActivity extends A13FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
