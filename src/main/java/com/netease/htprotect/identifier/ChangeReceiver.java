package com.netease.htprotect.identifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the identifier service's value changes; the cached entry is then read again on the next query.
 */
public class ChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
