/*
 * Stand-in for the Yunxin network probe (Artemis) of the IM SDK: com.netease.yunxin.artemis.a.f (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.yunxin.artemis.a;

public class f {
    public int a;
    public static f a(String arg0) { f r = new f(); r.a = arg0 == null ? -1 : 0; r.b = arg0; return r; }
    public String b;
}
