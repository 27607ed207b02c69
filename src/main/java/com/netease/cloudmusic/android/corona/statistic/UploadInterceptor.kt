/*
 * Single-method hook that answers yes or no through intercept().
 */
package com.netease.cloudmusic.android.corona.statistic

interface UploadInterceptor {
    fun intercept(): Boolean
}
