/*
 * Parses "data" as an array of DataBean elements. DataBean declares no fields, so Gson skips every
 * key inside them and only the number of elements carries through.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameEditorDoujinIpBean extends BaseBean {

    @SerializedName("data")
    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public void setData(Collection<? extends DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
