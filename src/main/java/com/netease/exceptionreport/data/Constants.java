/*
 * String constants for the exception reporter: production and test base URLs, storage names,
 * endpoint file names and the platform name.
 */
package com.netease.exceptionreport.data;

public interface Constants {

    String COMMON_SCHEMA = "https://report.example/";
    String TEST_COMMON_SCHEMA = "https://report-test.example/";

    String SAVE_UPLOADS = "save_uploads";
    String PREF = "exception_report_configs";

    String GET_IDS_PROTOCOL = "getExceptionId.json";
    String GET_TOKEN_PROTOCOL = "getToken.json";
    String REPORT_PROTOCOL = "reportError.json";

    String ANDROID = "android";
    /**
     * Starts with & so it can be appended to a query string that already has a parameter.
     */
    String PALTFORM = "&platform=android";
}
