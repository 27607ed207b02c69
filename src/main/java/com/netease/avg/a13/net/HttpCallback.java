package com.netease.avg.a13.net;

import com.google.gson.internal.$Gson$Types;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a request made through HttpClient: the body parsed into T, or the failure text.
 * T comes from the type argument of the subclass; for a raw subclass it is the bean type taken
 * by the subclass's own one-argument handler method (such as handleX(XBean)), else the class its
 * onResponse(Object) casts the answer to.
 */
public abstract class HttpCallback<T> {

    private final Type mType;

    public HttpCallback() {
        mType = resolveType(getClass());
    }

    public abstract void onResponse(T response);

    public abstract void onFailure(String error);

    public Type getType() {
        return mType;
    }

    static Type resolveType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }
        for (Method method : subclass.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && !"onResponse".equals(method.getName()) && !method.isSynthetic()
                    && !Modifier.isStatic(method.getModifiers()) && !types[0].isPrimitive()
                    && types[0] != Object.class && types[0] != String.class
                    && types[0].getName().contains(".bean.")) {
                return types[0];
            }
        }
        return castType(subclass);
    }

    /**
     * The class named by the first "aload_1; checkcast" in the subclass's class file: the cast of
     * the answer (the first argument) in its onResponse(Object). Object when there is none.
     */
    private static Type castType(Class<?> subclass) {
        try (InputStream in = subclass.getResourceAsStream("/" + subclass.getName().replace('.', '/') + ".class")) {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(8);
            int count = data.readUnsignedShort();
            String[] utf8 = new String[count];
            int[] classNames = new int[count];
            for (int i = 1; i < count; i++) {
                int tag = data.readUnsignedByte();
                if (tag == 1) {
                    utf8[i] = data.readUTF();
                } else if (tag == 7) {
                    classNames[i] = data.readUnsignedShort();
                } else {
                    // String, MethodType, Module, Package: 2; MethodHandle: 3; Long, Double: 8 (two slots); others 4.
                    data.skipBytes(tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : tag == 15 ? 3
                            : tag == 5 || tag == 6 ? 8 : 4);
                    i += tag == 5 || tag == 6 ? 1 : 0;
                }
            }
            int previous = data.read();
            for (int current = data.read(); current >= 0; previous = current, current = data.read()) {
                if (previous == 0x2B && current == 0xC0) {
                    int index = data.readUnsignedShort();
                    if (index < count && classNames[index] > 0) {
                        return Class.forName(utf8[classNames[index]].replace('/', '.'), false, subclass.getClassLoader());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return Object.class;
    }
}
