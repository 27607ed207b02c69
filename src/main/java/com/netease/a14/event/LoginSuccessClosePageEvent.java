/*
 * A13SdkFragmentActivity finishes on the main thread when it receives one.
 */
package com.netease.a14.event;

public class LoginSuccessClosePageEvent {

    public LoginSuccessClosePageEvent() {
    }
}
