/*
 * Wraps a supplied Gson instance so that JSON parsing and serialising never throw. Each method
 * returns null when its input is null or when Gson raises any Exception or Error, and it logs the
 * message through AdLog. A caller therefore cannot tell a failed parse from a null result. A
 * single static JsonParser is shared by every instance through getParser.
 */
package com.netease.yq.common.adsdk.tools.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.lang.reflect.Type;

/**
 * @ClassName GsonParse
 * @Description Gson解析器
 */
public class GsonParse implements IParse {
    /**
     * 日志TAG
     */
    public static final String TAG = "GsonParse";

    /**
     * All conversions go through this instance, so its configuration (adapters, naming policy)
     * decides how every method maps JSON.
     */
    private Gson gson;
    // JsonParser解析, 高效不用每次创建
    private static JsonParser parser = new JsonParser();

    /**
     * 构造函数
     * @param gsonParse gson解析
     */
    public GsonParse(Gson gsonParse) {
        gson = gsonParse;
    }

    /**
     * 自定义解析json为对象
     *
     * @param <T>    返回泛型
     * @param json   解析json字符串
     * @param classT 解析对象类型
     * @return 返回解析对象
     */
    @Override
    public <T> T fromJson(String json, Class<T> classT) {
        if (null != json) {
            try {
                // Catching Error as well means failures such as StackOverflowError from deeply
                // nested JSON also end in null instead of propagating.
                return gson.fromJson(json, classT);
            } catch (Exception e) {
                AdLog.e("GsonParse [1] fromJson ex:" + e.getMessage());
            } catch (Error err) {
                AdLog.e("GsonParse [1] fromJson err:" + err.getMessage());
            }
        }
        return null;
    }

    /**
     * json字符串类型转换
     *
     * @param body 需要解析对象
     * @return 返回json字符串
     */
    @Override
    public String toJson(Object body) {
        if (null != body) {
            try {
                // A null body returns null rather than the string "null" that Gson would produce.
                return gson.toJson(body);
            } catch (Exception e) {
                AdLog.e("GsonParse toJson ex:" + e.getMessage());
            } catch (Error err) {
                AdLog.e("GsonParse toJson err:" + err.getMessage());
            }
        }
        return null;
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        if (null != json) {
            try {
                // Use this overload with a TypeToken type for generic targets such as lists, whose
                // element type a Class cannot carry.
                return gson.fromJson(json, type);
            } catch (Exception e) {
                AdLog.e("GsonParse [2] fromJson ex:" + e.getMessage());
            } catch (Error err) {
                AdLog.e("GsonParse [2] fromJson err:" + err.getMessage());
            }
        }
        return null;
    }

    /**
     * 使用 json 解析为对象
     * @param element json
     * @param type 对象类型
     * @return 对象
     * @param <T> 泛型
     */
    public <T> T fromJson(JsonElement element, Type type) {
        // This overload takes an already-parsed tree, for example one from getParser(), and it is
        // not part of IParse. Its log tag repeats "[2]", so its messages look the same as those of
        // the String/Type overload.
        if (null != element) {
            try {
                return gson.fromJson(element, type);
            } catch (Exception e) {
                AdLog.e("GsonParse [2] fromJson ex:" + e.getMessage());
            } catch (Error err) {
                AdLog.e("GsonParse [2] fromJson err:" + err.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取解析器
     * @return 解析器
     */
    public static JsonParser getParser() {
        return parser;
    }
}
