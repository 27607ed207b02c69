package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicThemeConfigBean extends BaseBean {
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
        private List<b5ph.U1713> list;

        public List<b5ph.U1713> getList() {
            return list;
        }

        public void setList(List<b5ph.U1713> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("name")
            private String name;
            @SerializedName("gameId")
            private b5ph.U1544 gameId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public b5ph.U1544 getGameId() {
                return gameId;
            }

            public void setGameId(b5ph.U1544 gameId) {
                this.gameId = gameId;
            }
        }
    }
}
