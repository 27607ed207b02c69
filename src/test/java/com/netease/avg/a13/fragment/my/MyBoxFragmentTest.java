package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.find;
import static com.netease.avg.a13.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.fragment.usercenter.MyGuardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * 我的 → 展示柜 of a signed-in user: the count of new cards shows beside its tab's title with all seven tabs in the
 * window; 全部's strip and the 贴纸 tab show the card boxes with their pictures two to a row, the 贴纸 rows below
 * reached by a drag.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBoxFragmentTest {

    private static final String OK = "{\"state\":{\"code\":200000},\"data\":";

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theNewCardsCountShowsBesideItsTabWithEveryTabInTheWindow() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/user/inventory", OK + "{\"newCards\":3}}");
            MyBoxFragment box = openShowcase();
            TestServer.await("the count", () -> find(box.mTabs, "3") != null);
            assertCountBesideWithTabsWhole(box.mTabs, "3", "徽章", List.of("全部", "星缘卡", "徽章", "贴纸", "角色卡", "装扮", "守护"));
            tap(find(box.mTabs, "守护"));
            assertEquals(6, box.mViewPager.getCurrentItem());
        }
    }

    @Test
    public void theBoxesShowWithTheirPicturesTwoToARowAndADragReachesTheLast() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.picture("/pic/a.png", 600, 300);
            server.answer("/avg-portal-api/card-box", OK + "[" + box(1, "月光卡盒") + "," + box(2, "星河卡盒") + "," + box(3, "晨露卡盒")
                    + "," + box(4, "夜雨卡盒") + "," + box(5, "花影卡盒") + "]}")
                    .answer("/avg-portal-api/card-box?offset=20&csrf_token=csrf-1&limit=20&order=1", OK + "[]}"); // no second page
            server.answer("/avg-portal-api/user/avatar-attachment", OK + "{\"list\":[]}}").answer("/avg-portal-api/luck-bag/sealed", OK + "[]}")
                    .answer("/avg-portal-api/game-role/my", OK + "{\"userGameRoleList\":[{}]}}"); // the rest of 全部
            MyBoxFragment box = openShowcase();
            View screen = box.getActivity().getWindow().getDecorView();
            GameDetailDragTest.dragUntil("全部's boxes", screen, 380, 200, () -> pictured(screen, "月光卡盒") && pictured(screen, "星河卡盒"));
            assertSideBySide(screen);
            tap(find(box.mTabs, "贴纸"));
            TestServer.await("the first row", () -> pictured(screen, "月光卡盒") && pictured(screen, "星河卡盒"));
            assertSideBySide(screen);
            Rect list = new Rect();
            child(box, PersonPageCardsFragment.class).mRecyclerView.getGlobalVisibleRect(list);
            // the empty second page that ends the list may answer after the drag that brought its load-more row in
            GameDetailDragTest.dragUntil("the last box", screen, list.bottom - 10, list.top + 10, () -> find(screen, "花影卡盒") != null);
        }
    }

    /** The guard page opened on its own for another person asks for that person's guard list, after a recreation too. */
    @Test
    public void theGuardPageOfAnotherPersonAsksForThatPersonsList() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/leading-role/guard/roles", OK + "{\"userGameRoleList\":[]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new MyGuardFragment(99));
            ActivityController<A13FragmentActivity> page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            TestServer.await("the guard list", () -> !server.requests("/avg-portal-api/leading-role/guard/roles").isEmpty());
            assertTrue(server.requests("/avg-portal-api/leading-role/guard/roles").get(0).contains("userId=99"));
            // Recreated by the system (a rotation), the page still asks for that person's list.
            page.recreate();
            TestServer.await("the list again", () -> server.requests("/avg-portal-api/leading-role/guard/roles").size() == 2);
            assertTrue(server.requests("/avg-portal-api/leading-role/guard/roles").get(1).contains("userId=99"));
        }
    }

    /** Asserts that strip shows count right of the title it belongs to, level with it, and each of tabs whole in the window. */
    static void assertCountBesideWithTabsWhole(View strip, String count, String title, List<String> tabs) {
        Rect number = new Rect(), name = new Rect();
        find(strip, count).getGlobalVisibleRect(number);
        find(strip, title).getGlobalVisibleRect(name);
        assertTrue(name + " " + number, name.right <= number.left && number.top < name.bottom);
        for (String tab : tabs) {
            View shown = find(strip, tab);
            Rect whole = new Rect();
            assertTrue(tab, shown != null && shown.getGlobalVisibleRect(whole) && whole.width() == shown.getWidth());
        }
    }

    private static String box(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"owned\":1,\"total\":3,\"cover\":\""
                + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\"}";
    }

    /** Whether the box card named name shows, with its picture loaded and shown. */
    private static boolean pictured(View screen, String name) {
        View shown = find(screen, name);
        ImageView cover = shown == null ? null : ((View) shown.getParent()).findViewById(R.id.cover);
        return cover != null && cover.getDrawable() != null && TestServer.seen(cover);
    }

    /** Asserts that the names of the boxes 月光卡盒 and 星河卡盒 lie side by side. */
    private static void assertSideBySide(View screen) {
        Rect first = new Rect(), second = new Rect();
        find(screen, "月光卡盒").getGlobalVisibleRect(first);
        find(screen, "星河卡盒").getGlobalVisibleRect(second);
        assertTrue(first + " " + second, first.right <= second.left && first.top == second.top);
    }

    /** 我的 tapped on the main screen, then its 展示柜, as a user opens the showcase. */
    private static MyBoxFragment openShowcase() throws InterruptedException {
        MainActivity main = AppStart.startToMain();
        MyFragmentV2 my = MyFragmentV2Test.openMy(main);
        tap(my.getView().findViewById(R.id.showcase));
        TestServer.slide(my.mViewPager, 4);
        return child(my, MyBoxFragment.class);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }
}
