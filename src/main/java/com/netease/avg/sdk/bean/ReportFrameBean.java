/*
 * Body with a list under the key list; ListBean declares no fields, so Gson writes each entry as
 * {}.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReportFrameBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
    }
}
