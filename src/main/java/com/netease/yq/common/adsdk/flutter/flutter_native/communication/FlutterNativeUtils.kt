/*
 * Helpers for the Flutter–native channel. They create random page ids, turn the map and list
 * values received over the channel into org.json objects, and split method names on underscores.
 * deepDictionaryToJSON recurses through nested HashMap and ArrayList values, while the deprecated
 * dictionaryToJSON copies only the top level.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

object FlutterNativeUtils {
    /**
     * 创建做为FlutterPage在端上注册时的识别id
     */
    @JvmStatic
    fun createUniqueId(): String {
        // 32 characters are picked from these 62 letters and digits. Uniqueness is only
        // probabilistic, and nothing checks for collisions.
        val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        return (0 until 32)
            .map { charset.random() }
            .joinToString("")
    }

    /**
     * deep transfer dictionary to JSON
     */
    @JvmStatic
    fun deepDictionaryToJSON(source: Any?): Any? {
        // Only HashMap and ArrayList are converted. Other Map or List types and scalars are
        // returned unchanged, and keys become strings through toString, so a null key becomes
        // "null".
        if (source !is HashMap<*, *>) {
            if (source !is ArrayList<*>) {
                return source
            }
            val array = JSONArray()
            val list: ArrayList<*> = source
            val iterator: Iterator<Any?> = list.iterator()
            while (iterator.hasNext()) {
                val item: Any? = iterator.next()
                array.put(deepDictionaryToJSON(item))
            }
            return array
        } else {
            val json = JSONObject()
            val keys: Set<Any?> = source.keys
            val keyIterator: Iterator<Any?> = keys.iterator()
            while (keyIterator.hasNext()) {
                val key: Any? = keyIterator.next()
                json.put(key.toString(), deepDictionaryToJSON(source[key]))
            }
            return json
        }
    }

    /**
     * transfer dictionary to JSON
     */
    @JvmStatic
    @Deprecated("该方法只解析了一层，但因历史原因无法完全立即舍弃。推荐使用 [deepDictionaryToJSON]")
    fun dictionaryToJSON(dictionary: Any?): JSONObject {
        // Non-maps and empty maps both give a new empty JSONObject, and nested values are put in
        // as they are.
        if (dictionary !is Map<*, *>) {
            return JSONObject()
        }
        if (dictionary.isEmpty()) {
            return JSONObject()
        }
        val jsonObject = JSONObject()
        @Suppress("UNCHECKED_CAST") val map = dictionary as Map<Any, Any>
        map.entries.forEach {
            jsonObject.put(it.key.toString(), it.value)
        }
        return jsonObject
    }

    /**
     * split method name by '_'.
     */
    @JvmStatic
    fun splitMethodName(methodName: String): List<String> {
        // For example, "user_getInfo" gives [user, getInfo], and a name without an underscore
        // gives a one-element list.
        return methodName.split("_")
    }
}
