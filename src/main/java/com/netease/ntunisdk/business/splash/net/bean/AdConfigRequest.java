/*
 * Request body for an ad configuration fetch. Its fields map to the JSON keys app_key, token,
 * settings and sid through fastjson's @JSONField. Each Setting pairs a type string with a list of
 * keys.
 */
package com.netease.ntunisdk.business.splash.net.bean;

import com.elravo.external.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 广告配置请求
 */
public class AdConfigRequest {

    @JSONField(name = "app_key")
    public String appKey;
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "settings")
    public List<Setting> settings;
    @JSONField(name = "sid")
    public String sid;

    public static class Setting {
        @JSONField(name = "type")
        public String type;
        @JSONField(name = "keys")
        public List<String> keys;
    }
}
