package com.netease.avg.a13.fragment.welfare;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.fragment.SubTodayActFragment;
import com.netease.avg.a13.fragment.WelfareCenterFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class WelfareCenterFragmentTest {

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    private static final String OK = "{\"state\":{\"code\":200000},";

    /** The list binds its header before any answer; the header then shows the scroll bar and the missions follow. */
    @Test
    public void theWelfareCentreShowsItsScrollBarAndMissions() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/welfare/exchange/scrollbar", OK + "\"data\":[{\"desc\":\"小鹿兑换了券\",\"avatar\":\"\"},"
                    + "{\"desc\":\"阿星兑换了券\",\"avatar\":\"\"}]}");
            // The signed-in user (restored at start) gets the day's sign-in popup, which shows the mission's ten stages.
            String stages = IntStream.rangeClosed(1, 10).mapToObj(i -> "{\"stage\":\"" + i + "\",\"yqCoin\":" + i + "}")
                    .collect(Collectors.joining(","));
            server.answer("/avg-portal-api/welfare/mission", OK + "\"data\":{\"yqCoin\":12,\"missions\":["
                    + "{\"type\":2,\"name\":\"看开屏广告\",\"status\":0},{\"type\":1,\"name\":\"每日活跃\",\"status\":0,"
                    + "\"bar\":[" + stages + "]},{\"type\":4,\"name\":\"开宝箱\",\"status\":0,\"leftTime\":0}]}}");
            WelfareCenterFragment welfare = open(server);
            TestServer.await("the three missions", () -> welfare.mAdapter.getDataSize() == 3);
            // The title bar and the box float on the screen over the list.
            Rect back = new Rect(), box = new Rect();
            TestServer.await("the title bar and the box on screen", () -> welfare.mIcBack.getGlobalVisibleRect(back)
                    && welfare.mWelfareBox.getGlobalVisibleRect(box) && "开宝箱得积分".equals(TestServer.text(welfare.mBoxText)));
            TestServer.await("the scroll bar in the header", () -> texts(welfare.getView()).contains("阿星兑换了券"));
            // The title bar and the header's controls carry their words (a signed-in user's header: no login panel, and no
            // lottery entry without a lottery mission).
            assertEquals(List.of("福利中心", "说明"), List.of(TestServer.text(welfare.mTitle), TestServer.text(welfare.mTitle2)));
            List<String> header = texts(welfare.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
            assertTrue(header.toString(), header.containsAll(List.of("收益", "12", "现金(元)", "兑换", "提现", "吃饭", "睡觉", "走路")));
            // The missions follow the header, as the user scrolls to them.
            welfare.mRecyclerView.scrollToPosition(2);
            TestServer.await("the missions", () -> texts(welfare.mRecyclerView).containsAll(List.of("看开屏广告", "去完成")));
            assertEquals(1, server.requests("/avg-portal-api/welfare/exchange/scrollbar").size());
        }
    }

    /** Two quick taps on 接红包 (within the page's 500 ms delay) rain once: after the rain no layer is left over the page. */
    @Test
    public void twoQuickTapsOnTheRedPacketRainLaunchOneRain() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/welfare/mission", OK + "\"data\":{\"yqCoin\":12,\"missions\":["
                    + "{\"type\":10,\"name\":\"红包雨\",\"status\":0,\"leftTime\":0,\"yqCoin\":5}]}}");
            WelfareCenterFragment welfare = open(server);
            welfare.mRecyclerView.scrollToPosition(1);
            TestServer.await("the rain's row", () -> TestServer.find(welfare.mRecyclerView, "接红包") != null);
            View get = TestServer.find(welfare.mRecyclerView, "接红包");
            get.performClick();
            get.performClick();
            View window = welfare.getActivity().getWindow().getDecorView();
            TestServer.await("the rain's countdown", () -> window.findViewById(R.id.raining_befrore_layout) != null
                    && TestServer.seen(window.findViewById(R.id.raining_befrore_layout)));
            // Once the rain is over its layer leaves the page (a second rain left the first one's layer there, dimming it).
            TestServer.await("the page without the rain", () -> window.findViewById(R.id.rainning_layout) == null);
        }
    }

    /** Reading missions that have no stages yet show their rows (binding them read a first stage that was not there). */
    @Test
    public void readingMissionsWithoutStagesShowTheirRows() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/welfare/mission", OK + "\"data\":{\"yqCoin\":12,\"missions\":["
                    + "{\"type\":5,\"name\":\"玩游戏\",\"status\":0,\"bar\":[]},{\"type\":6,\"name\":\"读小说\",\"status\":0,\"bar\":[]}]}}");
            WelfareCenterFragment welfare = open(server);
            TestServer.await("the two missions", () -> welfare.mAdapter.getDataSize() == 2);
            welfare.mRecyclerView.scrollToPosition(2);
            TestServer.await("the reading rows", () -> texts(welfare.mRecyclerView).containsAll(List.of("玩游戏", "读小说")));
        }
    }

    /** A failed welfare switch request still shows the daily tasks (the pager was left with no page at all). */
    @Test
    public void aFailedSwitchStillShowsTheDailyTasks() throws Exception {
        try (TestServer server = new TestServer()) {
            // No answer for the switch: the request fails with a 404.
            ShareActivity share = openToday();
            TestServer.await("the daily tasks", () -> share.getSupportFragmentManager().getFragments().stream()
                    .flatMap(page -> page.getChildFragmentManager().getFragments().stream())
                    .anyMatch(child -> child instanceof SubTodayActFragment && child.getView() != null));
        }
    }

    /** Opens the welfare centre for a signed-in user who has seen the main screen's guide, once the test's other answers are set. */
    private static WelfareCenterFragment open(TestServer server) throws InterruptedException {
        server.answer("/avg-portal-api/welfare/switch", OK + "\"data\":{\"openWelfare\":1,\"version\":1}}");
        ShareActivity share = openToday();
        TestServer.await("the welfare centre", () -> welfare(share) != null);
        return welfare(share);
    }

    /** Opens the welfare and daily tasks page for a signed-in user who has seen the main screen's guide. */
    private static ShareActivity openToday() throws InterruptedException {
        AppStart.signIn();
        // The guide's finger animation plays for 25 minutes, and on a loaded machine Robolectric ran its frames back to back
        // within one idle, moving the test clock past the rain's 3 s countdown before the test could see it.
        RuntimeEnvironment.getApplication().getSharedPreferences("avg_info", Context.MODE_PRIVATE).edit()
                .putBoolean(AppTokenUtil.HOME_GUIDE_V2_SHOW, true).commit();
        MainActivity main = AppStart.startToMain();
        A13FragmentManager.getInstance().startShareActivity(main, new TodayActMianFragment());
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static WelfareCenterFragment welfare(ShareActivity share) {
        for (Fragment page : share.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof WelfareCenterFragment && child.getView() != null) {
                    return (WelfareCenterFragment) child;
                }
            }
        }
        return null;
    }
}
