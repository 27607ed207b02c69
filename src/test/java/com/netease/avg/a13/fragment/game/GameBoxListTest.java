/*
 * Opens the bag list for four bags through the fragment manager, builds the activity that this
 * launch queued, and waits a second of test time for the list to lay out. It checks that the
 * fourth bag and the third are both on screen. It then taps the picture in the fourth bag's cell
 * and expects the bag's detail fragment on top. Everything runs inside one TestServer block, which
 * is closed at the end.
 */
package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A game's lucky bags, listed three to a row as its detail page opens them, each opening its bag's page. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxListTest {

    @Test
    public void theBagOnTheSecondRowOpensItsPage() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // Four bags at three to a row leave 福袋4 alone on the second row, which is the row this
            // test reaches for.
            GameBoxBean.DataBean boxes = new Gson().fromJson("{\"boxes\":[{\"id\":1,\"name\":\"福袋1\"},"
                    + "{\"id\":2,\"name\":\"福袋2\"},{\"id\":3,\"name\":\"福袋3\"},{\"id\":4,\"name\":\"福袋4\"}]}",
                    GameBoxBean.DataBean.class);
            A13FragmentManager.getInstance().startActivity(main, new GameBoxFragment(boxes, 9));
            // Robolectric does not launch activities by itself, so the intent that startActivity
            // queued on main is taken and built through setup(). This gives the bag list a window.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Runs the main looper's posted work with the clock moved on one second, so the list
            // can lay out and show its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View fourth = TestServer.find(page.getWindow().getDecorView(), "福袋4");
            // Both the last bag and the one before it must be seen, so the end of the first row
            // and the second row are both on screen.
            assertTrue(TestServer.seen(fourth) && TestServer.seen(TestServer.find(page.getWindow().getDecorView(), "福袋3")));
            // The picture is looked up under the parent of the fourth name's view. The tap then
            // lands on that bag's own cell rather than on the first match for this id in the
            // window.
            TestServer.tap(((ViewGroup) fourth.getParent()).findViewById(R.id.card_image_1));
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof CardBoxDetailFragment);
        }
    }
}
