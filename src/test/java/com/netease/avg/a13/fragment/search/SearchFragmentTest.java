/*
 * Checks the search page. open() launches it through A13FragmentManager into an
 * A13FragmentActivity and fetches it from container1. The tests answer the search, history and
 * suggestion paths, type into mEditText and tap mGoSearch. They read results through productList,
 * which walks the view tree for the ProductListView, and gameList, the RecyclerView inside it. The
 * cases are: a query whose result opens its game, a blank query refused with a toast, a search
 * with no results, a deleted history row, and quick typing that lists each suggestion once.
 */
package com.netease.avg.a13.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Each search asks both paths: games here and topics below.
     */
    private static final String GAMES = "/avg-portal-api/search/game";
    private static final String TOPICS = "/avg-portal-api/search/topic";

    @Test
    public void sendsTheQueryAndShowsTheGamesFound() throws Exception {
        try (TestServer server = new TestServer()) {
            // maxSize 1 is the count the 作品（1） heading must show. The comma-joined tags must be
            // shown as mystery·love.
            server.answer(GAMES, "{\"state\":{\"code\":200000},\"data\":{\"maxSize\":1,\"gameList\":["
                    + "{\"id\":7,\"gameName\":\"Moon Tale\",\"authorName\":\"Ann\",\"tags\":\"mystery,love\"}]}}");
            server.answer(TOPICS, "{\"state\":{\"code\":200000},\"data\":{\"maxSize\":0,\"topicList\":[]}}");
            MainActivity main = AppStart.startToMain();
            SearchFragment search = open(main);

            search.mEditText.setText("moon");
            search.mGoSearch.performClick();
            // Waits for both the single row and the two count headings, since the two answers can
            // arrive separately.
            TestServer.await("results", () -> gameList(search.getView()).getAdapter().getItemCount() == 1
                    && TestServer.texts(search.getView()).containsAll(List.of("作品（1）", "帖子（0）")));
            RecyclerView list = gameList(search.getView());
            String query = server.requests(GAMES + "?").get(0);
            // The first game request carries the typed keyword, offset 0 and a page size of 15.
            assertTrue(query, query.contains("keyword=moon") && query.contains("offset=0") && query.contains("limit=15"));
            assertTrue(server.requests(TOPICS + "?").get(0).contains("keyword=moon"));
            assertTrue(TestServer.texts(list).toString(), TestServer.texts(list).containsAll(List.of("Moon Tale", "Ann", "mystery·love")));

            // A result opens its game, which asks for its detail.
            list.getChildAt(0).performClick();
            // The tapped result's activity class is not fixed here, so the test builds whatever
            // class the intent names.
            Intent started = shadowOf(search.requireActivity()).getNextStartedActivity();
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup();
            // The detail request uses id 7, the id of the game in the answer.
            TestServer.await("game detail request", () -> !server.requests("/avg-portal-api/game/7/detail").isEmpty());
        }
    }

    @Test
    public void refusesABlankQueryAndSaysWhenNothingIsFound() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(GAMES, "{\"state\":{\"code\":200000},\"data\":{\"maxSize\":0,\"gameList\":[]}}");
            SearchFragment search = open(AppStart.startToMain());

            // A query of spaces alone counts as blank.
            search.mEditText.setText("   ");
            search.mGoSearch.performClick();
            // Runs the main thread's posted work, so the toast exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
            // A blank query must not reach the server.
            assertTrue(server.requests(GAMES + "?").isEmpty());

            search.mEditText.setText("zzz");
            search.mGoSearch.performClick();
            // The empty-result note quotes the query that found nothing.
            TestServer.await("no-result note", () -> TestServer.texts(productList(search.getView()))
                    .contains("没找到“zzz”的搜索结果，换个关键词吧~"));
        }
    }

    @Test
    public void aHistoryRowsTrashDeletesIt() throws Exception {
        try (TestServer server = new TestServer()) {
            // An empty hot list and one history row, with id 42.
            server.answer("/avg-portal-api/search/game/hot", "{\"state\":{\"code\":200000},\"data\":[]}");
            server.answer("/avg-portal-api/search/game/record", "{\"state\":{\"code\":200000},"
                    + "\"data\":[{\"id\":42,\"keyword\":\"moon\"}]}");
            SearchFragment search = open(AppStart.startToMain());
            TestServer.await("the history", () -> TestServer.find(search.getView(), "moon") != null);

            // The trash icon is looked for inside the row that holds the keyword, which is the
            // text's parent.
            TestServer.tap(((View) TestServer.find(search.getView(), "moon").getParent()).findViewById(R.id.ic_del_history));
            // The row must leave the page, and a request naming record 42, the id from the history
            // answer, must be made.
            TestServer.await("the row goes", () -> TestServer.find(search.getView(), "moon") == null
                    && !server.requests("/avg-portal-api/search/game/record/42").isEmpty());
        }
    }

    /** Typing a second letter before the first one's suggestions come lists each suggestion once, not once a letter. */
    @Test
    public void quickTypingListsEachSuggestionOnce() throws Exception {
        try (TestServer server = new TestServer()) {
            String prompts = "/avg-portal-api/search/game/association";
            // Every letter gets the same one suggestion, so a correct list holds exactly one row.
            server.answer(prompts, "{\"state\":{\"code\":200000},\"data\":[{\"gameName\":\"Moon Tale\"}]}");
            SearchFragment search = open(AppStart.startToMain());
            RecyclerView list = search.promptView.findViewById(R.id.default_recycler_view);

            // The two setText calls run back to back, so the second letter is typed before the
            // first answer comes.
            search.mEditText.setText("m");
            search.mEditText.setText("mo");
            TestServer.await("both answers", () -> server.requests(prompts).size() == 2
                    && list.getAdapter().getItemCount() > 0);
            // Ten rounds of 50 ms, half a second in all, give the later answer time to reach the
            // list.
            for (int i = 0; i < 10; i++) { // the second answer comes a moment after the first
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A single row shows that the two answers did not add up to two rows.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    /**
     * Robolectric only records the started activity, so it is built from main's next started
     * intent; the fragment is then found in container1.
     */
    static SearchFragment open(MainActivity main) {
        A13FragmentManager.getInstance().startActivity(main, new SearchFragment());
        Intent started = shadowOf(main).getNextStartedActivity();
        A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class, started).setup().get();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
    }

    /** The games found: the results' ProductListView. */
    static ProductListView productList(View view) {
        // A depth-first search in child order: the first ProductListView found is returned, or
        // null when the tree holds none.
        if (view instanceof ProductListView) {
            return (ProductListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProductListView found = productList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * With no ProductListView, productList returns null and this call throws NullPointerException.
     */
    static RecyclerView gameList(View view) {
        return productList(view).findViewById(R.id.default_recycler_view);
    }
}
