/*
 * Parses a top-level object with a "config" string and a "data" array of DataBean records, one per
 * file entry, each carrying url, type, dimensions, size, name and duration. The class has no
 * superclass, so these two top-level keys are the only ones mapped.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameEditorUploadFileRespBean {

    /**
     * Kept as a raw string, and no structure inside it is parsed here.
     */
    @SerializedName("config")
    private String config;
    @SerializedName("data")
    private List<DataBean> data;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("url")
        private String url;
        @SerializedName("fileType")
        private String fileType;
        /**
         * height and width read as 0 when their keys are absent.
         */
        @SerializedName("height")
        private int height;
        @SerializedName("width")
        private int width;
        /**
         * An int, so a JSON value above 2147483647 fails to parse, while duration below is a long
         * and takes larger numbers.
         */
        @SerializedName("size")
        private int size;
        @SerializedName("name")
        private String name;
        @SerializedName("duration")
        private long duration;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
