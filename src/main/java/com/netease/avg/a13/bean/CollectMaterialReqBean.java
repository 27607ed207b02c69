/*
 * Mutable request bean whose eight fields describe one material by catalog and category ids,
 * alias, file type, URL, size, width and height. Each @SerializedName equals its Java name, so
 * renaming a field keeps the JSON key unchanged.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Under Gson's default settings, unset String fields are left out of the serialized JSON while
 * unset ints are written as 0. A receiver therefore cannot tell an unset id from an id of 0.
 */
public class CollectMaterialReqBean {

    @SerializedName("catalogId")
    private int catalogId;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("height")
    private int height;
    @SerializedName("materialAlias")
    private String materialAlias;
    @SerializedName("size")
    private int size;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMaterialAlias() {
        return materialAlias;
    }

    public void setMaterialAlias(String materialAlias) {
        this.materialAlias = materialAlias;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
