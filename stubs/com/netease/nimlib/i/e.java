/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.i.e (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.i;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface e {
}
