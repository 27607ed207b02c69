/*
 * Kept-API interface that lets recent contact objects report whether they were read remotely.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.annotation.KeepApi;

@KeepApi
public interface RecentContactInternal {
    @KeepApi
    boolean isRemoteRead();
}
