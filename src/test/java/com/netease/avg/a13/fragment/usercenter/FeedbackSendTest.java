/*
 * Covers the feedback form reached from the user centre's 客服 page. A picked category is sent with
 * the details; a failed category load shows a retry prompt; a category answer held past the
 * loading view still ends with the form shown. openFeedback walks from the app's start to the
 * form, and tap climbs from the shown text to the view that handles the click. Each test signs in
 * first, and @After signs out.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** From the user centre's 客服 to 意见反馈: a category picked, the details typed, 发布 sends them with the category; a failed or slow category load. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aFeedbackIsSentWithItsPickedCategory() throws Exception {
        // The server starts with no answers; each test adds its answers before the feedback page
        // opens.
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/feedback/category", "{\"state\":{\"code\":200000},\"data\":"
                    + "[{\"id\":3,\"name\":\"闪退\"},{\"id\":5,\"name\":\"充值问题\"}]}");
            server.answer("/avg-portal-api/feedback/problem", "{\"state\":{\"code\":200000}}");
            Activity feedback = openFeedback();
            View page = feedback.getWindow().getDecorView();
            TestServer.await("the categories", () -> TestServer.find(page, "充值问题") != null);

            // The tapped view is the row that holds the text, and its check mark must become
            // selected.
            View row = tap(page, "充值问题");
            TestServer.await("the picked category's mark", () -> row.findViewById(R.id.check).isSelected());
            EditText details = feedback.findViewById(R.id.detail_edit);
            assertTrue("the details field is shown", TestServer.seen(details));
            details.setText("充值后次元币没有到账");
            tap(page, "发布");

            // The test waits for the request to be recorded, then reads the first one sent.
            TestServer.await("the feedback sent", () -> !server.requests("/avg-portal-api/feedback/problem").isEmpty());
            String sent = server.requests("/avg-portal-api/feedback/problem").get(0);
            // The details must be sent with id 5, the picked 充值问题, and not with id 3, the first
            // category listed.
            assertTrue(sent, sent.contains("\"categoryId\":5") && sent.contains("充值后次元币没有到账"));
            assertFalse(sent, sent.contains("\"categoryId\":3"));
        }
    }

    @Test
    public void aFailedCategoryLoadIsRetriedByATapAndTheFormIsShown() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // A 500 status makes the first category load fail, so the page shows its retry prompt.
            server.answer(CATEGORY, 500, "{}");
            Activity feedback = openFeedback();
            View page = feedback.getWindow().getDecorView();
            TestServer.await("the error view", () -> TestServer.find(page, FAILED) != null);

            // The new answers take effect before the retry, so the retried load succeeds.
            server.answer(CATEGORY, 200, "{\"state\":{\"code\":200000},\"data\":"
                    + "[{\"id\":3,\"name\":\"闪退\"},{\"id\":4,\"name\":\"作品问题\"}]}");
            server.answer("/avg-portal-api/feedback/problem", "{\"state\":{\"code\":200000}}");
            TestServer.tap(TestServer.find(page, FAILED));
            TestServer.await("the categories", () -> TestServer.find(page, "作品问题") != null);
            // Once the categories are listed, the retry prompt must be gone.
            assertNull("the error view is gone", TestServer.find(page, FAILED));
            // Exactly two category requests, the failed one and the one the tap started: the retry
            // loads once and no more.
            assertEquals(2, server.requests(CATEGORY).size());

            TestServer.tap(TestServer.find(page, "作品问题"));
            // The check mark sits in the category text's parent row, so it is looked up from
            // there.
            TestServer.await("作品问题 marked", () -> ((View) TestServer.find(page, "作品问题").getParent())
                    .findViewById(R.id.check).isSelected());
            ((EditText) feedback.findViewById(R.id.detail_edit)).setText("第三章的立绘没有显示");
            TestServer.tap(TestServer.find(page, "发布"));
            TestServer.await("反馈成功", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
            String sent = server.requests("/avg-portal-api/feedback/problem").get(0);
            assertTrue(sent, sent.contains("\"categoryId\":4"));
        }
    }

    @Test
    public void categoriesHeldPastTheLoadingViewLeaveTheFormShown() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer(CATEGORY, "{\"state\":{\"code\":200000},\"data\":[{\"id\":4,\"name\":\"作品问题\"}]}");
            // The category answer is held until the latch is counted down, which keeps the page on
            // its loading view.
            CountDownLatch held = server.hold(CATEGORY);
            Activity feedback = openFeedback();
            View loading = feedback.findViewById(R.id.loading_container_layout);
            // While the answer is held, the loading view must be visible.
            TestServer.await("the loading view", () -> TestServer.seen(loading));

            // Releasing the answer lets the categories arrive after the loading view was shown.
            held.countDown();
            TestServer.await("the categories", () -> TestServer.find(feedback.getWindow().getDecorView(), "作品问题") != null);
            // Both checks must pass: the loading view is gone and the details field shows.
            assertFalse("the loading view is gone", loading.isShown());
            assertTrue("the details field is shown", TestServer.seen(feedback.findViewById(R.id.detail_edit)));
        }
    }

    private static final String CATEGORY = "/avg-portal-api/feedback/category";
    /**
     * This is the error view's prompt; its text is tapped to retry the load.
     */
    private static final String FAILED = "加载失败，点击屏幕重试";

    /** From the app's start, the user centre's 客服, then 意见反馈: the feedback page's activity. */
    private static Activity openFeedback() throws InterruptedException {
        // Each call starts the app from scratch, so every test opens the form through the same
        // screens.
        MainActivity main = AppStart.startToMain();
        // The home page's first-open guide comes 2 s after it shows; its finger moves 1,001 times (25 minutes), which
        // Robolectric draws in one go, 10 s or more of real time: it has played before the page opens and asks.
        TestServer.await("the home page's guide", AppTokenUtil::getHomeGuideV2Show);
        // The 客服 and 意见反馈 pages are each built from the intent their opener recorded.
        UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);
        tap(center.getView(), "客服");
        Activity service = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        tap(service.getWindow().getDecorView(), "意见反馈");
        return Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(service).getNextStartedActivity()).setup().get();
    }

    /** Taps the view showing text, as a user sees it inside the window (its row or button around it); returns what was tapped. */
    private static View tap(View root, String text) {
        View shown = TestServer.find(root, text);
        assertNotNull(text + " is not shown", shown);
        while (!shown.hasOnClickListeners() && shown.getParent() instanceof View) {
            shown = (View) shown.getParent();
        }
        shown.performClick();
        // Running the main looper's pending tasks applies the click's effects before the caller
        // checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }
}
