package com.netease.ntunisdk.dg.external;

public class AdOption {
    public int action;
    public AdOption(String arg0, String arg1) { }
    public AdOption() { }
    public int style;
}
