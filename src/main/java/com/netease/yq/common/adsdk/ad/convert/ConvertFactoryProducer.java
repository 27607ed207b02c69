package com.netease.yq.common.adsdk.ad.convert;

public class ConvertFactoryProducer {
    public static final String MONITOR_LOFTER = "lofter";

    private static final IConvertFactory LOFTER_FACTORY = new LofterConvertFactory();

    /**
     * The factory of a monitor: the "lofter" monitor has its own; the others have none here, and
     * their conversions go through the lofter factory (AdInfoConvertTools.doConvert).
     */
    public static IConvertFactory getConvertFactoryByMonitor(String monitor) {
        return MONITOR_LOFTER.equals(monitor) ? LOFTER_FACTORY : null;
    }
}
