/*
 * Runnable that calls ConfigLoader.getConfig with the stored context, discarding both its result
 * and any exception it throws.
 */
package com.netease.htprotect.identifier;

import android.content.Context;

final class BackgroundInitTask implements Runnable {

    public final Context context;

    public BackgroundInitTask(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            ConfigLoader.getConfig(context);
        } catch (Exception ignore) {
        }
    }
}
