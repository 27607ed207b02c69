/*
 * Parses a response whose "data" object holds a "list" array of entries, each mapped to a ListBean
 * with "groupName", "isGroupGame" and "id" keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameCollectGroupBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Declared as a wildcard Collection, so callers can read elements as ListBean but cannot
         * add anything but null through the type returned by getList(). The setter accepts a
         * collection of any ListBean subtype.
         */
        @SerializedName("list")
        private Collection<? extends DataBean.ListBean> list;

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("groupName")
            private String groupName;
            @SerializedName("isGroupGame")
            private int isGroupGame;
            /**
             * A long, so ids beyond the int range parse without loss; a missing id reads as 0.
             */
            @SerializedName("id")
            private long id;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getIsGroupGame() {
                return isGroupGame;
            }

            public void setIsGroupGame(int isGroupGame) {
                this.isGroupGame = isGroupGame;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}
