package com.netease.triton.framework.consumable.oneoff;

import com.netease.triton.framework.consumable.Consumer;

/**
 * A consumer that consumes its consumable at most once.
 */
public interface OneOffConsumer<Consumable extends OneOffConsumable, ConsumeResult> extends Consumer<Void, ConsumeResult> {
    boolean isConsumed();

    Consumable consumable();
}
