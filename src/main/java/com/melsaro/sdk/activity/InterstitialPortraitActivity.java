/*
 * Shows an interstitial in portrait: onCreate sets the portrait layout, then calls the inherited
 * initViews once the layout exists.
 */
package com.melsaro.sdk.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solraren.sdk.R;

public class InterstitialPortraitActivity extends BaseInterstitialActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mery_activity_inter_portrait);
        initViews();
    }
}
