package com.netease.avg.sdk.download.config;

import com.netease.avg.sdk.util.SDCardUtil;

/**
 * Where downloaded games are kept.
 */
public class DownloadConfig {

    public static String getGamePath() {
        return SDCardUtil.getGameResourceDir(1);
    }
}
