package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChaGiftsBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("hint")
        private String hint;
        @SerializedName("giftList")
        private List<DataBean.ListBean> giftList;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<DataBean.ListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<DataBean.ListBean> giftList) {
            this.giftList = giftList;
        }

        public static class ListBean {
        }
    }
}
