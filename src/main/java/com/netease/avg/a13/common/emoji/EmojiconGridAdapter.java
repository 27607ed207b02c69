/*
 * Fills grid cells with Emoji items, loading each image through the EmojiManager singleton.
 */
package com.netease.avg.a13.common.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.netease.avg.a13.R;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<Emoji> {

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<Emoji> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row layout only when there is no recycled view; the textViewResourceId
        // given to the constructor is not used here.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.common_emoj_row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        Emoji emotion = getItem(position);
        EmojiManager.getInstance().displayImage(imageView,  emotion);
        return convertView;
    }

}
