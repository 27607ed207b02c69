package com.netease.jsbridge;

import java.util.List;

public class BridgeMessage {
    public Object toJson() { return null; }
    public static List<BridgeMessage> toArrayList(String arg0) { return null; }
    public String getResponseId() { return null; }
    public String getResponseData() { return null; }
    public String getCallbackId() { return null; }
    public void setResponseId(String arg0) { }
    public void setResponseData(String arg0) { }
    public boolean getHandlerName() { return false; }
    public Object getData() { return null; }
    public void setData(String arg0) { }
    public void setCallbackId(String arg0) { }
    public void setHandlerName(String arg0) { }
}
