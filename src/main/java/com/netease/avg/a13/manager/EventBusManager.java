/*
 * A singleton that posts any non-null event to the default EventBus; a null event is dropped
 * without posting.
 */
package com.netease.avg.a13.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events on the app's EventBus.
 */
public class EventBusManager {

    private static final EventBusManager sInstance = new EventBusManager();

    public static EventBusManager getInstance() {
        return sInstance;
    }

    public void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
