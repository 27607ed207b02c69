// Stand-in for the Youdao ad network SDK: com.youdao.sdk.common.YouDaoAd, only the members the app calls.
package com.youdao.sdk.common;

public class YouDaoAd {
    public static java.lang.Object getYouDaoOptions() { return null; }
}
