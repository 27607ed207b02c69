/*
 * Holds one static NLogger, created when the class loads.
 */
package com.netease.httpdns.util;

import com.netease.android.extension.log.NLogger;

public class S {
    public static final NLogger LOG = new NLogger();
}
