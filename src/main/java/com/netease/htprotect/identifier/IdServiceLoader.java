package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdServiceLoader extends IInterface {
    String getOaid();

    /**
     * Binder side of IdServiceLoader. asInterface answers only a binder that carries a local IdServiceLoader; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class Stub extends Binder implements IdServiceLoader {
        public static IdServiceLoader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdServiceLoader.class.getName());
            return local instanceof IdServiceLoader ? (IdServiceLoader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
