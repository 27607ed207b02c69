/*
 * Signs in and answers the game's detail and the comment post. It then opens the game from the
 * home rank row and switches to the comment tab, whose field must be seen with its hint. Tapping
 * the field adds a comment bar to the detail's container. The bar gets its text and a send tap,
 * and the test waits for a comment request carrying that text and then for the success toast.
 */
package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailTabsTest;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A signed-in user writes a comment from the game's comment tab: the bar opens and the comment is sent. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentWriteTest {

    @After
    public void signOut() {
        // Runs after the test whether it passes or fails, undoing the sign-in the test makes.
        CommonUtil.loginOut();
    }

    @Test
    public void theCommentBarSendsTheWrittenComment() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,\"gameName\":\"Moon Tale\","
                    + "\"sourceType\":1,\"commentCount\":2}}");
            server.answer("/avg-portal-api/game/11/comment", "{\"state\":{\"code\":200000},\"data\":{\"id\":9,\"exp\":0}}");
            // The game is reached as a user reaches it: from the home feed's rank row.
            Avg3DGameDetailTabsTest.openFromRankRow(server, 1);
            GameDetailFragment detail = (GameDetailFragment) A13FragmentManager.getCurrentFragment();
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            // The count is taken before the field is tapped. The bar is expected as exactly one
            // added child at index shown: with three children before, the bar is the child at
            // index 3.
            int shown = detail.mContainer.getChildCount();

            View screen = detail.requireActivity().getWindow().getDecorView();
            TestServer.tap(TestServer.find(screen, "评论"));
            // The comment tab shows its field, 写评论, inside the window.
            assertTrue("the field shown", TestServer.seen(detail.mEditComment));
            assertEquals("写评论", String.valueOf(detail.mEditComment.getHint()));
            TestServer.tap(detail.mEditComment);
            TestServer.await("the comment bar", () -> detail.mContainer.getChildCount() == shown + 1);
            View bar = detail.mContainer.getChildAt(shown);
            ((RichTextEditor) bar.findViewById(R.id.rich_text)).lastFocusEdit.setText("Lovely night");
            bar.findViewById(R.id.send).performClick();

            // Any request to the comment path whose recorded form contains the text passes, so
            // other requests to the same path do not fail the check.
            TestServer.await("the comment sent", () -> server.requests("/avg-portal-api/game/11/comment").stream()
                    .anyMatch(request -> request.contains("Lovely night")));
            TestServer.await("the answer", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
