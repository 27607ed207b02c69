/*
 * Carries one type string, stored unchanged and possibly null.
 */
package com.netease.avg.a13.event;

public class H5RoleGuardConfigChange {

    public String type;

    public H5RoleGuardConfigChange(String type) {
        this.type = type;
    }
}
