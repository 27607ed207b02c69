/*
 * A class with no members; IYQAdSdkConfig.getABConfig returns one for a key.
 */
package com.netease.yq.common.adsdk.model;

public class AdABTestItem {
}
