// Stand-in for com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry (Qiyu customer-service SDK; not served):
// the permissions the SDK asks for and the scene asking (1 camera+microphone, 7 camera, 8 microphone, others storage).
package com.qiyukf.unicorn.api.event.entry;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionEventEntry {
    private int scenesType;
    private List<String> permissionList = new ArrayList<>();

    public int getScenesType() {
        return scenesType;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
