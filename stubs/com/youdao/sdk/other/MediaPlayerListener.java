// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.MediaPlayerListener, only the members the app calls.
package com.youdao.sdk.other;

public interface MediaPlayerListener {
}
