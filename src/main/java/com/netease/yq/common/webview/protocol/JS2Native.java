package com.netease.yq.common.webview.protocol;

public class JS2Native {
    public static java.lang.Object njb_login;
    public static java.lang.Object values() { return null; }
}
