package com.netease.avg.a13;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login page of the 360 channel. The channel's own sign-in is not part of this build, so the
 * page closes at once and the user stays logged out.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}
