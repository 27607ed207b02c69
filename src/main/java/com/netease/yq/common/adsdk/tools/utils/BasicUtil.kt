/*
 * Converts org.json trees into plain Kotlin collections, and turns maps back into typed objects.
 * getMapOrListFromJson recurses: each JSONObject becomes a HashMap, each JSONArray becomes an
 * ArrayList, and any other value is returned as it is. The overload that takes a map fills the
 * caller's map at the top level and uses the single-argument form for the children.
 * transformMapToClass goes the other way: it writes a map out as JSON text and hands it to
 * JsonHelper.
 */
package com.netease.yq.common.adsdk.tools.utils

import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

object BasicUtil {

    /**
     * 将json对象转换为List或Map
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getMapOrListFromJson(json: Any?): Any? {
        val jObj = json as? JSONObject

        if (jObj != null) {
            val map = HashMap<String, Any?>()

            // Each value is converted recursively, so {"a":[{"b":1}]} yields a map where a holds a
            // list of one map, and in that map b is 1.
            for (key in jObj.keys()) {
                val obj = jObj.get(key)
                map[key] = getMapOrListFromJson(obj)
            }
            return map
        }

        val jArray = json as? JSONArray

        if (jArray != null) {
            val list: MutableList<Any?> = ArrayList()

            for (i in 0 until jArray.length()) {
                list.add(getMapOrListFromJson(jArray.get(i)))
            }
            return list
        }

        // Numbers, strings, booleans and JSONObject.NULL reach this line and are returned
        // unchanged.
        return json
    }

    /**
     * 将json对象转换为Map，填充到传入的map中
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getMapOrListFromJson(map: HashMap<String, Any?>, json: Any?): Any? {
        // Existing entries in map are kept unless a key from jObj overwrites them. If json is an
        // array, the map is left untouched and a new list is returned instead.
        val jObj = json as? JSONObject

        if (jObj != null) {

            for (key in jObj.keys()) {
                val obj = jObj.get(key)
                map[key] = getMapOrListFromJson(obj)
            }
            return map
        }

        val jArray = json as? JSONArray

        if (jArray != null) {
            val list: MutableList<Any?> = ArrayList()

            for (i in 0 until jArray.length()) {
                list.add(getMapOrListFromJson(jArray.get(i)))
            }
            return list
        }

        return json
    }

    @Deprecated(
        "这个方法有问题。如果是Array里面套object，则这些object不会被解析。推荐使用 [getMapOrListFromJson]"
    )
    @Throws(JSONException::class)
    fun fillMapFromJSONObject(map: MutableMap<String, in Any>, jObj: JSONObject) {
        for (key in jObj.keys()) {
            val obj = jObj.get(key)
            if (obj as? JSONObject != null) {
                val childMap = HashMap<String, Any>()
                fillMapFromJSONObject(childMap, obj)
                map[key] = childMap
            } else if (obj as? JSONArray != null) {
                val resultList: MutableList<Any?> = ArrayList()

                for (j in 0 until obj.length()) {
                    resultList.add(obj.get(j))
                }
                map[key] = resultList
            } else {
                map[key] = obj
            }
        }
    }

    /**
     * 将map转换为指定Class的对象
     */
    @JvmStatic
    fun <T> transformMapToClass(map: Map<*, *>?, clz: Class<T>): T? {
        // A null map and an empty map both return null without calling JsonHelper.
        if (map == null) {
            return null
        }
        if (map.isEmpty()) {
            return null
        }

        // JSONObject(map) wraps nested maps and collections, so the whole structure is carried
        // into the text that JsonHelper deserialises into clz.
        val jsonObject = JSONObject(map)
        return JsonHelper.fromJson(jsonObject.toString(), clz)
    }
}
