// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.ReportUrlListener, only the members the app calls.
package com.huawei.hms.ads;

public interface ReportUrlListener {
}
