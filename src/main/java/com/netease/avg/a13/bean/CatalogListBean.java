/*
 * Reads a response whose "data" is a JSON array, which Gson turns into a List of DataBean entries,
 * each holding an id, a categoryId, an ownerId and a catalogName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CatalogListBean extends BaseBean {

    /**
     * Typed as a list rather than an object, so Gson expects an array under "data". A missing key
     * leaves the field null, not an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("categoryId")
        private int categoryId;
        @SerializedName("ownerId")
        private int ownerId;
        @SerializedName("catalogName")
        private String catalogName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }
    }
}
