/*
 * Signs in a stubbed user, opens UserInfoFragment for that user, and checks that one tap on the
 * avatar row starts PhotoPickerActivity for a result exactly once. finally signs out so the login
 * does not carry into other tests.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginSessionTest;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The profile editor's avatar, a storage-checked action, opens the photo picker once per tap. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPickerOnceTest {

    @Test
    public void theAvatarOpensThePickerOnce() throws Exception {
        // The same body answers sign-in and user info, so AppConfig.sUserBean is filled for the
        // editor.
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}";
        try (TestServer server = new TestServer().answer("/avg-portal-api/session/signin", user)
                .answer("/avg-portal-api/user/info", user)) {
            MainActivity main = LoginSessionTest.signIn();
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);

            A13FragmentManager.getInstance().startActivity(main, new UserInfoFragment(AppConfig.sUserBean));
            A13FragmentActivity editor = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Advances the main looper a second so the editor's setup has run before the queue is
            // drained.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Empties the for-result queue, so the two checks below see only what the tap itself
            // started.
            while (shadowOf(editor).getNextStartedActivityForResult() != null) {
                // the screens started before the tap
            }
            TestServer.tap(editor.findViewById(R.id.icon_layout));

            Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
            // The queue must be empty after the one picker, so a tap that starts the picker twice
            // fails here.
            assertNull("the picker opened a second time", shadowOf(editor).getNextStartedActivityForResult());
        } finally {
            CommonUtil.loginOut();
        }
    }
}
