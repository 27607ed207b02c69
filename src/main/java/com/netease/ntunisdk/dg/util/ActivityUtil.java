/*
 * Finds the activity in front by reading the framework's ActivityThread through reflection, and
 * changes the navigation bar of an activity's window. getDecorView builds on getCurrentActivity.
 * The navigation bar methods take an activity, then either edit its decor view's system UI
 * visibility flags or read a framework resource.
 */
package com.netease.ntunisdk.dg.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Map;

@Keep
public class ActivityUtil {

    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * Returns the activity of the first record in the thread's activity map whose paused flag is
     * false. Returns null when every record is paused, when the map is empty, or when any
     * reflective step throws because a class, method or field is missing or inaccessible.
     */
    @Nullable
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static FrameLayout getDecorView() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The decor view is cast to FrameLayout; null is returned when no unpaused activity
            // was found.
            return (FrameLayout) activity.getWindow().getDecorView();
        }
        return null;
    }

    public static void hidNavigationBar(@NonNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // OR-ing keeps the flags already set; with sticky immersive mode a swipe shows the bar
        // briefly before it hides again.
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        boolean hasNavigationBar = false;

        Resources resources = activity.getResources();
        // The identifier is 0 when the framework has no such boolean resource, and then the result
        // stays false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        return hasNavigationBar;
    }

    public static void showNavigationBar(@NonNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // Only the hide flag is cleared, so the immersive-sticky flag set by hidNavigationBar
        // stays on.
        uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private ActivityUtil() {

    }
}
