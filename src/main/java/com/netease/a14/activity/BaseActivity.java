package com.netease.a14.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.AppConfig;
import com.netease.a14.util.CommomUtil;

/**
 * Base of the account SDK's activities: the page layout with its "container" for fragments, and
 * A13SdkFragmentManager pointed at this activity so fragments can be added to it.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.sActivity = this;
        A13SdkFragmentManager.init(this);
        int layoutId = CommomUtil.getLayoutResourceId(this, "a13_sdk_activity_layout");
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.sActivity = this;
        A13SdkFragmentManager.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.sActivity == this) {
            AppConfig.sActivity = null;
        }
    }
}
