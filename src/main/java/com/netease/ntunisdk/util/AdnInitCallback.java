/*
 * Two-method callback that reports success, or failure with an integer code and a message.
 */
package com.netease.ntunisdk.util;

import androidx.annotation.Keep;

@Keep
public interface AdnInitCallback {
    
    void success();
    
    void error(int errcode, String errorMessage);
}
