// Stand-in for com.flayone.oaid.ResultCallBack (OAID helper library; not served): receives an advertising id.
package com.flayone.oaid;

public interface ResultCallBack {
    void onResult(String id);
}
