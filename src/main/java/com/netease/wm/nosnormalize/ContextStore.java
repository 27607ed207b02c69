package com.netease.wm.nosnormalize;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application handed over at start-up, for code that runs before it is given one.
 */
public class ContextStore {
    private static volatile Application sContext;

    public static void setContext(Application context) { sContext = context; }
    public static Context getContext() { return sContext; }
}
