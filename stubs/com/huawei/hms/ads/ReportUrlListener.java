// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.ReportUrlListener, only the members the app calls.
// Hears whether a bidding result was reported.
package com.huawei.hms.ads;

public interface ReportUrlListener {
    void reportSuccess();

    void reportFailed(String message, int code);
}
