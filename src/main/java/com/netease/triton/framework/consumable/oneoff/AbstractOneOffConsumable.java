package com.netease.triton.framework.consumable.oneoff;

/**
 * 描述：一次性消费对象，使用 {@link #bindConsumer(OneOffConsumer)} 将
 * {@link OneOffConsumer} 与消费对象绑定，之后使用 {@link #beConsumed()}
 * 进行一次性消费。
 *
 * @param <Consumer> 消费者类型
 * @param <ConsumeResult> 消费结果
 */
public abstract class AbstractOneOffConsumable<Consumer extends OneOffConsumer<?, ConsumeResult>, ConsumeResult>
        implements OneOffConsumable<Consumer, ConsumeResult> {

    /**
     * Public and replaceable. A later bindConsumer overwrites the earlier consumer.
     */
    public Consumer consumer;

    @Override
    public ConsumeResult beConsumed() {
        if (consumer != null) {
            // Null is the only value a Void parameter can take. The result is null both when no
            // consumer is bound and when the consumer was already used.
            return (ConsumeResult) consumer.consume(null);
        }
        return null;
    }

    @Override
    public void bindConsumer(Consumer consumer) {
        this.consumer = consumer;
    }
}
