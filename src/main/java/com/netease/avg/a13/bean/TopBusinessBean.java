/*
 * Holds a long businessId and an int businessType under SerializedName. It does not extend
 * BaseBean, and the long id keeps values beyond the int range intact.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopBusinessBean {

    @SerializedName("businessId")
    private long businessId;
    @SerializedName("businessType")
    private int businessType;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
