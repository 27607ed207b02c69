/*
 * execute always hands the result a non-null list: an empty one when there is no captor or the
 * captor returns null, and the captor's own list otherwise.
 */
package com.netease.triton.modules.detection.indicator.apm;

import androidx.annotation.Nullable;

import com.netease.triton.exporter.RequestSnapshotCaptor;
import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.indicator.AbstractIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the app's recent requests, as captured by the APM snapshot captor, for the APM strategy to judge.
 */
public class APMRequestIndicator<ConsumerType extends Consumer> extends AbstractIndicator<ConsumerType, APMRequestIndicatorResult> {

    /**
     * Null when built without a captor; final, so fixed for the indicator's whole life.
     */
    @Nullable
    private final RequestSnapshotCaptor captor;

    /**
     * Without a captor, every execute reports an empty list.
     */
    public APMRequestIndicator() {
        this(null);
    }

    public APMRequestIndicator(@Nullable RequestSnapshotCaptor captor) {
        this.captor = captor;
    }

    @Override
    public APMRequestIndicatorResult execute(ConsumerType consumer) {
        // The captor is asked again on each execute, so every result is a new capture rather than
        // a cached one.
        List<RequestSnapshot> snapshots = captor == null ? null : captor.onCapture();
        return new APMRequestIndicatorResult(snapshots == null ? new ArrayList<RequestSnapshot>() : snapshots);
    }
}
