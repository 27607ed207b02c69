/*
 * Covers the showcase's 装扮 tab. One test wears a theme suit and checks that the reloaded list
 * marks it, and one checks a 首页 suit row with its picture. The others check that the suit,
 * background, splash, subscript and like-effect lists fetch and show a second page of fifteen.
 * decorate walks from the main screen's 我的 tab to the showcase's 装扮 tab, child pulls a page out of
 * a fragment's children by type, and row scrolls a list until a row shows a name. owned and suits
 * build the JSON answers; the paged tests key their answers by the full query.
 */
package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A signed-in user's showcase (我的 → 展柜 → 装扮) opens on the skin suits they own; wearing one says 装扮成功 and
 * the reloaded list shows it worn.
 */
@RunWith(RobolectricTestRunner.class)
public class WearSkinSuitTest {

    private static final String SUITS = "/avg-portal-api/skin/topic/acquire/list";

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void wearingASuitShowsItWorn() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The first list has both suits unworn.
            server.answer(SUITS, suits(0));
            // The wear endpoint of suit 21, 月光套装.
            server.answer("/avg-portal-api/skin/topic/21/wear", "{\"state\":{\"code\":200000}}");
            MyBoxFragment box = decorate(AppStart.startToMain());
            // The themes list is two levels down: GameDecorateFragment is inside the showcase, and
            // GameDecorateThemeFragment is inside that.
            GameDecorateThemeFragment themes = child(child(box, GameDecorateFragment.class), GameDecorateThemeFragment.class);
            RecyclerView list = themes.getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the suits", () -> row(list, "星夜套装") != null && row(list, "月光套装") != null);

