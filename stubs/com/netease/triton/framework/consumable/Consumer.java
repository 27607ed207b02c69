/*
 * Stand-in for the Triton network-detection library: com.netease.triton.framework.consumable.Consumer (outside code, not served by any registry).
 * The framework interface the tree's Triton classes implement.
 */
package com.netease.triton.framework.consumable;

public interface Consumer<Param, ConsumeResult> {
    ConsumeResult consume(Param param);
}
