/*
 * Transport supplied by the host; the string that uploadFile returns becomes a crash report's
 * resource URL.
 */
package com.netease.cloudmusic.android.corona

interface INetworkClient {
    fun post(url: String, content: String, contentType: String = "application/json"): String

    fun uploadFile(path: String): String?
}
