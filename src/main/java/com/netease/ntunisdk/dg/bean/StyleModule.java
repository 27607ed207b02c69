package com.netease.ntunisdk.dg.bean;

public class StyleModule {
    private String name;
    private StyleItem[] styles;
    public StyleItem[] getStyles() { return styles; }
    public void setName(String arg0) { this.name = arg0; }
    public void setStyles(StyleItem[] arg0) { this.styles = arg0; }
}
