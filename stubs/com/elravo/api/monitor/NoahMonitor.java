// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.monitor.NoahMonitor, only the members the app calls.
package com.elravo.api.monitor;

public class NoahMonitor {
    public interface ResultVerifyCallback {
    void onResult(int resCode, int resultCode, String msg);
    }
}
