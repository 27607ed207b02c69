/*
 * Parses a response whose "data" key is a JSON array, turning each element into a
 * PersonBoxBean.DataBean.OwnedCardsBean; a missing key leaves getData() null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameBoxOwnedBean extends BaseBean {

    @SerializedName("data")
    private List<PersonBoxBean.DataBean.OwnedCardsBean> data;

    public List<PersonBoxBean.DataBean.OwnedCardsBean> getData() {
        return data;
    }

    public void setData(List<PersonBoxBean.DataBean.OwnedCardsBean> data) {
        this.data = data;
    }
}
