/*
 * Holds an id and a titleType integer for Gson, with a two-argument constructor for building the
 * object directly.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipUserTitle {

    @SerializedName("id")
    private int id;
    @SerializedName("titleType")
    private int titleType;

    /**
     * Gson can use this no-argument constructor when deserializing; without it, Gson would fall
     * back to allocating the object without running any constructor.
     */
    public EquipUserTitle() {
    }

    public EquipUserTitle(int id, int titleType) {
        this.id = id;
        this.titleType = titleType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
}
