// Stand-in for org.cocos2dx.lib.Cocos2dxReflectionHelper (Cocos2d-x): reads static constants and invokes methods by
// reflection, returning null when the member is missing.
package org.cocos2dx.lib;

import android.util.Log;

import java.lang.reflect.Method;

public class Cocos2dxReflectionHelper {
    private static final String TAG = "Cocos2dxReflectionHelper";

    @SuppressWarnings("unchecked")
    public static <T> T getConstantValue(final Class<?> aClass, final String constantName) {
        try {
            return (T) aClass.getDeclaredField(constantName).get(null);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "can not find " + constantName + " in " + aClass.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, constantName + " is not accessable");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments error when get " + constantName);
        } catch (Exception e) {
            Log.e(TAG, "can not get constant" + constantName);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(final Object instance, final String methodName,
                                             final Class<?>[] parameterTypes, final Object[] parameters) {
        final Class<?> aClass = instance.getClass();
        try {
            final Method method = aClass.getMethod(methodName, parameterTypes);
            return (T) method.invoke(instance, parameters);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "can not find " + methodName + " in " + aClass.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, methodName + " is not accessible");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments are error when invoking " + methodName);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Log.e(TAG, "an exception was thrown by the invoked method when invoking " + methodName);
        }
        return null;
    }
}
