/*
 * Resolves resource ids and inflaters for an SDK loaded as a dynamic jar. Each lookup tries the
 * given resources, then the noah Resources obtained from AdEngine's class loader, then a fallback
 * package. The inflate helpers first bind the SDK resource path through the class loader's
 * updateResourcePath, so that layouts resolve against the SDK's resources. Three click helpers
 * call methods on an object passed in, report through DetectiveReporter and log any Throwable
 * instead of rethrowing it.
 */
package com.netease.ntunisdk.business.render;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.detective.DetectiveReporter;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.util.InflaterUtil;
import com.netease.ntunisdk.util.ReflectUtil;
import com.elravo.logger.util.RunLog;

/**
 * 类似于{@link android.content.res.Resources#getIdentifier(String, String, String)}，
 * 用于SDK动态jar方式加载时获取对应资源id
 */
@Keep
public class DynamicSdkResources {

    /**
     * Host package name, filled lazily from AdEngine.getContext by getPackageName and reused after
     * the first call.
     */
    private static String sPackageName;

    /**
     * Lookup order: first "com.elravo.dycsdk." + outerPackage in the given resources, then the same
     * package in the noah resources, then originPackageName in the given resources. Any id of 0 or
     * less counts as not found. If every step fails, the last result is returned, normally 0.
     */
    public static int getDynamicIdentifier(Resources resources, String baseResourceId, String type,  String originPackageName, String outerPackage) {
        int id = resources.getIdentifier(baseResourceId, type, "com.elravo.dycsdk." + outerPackage);

        //尝试从noah资源中查找
        if (id <= 0) {
            Resources noahResources = (Resources) ReflectInvoker.invokeMethod(
                    AdEngine.getClassLoader(),
                    new Object[] {},
                    "com.elravo.remote.ISdkClassLoader",
                    "getNoahResources",
                    "()Landroid/content/res/Resources;");
            if (noahResources != null) {
                id = noahResources.getIdentifier(baseResourceId, type, "com.elravo.dycsdk." + outerPackage);
            }
        }

        //如果新规则找不到，自动尝试原有资源
        if (id <= 0) {
            id = resources.getIdentifier(baseResourceId, type, originPackageName);
        }
        // The final id is logged even when it is 0, so a failed lookup shows up in the log with
        // its inputs.
        RunLog.i("sdk-dynamic-id", baseResourceId + " " + type + " " + originPackageName + " " + outerPackage + " = " + id);
        return id;
    }

    /**
     * The same three-step lookup keyed on originPackageName: first the given resources, then the
     * noah resources with that same package, and finally the host package from getPackageName. An
     * id of 0 or less counts as not found at each step.
     */
    public static int getDynamicIdentifier(Resources resources, String baseResourceId, String type, String originPackageName) {
        int id = resources.getIdentifier(baseResourceId, type, originPackageName);
        //尝试从noah资源中查找
        if (id <= 0) {
            Resources noahResources = (Resources) ReflectInvoker.invokeMethod(
                    AdEngine.getClassLoader(),
                    new Object[] {},
                    "com.elravo.remote.ISdkClassLoader",
                    "getNoahResources",
                    "()Landroid/content/res/Resources;");
            if (noahResources != null) {
                id = noahResources.getIdentifier(baseResourceId, type, originPackageName);
            }
        }
        //如果新规则找不到，自动尝试原有资源
        if (id <= 0) {
            // This last fallback uses the cached host package name, not originPackageName.
            id = resources.getIdentifier(baseResourceId, type, getPackageName());
        }
        RunLog.i("sdk-dynamic-id", baseResourceId + " " + type + " " + originPackageName + " = " + id);
        return id;
    }

    /**
     * Binds the SDK resource path before inflating so that the layout id resolves. With a null
     * context the binding is skipped, but inflation is still attempted.
     */
    public static View inflate(Context context, @LayoutRes int resource, @Nullable ViewGroup root) {
        if (context != null) {
            bindPathResources(context, context.getResources());
        }
        return InflaterUtil.getInflater(context).inflate(resource, root);
    }

    /**
     * Does the same binding as inflate and returns the inflater without inflating anything.
     */
    public static LayoutInflater getNoahLayoutInflater(Context context) {
        if (context != null) {
            bindPathResources(context, context.getResources());
        }
        return InflaterUtil.getInflater(context);
    }

    /**
     * 手动绑定SDK的资源目录
     */
    public static void bindPathResources(Context context, Resources resources) {
        // A null context makes this a silent no-op.
        if (context == null) {
            return;
        }
        ReflectInvoker.invokeVoid(
                AdEngine.getClassLoader(),
                new Object[] {
                        context,
                        resources
                },
                "com.elravo.remote.ISdkClassLoader",
                "updateResourcePath",
                "(Landroid/content/Context;Landroid/content/res/Resources;)V"
        );
    }

    /**
     * Prefers the noah resources and falls back to the context's own. The context is dereferenced
     * only in that fallback.
     */
    public static Resources getNoahResources(Context context) {
        Resources noahResources = (Resources) ReflectInvoker.invokeMethod(
                AdEngine.getClassLoader(),
                new Object[] {},
                "com.elravo.remote.ISdkClassLoader",
                "getNoahResources",
                "()Landroid/content/res/Resources;");
        return noahResources != null ? noahResources : context.getResources();
    }

    /**
     * The first call needs AdEngine.getContext to be set, and later calls return the cached name.
     */
    private static String getPackageName() {
        if (sPackageName == null) {
            Context context = AdEngine.getContext();
            sPackageName = context.getPackageName();
        }
        return sPackageName;
    }

    /**
     * Calls e() on the object. If it returns Boolean false, the result of calling b() is reported
     * with code 1 and false is returned. A non-Boolean result, such as null, or any Throwable
     * makes the method return true.
     */
    public static boolean addIsPostClickEventFromQumeng(Object object) {
        try {
            Object actionAppRet = ReflectUtil.invoke(object, "e", new Object[0]);
            if (actionAppRet instanceof Boolean) {
                boolean ret = (boolean) actionAppRet;
                if (!ret) {
                    DetectiveReporter.report(1, ReflectUtil.invokeChain(object, new String[] {"b"}));
                }
                RunLog.i("sdk-rsm", "intercept1 app click: " + actionAppRet);
                return ret;
            }
        } catch (Throwable e) {
            RunLog.i("sdk-rsm", e.getLocalizedMessage());
        }

        return true;
    }

    /**
     * Calls clickCompleteShow(source) and then reports code 3. If the call throws, the report is
     * skipped and only a log line is written.
     */
    public static void clickReportWithPositionFromQumeng(Object object, String source) {
        try {
            ReflectUtil.invoke(object, "clickCompleteShow", new Object[] {source});
            DetectiveReporter.report(3, object);
            RunLog.i("sdk-rsm", "on click report with position");
        } catch (Throwable e) {
            RunLog.i("sdk-rsm", e.getLocalizedMessage());
        }

    }

    /**
     * Works like clickReportWithPositionFromQumeng but reports code 4.
     */
    public static void clickReportFromQumeng(Object object, String source) {
        try {
            ReflectUtil.invoke(object, "clickCompleteShow", new Object[] {source});
            DetectiveReporter.report(4, object);
            RunLog.i("sdk-rsm", "on click report");
        } catch (Throwable e) {
            RunLog.i("sdk-rsm", e.getLocalizedMessage());
        }
    }

}
