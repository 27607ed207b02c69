package com.netease.ntunisdk.dg.bean;

public class StyleItem {
    public Object getId() { return null; }
    public Object getName() { return null; }
    public void setName(String arg0) { }
    public void setId(String arg0) { }
}
