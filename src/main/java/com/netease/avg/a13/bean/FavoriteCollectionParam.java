package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FavoriteCollectionParam {
    @SerializedName("id")
    private long id;
    @SerializedName("isFavorite")
    private int isFavorite;

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
