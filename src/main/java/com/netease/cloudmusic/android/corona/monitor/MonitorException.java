/*
 * Checked exception that the monitor code throws when a record's name, data or keys are rejected;
 * its constructors match those of Exception.
 */
package com.netease.cloudmusic.android.corona.monitor;

public class MonitorException extends Exception {
    public MonitorException() {
        super();
    }
    public MonitorException(String message) {
        super(message);
    }
    public MonitorException(String message, Throwable cause) {
        super(message, cause);
    }
    public MonitorException(Throwable cause) {
        super(cause);
    }
}
