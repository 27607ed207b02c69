package com.netease.mam.agent.http;

import java.io.InputStream;
import java.util.Map;

public interface HttpRequest {
    Object getUrl();
    Map<String, String> getHeaders();
    boolean getMethod();
    Object getBody();
    Object parseResponse(InputStream arg0);
    void addHeader(String arg0, String arg1);
    Object getRequestType();
    void setUrl(String arg0);
    void setMethod(String arg0);
    HttpResponse execute();
}
