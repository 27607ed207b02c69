/*
 * Mutable holder for a response's status code and body text; they are zero and null until set.
 */
package com.netease.mam.agent.http;

public class HttpResponse {
    private String data;
    private int code;
    public void setData(String data) { this.data = data; }
    public void setCode(int code) { this.code = code; }
    public String getData() { return data; }
    public int getCode() { return code; }
}
