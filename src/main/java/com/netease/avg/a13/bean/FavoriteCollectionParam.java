/*
 * Carries an id and an isFavorite integer as JSON fields for Gson.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FavoriteCollectionParam {

    @SerializedName("id")
    private long id;
    @SerializedName("isFavorite")
    private int isFavorite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
