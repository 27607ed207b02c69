/*
 * Tests the material community page reached from the 创作 tab. open() clicks that tab, finds the
 * editor fragment among MainFragment's children, sends it the Dart click tagged spPic and builds
 * the ShareActivity the click queued. The first test walks three navigation replies: HTTP 500, a
 * refused state code, then two tabs. Each retry is a tap on the error text, and the test ends by
 * checking that the first tab's rows load. The second test checks that a list reply without a list
 * shows the empty view. The navigation reply is re-registered between taps, so each tap is served
 * the newest one.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.editormobile.GameEditorHomeFlutterFagment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 创作 tab's material community. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDynamicHomeFragmentTest {

    private static final String OK = "{\"state\":{\"code\":200000},";
    /**
     * One key shared by answer, requests and handled, so request counts and handled checks refer
     * to the same route.
     */
    private static final String NAVIGATION = "/avg-portal-api/topic/material/navigation";

    @Test
    public void aFailedOrRefusedLoadShowsTheErrorViewAndATapLoadsTheTabs() throws Exception {
        try (TestServer server = new TestServer()) {
            // A transport failure with an empty body; the page must still reach the error view
            // rather than stay blank.
            server.answer(NAVIGATION, 500, "");
            // Tab 11's list route is registered up front, but it is only asked for once a
            // navigation reply yields a tab with id 11.
            server.answer("/avg-portal-api/topic/navigation/11", OK + "\"data\":{\"list\":["
                    + "{\"id\":31,\"type\":1,\"title\":\"Cherry street\",\"createTime\":5000},"
                    + "{\"id\":32,\"type\":1,\"title\":\"Night school\",\"createTime\":4999}]}}");
            MaterialDynamicHomeFragment home = open(AppStart.startToMain());
            TestServer.await("the error view", () -> texts(home.getView()).contains("加载失败，点击屏幕重试"));
            // No tab may be built from the failed load.
            assertTrue(texts(home.mTabs).isEmpty());

            // A refused navigation (no data) shows the error view again.
            server.answer(NAVIGATION, 200, "{\"state\":{\"code\":500001,\"message\":\"稍后再试\"}}");
            TestServer.tap(TestServer.find(home.getView(), "加载失败，点击屏幕重试"));
            // Waiting for handled as well as the second request matters. The error view from the
            // first failure is still on screen, so the next check alone would pass before the
            // refused reply was processed.
            TestServer.await("the refused navigation answered", () -> server.requests(NAVIGATION).size() == 2
                    && TestServer.handled(NAVIGATION));
            TestServer.await("the error view again", () -> texts(home.getView()).contains("加载失败，点击屏幕重试"));
            assertTrue(texts(home.mTabs).isEmpty());

            // Two tabs, ids 11 and 12; only tab 11's list route is answered, which suits the check
            // on the first tab.
            server.answer(NAVIGATION, 200, OK + "\"data\":[{\"id\":11,\"name\":\"背景\"},{\"id\":12,\"name\":\"立绘\"}]}");
            TestServer.tap(TestServer.find(home.getView(), "加载失败，点击屏幕重试"));
            TestServer.await("the tabs", () -> texts(home.mTabs).equals(List.of("背景", "立绘")));
            // Gets the fragment the pager holds at position 0, the tab whose list is answered by
            // the navigation/11 route.
            Fragment first = (Fragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 0);
            TestServer.await("the first tab's rows", () -> texts(first.getView()).containsAll(List.of("Cherry street", "Night school")));
            // One navigation request at open and one per tap; any further automatic retry would
            // break this count.
            assertEquals(3, server.requests(NAVIGATION).size());
            assertTrue(texts(home.getView()).toString(), !texts(home.getView()).contains("加载失败，点击屏幕重试"));
        }
    }

    @Test
    public void aFirstPageWithoutAListShowsTheEmptyView() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(NAVIGATION, OK + "\"data\":[{\"id\":11,\"name\":\"背景\"}]}");
            // The data object has no "list" member, the case the empty view must cover.
            server.answer("/avg-portal-api/topic/navigation/11", OK + "\"data\":{}}");
            MaterialDynamicHomeFragment home = open(AppStart.startToMain());
            TestServer.await("the tabs", () -> texts(home.mTabs).equals(List.of("背景")));
            Fragment first = (Fragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 0);
            TestServer.await("the empty view", () -> texts(first.getView()).contains("没有更多内容了~"));
        }
    }

    /** Opens the material community from the 创作 tab's material card (spPic), as its Dart page asks. */
    private static MaterialDynamicHomeFragment open(MainActivity main) {
        // container1 must hold MainFragment or this cast throws.
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        // The clicked tab hosts GameEditorHomeFlutterFagment among MainFragment's child fragments;
        // idling lets that child be added before the search.
        main.findViewById(R.id.mall_or_novel_page_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Scans the children and keeps the last editor found. If none is found, editor stays null
        // and is passed to the Dart call as is.
        GameEditorHomeFlutterFagment editor = null;
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof GameEditorHomeFlutterFagment) {
                editor = (GameEditorHomeFlutterFagment) fragment;
            }
        }
        TestServer.dart(editor, "game_editor.click", "{\"tag\":\"spPic\"}");
        // The Dart click registers the new page with A13FragmentManager, so the page is read here,
        // before the activity that shows it is built.
        Fragment page = A13FragmentManager.getCurrentFragment();
        Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDynamicHomeFragment) page;
    }
}
