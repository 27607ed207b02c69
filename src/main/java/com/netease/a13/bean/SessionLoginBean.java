/*
 * Gson model of the session login answer: BaseBean's state plus a "data" object with three int
 * fields and one string field.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SessionLoginBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ints read as 0 when their key is absent, so a real 0 cannot be told apart from a missing
         * value.
         */
        @SerializedName("novelAuth")
        private int novelAuth;
        /**
         * The only string field in data, so it is null, not 0, when absent.
         */
        @SerializedName("matrixAid")
        private String matrixAid;
        @SerializedName("hostId")
        private int hostId;
        @SerializedName("id")
        private int id;

        public int getNovelAuth() {
            return novelAuth;
        }

        public void setNovelAuth(int novelAuth) {
            this.novelAuth = novelAuth;
        }

        public String getMatrixAid() {
            return matrixAid;
        }

        public void setMatrixAid(String matrixAid) {
            this.matrixAid = matrixAid;
        }

        public int getHostId() {
            return hostId;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
