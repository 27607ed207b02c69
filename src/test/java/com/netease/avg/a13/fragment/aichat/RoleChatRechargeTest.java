/*
 * Drives two role-chat flows under Robolectric against a local TestServer. Each test starts the
 * app at its main activity and opens a chat fragment through A13FragmentManager. It then builds
 * the host activity from the intent the main activity recorded, sends the chat page a named call
 * with JSON arguments, and checks what opens next.
 */
package com.netease.avg.a13.fragment.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.AvgGameOpenAiChatParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleChatRechargeTest {

    /** The chat page asks to recharge with the coins the user lacks; the recharge page opens. */
    @Test
    public void theChatPagesRechargeCallOpensTheRechargePage() throws Exception {
        // The try-with-resources closes the server when each test ends, whether it passes or
        // fails.
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            RoleChatFlutterFragment chat = new RoleChatFlutterFragment(5, 9, "", "阿月");
            A13FragmentManager.getInstance().startActivity(main, chat);
            // Robolectric only records the intent of a started activity, so the chat's host page
            // is built and set up from that intent by hand.
            Activity page = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // Running the main looper's pending tasks lets the page finish setting up the chat
            // fragment before the call arrives.
            shadowOf(Looper.getMainLooper()).idle();

            // A shortfall of 30 coins is passed as the call's difference argument.
            TestServer.dart(chat, "role_chat_page.recharge", "{\"difference\":30}");
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof RechargeFragment);
        }
    }

    /** A game's role chat opens the level page of its own role, with the role's avatar (it opened role 0, with none). */
    @Test
    public void aGamesRoleChatOpensItsRolesLevelPage() throws Exception {
        try (TestServer server = new TestServer()) {
            // The role avatar URL below points at this path on the test server, so fetching it
            // shows up in the server's recorded requests.
            server.picture("/pic/role.png", 60, 60);
            MainActivity main = AppStart.startToMain();
            // The host property gives the test server's base address, and roleId 9 arrives as a
            // JSON string.
            AvgGameOpenAiChatParam param = new Gson().fromJson(
                    "{\"roleId\":\"9\",\"roleName\":\"阿月\",\"roleAvatar\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/role.png\"}",
                    AvgGameOpenAiChatParam.class);
            GameRoleChatFlutterFragment chat = new GameRoleChatFlutterFragment(param, 5);
            A13FragmentManager.getInstance().startActivity(main, chat);
            Activity page = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            TestServer.dart(chat, "role_chat_page.jump_level", "{}");
            // The level page is built from the intent the chat's page recorded, so its fragment
            // runs and makes its requests.
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(page).getNextStartedActivity()).setup();
            // Game 5 from the constructor and role 9 from the param both appear in the awaited
            // path, so a page opened for any other role never ends this wait.
            TestServer.await("the role's levels and avatar", () -> !server.requests("/avg-portal-api/game/5/role/9/ai-chat/").isEmpty()
                    && !server.requests("/pic/role.png").isEmpty());
        }
    }
}
