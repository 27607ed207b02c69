// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.dlopt.api.ATAppDownloadListener, only the members the app calls.
package com.anythink.dlopt.api;

public interface ATAppDownloadListener {
    default void onDownloadStart(com.anythink.core.api.ATAdInfo p0, long p1, long p2, java.lang.String p3, java.lang.String p4) { }
    void onDownloadUpdate(com.anythink.core.api.ATAdInfo p0, long p1, long p2, java.lang.String p3, java.lang.String p4);
    void onDownloadPause(com.anythink.core.api.ATAdInfo p0, long p1, long p2, java.lang.String p3, java.lang.String p4);
    void onDownloadFail(com.anythink.core.api.ATAdInfo p0, long p1, long p2, java.lang.String p3, java.lang.String p4);
    void onDownloadFinish(com.anythink.core.api.ATAdInfo p0, long p1, java.lang.String p2, java.lang.String p3);
    void onInstalled(com.anythink.core.api.ATAdInfo p0, java.lang.String p1, java.lang.String p2);
}
