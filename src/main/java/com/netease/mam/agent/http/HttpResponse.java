package com.netease.mam.agent.http;

public class HttpResponse {
    private String data;
    private int code;
    public void setData(String arg0) { this.data = arg0; }
    public void setCode(int arg0) { this.code = arg0; }
    public String getData() { return data; }
    public int getCode() { return code; }
}
