/*
 * Stand-in for the Yunxin network probe (Artemis) of the IM SDK: com.netease.yunxin.artemis.a.c (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.yunxin.artemis.a;

public class c {
    public static final String h = "error:";
}
