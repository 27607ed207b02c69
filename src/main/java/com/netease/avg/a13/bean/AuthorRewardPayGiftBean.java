/*
 * Holds an int count, an int giftId and a remark string mapped from the same-named JSON keys; the
 * ints read 0 and remark reads null when absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AuthorRewardPayGiftBean {

    @SerializedName("count")
    private int count;
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("remark")
    private String remark;

    public int getCount() {
        return count;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Accepts any int, including 0 or a negative value; nothing here checks the count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
