// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.WeakHandler, only the members the app calls.
package com.elravo.baseutil;

public class WeakHandler {
    public WeakHandler() {  }
    public WeakHandler(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void removeMessages(int p0) { }
    public void sendEmptyMessage(int p0) { }
    public interface MessageCallback {
        void handleMessage(android.os.Message msg);
    }
}
