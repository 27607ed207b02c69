/*
 * Holds a response whose "data" object has a "list" of update entries, each giving an online time
 * and a version description. The entries stay in JSON order in the ArrayList that Gson builds for
 * the Collection field; nothing here sorts them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameUpdateLogBean extends BaseBean {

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
        private Collection<? extends DataBean.ListBean> list;

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }
    }
}
