// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BDDialogParams, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static void Builder() { }
}
