// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYCache, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYCache {
    public org.json.JSONArray getAsJSONArray(java.lang.String p0) { return null; }
    public void put(java.lang.String p0, org.json.JSONArray p1, int p2) { }
}
