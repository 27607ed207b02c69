/*
 * Supplies the remote side with a config instance, always a new LocalNoahConfig.
 */
package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.config.local.LocalNoahConfig;
import com.elravo.api.INoahConfig;

public class RemoteNoahConfigCreator {
    public static INoahConfig createNoahConfigInstance() {
        return new LocalNoahConfig();
    }
}
