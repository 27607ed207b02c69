package com.netease.avg.a13.common.xrichtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.netease.avg.a13.novel.views.NovelRichTextEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The text-and-picture editor of posts and comments: the novel editor without its novel blocks in
 * use. editText is the first text block.
 */
public class RichTextEditor extends NovelRichTextEditor {
    /**
     * The first text block of the editor.
     */
    public AtDeletableEditText editText;

    /**
     * Told when a picture block is closed.
     */
    public interface CloseImageListener {
        void closeImg();
    }

    public RichTextEditor(Context context) {
        super(context);
        editText = firstEdit;
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = firstEdit;
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = firstEdit;
    }

    /**
     * The pictures of the content, in order.
     */
    public List<String> buildCardList() {
        List<String> list = new ArrayList<>();
        for (EditData data : buildEditData()) {
            if (data != null && !TextUtils.isEmpty(data.imagePath)) {
                list.add(data.imagePath);
            }
        }
        return list;
    }
}
