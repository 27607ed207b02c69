/*
 * Request body carrying one token under the JSON key ngpushToken; it does not extend BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NgpushSubscribeBean {
    @SerializedName("ngpushToken")
    private String ngpushToken;

    public String getNgpushToken() {
        return ngpushToken;
    }

    public void setNgpushToken(String ngpushToken) {
        this.ngpushToken = ngpushToken;
    }
}
