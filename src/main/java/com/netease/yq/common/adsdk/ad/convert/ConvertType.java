package com.netease.yq.common.adsdk.ad.convert;

/**
 * 转化回传的事件类型：下载、安装、唤起与竞价结果。各监测方的编号由 ConvertController 按类型登记。
 */
public enum ConvertType {
    DOWNLOAD_START,
    DOWNLOAD_END,
    DOWNLOAD_APP_EXIST,
    INSTALL_END,
    DEEPLINK_OPEN_START,
    DEEPLINK_OPEN_END,
    BID_WIN,
    BID_LOSS
}
