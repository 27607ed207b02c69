/*
 * A class with no members or behaviour of its own.
 */
package com.netease.yq.common.adsdk.manager;

public class BaseManager {
}
