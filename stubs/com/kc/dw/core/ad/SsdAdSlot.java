// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.core.ad.SsdAdSlot, only the members the app calls.
package com.kc.dw.core.ad;

public class SsdAdSlot {
}
