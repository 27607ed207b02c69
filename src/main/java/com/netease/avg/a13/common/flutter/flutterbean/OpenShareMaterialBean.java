/*
 * Gson model of three int ids, for a game, a category and a catalog, read from "gameId",
 * "categoryId" and "catalogId".
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class OpenShareMaterialBean {

    @SerializedName("gameId")
    private int gameId;
    /**
     * "categoryId" and "catalogId" are separate keys that differ by one letter; a JSON that uses
     * the wrong one leaves the other field at 0.
     */
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("catalogId")
    private int catalogId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }
}
