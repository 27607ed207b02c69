package com.netease.avg.sdk.util;

import java.io.File;

/**
 * Folders of the game engine's resources.
 */
public class PathUtil {

    /** Root the engine's "AvgNetease" folder lives in, with a trailing separator. */
    public static String sRootPath = SDCardUtil.getAppDir();

    public static String getResPath() {
        return SDCardUtil.getGameResourceDir(1) + "res" + File.separator;
    }
}
