package com.netease.android.extension.modular;

public class SDKLifecycleListeners {
}
