// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.WindCustomController, only the members the app calls.
package com.sigmob.windad;

public class WindCustomController {
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseOaid() { return false; }
    public java.lang.String getDevOaid() { return ""; }
    public boolean isCanUseSimOperator() { return false; }
    public boolean isCanUseAppList() { return false; }
}
