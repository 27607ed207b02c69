/*
 * Shows the emoji list from ExpressionUtil.mEmotions in a seven-column grid, followed by one
 * delete cell. Tapping an emoji writes its name into the current target, replacing the selection;
 * the delete cell sends a DEL key down and up to the target. The target is either a plain EditText
 * given to setEditText or the last focused text block of a RichTextEditor given to
 * setRichTextEditor, and setting one clears the other. A length limit is checked only in the
 * RichTextEditor case, against the editor's total character count.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.List;

/**
 * The emoji panel under a comment or post editor. A tap on an emoji inserts its "[name]" token at
 * the cursor of the bound EditText (or of the focused text block of a RichTextEditor); the last
 * cell deletes one character, as the keyboard's delete key would.
 */
public class A13EmojiInputView extends LinearLayout {
    private GridView mGridView;
    private EditText mEditText;
    private RichTextEditor mRichTextEditor;
    private int mMaxNum = Integer.MAX_VALUE;
    private EmojiAdapter mAdapter;

    public A13EmojiInputView(Context context) {
        this(context, null);
    }

    public A13EmojiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGridView = new GridView(context);
        mGridView.setNumColumns(7);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // 8dp in pixels, used for both the grid padding and the row spacing.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mGridView.setPadding(padding, padding, padding, padding);
        mGridView.setVerticalSpacing(padding);
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = new EmojiAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete cell is always the last position, one past the emoji list, so an
                // empty emoji list still shows the delete cell.
                if (position == mAdapter.getCount() - 1) {
                    deleteOne();
                } else {
                    insert(String.valueOf(((EmotionBean.ListBean.DataBean) mAdapter.getItem(position)).getName()));
                }
            }
        });
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
        mRichTextEditor = null;
        // Redraws the grid after the target changes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Emojis go into the editor's focused text block; the editor's whole text is kept within
     * maxNum characters.
     */
    public void setRichTextEditor(RichTextEditor richTextEditor, int maxNum) {
        mRichTextEditor = richTextEditor;
        mMaxNum = maxNum;
        mEditText = null;
        mAdapter.notifyDataSetChanged();
    }

    private EditText getTarget() {
        if (mRichTextEditor != null) {
            // lastFocusEdit can be null before any block has taken focus; insert and deleteOne
            // then do nothing.
            return mRichTextEditor.lastFocusEdit;
        }
        return mEditText;
    }

    private void insert(String token) {
        EditText target = getTarget();
        if (target == null || token == null) {
            return;
        }
        // With a limit of 500, a current count of 498 and a 4-character token, 502 exceeds 500, so
        // a toast reports that the character limit is exceeded and nothing is inserted.
        if (mRichTextEditor != null && mRichTextEditor.getEditStringNum() + token.length() > mMaxNum) {
            ToastUtil.getInstance().toast("字数超出限制");
            return;
        }
        Editable editable = target.getText();
        // With no cursor the selection is -1, so the token goes in at position 0. end never comes
        // before start.
        int start = Math.max(0, target.getSelectionStart());
        int end = Math.max(start, target.getSelectionEnd());
        editable.replace(start, end, token);
    }

    private void deleteOne() {
        EditText target = getTarget();
        if (target != null) {
            // Sending the key through dispatchKeyEvent lets the EditText's own key handling delete
            // the character before the cursor, or the selection, just as the keyboard's delete key
            // would.
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    private class EmojiAdapter extends BaseAdapter {

        private List<EmotionBean.ListBean.DataBean> getEmotions() {
            // Reads the shared list on every call, so after a notify the grid reflects whatever
            // that list currently holds.
            return ExpressionUtil.mEmotions;
        }

        @Override
        public int getCount() {
            return getEmotions().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no item and returns null.
            return position < getEmotions().size() ? getEmotions().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only if it is an ImageView.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            int size = (int) (28 * getResources().getDisplayMetrics().density);
            // Every cell is a 28dp square.
            imageView.setLayoutParams(new AbsListLayoutParams(size));
            if (position == getCount() - 1) {
                imageView.setImageResource(R.drawable.emoji_delete_icon);
            } else {
                EmotionBean.ListBean.DataBean bean = (EmotionBean.ListBean.DataBean) getItem(position);
                // Looks up a drawable named by the bean's file in this app's package. A missing
                // one gives 0, and the cell is then cleared so that a recycled view does not keep
                // its old image.
                int resId = bean == null || bean.getFile() == null ? 0
                        : getResources().getIdentifier(bean.getFile(), "drawable", getContext().getPackageName());
                if (resId != 0) {
                    imageView.setImageResource(resId);
                } else {
                    imageView.setImageDrawable(null);
                }
            }
            return imageView;
        }
    }

    /**
     * GridView children need AbsListView.LayoutParams; these are built with equal width and
     * height.
     */
    private static class AbsListLayoutParams extends android.widget.AbsListView.LayoutParams {
        AbsListLayoutParams(int size) {
            super(size, size);
        }
    }
}
