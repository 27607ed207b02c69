/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial (outside code, not served by any registry).
 * Names one service-keeper controller: package, module and process.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

public class SKCSerial {
    private final String packageName;
    private final String moduleName;
    private final int pid;

    public SKCSerial(String packageName, String moduleName, int pid) {
        this.packageName = packageName;
        this.moduleName = moduleName;
        this.pid = pid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return packageName + ":" + moduleName + ":" + pid;
    }
}
