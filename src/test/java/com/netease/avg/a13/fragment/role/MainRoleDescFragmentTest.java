/*
 * Checks the role summary page, MainRoleDescFragment for role 5, opened through A13FragmentManager
 * into a ShareActivity that the test builds itself. The first test runs the activity through
 * create, start, postCreate and resume without making it visible, and waits until the role answer
 * is handled. Only then does it make the window visible, so the answer reaches the fragment before
 * its page has a view. The second test answers a role with reserve 0, makes the window visible at
 * once, and waits for the pay_card button to be shown.
 */
package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's window: the role's picture is 1.5 times its width tall, with the tabs below it
public class MainRoleDescFragmentTest {

    /** The role comes before the 资料 page has its view (before the window's first layout): it binds it once made. */
    @Test
    public void theSummaryShowsTheRolesFacts() throws Exception {
        try (TestServer server = new TestServer()) {
            // brief is itself a JSON string holding the age, which the page must show as 年龄：18.
            server.answer("/portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\",\"brief\":\"{\\\"age\\\":\\\"18\\\"}\"}}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new MainRoleDescFragment(5));
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).resume();
            // A handled answer, not only a received request, means the app has taken the role
            // before the window exists.
            TestServer.await("the answer", () -> !server.requests("/portal-api/game-role/5").isEmpty()
                    && TestServer.handled("/portal-api/game-role/5"));

            // Making the window visible is what lays it out; this happens only after the answer is
            // in.
            View screen = open.visible().get().getWindow().getDecorView();
            TestServer.await("the role", () -> texts(screen).contains("阿月"));

            screen.findViewById(R.id.scrollableLayout).scrollBy(0, 2000); // a swipe up past the header
            // The age appears with its 年龄： label once it has scrolled into view.
            TestServer.await("the age line", () -> texts(screen).contains("年龄：18"));
        }
    }

    /** A normal role (not reserve) shows the pay-card row with its 送礼 button. */
    @Test
    public void aNormalRoleShowsTheGiftButton() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/game-role/5", "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\",\"reserve\":0}}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startShareActivity(main, new MainRoleDescFragment(5));
            // Here the window is made visible right after resume, without waiting for the answer
            // first.
            ActivityController<ShareActivity> open = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).resume();
            View screen = open.visible().get().getWindow().getDecorView();
            TestServer.await("the role", () -> texts(screen).contains("阿月"));
            // The pay_card row must be shown, not only present in the layout.
            TestServer.await("the 送礼 button", () -> TestServer.seen(screen.findViewById(R.id.pay_card)));
        }
    }
}
