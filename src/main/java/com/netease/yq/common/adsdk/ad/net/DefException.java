/*
 * Checked exception holding only an optional message, with no extra state.
 */
package com.netease.yq.common.adsdk.ad.net;

public class DefException extends java.lang.Exception {
    public DefException() { super(); }
    public DefException(java.lang.String p0) { super(p0); }
}
