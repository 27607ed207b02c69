/*
 * Body with a list under the key loadingInfo; LoadingInfoBean has no fields, so each entry
 * serializes as an empty JSON object {}.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportLoadingBean {

    @SerializedName("loadingInfo")
    private List<LoadingInfoBean> loadingInfo;

    public List<LoadingInfoBean> getLoadingInfo() {
        return loadingInfo;
    }

    public void setLoadingInfo(List<LoadingInfoBean> loadingInfo) {
        this.loadingInfo = loadingInfo;
    }

    public static class LoadingInfoBean {
    }
}
