package com.netease.yq.common.adsdk;

import org.junit.rules.ExternalResource;

/**
 * The ad SDK's process-wide state (start and config gates, the agreement store, the ad switch,
 * the reward plays) as a new process has it, before a test and again after it for the tests that
 * follow.
 */
public class FreshAdProcess extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        YQAdSdkTest.freshProcess();
    }

    @Override
    protected void after() {
        try {
            YQAdSdkTest.freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
