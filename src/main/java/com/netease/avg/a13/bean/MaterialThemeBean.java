/*
 * Maps a response whose data holds two lists, materialCategory and materialUsage. Both lists use
 * the ListBean imported from SearchTopicThemeBean.DataBean, so their entries have that class's
 * fields and fit code written for it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import com.netease.avg.a13.bean.SearchTopicThemeBean.DataBean.ListBean;

import java.util.List;

public class MaterialThemeBean extends BaseBean {

    /**
     * MaterialThemeBean.DataBean here is this class's own nested DataBean, not the
     * SearchTopicThemeBean one whose ListBean is imported.
     */
    @SerializedName("data")
    private MaterialThemeBean.DataBean data;

    public MaterialThemeBean.DataBean getData() {
        return data;
    }

    public void setData(MaterialThemeBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("materialCategory")
        private List<ListBean> materialCategory;
        @SerializedName("materialUsage")
        private List<ListBean> materialUsage;

        public List<ListBean> getMaterialCategory() {
            return materialCategory;
        }

        public List<ListBean> getMaterialUsage() {
            return materialUsage;
        }

        public void setMaterialCategory(List<ListBean> materialCategory) {
            this.materialCategory = materialCategory;
        }

        public void setMaterialUsage(List<ListBean> materialUsage) {
            this.materialUsage = materialUsage;
        }
    }

}
