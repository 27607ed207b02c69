/*
 * Drives a Flutter page's env call under Robolectric. A local TestServer is opened, the app is
 * started to its main screen, and an AboutFlutterFragment is launched through the fragment manager
 * into the A13FragmentActivity it starts. The main looper is then drained so the page is attached
 * before TestServer.dart sends the call, and the JSON reply is read at data.appVer.
 */
package com.netease.avg.a13.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppVersionEnvTest {

    /** A Flutter page's env call (avg.sys.env) answers with the app's version from its manifest. */
    @Test
    public void theEnvCallSendsTheAppsVersion() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            AboutFlutterFragment about = new AboutFlutterFragment();
            A13FragmentManager.getInstance().startActivity(main, about);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();

            Object[] reply = TestServer.dart(about, "avg.sys.env", null);
            // The reply arrives asynchronously in slot 0 of the returned array, so the test polls
            // until that slot is filled instead of reading it at once.
            TestServer.await("the env answer", () -> reply[0] != null);
            assertEquals("v1.0.0", JsonParser.parseString((String) reply[0]).getAsJsonObject()
                    .getAsJsonObject("data").get("appVer").getAsString());
        }
    }
}
