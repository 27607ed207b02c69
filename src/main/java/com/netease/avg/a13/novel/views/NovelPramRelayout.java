/*
 * RelativeLayout that holds three strings, a section id, a title and a content, through plain
 * getters and setters. It adds no layout or drawing behaviour. Each value stays null until its
 * setter is called, and nothing here checks or links the three.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NovelPramRelayout extends RelativeLayout {
    private String sec_id;
    private String pramTitle;
    private String pramContent;

    public NovelPramRelayout(Context context) {
        super(context);
    }

    public NovelPramRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPramContent() {
        return pramContent;
    }

    public String getPramTitle() {
        return pramTitle;
    }

    public String getSec_id() {
        return sec_id;
    }

    public void setPramContent(String pramContent) {
        this.pramContent = pramContent;
    }

    public void setPramTitle(String pramTitle) {
        this.pramTitle = pramTitle;
    }

    public void setSec_id(String sec_id) {
        this.sec_id = sec_id;
    }
}
