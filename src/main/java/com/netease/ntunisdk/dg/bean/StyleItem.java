/*
 * Bean holding a style's name and id, which are read and written only through its getters and
 * setters.
 */
package com.netease.ntunisdk.dg.bean;

public class StyleItem {
    private String name;
    private String id;
    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setId(String id) { this.id = id; }
}
