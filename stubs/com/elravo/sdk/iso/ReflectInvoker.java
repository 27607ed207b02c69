// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.iso.ReflectInvoker, only the members the app calls.
// Calls a method or reads a field named by class name, member name and JVM descriptor, through reflection; a
// class or member that is not there, or that throws, gives null.
package com.elravo.sdk.iso;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectInvoker {
    private static final String TAG = "ReflectInvoker";

    /** Calls the instance method (className.methodName with descriptor sig) on target. */
    public static java.lang.Object invokeMethod(java.lang.Object p0, java.lang.Object[] p1, java.lang.String p2, java.lang.String p3, java.lang.String p4) {
        if (p0 == null) {
            return null;
        }
        return call(p0, p1, p2, p3, p4);
    }

    /** Calls the static method (className.methodName with descriptor sig). */
    public static void invoke(java.lang.Object[] p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        call(null, p0, p1, p2, p3);
    }

    /** Reads the field (className.fieldName) of target; sig is the field's descriptor. */
    public static java.lang.Object getFieldValue(java.lang.Object p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
        try {
            Class<?> owner = Class.forName(p1);
            Field field = owner.getDeclaredField(p2);
            field.setAccessible(true);
            return field.get(p0);
        } catch (Throwable e) {
            Log.w(TAG, "getFieldValue " + p1 + "." + p2 + ": " + e);
            return null;
        }
    }

    private static Object call(Object target, Object[] args, String className, String methodName, String sig) {
        try {
            Class<?> owner = Class.forName(className);
            Method method = owner.getDeclaredMethod(methodName, parameterTypes(sig));
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            Log.w(TAG, "invoke " + className + "." + methodName + sig + ": " + e);
            return null;
        }
    }

    /** The parameter classes of a method descriptor such as (IILjava/util/Map;)V. */
    private static Class<?>[] parameterTypes(String sig) throws ClassNotFoundException {
        List<Class<?>> types = new ArrayList<>();
        int i = sig.indexOf('(') + 1;
        int end = sig.indexOf(')');
        while (i < end) {
            int start = i;
            while (sig.charAt(i) == '[') {
                i++;
            }
            if (sig.charAt(i) == 'L') {
                i = sig.indexOf(';', i);
            }
            i++;
            types.add(type(sig.substring(start, i)));
        }
        return types.toArray(new Class<?>[0]);
    }

    private static Class<?> type(String descriptor) throws ClassNotFoundException {
        switch (descriptor) {
            case "Z": return boolean.class;
            case "B": return byte.class;
            case "C": return char.class;
            case "S": return short.class;
            case "I": return int.class;
            case "J": return long.class;
            case "F": return float.class;
            case "D": return double.class;
            default:
                if (descriptor.startsWith("[")) {
                    return Class.forName(descriptor.replace('/', '.'));
                }
                return Class.forName(descriptor.substring(1, descriptor.length() - 1).replace('/', '.'));
        }
    }
}
