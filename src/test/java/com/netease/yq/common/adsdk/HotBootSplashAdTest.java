/*
 * Runs the whole hot-boot splash path against a local test server. The server gets canned answers
 * for the ad config, the STARTUP ad list and the home page's ad switch, and the app is started to
 * its home screen. The SDK's lifecycle hook then has its visible counter and stored time set to
 * zero and is handed the home activity, so the start counts as a return from the background. The
 * splash intent the SDK launches is caught, its activity is built, and the test waits until an ad
 * view is added and the screen finishes.
 */
package com.netease.yq.common.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.TopOnSplashActivity;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HotBootSplashAdTest {

    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    /**
     * With the server's ad switch on, the app's return to the foreground fetches a splash ad,
     * opens the splash screen, shows the ad in it and closes back to the home page.
     */
    @Test
    public void returningToTheAppShowsASplashAdThenTheHomePage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(YQAdSdkTest.CONF, "{\"response\":{\"locations\":[],\"dspAppInfos\":[{\"adSource\":1018,\"appId\":\"5001\"}]}}");
            server.answer(YQAdSdkTest.MADR, "[{\"ads\":[{\"ad_source\":1018,\"slotIdType\":1,\"slotId\":\"open-1\",\"bidPrice\":\"2.00\","
                    + "\"category\":\"STARTUP\",\"location\":\"1\",\"req_uid\":\"open-1\",\"extra_data\":{\"ylhToken\":\"t\"}}]}]");
            server.answer("/avg-portal-api/slideshow/location/2/v2", "{\"state\":{\"code\":200000},\"data\":{\"adFlag\":1,\"list\":[]}}");
            MainActivity main = AppStart.startToMain();
            // Both waits come before the hook is touched, so the foreground return happens only
            // once the switch is read and the network SDK is ready.
            TestServer.await("the ad switch read", () -> MainActivity.sAdFlag == 1);
            TestServer.await("the network SDK ready", GdtAdManager::isInitialized);

            // The app comes back from the background: the SDK's lifecycle hook sees its first started activity.
            Application.ActivityLifecycleCallbacks hook = (Application.ActivityLifecycleCallbacks) field(YQAdSdk.class, null, "activityLifecycleCallbacks");
            Field visible = hook.getClass().getDeclaredField("visibleCount");
            visible.setAccessible(true);
            // With no visible activity recorded, onActivityStarted below sees the first started
            // activity.
            visible.setInt(hook, 0);
            Field backgroundSince = hook.getClass().getDeclaredField("currentTimeMillis");
            backgroundSince.setAccessible(true);
            backgroundSince.setLong(hook, 0L);
            hook.onActivityStarted(main);

            Intent[] splash = new Intent[1];
            // getNextStartedActivity pops one intent per call, so polling keeps the first splash
            // intent found; other intents taken off in between are dropped.
            TestServer.await("the splash screen opened", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && TopOnSplashActivity.class.getName().equals(next.getComponent().getClassName())) {
                    splash[0] = next;
                }
                return splash[0] != null;
            });
            // setup runs the activity through create, start and resume with the caught intent.
            TopOnSplashActivity screen = Robolectric.buildActivity(TopOnSplashActivity.class, splash[0]).setup().get();
            ViewGroup adContainer = screen.findViewById(R.id.ad_container);
            TestServer.await("the ad shown", () -> adContainer.getChildCount() > 0);
            TestServer.await("back to the home page", screen::isFinishing);
            // The '?' keeps madr_conf and the madrs paths, which begin with the same text, out of
            // the match.
            assertTrue(server.requests(YQAdSdkTest.MADR + "?").get(0).contains("category=STARTUP"));
            assertEquals(1, server.requests("/avg-portal-api/slideshow/location/2/v2").size());
        }
    }

    private static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
