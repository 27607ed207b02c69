/*
 * Groups four ints for a material payment: a game id, a material id, a coin price and a pay type,
 * each 0 when its key is absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialPayBean {

    @SerializedName("gameId")
    private int gameId;

    @SerializedName("materialId")
    private int materialId;

    /**
     * Same name and type as priceCoin in FlutterMaterialDataBean, but nothing links the two beans.
     */
    @SerializedName("priceCoin")
    private int priceCoin;

    /**
     * Stored as any int; the class defines no allowed values and checks none.
     */
    @SerializedName("payMaterialType")
    private int payMaterialType;

    public int getGameId() {
        return gameId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getPayMaterialType() {
        return payMaterialType;
    }

    public int getPriceCoin() {
        return priceCoin;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setPayMaterialType(int payMaterialType) {
        this.payMaterialType = payMaterialType;
    }

    public void setPriceCoin(int priceCoin) {
        this.priceCoin = priceCoin;
    }
}
