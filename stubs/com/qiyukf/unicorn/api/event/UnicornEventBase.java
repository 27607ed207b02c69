// Stand-in for com.qiyukf.unicorn.api.event.UnicornEventBase (Qiyu customer-service SDK; not served): an app handler
// for one SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);

    default boolean onDenyEvent(Context context, T event) {
        return false;
    }
}
