/*
 * Declares the type only, with no fields or methods.
 */
package com.netease.nimlib.ipc;

public class NIMContentProviderV2 {
}
