package com.netease.mam.agent.http;

public class HttpResponse {
    public void setData(Object arg0) { }
    public void setCode(int arg0) { }
    public String getData() { return null; }
    public Object getCode() { return null; }
}
