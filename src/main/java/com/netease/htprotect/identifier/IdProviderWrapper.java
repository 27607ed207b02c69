package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdProviderWrapper extends IInterface {
    String getDeviceId();

    /**
     * Binder side of IdProviderWrapper. asInterface answers only a binder that carries a local IdProviderWrapper; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class Stub extends Binder implements IdProviderWrapper {
        public static IdProviderWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdProviderWrapper.class.getName());
            return local instanceof IdProviderWrapper ? (IdProviderWrapper) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
