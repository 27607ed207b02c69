package com.netease.triton.modules.detection.strategy.alpha.consumer;

import com.netease.triton.framework.consumable.oneoff.OneOffConsumer;

/**
 * The consumer a detection run hands down its strategy chain.
 */
public interface IDetectionConsumer extends OneOffConsumer<DetectionConsumable, Boolean> {
}
