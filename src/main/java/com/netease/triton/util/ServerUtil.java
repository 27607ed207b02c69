/*
 * getDefaultChinaPublicServer returns null rather than a list.
 */
package com.netease.triton.util;

import java.util.List;

public class ServerUtil {
    public static List<String> getDefaultChinaPublicServer() { return null; }
}
