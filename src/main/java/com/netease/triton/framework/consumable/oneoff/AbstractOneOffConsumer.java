/*
 * Allows at most one successful consumption. consume is synchronized and final; it runs the
 * subclass's onConsume and marks the object consumed only when onConsume returns without throwing.
 */
package com.netease.triton.framework.consumable.oneoff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.util.S;

/**
 * 描述：一次性消费者，即该消费者只能消费一次
 */
public abstract class AbstractOneOffConsumer<Consumable extends OneOffConsumable, ConsumeResult>
        implements OneOffConsumer<Consumable, ConsumeResult> {

    public boolean isConsumed = false;

    @NonNull
    public Consumable consumable;

    public AbstractOneOffConsumer(@NonNull Consumable consumable) {
        this.consumable = consumable;
    }

    public abstract ConsumeResult onConsume(Void param);

    @Nullable
    @Override
    public final synchronized ConsumeResult consume(Void param) {
        if (isConsumed) {
            if (S.LOG.showLog()) {
                S.LOG.w("[AbstractConsumer]consume, is already consumed, ignore and return.");
            }
            return null;
        }

        ConsumeResult finalResult = null;
        try {
            finalResult = onConsume(param);
            // Set only after onConsume returns normally. If onConsume throws, the error is logged,
            // null is returned and isConsumed stays false, so a later consume call runs onConsume
            // again. A call after a success also gets null, the same value a genuinely null result
            // gives.
            isConsumed = true;
        } catch (Throwable throwable) {
            S.LOG.e("[AbstractConsumer]consume, error: ", throwable);
        }

        return finalResult;
    }

    @NonNull
    @Override
    public Consumable consumable() {
        return consumable;
    }

    @Override
    public boolean isConsumed() {
        return isConsumed;
    }
}
