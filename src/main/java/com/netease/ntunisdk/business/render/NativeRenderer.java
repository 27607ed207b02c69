package com.netease.ntunisdk.business.render;

public class NativeRenderer extends com.elravo.api.delegate.ISdkDebugDelegator {
}
