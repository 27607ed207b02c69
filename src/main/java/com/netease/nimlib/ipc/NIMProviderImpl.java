/*
 * Adds nothing to ProviderHandler; all behaviour comes from that superclass.
 */
package com.netease.nimlib.ipc;

public class NIMProviderImpl extends com.netease.nimlib.ipc.cp.handler.ProviderHandler {
}
