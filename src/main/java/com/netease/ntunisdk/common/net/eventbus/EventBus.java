/*
 * Instances come only from Builder, which falls back to a cached thread pool when no executor is
 * given. post walks the subscriber list and scans each subscriber's public methods by reflection.
 * It hands each match to invoke, which unwraps any exception the subscriber throws.
 */
package com.netease.ntunisdk.common.net.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small event bus: a registered subscriber receives each posted event in its public
 * onEvent(T) method on the posting thread, and in onEventAsync(T) on the bus's executor, for
 * every T the event is an instance of.
 */
public class EventBus {
    private final ExecutorService executorService;
    /**
     * Copy-on-write, so post can iterate while another thread registers or unregisters; a post
     * sees the list as it was when its loop began.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    private EventBus(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void register(Object subscriber) {
        // Null is ignored, and an object already present by equals is not added a second time.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        for (final Object subscriber : subscribers) {
            for (final Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // Example: posting a String matches both onEvent(String) and onEvent(Object), so
                // both run; an onEvent with two parameters is skipped.
                if (params.length != 1 || !params[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(method.getName())) {
                    // A throw from an onEvent method ends post at this point, so later methods and
                    // subscribers do not receive the event.
                    invoke(method, subscriber, event);
                } else if ("onEventAsync".equals(method.getName())) {
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            invoke(method, subscriber, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception arrives wrapped. A RuntimeException is rethrown as
            // is, and checked exceptions and errors are wrapped in a new RuntimeException, on the
            // poster's or the executor's thread.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static class Builder {
        private ExecutorService executorService;

        public Builder executorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public EventBus build() {
            // The cached pool starts threads as needed and reuses idle ones.
            return new EventBus(executorService != null ? executorService : Executors.newCachedThreadPool());
        }
    }
}
