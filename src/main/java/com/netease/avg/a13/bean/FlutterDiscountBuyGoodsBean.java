/*
 * Holds a game id and a goods id, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterDiscountBuyGoodsBean {
        private int gameId;
        private int goodsId;

    public FlutterDiscountBuyGoodsBean(int gameId, int goodsId) {
        this.gameId = gameId;
        this.goodsId = goodsId;
    }
}
