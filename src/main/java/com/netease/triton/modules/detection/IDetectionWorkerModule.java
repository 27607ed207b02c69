/*
 * Module contract with one call, forceDetectIfNeeded, which takes and returns nothing.
 */
package com.netease.triton.modules.detection;

public interface IDetectionWorkerModule {
    void forceDetectIfNeeded();
}
