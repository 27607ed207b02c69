/*
 * Describes a two-level JSON list: the top object's list holds groups, and each group's data array
 * holds entries with a name and a file string. It has no BaseBean parent, so at the top level Gson
 * maps only the list key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmotionBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * ListBean.DataBean names the class nested just below. Both list fields stay null when
         * their keys are missing, and each keeps the JSON array order.
         */
        @SerializedName("data")
        private List<ListBean.DataBean> data;

        public List<ListBean.DataBean> getData() {
            return data;
        }

        public void setData(List<ListBean.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            @SerializedName("name")
            private String name;
            @SerializedName("file")
            private String file;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }
        }
    }
}
