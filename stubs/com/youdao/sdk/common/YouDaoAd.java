// Stand-in for the Youdao ad network SDK: com.youdao.sdk.common.YouDaoAd, only the members the app calls.
package com.youdao.sdk.common;

public class YouDaoAd {
    private static final com.youdao.sdk.common.YouDaoOptions sOptions = new com.youdao.sdk.common.YouDaoOptions();
    public static com.youdao.sdk.common.YouDaoOptions getYouDaoOptions() { return sOptions; }
}
