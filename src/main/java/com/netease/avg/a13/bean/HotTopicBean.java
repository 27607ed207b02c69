/*
 * Maps a reply shaped as data.themes[] into nested beans: the "data" object becomes DataBean, and
 * each element of its "themes" array becomes a ThemesBean with a name, a long topic count and an
 * int id. Reaching a theme therefore takes getData().getThemes(), and either step can return null
 * when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HotTopicBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("themes")
        private List<DataBean.ThemesBean> themes;

        public List<DataBean.ThemesBean> getThemes() {
            return themes;
        }

        public void setThemes(List<DataBean.ThemesBean> themes) {
            this.themes = themes;
        }

        public static class ThemesBean {

            @SerializedName("name")
            private String name;
            /**
             * Kept as long so large counts still parse.
             */
            @SerializedName("topicCount")
            private long topicCount;
            @SerializedName("id")
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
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
