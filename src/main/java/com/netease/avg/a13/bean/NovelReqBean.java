/*
 * Holds a name, a cover, a description and two int codes as a Gson-mapped JSON object with no
 * logic; setters only assign, so nothing is checked, and the JSON keys come from the annotations,
 * not the field names.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelReqBean {

    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    /**
     * Both codes are unchecked ints: a key missing from parsed JSON leaves 0, and serializing
     * always writes them, 0 included.
     */
    @SerializedName("creativeType")
    private int creativeType;
    @SerializedName("readerGender")
    private int readerGender;
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public int getReaderGender() {
        return readerGender;
    }

    public void setReaderGender(int readerGender) {
        this.readerGender = readerGender;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
