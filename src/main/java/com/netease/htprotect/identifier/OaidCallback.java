package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OaidCallback extends IInterface {

    /**
     * Binder side of OaidCallback. asInterface answers only a binder that carries a local OaidCallback; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class OaidCallbackStub extends Binder implements OaidCallback {
        public static OaidCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(OaidCallback.class.getName());
            return local instanceof OaidCallback ? (OaidCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
