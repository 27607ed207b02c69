/*
 * Declares no fields, so Gson reads any dynamic JSON object into it and discards every key.
 */
package com.netease.avg.sdk.bean;

public class AvgDynamicBean {

}
