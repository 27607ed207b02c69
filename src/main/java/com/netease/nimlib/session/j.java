package com.netease.nimlib.session;

import java.util.Map;

public class j {
    public static Map<String,Object> b(String arg0) { return null; }
    public static String a(Map<String,Object> arg0) { return null; }
}
