package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.NativePlayGameActivity;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryGamePurchaseTest {

    /** The play button opens the story player; the engine's purchase request gets the app's answer at its bridge. */
    @Test
    public void aPurchaseRequestFromTheEngineIsAnswered() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // Past the play button's two-second guard against double taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            A13FragmentManager.getInstance().playGame(main, 42, "Moon Tale", null);
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(NativePlayGameActivity.class.getName(), play.getComponent().getClassName());
            Robolectric.buildActivity(NativePlayGameActivity.class, play).setup();
            AVGNativeApi.sCommands.clear();

            AVGNativeApi.request("avgBuyGoods", "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":1}", "req-9");
            // The mall has no offer for it here, so the player answers with an empty result.
            TestServer.await("answer at the engine", () -> AVGNativeApi.sCommands.stream()
                    .anyMatch(c -> "avgShoppingResult".equals(c[0]) && "req-9".equals(c[2])));
            assertEquals(1, server.requests("/avg-portal-api/slideshow/game/mall/video/ad/config").size());
        }
    }
}
