/*
 * Keeps a Boolean-valued node strategy from ever throwing: any Throwable from the parent's
 * execution is logged and turned into false. The executable passed in goes straight to the parent.
 */
package com.netease.triton.framework.strategy.tiny;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.node.AbstractNodeStrategy;
import com.netease.triton.util.S;

public abstract class AbstractTinyStrategy<ConsumerType extends Consumer, ChildExecuteResult> extends AbstractNodeStrategy<ConsumerType, Boolean, ChildExecuteResult> implements TinyStrategy<ConsumerType> {

    @Nullable
    @Override
    public Boolean execute(ConsumerType consumer) {
        try {
            return super.execute(consumer);
        } catch (Throwable e) {
            S.LOG.e("[AbstractTinyStrategy]proceed, error: ", e);
        }
        // Reached only when the parent threw; a null returned normally by the parent passes
        // through unchanged.
        return false;
    }

    public AbstractTinyStrategy(@NonNull Executable<ConsumerType, ChildExecuteResult> executable) {
        super(executable);
    }
}
