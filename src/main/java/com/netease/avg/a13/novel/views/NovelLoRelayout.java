/*
 * RelativeLayout that carries an option id and a title as plain strings, together with a public
 * list of LiNode entries. The class only stores these values and adds no drawing or layout logic
 * of its own.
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

public class NovelLoRelayout extends RelativeLayout {
    private String opt_id;
    private String title;
    /**
     * Starts empty. Nothing in this class adds to it or reads it.
     */
    public List<LiNode> liNodes = new ArrayList<>();
    /**
     * Groups one entry's editable text, target image, ad-video and pay containers with its string
     * attributes. All fields start null except optStyle, which defaults to "normal".
     */
    public static class LiNode{
        public String optStyle="normal";
        public String liOptId;
        public EditText liText;
        public ImageView liTarget;
        public String publish;
        public String target;
        public LinearLayout liAdVideoLl;
        public LinearLayout liPayLl;
        public String href_type;
    }

    public NovelLoRelayout(Context context) {
        super(context);
    }

    public NovelLoRelayout(Context context, @Nullable AttributeSet attrs) {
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
