/*
 * Callback that receives an error message string through report.
 */
package com.netease.eventstatis;

public interface DataExceptionReportListener {

    public void report(String errorMessage);
}
