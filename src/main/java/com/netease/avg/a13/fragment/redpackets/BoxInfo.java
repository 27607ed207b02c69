/*
 * Holds an award id and a voucher string. Both setters return this so calls can be chained.
 */
package com.netease.avg.a13.fragment.redpackets;

public class BoxInfo {
    private int awardId;
    private String voucher;

    public int getAwardId() {
        return awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public BoxInfo setAwardId(int awardId) {
        this.awardId = awardId;
        return this;
    }

    public BoxInfo setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }
}
