/*
 * Stand-in for the Triton network-detection library: com.netease.triton.framework.indicator.AbstractIndicator (outside code, not served by any registry).
 * The framework interface the tree's Triton classes implement.
 */
package com.netease.triton.framework.indicator;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;

public abstract class AbstractIndicator<ConsumerType extends Consumer, ExecuteResult> implements Executable<ConsumerType, ExecuteResult> {
    private Executable<?, ?> parent;

    @Override
    public abstract ExecuteResult execute(ConsumerType consumer);

    @Override
    public void reset() {
    }

    @Override
    public Executable<?, ?> getParent() {
        return parent;
    }

    @Override
    public void setParent(Executable<?, ?> parent) {
        this.parent = parent;
    }
}
