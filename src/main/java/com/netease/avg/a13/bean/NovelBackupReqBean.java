/*
 * Holds one backupName string; Gson with default settings omits a null name when serializing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBackupReqBean {

    @SerializedName("backupName")
    private String backupName;

    public String getBackupName() {
        return backupName;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }
}
