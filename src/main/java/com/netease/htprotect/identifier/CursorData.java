/*
 * Plain holder of a value with its expiry time and status.
 */
package com.netease.htprotect.identifier;

public class CursorData {
    public String value;
    public long expireTime;
    public int status;
}
