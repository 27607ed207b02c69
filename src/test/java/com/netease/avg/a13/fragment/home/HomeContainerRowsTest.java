package com.netease.avg.a13.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows of the home tabs' feeds. */
@RunWith(RobolectricTestRunner.class)
public class HomeContainerRowsTest {

    /**
     * A home tab's events rows (style 7): one with a large picture, one with a list of pictures and one with small
     * pictures, each picture shown in the window and opening its link.
     */
    @Test
    public void theEventsRowsShowTheirPicturesAndOpenTheirLinks() throws Exception {
        try (TestServer server = new TestServer()) {
            View screen = categoryTab(server,
                    "{\"id\":1,\"style\":7,\"activity\":{\"largeImage\":{\"materialUrl\":\"http://img.example/l.png\",\"url\":\"/m/game/7\"}}},"
                    + "{\"id\":2,\"style\":7,\"activity\":{\"images\":[{\"materialUrl\":\"http://img.example/a.png\",\"url\":\"/m/person/5\"},"
                    + "{\"materialUrl\":\"http://img.example/b.png\",\"url\":\"/m/person/6\"}]}},"
                    + "{\"id\":3,\"style\":7,\"activity\":{\"smallImages\":[{\"materialUrl\":\"http://img.example/c.png\",\"url\":\"/m/topic/detail/9\"}]}}");
            TestServer.await("the large picture", () -> screen.findViewById(R.id.large_image) != null
                    && TestServer.seen(screen.findViewById(R.id.large_image)));
            View large = screen.findViewById(R.id.large_image);
            assertTrue(large.getWidth() > 200 && large.getHeight() > 100);
            TestServer.tap(large);
            assertEquals(GameDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());

            ViewGroup list = row(screen, 1);
            assertEquals(2, list.getChildCount());
            TestServer.tap(list.getChildAt(1));
            assertEquals(PersonInfoFragment.class, A13FragmentManager.getCurrentFragment().getClass());

            GameDetailDragTest.drag(screen, 380, 200);
            ViewGroup small = row(screen, 2);
            assertTrue(small.getChildAt(0).getHeight() > 50);
            TestServer.tap(small.getChildAt(0));
            assertEquals(TopicDetailFragment.class, A13FragmentManager.getCurrentFragment().getClass());
        }
    }

    /** Answers the home tabs with one category tab holding groups (JSON objects, comma-joined), starts the app and returns its window. */
    private static View categoryTab(TestServer server, String groups) throws InterruptedException {
        server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":8,\"name\":\"Games\",\"type\":3}]}");
        server.answer("/avg-portal-api/index/recommend/8/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":9,\"groups\":[" + groups + "]}}");
        return AppStart.startToMain().getWindow().getDecorView();
    }

    /** The picture row of the feed's events row at position, shown whole in the window. */
    private static ViewGroup row(View screen, int position) {
        RecyclerView feed = screen.findViewById(R.id.base_recycler_view);
        View item = feed.getLayoutManager().findViewByPosition(position);
        ViewGroup pictures = item.findViewById(R.id.image_layout);
        Rect shown = new Rect();
        assertTrue(pictures.getGlobalVisibleRect(shown) && shown.height() == pictures.getHeight());
        return pictures;
    }
}
