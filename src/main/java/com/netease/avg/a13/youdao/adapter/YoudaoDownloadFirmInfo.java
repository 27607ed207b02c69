/*
 * Public-field holder, passed on as network confirm info, pairing a URL string with a download
 * confirmation callback and an int scenes value.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.core.api.ATNetworkConfirmInfo;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class YoudaoDownloadFirmInfo extends ATNetworkConfirmInfo {

    public String appInfoUrl;// 应用详情页地址

    public DownloadConfirmCallBack confirmCallBack;
    public int scenes;
}
