package com.netease.cloudmusic.android.corona.util;

public class ContextUtils {
}
