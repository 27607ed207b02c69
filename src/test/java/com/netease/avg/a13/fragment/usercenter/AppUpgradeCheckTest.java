/*
 * Checks the upgrade page's version request and what it offers. Both tests stub
 * /avg-portal-api/app/version before the app starts, then open AppUpgradeFragment in its own
 * activity and wait for the request. The first serves 9.9.9, checks the query's channel and
 * platform, and expects up_grade to show and to open a dialog with the version and its remark. The
 * second serves 0.0.1 and expects up_grade to stay hidden.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/** The upgrade page asks the server for the build's channel's version and offers a newer one for download, and no older one. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeCheckTest {

    @Test
    public void theUpgradePageOffersTheNewerVersion() throws Exception {
        // answer returns the server, so the stub is chained into the try-with-resources and is in
        // place before the page asks.
        try (TestServer server = new TestServer().answer("/avg-portal-api/app/version", "{\"state\":{\"code\":200000},"
                + "\"data\":{\"app\":{\"version\":\"9.9.9\",\"url\":\"http://files.example/a13-9.9.9.apk\",\"remark\":\"更顺畅了\"}}}")) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new AppUpgradeFragment());
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View upgrade = page.findViewById(R.id.up_grade);
            // Waits until a request has arrived, so get(0) below has an entry.
            TestServer.await("the version asked for", () -> !server.requests("/avg-portal-api/app/version").isEmpty());
            String sent = server.requests("/avg-portal-api/app/version").get(0);
            // The request text is the failure message, so a failed check shows what was sent.
            assertTrue(sent, sent.contains("channel=a13_sdk") && sent.contains("platform=2"));

            // 去升级 shows once the server's answer is in, and offers the version.
            TestServer.await("去升级", () -> TestServer.seen(upgrade));
            TestServer.tap(upgrade);
            // The latest dialog must be showing, not just created.
            TestServer.await("the new version's dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(TestServer.texts(offer.getWindow().getDecorView()).containsAll(
                    java.util.List.of("发现新版本，9.9.9来了~", "更顺畅了", "立即升级")));
        }
    }

    @Test
    public void anOlderVersionIsNotOffered() throws Exception {
        try (TestServer server = new TestServer().answer("/avg-portal-api/app/version", "{\"state\":{\"code\":200000},"
                + "\"data\":{\"app\":{\"version\":\"0.0.1\",\"url\":\"http://files.example/a13-0.0.1.apk\"}}}")) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new AppUpgradeFragment());
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Waits for both the request and handled, so the answer has been served before the
            // button is checked; an earlier check would pass even if the button showed later.
            TestServer.await("the version's answer", () -> !server.requests("/avg-portal-api/app/version").isEmpty()
                    && TestServer.handled("/avg-portal-api/app/version"));
            // Runs the page's reaction to the answer before up_grade is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(TestServer.seen(page.findViewById(R.id.up_grade)));
        }
    }
}
