package com.netease.ntunisdk.dg.external;

public class ItemHolder {
}
