/*
 * Declares two launch-mode constants, HOT and COLD, each initialised to null.
 */
package com.netease.android.extension.modular;

public class SDKLaunchMode {
    public static final SDKLaunchMode HOT = null;
    public static final SDKLaunchMode COLD = null;
}
