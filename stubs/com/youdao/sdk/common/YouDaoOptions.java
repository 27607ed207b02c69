// Stand-in for the Youdao ad network SDK: com.youdao.sdk.common.YouDaoOptions, only the members the app calls.
package com.youdao.sdk.common;

public class YouDaoOptions {
    private boolean mAllowSdkInitMSAToGetOAID = true;
    private boolean mAppListEnabled = true;
    public void setAllowSdkInitMSAToGetOAID(boolean p0) { mAllowSdkInitMSAToGetOAID = p0; }
    public void setAppListEnabled(boolean p0) { mAppListEnabled = p0; }
}
