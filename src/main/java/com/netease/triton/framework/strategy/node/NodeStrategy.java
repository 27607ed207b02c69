package com.netease.triton.framework.strategy.node;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;

/**
 * A strategy with exactly one child executable.
 */
public interface NodeStrategy<ConsumerType extends Consumer, ExecuteResult> extends Executable<ConsumerType, ExecuteResult> {
}
