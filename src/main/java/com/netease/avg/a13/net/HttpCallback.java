package com.netease.avg.a13.net;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a request made through HttpClient: the body parsed into T, or the failure text.
 * T comes from the type argument the subclass gives (new HttpCallback<XBean>() { ... }), as
 * Gson's TypeToken reads it; a raw subclass gets Object.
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
        return Object.class;
    }
}
