/*
 * Names a page by route name and instance id, with a map of parameters and an optional public tab.
 */
package com.netease.avg.a13.bean;

import java.util.HashMap;
import java.util.Map;

public class FlutterPageUrl {
    private String routeName;
    private String instanceId;
    private Map params = new HashMap();
    public String tab;

    public FlutterPageUrl(String routeName, String instanceId, Map params) {
        this.routeName = routeName;
        this.instanceId = instanceId;

        // A null argument keeps the empty default map, so params is never null. A non-null map is
        // stored by reference, so the caller's later changes show through.
        if (params != null) {
            this.params = params;
        }
    }

}
