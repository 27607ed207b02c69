package com.netease.avg.a13.editormobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
            TestServer.await("the contests", () -> list.getAdapter().getItemCount() >= 2);
            ((View) list.getParent().getParent()).scrollTo(0, list.getTop()); // the form scrolls up to the contests
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(0);
            assertEquals("Summer Cup", TestServer.text((TextView) row.findViewById(R.id.match_title)));
            assertEquals("不参加", TestServer.text((TextView) list.getChildAt(1).findViewById(R.id.match_title)));

            row.findViewById(R.id.base_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ImageView icon = list.getChildAt(0).findViewById(R.id.match_item_icon);
            assertEquals(R.drawable.game_match_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aContestWithAnEmptyCreativeTypeListCanBePicked() throws Exception {
        try (TestServer server = new TestServer()) {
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
}
