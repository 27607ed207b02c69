package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiWaterMaskBean extends BaseBean {
    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<DataBean.WaterMark> list;

        public List<DataBean.WaterMark> getList() {
            return list;
        }

        public void setList(List<DataBean.WaterMark> list) {
            this.list = list;
        }

        public static class WaterMark {
            @SerializedName("previewUrl")
            private String previewUrl;
            @SerializedName("name")
            private String name;
            @SerializedName("spuId")
            private b5ph.U1352 spuId;
            @SerializedName("isPurchased")
            private int isPurchased;
            @SerializedName("selected")
            private boolean selected;
            @SerializedName("goodsId")
            private b5ph.U1354 goodsId;
            @SerializedName("id")
            private b5ph.U1357 id;

            public String getPreviewUrl() {
                return previewUrl;
            }

            public void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public b5ph.U1352 getSpuId() {
                return spuId;
            }

            public void setSpuId(b5ph.U1352 spuId) {
                this.spuId = spuId;
            }

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public b5ph.U1354 getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(b5ph.U1354 goodsId) {
                this.goodsId = goodsId;
            }

            public b5ph.U1357 getId() {
                return id;
            }

            public void setId(b5ph.U1357 id) {
                this.id = id;
            }
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
