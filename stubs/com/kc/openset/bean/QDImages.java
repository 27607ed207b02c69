// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.bean.QDImages, only the members the app calls.
package com.kc.openset.bean;

public class QDImages {
    public java.lang.String getUrl() { return ""; }
}
