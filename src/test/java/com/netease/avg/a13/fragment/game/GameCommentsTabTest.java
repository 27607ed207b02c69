/*
 * Drives the game detail's comment tab against canned answers from TestServer. Most tests open
 * game 42, wait for its header name so the detail answer is known to be applied, switch to the
 * comment tab, and drag the screen with GameDetailDragTest until the rows they check lie whole in
 * the window. Rows are found by their text and then by climbing parents to the row view, whose
 * fields are read directly. Every test closes its server by try-with-resources, and each test that
 * signs in signs out again in a finally block.
 */
package com.netease.avg.a13.fragment.game;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.GameCommentCheckInItemView;
import com.netease.avg.a13.common.view.GameCommentItemView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserCommentManager;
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
 * A tap on the game detail's comment tab lists the game's comments, each row with its writer and text; the
 * tab's write button opens the comment page, whose publish posts the typed text to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCommentsTabTest {

    /**
     * One heat answer holds two comments. Both rows must show with author and text, and the first
     * list request must start at offset 0.
     */
    @Test
    public void theCommentTabListsTheComments() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"commentCount\":2}}");
            server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"score\":5,\"createTime\":1700000000000},"
                    + "{\"id\":502,\"gameId\":42,\"userId\":8,\"authorName\":\"阿星\",\"content\":\"结局好哭\",\"score\":4,\"createTime\":1700000100000}]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));

            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            // Scans all child fragments and keeps the last GameCommentsFragment found. If the tab
            // added none, comments stays null and reading its view ends the test at once.
            GameCommentsFragment comments = null;
            for (Fragment page : detail.getChildFragmentManager().getFragments()) {
                if (page instanceof GameCommentsFragment) {
                    comments = (GameCommentsFragment) page;
                }
            }
            RecyclerView list = comments.getView().findViewById(R.id.base_recycler_view);
            // The user drags the page up past the game's header (the list's sort tabs stand above the rows), then the list
            // up to the next row. The answer's own jump to the top runs 20 ms (test clock) after it came; when its rows show
            // before that, the jump undoes the scroll, so the user drags again.
            TestServer.await("the first comment", () -> {
                // Each drag runs from y 350 to 50 as 30 moves of 10 px, 20 ms apart, then rests
                // 200 ms before lifting, so the finger moves slowly.
                GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
                return texts(list).containsAll(List.of("小鹿", "月亮很美"));
            });
            TestServer.await("the second comment", () -> {
                GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
                return texts(list).containsAll(List.of("阿星", "结局好哭"));
            });
            // Only the first recorded heat request is checked: the list asked from the start, at
            // offset 0.
            assertTrue(server.requests("/avg-portal-api/game/42/comment/heat/v3").get(0).contains("offset=0"));
        }
    }

    /**
     * A comment with a guard bubble, its pictures served: the author, the guard's name, the words and the bubble lie
     * whole in the window, the corner picture beside the author's name, and a finger tap on the bubble opens its page.
     */
    @Test
    public void aGuardBubbleCommentShowsItsWordsAndOpensTheBubblesPage() throws Exception {
        try (TestServer server = new TestServer()) {
            // The picture's address is built on the host held in CommonUtil.HOST_PROPERTY, with
            // the same path the server serves on the next line. Every picture field of this
            // comment points to it.
            String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.picture("/pic/a.png", 600, 300);
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"commentCount\":1}}");
            // The comment carries an avatar, a corner mark, and a guard bubble of type 1 with its
            // role and four wear pictures, all the same 600x300 image.
            server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"avatar\":\"" + picture + "\","
                    + "\"commentSubscript\":{\"image\":\"" + picture + "\"},\"roleGuardBubble\":{\"guardType\":1,"
                    + "\"role\":{\"id\":3,\"gameId\":42,\"gameName\":\"Moon Tale\",\"roleName\":\"白月光\",\"painting\":\"" + picture + "\"},"
                    + "\"config\":{\"appWear\":{\"top\":\"" + picture + "\",\"bottom\":\"" + picture + "\",\"decorationLong\":\""
                    + picture + "\",\"decorationShort\":\"" + picture + "\"}}}}]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = detail.requireActivity().getWindow().getDecorView();
            // A one-slot array lets the lambda hand the row it found back out, since a lambda may
            // only capture effectively final locals.
            GameCommentItemView[] row = {null};
            GameDetailDragTest.dragUntil("the comment whole with its pictures", screen, 350, 50, () -> {
                View words = TestServer.find(detail.getView(), "月亮很美");
                // Climbs from the text's view to the row holding it. The result is null while the
                // text is not yet in the tree, which makes the check false and causes another
                // drag.
                while (words != null && !(words instanceof GameCommentItemView)) {
                    words = (View) words.getParent();
                }
                row[0] = (GameCommentItemView) words;
                // Three pictures must have loaded and four views must lie whole. A view clipped by
                // the window's edge fails whole, so dragging goes on until the row is fully
                // inside.
                return row[0] != null && row[0].mBubbleBg.getDrawable() != null && row[0].mBubbleTopMask.getDrawable() != null
                        && row[0].mBubbleArrowImg.getDrawable() != null && GameDetailDragTest.whole(row[0].mAuthorName)
                        && GameDetailDragTest.whole(row[0].mBubbleName) && GameDetailDragTest.whole(row[0].mContent)
                        && GameDetailDragTest.whole(row[0].mBubbleLayoutLong);
            });
            assertEquals("白月光", TestServer.text(row[0].mBubbleName));
            Rect name = new Rect();
            Rect corner = new Rect();
            row[0].mAuthorName.getGlobalVisibleRect(name);
            row[0].mBubbleArrowImg.getGlobalVisibleRect(corner);
            // The global visible rectangles of the author's name and the corner picture must not
            // overlap. Rectangles that only share an edge do not count as intersecting.
            assertFalse("the corner picture beside the author's name", Rect.intersects(name, corner));

            // A finger tap at the bubble's centre is sent through the window, unlike performClick,
            // so it reaches the bubble only if no view above it takes the event.
            GameDetailDragTest.touch(screen, row[0].mBubbleLayoutLong);
            TestServer.await("the bubble's page", () -> A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
        }
    }

    /** A game name with a space, an ampersand and a hash reaches the bubble's page whole. */
    @Test
    public void aBubbleOpensItsPageWithTheWholeGameName() throws Exception {
        try (TestServer server = new TestServer()) {
            String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.picture("/pic/a.png", 600, 300);
            // The name holds a space, an ampersand and a hash. Written into a query unencoded, the
            // ampersand would end the gameName value and the hash would start a fragment, so
            // reading the parameter back would give only the part before the ampersand.
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon & Star #1\",\"commentCount\":1}}");
            server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"roleGuardBubble\":{\"guardType\":1,"
                    + "\"role\":{\"id\":3,\"gameId\":42,\"gameName\":\"Moon & Star #1\",\"roleName\":\"白月光\",\"painting\":\"" + picture + "\"},"
                    + "\"config\":{\"appWear\":{\"decorationLong\":\"" + picture + "\"}}}}]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon & Star #1".equals(TestServer.text(detail.mGameName)));
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = detail.requireActivity().getWindow().getDecorView();
            View[] bubble = {null};
            GameDetailDragTest.dragUntil("the bubble whole", screen, 350, 50, () -> {
                View words = TestServer.find(detail.getView(), "月亮很美");
                while (words != null && !(words instanceof GameCommentItemView)) {
                    words = (View) words.getParent();
                }
                // This is null while the row is absent; whole(null) is false, so the drag repeats.
                bubble[0] = words == null ? null : ((GameCommentItemView) words).mBubbleLayoutLong;
                return GameDetailDragTest.whole(bubble[0]);
            });
            GameDetailDragTest.touch(screen, bubble[0]);
            TestServer.await("the bubble's page", () -> A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
            Html5WebView[] web = {null};
            // The bubble's page opens in its own A13FragmentActivity. The intent queued by the
            // detail's activity is built here so the page and its web view inflate.
            View page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(detail.requireActivity()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            // The assignment inside the condition keeps the found web view for the next waits. The
            // search reruns each time the condition is checked, until the page has added the web
            // view.
            TestServer.await("the page's web view", () -> (web[0] = webView(page)) != null);
            TestServer.await("the page's address", () -> web[0].getPageUrl() != null);
            String url = web[0].getPageUrl();
            // getQueryParameter decodes the value, so this holds only if the whole name, with its
            // space, ampersand and hash, was encoded into the single gameName parameter. The full
            // URL is the failure message.
            assertEquals(url, "Moon & Star #1", Uri.parse(url).getQueryParameter("gameName"));
        }
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * Html5WebView it meets. The instanceof test in the loop stops at leaves, and null comes back
     * when the tree has none.
     */
    private static Html5WebView webView(View view) {
        if (view instanceof Html5WebView) {
            return (Html5WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Html5WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * With pictures served, a finger on the comment tab's 打卡 asks the game's punch-ins and shows two rows whole in the
     * window (avatar, name, words, the guard bubble with its pictures); the 月/总 selector shows 本月 ticked, and its 总 asks and
     * shows the totals.
     */
    @Test
    public void theCheckInTabListsPunchInsAndSwitchesToTotal() throws Exception {
        try (TestServer server = new TestServer()) {
            String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            // One 60x60 picture serves every avatar, role painting and bubble decoration in the
            // punch-in rows.
            server.picture("/pic/a.png", 60, 60);
            // The text starts with a comma and ends with four closing braces, for appWear, config,
            // roleGuardBubble and the row itself. Each row written below is therefore left open
            // for this text to close.
            String bubble = ",\"avatar\":\"" + picture + "\",\"roleGuardBubble\":{\"guardType\":1,\"role\":{\"id\":3,\"gameId\":42,"
                    + "\"roleName\":\"白月光\",\"painting\":\"" + picture + "\"},\"config\":{\"appWear\":{\"decorationLong\":\"" + picture + "\"}}}}";
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            // Row 601 has only curDays 3. Row 602 has curDays 5 and lastDays 2, and the lastDays
            // value is what adds the second clause to its line.
            server.answer("/avg-portal-api/game/42/punch-in", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":601,\"userId\":7,\"userName\":\"小鹿\",\"curDays\":3" + bubble + ","
                    + "{\"id\":602,\"userId\":8,\"userName\":\"阿星\",\"curDays\":5,\"lastDays\":2" + bubble + "]}}");
            // The page after the first, asked with offset 22 and limit 22, is answered with an
            // empty list.
            server.answer("/avg-portal-api/game/42/punch-in?replyLimit=0&offset=22&limit=22", "{\"state\":{\"code\":200000},\"data\":{\"list\":[]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = detail.requireActivity().getWindow().getDecorView();
            // The 打卡 tab sits below the header, so the screen is dragged until the tab lies whole
            // before the finger taps it.
            View checkIn = detail.getView().findViewById(R.id.tab_checkin);
            GameDetailDragTest.dragUntil("打卡 in the window", screen, 350, 50, () -> GameDetailDragTest.whole(checkIn));
            GameDetailDragTest.touch(screen, checkIn);
            // These are the lines expected from the two rows: curDays 3 gives 本月打卡3天~, and curDays
            // 5 with lastDays 2 gives 本月打卡5天, 上个月打卡2天~.
            GameDetailDragTest.dragUntil("two punch-in rows whole with their pictures", screen, 350, 50,
                    () -> checkInRowShown(detail, "本月打卡3天~") && checkInRowShown(detail, "本月打卡5天, 上个月打卡2天~"));
            // 月 must appear on the page along with both names; after the switch, the selector
            // itself must read 总.
            assertTrue(texts(detail.getView()).containsAll(List.of("小鹿", "阿星", "月")));

            // The same path is answered again before the switch, so punch-in requests from here on
            // get the single totals row with totalDays 30.
            server.answer("/avg-portal-api/game/42/punch-in", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":603,\"userId\":9,\"userName\":\"阿月\",\"totalDays\":30}]}}");
            GameDetailDragTest.touch(screen, detail.getView().findViewById(R.id.tab_select));
            // The dialog is taken once, right after the touch, which has already idled the main
            // looper for a second. The wait then only checks that this dialog's total row lies
            // whole.
            Dialog range = ShadowDialog.getLatestDialog();
            TestServer.await("the 月/总 selector", () -> range != null && GameDetailDragTest.whole(range.findViewById(R.id.total_rl)));
            // Before any choice, the month tick lies whole and the total tick is not shown.
            assertTrue("本月 ticked in the window", GameDetailDragTest.whole(range.findViewById(R.id.month_select))
                    && !range.findViewById(R.id.total_select).isShown());
            // The tap is sent through the dialog's own window, since the dialog's views are not in
            // the activity's view tree.
            GameDetailDragTest.touch(range.getWindow().getDecorView(), range.findViewById(R.id.total_rl));
            TestServer.await("the totals", () -> TestServer.find(detail.getView(), "累计打卡30天~") != null);
            List<String> asked = server.requests("/avg-portal-api/game/42/punch-in");
            // The last punch-in request must carry total=1. The whole list of requests is the
            // failure message.
            assertTrue(String.valueOf(asked), asked.get(asked.size() - 1).contains("total=1"));
            assertEquals("总", TestServer.text(detail.getView().findViewById(R.id.tab_select)));
        }
    }

    /**
     * Finds the row by its punch-in line, then requires its avatar, name, line and bubble to lie
     * whole and three pictures to have loaded. It returns false while the line is absent, so the
     * caller keeps dragging.
     */
    private static boolean checkInRowShown(GameDetailFragment detail, String words) {
        View row = TestServer.find(detail.getView(), words);
        while (row != null && !(row instanceof GameCommentCheckInItemView)) {
            row = (View) row.getParent();
        }
        GameCommentCheckInItemView checkIn = (GameCommentCheckInItemView) row;
        return checkIn != null && GameDetailDragTest.whole(checkIn.mAvatar) && GameDetailDragTest.whole(checkIn.mUserName)
                && GameDetailDragTest.whole(checkIn.mCheckInTx) && GameDetailDragTest.whole(checkIn.mBubbleLayoutLong)
                && checkIn.mAvatar.mIcon.getDrawable() != null && checkIn.mBubbleAvatar.getDrawable() != null
                && checkIn.mBubbleBg.getDrawable() != null;
    }

    @Test
    public void aCommentIsLikedByTappingItsIcon() throws Exception {
        // Sign-in happens before the server starts and is undone in finally, even when the test
        // fails.
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"commentCount\":1}}");
            // likeCount is 3, so one like should show 4.
            server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"likeCount\":3}]}}");
            server.answer("/avg-portal-api/game/42/comment/501/like", "{\"state\":{\"code\":200000}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Drags until the comment's text exists in the tree; whether it lies whole is not
            // checked here.
            TestServer.await("the comment", () -> {
                GameDetailDragTest.drag(detail.requireActivity().getWindow().getDecorView(), 350, 50);
                return TestServer.find(detail.getView(), "月亮很美") != null;
            });
            View text = TestServer.find(detail.getView(), "月亮很美");
            // There is no null check here: the wait above has already found the text, so the climb
            // reaches its row.
            while (!(text instanceof GameCommentItemView)) {
                text = (View) text.getParent();
            }
            View row = text;
            View like = row.findViewById(R.id.ic_like);
            TestServer.tap(like);
            // The icon must turn selected and the count must go from 3 to 4.
            TestServer.await("the like", () -> like.isSelected() && "4".equals(TestServer.text(row.findViewById(R.id.like_num))));
            // The body of the first like request must contain true.
            assertTrue(server.bodies("/avg-portal-api/game/42/comment/501/like").get(0).contains("true"));
        } finally {
            CommonUtil.loginOut();
        }
    }

    @Test
    public void aWrittenCommentIsPosted() throws Exception {
        AppStart.signIn();
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"commentCount\":2}}");
            server.answer("/avg-portal-api/user/statement/control", "{\"state\":{\"code\":200000},"
                    + "\"data\":{\"realName\":1,\"mobile\":\"138****0000\"}}");
            server.answer("/avg-portal-api/game/42/comment", "{\"state\":{\"code\":200000},\"data\":{\"id\":503}}");
            MainActivity main = AppStart.startToMain();
            GameDetailFragment detail = GameDetailFragmentTest.open(main, 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // a bound tap holds the next one until the main loop runs
            // performClick runs the click directly, without a finger touch through the window.
            detail.getView().findViewById(R.id.write_comment).performClick();
            TestServer.await("the comment page", () -> A13FragmentManager.getCurrentFragment() instanceof AddGameCommentFragmentNew);
            AddGameCommentFragmentNew write = (AddGameCommentFragmentNew) A13FragmentManager.getCurrentFragment();
            // The comment page runs in a new A13FragmentActivity started through the application.
            // Building it gives the page its views and an activity whose finishing can be watched
            // later.
            Activity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // Lets the new page's posted setup run before its editor is filled.
            shadowOf(Looper.getMainLooper()).idle();

            // The text is set on the editor's last focused field directly rather than typed.
            write.mRichTextEditor.lastFocusEdit.setText("第三章的月亮真好看");
            write.getView().findViewById(R.id.publish).performClick();
            TestServer.await("the post", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
            // Exactly one recorded request matches the comment path followed by a query, so the
            // single publish tap posted once.
            assertEquals(1, server.requests("/avg-portal-api/game/42/comment?").size());
            // Publishing also closes the page, so its activity must reach the finishing state.
            TestServer.await("the comment page closes", page::isFinishing);
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** A new game comment is posted with the stars given with it, as an edited one is. */
    @Test
    public void aNewCommentIsPostedWithItsScore() throws Exception {
        try (TestServer server = new TestServer()) {
            // The sign-in happens inside the try, and the finally still signs out.
            AppStart.signIn();
            server.answer("/avg-portal-api/game/42/comment", "{\"state\":{\"code\":200000},\"data\":{\"id\":9}}");
            AppStart.startToMain();
            // Calls the manager directly, with no page shown: type game, score 4, the text, game
            // 42 and null for the last argument.
            UserCommentManager.getInstance().addComment(UserCommentManager.TYPE_GAME, 4, "月亮很美", 42, null);
            // The body must hold the JSON pair "score":4 and the text, in any order.
            TestServer.await("the comment sent", () -> server.bodies("/avg-portal-api/game/42/comment").stream()
                    .anyMatch(body -> body.contains("\"score\":4") && body.contains("月亮很美")));
        } finally {
            CommonUtil.loginOut();
        }
    }
}
