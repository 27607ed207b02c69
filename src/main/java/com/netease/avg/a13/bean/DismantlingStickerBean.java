/*
 * A card id and quantity pair that Gson maps. Both are ints that default to 0 and are stored
 * without checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DismantlingStickerBean {

    @SerializedName("cardId")
    private int cardId;
    @SerializedName("num")
    private int num;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
