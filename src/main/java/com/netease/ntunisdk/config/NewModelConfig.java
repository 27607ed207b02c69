/*
 * Holds the rule engine and its dict as fastjson-mapped strings under the JSON names rule_engine
 * and rule_engine_dict. from and get are kept out of serialization, and get returns the field for
 * either of those names, or null for any other key.
 */
package com.netease.ntunisdk.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.external.fastjson.annotation.JSONField;

public class NewModelConfig {

    @JSONField(serialize = false)
    public static final String RULE_ENGINE = "rule_engine";

    @JSONField(serialize = false)
    public int from;

    /**
     * 规则引擎
     */
    @JSONField(name = "rule_engine")
    public String ruleEngine;

    /**
     * 引擎依赖 dict
     */
    @JSONField(name = "rule_engine_dict")
    public String ruleEngineDict;

    @JSONField(serialize = false)
    @Nullable
    public String get(@NonNull String key) {
        if (RULE_ENGINE.equals(key)) {
            return ruleEngine;
        }
        if ("rule_engine_dict".equals(key)) {
            return ruleEngineDict;
        }
        return null;
    }

}
