/*
 * Drives a role's card pool in companion mode through its dialogs. RolePages.openPool opens the
 * pool for role 5 with a sugar total, after the schedule, config and accompany paths are answered.
 * Taps then open the diary sheet, the focus setup, the white-noise sheet and the end-focus
 * confirmation, with a TestServer wait between steps. The second test recreates the pool activity
 * while the diary is open and checks that the remade sheet asks again with roleId=5. startFocus is
 * the shared helper that starts a session and waits for its countdown.
 */
package com.netease.avg.a13.fragment.role;

import static com.netease.avg.a13.TestServer.seen;
import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompanionModeTest {

    /**
     * A role the user has given sugar opens its pool in companion mode: 日记 shows the month's weeks one under another
     * and today's sessions; 专注 starts a one-minute session, whose white noise sheet lists its sounds and whose end
     * button ends it, and a session left to run out is sent as POST /role/accompany.
     */
    @Test
    public void diaryFocusWhiteNoiseAndEnd() throws Exception {
        try (TestServer server = new TestServer()) {
            Calendar now = Calendar.getInstance();
            // Today as a yyyymmdd number, with Calendar's 0-based month raised by one: the 9th of
            // the 12th month of year Y gives Y*10000 + 1200 + 9.
            int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
            // Today's entry holds two sessions of 1500 each, making the total of 3000; the diary
            // must list exactly these two.
            server.answer("/avg-portal-api/role/accompany/schedule", "{\"state\":{\"code\":200000},\"data\":{\"accompanyCount\":2,"
                    + "\"duration\":3000,\"schedules\":[{\"day\":" + today + ",\"accompanyCount\":2,\"accompanyList\":["
                    + "{\"content\":\"读书\",\"duration\":1500},{\"content\":\"写字\",\"duration\":1500}]}]}}");
            // The config's two sounds, 雨声 and 海浪, are what the white-noise sheet must list later.
            server.answer("/avg-portal-api/role/accompany/config", "{\"state\":{\"code\":200000},\"data\":{\"config\":"
                    + "{\"lvCode\":2,\"setting\":[1],\"bgmEffect\":2},\"bgm\":[{\"id\":1,\"name\":\"雨声\"},{\"id\":2,\"name\":\"海浪\"}]}}");
            // A bare state, enough for the POST that records a finished session.
            server.answer("/avg-portal-api/role/accompany", "{\"state\":{\"code\":200000}}");
            Activity pool = RolePages.openPool(server, "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\"},\"sugarTotalAmountWithSubRole\":10}}");
            // All three actions must be shown before any of them is tapped.
            TestServer.await("the companion bar", () -> texts(pool.findViewById(R.id.ll_companion_action_area)).containsAll(List.of("专注", "日记", "亲密度")));

            TestServer.tap(TestServer.find(pool.findViewById(R.id.ll_companion_action_area), "日记"));
            Dialog diary = ShadowDialog.getLatestDialog();
            // The sessions list fills from the schedule answer, so the test waits for its two
            // entries rather than checking at once.
            TestServer.await("today's sessions", () -> texts(diary.findViewById(R.id.ll_diary_sessions)).size() == 2);
            assertTrue(String.join(" ", texts(diary.findViewById(R.id.ll_diary_sessions))).contains("写字"));
            ViewGroup weeks = diary.findViewById(R.id.ll_diary_calendar_rows);
            // Starting at 1 compares each week row with the one before it: each must be shown,
            // with its top at or below the previous row's bottom, so the weeks stack vertically
            // without overlap.
            for (int i = 1; i < weeks.getChildCount(); i++) {
                assertTrue("week " + i + " under the one before", seen(weeks.getChildAt(i)) && weeks.getChildAt(i).getTop() >= weeks.getChildAt(i - 1).getBottom());
            }
            // getActualMaximum gives the month's last day (28 to 31), so its presence shows that
            // the calendar reaches the end of the month.
            assertTrue(texts(weeks).contains(String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH))));
            TestServer.tap(diary.findViewById(R.id.iv_diary_close));

            // The focus setup needs the level from the config answer. A handled answer, not only a
            // received request, is the point at which the app holds it.
            TestServer.await("the companion level", () -> !server.requests("/avg-portal-api/role/accompany/config").isEmpty()
                    && TestServer.handled("/avg-portal-api/role/accompany/config"));
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // the page takes the level in a post from the answer
            startFocus(pool);
            TestServer.tap(pool.findViewById(R.id.ll_white_noise_btn));
            Dialog noise = ShadowDialog.getLatestDialog();
            TestServer.await("the sounds", () -> texts(noise.findViewById(R.id.rv_white_noise)).containsAll(List.of("雨声", "海浪")));
            TestServer.tap(noise.findViewById(R.id.iv_white_noise_close));
            TestServer.tap(pool.findViewById(R.id.iv_end_focus));
            AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
            // The positive button confirms ending the session early.
            TestServer.tap(end.getButton(DialogInterface.BUTTON_POSITIVE));
            TestServer.await("the companion bar again", () -> seen(pool.findViewById(R.id.ll_focus_tab)));
            // A session ended early must not have been sent.
            assertTrue(server.requests("/avg-portal-api/role/accompany?").isEmpty());

            startFocus(pool);
            // Advances the main looper's clock by a full minute, so the session runs out without a
            // real wait.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            TestServer.await("the session sent", () -> !server.bodies("/avg-portal-api/role/accompany").isEmpty());
            String sent = server.bodies("/avg-portal-api/role/accompany").get(0);
            // The sent session names role 5 and the typed task, with a duration of 60 for the one
            // minute that ran.
            assertTrue(sent, sent.contains("\"roleId\":5") && sent.contains("\"content\":\"读书\"") && sent.contains("\"duration\":60"));
        }
    }

    /** The diary sheet made again with its page (the phone turned) still asks for this role's month. */
    @Test
    public void theDiaryAsksForItsRoleAfterItIsMadeAgain() throws Exception {
        try (TestServer server = new TestServer()) {
            String schedule = "/avg-portal-api/role/accompany/schedule";
            // An empty data object is enough, since only the request's query is checked.
            server.answer(schedule, "{\"state\":{\"code\":200000},\"data\":{}}");
            Activity pool = RolePages.openPool(server, "{\"state\":{\"code\":200000},\"data\":{\"roleInfo\":"
                    + "{\"id\":5,\"roleName\":\"阿月\"},\"sugarTotalAmountWithSubRole\":10}}");
            TestServer.await("the companion bar", () -> TestServer.find(pool.findViewById(R.id.ll_companion_action_area), "日记") != null);
            TestServer.tap(TestServer.find(pool.findViewById(R.id.ll_companion_action_area), "日记"));
            // Opening the sheet asks for the month once.
            TestServer.await("the diary's month", () -> server.requests(schedule).size() == 1);
            // recreate destroys and rebuilds the activity, as a turned phone does; the diary sheet
            // is remade with it and must ask again.
            pool.recreate();
            TestServer.await("the diary's month again", () -> server.requests(schedule).size() == 2);
            // The second request must still carry roleId=5; on failure the message shows the
            // request.
            assertTrue(server.requests(schedule).get(1), server.requests(schedule).get(1).contains("roleId=5"));
        }
    }

    /** Taps 专注, types the task 读书 and taps start; waits for the countdown. */
    private static void startFocus(Activity pool) throws InterruptedException {
        TestServer.tap(TestServer.find(pool.findViewById(R.id.ll_companion_action_area), "专注"));
        Dialog setup = ShadowDialog.getLatestDialog();
        EditText task = setup.findViewById(R.id.et_focus_task);
        // The task field must be visible before text is typed into it.
        assertTrue(seen(task));
        task.setText("读书");
        TestServer.tap(setup.findViewById(R.id.iv_start_focus));
        View countdown = pool.findViewById(R.id.tv_focus_countdown);
        // The countdown is looked up once, before the wait, so the wait succeeds only if that view
        // exists already and becomes visible.
        TestServer.await("the countdown", () -> countdown != null && seen(countdown));
    }
}
