/*
 * Holds the extra information attached to a message update notice: operator account and client
 * type, a message and extension, push content and payload, a route flag and an environment. One
 * factory fills it from a c packet read by integer tags 1 to 7 and 100. The other fills it from a
 * JSON string keyed by the same numbers written as strings. Route enable is a Boolean so that null
 * can mean the source did not carry tag 100.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

import org.json.JSONObject;

/**
 * <p>
 *     消息更新通知附带扩展信息实现
 * </p>
 */
public class QChatMsgUpdateInfoImpl implements QChatMsgUpdateInfo {


    private String operatorAccount;

    private String pushContent;

    private String pushPayload;

    /**
     * Null when tag or key 100 was absent; otherwise true for any non-zero value.
     */
    private Boolean routeEnable;

    private String env;

    private String msg;

    private String ext;

    /**
     * Plain int, so a JSON string without key "2" leaves it at 0.
     */
    private int operatorClientType;

    /**
     * Returns null for a null packet. Tags 1 to 7 are read and set unconditionally, whatever the
     * packet holds for them. Route enable is set only when property.g reports tag 100: for
     * example, a value of 5 gives true and 0 gives false.
     */
    public static QChatMsgUpdateInfoImpl fromProperty(c p2pCustomMsgPresetProperty) {
        if(p2pCustomMsgPresetProperty == null){
            return null;
        }
        QChatMsgUpdateInfoImpl info = new QChatMsgUpdateInfoImpl();
        info.setOperatorAccount(p2pCustomMsgPresetProperty.c(1));
        info.setOperatorClientType(p2pCustomMsgPresetProperty.d(2));
        info.setMsg(p2pCustomMsgPresetProperty.c(3));
        info.setExt(p2pCustomMsgPresetProperty.c(4));
        info.setPushContent(p2pCustomMsgPresetProperty.c(5));
        info.setPushPayload(p2pCustomMsgPresetProperty.c(6));
        if(p2pCustomMsgPresetProperty.g(100)){
            info.setRouteEnable(p2pCustomMsgPresetProperty.d(100) != 0 ? true : false);
        }
        info.setEnv(p2pCustomMsgPresetProperty.c(7));
        return info;
    }

    /**
     * Unlike the packet factory, sets each field only when its key exists, so missing strings stay
     * null. Null or empty input and any parse error return null rather than a partly filled
     * object.
     */
    public static QChatMsgUpdateInfoImpl fromProperty(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            QChatMsgUpdateInfoImpl info = new QChatMsgUpdateInfoImpl();
            if (json.has("1")) {
                info.setOperatorAccount(json.optString("1"));
            }
            if (json.has("2")) {
                info.setOperatorClientType(json.optInt("2"));
            }
            if (json.has("3")) {
                info.setMsg(json.optString("3"));
            }
            if (json.has("4")) {
                info.setExt(json.optString("4"));
            }
            if (json.has("5")) {
                info.setPushContent(json.optString("5"));
            }
            if (json.has("6")) {
                info.setPushPayload(json.optString("6"));
            }
            if (json.has("100")) {
                info.setRouteEnable(json.optInt("100") != 0);
            }
            if (json.has("7")) {
                info.setEnv(json.optString("7"));
            }
            return info;
        } catch (Throwable t) {
            return null;
        }
    }


    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getOperatorAccount() {
        return operatorAccount;
    }

    @Override
    public int getOperatorClientType() {
        return operatorClientType;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String getPushPayload() {
        return pushPayload;
    }

    @Override
    public Boolean getRouteEnable() {
        return routeEnable;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    @Override
    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    @Override
    public void setOperatorClientType(int operatorClientType) {
        this.operatorClientType = operatorClientType;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setPushPayload(String pushPayload) {
        this.pushPayload = pushPayload;
    }

    public void setRouteEnable(Boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

}
