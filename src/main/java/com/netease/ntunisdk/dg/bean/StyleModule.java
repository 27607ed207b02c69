package com.netease.ntunisdk.dg.bean;

public class StyleModule {
    public Object getStyles() { return null; }
    public void setName(String arg0) { }
    public void setStyles(StyleItem[] arg0) { }
}
