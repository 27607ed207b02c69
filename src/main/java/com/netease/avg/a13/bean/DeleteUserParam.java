package com.netease.avg.a13.bean;

public class DeleteUserParam {

    public b5ph.U388 setSauthJson(String p0, int p1) {
        return null;
    }
}
