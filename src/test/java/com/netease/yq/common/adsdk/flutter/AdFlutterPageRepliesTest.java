/*
 * Opens the incentive ad Flutter page through the app's own routing and checks that the native
 * side answers every call on the ad method channel. After the app starts, the route starts an
 * intent for AdFlutterContainerActivity, which the test builds and sets up; the page's engine is
 * then fetched from FlutterEngineCache under the unique id found in the engine manager's channel
 * map. The call helper sends each method as Dart would, idles the main looper, and sorts the reply
 * into success, error or notImplemented.
 */
package com.netease.yq.common.adsdk.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.yq.common.adsdk.FreshAdProcess;
import com.netease.yq.common.adsdk.flutter.flutter_modules.route.AdFlutterContainerActivity;
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterEngineManager;
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeConst;
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager;
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

@RunWith(RobolectricTestRunner.class)
public class AdFlutterPageRepliesTest {

    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    /** Every call the ad page's Dart side makes gets a reply: the known ones success, the others notImplemented. */
    @Test
    public void everyCallOfTheAdPageIsAnswered() throws Exception {
        try (TestServer server = new TestServer()) {
            // A config with no locations and no networks, enough for the app to start without any
            // ad.
            server.answer("/v1.1/yitou/madr_conf", "{\"response\":{\"locations\":[],\"dspAppInfos\":[]}}");
            MainActivity main = AppStart.startToMain();
            FlutterNativeManager.route(main, RouteConfig.Yq_incentive_ad_page);
            // The route leaves its intent queued on the home activity, and that intent starts the
            // container here.
            Robolectric.buildActivity(AdFlutterContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Runs the work the container posted to the main looper before the channel map is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The loop keeps the last id in the map; with one page open that is the page's id.
            String page = null;
            for (String uniqueId : FlutterEngineManager.INSTANCE.getMethodChannels().keySet()) {
                page = uniqueId;
            }
            FlutterEngine engine = FlutterEngineCache.getInstance().get(page);
            Map<String, Object> toast = new HashMap<>();
            toast.put("message", "领取成功");
            assertEquals("success", call(engine, "c_show_showToast", toast));
            assertEquals("success", call(engine, "c_view_dismissPage", new HashMap<>()));
            for (String ad : List.of("b_ad_awardStatus", "b_ad_reportData", "b_ad_loadNextAd")) {
                assertEquals(ad, "success", call(engine, ad, new HashMap<>()));
            }
            // Two unknown cases: an unknown name under a known prefix, and a known name under an
            // unknown prefix.
            assertEquals("notImplemented", call(engine, "c_show_noSuchMethod", new HashMap<>()));
            assertEquals("notImplemented", call(engine, "x_show_showToast", new HashMap<>()));
        }
    }

    /** Sends method as Dart would on the ad channel; gives "success", "error" or "notImplemented". */
    private static String call(FlutterEngine engine, String method, Map<String, Object> arguments) {
        String[] answer = new String[1];
        engine.getDartExecutor().handleMessageFromDart(FlutterNativeConst.CHANNEL_NAME,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
                    // A null reply means no handler result, which the embedding sends for
                    // notImplemented.
                    if (reply == null) {
                        answer[0] = "notImplemented";
                    } else {
                        try {
                            // decodeEnvelope throws a FlutterException, a RuntimeException, when
                            // the reply is an error envelope.
                            StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
                            answer[0] = "success";
                        } catch (RuntimeException e) {
                            answer[0] = "error";
                        }
                    }
                });
        // Replies may be posted to the main looper, so it is idled before reading; answer[0] stays
        // null if none came.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }
}
