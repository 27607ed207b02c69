/*
 * Declares the type only; it has no fields or methods.
 */
package com.netease.mobsec.device;

public class ClickHelper {
}
