package com.netease.ntunisdk.dg.external;

import java.util.List;

public class CategoryAdapter {
    public void onBindItem(int arg0, Object arg1, ItemHolder arg2) { }
    public Object getCount() { return null; }
    public AdOption getItem(int arg0) { return null; }
    public void setAdapterData(List<String> arg0) { }
    public void notifyDataSetChanged() { }
}
