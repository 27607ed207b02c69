/*
 * Gson target whose "data" holds a "list" array, with each element becoming a ListBean of remark,
 * creation time, starSand amount, game name and type name. Unlike SearchUserBean, DataBean reads
 * no total count, so the list size is the only size information available here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StarHistoryBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("remark")
            private String remark;
            /**
             * createTime is a long, so values past the int range, such as millisecond timestamps,
             * fit. No conversion is done here, so its unit is whatever the payload uses.
             */
            @SerializedName("createTime")
            private long createTime;
            /**
             * Nothing here enforces a sign or range on starSand; a negative number in the payload
             * is stored as is.
             */
            @SerializedName("starSand")
            private int starSand;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("typeName")
            private String typeName;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getStarSand() {
                return starSand;
            }

            public void setStarSand(int starSand) {
                this.starSand = starSand;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
