/*
 * Carries a single int "suc" result, which is 0 until set; the class has no BaseBean parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5DownloadPicResultBean {

    @SerializedName("suc")
    private int suc;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }
}
