package com.netease.ntunisdk.business.render;

public class NativeRenderer {
}
