package com.netease.avg.a13.play;

import android.app.Dialog;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.HorizentalRewardGameAuthorDialogV2;
import com.netease.avg.a13.manager.RewardDialogTriggerManager;
import com.netease.avg.sdk.NativePlayGameActivity;
import com.netease.avg.sdk.view.MakeSureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The author-reward dialog that a story's popup config puts before leaving it (the player's events, received by the app). */
@RunWith(RobolectricTestRunner.class)
public class AuthorRewardOnExitTest {

    private static final String POPUP_CONFIG = "/avg-portal-api/game/43/donate/auto/popup/cfg";
    private static final String EXIT_POPUP = "{\"state\":{\"code\":200000},\"data\":{\"open\":1,\"type\":2,"
            + "\"popFirstTime\":3,\"popIntervalTime\":5,\"rePopTime\":1,\"closeTimes\":3}}";

    /** Back in a story whose author takes rewards on exit shows the reward dialog; its exit button goes on to leaving. */
    @Test
    public void leavingAStoryOffersTheRewardFirst() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(POPUP_CONFIG, EXIT_POPUP);
            NativePlayGameActivity player = StoryGamePurchaseTest.play();
            // Both the player and the app's reward trigger read the story's popup config; the player's back reads its own
            // copy, kept when its answer lands (on no fixed time after the trigger's).
            TestServer.await("the popup config", () -> server.requests(POPUP_CONFIG).size() == 2
                    && RewardDialogTriggerManager.getInstance().onUserExit() && exitConfig(player) != null);

            player.onBackPressed();
            TestServer.await("the reward dialog", () -> ShadowDialog.getLatestDialog() instanceof HorizentalRewardGameAuthorDialogV2
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog reward = ShadowDialog.getLatestDialog();
            reward.findViewById(R.id.btn_exit).performClick();
            TestServer.await("the player's exit question", () -> ShadowDialog.getLatestDialog() instanceof MakeSureDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        }
    }

    private static Object exitConfig(NativePlayGameActivity player) {
        try {
            Field config = NativePlayGameActivity.class.getDeclaredField("mAuthorRewardConfig");
            config.setAccessible(true);
            return config.get(player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
