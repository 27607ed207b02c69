package com.netease.wm.nosnormalize;

import android.app.Application;
import android.content.Context;

public class ContextStore {
    public static void setContext(Application arg0) { }
    public static Context getContext() { return null; }
}
