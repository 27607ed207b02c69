package com.netease.htprotect.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdServiceClient extends IInterface {
    String getAaidByKey(String arg0);

    /**
     * Binder side of IdServiceClient. asInterface answers only a binder that carries a local IdServiceClient; a remote
     * binder gives null, so callers treat the service as unavailable.
     */
    abstract class Stub extends Binder implements IdServiceClient {
        public static IdServiceClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IdServiceClient.class.getName());
            return local instanceof IdServiceClient ? (IdServiceClient) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
