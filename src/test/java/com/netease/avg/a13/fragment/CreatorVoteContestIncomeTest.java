/*
 * Tests the creator's vote detail and income pages. vote() builds the vote JSON, used both as a
 * server reply and, parsed by Gson, as the bean the vote fragments receive. The free-vote test
 * renders the pre-vote bean, casts one vote through the confirm dialog and waits for the 投票成功
 * toast. It then checks that the reload shows the after-vote count from the detail reply. The
 * rotation test recreates the picture and the text vote pages. The income test checks the figures
 * on GameIncomeFragmentV2. The @After sign-out keeps a login in one test from carrying into the
 * next.
 */
package com.netease.avg.a13.fragment;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.fragment.my.GameIncomeFragmentV2;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The creator's pages: a game's vote (a free vote and the reload) and the income figures (the contest list: MatchMessageFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class CreatorVoteContestIncomeTest {

    private static final String OK = "{\"state\":{\"code\":200000},";

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    /**
     * The vote ends one day (86,400,000 ms) after now. Options are 阿月 with firstTotal votes and 小鹿
     * with a fixed 4. For example, vote(10, 6, 1, 0) is the pre-vote state: total 10 is 6 + 4, one
     * vote left, none cast. vote(11, 7, 0, 1) is the state after one vote: 7 + 4, none left, one
     * cast.
     */
    private static String vote(int total, int firstTotal, int remain, int voted) {
        return "{\"id\":31,\"name\":\"最喜欢的角色\",\"endTime\":" + (System.currentTimeMillis() + 86_400_000L)
                + ",\"total\":" + total + ",\"userRemainCount\":" + remain + ",\"payType\":1,\"status\":1,\"options\":["
                + "{\"id\":1,\"text\":\"阿月\",\"total\":" + firstTotal + ",\"userVoteCount\":" + voted + "},"
                + "{\"id\":2,\"text\":\"小鹿\",\"total\":4,\"userVoteCount\":0}]}";
    }

    @Test
    public void aFreeVoteIsSentAndTheReloadShowsIt() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The vote's id 31 appears in the path; the reply carries null data, so the page only
            // needs the success state.
            server.answer("/avg-portal-api/game-voting/31/vote/1/1", OK + "\"data\":null}");
            // The after-vote state, served when the page reloads the vote after voting.
            server.answer("/avg-portal-api/game-voting/detail", OK + "\"data\":{\"list\":[" + vote(11, 7, 0, 1) + "]}}");
            MainActivity main = AppStart.startToMain();
            // The game page's vote banner opens the vote with the vote it shows.
            GameVoteListBean.DataBean shown = new Gson().fromJson(vote(10, 6, 1, 0), GameVoteListBean.DataBean.class);
            A13FragmentManager.getInstance().startShareActivity(main, new GameVoteTextDetailFragment(shown, 5));
            ShareActivity page = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView options = page.findViewById(R.id.base_recycler_view);
            assertTrue(texts(options).toString(), texts(options).containsAll(List.of("阿月", "6票", "小鹿", "4票")));

            // The first row is 阿月, the option with 6 votes whose count should become 7.
            options.getChildAt(0).findViewById(R.id.goto_vote).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btn_confirm).performClick();
            // The toast arrives asynchronously after the vote request, so the test waits for it.
            TestServer.await("投票成功", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, server.requests("/avg-portal-api/game-voting/31/vote/1/1").size());
            // 7票 appears only in the detail reply, which proves that the list was reloaded after
            // the vote.
            TestServer.await("the reloaded count", () -> texts(options).contains("7票"));
        }
    }

    /** A vote's page, picture or text, recreated by the system (a rotation), shows its vote again. */
    @Test
    public void aVoteShowsAgainAfterARotation() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            GameVoteListBean.DataBean shown = new Gson().fromJson(vote(10, 6, 1, 0), GameVoteListBean.DataBean.class);
            // Both pages get the same bean; each pass consumes one intent queued on main.
            for (Fragment vote : List.of(new GameVoteImageDetailFragment(shown, 5), new GameVoteTextDetailFragment(shown, 5))) {
                A13FragmentManager.getInstance().startShareActivity(main, vote);
                ActivityController<ShareActivity> page = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
                // No server reply is registered in this test, so after recreate the options must
                // show without any server data.
                page.recreate();
                RecyclerView options = page.get().findViewById(R.id.base_recycler_view);
                assertTrue(texts(options).toString(), texts(options).containsAll(List.of("阿月", "小鹿")));
            }
        }
    }

    @Test
    public void theIncomePageShowsTheFiguresAndTheGames() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The income reply: totals and yesterday's figures, plus two games.
            server.answer("/avg-portal-api/game/income", OK + "\"data\":{\"totalIncome\":35.0,\"ydayTotalIncome\":2.5,"
                    + "\"yDayTotalNewPlayUserCount\":12,\"yDayTotalPlayUserCount\":30,\"gameIncomeList\":["
                    + "{\"id\":3,\"gameName\":\"月下\",\"ydayIncome\":1.5,\"yDayNewPlayUserCount\":8,\"yDayPlayUserCount\":20},"
                    + "{\"id\":4,\"gameName\":\"星河\",\"ydayIncome\":1.0,\"yDayNewPlayUserCount\":4,\"yDayPlayUserCount\":10}]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new GameIncomeFragmentV2());
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView list = page.findViewById(R.id.base_recycler_view);
            TestServer.await("the games", () -> texts(list).containsAll(List.of("月下", "星河")));
            List<String> texts = texts(list);
            // The figures are compared as exact strings, so 35.0 must show as "35" while 2.5, 1.5
            // and the counts keep their written form.
            assertTrue(texts.toString(), texts.containsAll(List.of("35", "2.5", "12", "30", "1.5", "20")));
        }
    }
}
