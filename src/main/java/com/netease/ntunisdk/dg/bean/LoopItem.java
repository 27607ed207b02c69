package com.netease.ntunisdk.dg.bean;

public class LoopItem {
    public int action;
    public int style;
}
