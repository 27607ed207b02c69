/*
 * Base for a composite strategy that holds an optional parent and an ordered list of child
 * executables. Subclasses decide in execute how the children run, while reset is passed to every
 * child in registration order.
 */
package com.netease.triton.framework.strategy.multi;

import androidx.annotation.Nullable;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiChildrenStrategy<ConsumerType extends Consumer, ExecuteResult, ChildrenExecuteResult>
        implements MultiChildrenStrategy<ConsumerType, ExecuteResult> {

    @Nullable
    public Executable<?, ?> parent;
    public List<Executable<ConsumerType, ChildrenExecuteResult>> registeredExecutables = new ArrayList<>();

    @Override
    public abstract ExecuteResult execute(ConsumerType consumer);

    @Override
    public void reset() {
        for (Executable<ConsumerType, ChildrenExecuteResult> registeredExecutable : registeredExecutables) {
            registeredExecutable.reset();
        }
    }

    public void registerExecutable(Executable<ConsumerType, ChildrenExecuteResult> executable) {
        // Null is ignored. Otherwise the child's parent is set to this composite before it is
        // appended. Because the list is an ArrayList, a child registered twice is kept twice and
        // also reset twice.
        if (executable != null) {
            executable.setParent(this);
            registeredExecutables.add(executable);
        }
    }

    @Nullable
    @Override
    public Executable<?, ?> getParent() {
        return parent;
    }

    @Override
    public void setParent(@Nullable Executable<?, ?> parent) {
        this.parent = parent;
    }

}
