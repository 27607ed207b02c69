package com.netease.httpdns.util;

public class S {
    public static final int LOG = 0;
}
