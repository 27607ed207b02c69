// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.NativeErrorCode, only the members the app calls.
package com.youdao.sdk.nativeads;

public class NativeErrorCode {
    public int getCode() { return 0; }
}
