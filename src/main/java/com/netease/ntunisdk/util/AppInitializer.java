/*
 * Start-up hook that takes a ServiceLocator; init has an empty body and does nothing.
 */
package com.netease.ntunisdk.util;

import com.netease.ntunisdk.service.ServiceLocator;

public class AppInitializer {
    public static void init(ServiceLocator arg0) { }
}
