/*
 * getLabel ignores its map and always returns null.
 */
package com.netease.eventstatis;

import java.util.Map;

public class LabelProxy {
    public String getLabel(Map arg0) { return null; }
}
