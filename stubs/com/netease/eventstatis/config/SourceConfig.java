/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.config.SourceConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.config;

import com.netease.eventstatis.config.SourceConfig.Node;
import java.util.ArrayList;
import java.util.Map;

public class SourceConfig {
    private ArrayList<String> blacksourcelist;
    private Map<String,String> whitesourcelist;
    private Map<String,Node> extramap;
    public ArrayList<String> getBlacksourcelist() { return blacksourcelist; }
    public Map<String,String> getWhitesourcelist() { return whitesourcelist; }
    public Map<String,Node> getExtramap() { return extramap; }
    public void setWhitesourcelist(Map<String,String> arg0) { whitesourcelist = arg0; }
    public void setBlacksourcelist(ArrayList<String> arg0) { blacksourcelist = arg0; }
    public void setExtramap(Map<String,Node> arg0) { extramap = arg0; }
    public static class Node {
    public Map<String,String> node;
    }
}
