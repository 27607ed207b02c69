/*
 * Holds the new content of an updated QChat message, parsed from a JSON string whose keys are
 * numeric strings: "10" for content, "12" for the remote extension, "16" for server status and
 * "61" for sub type. An absent key leaves its field null, so callers can tell a missing field from
 * one set to an empty string or zero.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateContent;
import com.netease.nimlib.session.j;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 *     圈组消息更新内容实现
 * </p>
 */
public class QChatMsgUpdateContentImpl implements QChatMsgUpdateContent {

    private String content;

    private Integer subType;

    private String remoteExtension;

    private Integer serverStatus;

    /**
     * Returns null for a null or empty string and for any parse failure, since every Throwable is
     * caught. Otherwise it returns an instance, even when none of the known keys is present.
     */
    public static QChatMsgUpdateContentImpl fromProperty(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            QChatMsgUpdateContentImpl content = new QChatMsgUpdateContentImpl();
            if (json.has("10")) {
                content.setContent(json.optString("10"));
            }
            if (json.has("12")) {
                content.setRemoteExtension(json.optString("12"));
            }
            if (json.has("16")) {
                content.serverStatus = json.optInt("16");
            }
            if (json.has("61")) {
                content.subType = json.optInt("61");
            }
            return content;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Converted from the stored string through j.b on each call.
     */
    @Override
    public Map<String, Object> getRemoteExtension() {
        return j.b(remoteExtension);
    }

    @Override
    public Integer getServerStatus() {
        return serverStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemoteExtension(String remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

}
