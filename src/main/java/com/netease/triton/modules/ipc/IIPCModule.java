/*
 * Marker interface for the IPC module; it declares no methods.
 */
package com.netease.triton.modules.ipc;

public interface IIPCModule {
}
