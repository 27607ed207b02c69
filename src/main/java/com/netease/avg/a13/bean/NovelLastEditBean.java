package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

public class NovelLastEditBean {
    @SerializedName("editInfos")
    private HashMap<Object,Object> editInfos;

    public HashMap<Object,Object> getEditInfos() {
        return editInfos;
    }

    public void setEditInfos(HashMap<Object,Object> editInfos) {
        this.editInfos = editInfos;
    }

    public static class DataBean {
        @SerializedName("novelId")
        private int novelId;
        @SerializedName("chapterId")
        private int chapterId;

        public int getNovelId() {
            return novelId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }
    }
}
