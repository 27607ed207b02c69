/*
 * Plain holder that pairs an action with a style, both public strings.
 */
package com.netease.ntunisdk.dg.bean;

public class LoopItem {
    public String action;
    public String style;
}
