package com.netease.avg.a13.fragment.game;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A long press on another user's reply, on a game comment's page, gives a site manager (the user centre's answer
 * has isSuperManager 1) his own entries: 删除, 作品下禁言 (the mute dialog's days) and 屏蔽TA. Other users, and the
 * manager once signed out, get only 复制, 举报 and 不看TA.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperManagerMenuTest {

    private static final String HIDE = "/avg-portal-api/user/hide/verify";
    private static final List<String> PLAIN = List.of("复制", "举报", "不看TA");

    @Test
    public void aManagersSevenDayMuteRefusedShowsOneToast() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/super-manager/operation", "{\"state\":{\"code\":200000},\"data\":{\"muted\":0,\"blocked\":0}}");
            server.answer("/avg-portal-api/super-manager/mute", "{\"state\":{\"code\":403001,\"message\":\"该用户已被禁言\"}}");
            View reply = openTheReply(server, 1, 0);
            Dialog menu = longPress(server, reply);
            TestServer.await("the manager's entries", () -> texts(menu.getWindow().getDecorView()).equals(
                    List.of("复制", "举报", "不看TA", "删除", "作品下禁言", "屏蔽TA")));

            TestServer.tap(TestServer.find(menu.getWindow().getDecorView(), "作品下禁言"));
            Dialog mute = ShadowDialog.getLatestDialog();
            assertTrue(mute instanceof SuperMuteDialog && mute.isShowing());
            int toasts = ShadowToast.shownToastCount();
            TestServer.tap(TestServer.find(mute.getWindow().getDecorView(), "7天"));
            TestServer.await("the refusal", () -> "该用户已被禁言".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount()); // one toast for the one answer
            String sent = server.bodies("/avg-portal-api/super-manager/mute").get(0);
            assertTrue(sent, sent.contains("\"userId\":8") && sent.contains("\"gameId\":42") && sent.contains("\"muteDays\":7"));

            // Signed out, the same reply offers the plain entries only.
            CommonUtil.loginOut();
            Dialog signedOut = longPress(server, reply);
            assertEquals(PLAIN, texts(signedOut.getWindow().getDecorView()));
        } finally {
            CommonUtil.loginOut();
        }
    }

    @Test
    public void aUserWhoIsNoManagerSeesNoManagersEntries() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            View reply = openTheReply(server, 0, 0);
            GameDetailDragTest.assertPendantWhole(reply.findViewById(R.id.author_image)); // the worn pendant's frame around the avatar
            Dialog menu = longPress(server, reply);
            assertEquals(PLAIN, texts(menu.getWindow().getDecorView()));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** The comment page's ⋯ menu opens 120dp wide, left of the ⋯ icon as the page places it, inside the window. */
    @Test
    public void theCommentsMoreMenuLiesInsideTheWindow() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            TestServer.tap(openTheReply(server, 0, 0).getRootView().findViewById(R.id.ic_more));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            TestServer.await("the menu's answers", () -> TestServer.handled("/avg-portal-api/"));
            shadowOf(Looper.getMainLooper()).idle();
            assertMenuInsideTheWindow(menu);
            assertTrue(texts(menu).toString(), texts(menu).containsAll(List.of("复制", "举报")));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** A deleted comment's ⋯ menu holds just 复制 and 删除, 120dp wide inside the window; 删除, once confirmed, deletes it. */
    @Test
    public void aDeletedCommentsMoreMenuDeletesIt() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/comment/501", "{\"state\":{\"code\":200000}}");
            View screen = openTheReply(server, 0, 1).getRootView();
            assertTrue(TestServer.find(screen, "评论已删除") != null);
            TestServer.tap(screen.findViewById(R.id.ic_more));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertMenuInsideTheWindow(menu);
            assertEquals(List.of("复制", "删除"), texts(menu));
            TestServer.tap(TestServer.find(menu, "删除"));
            TestServer.tap(TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            TestServer.await("the delete", () -> "成功删除评论".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(List.of("{\"id\":42}"), server.bodies("/avg-portal-api/game/42/comment/501"));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /**
     * From the app's start, signed in with isSuperManager in the user centre's answer: the game's comment tab, the
     * comment's page (isDelete as given), and its reply by another user as shown there.
     */
    private static View openTheReply(TestServer server, int isSuperManager, int isDelete) throws Exception {
        server.answer("/avg-portal-api/personal/center/info", "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":"
                + "{\"userName\":\"小鹿\",\"isSuperManager\":" + isSuperManager + "}}}");
        server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                + "\"gameName\":\"Moon Tale\",\"authorId\":99,\"commentCount\":1}}");
        server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"replyCount\":1,\"isDelete\":" + isDelete + "}]}}");
        server.answer("/avg-portal-api/game/42/comment/501/reply/v2", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                + "{\"id\":601,\"commentId\":501,\"authorId\":8,\"authorName\":\"阿星\",\"content\":\"结局好哭\",\"authorAvatarAttachmentUrl\":\""
                + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}]}}");
        server.picture("/pic/a.png", 60, 60);
        server.answer(HIDE, "{\"state\":{\"code\":200000},\"data\":{\"hide\":0}}");
        GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
        TestServer.await("the user centre's answer", () -> !server.requests("/avg-portal-api/personal/center/info").isEmpty()
                && TestServer.handled("/avg-portal-api/personal/center/info"));
        TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
        detail.getView().findViewById(R.id.tab_comment_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As GameCommentsTabTest: the user drags the page up past the game's header to the comment.
        TestServer.await("the comment", () -> {
            GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
            return TestServer.find(detail.getView(), "月亮很美") != null;
        });
        TestServer.tap(TestServer.find(detail.getView(), "月亮很美"));
        TestServer.await("the comment's page", () -> A13FragmentManager.getCurrentFragment() instanceof GameCommentDetailFragment);
        A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = page.getWindow().getDecorView();
        TestServer.await("the reply", () -> TestServer.find(screen, "结局好哭") != null);
        View reply = TestServer.find(screen, "结局好哭");
        while (!reply.isLongClickable()) {
            reply = (View) reply.getParent();
        }
        return reply;
    }

    /** The ⋯ menu lies 120dp wide, wholly inside the 320 px window. */
    private static void assertMenuInsideTheWindow(View menu) {
        int[] at = new int[2];
        menu.getLocationOnScreen(at);
        assertTrue(at[0] + "+" + menu.getWidth(), at[0] >= 0 && menu.getWidth() == 120 && at[0] + 120 <= 320);
    }

    /** Long-presses the reply as shown and returns the menu that opens, once it has its answers on the writer and the game. */
    private static Dialog longPress(TestServer server, View reply) throws Exception {
        int asked = server.requests(HIDE).size();
        assertTrue(TestServer.seen(reply));
        assertTrue(reply.performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TestServer.await("the menu's answers", () -> server.requests(HIDE).size() > asked && TestServer.handled("/avg-portal-api/"));
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }
}
