/*
 * Maps a response whose "data" object holds a "list" of strings. Gson fills it, and getData and
 * DataBean.getList hand back the stored objects, either of which is null when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class CommentHintBean extends BaseBean {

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
        private Collection<? extends String> list;

        public Collection<? extends String> getList() {
            return list;
        }

        public void setList(Collection<? extends String> list) {
            this.list = list;
        }
    }
}
