/*
 * Wraps one route-parameter string as an IRouteParams that can travel through an Android Parcel as
 * a single string.
 */
package com.netease.yq.common.adsdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 新的自定义参数路由参数，参数以字符串形式承载
 */

@Keep
data class NewCustomRouteParams(var paramsString: String = ""): IRouteParams {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(paramsString)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewCustomRouteParams> {
        override fun createFromParcel(source: Parcel): NewCustomRouteParams {
            // The !! throws if the parcel holds a null string. writeToParcel writes the non-null
            // paramsString, so a parcel it produced reads back non-null.
            return NewCustomRouteParams(source.readString()!!)
        }

        override fun newArray(size: Int): Array<NewCustomRouteParams?> {
            return arrayOfNulls(size)
        }
    }
}
