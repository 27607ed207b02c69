/*
 * Describes a favorite flag and a list of (businessType, id) entries; when Gson serializes it,
 * each field is written under its SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewGameCollectParam {

    @SerializedName("isFavorite")
    private boolean isFavorite;
    /**
     * With default Gson settings a null collections list is left out of the output, while an empty
     * list is written as [].
     */
    @SerializedName("collections")
    private List<CollectionsBean> collections;

    /**
     * The getter is named isIsFavorite, but Gson reads the field, not accessors, so the JSON key
     * stays "isFavorite".
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public void setCollections(List<CollectionsBean> collections) {
        this.collections = collections;
    }

    public static class CollectionsBean {

        @SerializedName("businessType")
        private int businessType;
        @SerializedName("id")
        private long id;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
