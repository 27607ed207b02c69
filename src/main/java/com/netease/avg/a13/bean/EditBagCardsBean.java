/*
 * Maps a response whose data is a JSON object keyed by integers, each key holding an array of
 * cards with id, cover, fileType and property. Gson reads the object's string keys, parses them as
 * Integer, and then fills each list with CardBean entries.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class EditBagCardsBean extends BaseBean {

    @SerializedName("data")
    private Map<? extends Integer, ? extends List<CardBean>> data;

    public Map<? extends Integer, ? extends List<CardBean>> getData() {
        return data;
    }

    public void setData(Map<? extends Integer, ? extends List<CardBean>> data) {
        this.data = data;
    }

    public static class CardBean {

        @SerializedName("id")
        private Integer id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("property")
        private int property;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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
