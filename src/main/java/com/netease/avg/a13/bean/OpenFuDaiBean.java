/*
 * Models a response whose data key holds a list of items, each with a name, an id, a cover, a file
 * type and an int property, alongside the fields of BaseBean. Gson fills the list; a missing or
 * null data key leaves it null rather than empty.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenFuDaiBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; its int fields read 0 when their keys are absent, and its strings read null.
     */
    public static class DataBean {

        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        /**
         * Kept as a raw int code; no meaning is enforced here.
         */
        @SerializedName("property")
        private int property;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
