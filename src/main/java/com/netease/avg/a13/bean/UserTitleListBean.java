/*
 * Gson model of a title list response: "data" holds a "list" of entries, each with a name, an
 * "isEquipped" number, a "titleType" number and an id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserTitleListBean extends BaseBean {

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

            @SerializedName("name")
            private String name;
            /**
             * Read as a JSON number, with 0 when absent; a JSON boolean under "isEquipped" would
             * fail to parse into this int.
             */
            @SerializedName("isEquipped")
            private int isEquipped;
            /**
             * The bean stores the raw number and gives no meaning to any value.
             */
            @SerializedName("titleType")
            private int titleType;
            @SerializedName("id")
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsEquipped() {
                return isEquipped;
            }

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }

            public int getTitleType() {
                return titleType;
            }

            public void setTitleType(int titleType) {
                this.titleType = titleType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
