package com.netease.avg.a13.fragment.usercenter;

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

/** The upgrade page asks the server for the build's channel's version and offers a newer one for download. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeCheckTest {

    @Test
    public void theUpgradePageOffersTheNewerVersion() throws Exception {
        try (TestServer server = new TestServer().answer("/avg-portal-api/app/version", "{\"state\":{\"code\":200000},"
                + "\"data\":{\"app\":{\"version\":\"9.9.9\",\"url\":\"http://files.example/a13-9.9.9.apk\",\"remark\":\"更顺畅了\"}}}")) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new AppUpgradeFragment());
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View upgrade = page.findViewById(R.id.up_grade);
            TestServer.await("the version asked for", () -> !server.requests("/avg-portal-api/app/version").isEmpty());
            String sent = server.requests("/avg-portal-api/app/version").get(0);
            assertTrue(sent, sent.contains("channel=a13_sdk") && sent.contains("platform=2"));

            // 立即更新 offers the version once the server's answer is in.
            TestServer.await("the new version's dialog", () -> upgrade.performClick() && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idle(); // lets the click guard re-arm
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(TestServer.texts(offer.getWindow().getDecorView()).containsAll(
                    java.util.List.of("发现新版本，9.9.9来了~", "更顺畅了", "立即升级")));
        }
    }
}
