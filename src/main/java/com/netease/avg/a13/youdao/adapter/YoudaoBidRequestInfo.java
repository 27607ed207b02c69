/*
 * Bid request info that builds no request body: toRequestJSONObject always returns null.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.core.api.ATBidRequestInfo;

import org.json.JSONObject;

public class YoudaoBidRequestInfo extends ATBidRequestInfo {

    @Override
    public JSONObject toRequestJSONObject() {
        return null;
    }
}
