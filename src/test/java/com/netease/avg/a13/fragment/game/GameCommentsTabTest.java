package com.netease.avg.a13.fragment.game;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A tap on the game detail's comment tab lists the game's comments, each row with its writer and text. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentsTabTest {

    @Test
    public void theCommentTabListsTheComments() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"gameName\":\"Moon Tale\",\"commentCount\":2}}");
            server.answer("/avg-portal-api/game/42/comment/heat/v3", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":501,\"gameId\":42,\"userId\":7,\"authorName\":\"小鹿\",\"content\":\"月亮很美\",\"score\":5,\"createTime\":1700000000000},"
                    + "{\"id\":502,\"gameId\":42,\"userId\":8,\"authorName\":\"阿星\",\"content\":\"结局好哭\",\"score\":4,\"createTime\":1700000100000}]}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(detail.mGameName.getText().toString()));

            detail.getView().findViewById(R.id.tab_comment_layout).performClick();
            GameCommentsFragment comments = null;
            for (Fragment page : detail.getChildFragmentManager().getFragments()) {
                if (page instanceof GameCommentsFragment) {
                    comments = (GameCommentsFragment) page;
                }
            }
            RecyclerView list = comments.getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the first comment", () -> texts(list).containsAll(List.of("小鹿", "月亮很美")));
            // The user scrolls down to the next one.
            list.scrollToPosition(1);
            TestServer.await("the second comment", () -> texts(list).containsAll(List.of("阿星", "结局好哭")));
            assertTrue(server.requests("/avg-portal-api/game/42/comment/heat/v3").get(0).contains("offset=0"));
        }
    }
}
