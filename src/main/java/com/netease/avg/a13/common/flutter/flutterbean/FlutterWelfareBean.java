/*
 * Declares no fields, so Gson reading any JSON into it keeps nothing.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

public class FlutterWelfareBean {

}
