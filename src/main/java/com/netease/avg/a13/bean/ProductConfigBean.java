/*
 * Reads the data array of a response as GameBoxBean.DataBean.SugarConfigBean elements; the
 * wildcard type lets callers read elements through getData but not add to the collection.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class ProductConfigBean extends BaseBean {

    @SerializedName("data")
    private Collection<? extends GameBoxBean.DataBean.SugarConfigBean> data;

    public Collection<? extends GameBoxBean.DataBean.SugarConfigBean> getData() {
        return data;
    }

    public void setData(Collection<? extends GameBoxBean.DataBean.SugarConfigBean> data) {
        this.data = data;
    }
}
