package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ListArchiveBean {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private List<DataBean> data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("image")
        private String image;
        @SerializedName("saveId")
        private String saveId;
        @SerializedName("saveName")
        private String saveName;
        @SerializedName("isAuto")
        private int isAuto;
        @SerializedName("isZip")
        private int isZip;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("save")
        private String save;
        @SerializedName("position")
        private Integer position;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSaveId() {
            return saveId;
        }

        public void setSaveId(String saveId) {
            this.saveId = saveId;
        }

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public void setIsZip(int isZip) {
            this.isZip = isZip;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSave(String save) {
            this.save = save;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }
}
