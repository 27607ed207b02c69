/*
 * Maps a response whose data object holds a list of entries, each describing a target user by
 * targetUserId, targetUserName, avatar fields, targetVip, topic and follower counts, and an
 * isTargetUserFocus value. Gson fills DataBean and its nested ListBean from the SerializedName
 * keys in array order. The fields repeat the profile data of FoucsRecomUserBean under
 * target-prefixed keys, so the two classes cannot share one element type.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoucsUserListBean extends BaseBean {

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
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("targetTopicCount")
            private long targetTopicCount;
            @SerializedName("targetFollowerCount")
            private long targetFollowerCount;
            @SerializedName("targetAvatar")
            private String targetAvatar;
            @SerializedName("targetAvatarAttachmentUrl")
            private String targetAvatarAttachmentUrl;
            @SerializedName("targetVip")
            private int targetVip;
            @SerializedName("targetUserName")
            private String targetUserName;
            /**
             * An int rather than a boolean, so Gson reads a JSON number here; a JSON true or false
             * fails with a JsonSyntaxException.
             */
            @SerializedName("isTargetUserFocus")
            private int isTargetUserFocus;
            /**
             * Declared int, while the counts above are long, so an id beyond the int range fails
             * to parse.
             */
            @SerializedName("targetUserId")
            private int targetUserId;

            public long getTargetTopicCount() {
                return targetTopicCount;
            }

            public void setTargetTopicCount(long targetTopicCount) {
                this.targetTopicCount = targetTopicCount;
            }

            public long getTargetFollowerCount() {
                return targetFollowerCount;
            }

            public void setTargetFollowerCount(long targetFollowerCount) {
                this.targetFollowerCount = targetFollowerCount;
            }

            public String getTargetAvatar() {
                return targetAvatar;
            }

            public void setTargetAvatar(String targetAvatar) {
                this.targetAvatar = targetAvatar;
            }

            public String getTargetAvatarAttachmentUrl() {
                return targetAvatarAttachmentUrl;
            }

            public void setTargetAvatarAttachmentUrl(String targetAvatarAttachmentUrl) {
                this.targetAvatarAttachmentUrl = targetAvatarAttachmentUrl;
            }

            public int getTargetVip() {
                return targetVip;
            }

            public void setTargetVip(int targetVip) {
                this.targetVip = targetVip;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public int getIsTargetUserFocus() {
                return isTargetUserFocus;
            }

            public void setIsTargetUserFocus(int isTargetUserFocus) {
                this.isTargetUserFocus = isTargetUserFocus;
            }

            public int getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(int targetUserId) {
                this.targetUserId = targetUserId;
            }
        }
    }
}
