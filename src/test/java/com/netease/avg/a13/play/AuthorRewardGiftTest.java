package com.netease.avg.a13.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.HorizentalRewardGameAuthorDialogV2;
import com.netease.avg.a13.manager.RewardDialogTriggerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The author-reward dialog that pops up while a story is read: its gifts, the month's title and the coins, and a gift picked and given. */
@RunWith(RobolectricTestRunner.class)
public class AuthorRewardGiftTest {

    private static final String OK = "{\"state\":{\"code\":200000},\"data\":";
    private static final String POPUP_CONFIG = "/avg-portal-api/game/43/donate/auto/popup/cfg";
    private static final String PAY = "/avg-portal-api/game/43/donate/pay";

    @Test
    public void aPickedGiftIsGiven() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(POPUP_CONFIG, OK + "{\"open\":1,\"type\":1,\"popFirstTime\":1,\"popIntervalTime\":5,\"rePopTime\":1,\"closeTimes\":3}}")
                    .answer("/avg-portal-api/game/43/donate/gift", OK + "{\"monthDonatedCoin\":120,\"coin\":50,\"list\":["
                            + "{\"id\":1,\"name\":\"小花\",\"price\":1},{\"id\":2,\"name\":\"蛋糕\",\"price\":10}]}}")
                    .answer(PAY, OK + "{\"payOrderId\":77}}");
            StoryGamePurchaseTest.play();
            TestServer.await("the popup config", () -> server.requests(POPUP_CONFIG).size() == 2 && TestServer.handled(POPUP_CONFIG));
            // A minute into the story (the config's popFirstTime).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            TestServer.await("the reward dialog", () -> ShadowDialog.getLatestDialog() instanceof HorizentalRewardGameAuthorDialogV2);
            Dialog reward = ShadowDialog.getLatestDialog();
            View panel = reward.getWindow().getDecorView();
            TestServer.await("the gifts", () -> TestServer.texts(panel).containsAll(List.of("本月送出 120 粉丝值，快来支持作者的创作吧",
                    "小花", "蛋糕", "50", "打赏作者")));

            TestServer.tap(TestServer.find(panel, "蛋糕"));
            TestServer.tap(reward.findViewById(R.id.author_reward_btn));
            // The first reward asks the player to agree to the reward terms.
            TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
            TestServer.await("the gift given", () -> server.bodies(PAY).stream()
                    .anyMatch(body -> body.contains("\"giftId\":2") && body.contains("\"count\":1")));
            // The order's status is asked next (unanswered here): the test ends once that answer is in and shown.
            TestServer.await("the order's status", () -> !server.requests("/avg-portal-api/pay/order/77/status").isEmpty()
                    && TestServer.handled("/avg-portal-api/pay/order/"));
            shadowOf(Looper.getMainLooper()).idle();
            reward.dismiss(); // the player closes the panel: a later story's reward shows again
        }
    }

    /** With a single gift on offer it is picked already: the reward button gives it without a tap on it. */
    @Test
    public void aSingleGiftIsGivenWithoutPickingIt() throws Exception {
        // The trigger is process-wide: an earlier test's reading timer is stopped, as a new process has it.
        RewardDialogTriggerManager.getInstance().destroy();
        try (TestServer server = new TestServer()) {
            server.answer(POPUP_CONFIG, OK + "{\"open\":1,\"type\":1,\"popFirstTime\":1,\"popIntervalTime\":5,\"rePopTime\":1,\"closeTimes\":3}}")
                    .answer("/avg-portal-api/game/43/donate/gift", OK + "{\"monthDonatedCoin\":0,\"coin\":50,\"list\":["
                            + "{\"id\":2,\"name\":\"蛋糕\",\"price\":10}]}}")
                    .answer(PAY, OK + "{\"payOrderId\":77}}");
            StoryGamePurchaseTest.play();
            TestServer.await("the popup config", () -> server.requests(POPUP_CONFIG).size() == 2 && TestServer.handled(POPUP_CONFIG));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            TestServer.await("the reward dialog", () -> ShadowDialog.getLatestDialog() instanceof HorizentalRewardGameAuthorDialogV2);
            Dialog reward = ShadowDialog.getLatestDialog();
            View panel = reward.getWindow().getDecorView();
            TestServer.await("the gift", () -> TestServer.texts(panel).contains("蛋糕"));

            TestServer.tap(reward.findViewById(R.id.author_reward_btn));
            TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
            TestServer.await("the gift given", () -> server.bodies(PAY).stream()
                    .anyMatch(body -> body.contains("\"giftId\":2") && body.contains("\"count\":1")));
            TestServer.await("the order's status", () -> !server.requests("/avg-portal-api/pay/order/77/status").isEmpty()
                    && TestServer.handled("/avg-portal-api/pay/order/"));
            shadowOf(Looper.getMainLooper()).idle();
            reward.dismiss();
        }
    }
}
