/*
 * Indexes the fixed-position ad slots of one feed category by insertion position and by location
 * string. Both indexes are built once in init from the global ad configs. The two maps share the
 * same AdLocation objects, so a reqId set through updateReqIdByInsertedPos is also seen through
 * getAdLocationByLocation. clearReqIds resets every reqId. When two configs share a position or a
 * location, the later one replaces the earlier under that key.
 */
package com.netease.yq.common.adsdk.feeds

import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.model.AdConfig

import java.util.ArrayList
import java.util.HashMap

/**
 * 当前category下固定插入位置的广告位，按插入位置和location索引
 */
class FeedsAdLocationHolder(category: String) {


    /**
     * 广告插入位置
     */
    class AdLocation(
        val category: String?,
        val location: String?,
        val insertedPos: Int,
        val desc: String?,
    ) {
        /**
         * Mutable request id, written by updateReqIdByInsertedPos and reset by clearReqIds.
         */
        var reqId:String? = null
        override fun toString(): String {
            return "(insertedPos=$insertedPos, location=$location, desc=$desc)"
        }
    }

    private val posAdLocationMap = HashMap<Int, AdLocation>()
    private val locationAdLocationMap = HashMap<String, AdLocation>()

    private var insertedPosList: MutableList<Int> = ArrayList()

    init {
        AdConfigManager.getGlobalAdConfigs()?.let { configList ->
            configList.forEach { config: AdConfig? ->
                config?.apply {
                    AdConfigManager.getInstance().getInsertedPosForFixedInAdSection(this).let { insertedPos ->
                        if (insertedPos >= 0) {
                            if (!location.isNullOrEmpty()) {//无location的不处理
                                if (category == this.category) {//和当前category 一致的广告才会处理
                                    val adLocation = AdLocation(category, location, insertedPos, descr)
                                    posAdLocationMap[insertedPos] = adLocation
                                    locationAdLocationMap[location] = adLocation
                                }
                            }
                        }
                    }
                }
            }
        }
        // Ascending copy of the indexed positions; for example, {8, 3, 5} gives [3, 5, 8].
        insertedPosList = posAdLocationMap.keys.sorted().toMutableList()
    }

    /**
     * 清空所有广告位的reqId
     */
    fun clearReqIds(){
        posAdLocationMap.entries.forEach{
            it.value.reqId = null
        }
    }

    fun getAdLocationByInsertedPos(insertedPos: Int): AdLocation? {
        return posAdLocationMap[insertedPos]
    }

    /**
     * A null location always returns null, because only non-empty locations are stored as keys.
     */
    fun getAdLocationByLocation(location: String?): AdLocation? {
        return locationAdLocationMap[location]
    }

    /**
     * A position with no slot is ignored, and no new slot is created.
     */
    fun updateReqIdByInsertedPos(insertedPos: Int, reqId:String?){
        posAdLocationMap[insertedPos]?.let{
            it.reqId = reqId
        }
    }
}
