package com.netease.yq.common.adsdk.tools.analysis;

import android.content.Intent;

/**
 * Decides whether an activity launch came from the last ad click, and reports it.
 */
public interface AdAnalysisStrategy {
    void process(Intent intent);
}
