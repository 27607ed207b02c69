/*
 * init takes no arguments and has an empty body.
 */
package com.netease.ntunisdk.util;

public class ShellUtil {
    public static void init() { }
}
