/*
 * Holds the Application that init sets on the first call, and works out once whether the current
 * process is the app's main process. The getters read the static field without checks, so
 * getAppContext, getString and getColor throw NullPointerException before init. getResources
 * returns null in that case instead.
 */
package com.netease.yq.common.adsdk.tools;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContextHelper {
    private static Application application;
    private static boolean isMainProcess;
    private static String processName;

    public static String getProgressName() {
        // On Android P and later the public API is used. Earlier versions call
        // ActivityThread.currentProcessName through reflection, and any reflective failure returns
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi") Method currentProcessName = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            return (String) currentProcessName.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public static Resources getResources() {
        Context context = ContextHelper.getApp();
        return context != null ? context.getResources() : null;
    }

    public static String getString(int resourceId) {
        return ContextHelper.getApp().getString(resourceId);
    }

    public static void init(Application app) {
        // Only the first call takes effect, and later calls are ignored. An unknown process name
        // counts as the main process; otherwise the main process is the one whose name equals the
        // package name.
        if (application == null) {
            application = app;
            processName = getProgressName();
            if (processName == null) {
                isMainProcess = true;
            } else {
                isMainProcess = TextUtils.equals(processName, app.getPackageName());
            }
        }
    }

    public static String getString(int resourceId, Object... formatArgs) {
        return ContextHelper.getApp().getString(resourceId, formatArgs);
    }

    public static Application getApp() {
        return application;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static int getColor(@ColorRes int res) {
        return ContextCompat.getColor(getApp(), res);
    }

    public static String getProcessName() {
        return processName;
    }

    public static boolean isMainProcess() {
        return isMainProcess;
    }

}
