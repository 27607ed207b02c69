/*
 * Holds one flag, sdkGeo, which stays false until it is assigned.
 */
package com.netease.yq.common.adsdk.model;

public class PermissionConfig {
    public boolean getSdkGeo() { return sdkGeo; }
    protected boolean sdkGeo;
}
