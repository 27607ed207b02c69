/*
 * Static Android helpers for clipboard access, package lookup, app launch and APK install, screen
 * metrics, activity state and fragment state saving. Many of them read ContextHelper.getApp(), so
 * ContextHelper.init must run first or those calls throw NullPointerException. getClipboardData
 * checks canReadClipboard before touching the clipboard. Many helpers catch failures and return a
 * default such as false, null, 0 or an empty string instead of throwing.
 */
package com.netease.yq.common.adsdk.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.savedstate.SavedStateRegistry;

import com.netease.yq.common.adsdk.ad.util.AdRomUtils;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.LofterFileProvider;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidHelper {

    // 判断是否具备读取剪切板的权限
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean canReadClipboard(Context ctx) {
        // checkOpNoThrow with an int op code is reached through reflection. Only the reflective
        // exceptions listed below, plus IllegalStateException, turn into false; other runtime
        // exceptions propagate to the caller.
        try {
            AppOpsManager appops = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            int uid = ctx.getApplicationInfo().uid;
            String packageName = ctx.getPackageName();
            Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // 29: read clipboard op
            int mode = (Integer) checkOpNoThrowMethod.invoke(appops, 29, uid, packageName);

            // 兼容小米手机：5 也视为允许
            if (AdRomUtils.isMIUI()) {
                return mode == AppOpsManager.MODE_ALLOWED || mode == 5;
            } else {
                return (mode == AppOpsManager.MODE_ALLOWED);
            }
        } catch (NoSuchMethodException e) {
            AdLog.d("ReadClipboard", e.getMessage());
            return false;
        } catch (IllegalStateException e) {
            AdLog.d("ReadClipboard", e.getMessage());
            return false;
        } catch (InvocationTargetException e) {
            AdLog.d("ReadClipboard", e.getMessage());
            return false;
        } catch (IllegalAccessException e) {
            AdLog.d("ReadClipboard", e.getMessage());
            return false;
        } catch (ClassNotFoundException e) {
            AdLog.d("ReadClipboard", e.getMessage());
            return false;
        }
    }

    /**
     * Uses the older android.text.ClipboardManager. A null service makes setText throw inside the
     * try block, which is then reported to the user as a failure toast.
     */
    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        boolean isSuccess = false;
        try {
            clipboard.setText(text);
            isSuccess = true;
        } catch (Exception e) {
            AdLog.d("TAG", "copy2Clipboard exception:" + e.getMessage());
            isSuccess = false;
        }
        if (isSuccess) {
            ToastUtil.showToast("复制成功");
        } else {
            ToastUtil.showToast("复制失败");
        }
    }

    public static String extractPackageName(Context context, File file) {
        // Reads the package name declared inside an APK on disk. It returns null when the file is
        // null or missing, when the archive cannot be parsed, or when any exception occurs.
        if (file != null && file.exists()) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info != null && info.applicationInfo != null) {
                    return info.applicationInfo.packageName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps base contexts until it finds an Activity. It returns null when the chain ends at
        // a context that is not a ContextWrapper, such as the one beneath an Application.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getAppVersion() {
        String versionName = "";
        try {
            PackageManager pm = ContextHelper.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ContextHelper.getApp().getPackageName(), 0);
            // Only NameNotFoundException is caught, and in that case the result stays "".
            // versionName itself may be null.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.e(e.getMessage());
        }
        return versionName;
    }

    /**
     * Returns null when permission is missing, the clipboard is empty, or the first MIME type is
     * neither plain text nor HTML. When there are several text items, only the first non-empty one
     * is returned.
     */
    public static String getClipboardData(Context context) {
        // 判断是否具备读取剪切板的权限
        if (!canReadClipboard(context)) {
            return null;
        }

        String value = null;
        String result = null;

        android.content.ClipboardManager cmb =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                ClipDescription description = cmb.getPrimaryClipDescription();
                if (!cmb.hasPrimaryClip() || null == description || description.getMimeTypeCount() <= 0) {
                    return value;
                }

                // do/while(false) serves as a block that can be exited with break. Only MIME type
                // index 0 is examined.
                do {
                    if (TextUtils.equals(description.getMimeType(0), ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            TextUtils.equals(description.getMimeType(0), ClipDescription.MIMETYPE_TEXT_HTML)) {
                        ClipData clipData = cmb.getPrimaryClip();
                        if (clipData != null) {
                            int count = clipData.getItemCount();
                            if (count <= 0) {
                                break;
                            }

                            for (int i = 0; i < count; ++i) {
                                ClipData.Item item = clipData.getItemAt(i);
                                if (!TextUtils.isEmpty(item.getText())) {
                                    result = item.coerceToText(context).toString();
                                    break;
                                }
                            }

                            break;
                        }
                    }
                } while (false);

                // Reached only when no exception was thrown, so any caught exception leaves the
                // result null.
                value = result;

            } catch (SecurityException | IndexOutOfBoundsException e) {
                AdLog.d("getClipboardData", e.getMessage());
            } catch (Exception e) {
                AdLog.d("getClipboardData", "Exception,type = 3" + e.getMessage());
            }
        }
        return value;
    }

    public static long getFirstInstallTime() {

        long time = 0;
        try {
            PackageManager packageManager = ContextHelper.getApp().getPackageManager();
            String packageName = ContextHelper.getApp().getPackageName();  // 当前应用包名
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                // firstInstallTime is in milliseconds since the epoch. The method returns 0 when
                // the lookup fails.
                time = packageInfo.firstInstallTime;
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage());
        }
        return time;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;
        // Looks up the framework dimension by name. The result stays 0 when the context is null or
        // the identifier is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getUA() {
        String ua = "";
        try {
            // The property may be unset, in which case null is returned instead of "".
            ua = System.getProperty("http.agent");

        } catch (Exception e) {
            AdLog.e("getUA" + e.getMessage());
        }
        return ua;
    }

    public static void installApp(Context context, File file) {
        // The chmod process is started but never waited on, so the permission change may not have
        // finished before the install intent fires. An IOException here only prints a stack trace,
        // and the install still proceeds.
        String[] args = {"chmod", "644", file.toString()};
        ProcessBuilder builder = new ProcessBuilder(args);
        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        LofterFileProvider.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", file, true);
        // NEW_TASK allows starting the activity from a context that is not an Activity. Exceptions
        // from startActivity are not caught.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry or one
            // that is not installed. setFlags then throws, and the catch turns that into false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = ContextHelper.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 80 px at density 3 gives 26.67 + 0.5 = 27.17, which becomes 27.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dipValue) {
        final float scale = ContextHelper.getApp().getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    // 屏幕高度 dp
    public static float getScreenHeightDip() {
        // The 0.5 is added, but the value is never truncated, so the result keeps its fraction.
        // For example, 2340 px at density 2.75 gives about 851.4.
        return ContextHelper.getApp().getResources().getDisplayMetrics().heightPixels / ContextHelper.getApp().getResources().getDisplayMetrics().density + 0.5F;
    }

    public static int getScreenHeightPixels() {
        return ContextHelper.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDip() {
        return ContextHelper.getApp().getResources().getDisplayMetrics().widthPixels / ContextHelper.getApp().getResources().getDisplayMetrics().density + 0.5F;
    }

    public static int getScreenWidthPixels() {
        return ContextHelper.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeightDp() {
        return px2dip(getStatusBarHeight(ContextHelper.getAppContext()));
    }

    public static boolean hasInstallPackage(Context context, String packageName) {
        try {
            // A package that is not installed throws NameNotFoundException, and that exception is
            // caught here, so the method returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isActivityFinishingOrDestroyed(Activity activity) {
        // A null activity counts as finishing, so callers can use this single check before
        // touching the activity.
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    public static void preventFragmentRecreation(FragmentManager fragmentManager, SavedStateRegistry savedStateRegistry) {
        if (fragmentManager != null) {
            // On every fragment attach, this removes the saved-state provider registered under
            // that key, so fragment state is left out of what the registry saves. Removing a key
            // that is already gone has no effect, and the attach listener is never removed.
            fragmentManager.addFragmentOnAttachListener(new FragmentOnAttachListener() {
                @Override
                public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                    if (savedStateRegistry != null) {
                        savedStateRegistry.unregisterSavedStateProvider("android:support:fragments");
                    }
                }
            });
        }
    }
}
