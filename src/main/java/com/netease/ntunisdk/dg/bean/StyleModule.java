/*
 * Bean for a named group of styles; the name can be set but has no getter.
 */
package com.netease.ntunisdk.dg.bean;

public class StyleModule {
    private String name;
    private StyleItem[] styles;
    public StyleItem[] getStyles() { return styles; }
    public void setName(String name) { this.name = name; }
    public void setStyles(StyleItem[] styles) { this.styles = styles; }
}
