/*
 * Stand-in for the Triton network-detection library: com.netease.triton.framework.executable.Executable (outside code, not served by any registry).
 * The framework interface the tree's Triton classes implement.
 */
package com.netease.triton.framework.executable;

import com.netease.triton.framework.consumable.Consumer;

public interface Executable<ConsumerType extends Consumer, ExecuteResult> {
    ExecuteResult execute(ConsumerType consumer);

    void reset();

    Executable<?, ?> getParent();

    void setParent(Executable<?, ?> parent);
}
