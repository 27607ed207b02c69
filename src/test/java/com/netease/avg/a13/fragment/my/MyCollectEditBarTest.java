/*
 * Drives the edit flows of 我的's 收藏 list against a TestServer that answers each favourites path
 * with fixed JSON. Each test signs in, opens 我的 on the main screen and waits for the list. It then
 * taps through 管理, the bar below the page, pop-up menus and dialogs. Layout is checked by
 * comparing the views' global visible rectangles, and the app's requests by the JSON bodies the
 * server records. Pages that open in their own activity are built by hand from the intent the
 * shadow recorded.
 */
package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.find;
import static com.netease.avg.a13.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 我的 → 收藏 → 管理: a picked game is moved to a group or taken out of the collection from the bar below the page (its
 * confirm's 取消 keeps it); a favourites group is renamed from its page's 编辑. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectEditBarTest {

    /**
     * Runs after every test so a signed-in user does not carry into the next one.
     */
    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theEditBarMovesAndRemovesAPickedGame() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Both entries have businessType 0 and no groupInfo, so they show as plain game rows
            // rather than as a group like the one in the rename test.
            server.answer("/avg-portal-api/game/favorite/v1", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":2,\"list\":["
                    + "{\"id\":31,\"gameName\":\"雨夜来信\",\"businessType\":0},{\"id\":32,\"gameName\":\"星河旅店\",\"businessType\":0}]}}");
            MainActivity main = AppStart.startToMain();
            MyFragmentV2 my = MyFragmentV2Test.openMy(main);
            // The page asks for the list as it opens and again 300 ms later, and checks the rows 100 ms after showing each
            // answer (a check that finds them cleared for 管理's reload leaves edit mode): 管理 waits for both and their checks.
            TestServer.await("the collected games", () -> TestServer.handled("/avg-portal-api/game/favorite/v1")
                    && find(my.getView(), "星河旅店") != null);
            // Advancing the main looper's clock by a full second covers the 300 ms and 100 ms
            // delays with room to spare, so no delayed reload or check lands after 管理 is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The edit bar and the pager sit in the home fragment, outside my's view, so the bar's
            // buttons are looked up through home.mMyEditBottom.
            MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);

            tap(find(my.getView(), "管理"));
            // 管理 reloads the rows, so the test waits for 星河旅店 to show again before tapping it; an
            // earlier tap could hit a row that is about to be cleared.
            TestServer.await("the rows to pick", () -> find(my.getView(), "星河旅店") != null);
            tap(find(my.getView(), "星河旅店"));
            // The bar lies below the page, which stays shown; its three buttons side by side.
            Rect page = new Rect(), top = new Rect(), group = new Rect(), remove = new Rect();
            // A height above 300 px shows that the page is still laid out in the window and not
            // squeezed out by the bar.
            assertTrue(home.mViewPager.getGlobalVisibleRect(page) && page.height() > 300);
            assertTrue(find(home.mMyEditBottom, "置顶").getGlobalVisibleRect(top));
            assertTrue(find(home.mMyEditBottom, "取消收藏").getGlobalVisibleRect(remove));
            assertTrue(find(home.mMyEditBottom, "移至分组").getGlobalVisibleRect(group));
            // The chain of comparisons fixes the bar's order from left to right, 置顶, 取消收藏, 移至分组,
            // with its top no higher than the page's bottom.
            assertTrue(page.bottom <= top.top && top.right < remove.left && remove.right < group.left);

            tap(find(home.mMyEditBottom, "移至分组"));
            PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(groups.isShowing());
            // Dismissing the group menu first leaves the bar free for the next tap, so the next
            // popup or dialog read is the one that tap opens.
            groups.dismiss();

            // The confirm lays its title above its words, 取消 beside 确定; 取消 keeps the game.
            tap(find(home.mMyEditBottom, "取消收藏"));
            View sure = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Rect title = new Rect(), words = new Rect(), cancel = new Rect(), ok = new Rect();
            assertTrue(find(sure, "确定取消收藏吗？").getGlobalVisibleRect(title) && find(sure, "同账号其他设备将同步移除").getGlobalVisibleRect(words));
            assertTrue(find(sure, "取消").getGlobalVisibleRect(cancel) && find(sure, "确定").getGlobalVisibleRect(ok));
            assertTrue(title.bottom <= words.top && words.bottom <= cancel.top && cancel.right <= ok.left && cancel.top == ok.top);
            tap(find(sure, "取消"));
            // Checking isShowing on the latest dialog confirms that 取消 closed the same confirm
            // that was just opened.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing() && find(my.getView(), "星河旅店") != null);

            // From here on the list answers with only 雨夜来信, the state after 星河旅店 is removed, so
            // any reload after the removal matches what the server now holds.
            server.answer("/avg-portal-api/game/favorite/v1", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":1,\"list\":["
                    + "{\"id\":31,\"gameName\":\"雨夜来信\",\"businessType\":0}]}}");
            tap(find(home.mMyEditBottom, "取消收藏"));
            tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // Waiting on the count of recorded bodies rather than on the screen ties the check to
            // the request itself having reached the server.
            TestServer.await("removed", () -> server.bodies("/avg-portal-api/game/favorite/v1").size() == 1);
            assertTrue(server.bodies("/avg-portal-api/game/favorite/v1").get(0).contains("\"id\":32"));
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            // The count is read again after the toast, so a second removal body sent as a side
            // effect would fail the test.
            assertEquals(1, server.bodies("/avg-portal-api/game/favorite/v1").size());
        }
    }

    @Test
    public void aPickedGameMovesIntoANewGroup() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/game/favorite/v1", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":1,\"list\":["
                    + "{\"id\":32,\"gameName\":\"星河旅店\",\"businessType\":0}]}}");
            // The new group's id, 9, is what the app must put into the move path, so a request to
            // group/9/move shows that the id was taken from this answer.
            server.answer("/avg-portal-api/game/favorite/group", "{\"state\":{\"code\":200000},\"data\":{\"id\":9}}");
            server.answer("/avg-portal-api/game/favorite/group/9/move", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            MyFragmentV2 my = MyFragmentV2Test.openMy(main);
            TestServer.await("the collected game", () -> TestServer.handled("/avg-portal-api/game/favorite/v1")
                    && find(my.getView(), "星河旅店") != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            tap(find(my.getView(), "管理"));
            TestServer.await("the rows to pick", () -> find(my.getView(), "星河旅店") != null);
            tap(find(my.getView(), "星河旅店"));
            tap(find(home.mMyEditBottom, "移至分组"));
            // 添加 in the group menu opens the new-group form as a dialog, which the next lines read
            // through ShadowDialog.
            tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "添加"));

            // One bar holds the close icon, the title and the confirm with its word, whole in the window, the field below it.
            View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            EditText name = form.findViewById(R.id.draft_title);
            Rect close = new Rect(), title = new Rect(), ok = new Rect(), field = new Rect();
            assertTrue(form.findViewById(R.id.close).getGlobalVisibleRect(close) && find(form, "新建分组").getGlobalVisibleRect(title)
                    && name.getGlobalVisibleRect(field));
            assertTrue(close.right <= title.left && title.bottom <= field.top);
            // The same checks run twice: once with the field empty, then after typing 周末. Both
            // times the confirm must be whole in the window, right of the title and above the
            // field; only its background changes, from the invalid drawable to the valid one.
            for (String typed : new String[] {"", "周末"}) {
                if (!typed.isEmpty()) {
                    name.setText(typed);
                    // Idling the main looper runs any work posted when the text changes, so the
                    // button's state is read after it has reacted.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                View confirm = find(form, "确定");
                assertTrue(typed, confirm != null && confirm.getGlobalVisibleRect(ok) && ok.width() == confirm.getWidth()
                        && ok.height() == confirm.getHeight() && title.right <= ok.left && ok.bottom <= field.top);
                // The shadow's created-from resource id names the drawable the background was
                // loaded from, which tells the two states apart without comparing pixels.
                assertEquals(typed, typed.isEmpty() ? R.drawable.create_game_group_confirm_invalid
                        : R.drawable.create_game_group_confirm_valid, shadowOf(confirm.getBackground()).getCreatedFromResId());
            }
            tap(find(form, "确定"));
            TestServer.await("moved", () -> server.bodies("/avg-portal-api/game/favorite/group/9/move").size() == 1);
            // A new group is sent with id 0; the rename test below sends the group's own id, 5, in
            // the same shape.
            assertEquals("{\"groupName\":\"周末\",\"id\":0}", server.bodies("/avg-portal-api/game/favorite/group").get(0));
            assertTrue(server.bodies("/avg-portal-api/game/favorite/group/9/move").get(0).contains("\"id\":32"));
        }
    }

    @Test
    public void aGroupIsRenamedFromItsPage() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // An entry with businessType 1 carries groupInfo and shows as the group 夜读, which
            // opens its own page when tapped.
            server.answer("/avg-portal-api/game/favorite/v1", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":1,\"list\":["
                    + "{\"id\":5,\"businessType\":1,\"groupInfo\":{\"id\":5,\"groupName\":\"夜读\",\"count\":0}}]}}");
            server.answer("/avg-portal-api/game/favorite/group", "{\"state\":{\"code\":200000},\"data\":{\"id\":5}}");
            MainActivity main = AppStart.startToMain();
            MyFragmentV2 my = MyFragmentV2Test.openMy(main);
            TestServer.await("the group", () -> find(my.getView(), "夜读") != null);
            tap(find(my.getView(), "夜读"));
            // The tap only records the intent for the group page, so the activity is built and set
            // up from that intent to get a real window to search.
            A13FragmentActivity group = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            tap(find(group.getWindow().getDecorView(), "编辑"));
            tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "重命名"));

            // The form is titled 重命名 above the group's name; a new name is sent with the group's id.
            A13FragmentActivity rename = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
            View form = rename.getWindow().getDecorView();
            Rect title = new Rect(), name = new Rect();
            EditText edit = rename.findViewById(R.id.title_edit);
            assertTrue(find(form, "重命名").getGlobalVisibleRect(title) && edit.getGlobalVisibleRect(name) && title.bottom <= name.top);
            // The rename field starts filled with the group's current name, taken from the
            // groupInfo answer.
            assertEquals("夜读", edit.getText().toString());
            edit.setText("晨读");
            tap(find(form, "发布"));
            // Both conditions must hold: the rename activity finishing and the group page showing
            // 晨读, so the new name has reached the page that opened the form.
            TestServer.await("renamed", () -> rename.isFinishing() && find(group.getWindow().getDecorView(), "晨读") != null);
            // Exactly one body is expected, with the group's id 5, so a second send of the same
            // rename would also fail here.
            assertEquals(java.util.List.of("{\"groupName\":\"晨读\",\"id\":5}"), server.bodies("/avg-portal-api/game/favorite/group"));
        }
    }

    /** On a group's page, 编辑 → 批量管理 → 全选 checks its games, and the bar's 取消收藏 then asks to remove them. */
    @Test
    public void selectAllOnAGroupsPageLetsItsGamesBeRemoved() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/game/favorite/v1", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":1,\"list\":["
                    + "{\"id\":5,\"businessType\":1,\"groupInfo\":{\"id\":5,\"groupName\":\"夜读\",\"count\":1}}]}}");
            // The group's page fills from this path, here with the single game 星河旅店, while the
            // list above supplies only the group's entry.
            server.answer("/avg-portal-api/game/favorite/group/5", "{\"state\":{\"code\":200000},\"data\":{\"totalSize\":1,\"list\":["
                    + "{\"id\":32,\"gameName\":\"星河旅店\",\"businessType\":0}]}}");
            MainActivity main = AppStart.startToMain();
            MyFragmentV2 my = MyFragmentV2Test.openMy(main);
            TestServer.await("the group", () -> find(my.getView(), "夜读") != null);
            tap(find(my.getView(), "夜读"));
            A13FragmentActivity group = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View page = group.getWindow().getDecorView();
            TestServer.await("the group's game", () -> find(page, "星河旅店") != null);
            tap(find(page, "编辑"));
            tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "批量管理"));
            tap(find(page, "全选"));
            // The label's count comes from the checked games, so 取消收藏(1) exists only once 全选 has
            // checked the group's one game.
            tap(find(page, "取消收藏(1)"));
            // The test stops at the confirm: 确定 is never tapped, so no removal request is sent.
            assertTrue(ShadowDialog.getLatestDialog() != null
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消收藏吗？") != null);
        }
    }
}
