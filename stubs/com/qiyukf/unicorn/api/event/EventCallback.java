// Stand-in for com.qiyukf.unicorn.api.event.EventCallback (Qiyu customer-service SDK; not served): how an app handler
// tells the SDK to go on with or drop an event.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T event);

    void onNotProcessEvent(T event);

    void onInterceptEvent();
}
