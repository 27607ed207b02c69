/*
 * Describes upload limits for one kind of file: a type code, a name prefix, an index ceiling,
 * accepted formats, a bounding rectangle and a threshold. Unlike the other editor replies, these
 * fields sit at the top level of the JSON object rather than under a data key, next to whatever
 * BaseBean declares. Gson fills every field by reflection, so the setters are only needed by code
 * that builds the object by hand.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameEditorUploadFileBean extends BaseBean {

    @SerializedName("fileType")
    private int fileType;
    @SerializedName("namePrefix")
    private String namePrefix;
    @SerializedName("maxIndex")
    private int maxIndex;
    @SerializedName("accept")
    private String accept;
    /**
     * List form of the allowed formats, kept next to the single accept string; either may be null
     * if its key is absent, and neither is derived from the other.
     */
    @SerializedName("mimeType")
    private List<String> mimeType;
    @SerializedName("rect")
    private Rect rect;
    @SerializedName("threshold")
    private int threshold;

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public List<String> getMimeType() {
        return mimeType;
    }

    public void setMimeType(List<String> mimeType) {
        this.mimeType = mimeType;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * The max key is kept as a String exactly as sent, so any numeric use needs parsing by the
     * caller.
     */
    public static class Size {
        @SerializedName("max")
        private String max;

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    public static class Rect {

        @SerializedName("maxHeight")
        private int maxHeight;
        @SerializedName("maxWidth")
        private int maxWidth;

        public int getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }
    }
}
