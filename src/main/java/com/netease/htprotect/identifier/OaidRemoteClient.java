package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OaidRemoteClient extends IInterface {
    String getOaid();

    /**
     * Binder side of OaidRemoteClient. asInterface answers only a binder that carries a local OaidRemoteClient; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class OaidRemoteClientStub extends Binder implements OaidRemoteClient {
        public static OaidRemoteClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(OaidRemoteClient.class.getName());
            return local instanceof OaidRemoteClient ? (OaidRemoteClient) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
