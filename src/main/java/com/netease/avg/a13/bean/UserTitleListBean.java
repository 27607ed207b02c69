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
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("titleType")
            private b5ph.U1519 titleType;
            @SerializedName("id")
            private b5ph.U1520 id;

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

            public b5ph.U1519 getTitleType() {
                return titleType;
            }

            public void setTitleType(b5ph.U1519 titleType) {
                this.titleType = titleType;
            }

            public b5ph.U1520 getId() {
                return id;
            }

            public void setId(b5ph.U1520 id) {
                this.id = id;
            }
        }
    }
}
