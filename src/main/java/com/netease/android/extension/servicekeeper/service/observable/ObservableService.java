/*
 * Keeps a set of subscribers for one observable id and hands each message passed to send to every
 * subscriber in turn, on the calling thread. The copy-on-write backing set lets subscribe and
 * unsubscribe run while a send is iterating.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ObservableService<Emit, Subscriber extends ServiceSubscriber<Emit>> extends AbstractServiceTick<ObservableServiceUniqueId<Emit>> implements IObservableService<Emit, Subscriber> {

    /**
     * Set semantics make a second subscribe of an equal subscriber return false. Iteration walks a
     * snapshot, so changes made during a send apply from the next message.
     */
    private final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<>());

    public ObservableService(ObservableServiceUniqueId<Emit> uniqueId) {
        super(uniqueId);
    }

    @Override
    public boolean send(@Nullable Emit message) {
        Iterator<Subscriber> iterator = subscribers.iterator();
        while (iterator.hasNext()) {
            Subscriber subscriber = iterator.next();
            subscriber.onReceive(message);
        }
        return true;
    }

    @Override
    public boolean subscribe(@NonNull Subscriber subscriber) {
        return subscribers.add(subscriber);
    }

    @Override
    public boolean unsubscribe(@NonNull Subscriber subscriber) {
        return subscribers.remove(subscriber);
    }
}
