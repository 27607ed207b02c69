/*
 * Maps integer keys to lists of (novelId, chapterId) pairs in editInfos, a HashMap whose JSON
 * object keys Gson parses back into Integer.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.List;

public class NovelLastEditBean {

    /**
     * A key that is not a number fails the parse, and so does the same key appearing twice in one
     * object. The HashMap keeps no key order.
     */
    @SerializedName("editInfos")
    private HashMap<Integer, List<DataBean>> editInfos;

    public HashMap<Integer, List<DataBean>> getEditInfos() {
        return editInfos;
    }

    public void setEditInfos(HashMap<Integer, List<DataBean>> editInfos) {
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
