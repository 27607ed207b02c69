package com.netease.ntunisdk.util;

import com.netease.ntunisdk.dg.bean.LoopItem;
import java.util.List;
import java.util.Map;

public class JsonHelper {
    public static Object fromJson(String arg0, Class<Map> arg1) { return null; }
    public static Object toJson(Map<String,String> arg0) { return null; }
    public static List<LoopItem> toList(String arg0, Class<LoopItem> arg1) { return null; }
}
