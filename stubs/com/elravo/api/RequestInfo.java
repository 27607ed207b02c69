// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.RequestInfo, only the members the app calls.
package com.elravo.api;

public class RequestInfo {
    public boolean needDownloadConfirm;
    /** The kind of slot asked for (3: a native ad with a reward task). */
    public int adSlotType;
    public void setNeedDownloadConfirm(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
}
