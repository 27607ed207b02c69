/*
 * RelativeLayout that stores an option id, a title and a public list of LiNode entries, with
 * getters and setters for the two strings. It has the same shape as NovelLoRelayout except that
 * its LiNode has no optStyle field. The class itself never reads or fills the list.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class NovelStopFlowRelayout extends RelativeLayout {
    private String opt_id;
    private String title;
    public List<LiNode> liNodes = new ArrayList<>();
    /**
     * Groups one entry's edit text, target image, ad-video and pay containers with its publish,
     * target and href_type strings. Every field starts null.
     */
    public static class LiNode{
        public String liOptId;
        public EditText liText;
        public ImageView liTarget;
        public String publish;
        public String target;
        public LinearLayout liAdVideoLl;
        public LinearLayout liPayLl;
        public String href_type;

    }

    public NovelStopFlowRelayout(Context context) {
        super(context);
    }

    public NovelStopFlowRelayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public String getOpt_id() {
        return opt_id;
    }

    public String getTitle() {
        return title;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