            server.answer(SUITS, suits(1)); // the server's list once suit 21 is worn
            // The list's answer is swapped before this click, so the reload after wearing gets
            // suits(1).
            row(list, "月光套装").findViewById(R.id.item_btn).performClick();
            TestServer.await("the toast", () -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()));
            // There must be at least two list requests, the first load and the reload; the row is
            // looked up again because the reload rebinds the list.
            TestServer.await("the reload", () -> server.requests(SUITS).size() >= 2 && row(list, "月光套装") != null);
            // The worn suit's button reads 恢复默认, while the unworn one keeps 一键装扮.
            TestServer.await("suit 21 worn", () -> "恢复默认".equals(button(list, "月光套装")));
            assertEquals("一键装扮", button(list, "星夜套装"));
            assertFalse(server.requests("/avg-portal-api/skin/topic/21/wear").isEmpty());
        }
    }

    /** The 首页 tab's row shows its picture, its name, its 恢复默认 and its 查看更多 in the window. */
    @Test
    public void aHomeSuitRowShowsItsPictureAndButtonsInTheWindow() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Serves a 600 by 300 picture at this path.
            server.picture("/pic/a.png", 600, 300);
            // The image URL joins the value of the CommonUtil.HOST_PROPERTY system property with
            // the path served just above; wear is 1 for this suit.
            server.answer("/avg-portal-api/skin/app/home/page/suit/acquire/list", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":31,\"name\":\"春日首页\",\"type\":\"首页\",\"image\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY)
                    + "/pic/a.png\",\"wear\":1}]}}");
            GameDecorateFragment decorate = child(decorate(AppStart.startToMain()), GameDecorateFragment.class);
            TestServer.tap(TestServer.find(decorate.getView(), "首页"));
            // After its tab is tapped, the decorate pager is slid to page 1, the 首页 page.
            TestServer.slide(decorate.mViewPager, 1);
            View home = child(decorate, HomeDecorateDetailFragment.class).getView();
            // The row's texts, a drawable on game_image and TestServer.seen for that view must all
            // hold at once.
            TestServer.await("the row", () -> texts(home).containsAll(List.of("春日首页", "恢复默认", "查看更多"))
                    && ((ImageView) home.findViewById(R.id.game_image)).getDrawable() != null
                    && TestServer.seen(home.findViewById(R.id.game_image)));
        }
    }

    /** A user owning sixteen suits sees the sixteenth, from the second page of fifteen, once he scrolls to the end. */
    @Test
    public void theSixteenthSuitShowsBelowTheFirstFifteen() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Answers are keyed by the full query, csrf_token included, so requests must carry
            // offset, csrf_token and limit in exactly this form; owned(0, 15) fills the first page
            // with 装扮0 to 装扮14.
            server.answer(SUITS + "?offset=0&csrf_token=csrf-1&limit=15", owned(0, 15));
            // The second page holds a single item, 装扮15, with id 115.
            server.answer(SUITS + "?offset=15&csrf_token=csrf-1&limit=15", owned(15, 1));
            MyBoxFragment box = decorate(AppStart.startToMain());
            GameDecorateThemeFragment themes = child(child(box, GameDecorateFragment.class), GameDecorateThemeFragment.class);
            RecyclerView list = themes.getView().findViewById(R.id.base_recycler_view);
            // row scrolls through every position, which reaches the list's end and so the second
            // page.
            TestServer.await("the sixteenth suit", () -> row(list, "装扮15") != null);
            // The first page's rows stay in the list after the second page is added.
            assertNotNull(row(list, "装扮0"));
        }
    }

    /** A user owning sixteen page backgrounds (个人背景) sees the sixteenth once he scrolls to the end. */
    @Test
    public void theSixteenthBackgroundShowsBelowTheFirstFifteen() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Backgrounds use a /portal-api path rather than /avg-portal-api.
            String backgrounds = "/portal-api/user/home/page/background/list";
            server.answer(backgrounds + "?offset=0&csrf_token=csrf-1&limit=15", owned(0, 15));
            server.answer(backgrounds + "?offset=15&csrf_token=csrf-1&limit=15", owned(15, 1));
            GameDecorateFragment decorate = child(decorate(AppStart.startToMain()), GameDecorateFragment.class);
            TestServer.tap(TestServer.find(decorate.getView(), "个人背景"));
            // Page 4 of the decorate pager is the 个人背景 page.
            TestServer.slide(decorate.mViewPager, 4);
            RecyclerView list = child(decorate, GameDecorateDetailFragment.class).getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the sixteenth background", () -> row(list, "装扮15") != null);
            assertNotNull(row(list, "装扮0"));
        }
    }

    /** The 开屏, 评论角标 and 被赞特效 tabs each show a sixteenth owned item once the user scrolls to the end. */
    @Test
    public void theSixteenthSplashSubscriptAndLikeEffectShowBelowTheFirstFifteen() throws Exception {
        // Each call gets its own server and main screen; the number is the tab's page in the
        // decorate pager.
        sixteenth("/avg-portal-api/user/splash-screen/list", "开屏", 3, GameDecorateSplashFragment.class);
        sixteenth("/avg-portal-api/skin/subscript/acquire/list", "评论角标", 5, GameDecorateSubscriptFragment.class);
        sixteenth("/avg-portal-api/skin/being-like/acquire/list", "被赞特效", 6, GameDecorateLikeFragment.class);
    }

    /**
     * Follows the same steps as the background test, with the list path, tab title, pager page and
     * page type passed in.
     */
    private static void sixteenth(String path, String tab, int page, Class<? extends Fragment> type) throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer(path + "?offset=0&csrf_token=csrf-1&limit=15", owned(0, 15));
            server.answer(path + "?offset=15&csrf_token=csrf-1&limit=15", owned(15, 1));
            GameDecorateFragment decorate = child(decorate(AppStart.startToMain()), GameDecorateFragment.class);
            TestServer.tap(TestServer.find(decorate.getView(), tab));
            TestServer.slide(decorate.mViewPager, page);
            RecyclerView list = child(decorate, type).getView().findViewById(R.id.base_recycler_view);
            TestServer.await("the sixteenth item on " + tab, () -> row(list, "装扮15") != null);
            assertNotNull(row(list, "装扮0"));
        }
    }

    /** count owned items named 装扮from onwards, none worn. */
    private static String owned(int from, int count) {
        StringBuilder list = new StringBuilder();
        // For example, owned(15, 1) runs the loop once, for id 15, and writes id 115 with name
        // 装扮15 and no leading comma; owned(0, 15) writes ids 100 to 114, separated by commas.
        for (int id = from; id < from + count; id++) {
            list.append(id == from ? "" : ",").append("{\"id\":").append(100 + id).append(",\"name\":\"装扮").append(id)
                    .append("\",\"type\":\"主题\",\"wear\":0,\"expireType\":-1}");
        }
        // Wrapped as a list answer with state 200000; wear 0 and expireType -1 are the same for
        // every item.
        return "{\"state\":{\"code\":200000},\"data\":{\"list\":[" + list + "]}}";
    }

    /** Suit 21 (月光套装) worn or not, and suit 22 (星夜套装) not worn. */
    private static String suits(int wear21) {
        // wear21 goes straight into suit 21's wear field: 0 before wearing and 1 for the reload
        // after it.
        return "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                + "{\"id\":21,\"name\":\"月光套装\",\"type\":\"主题\",\"image\":\"http://img.example/21.png\",\"wear\":" + wear21
                + ",\"expireType\":-1},"
                + "{\"id\":22,\"name\":\"星夜套装\",\"type\":\"主题\",\"image\":\"http://img.example/22.png\",\"wear\":0,\"expireType\":-1}]}}";
    }

    private static String button(RecyclerView list, String name) {
        // Expects the row to exist, since a null row throws here, so callers wait for the row
        // first.
        return TestServer.text((TextView) row(list, name).findViewById(R.id.item_btn));
    }

    /** The row showing name, scrolled to as the user scrolls the list (the showcase gives it little room), or null. */
    private static View row(RecyclerView list, String name) {
        // getItemCount is read on every pass, so items appended while scrolling, such as a second
        // page, are visited too.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Idling after each scroll lets the list lay out the rows for that position before its
            // children are read.
            shadowOf(Looper.getMainLooper()).idle();
            // Only attached rows are checked, and a match returns the attached child view, not an
            // adapter position.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Returns null when no position shows the name; the tests call row again through
        // TestServer.await.
        return null;
    }

    /** Opens the showcase's 装扮 tab from the 我的 tab of main, as a user taps them; returns the showcase. */
    static MyBoxFragment decorate(MainActivity main) throws InterruptedException {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        // Clicks are made on the views directly, with the main looper idled after them, rather
        // than through TestServer.tap.
        main.findViewById(R.id.my_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // child finds MyFragmentV2 among MainFragment's children, so the click above must already
        // have added it.
        MyFragmentV2 my = child(mainFragment, MyFragmentV2.class);
        // The showcase entry is clicked and the pager is also slid, so the box page is the one
        // shown.
        my.getView().findViewById(R.id.showcase).performClick();
        TestServer.slide(my.mViewPager, 4); // the showcase
        MyBoxFragment box = child(my, MyBoxFragment.class);
        ((ViewGroup) box.mTabs.getChildAt(0)).getChildAt(5).performClick(); // the 装扮 tab
        // Runs the tab switch before the caller looks for the decorate page.
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    /**
     * Searches only the parent's direct children and returns the first instance of type; nested
     * pages are reached by chaining calls, as in child(child(box, GameDecorateFragment.class),
     * ...).
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails with the type's simple name and the parent when no child matches.
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }
}
