/*
 * Event with no fields, so only its type carries meaning.
 */
package com.netease.a14.event;

public class A13LoginEvent {

    public A13LoginEvent() {
    }
}
