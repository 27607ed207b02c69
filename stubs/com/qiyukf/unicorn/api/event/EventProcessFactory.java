// Stand-in for com.qiyukf.unicorn.api.event.EventProcessFactory (Qiyu customer-service SDK; not served): gives the app's
// handler for an SDK event type (5 = permission request), or null.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
