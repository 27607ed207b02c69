/*
 * Placeholder book cover that stacks a rounded image with vertical title and author text. init
 * inflates the layout, sets default text sizes and fills a six-entry map from slot to cover
 * drawable. bindView then sizes the text, shortens the title and author and picks one of the six
 * covers by index. init must run before bindView, and both constructors call it.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class DefaultNovelCoverView extends FrameLayout {

    public RoundImageView mImage;
    public VerticalText mNovelName;
    public VerticalText mNovelAuthor;
    /**
     * Holds keys 0 to 5 only, matching index % 6 in bindView.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();

    public DefaultNovelCoverView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void bindView(int index, float sizeWidthD, float sizeHeightD,
                         String novelName, String novelAuthor,
                         float sizeCorner) {
        mNovelName.setTextSize(sizeWidthD, sizeCorner);
        mNovelAuthor.setTextSize(sizeHeightD, sizeCorner);
        // Titles longer than five characters keep the first five plus "...", so "ABCDEFG" becomes
        // "ABCDE...". novelName must be non-null.
        if (novelName.length() > 5) {
            mNovelName.setText(novelName.substring(0, 5) + "...");
        } else {
            mNovelName.setText(novelName);
        }
        mNovelName.requestLayout();

        // Authors are cut to four characters before the " 著" suffix is added, so "ABCDEF" becomes
        // "ABCD 著". novelAuthor must be non-null.
        if (novelAuthor.length() > 4) {
            mNovelAuthor.setText(novelAuthor.substring(0, 4) + " 著");
        } else {
            mNovelAuthor.setText(novelAuthor + " 著");
        }
        mNovelAuthor.requestLayout();
        // Cycles through the covers by index: 7 % 6 = 1 picks novel_book_cover_2. A negative index
        // gives a negative remainder with no map entry, and unboxing that null result throws
        // NullPointerException.
        int first = index % 6;
        mImage.setImageResource(coverSrcMap.get(first));
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.novel_default_cover_layout, this);
        mImage = view.findViewById(R.id.novel_cover);
        mNovelName = (VerticalText) view.findViewById(R.id.novel_name_ver);
        mNovelName.setTextSize(7f);
        mNovelAuthor = (VerticalText) view.findViewById(R.id.novel_author);
        mNovelAuthor.setTextSize(5f);

        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);

    }

    public DefaultNovelCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
