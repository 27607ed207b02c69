package com.netease.yq.common.adsdk.tools.analysis;

public interface AdAnalysisStrategy {
    default void process(android.content.Intent p0) {}
}
