package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.NativePlayGameActivity;
import com.netease.avg.sdk.view.NativeGameChargeDialog;
import com.netease.avg.sdk.view.NativeGameChargeVideoAdDialog;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryGamePurchaseTest {

    private static final String LAMP = "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":1}";

    /** The play button opens the story player; the engine's mall request gets the app's answer at its bridge. */
    @Test
    public void aMallRequestFromTheEngineIsAnswered() throws Exception {
        try (TestServer server = new TestServer()) {
            play();
            AVGNativeApi.request("avgShopping", LAMP, "req-9");
            // The mall offers no video for it here (its config is not found), so the player answers with an empty result.
            TestServer.await("answer at the engine", () -> AVGNativeApi.sCommands.stream()
                    .anyMatch(c -> "avgShoppingResult".equals(c[0]) && "req-9".equals(c[2])));
        }
    }

    /** The engine's purchase of goods opens the player's charge dialog for them. */
    @Test
    public void aPurchaseFromTheEngineOpensTheChargeDialog() throws Exception {
        try (TestServer server = new TestServer()) {
            play();
            AVGNativeApi.request("avgStartBuy", LAMP, "req-10");
            TestServer.await("charge dialog", () -> ShadowDialog.getLatestDialog() instanceof NativeGameChargeDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(TestServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Lamp"));
        }
    }

    /** In a landscape game with a video offer, the offer's charge dialog works its price out and counts the goods chosen. */
    @Test
    public void aPurchaseWithAVideoOfferCountsTheGoodsChosen() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/slideshow/game/mall/video/ad/config", "{\"state\":{\"code\":200000},\"data\":{\"dayLimit\":3}}");
            play();
            AVGNativeApi.request("avgStartBuy", "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":2}", "req-11");
            TestServer.await("charge dialog", () -> ShadowDialog.getLatestDialog() instanceof NativeGameChargeVideoAdDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The price is worked out half a second after the dialog opens, and again on each +1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestServer.tap(TestServer.find(dialog.getWindow().getDecorView(), "+1"));
            TestServer.await("two chosen", () -> dialog.isShowing()
                    && TestServer.texts(dialog.getWindow().getDecorView()).containsAll(List.of("Lamp", "2", "立即充值", "今日已免 0/3")));
        }
    }

    /** Starts the app and plays game 43 (not downloaded) with the play button's call, as the story player. */
    public static NativePlayGameActivity play() throws InterruptedException {
        MainActivity main = AppStart.startToMain();
        // Past the play button's two-second guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        A13FragmentManager.getInstance().playGame(main, 43, "Moon Tale", null);
        // On mobile data (the test device's network) the player asks first; the user goes on.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("player started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(NativePlayGameActivity.class.getName(), play.getComponent().getClassName());
        NativePlayGameActivity game = Robolectric.buildActivity(NativePlayGameActivity.class, play).setup().get();
        AVGNativeApi.sCommands.clear();
        return game;
    }
}
