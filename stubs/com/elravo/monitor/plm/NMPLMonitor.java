// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.monitor.plm.NMPLMonitor, only the members the app calls.
package com.elravo.monitor.plm;

public class NMPLMonitor {
    public interface ICallback {
    void onFgStateChanged(boolean isForeground);
    }
}
