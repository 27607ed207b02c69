/*
 * Holds a game id, a category name, a category id and a catalog id; it also serves as the type of
 * otherParam in FlutterMaterialDataBean.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialShopBean {

    @SerializedName("gameId")
    private int gameId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Gson reads and writes this field under "categoryId"; the field and accessor names play no
     * part in the JSON key.
     */
    @SerializedName("categoryId")
    private int categroyId;

    @SerializedName("catalogId")
    private int catalogId;

    public int getCatalogId() {
        return catalogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategroyId() {
        return categroyId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategroyId(int categroyId) {
        this.categroyId = categroyId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Builds a debug string such as FlutterMaterialShopBean{gameId=3, categoryName='Hats',
     * categroyId=5, catalogId=7}; a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "FlutterMaterialShopBean{" +
                "gameId=" + gameId +
                ", categoryName='" + categoryName + '\'' +
                ", categroyId=" + categroyId +
                ", catalogId=" + catalogId +
                '}';
    }
}
