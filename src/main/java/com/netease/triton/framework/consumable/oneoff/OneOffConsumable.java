package com.netease.triton.framework.consumable.oneoff;

/**
 * Something one bound consumer consumes once.
 */
public interface OneOffConsumable<Consumer extends OneOffConsumer<?, ConsumeResult>, ConsumeResult> {
    ConsumeResult beConsumed();

    void bindConsumer(Consumer consumer);
}
