package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the user centre's 客服 to 意见反馈: a category picked, the details typed, 发布 sends them with the category. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aFeedbackIsSentWithItsPickedCategory() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/feedback/category", "{\"state\":{\"code\":200000},\"data\":"
                    + "[{\"id\":3,\"name\":\"闪退\"},{\"id\":5,\"name\":\"充值问题\"}]}");
            server.answer("/avg-portal-api/feedback/problem", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            UserCenterFragmentNew center = UserCenterFragmentNewTest.openUserCenter(main);
            tap(center.getView(), "客服");
            Activity service = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            tap(service.getWindow().getDecorView(), "意见反馈");
            Activity feedback = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(service).getNextStartedActivity()).setup().get();
            View page = feedback.getWindow().getDecorView();
            TestServer.await("the categories", () -> TestServer.find(page, "充值问题") != null);

            View row = tap(page, "充值问题");
            TestServer.await("the picked category's mark", () -> row.findViewById(R.id.check).isSelected());
            EditText details = feedback.findViewById(R.id.detail_edit);
            assertTrue("the details field is shown", TestServer.seen(details));
            details.setText("充值后次元币没有到账");
            tap(page, "发布");

            TestServer.await("the feedback sent", () -> !server.requests("/avg-portal-api/feedback/problem").isEmpty());
            String sent = server.requests("/avg-portal-api/feedback/problem").get(0);
            assertTrue(sent, sent.contains("\"categoryId\":5") && sent.contains("充值后次元币没有到账"));
            assertFalse(sent, sent.contains("\"categoryId\":3"));
        }
    }

    /** Taps the view showing text, as a user sees it inside the window (its row or button around it); returns what was tapped. */
    private static View tap(View root, String text) {
        View shown = TestServer.find(root, text);
        assertNotNull(text + " is not shown", shown);
        while (!shown.hasOnClickListeners() && shown.getParent() instanceof View) {
            shown = (View) shown.getParent();
        }
        shown.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }
}
