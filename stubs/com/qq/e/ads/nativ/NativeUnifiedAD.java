// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeUnifiedAD, only the members the app calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    public NativeUnifiedAD() {  }
    public NativeUnifiedAD(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public NativeUnifiedAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public NativeUnifiedAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public NativeUnifiedAD(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public void loadData(int p0) { standin.ads.AdStandIns.loaded(this); }
    public int getEcpm() { return 0; }
}
