package com.netease.ntunisdk.common.glide;

public class DefaultImageLoaderAdapter {
}
