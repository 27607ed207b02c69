/*
 * Robolectric tests of the search results. Each test opens DynamicSearchFragment through
 * openSearch with a fromType, types "moon" into search_text_edit and clicks go_search. It then
 * waits until the TestServer's canned answers are drawn. The index endpoint feeds the combined
 * tab's works, group chats and topics, and the AI role list feeds its roles. The collection, theme
 * and novel endpoints feed their own tabs. Group-chat and summoned-role switches are set before
 * openSearch, since they decide which pages and sections appear.
 */
package com.netease.avg.a13.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DynamicSearchResultTest {

    /**
     * The combined search endpoint; it is answered in three tests and shared so that each answers
     * exactly the path the page asks for.
     */
    private static final String INDEX = "/avg-portal-api/search/index";

    @Test
    public void aTypedWordShowsItsWorksGroupChatsAndAiRoles() throws Exception {
        try (TestServer server = new TestServer()) {
            // The index answer carries one group chat (nimTeam) and one work (game); the AI roles
            // come from a separate endpoint, so both are answered for all three kinds of result to
            // show.
            server.answer(INDEX, "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"nimTeam\":{\"totalSize\":1,\"list\":[{\"name\":\"Moon Club\",\"memberCount\":5,"
                    + "\"intro\":\"Fans of the moon\",\"accountName\":\"Ann\",\"teamId\":9,\"status\":1}]},"
                    + "\"game\":{\"totalSize\":1,\"list\":[{\"id\":7,\"gameName\":\"Moon Tale\",\"authorName\":\"Bob\"}]}}}");
            server.answer("/avg-portal-api/aigc/role/list", "{\"state\":{\"code\":200000},\"data\":[{\"name\":\"Luna\","
                    + "\"roleId\":3,\"description\":\"A moon girl\",\"userNickName\":\"Cat\",\"chatNumber\":12,\"labels\":\"calm;kind\"}]}");
            MainActivity main = AppStart.startToMain();
            // The user has group chats and summoned roles switched on.
            AppTokenUtil.setTeamChatSwitch(1, CommonUtil.getUserId());
            // Both switches take the current user's id, so they are set after startToMain and
            // before the search page opens.
            AppTokenUtil.setAiSummonedRoleSwitch(1, CommonUtil.getUserId());
            View screen = openSearch(main);

            ((EditText) screen.findViewById(R.id.search_text_edit)).setText("moon");
            screen.findViewById(R.id.go_search).performClick();

            TestServer.await("results", () -> TestServer.texts(screen).containsAll(List.of("Moon Tale", "Luna")));
            List<String> texts = TestServer.texts(screen);
            // 相关群聊(1) is the group-chat header with the count 1 from the answer; the labels
            // "calm;kind" appear as two separate words, and the role's author shows with an @
            // prefix.
            assertTrue(texts.toString(), texts.containsAll(List.of("A moon girl", "@Cat", "calm", "kind", "相关群聊(1)")));
            // The group chat's owner, intro and join button lie below the window, until the user scrolls down.
            RecyclerView list = screen.findViewById(R.id.default_recycler_view);
            // After the scroll, idle lets the RecyclerView lay out the rows it exposes before
            // texts reads the screen again.
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
            texts = TestServer.texts(screen);
            // Moon Club(5) joins the chat's name with its memberCount of 5.
            assertTrue(texts.toString(), texts.containsAll(List.of("Moon Club(5)", "Ann", "Fans of the moon", "聊天")));
        }
    }

    @Test
    public void aTypedWordShowsItsTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            // Two themes, the second tied to a game (gameId 7); each shows its topicCount as "N
            // 动态", so "12 动态" and "3 动态" here.
            server.answer(INDEX, "{\"state\":{\"code\":200000},\"data\":{\"topicTheme\":{\"totalSize\":2,\"list\":["
                    + "{\"id\":5,\"name\":\"Moon Poems\",\"topicCount\":12},{\"id\":6,\"name\":\"Moon Tale\",\"gameId\":7,\"topicCount\":3}]}}}");
            MainActivity main = AppStart.startToMain();
            View screen = openSearch(main);

            ((EditText) screen.findViewById(R.id.search_text_edit)).setText("moon");
            screen.findViewById(R.id.go_search).performClick();

            TestServer.await("topics", () -> TestServer.texts(screen).containsAll(List.of("相关话题", "Moon Poems", "12 动态",
                    "Moon Tale", "3 动态")));
        }
    }

    @Test
    public void theCollectionsTabFindsACollection() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/collection/search", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":2,"
                    + "\"list\":[{\"id\":8,\"name\":\"Moon Notes\",\"userName\":\"Ann\",\"topicCount\":4,\"wordCount\":900},"
                    + "{\"id\":9,\"name\":\"Moon Songs\",\"userName\":\"Bob\",\"isFavorite\":1}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = openSearch(main);

            ((EditText) screen.findViewById(R.id.search_text_edit)).setText("moon");
            screen.findViewById(R.id.go_search).performClick();
            // Idle so that the result tabs are built before the 合集 tab is looked up by its text.
            shadowOf(Looper.getMainLooper()).idle();
            TestServer.tap(TestServer.find(screen, "合集"));

            TestServer.await("collections", () -> TestServer.texts(screen).containsAll(List.of("Moon Notes", "Ann", "Moon Songs", "已收藏")));
            // The collections tab has its own endpoint, and its first request must carry the typed
            // word as keyword=moon.
            assertTrue(server.requests("/avg-portal-api/topic/collection/search").get(0).contains("keyword=moon"));
        }
    }

    @Test
    public void theNovelHomeSearchShowsLiteratureWithGroupChatsOn() throws Exception {
        try (TestServer server = new TestServer()) {
            // The novel answer uses maxSize and novelList in place of the totalSize and list
            // fields used elsewhere.
            server.answer("/avg-portal-api/novel/search", "{\"state\":{\"code\":200000},\"data\":{\"maxSize\":1,"
                    + "\"novelList\":[{\"id\":4,\"name\":\"Moon River\",\"authorName\":\"Ann\",\"descAbstract\":\"A quiet tale\"}]}}");
            MainActivity main = AppStart.startToMain();
            // The user has group chats switched on, which puts a 群聊 page before 文学.
            AppTokenUtil.setTeamChatSwitch(1, CommonUtil.getUserId());
            // fromType 2 opens the page as the novel home's search, so the novel endpoint is the
            // one asked.
            View screen = openSearch(main, 2);

            ((EditText) screen.findViewById(R.id.search_text_edit)).setText("moon");
            screen.findViewById(R.id.go_search).performClick();

            TestServer.await("novels", () -> TestServer.texts(screen).containsAll(List.of("Moon River", "A quiet tale")));
        }
    }

    /** The same word searched again while the topics are still on their way shows each topic once. */
    @Test
    public void aWordSearchedAgainShowsEachTopicOnce() throws Exception {
        try (TestServer server = new TestServer()) {
            // An empty index answer leaves the combined tab without sections, so only the theme
            // endpoint can draw #Moon Poems.
            server.answer(INDEX, "{\"state\":{\"code\":200000},\"data\":{}}");
            server.answer("/avg-portal-api/search/theme", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":5,\"name\":\"Moon Poems\",\"gameName\":\"Moon Tale\"}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = openSearch(main);

            ((EditText) screen.findViewById(R.id.search_text_edit)).setText("moon");
            screen.findViewById(R.id.go_search).performClick();
            // Ten rounds of 100 ms looper time, each with a short real sleep, let the first search
            // settle before the theme endpoint is held.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // hold keeps the theme endpoint's answers back until the latch is counted down, so the
            // topics tab's request is still pending while the word is searched again.
            CountDownLatch slow = server.hold("/avg-portal-api/search/theme");
            TestServer.tap(TestServer.find(screen, "话题"));
            // The user searches the word again and comes back to the topics before they arrive.
            screen.findViewById(R.id.go_search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Going to 综合 and back to 话题 while the answer is held puts more than one load of the
            // topics in flight when the latch is released.
            TestServer.tap(TestServer.find(screen, "综合"));
            TestServer.tap(TestServer.find(screen, "话题"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            slow.countDown();

            TestServer.await("the topic", () -> TestServer.texts(screen).contains("#Moon Poems"));
            // About two more seconds of looper time after the topic appears give any later copy of
            // the answer the chance to be drawn before counting.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            List<String> texts = TestServer.texts(screen);
            // frequency counts exact matches of the # prefixed name, so a topic drawn twice gives
            // 2 and fails.
            assertEquals(texts.toString(), 1, Collections.frequency(texts, "#Moon Poems"));
        }
    }

    /** The home page's search box: the search screen in its home mode. */
    private static View openSearch(MainActivity main) {
        // fromType 1 is the home mode.
        return openSearch(main, 1);
    }

    /** fromType 2 is the novel home's search box. */
    private static View openSearch(MainActivity main, int fromType) {
        // A user's tap comes well after the start's own link opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // As in the first file, this only records an intent on main, and the page is built from
        // that intent on the next lines.
        A13FragmentManager.getInstance().startActivity(main, new DynamicSearchFragment(fromType));
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(A13FragmentActivity.class, started).setup().get().getWindow().getDecorView();
    }
}
