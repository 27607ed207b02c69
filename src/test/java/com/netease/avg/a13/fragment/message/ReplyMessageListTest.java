/*
 * Exercises the reply lists the message screen opens, and a comment's detail page, against canned
 * paged answers. The tests cover the end-of-list note, reply rows that open the post or comment
 * they refer to, a reply shown above a blocked last page, and a redraw during a pending next page
 * that must not request another page. The first page is answered under its query string
 * (offset=0&limit=5, or limit=10 for a comment's replies), while the bare path answers the later
 * pages. hold delays a path's answer until its latch is counted down, which fixes the order of
 * events.
 */
package com.netease.avg.a13.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ReplyMessageListTest {

    private static final String REPLIES = "/avg-portal-api/message/reply/game/v2";

    @Test
    public void theLastReplyEndsTheListWithItsBottomNote() throws Exception {
        try (TestServer server = new TestServer()) {
            // The row's game name is expected to show with a leading '#', as "#Moon Tale" in the
            // assertion below.
            answerOneReply(server, REPLIES, "\"targetContent\":\"Loved the ending\",\"gameName\":\"Moon Tale\",\"gameId\":7,\"messageType\":1");
            MainActivity main = AppStart.startToMain();
            UserInfo.setIsLogin(true);
            // The message screen's reply entry, on its game replies.
            A13FragmentManager.getInstance().startActivity(main, new MainReplyFragment(1, 0, 0, 0));
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View screen = activity.getWindow().getDecorView();
            // The end note comes only after the first page is bound and the empty later page is
            // answered, so it is awaited.
            TestServer.await("the list's end", () -> TestServer.texts(screen).contains("没有更多了"));
            List<String> texts = TestServer.texts(screen);
            // All of the screen's texts are passed as the failure message, so a failing run shows
            // what was actually drawn.
            assertTrue(texts.toString(), texts.containsAll(List.of("Ann", "Loved the ending", "#Moon Tale")));
        }
    }

    @Test
    public void aTextOnlyTopicsReplyRowOpensThePostFromItsName() throws Exception {
        try (TestServer server = new TestServer()) {
            answerOneReply(server, TOPIC_REPLIES, "\"targetContent\":\"So true\",\"topicId\":9,\"topicName\":\"Night walks\","
                    + "\"topicType\":1,\"messageType\":21");
            View replies = openReplies(server, AppStart.startToMain());
            // Tapping 话题 slides the pager to the topic replies; awaitShown steps that slide until
            // the reply's topic name shows.
            TestServer.tap(TestServer.find(replies, "话题"));
            View name = awaitShown(replies, "Night walks");
            TestServer.tap(name);
            // Checked right after the tap, without waiting for any answer.
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof MainDynamicDetailFragment);
        }
    }

    @Test
    public void aGameReplyRowOpensTheRepliedCommentFromItsWords() throws Exception {
        try (TestServer server = new TestServer()) {
            // parentId 31 ties this row to the comment path answered next, and parentContent is
            // the text the test taps.
            answerOneReply(server, REPLIES, "\"targetContent\":\"Loved the ending\",\"parentId\":31,\"parentContent\":\"What an ending\","
                    + "\"gameName\":\"Moon Tale\",\"gameId\":7,\"messageType\":11");
            server.answer("/avg-portal-api/game/comment/31", "{\"state\":{\"code\":200000},\"data\":{\"id\":31,\"content\":\"What an ending\"}}");
            View replies = openReplies(server, AppStart.startToMain());
            TestServer.tap(awaitShown(replies, "What an ending"));
            // Awaited rather than checked right after the tap, unlike the topic case.
            TestServer.await("the comment's page", () -> A13FragmentManager.getCurrentFragment() instanceof GameCommentDetailFragment);
        }
    }

    /** A topic comment's second reply still shows once a later page ends the replies with the blocked note. */
    @Test
    public void aTopicCommentsLastReplyShowsAboveTheBlockedNote() throws Exception {
        try (TestServer server = new TestServer()) {
            String children = "/avg-portal-api/topic/9/comment/31/children/v2";
            // The bare path answers later pages with blocked set and no replies; the first page
            // (offset 0, limit 10) holds the two replies, not blocked.
            server.answer(children, "{\"state\":{\"code\":200000},\"data\":{\"blocked\":1,\"list\":[]}}");
            server.answer(children + "?offset=0&limit=10", "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,\"list\":["
                    + "{\"id\":1,\"content\":\"First reply\",\"authorName\":\"Ann\"},{\"id\":2,\"content\":\"Second reply\",\"authorName\":\"Bob\"}]}}");
            MainActivity main = AppStart.startToMain();
            TopicCommentBean.DataBean comment = new TopicCommentBean.DataBean();
            comment.setId(31);
            comment.setTopicId(9);
            A13FragmentManager.getInstance().startActivity(main, new CommentDetailFragment(comment, 0));
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView list = activity.findViewById(R.id.base_recycler_view);
            TestServer.await("the blocked page", () -> {
                // Each poll scrolls to the current last item so the list asks for its next page.
                // The wait ends once offset=10 is requested and its answer is handled.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls to the end
                return server.requests(children + "?offset=10").size() == 1 && TestServer.handled(children);
            });
            TestServer.await("the second reply", () -> {
                // Only attached rows give text, so each position is scrolled to and the looper
                // idled to bind it before reading.
                for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                    list.scrollToPosition(position);
                    shadowOf(Looper.getMainLooper()).idle();
                    if (TestServer.texts(list).contains("Second reply")) {
                        return true;
                    }
                }
                return false;
            });
        }
    }

    /** A redraw while the next page is on its way (a read event) asks for no further page. */
    @Test
    public void theNextPageIsAskedOnceWhileTheListRedraws() throws Exception {
        try (TestServer server = new TestServer()) {
            // Five replies exactly fill the limit=5 first page, so reaching its end asks for
            // another page.
            StringBuilder five = new StringBuilder();
            for (int i = 1; i <= 5; i++) {
                five.append(i == 1 ? "" : ",").append("{\"fromUserId\":").append(i).append(",\"fromUserName\":\"Ann").append(i)
                        .append("\",\"targetContent\":\"Reply ").append(i).append("\",\"gameName\":\"Moon Tale\",\"gameId\":7,\"messageType\":1}");
            }
            server.answer(REPLIES, "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,\"list\":[]}}");
            server.answer(REPLIES + "?offset=0&limit=5", "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,\"list\":[" + five + "]}}");
            MainActivity main = AppStart.startToMain();
            UserInfo.setIsLogin(true);
            // The first page's answer is held until first is counted down, after the request has
            // been seen.
            CountDownLatch first = server.hold(REPLIES);
            A13FragmentManager.getInstance().startActivity(main, new MainReplyFragment(1, 0, 0, 0));
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View screen = activity.getWindow().getDecorView();
            TestServer.await("the first page asked", () -> server.requests(REPLIES).size() == 1);
            first.countDown();
            // The first page's answer is in before its rows show, and the next page's answer waits.
            for (int i = 0; i < 500 && !TestServer.handled(REPLIES); i++) {
                Thread.sleep(20);
            }
            CountDownLatch next = server.hold(REPLIES);
            try {
                // Drags the screen until a second request for the path is recorded; that answer
                // stays held by next.
                GameDetailDragTest.dragUntil("the next page asked", screen, 400, 100, () -> server.requests(REPLIES).size() == 2);
                // A read event while the next page is held makes the list redraw, per this test's
                // description.
                EventBus.getDefault().post(new ReadMessageEvent(2));
                for (int i = 0; i < 5; i++) {
                    // Five rounds of 200 ms main-looper time and 100 ms real time give the redraw,
                    // and any page request it might make, time to run.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                    Thread.sleep(100);
                }
            } finally {
                // Releasing in finally keeps the held answer from staying blocked if the drag
                // fails.
                next.countDown();
            }
            // Requests are recorded as the server takes them, after the held one.
            TestServer.await("the next page's answer", () -> TestServer.handled(REPLIES));
            // Exactly two: the first page and one next page; a third would mean the redraw asked
            // again.
            assertEquals(server.requests(REPLIES).toString(), 2, server.requests(REPLIES).size());
        }
    }

    private static final String TOPIC_REPLIES = "/avg-portal-api/message/reply/topic/v2";

    /** One reply from Ann (with these further fields) on the first page of path, none after it. */
    private static void answerOneReply(TestServer server, String path, String fields) {
        // The bare path is answered with an empty, unblocked list, so any page after the first
        // ends the list.
        server.answer(path, "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,\"list\":[]}}");
        server.answer(path + "?offset=0&limit=5", "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,"
                + "\"list\":[{\"fromUserId\":3,\"fromUserName\":\"Ann\"," + fields + "}]}}");
    }

    /** The message screen's 回复 entry, reached from the user centre as a signed-in user does; its screen. */
    private static View openReplies(TestServer server, MainActivity main) throws InterruptedException {
        // Answers the message screen's counts and sources loads, so open can reach the screen's
        // rows.
        server.answer("/avg-portal-api/message/count", "{\"state\":{\"code\":200000},\"data\":{\"gameMsgCount\":1,\"topicMsgCount\":1}}");
        server.answer("/avg-portal-api/message/app/1/count", "{\"state\":{\"code\":200000},\"data\":[]}");
        MainMessageFragment messages = MainMessageFragmentTest.open(main);
        // The 回复 entry appears only after the counts answer is bound, so it is awaited before the
        // tap.
        TestServer.await("the message screen", () -> TestServer.find(messages.mRecyclerView, "回复") != null);
        TestServer.tap(TestServer.find(messages.mRecyclerView, "回复"));
        A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(messages.getActivity()).getNextStartedActivity()).setup().get();
        return activity.getWindow().getDecorView();
    }

    /** Waits until text shows in the window under screen (a pager's slide run frame by frame) and returns its view. */
    private static View awaitShown(View screen, String text) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        TestServer.await(text, () -> {
            // computeScroll is called on each poll to step the pager's slide, so the text of the
            // page it moves to can come into view.
            pager.computeScroll();
            return TestServer.find(screen, text) != null;
        });
        // The await just found this text, so the lookup is repeated to return its view.
        return TestServer.find(screen, text);
    }
}
