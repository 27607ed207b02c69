/*
 * Holds a prize amount and a prize name in public fields.
 */
package com.netease.avg.a13.fragment.redpackets;

public class BoxPrizeBean {
    public int amount;
    public String prizeName;
}
