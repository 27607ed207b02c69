/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.config.SourceConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.config;

import com.netease.eventstatis.config.SourceConfig.Node;
import java.util.ArrayList;
import java.util.Map;

public class SourceConfig {
    public boolean getBlacksourcelist() { return false; }
    public boolean getWhitesourcelist() { return false; }
    public boolean getExtramap() { return false; }
    public void setWhitesourcelist(Map<String,String> arg0) { }
    public void setBlacksourcelist(ArrayList<String> arg0) { }
    public void setExtramap(Map<String,Node> arg0) { }
    public static class Node {
    public int node;
    }
}
