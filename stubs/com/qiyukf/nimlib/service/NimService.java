// Stand-in for com.qiyukf.nimlib.service.NimService (Qiyu customer-service SDK; not served): its background service,
// a plain Service that does nothing.
package com.qiyukf.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NimService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
