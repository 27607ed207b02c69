package com.netease.triton.framework.strategy.multi;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;

/**
 * A strategy with several child executables.
 */
public interface MultiChildrenStrategy<ConsumerType extends Consumer, ExecuteResult> extends Executable<ConsumerType, ExecuteResult> {
}
