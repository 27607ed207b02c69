/*
 * Gson target whose "data" key holds a JSON array of strings, read into a List<String>; the list
 * stays null when the key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchWordBean extends BaseBean {

    @SerializedName("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
