/*
 * Drives the plugin through a real FlutterEngine under Robolectric, with no Flutter UI. The call
 * helper encodes a method call with no arguments, hands it to the engine's Dart executor on the
 * plugin's channel as if Dart had sent it, and keeps what comes back. The tests compare the
 * answers with values read from the same Android environment, and check that an unknown method
 * gets an empty reply.
 */
package com.netease.loft.flutter.base_native_common_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The plugin answers the Flutter side's calls on base_native_common_plugin, as an engine registers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseNativeCommonPluginTest {
    private Context context;
    private FlutterEngine engine;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        engine = new FlutterEngine(context);
    }

    /** Sends a call as Dart would; returns the decoded success value, or the raw null reply. */
    private Object[] call(String method) {
        // Slot 0 holds the decoded result and slot 1 says whether a reply body came; both stay
        // null if no reply arrives before this method returns.
        final Object[] answer = new Object[2];
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null));
        // The answer is read as soon as handleMessageFromDart returns, so the helper relies on the
        // handler replying within this call.
        engine.getDartExecutor().handleMessageFromDart("base_native_common_plugin", message, reply -> {
            // A null reply is the embedding's sign that no handler implemented the method;
            // otherwise decodeEnvelope returns the success value or throws on an error envelope.
            answer[0] = reply == null ? null : StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
            answer[1] = reply == null ? "no reply body" : "success";
        });
        return answer;
    }

    @Test
    public void answersSystemVersionAndScreenSizeInDp() {
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), call("getSystemVersion")[0]);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Sizes are compared in dp: pixels divided by density, computed as a float and widened to
        // double, within 0.001 of the plugin's number.
        assertEquals((double) (metrics.widthPixels / metrics.density), ((Number) call("getScreenWidth")[0]).doubleValue(), 0.001);
        assertEquals((double) (metrics.heightPixels / metrics.density), ((Number) call("getScreenHeight")[0]).doubleValue(), 0.001);
        assertEquals("Android no", call("getMainBundlePath")[0]);
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // An unimplemented method leaves a null body, so slot 0 stays null and slot 1 records the
        // missing body.
        Object[] answer = call("getBatteryLevel");
        assertNull(answer[0]);
        assertEquals("no reply body", answer[1]);
    }
}
