/*
 * Five string fields stored under fixed JSON keys; toJson writes one message as a JSON object and
 * toArrayList reads a JSON array of such objects back, both using the same five key names.
 */
package com.netease.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BridgeMessage {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String responseId;
    private String responseData;
    private String data;
    private String callbackId;
    private String handlerName;

    /**
     * org.json drops a key whose value is null, so unset fields are left out rather than written
     * as null.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Parse errors are printed, not thrown: the list keeps the messages read before the failure,
     * and a string that is not a JSON array gives an empty list.
     */
    public static List<BridgeMessage> toArrayList(String jsonStr) {
        List<BridgeMessage> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                BridgeMessage m = new BridgeMessage();
                // A missing key leaves the field null; e.g. [{"handlerName":"h","data":"x"}]
                // yields one message with callbackId, responseId and responseData null.
                m.setHandlerName(json.has(HANDLER_NAME) ? json.getString(HANDLER_NAME) : null);
                m.setCallbackId(json.has(CALLBACK_ID) ? json.getString(CALLBACK_ID) : null);
                m.setResponseData(json.has(RESPONSE_DATA) ? json.getString(RESPONSE_DATA) : null);
                m.setResponseId(json.has(RESPONSE_ID) ? json.getString(RESPONSE_ID) : null);
                m.setData(json.has(DATA) ? json.getString(DATA) : null);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Plain accessors; no setter checks its value.
     */
    public String getResponseId() { return responseId; }
    public String getResponseData() { return responseData; }
    public String getCallbackId() { return callbackId; }
    public void setResponseId(String responseId) { this.responseId = responseId; }
    public void setResponseData(String responseData) { this.responseData = responseData; }
    public String getHandlerName() { return handlerName; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public void setCallbackId(String callbackId) { this.callbackId = callbackId; }
    public void setHandlerName(String handlerName) { this.handlerName = handlerName; }
}
