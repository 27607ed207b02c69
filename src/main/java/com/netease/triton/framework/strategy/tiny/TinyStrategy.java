package com.netease.triton.framework.strategy.tiny;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.strategy.node.NodeStrategy;

/**
 * A node strategy that answers whether its child's result is acceptable.
 */
public interface TinyStrategy<ConsumerType extends Consumer> extends NodeStrategy<ConsumerType, Boolean> {
}
