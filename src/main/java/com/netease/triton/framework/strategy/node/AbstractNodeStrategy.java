/*
 * Base for a strategy that wraps exactly one child. execute runs the child first with the same
 * consumer, then hands the child's result, which may be null, to the subclass's proceed; whatever
 * proceed returns becomes this node's result.
 */
package com.netease.triton.framework.strategy.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;

public abstract class AbstractNodeStrategy<ConsumerType extends Consumer, ExecuteResult, ChildExecuteResult>
        implements NodeStrategy<ConsumerType, ExecuteResult> {

    @Nullable
    public Executable<?, ?> parent;

    @NonNull
    public Executable<ConsumerType, ChildExecuteResult> child;

    public AbstractNodeStrategy(@NonNull Executable<ConsumerType, ChildExecuteResult> child) {
        // A null child is rejected at construction, so child starts non-null and changes only if
        // the public field is reassigned; the child's parent is then pointed at this node.
        if (child == null) {
            throw new IllegalArgumentException("Next executable is null.");
        }

        this.child = child;
        this.child.setParent(this);
    }

    @Override
    public void reset() {
        child.reset();
    }

    @Override
    @Nullable
    public ExecuteResult execute(ConsumerType consumer) {
        ChildExecuteResult childProceedResult = child.execute(consumer);
        return proceed(consumer, childProceedResult);
    }

    public abstract ExecuteResult proceed(ConsumerType consumer, @Nullable ChildExecuteResult childProceedResult);

    @Override
    @Nullable
    public Executable<?, ?> getParent() {
        return parent;
    }

    @Override
    public void setParent(@Nullable Executable<?, ?> parent) {
        this.parent = parent;
    }
}
