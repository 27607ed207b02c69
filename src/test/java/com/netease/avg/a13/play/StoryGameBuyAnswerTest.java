/*
 * Two tests of the engine's avgStartBuy request through AVGNativeApi, whose recorded sCommands
 * entries are read as command name, answer body and request id. The first plays game 43 through
 * the purchase test's helper, waits for the charge dialog and taps its buy button. It then expects
 * the answer to carry code 1 and the pay endpoint's data. The second sends the request with only
 * the main screen up and expects a code -1 answer at once, with no polling.
 */
package com.netease.avg.a13.play;

import static org.junit.Assert.assertTrue;

import com.netease.avg.sdk.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.sdk.view.NativeGameChargeDialog;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoryGameBuyAnswerTest {

    /** The engine buys goods; the player pays them with game coins on the server and the engine gets the bought result. */
    @Test
    public void aPurchaseFromTheEngineIsAnsweredAtItsBridge() throws Exception {
        try (TestServer server = new TestServer()) {
            // The pay path holds game 43 and goods 7, matching the game the play helper opens and
            // the id in the request below.
            server.answer("/avg-portal-api/game/43/goods/7/pay", "{\"state\":{\"code\":200000},\"data\":\"lamp-7\"}");
            StoryGamePurchaseTest.play();
            AVGNativeApi.request("avgStartBuy", "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":1}", "req-11");
            TestServer.await("charge dialog", () -> ShadowDialog.getLatestDialog() instanceof NativeGameChargeDialog);
            NativeGameChargeDialog dialog = (NativeGameChargeDialog) ShadowDialog.getLatestDialog();

            dialog.findViewById(R.id.buy_gift_btn).performClick();
            TestServer.await("answer at the engine", () -> AVGNativeApi.sCommands.stream()
                    .anyMatch(c -> "avgStartBuy".equals(c[0]) && "req-11".equals(c[2])));
            String answer = AVGNativeApi.sCommands.stream().filter(c -> "avgStartBuy".equals(c[0])).findFirst().get()[1];
            assertTrue(answer, answer.contains("\"code\":1") && answer.contains("\"data\":\"lamp-7\""));
        }
    }

    /** A purchase the engine asks for while the player is not in front is answered unpaid, not left waiting. */
    @Test
    public void aPurchaseWithThePlayerNotInFrontIsAnsweredUnpaid() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.startToMain();
            // Cleared so that commands recorded during the app's start cannot satisfy the check
            // below.
            AVGNativeApi.sCommands.clear();
            AVGNativeApi.request("avgStartBuy", "{\"id\":7,\"name\":\"Lamp\",\"price\":3,\"payType\":1}", "req-13");
            assertTrue(AVGNativeApi.sCommands.stream().anyMatch(c -> "avgStartBuy".equals(c[0])
                    && "req-13".equals(c[2]) && c[1].contains("\"code\":-1")));
        }
    }
}
