package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.role.RolePages;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A role page's 我的卡牌 opens the box page on its 展柜 tab, its tabs in a bar at the top and the page under them. The role's
 * page is reached as a user reaches it: a game from the home feed, its role's 卡池, then the pool's 表白墙. The 合集 tab's 添加
 * opens the new collection page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBoxFromRolePageTest {

    /** The old 我的 page opened by the test, closed after it: its 合集 tab builds its pages once until its view goes. */
    private static ActivityController<A13FragmentActivity> opened;

    @After
    public void signOut() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
        CommonUtil.loginOut();
    }

    @Test
    public void aRolesMyCardsShowsTheShowcaseUnderItsTabs() throws Exception {
        try (TestServer server = new TestServer()) {
            A13FragmentActivity page = openMyCards(server);
            MyFragment my = (MyFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            View screen = page.getWindow().getDecorView();
            TestServer.await("the showcase under the tabs", () -> texts(screen).containsAll(List.of("游戏", "合集", "动态", "评论", "展柜", "全部")));
            assertEquals(4, my.mViewPager.getCurrentItem());
            MyBoxFragment box = (MyBoxFragment) my.getChildFragmentManager().getFragments().stream()
                    .filter(MyBoxFragment.class::isInstance).findFirst().get();
            assertEquals("我的卡牌 opens the showcase on 角色卡", 4, box.mViewPager.getCurrentItem());
            Rect bar = new Rect();
            Rect pager = new Rect();
            TestServer.find(screen, "展柜").getGlobalVisibleRect(bar);
            my.mViewPager.getGlobalVisibleRect(pager);
            assertTrue("the page under the bar: " + bar + " " + pager, pager.top >= bar.bottom);
            assertEquals("the page takes the window's room left", screen.getHeight() - bar.bottom, pager.height());

            TestServer.find(screen, "合集").performClick();
            slideTo(my, MyCollectionFragment.class);
            TestServer.find(screen, "展柜").performClick();
            slideTo(my, MyBoxFragment.class);
            assertEquals(4, my.mViewPager.getCurrentItem());
            assertTrue(texts(screen).contains("全部"));
        }
    }

    /** The 合集 tab's 添加, above its list, opens the new collection page. */
    @Test
    public void theCollectionTabsAddOpensTheNewCollectionPage() throws Exception {
        try (TestServer server = new TestServer()) {
            A13FragmentActivity page = openMyCards(server);
            View screen = page.getWindow().getDecorView();
            openTab(page, "合集", MyCollectionFragment.class);
            View[] add = new View[1];
            TestServer.await("添加 in the window", () -> (add[0] = shown(screen, "添加")) != null);
            TestServer.tap(add[0]);

            A13FragmentActivity created = Robolectric.buildActivity(A13FragmentActivity.class, started(page)).setup().get();
            assertTrue(created.getSupportFragmentManager().findFragmentById(R.id.container1)
                    instanceof com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment);
        }
    }

    /** The 游戏 tab's strip shows a favourite's update count beside 收藏, all five of its tabs in the window. */
    @Test
    public void theGameTabsShowAnUpdateCountWithEveryTabInTheWindow() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/user/favorite/count", "{\"state\":{\"code\":200000},\"data\":{\"updateFavGameCount\":1}}");
            MyGameFragment games = openTab(openMyCards(server), "游戏", MyGameFragment.class);
            TestServer.await("the count", () -> TestServer.find(games.mTabs, "1") != null);
            MyBoxFragmentTest.assertCountBesideWithTabsWhole(games.mTabs, "1", "收藏", List.of("收藏", "缓存", "购买", "浏览", "创作"));
        }
    }

    /** A 浏览 record under 合集 shows 删除, which sends the record's DELETE and takes its row away. */
    @Test
    public void aBrowsedCollectionsDeleteSendsItsDelete() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/topic/collection/view/record", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":31,\"name\":\"雨夜合集\",\"topicCount\":3},{\"id\":32,\"name\":\"星河合集\",\"topicCount\":5}]}}");
            server.answer("/avg-portal-api/topic/collection/31/view/record", "{\"state\":{\"code\":200000}}");
            A13FragmentActivity page = openMyCards(server);
            View screen = page.getWindow().getDecorView();
            openTab(page, "合集", MyCollectionFragment.class);
            TestServer.tap(shown(screen, "浏览"));
            TestServer.await("the records", () -> shown(screen, "雨夜合集") != null);

            TestServer.tap(TestServer.find((View) shown(screen, "雨夜合集").getParent(), "删除"));
            TestServer.await("the row gone", () -> shown(screen, "雨夜合集") == null);
            assertEquals(1, server.bodies("/avg-portal-api/topic/collection/31/view/record").size());
            assertTrue(shown(screen, "星河合集") != null);
        }
    }

    /** Restored by the system (a rotation), the 动态 tab's 收藏 page still asks for the favourite topics. */
    @Test
    public void theDynamicFavouritesStayFavouritesWhenThePageIsRecreated() throws Exception {
        try (TestServer server = new TestServer()) {
            String none = "{\"state\":{\"code\":200000},\"data\":[]}";
            server.answer("/avg-portal-api/topic/release", none).answer("/avg-portal-api/topic/favorite", none);
            openTab(openMyCards(server), "动态", MyDynamicFragment.class);
            TestServer.await("the 收藏 page's list", () -> !server.requests("/avg-portal-api/topic/favorite").isEmpty());
            int asked = server.requests("/avg-portal-api/topic/favorite").size();
            opened.recreate();
            TestServer.await("the restored 收藏 page's list", () -> server.requests("/avg-portal-api/topic/favorite").size() > asked);
        }
    }

    /** The showcase's 徽章 tab, the one after 星缘卡, names the page as the badges' page. */
    @Test
    public void theShowcasesBadgeTabNamesItsPage() throws Exception {
        try (TestServer server = new TestServer()) {
            A13FragmentActivity page = openMyCards(server);
            MyFragment my = (MyFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            View screen = page.getWindow().getDecorView();
            TestServer.await("the showcase's tabs", () -> shown(screen, "徽章") != null);
            TestServer.tap(shown(screen, "徽章"));
            assertEquals("/me/warehouse#badge", my.getPageParamInfo().getPageUrl());
        }
    }

    /** A signed-in user's role page, reached from the home feed, and its 我的卡牌 tapped: the page it opens. */
    private static A13FragmentActivity openMyCards(TestServer server) throws Exception {
        AppStart.signIn();
        Activity role = RolePages.open(server, "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                + "{\"id\":5,\"roleName\":\"阿月\",\"gameId\":11},\"album\":{\"total\":3,\"owned\":1}}}");
        View roleScreen = role.getWindow().getDecorView();
        TestServer.await("我的卡牌", () -> TestServer.find(roleScreen, "我的卡牌") != null);
        TestServer.tap(TestServer.find(roleScreen, "我的卡牌"));
        opened = Robolectric.buildActivity(A13FragmentActivity.class, started(role)).setup();
        return opened.get();
    }

    /** Taps the old 我的 page's tab named tab once it shows, and returns its page, of type, once it fills the pager. */
    private static <T extends Fragment> T openTab(A13FragmentActivity page, String tab, Class<T> type) throws InterruptedException {
        MyFragment my = (MyFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
        View screen = page.getWindow().getDecorView();
        TestServer.await("the tabs", () -> TestServer.find(screen, tab) != null);
        TestServer.find(screen, tab).performClick();
        slideTo(my, type);
        return type.cast(my.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The view showing text that lies in the window (the pager's pages beside it hold their own). */
    private static View shown(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && TestServer.seen(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the frames of the pager's slide, which Robolectric does not draw, until the page of type fills it. */
    private static void slideTo(MyFragment my, Class<? extends Fragment> type) throws InterruptedException {
        TestServer.await("the " + type.getSimpleName() + " in the window", () -> {
            my.mViewPager.computeScroll();
            for (Fragment page : my.getChildFragmentManager().getFragments()) {
                Rect shown = new Rect();
                if (type.isInstance(page) && page.getView() != null && page.getView().getGlobalVisibleRect(shown)
                        && shown.width() == my.mViewPager.getWidth()) {
                    return true;
                }
            }
            return false;
        });
    }
}
