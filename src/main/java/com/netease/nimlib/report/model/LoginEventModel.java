/*
 * Login event model whose toMap, as written, always returns null.
 */
package com.netease.nimlib.report.model;

import java.util.Map;

public class LoginEventModel {
    public Map<String, Object> toMap() { return null; }
}
