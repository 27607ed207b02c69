package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.a14.activity.UserCenterActivity;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 账号绑定 in the settings opens the account binding in its own screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindScreenTest {

    @Test
    public void theBindRowOpensAccountBindingInItsOwnScreen() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            settings.findViewById(R.id.bind_layout).performClick();
            Intent bind = shadowOf(settings).getNextStartedActivity();
            assertEquals(UserCenterActivity.class.getName(), bind.getComponent().getClassName());
            UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class, bind).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(String.valueOf(shown), shown instanceof AccountBindFragment && shown.isVisible());
        }
    }
}
