/*
 * Calls a method by name through reflection, including non-public ones, and returns its result or
 * null.
 */
package com.netease.cloudmusic.android.corona.util;

import java.lang.reflect.Method;

class ReflectUtils {
    public static Object invokeMethod(Class<?> classIns, String methodName,
                                        Class<?>[] parameterTypes, Object receiver,
                                        Object... actualArgs) {
        // This overload swallows failures: it prints the trace and returns null.
        return invokeMethod(false, classIns, methodName, parameterTypes, receiver, actualArgs);
    }

    public static Object invokeMethod(boolean throwExeption, Class<?> classIns, String methodName,
                                        Class<?>[] parameterTypes, Object receiver,
                                        Object... actualArgs) {
        Object result = null;

        try {
            // getDeclaredMethod finds only methods declared on classIns itself, not inherited
            // ones, and parameterTypes must match exactly.
            Method initMethod = classIns.getDeclaredMethod(methodName, parameterTypes);
            initMethod.setAccessible(true);
            // Pass a null receiver for static methods; a void method yields null.
            result = initMethod.invoke(receiver, actualArgs);
        } catch (Exception e) {
            // With throwExeption false, a failure returns null, which cannot be told apart from a
            // method that returns null.
            if (throwExeption) {
                throw new RuntimeException(e);
            }

            e.printStackTrace();
        }
        return result;
    }

    public ReflectUtils() {}
}
