/*
 * Both tests open an AboutFlutterFragment the same way: start to main, hand the fragment to the
 * fragment manager, build the started A13FragmentActivity, then idle the main looper. They then
 * send channel calls through TestServer.dart, whose answers land asynchronously in slot 0 of a
 * returned array. The first test stubs one server path, sends a good GET and a post to an
 * unstubbed path, then checks the parsed reply, the raw body and the exact request the server saw.
 * The second checks only the success code of a tracking report.
 */
package com.netease.avg.a13.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvgFlutterFragmentTest {

    /**
     * A Flutter page's request (avg.sys.net) goes out through the app's request layer and its
     * server answer comes back whole under data.raw; a failed request is answered notImplemented.
     */
    @Test
    public void pageRequestsGoThroughTheAppAndReturnTheRawAnswer() throws Exception {
        // Try-with-resources closes the server after each test, so stubs and recorded requests do
        // not carry into the next test.
        try (TestServer server = new TestServer()) {
            String answer = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":{\"coin\":5}}";
            server.answer("/avg-portal-api/welfare/coin", answer);
            MainActivity main = AppStart.startToMain();
            AboutFlutterFragment about = new AboutFlutterFragment();
            A13FragmentManager.getInstance().startActivity(main, about);
            Intent open = shadowOf(main).getNextStartedActivity();
            Robolectric.buildActivity(A13FragmentActivity.class, open).setup();
            shadowOf(Looper.getMainLooper()).idle();

            // For this GET the body_str JSON becomes a query string: {"page":"1"} is expected to
            // reach the server as ?page=1, as the last assertion checks.
            Object[] ok = TestServer.dart(about, "avg.sys.net", "{\"method\":\"GET\",\"url\":\"avg-portal-api/welfare/coin\",\"body_str\":\"{\\\"page\\\":\\\"1\\\"}\"}");
            // This path has no stubbed answer, and the test expects the reply to be the plain
            // string notImplemented rather than a JSON object.
            Object[] failed = TestServer.dart(about, "avg.sys.net", "{\"method\":\"post\",\"url\":\"avg-portal-api/welfare/none\",\"body_str\":\"{}\"}");
            // Both calls are sent before any waiting, so they may finish in either order, and the
            // wait needs both slots filled.
            TestServer.await("both answered", () -> ok[0] != null && failed[0] != null);
            JsonObject reply = JsonParser.parseString((String) ok[0]).getAsJsonObject();
            assertEquals(200000, reply.getAsJsonObject("state").get("code").getAsInt());
            // data.raw holds the server body as a string and is compared character for character
            // with the stub, so it must not be reparsed or reformatted.
            assertEquals(answer, reply.getAsJsonObject("data").get("raw").getAsString());
            assertEquals("notImplemented", failed[0]);
            // Exactly one request is expected on the coin path, with a leading slash added to the
            // page's relative url.
            assertEquals(List.of("/avg-portal-api/welfare/coin?page=1"), server.requests("/avg-portal-api/welfare/coin"));
        }
    }

    /** A page's tracking report (avg.sys.tool.reportTracker) is answered with the plain success state. */
    @Test
    public void aTrackingReportIsAnswered() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            AboutFlutterFragment about = new AboutFlutterFragment();
            A13FragmentManager.getInstance().startActivity(main, about);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();

            Object[] reply = TestServer.dart(about, "avg.sys.tool.reportTracker", "{\"event_id\":\"about_view\",\"from\":\"menu\"}");
            TestServer.await("the report answered", () -> reply[0] != null);
            assertEquals(200000, JsonParser.parseString((String) reply[0]).getAsJsonObject()
                    .getAsJsonObject("state").get("code").getAsInt());
        }
    }
}
