/*
 * List of integer ids under the JSON key data; it is null when the key is absent.
 */
package com.netease.avg.sdk.db.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GameIdBean {

    @SerializedName("data")
    private ArrayList<Integer> data;

    public ArrayList<Integer> getData() {
        return data;
    }

    public void setData(ArrayList<Integer> data) {
        this.data = data;
    }
}
