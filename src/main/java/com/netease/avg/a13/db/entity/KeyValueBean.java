/*
 * Holds one key and its text value, which KeyValueBeanDao maps to the KEY and VALUE columns.
 */
package com.netease.avg.a13.db.entity;

/**
 * A stored value under a key (KeyValueDaoUtils).
 */
public class KeyValueBean {

    /**
     * Must be non-null before an insert, because the KEY column is NOT NULL.
     */
    private String key;
    private String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
