/*
 * Carries a reward's type, count, name, message and description, either flattened into a
 * string-keyed map or passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must agree on field order: two ints, then three strings.
 */
package com.netease.yq.common.adsdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LFTAdRewardInfoModel(var rewardType: Int = 0,
                                var rewardCount: Int = 0,
                                var rewardName: String? = "",
                                var rewardMsg: String? = "",
                                var rewardDescription: String? = ""): Parcelable {

    /**
     * Null text fields become empty strings, so every map value fits the non-null Any type; for
     * example, a null rewardName is stored as "rewardName" to "".
     */
    fun toMap(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("rewardType", rewardType)
            put("rewardCount", rewardCount)
            put("rewardName", rewardName ?: "")
            put("rewardMsg", rewardMsg ?: "")
            put("rewardDescription", rewardDescription ?: "")

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(rewardType)
            writeInt(rewardCount)
            writeString(rewardName)
            writeString(rewardMsg)
            writeString(rewardDescription)

        }
    }

    companion object CREATOR : Parcelable.Creator<LFTAdRewardInfoModel> {
        override fun createFromParcel(source: Parcel): LFTAdRewardInfoModel {
            // Reads in the exact order writeToParcel wrote. A null string read back is kept as
            // null, because the String? parameters accept it.
            return LFTAdRewardInfoModel(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<LFTAdRewardInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
