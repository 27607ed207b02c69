package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdProviderV2 extends IInterface {

    /**
     * Binder side of IdProviderV2. asInterface answers only a binder that carries a local IdProviderV2; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class Stub extends Binder implements IdProviderV2 {
        public static IdProviderV2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdProviderV2.class.getName());
            return local instanceof IdProviderV2 ? (IdProviderV2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
