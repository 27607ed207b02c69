/*
 * Gson shape of a phone area-code list. "data" is a group with a name, a "subList" of entries
 * (title, cnName, prefix) and a nested "list" of further groups of the same type. Because the type
 * is recursive, groups nest as deep as the JSON does. At any level, the lists are null when their
 * keys are missing.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;
import java.util.List;

public class PhoneAreaBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("groupName")
        private String groupName;
        /**
         * Declared as a wildcard Collection of SubListBean, so its elements can be read as
         * SubListBean, but nothing except null can be added through this reference.
         */
        @SerializedName("subList")
        private Collection<? extends DataBean.SubListBean> subList;
        @SerializedName("list")
        private List<DataBean> list;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Collection<? extends DataBean.SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(Collection<? extends DataBean.SubListBean> subList) {
            this.subList = subList;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public static class SubListBean {

            @SerializedName("title")
            private String title;
            @SerializedName("cnName")
            private String cnName;
            /**
             * A String, so any leading zeros or plus sign in the server's value are kept as they
             * are.
             */
            @SerializedName("prefix")
            private String prefix;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCnName() {
                return cnName;
            }

            public void setCnName(String cnName) {
                this.cnName = cnName;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }
        }
    }
}
