/*
 * Bundles a count, a discount, a token and a token flag as public mutable fields.
 */
package com.netease.avg.sdk.bean;

public class GameCoinBuyGoodsParams {

   public int count;
   public String discount;
   public String token;
   public int isV1Token;

}
