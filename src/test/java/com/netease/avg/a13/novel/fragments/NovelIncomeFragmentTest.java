/*
 * Signs in, serves the same income answer under both editor paths, opens the novel home and taps
 * its 作品收入 entry. It then builds the page that tap starts and checks that its list holds each
 * book's name and the figures from the answer. The answers are registered before the home page
 * opens, since the income page asks for them once it is set up.
 */
package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The novel income page (作品收入 on the novel home): the account's figures over a row a book. */
@RunWith(RobolectricTestRunner.class)
public class NovelIncomeFragmentTest {

    /**
     * Runs after each test, so the signed-in state that eachBookShowsItsIncome sets up does not
     * carry into another test.
     */
    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void eachBookShowsItsIncome() throws Exception {
        try (TestServer server = new TestServer()) {
            String income = "{\"state\":{\"code\":200000},\"data\":{\"yesterdayIncome\":12.5,\"totalIncome\":120.0,"
                    + "\"yesterdayReader\":30,\"totalReader\":300,\"novelList\":["
                    + "{\"id\":1,\"name\":\"星河书\",\"yesterdayIncome\":10.0,\"totalIncome\":100.0,\"yesterdayReader\":20,\"totalReader\":200},"
                    + "{\"id\":2,\"name\":\"月影书\",\"yesterdayIncome\":2.5,\"totalIncome\":20.0,\"yesterdayReader\":10,\"totalReader\":100}]}}";
            // The same answer goes under both paths, so the check holds whichever of the two the
            // income page asks for.
            server.answer("/editor-api/novel/income", income);
            server.answer("/avg-editor-api/novel/income", income);
            AppStart.signIn();
            A13FragmentActivity home = NovelPages.open(new NovelHomeFragment());
            View homePage = home.getWindow().getDecorView();
            // The entry appears only once the home page has loaded. The tap then goes to the
            // label's parent, the row around the text, rather than to the text view itself.
            TestServer.await("the income entry", () -> TestServer.find(homePage, "作品收入") != null);
            ((View) TestServer.find(homePage, "作品收入").getParent()).performClick();

            // Robolectric only records a started activity, so the income page is built by hand
            // from the intent the tap left on home.
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView list = page.findViewById(R.id.base_recycler_view);
            TestServer.await("both books", () -> TestServer.texts(list).containsAll(List.of("星河书", "月影书")));
            // Figures are matched as whole texts. On failure, the message lists every text the
            // list shows.
            assertTrue(TestServer.texts(list).toString(), TestServer.texts(list).containsAll(List.of("12.5", "120", "100", "2.5")));
        }
    }
}
