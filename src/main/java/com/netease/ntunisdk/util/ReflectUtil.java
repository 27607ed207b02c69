/*
 * Calls methods by name, and every path ends in call. It runs the first declared method with that
 * name and argument count, searching the class and then each superclass. Any failure gives null,
 * whether from a null target or class, an unknown class name, no matching method, or a throw
 * inside the method, so a failure looks the same as a method that returned null.
 */
package com.netease.ntunisdk.util;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static Object invoke(Object target, String methodName, Object[] args) {
        if (target == null) {
            return null;
        }
        return call(target.getClass(), target, methodName, args);
    }

    /**
     * Calls each named no-argument method on the previous result, so {"getA", "getB"} gives
     * target.getA().getB(); a null at any step returns null, and an empty array returns target
     * itself.
     */
    public static Object invokeChain(Object target, String[] methodNames) {
        Object current = target;
        for (String name : methodNames) {
            if (current == null) {
                return null;
            }
            current = invoke(current, name, new Object[0]);
        }
        return current;
    }

    public static Object invokeStatic(Class<?> clazz, String methodName, Object[] args) {
        return clazz == null ? null : call(clazz, null, methodName, args);
    }

    public static Object invokeStatic(String className, String methodName, Object[] args) {
        try {
            return invokeStatic(Class.forName(className), methodName, args);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Object call(Class<?> clazz, Object target, String methodName, Object[] args) {
        // A null args array counts as zero arguments, which Method.invoke accepts for a
        // no-argument method.
        int count = args == null ? 0 : args.length;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matches by name and count only: among overloads with the same count, the first
                // in getDeclaredMethods order is called, and wrong argument types make invoke
                // throw, which gives null.
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
