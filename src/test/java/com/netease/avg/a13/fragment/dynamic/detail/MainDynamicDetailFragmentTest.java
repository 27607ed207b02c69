/*
 * Drives the picture-text topic page for topic 42 the way a user reaches it: from the community
 * tab's recommended list, through DynamicActivity, to PicTextDynamicDetailFragment. serveTopic
 * answers the list, the topic, its comments and its related posts. Tests then replace single
 * answers to check comments with and without role-guard bubbles, the author name in the bar, the
 * like tip and where it sits, liking, and posting a comment.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.community.DynamicHomePageFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainDynamicDetailFragmentTest {

    /**
     * Opening of every success body, left unclosed; callers append the data field and the closing
     * brace.
     */
    private static final String OK = "{\"state\":{\"code\":200000},";
    private static final String TOPIC_PATH = "/avg-portal-api/topic/42";
    /**
     * likeCount 5 is the base the like tests expect to become 6; like false leaves the like still
     * to be made.
     */
    private static final String TOPIC = "{\"id\":42,\"type\":1,\"title\":\"Moon tale\",\"content\":\"A tale of the moon\","
            + "\"authorId\":9,\"authorName\":\"Ann\",\"likeCount\":5,\"like\":false,\"commentCount\":1}";

    @Test
    public void topicOpenedFromTheListShowsItsComments() throws Exception {
        try (TestServer server = serveTopic()) {
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            TestServer.await("the topic", () -> texts(detail.mRecyclerView).contains("Moon tale"));
            // As the user scrolls down to the comments under the post.
            TestServer.await("its comment", () -> comments(detail).containsAll(List.of("Bo", "Lovely story")));
            // The first comment page is requested from offset 0.
            assertTrue(server.requests(TOPIC_PATH + "/comment/new/v2").get(0).contains("offset=0"));
        }
    }

    /** A comment with a role-guard bubble, its pictures served, shows its author and words in the window at once. */
    @Test
    public void aBubbleCommentKeepsItsAuthorAndWordsInTheWindow() throws Exception {
        try (TestServer server = serveTopic()) {
            // Pictures are served on this host so the bubble's images can load.
            String picture = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.picture("/pic/a.png", 600, 300);
            server.answer(TOPIC_PATH + "/comment/new/v2", (OK + "\"data\":{\"list\":[{\"id\":3,\"topicId\":42,\"authorId\":8,"
                    + "\"authorName\":\"Bo\",\"content\":\"Lovely story\",\"commentSubscript\":{\"image\":\"P\"},\"roleGuardBubble\":"
                    + "{\"guardType\":1,\"role\":{\"roleName\":\"Luna\",\"painting\":\"P\"},\"config\":{\"appWear\":{\"top\":\"P\","
                    + "\"bottom\":\"P\",\"decorationLong\":\"P\",\"decorationShort\":\"P\"}}}}]}}").replace("P", picture));
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            GameDetailDragTest.dragUntil("the comment's author and words with its bubble's pictures",
                    detail.requireActivity().getWindow().getDecorView(), 350, 200, () -> {
                        View author = TestServer.find(detail.mRecyclerView, "Bo");
                        View words = TestServer.find(detail.mRecyclerView, "Lovely story");
                        // Climbs from the author label to its enclosing TopicCommentItemView so
                        // the bubble's images can be read.
                        View row = author;
                        while (row != null && !(row instanceof TopicCommentItemView)) {
                            row = (View) row.getParent();
                        }
                        // Passes only once the author and the words are wholly visible and both
                        // bubble images have drawables.
                        return GameDetailDragTest.whole(author) && GameDetailDragTest.whole(words) && ((TopicCommentItemView) row).mBubbleBg.getDrawable() != null
                                && ((TopicCommentItemView) row).mBubbleArrowImg.getDrawable() != null;
                    });
        }
    }

    /** A comment whose role-guard bubble comes without a role still shows, with no bubble. */
    @Test
    public void aCommentWhoseBubbleHasNoRoleShows() throws Exception {
        try (TestServer server = serveTopic()) {
            // The bubble carries guardType only, with no role and no config.
            server.answer(TOPIC_PATH + "/comment/new/v2", OK + "\"data\":{\"list\":[{\"id\":3,\"topicId\":42,\"authorId\":8,"
                    + "\"authorName\":\"Bo\",\"content\":\"Lovely story\",\"roleGuardBubble\":{\"guardType\":1}}]}}");
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            TestServer.await("the topic", () -> texts(detail.mRecyclerView).contains("Moon tale"));
            TestServer.await("its comment", () -> comments(detail).containsAll(List.of("Bo", "Lovely story")));
        }
    }

    @Test
    public void topicPageBarShowsItsAuthorsName() throws Exception {
        try (TestServer server = serveTopic()) {
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            TestServer.await("the author's name in the bar", () -> {
                View name = TestServer.find(detail.getView(), "Ann");
                // The name must be both found and seen; a match off screen does not count.
                return name != null && TestServer.seen(name);
            });
        }
    }

    @Test
    public void bottomBarKeepsTheLikeTipOutOfItsRow() throws Exception {
        try (TestServer server = serveTopic()) {
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            TestServer.await("the topic", () -> texts(detail.mRecyclerView).contains("Moon tale"));
            List<String> bar = texts(detail.getView().findViewById(R.id.bottom_comment_layout_new));
            // The bar must hold the reply label and the like count 5, and none of the guide tips;
            // on failure the message prints the bar's texts.
            assertTrue(bar.toString(), bar.contains("回复") && bar.contains("5")
                    && Collections.disjoint(bar, Arrays.asList(GuideWordsUtil.tips)));
        }
    }

    /** The tenth post opened without a like shows the like tip inside the window, beside the like icon; a like hides it. */
    @Test
    public void theLikeTipLiesInsideTheWindowUntilALike() throws Exception {
        try (TestServer server = serveTopic()) {
            server.answer(TOPIC_PATH + "/like", OK + "\"data\":{}}");
            MainActivity main = AppStart.startToMain();
            GuideWordsUtil.setBrowse(9); // nine posts browsed before
            PicTextDynamicDetailFragment detail = openFromList(main);
            TestServer.await("the like tip", () -> TestServer.seen(detail.mLeftIconText));
            Rect tip = new Rect();
            detail.mLeftIconText.getGlobalVisibleRect(tip);
            View window = detail.requireActivity().getWindow().getDecorView();
            // The tip's visible rect must lie inside the window's width and match the view's full
            // size, so no part of it is clipped.
            assertTrue(tip.toString(), tip.left >= 0 && tip.right <= window.getWidth()
                    && tip.width() == detail.mLeftIconText.getWidth() && tip.height() == detail.mLeftIconText.getHeight());
            awaitTopic(server);
            // The flag is set just before the tap, so the like is made as a signed-in user.
            UserInfo.setIsLogin(true);
            TestServer.tap(detail.getView().findViewById(R.id.bottom_like_layout));
            // 5 + 1 = 6 once the like is counted.
            TestServer.await("the like counted", () -> "6".equals(TestServer.text(detail.mLikeNum)));
            assertFalse(detail.mLeftIconText.isShown());
        }
    }

    @Test
    public void likePutsTheLikeAndCountsIt() throws Exception {
        try (TestServer server = serveTopic()) {
            server.answer(TOPIC_PATH + "/like", OK + "\"data\":{}}");
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            awaitTopic(server);
            UserInfo.setIsLogin(true);
            detail.getView().findViewById(R.id.bottom_like_layout).performClick();
            TestServer.await("the like counted", () -> "6".equals(TestServer.text(detail.mLikeNum)));
            // The body sent to the like path must carry isLike true.
            assertTrue(server.requests(TOPIC_PATH + "/like").get(0).contains("\"isLike\":true"));
        }
    }

    @Test
    public void commentPostsItsTextAndTheListReloadsWithIt() throws Exception {
        try (TestServer server = serveTopic()) {
            server.answer(TOPIC_PATH + "/comment", OK + "\"data\":{\"id\":77}}");
            PicTextDynamicDetailFragment detail = openFromList(AppStart.startToMain());
            TestServer.await("the comments", () -> comments(detail).contains("Lovely story"));
            // From here the comment list answers with the new comment first, as ids 3 and 4, so
            // the reload after sending can show it.
            server.answer(TOPIC_PATH + "/comment/new/v2", comments("Nice tale", "Lovely story"));
            UserInfo.setIsLogin(true);
            detail.getView().findViewById(R.id.reply).performClick();
            RichTextEditor editor = detail.getView().findViewById(R.id.rich_text);
            // Types into the editor's focused field directly.
            editor.lastFocusEdit.setText("Nice tale");
            // A send within a second of the last one is dropped; the app keeps that time in a static
            // field while Robolectric restarts its clock for each test, so the clock moves well on.
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            shadowOf(Looper.getMainLooper()).idle();
            detail.getView().findViewById(R.id.send).performClick();
            TestServer.await("the list with the new comment", () -> comments(detail).contains("Nice tale"));
            // The body of the comment post carries the text wrapped in a paragraph tag.
            assertTrue(server.requests(TOPIC_PATH + "/comment?").get(0).contains("\"content\":\"<p>Nice tale</p>\""));
            // After the send, the editor view is no longer on the page.
            assertNull("the editor closed", detail.getView().findViewById(R.id.rich_text));
        }
    }

    /**
     * Builds a comment page by Bo on topic 42, with ids counting from 3. For example,
     * comments("Nice tale", "Lovely story") gives ids 3 and 4, and no argument gives an empty
     * list.
     */
    private static String comments(String... contents) {
        StringBuilder sb = new StringBuilder(OK + "\"data\":{\"list\":[");
        for (int i = 0; i < contents.length; i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(3 + i).append(",\"topicId\":42,\"authorId\":8,")
                    .append("\"authorName\":\"Bo\",\"content\":\"").append(contents[i]).append("\"}");
        }
        return sb.append("]}}").toString();
    }

    /** Serves topic 42 as the first of the recommended list, with one comment. */
    private static TestServer serveTopic() throws IOException {
        TestServer server = new TestServer();
        // Two index answers: the bare path with an empty list, and the first page (offset 0, limit
        // 16) with topic 42 alone.
        server.answer("/avg-portal-api/topic/index", OK + "\"data\":{\"list\":[]}}");
        server.answer("/avg-portal-api/topic/index?offset=0&limit=16", OK + "\"data\":{\"list\":[" + TOPIC + "]}}");
        server.answer(TOPIC_PATH, OK + "\"data\":" + TOPIC + "}");
        // One comment by default, which some tests replace.
        server.answer(TOPIC_PATH + "/comment/new/v2", comments("Lovely story"));
        server.answer(TOPIC_PATH + "/related", OK + "\"data\":{\"list\":[]}}");
        return server;
    }

    /** Waits for the server's copy of the post, which rebinds the bottom bar when it comes: a like goes after it. */
    private static void awaitTopic(TestServer server) throws InterruptedException {
        // The requests under this path may include subpaths, so only a request not starting with
        // the path plus "/" counts as the topic fetch itself. For example,
        // "/avg-portal-api/topic/42?…" counts and "/avg-portal-api/topic/42/like" does not.
        TestServer.await("the topic", () -> server.requests(TOPIC_PATH).stream().anyMatch(asked -> !asked.startsWith(TOPIC_PATH + "/"))
                && TestServer.handled(TOPIC_PATH));
        // Idles so the bar's rebind on the main thread runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the first topic of the community tab's recommended list as a tap on it does. */
    static PicTextDynamicDetailFragment openFromList(MainActivity main) throws InterruptedException {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        // Switches to the community tab so its child fragment exists.
        mainFragment.mCommunityLayout.performClick();
        DynamicHomeMainFragment community = null;
        // If several children are DynamicHomeMainFragment, the last one found is kept.
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DynamicHomeMainFragment) {
                community = (DynamicHomeMainFragment) fragment;
            }
        }
        // Page 1 of the pager is taken as the recommended list; instantiateItem returns that
        // page's fragment.
        DynamicHomePageFragment recommend = (DynamicHomePageFragment) community.mViewPager.getAdapter()
                .instantiateItem(community.mViewPager, 1);
        TestServer.await("the list", () -> recommend.mRecyclerView.getChildCount() > 0);
        recommend.mRecyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tap only records an intent; building DynamicActivity from it runs the topic page.
        DynamicActivity activity = Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
        // The detail fragment may not be present right after setup, so the test waits for it.
        TestServer.await("the topic page", () -> topicPage(activity) != null);
        PicTextDynamicDetailFragment detail = topicPage(activity);
        return detail;
    }

    /** What the list shows once the user scrolls to its first comment, the row under the post. */
    private static List<String> comments(PicTextDynamicDetailFragment detail) {
        // Position 0 is the post and position 1 its first comment; scrolling binds that row so its
        // texts can be read.
        detail.mRecyclerView.scrollToPosition(1);
        return texts(detail.mRecyclerView);
    }

    /**
     * Searches only the activity's top-level fragments and returns null until one of them is a
     * PicTextDynamicDetailFragment.
     */
    static PicTextDynamicDetailFragment topicPage(DynamicActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PicTextDynamicDetailFragment) {
                return (PicTextDynamicDetailFragment) fragment;
            }
        }
        return null;
    }
}
