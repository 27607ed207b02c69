package com.netease.avg.a13.fragment.home;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recently-updated games page, whose request answers through an HttpCallback typed with its bean. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoFragment2Test {

    @Test
    public void listsTheGamesTheServerGives() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/recently", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":2,"
                    + "\"gameList\":[{\"id\":1,\"gameName\":\"Moon Tale\"},{\"id\":2,\"gameName\":\"Sea Song\"}]}}");
            MainActivity main = AppStart.startToMain();
            // As the home page's "recently updated" entry opens it.
            MoreInfoFragment2 page = new MoreInfoFragment2(3, 0, "");
            A13FragmentManager.getInstance().startShareActivity(main, page);
            Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            RecyclerView list = page.mRecyclerView;
            // The header row, then one row a game. The rows are filled on the network thread and bound after the
            // main thread's post, so each is awaited, scrolling to it.
            TestServer.await("both games listed", () -> list.getAdapter().getItemCount() == 3);
            TestServer.await("the first game shown", () -> {
                list.scrollToPosition(1);
                return TestServer.texts(list).contains("Moon Tale");
            });
            TestServer.await("the second game shown", () -> {
                list.scrollToPosition(2);
                return TestServer.texts(list).contains("Sea Song");
            });
        }
    }
}
