/*
 * Four plain fields; only userCouponId is boxed, so it can be null rather than 0.
 */
package com.netease.avg.sdk.bean;

public class CoinExchangeGameCoinParams {

    public int credit;
    public Integer userCouponId;
    public int coinId;
    public int count;
}
