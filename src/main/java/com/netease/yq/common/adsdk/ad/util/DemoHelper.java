/*
 * A class with no members or behaviour of its own.
 */
package com.netease.yq.common.adsdk.ad.util;

public class DemoHelper {
}
