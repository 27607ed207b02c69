/*
 * Field-less event that carries nothing but its type.
 */
package com.netease.a14.event;

public class DeleteAccountSuccessEvent {

    public DeleteAccountSuccessEvent() {
    }
}
