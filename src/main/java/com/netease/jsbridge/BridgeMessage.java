package com.netease.jsbridge;

import java.util.List;

public class BridgeMessage {
    private String responseId;
    private String responseData;
    private String data;
    private String callbackId;
    public Object toJson() { return null; }
    public static List<BridgeMessage> toArrayList(String arg0) { return null; }
    public String getResponseId() { return responseId; }
    public String getResponseData() { return responseData; }
    public String getCallbackId() { return callbackId; }
    public void setResponseId(String arg0) { this.responseId = arg0; }
    public void setResponseData(String arg0) { this.responseData = arg0; }
    public boolean getHandlerName() { return false; }
    public String getData() { return data; }
    public void setData(String arg0) { this.data = arg0; }
    public void setCallbackId(String arg0) { this.callbackId = arg0; }
    public void setHandlerName(String arg0) { }
}
