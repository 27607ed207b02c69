/*
 * Parses a list of save archives: an integer status and a data array whose entries each have an
 * image, an id, a name, auto and zip flags, creation and modification times, the save content and
 * an optional position. It keeps its own status field instead of the state block of BaseBean.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ListArchiveBean {

    /**
     * status reads 0 when its key is missing.
     */
    @SerializedName("status")
    private int status;
    /**
     * Null when data is missing; element order follows the JSON array.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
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
        /**
         * isAuto and isZip are ints rather than booleans, so Gson rejects true or false in these
         * keys and a missing key reads 0.
         */
        @SerializedName("isAuto")
        private int isAuto;
        @SerializedName("isZip")
        private int isZip;
        /**
         * Times are long, so values beyond the int range fit; no unit is fixed by this class.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("modifyTime")
        private long modifyTime;
        /**
         * save is one string that this class does not decode.
         */
        @SerializedName("save")
        private String save;
        /**
         * position is a boxed Integer, the only nullable number in an entry, so a missing position
         * stays null and unboxing it throws NullPointerException.
         */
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

        public String getSaveName() {
            return saveName;
        }

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public int getIsZip() {
            return isZip;
        }

        public void setIsZip(int isZip) {
            this.isZip = isZip;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getSave() {
            return save;
        }

        public void setSave(String save) {
            this.save = save;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }
}
