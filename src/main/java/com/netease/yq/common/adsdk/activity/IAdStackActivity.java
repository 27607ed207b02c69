/*
 * Marker interface that declares no methods.
 */
package com.netease.yq.common.adsdk.activity;

public interface IAdStackActivity {
}
