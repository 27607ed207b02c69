// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdAppInfo, only the members the app calls.
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract java.lang.String getAppPackageName();
    public abstract java.lang.String getAppVersion();
    public abstract java.lang.String getPublisher();
    public abstract long getAppSize();
    public abstract java.lang.String getAppName();
    public abstract java.lang.String getAppPrivacyUrl();
    public abstract java.lang.String getAppPermissonUrl();
    public abstract java.lang.String getDownloadCount();
}
