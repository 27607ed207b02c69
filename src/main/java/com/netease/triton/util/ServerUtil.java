package com.netease.triton.util;

public class ServerUtil {
    public static Object getDefaultChinaPublicServer() { return null; }
}
