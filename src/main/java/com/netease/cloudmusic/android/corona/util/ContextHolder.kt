/*
 * Shared mutable slot for a Context; anything reading it gets null until some code assigns it.
 */
package com.netease.cloudmusic.android.corona.util

import android.content.Context

object ContextHolder {

    var applicationContext: Context? = null

}
