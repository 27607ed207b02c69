/*
 * Holds the common optional settings shared by server and channel update requests: environment,
 * postscript, routing flag, push content and payload, and an extension string. Every field can be
 * changed through its setter, and nothing is validated here.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 更新云信圈组、更新云信圈组频道所需的通用属性
 */
public class QChatUpdateParam {

    private String env;

    @NonNull
    private String postscript = "";
    /**
     * Routing is on by default; only an explicit setRouteEnable(false) turns it off.
     */
    private boolean routeEnable = true;
    private String pushContent;

    private Map<String, Object> pushPayload;

    private String extension;

    public String getEnv() {
        return env;
    }

    public String getExtension() {
        return extension;
    }

    @NonNull
    public String getPostscript() {
        return postscript;
    }

    public String getPushContent() {
        return pushContent;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public boolean isRouteEnable() {
        return routeEnable;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPostscript(@NonNull String postscript) {
        this.postscript = postscript;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        // Stores the caller's map reference as it is, so later changes to that map show through
        // getPushPayload.
        this.pushPayload = pushPayload;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

}
