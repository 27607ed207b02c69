/*
 * Maps a response whose data object holds a list of message entries. Each entry describes the
 * sending user through fromUserId, fromUserName, avatar fields and fromUserVip, and also has a
 * createTime, an isRead value and an isFromUserFocus value. Gson fills the nested classes from the
 * SerializedName keys, so the entry order matches the JSON array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoucsMessageBean extends BaseBean {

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

            @SerializedName("isFromUserFocus")
            private String isFromUserFocus;
            @SerializedName("isRead")
            private int isRead;
            @SerializedName("fromUserName")
            private String fromUserName;
            /**
             * Held as a long, so values beyond the int range fit; a missing key leaves it at 0.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("fromUserAvatar")
            private String fromUserAvatar;
            @SerializedName("fromUserAvatarAttachmentUrl")
            private String fromUserAvatarAttachmentUrl;
            @SerializedName("fromUserVip")
            private int fromUserVip;
            /**
             * An int id, unlike the long counts in the other user beans; a missing key reads as 0.
             */
            @SerializedName("fromUserId")
            private int fromUserId;

            public String getIsFromUserFocus() {
                return isFromUserFocus;
            }

            public void setIsFromUserFocus(String isFromUserFocus) {
                this.isFromUserFocus = isFromUserFocus;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getFromUserAvatar() {
                return fromUserAvatar;
            }

            public void setFromUserAvatar(String fromUserAvatar) {
                this.fromUserAvatar = fromUserAvatar;
            }

            public String getFromUserAvatarAttachmentUrl() {
                return fromUserAvatarAttachmentUrl;
            }

            public void setFromUserAvatarAttachmentUrl(String fromUserAvatarAttachmentUrl) {
                this.fromUserAvatarAttachmentUrl = fromUserAvatarAttachmentUrl;
            }

            public int getFromUserVip() {
                return fromUserVip;
            }

            public void setFromUserVip(int fromUserVip) {
                this.fromUserVip = fromUserVip;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }
        }
    }
}
