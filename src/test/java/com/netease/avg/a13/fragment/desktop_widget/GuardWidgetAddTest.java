package com.netease.avg.a13.fragment.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * A role's guard widget added from the add-widget page: its editor's add stores the widget's config for the
 * widget placed on the desktop, and the widget then shows the role's guard days from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardWidgetAddTest {

    @Test
    public void anAddedGuardWidgetShowsTheGuardDays() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/leading-role/5/guard/simple", "{\"state\":{\"code\":200000},"
                    + "\"data\":{\"guardInfo\":{\"continuousDays\":12}}}");
            server.answer("/avg-portal-api/leading-role/6/guard/simple", "{\"state\":{\"code\":200000},"
                    + "\"data\":{\"guardInfo\":{\"continuousDays\":3}}}");
            MainActivity main = AppStart.startToMain();
            // As the role guard page's bridge (roleGuardOpenAddWidget) opens it.
            AddWidgetsFlutterFragment add = new AddWidgetsFlutterFragment("{\"roleId\":\"5\"}");
            A13FragmentManager.getInstance().startActivity(main, add);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();

            TestServer.dart(add, "add_widgets.goEditWidget", "{\"roleId\":\"5\"}");
            Intent toEdit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            EditWidgetsFlutterFragment edit = (EditWidgetsFlutterFragment) A13FragmentManager.getCurrentFragment();
            Activity editPage = Robolectric.buildActivity(ShareActivity.class, toEdit).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // Two guard widgets on the desktop: one already set up for role 6, one the user has just placed.
            AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
            ShadowAppWidgetManager desktop = shadowOf(widgets);
            int first = desktop.createWidget(AvgSmallWidgetProvider.class, R.layout.avg_small_widget_initial_layout);
            PreferenceUtil.setWidgetsConfig("[{\"appWidgetId\":" + first + ",\"roleId\":6,\"widgetSize\":\"twoByTwo\","
                    + "\"widgetStyle\":\"guard\",\"roleName\":\"阿星\"}]");
            int placed = desktop.createWidget(AvgSmallWidgetProvider.class, R.layout.avg_small_widget_initial_layout);
            // Placing it redraws the widget set up before, which asks for its role's guard days. Its answer stores the
            // widgets' config as that redraw read it: landing after the add saved the new widget's config, it took
            // that config away before the add's redraw read it, so the placed widget was never drawn.
            TestServer.await("the first widget's guard days", () -> "3".contentEquals(
                    ((TextView) desktop.getViewFor(first).findViewById(R.id.tv_guard_days)).getText()));

            TestServer.dart(edit, "edit_widgets.addWidget", "{\"roleId\":5,\"roleName\":\"阿月\",\"widgetSize\":\"twoByTwo\","
                    + "\"widgetStyle\":\"guard\"}");
            Dialog guide = ShadowDialog.getLatestDialog();
            assertTrue(guide.isShowing());
            guide.findViewById(R.id.i_konw_tv).performClick();

            TestServer.await("the guard days", () -> "12".contentEquals(
                    ((TextView) desktop.getViewFor(placed).findViewById(R.id.tv_guard_days)).getText()));
            assertEquals("3", ((TextView) desktop.getViewFor(first).findViewById(R.id.tv_guard_days)).getText().toString());
            String stored = PreferenceUtil.getWidgetsConfig();
            assertTrue(stored, stored.contains("\"appWidgetId\":" + placed) && stored.contains("\"roleId\":5"));
            assertTrue("the editor closes", editPage.isFinishing());
        }
    }
}
