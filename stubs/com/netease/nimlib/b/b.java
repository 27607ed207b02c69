/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.b.b (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.b;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface b {
}
