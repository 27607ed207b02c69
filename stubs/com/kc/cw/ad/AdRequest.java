// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.AdRequest, only the members the app calls.
package com.kc.cw.ad;

public class AdRequest {
    public java.lang.Object getRequestParams() { return null; }
    public static class Builder {
        public java.lang.Object build() { return null; }
    }
}
