package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteConfig extends IInterface {
    String getValue();
    boolean isEnabled();

    /**
     * Binder side of RemoteConfig. asInterface answers only a binder that carries a local RemoteConfig; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class RemoteConfigStub extends Binder implements RemoteConfig {
        public static RemoteConfig asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(RemoteConfig.class.getName());
            return local instanceof RemoteConfig ? (RemoteConfig) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
