/*
 * Maps one uploaded material record straight from the top-level reply object, with no data
 * wrapper: ids, timing, file type, media size, names, review state, source and address. Each field
 * is copied by Gson from the JSON key in its @SerializedName, and every getter and setter passes
 * the value through unchanged. Primitive fields default to 0 and strings to null when the key is
 * missing, so callers cannot distinguish a zero from an absent value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorUploadMaterialBean extends BaseBean{

    /**
     * catalogId, gameMaterialId and id are three separate keys, and none of them is derived from
     * another here.
     */
    @SerializedName("catalogId")
    private int catalogId;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("duration")
    private long duration;
    /**
     * fileType is a String in this record, while GameEditorUploadFileBean reads an int under the
     * same key name, so the two values are not interchangeable.
     */
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("gameMaterialId")
    private int gameMaterialId;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("materialAlias")
    private String materialAlias;
    @SerializedName("materialName")
    private String materialName;
    @SerializedName("reviewStatus")
    private int reviewStatus;
    /**
     * A long holds values beyond 2147483647, the int limit, without overflow.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("sourceType")
    private int sourceType;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getGameMaterialId() {
        return gameMaterialId;
    }

    public void setGameMaterialId(int gameMaterialId) {
        this.gameMaterialId = gameMaterialId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialAlias() {
        return materialAlias;
    }

    public void setMaterialAlias(String materialAlias) {
        this.materialAlias = materialAlias;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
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
