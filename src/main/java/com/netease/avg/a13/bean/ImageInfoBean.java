/*
 * Describes one image resource from JSON: a "res" string, integer width "w", height "h" and
 * "size", a boolean "dialogSelected", and two more strings for alias and file type. dialogSelected
 * is the only boolean field and reads false when absent, while the ints read 0 and the strings
 * null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ImageInfoBean {

    @SerializedName("res")
    private String res;
    @SerializedName("w")
    private int w;
    @SerializedName("h")
    private int h;
    /**
     * size is an int, so a value past 2147483647 makes Gson parsing fail.
     */
    @SerializedName("size")
    private int size;
    @SerializedName("dialogSelected")
    private boolean dialogSelected;
    @SerializedName("materialAlias")
    private String materialAlias;
    @SerializedName("fileType")
    private String fileType;

    public String getMaterialAlias() {
        return materialAlias;
    }

    public void setMaterialAlias(String materialAlias) {
        this.materialAlias = materialAlias;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Named with get rather than is; Gson reads the field directly, so the accessor name does not
     * affect parsing.
     */
    public boolean getDialogSelected() {
        return dialogSelected;
    }

    public void setDialogSelected(boolean dialogSelected) {
        this.dialogSelected = dialogSelected;
    }
}
