/*
 * Wraps a reply whose data object holds default comment texts and a gift list, all filled by Gson;
 * these classes expose getters only, so values come from deserialization alone.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BirthdayDefaultCommentBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("comments")
        private List<CommentBean> comments;
        /**
         * Reuses the gift element type from RoleDetailBean, so changes there change what is read
         * here.
         */
        @SerializedName("gifts")
        private List<RoleDetailBean.DataBean.RoleGiftListBean> gifts;

        public List<CommentBean> getComments() {
            return comments;
        }

        public List<RoleDetailBean.DataBean.RoleGiftListBean> getGifts() {
            return gifts;
        }

    }

    public static class CommentBean {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }

}
