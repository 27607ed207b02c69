/*
 * Checks the more menu on another user's space against a TestServer with canned answers: reporting
 * the user, and hiding them and then showing them again from settings. Helpers keep the shared
 * steps. openSpace starts user 7's space and waits for it, menu taps the more button and returns
 * the laid-out popup, and next builds the activity that a screen started, since Robolectric only
 * records the intent. Each test reads the outgoing requests and the toasts to confirm what was
 * sent.
 */
package com.netease.avg.a13.fragment.person;

import static com.netease.avg.a13.TestServer.find;
import static com.netease.avg.a13.TestServer.tap;
import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The more menu of another user's space: 举报TA reports the user, 不看TA hides them (shown again from 设置 → 不看TA). */
@RunWith(RobolectricTestRunner.class)
public class PersonSpaceMenuTest {

    /**
     * User 7's space answer, shared by both tests; openSpace waits for this name to show.
     */
    private static final String SPACE = "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":{\"id\":7,"
            + "\"userName\":\"月下旅人\",\"isFocus\":0}}}";

    /**
     * Signs out after each test so the account signed in by one test does not carry into the next.
     */
    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aUserIsReportedWithAReasonPicked() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/space/7", SPACE);
            // The report page lists these reasons; the test picks id 2.
            server.answer("/avg-portal-api/report/reason/user", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":1,\"description\":\"垃圾广告\"},{\"id\":2,\"description\":\"人身攻击\"}]}");
            server.answer("/avg-portal-api/report", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentActivity space = openSpace(main);
            tap(find(menu(space), "举报TA"));
            // The menu item only starts the report screen; next builds it.
            A13FragmentActivity report = next(space);
            View page = report.getWindow().getDecorView();
            // Waits for the header with the reported user's name and for both reasons from the
            // reason answer.
            TestServer.await("the reasons", () -> texts(page).containsAll(java.util.List.of("举报用户：月下旅人", "垃圾广告", "人身攻击")));

            tap(find(page, "人身攻击"));
            // The edit box is tapped first, as a user focuses it, and is then given the reason
            // text.
            tap(page.findViewById(R.id.report_edit));
            ((android.widget.EditText) page.findViewById(R.id.report_edit)).setText("骂人");
            tap(find(page, "举报"));
            TestServer.await("the report sent", () -> "已提交举报信息".equals(ShadowToast.getTextOfLatestToast()));
            // The '?' selects the report call itself and not /report/reason/user; its first
            // request carries the report.
            String sent = server.requests("/avg-portal-api/report?").get(0);
            // The report must name user 7, reason 2 for the tapped 人身攻击, and the typed text.
            assertTrue(sent, sent.contains("\"targetId\":7") && sent.contains("\"reason\":2") && sent.contains("骂人"));
            // The answer shows the toast and then closes the page, on the network thread.
            TestServer.await("the report page closed", report::isFinishing);
        }
    }

    @Test
    public void aUserIsHiddenFromTheirSpaceAndShownAgainFromSettings() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/space/7", SPACE);
            // hide 0 answers that user 7 is not hidden.
            server.answer("/avg-portal-api/user/hide/verify", "{\"state\":{\"code\":200000},\"data\":{\"hide\":0}}");
            // The same /user/hide path answers both the hide call and the request for the list of
            // hidden users, 7 and 8.
            server.answer("/avg-portal-api/user/hide", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"userId\":7,\"userName\":\"月下旅人\"},{\"userId\":8,\"userName\":\"星海\"}]}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentActivity space = openSpace(main);
            tap(find(menu(space), "不看TA"));
            // 不看TA asks for confirmation in a dialog; the test taps that dialog's confirm view.
            Dialog sure = ShadowDialog.getLatestDialog();
            tap(sure.findViewById(R.id.not_look_ta));
            TestServer.await("hidden", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            // The first body sent to /user/hide names only user 7.
            assertEquals("{\"userId\":7}", server.bodies("/avg-portal-api/user/hide").get(0));

            // 个人中心 → 设置 → 不看TA lists the hidden users; a row's sheet shows TA again.
            MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            // Switches the home screen to 个人中心; its 设置 entry then starts the settings screen.
            tap(home.getView().findViewById(R.id.user_center_layout));
            tap(main.findViewById(R.id.setting1));
            // Settings runs in its own activity, built from the intent the main screen started.
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            tap(settings.findViewById(R.id.not_look_layout));
            // 不看TA in settings starts the hidden-users screen, which is built with next.
            View hidden = next(settings).getWindow().getDecorView();
            TestServer.await("the hidden users", () -> texts(hidden).containsAll(java.util.List.of("月下旅人", "星海")));
            // Tapping a row opens a sheet dialog; cancel_not_look in that sheet shows the user
            // again.
            tap(find(hidden, "月下旅人"));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_not_look));
            // Only user 7 leaves the list; user 8 stays.
            TestServer.await("shown again", () -> !texts(hidden).contains("月下旅人") && texts(hidden).contains("星海"));
            assertEquals(2, server.bodies("/avg-portal-api/user/hide").size());
        }
    }

    /** Opens user 7's space as a user's avatar does. */
    private static A13FragmentActivity openSpace(MainActivity main) throws InterruptedException {
        // Casting null to PageParamBean selects that overload of openPersonInfo.
        CommonUtil.openPersonInfo(main, 7, (PageParamBean) null);
        A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PersonInfoFragment space = (PersonInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
        // Waits until the name shows and the more button is visible, because menu taps that
        // button.
        TestServer.await("the user", () -> texts(space.getView()).contains("月下旅人") && TestServer.seen(space.mTopMore));
        return page;
    }

    /** Taps the space's more button and returns the menu it pops up. */
    private static View menu(A13FragmentActivity space) throws InterruptedException {
        tap(space.findViewById(R.id.ic_top_more));
        // The popup is read from the application shadow's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Waits until 取消 is found in the content, so that later lookups of the other items by text
        // work.
        TestServer.await("the menu laid out", () -> find(menu.getContentView(), "取消") != null);
        return menu.getContentView();
    }

    private static A13FragmentActivity next(Activity from) {
        // setup takes the new activity through create, start and resume so that its views exist.
        return Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
