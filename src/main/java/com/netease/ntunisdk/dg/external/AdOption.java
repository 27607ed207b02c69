package com.netease.ntunisdk.dg.external;

/**
 * One selectable ad option of the test screen: an ad style and its click action.
 */
public class AdOption {
    public String style;
    public String action;

    public AdOption() {
    }

    public AdOption(String style, String action) {
        this.style = style;
        this.action = action;
    }

    @Override
    public String toString() {
        return style + "/" + action;
    }
}
