/*
 * Gson response extending BaseBean whose data is a collection of strings, which Gson fills from a
 * JSON array of strings under the key data.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class AiRoleTagsBean extends BaseBean {

    @SerializedName("data")
    private Collection<? extends String> data;

    public Collection<? extends String> getData() {
        return data;
    }

    public void setData(Collection<? extends String> data) {
        this.data = data;
    }
}
