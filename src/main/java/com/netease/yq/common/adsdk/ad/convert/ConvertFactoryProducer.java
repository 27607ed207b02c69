package com.netease.yq.common.adsdk.ad.convert;

public class ConvertFactoryProducer {
    public static com.netease.yq.common.adsdk.ad.convert.IConvertFactory getConvertFactoryByMonitor(java.lang.String p0) { return null; }
}
