package com.netease.avg.a13.net;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a request made through HttpClient: the body parsed into T, or the failure text.
 * T comes from the type argument of the subclass; for a raw subclass it is the bean type taken
 * by the subclass's own one-argument handler method (such as handleX(XBean)).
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
        return Object.class;
    }
}
