/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.iso.ReflectInvoker (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.iso;

import android.content.Context;
import android.graphics.BitmapFactory.Options;
import android.view.View;
import android.view.ViewGroup;
import com.beizi.fusion.AdListener;
import com.elravo.api.AdError;
import com.elravo.api.AdRenderParam;
import com.elravo.api.BitmapOption;
import com.elravo.api.DownloadApkInfo;
import com.elravo.api.GlobalConfig;
import com.elravo.api.IAdStatCommonParamProvider;
import com.elravo.api.IDynamicRenderService;
import com.elravo.api.ISdkExTouchAreaService;
import com.elravo.api.ISdkViewTouchService;
import com.elravo.api.InitCallback;
import com.elravo.api.MediaViewInfo;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.PreIniitSdkInfo;
import com.elravo.api.RequestInfo;
import com.elravo.api.SdkConfig;
import com.elravo.api.SdkLoadPluginInput;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.customadn.nativead.ICustomNativeAd;
import com.elravo.api.delegate.IImageLoaderAdapter;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.api.delegate.ISdkTestPlug;
import com.elravo.api.delegate.ImageBitmapListener;
import com.elravo.api.delegate.ImageDecodeListener;
import com.elravo.api.delegate.ImageDownloadListener;
import com.elravo.api.delegate.ImageLoadingListener;
import com.elravo.api.scheme.SchemeCallInfo;
import com.elravo.api.scheme.SchemeCallback;
import com.elravo.apm.GlobalCtManager;
import com.elravo.apm.model.CtMonitor;
import com.elravo.apm.model.CtType;
import com.elravo.common.INativeAssets;
import com.elravo.common.ISdkAdResponse;
import com.elravo.common.Image;
import com.elravo.logger.AbsNHLoggerConfigure;
import com.elravo.remote.AdView;
import com.elravo.remote.INativeRender;
import com.elravo.remote.ISdkClassLoader;
import com.elravo.remote.dl.AdDlState;
import com.netease.ntunisdk.business.ad.AdAssets;
import com.netease.ntunisdk.business.render.INativeRenderProcess;
import com.netease.ntunisdk.business.render.NativeRenderer;
import com.netease.ntunisdk.download.manager.view.LayoutParams;
import java.util.List;
import java.util.Map;

public class ReflectInvoker {
    public static Object invokeVoidMethod(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object getField(Object arg0, String arg1, String arg2, String arg3) { return null; }
    public static Object invokeSetter(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeValue(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object newInstance(Object[] arg0, String arg1, String arg2) { return null; }
    public static Object setField(Object arg0, Object arg1, String arg2, String arg3) { return null; }
    public static Object invokeStatic(Object[] arg0, String arg1, String arg2, String arg3) { return invokeNamed(null, arg0, arg1, arg2); }
    public static Object invokeMethod(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeVoid(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object getFieldValue(Object arg0, String arg1, String arg2, String arg3) { return null; }
    public static Object getStaticFieldValue(String arg0, String arg1, String arg2) { return null; }
    public static Object invoke(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeForObject(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeInstance(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return invokeNamed(arg0, arg1, arg2, arg3); }
    public static Object invokeInterface(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object getStaticField(String arg0, String arg1, String arg2) { return null; }
    public static Object invokeInterfaceVoid(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeVirtual(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object callMethod(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object setStaticField(Object arg0, String arg1, String arg2) { return null; }
    public static Object invokeVirtualVoid(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeStaticVoid(Object[] arg0, String arg1, String arg2, String arg3) { return null; }
    public static Object invokeVoid(Object arg0, Object arg1, String arg2, String arg3) { return null; }
    public static Object invokeVoidSig(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeReturn(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object invokeReturnSig(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object callVoidMethod(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object callStaticVoidMethod(Object[] arg0, String arg1, String arg2, String arg3) { return null; }
    public static Object call(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }
    public static Object callVoid(Object arg0, Object[] arg1, String arg2, String arg3, String arg4) { return null; }

    /**
     * Calls the method of that name and argument count: a static one of the class named when there is no
     * target, else one of the target's class or its superclasses. Null when the class or method is absent.
     */
    private static Object invokeNamed(Object target, Object[] args, String className, String methodName) {
        Object[] callArgs = args == null ? new Object[0] : args;
        try {
            Class<?> cls = target != null ? target.getClass() : Class.forName(className);
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(methodName) && method.getParameterTypes().length == callArgs.length
                            && java.lang.reflect.Modifier.isStatic(method.getModifiers()) == (target == null)) {
                        method.setAccessible(true);
                        return method.invoke(target, callArgs);
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
        return null;
    }
}
