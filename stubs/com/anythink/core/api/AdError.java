// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.AdError, only the members the app calls.
package com.anythink.core.api;

public class AdError {
    public java.lang.String code = "";
    public java.lang.String desc = "";
    public java.lang.String platformCode = "";
    public java.lang.String platformMSG = "";
    public java.lang.String getFullErrorInfo() { return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + platformCode + " ]platformMSG:[ " + platformMSG + " ]"; }
}
