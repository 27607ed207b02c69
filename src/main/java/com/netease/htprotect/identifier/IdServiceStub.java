package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdServiceStub extends IInterface {
    String isSupported();

    /**
     * Binder side of IdServiceStub. asInterface answers only a binder that carries a local IdServiceStub; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class Stub extends Binder implements IdServiceStub {
        public static IdServiceStub asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdServiceStub.class.getName());
            return local instanceof IdServiceStub ? (IdServiceStub) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
