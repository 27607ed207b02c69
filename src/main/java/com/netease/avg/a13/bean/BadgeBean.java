/*
 * Gson model for a reply whose data key is itself a list of BadgeItemBean. AllBadgeListBean nests
 * the same element type one level deeper, under data.list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BadgeBean extends BaseBean {

    @SerializedName("data")
    private List<BadgeItemBean> data;

    public List<BadgeItemBean> getData() {
        return data;
    }

    public void setData(List<BadgeItemBean> data) {
        this.data = data;
    }
}
