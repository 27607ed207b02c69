// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.RequestParameters, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static void Builder() { }
}
