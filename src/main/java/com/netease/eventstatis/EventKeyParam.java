/*
 * Both fields are final and set only by the constructor, so a parameter cannot change once built;
 * either may be null.
 */
package com.netease.eventstatis;

/**
 * One key/value parameter of a marked event.
 */
public class EventKeyParam {
    private final String key;
    private final String value;

    public EventKeyParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
