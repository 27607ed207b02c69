/*
 * Covers two editor screens. The two contest tests stub /avg-editor-api/match with one contest,
 * open GamelCreateFragment in its A13FragmentActivity, and find the fragment in container1. They
 * wait for at least two rows, scroll the form to the list, tap the first row and check that its
 * icon switches to the selected drawable. The second contest test differs only in sending an empty
 * creativeTypes array. The studio test opens SelectGameStudioDialog for studio 42, taps the edit
 * icon, confirms the edit dialog, and expects one request on the path of studio 42.
 */
package com.netease.avg.a13.editormobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.SelectGameStudioDialog;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamelCreateFragmentMatchTest {

    @Test
    public void aTapOnAContestRowPicksIt() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-editor-api/match", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":4,\"matchName\":\"Summer Cup\",\"endTime\":1700000000000}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new GamelCreateFragment());
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            GamelCreateFragment fragment = (GamelCreateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
            RecyclerView list = fragment.mMatchList;
            // At least two rows are needed: the stubbed contest and the opt-out row, which the
            // test asserts as the second child.
            TestServer.await("the contests", () -> list.getAdapter().getItemCount() >= 2);
            ((View) list.getParent().getParent()).scrollTo(0, list.getTop()); // the form scrolls up to the contests
            // Idling after the scroll lets the RecyclerView lay out its children, so that the rows
            // read by getChildAt(0) and getChildAt(1) exist.
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(0);
            assertEquals("Summer Cup", TestServer.text((TextView) row.findViewById(R.id.match_title)));
            assertEquals("不参加", TestServer.text((TextView) list.getChildAt(1).findViewById(R.id.match_title)));

            row.findViewById(R.id.base_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The row is looked up again after idling, and the resource id of its drawable shows
            // which icon is set.
            ImageView icon = list.getChildAt(0).findViewById(R.id.match_item_icon);
            assertEquals(R.drawable.game_match_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aContestWithAnEmptyCreativeTypeListCanBePicked() throws Exception {
        try (TestServer server = new TestServer()) {
            // Same as the first test except that creativeTypes is present and empty, and picking
            // is still expected to select the row.
            server.answer("/avg-editor-api/match", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":5,\"matchName\":\"Open Cup\",\"endTime\":1700000000000,\"creativeTypes\":[]}]}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new GamelCreateFragment());
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            GamelCreateFragment fragment = (GamelCreateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
            RecyclerView list = fragment.mMatchList;
            TestServer.await("the contests", () -> list.getAdapter().getItemCount() >= 2);
            ((View) list.getParent().getParent()).scrollTo(0, list.getTop());
            shadowOf(Looper.getMainLooper()).idle();

            list.getChildAt(0).findViewById(R.id.base_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ImageView icon = list.getChildAt(0).findViewById(R.id.match_item_icon);
            assertEquals(R.drawable.game_match_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** An edited studio is sent to its own id (it went to the confirm button's view id). */
    @Test
    public void anEditedStudioIsSavedUnderItsId() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/studio", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":42,\"studioName\":\"Moon\",\"description\":\"Stories\",\"logo\":\"http://pics.example/pic/s.png\"}]}");
            server.answer("/avg-portal-api/studio/42", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // As the editor's studio row opens it.
            new SelectGameStudioDialog(main, 42, new SelectGameStudioDialog.Callback() {
                @Override
                public void confirm() {
                }

                @Override
                public void cancel() {
                }
            }).show();
            // ShadowDialog.getLatestDialog gives the most recently shown dialog, so it is read
            // right after each step that opens one.
            Dialog select = ShadowDialog.getLatestDialog();
            RecyclerView list = select.findViewById(R.id.studio_list);
            // One child is expected, matching the single stubbed studio.
            TestServer.await("the studios", () -> list.getChildCount() == 1);
            TestServer.tap(list.getChildAt(0).findViewById(R.id.studio_change_icon));
            Dialog edit = ShadowDialog.getLatestDialog();
            TestServer.tap(edit.findViewById(R.id.confirm));
            // The edit dialog closing is taken as the sign that the save has been answered.
            TestServer.await("the studio saved", () -> !edit.isShowing());
            // Exactly one request is expected on the path of the studio's own id, 42.
            assertEquals(1, server.requests("/avg-portal-api/studio/42").size());
        }
    }
}
