package com.netease.ntunisdk.util;

public class ViewUtils {
}
