package com.netease.ntunisdk.dg.bean;

public class StyleItem {
    private String name;
    private String id;
    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String arg0) { this.name = arg0; }
    public void setId(String arg0) { this.id = arg0; }
}
