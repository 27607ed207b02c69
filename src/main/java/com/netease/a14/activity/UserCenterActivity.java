/*
 * Hosts the account-binding screen. onCreate sets up the status bar and layout, starts the shared
 * A13SdkFragmentManager with an AccountBindFragment in the "container" view, and registers the app
 * with the Weibo SDK. Back presses pop that manager's fragments before the activity closes.
 * Activity results go on to the binding fragment when it is on top.
 */
package com.netease.a14.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import avg.immersionbar.ImmersionBar;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.usercenter.AccountBindFragment;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.util.List;

public class UserCenterActivity extends BaseActivity {

    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        //去掉标题栏
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        //设置布局内容
        setContentView(CommomUtil.getLayoutResourceId(this, "login_main_activity_layout"));


        // init must run before getInstance is used below, and the layout must already be set so
        // that the container id can be found.
        A13SdkFragmentManager.init(this);
        // 设置初始界面
        A13SdkFragmentManager.getInstance().addFragment(
                CommomUtil.getIdResourceId(this, "container"), new AccountBindFragment(), false);

        // The Weibo key and redirect values are kept Base64-encoded in Config and decoded here.
        // The third argument is one comma-separated scope string.
        AuthInfo authInfo = new AuthInfo(this, Base64Util.decodeToString(Config.encodedIdValue), Base64Util.decodeToString(Config.encodedLinkValue),
                "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write");

        WBAPIFactory.createWBAPI(this).registerApp(this, authInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            // Only the last fragment in the list is checked, and only an AccountBindFragment gets
            // the result; any other top fragment gets nothing forwarded from here.
            Fragment top = fragments.get(fragments.size() - 1);
            if (top instanceof AccountBindFragment) {
                top.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the back stack has entries, back pops the manager's top fragment. Only when it is
        // empty does the default handling close the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            A13SdkFragmentManager.getInstance().popTopFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from either teardown call is ignored, so it does not escape onDestroy.
        try {
            ImmersionBar.with(this).destroy();
            A13SdkFragmentManager.destroy();
        } catch (Exception e) {

        }
    }

}
