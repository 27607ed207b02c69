/*
 * Follows the settings' 账号绑定 row into UserCenterActivity and through the phone change. Every view
 * is read from the fragment currently in the container, through top, because each step replaces
 * that fragment. The first test types the old code, the new number and the new code. Before
 * confirming, it uses drawnAt to check what is drawn under 确定; afterwards it expects the same
 * AccountBindFragment2 back and every change-phone fragment gone. The second test checks the new
 * number's clear control. type asserts that a field is shown before filling it, then idles the
 * main looper.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.a14.activity.UserCenterActivity;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * 账号绑定 in the settings opens the account binding in its own screen, and a phone change made from it
 * (更换手机号, the old phone's code, the new phone, its code, 确定) returns to the bind screen, the code screen covering those below it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindScreenTest {

    @Test
    public void theBindRowOpensAccountBindingAndAPhoneChangeReturnsToIt() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Advances the main looper by a second so that anything the settings page posted has
            // run before its row is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            settings.findViewById(R.id.bind_layout).performClick();
            Intent bind = shadowOf(settings).getNextStartedActivity();
            // The bind row must start UserCenterActivity, not swap a fragment in place; its intent
            // is then built into a real activity.
            assertEquals(UserCenterActivity.class.getName(), bind.getComponent().getClassName());
            UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class, bind).setup().get();
            // Idled so the container's first fragment is in place before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(String.valueOf(shown), shown instanceof AccountBindFragment && shown.isVisible());

            TestServer.tap(shown.getView().findViewById(R.id.account_layout));
            // This instance is kept so the end of the test can check that the very same one comes
            // back.
            Fragment bindScreen = screen.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(String.valueOf(bindScreen), bindScreen instanceof AccountBindFragment2);
            TestServer.tap(bindScreen.getView().findViewById(R.id.change_phone));
            type(screen, R.id.num_edit, "123456");
            // get_next is looked up on the current top view each time, since the previous step
            // replaced the container's fragment.
            TestServer.tap(top(screen).findViewById(R.id.get_next));
            type(screen, R.id.phone_edit, "13800000000");
            TestServer.tap(top(screen).findViewById(R.id.get_next));
            // After the new number, the container must hold CheckNumFragment, where the new
            // phone's code is typed.
            assertTrue(String.valueOf(top(screen)), screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CheckNumFragment);
            type(screen, R.id.num_edit, "654321");
            android.view.View confirm = TestServer.find(top(screen), "确定");
            android.graphics.Rect at = new android.graphics.Rect();
            confirm.getGlobalVisibleRect(at);
            java.util.List<android.view.View> drawn = new java.util.ArrayList<>();
            // Collects, topmost first, every view that draws at 确定's centre.
            drawnAt(screen.getWindow().getDecorView(), at.centerX(), at.centerY(), drawn);
            // 确定 is on top at its point, and under it lies the code screen's own background, not the screens below.
            assertTrue(String.valueOf(drawn), drawn.size() > 1 && drawn.get(0) == confirm && drawn.get(1) == top(screen));
            TestServer.tap(confirm);

            Fragment back = screen.getSupportFragmentManager().findFragmentById(R.id.container);
            // Compared by identity: confirming must return to the bind screen kept earlier, shown,
            // with the activity still open.
            assertTrue(String.valueOf(back), back == bindScreen && back.isVisible() && !screen.isFinishing());
            // None of the three change-phone fragments may remain in the manager, hidden or not.
            assertTrue(screen.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CheckNumFragment
                    || f instanceof ChangePhoneFragment || f instanceof ChangePhoneFragment1));
            assertTrue(TestServer.seen(TestServer.find(bindScreen.getView(), "更换手机号")));
        }
    }

    @Test
    public void theNewPhoneClearControlEmptiesTheField() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            A13FragmentActivity settings = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settings.findViewById(R.id.bind_layout).performClick();
            UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            TestServer.tap(top(screen).findViewById(R.id.account_layout));
            TestServer.tap(top(screen).findViewById(R.id.change_phone));
            type(screen, R.id.num_edit, "123456");
            TestServer.tap(top(screen).findViewById(R.id.get_next));
            type(screen, R.id.phone_edit, "13800000000");
            // Tapped right after typing, while the field holds a number.
            TestServer.tap(top(screen).findViewById(R.id.phone_clear));

            assertEquals("", ((android.widget.EditText) top(screen).findViewById(R.id.phone_edit)).getText().toString());
            // With the field empty, the clear control must be hidden and get_next must no longer
            // take clicks.
            assertTrue(!top(screen).findViewById(R.id.phone_clear).isShown() && !top(screen).findViewById(R.id.get_next).isClickable());
        }
    }

    /** The view of the screen on top of the bind screen's container. */
    private static android.view.View top(UserCenterActivity screen) {
        // Looked up afresh on every call, so it follows whichever fragment the last step put in
        // the container.
        return screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The views shown at (x, y) under view that draw there (a background, a text or a picture), the one on top first. */
    private static void drawnAt(android.view.View view, int x, int y, java.util.List<android.view.View> drawn) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // A hidden view, one off the window, or one whose visible rectangle misses the point is
        // skipped together with its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            // Children go last to first, and all before their parent is added, so the list runs
            // from top to bottom; a button over a layout with a background gives [button, layout].
            for (int i = ((android.view.ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                drawnAt(((android.view.ViewGroup) view).getChildAt(i), x, y, drawn);
            }
        }
        // Only views that draw something at the point are listed; layouts without a background are
        // only passed through.
        if (view.getBackground() != null || view instanceof android.widget.TextView || view instanceof android.widget.ImageView) {
            drawn.add(view);
        }
    }

    private static void type(UserCenterActivity screen, int field, String text) {
        android.widget.EditText edit = top(screen).findViewById(field);
        assertTrue(TestServer.seen(edit));
        edit.setText(text);
        // Idled so that any work posted by the text change has run before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
