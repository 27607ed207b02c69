/*
 * Lets JsonHelper swap its JSON engine: parsing by class or by generic Type, and serializing.
 */
package com.netease.yq.common.adsdk.tools.gson;

import java.lang.reflect.Type;

/**
 * @ClassName IParse
 * @Description json解析器接口
 */
public interface IParse {
    <T> T fromJson(String json, Class<T> classT);

    String toJson(Object body);

    <T> T fromJson(String json, Type type);
}
