/*
 * Chooses, from the SDKContext provider-v2 flag, which content-provider class and authority suffix
 * the SDK uses, and routes the "NIM" authority key to one shared NIMProviderImpl handler. Both
 * static helpers read the flag on every call, so they agree only while it stays unchanged.
 */
package com.netease.nimlib.ipc;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.ipc.cp.handler.ProviderHandler;
import com.netease.nimlib.ipc.cp.provider.AbsContentProvider;
import com.netease.nimlib.log.category.impl.CPLogger;

public class NIMContentProvider extends AbsContentProvider {
    /**
     * Created once per provider instance; every matching getProviderHandler call returns this same
     * object.
     */
    private final NIMProviderImpl provider = new NIMProviderImpl();

    public static String getProviderAuthoritySuffix() {
        CPLogger.d("NIMContentProvider","getProviderAuthoritySuffix " + SDKContext.useProviderV2());
        if(SDKContext.useProviderV2()) {
            // With the flag set, this suffix pairs with NIMContentProviderV2 from
            // getNIMContentProviderClass.
            return ".ipc.provider.v2";
        } else {
            return ".ipc.provider";
        }
    }

    public static Class getNIMContentProviderClass() {
        Class c;
        if (SDKContext.useProviderV2()) {
            c = NIMContentProviderV2.class;
        } else {
            c = NIMContentProvider.class;
        }
        // The flag is read again here for the log, separately from the branch above.
        CPLogger.d("NIMContentProvider",  String.format("getNIMContentProviderClass %s %s", SDKContext.useProviderV2(), c));
        return c;
    }

    // Only the "NIM" key is served by this provider
    @Override
    public ProviderHandler getProviderHandler(Context context, String authority) {
        if (TextUtils.equals("NIM", authority)) {
            return provider;
        }
        return null;
    }
}
