/*
 * Gson model whose "data" pairs an integer "singleAdBonus" with a "missions" list. The list reuses
 * WelfareListBean.DataBean, so each mission parses with that class's field mapping.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareMissionAdPointBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("singleAdBonus")
        private int singleAdBonus;
        /**
         * Null when the "missions" key is absent.
         */
        @SerializedName("missions")
        private List<WelfareListBean.DataBean> missions;

        public int getSingleAdBonus() {
            return singleAdBonus;
        }

        public void setSingleAdBonus(int singleAdBonus) {
            this.singleAdBonus = singleAdBonus;
        }

        public List<WelfareListBean.DataBean> getMissions() {
            return missions;
        }

        public void setMissions(List<WelfareListBean.DataBean> missions) {
            this.missions = missions;
        }
    }
}
