/*
 * Everything is set up in onCreate. The extras are read, the JSON url array is parsed into mImgs,
 * and a black ViewPager is built in code and becomes the whole content view. The adapter makes one
 * ImageView per url on demand and loads it with Glide. The pager opens on the requested position
 * only when that index exists. Any parse failure or missing extra leaves an empty pager rather
 * than an error.
 */
package com.netease.avg.a13.common.bigpic.activity.showPicture;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer. The extras carry the picture urls as a JSON array ("imgdatas") and
 * the index to open on ("position"); the tapped view's place and size ("x", "y", "width",
 * "hight") and the grid extras are accepted but not needed to show the pictures. A tap on a
 * picture closes the viewer.
 */
public class ShowPictureActivity extends Activity {
    /**
     * Filled once in onCreate before the adapter is set. getCount reads its size, so changing it
     * later would need notifyDataSetChanged.
     */
    private List<String> mImgs = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = 0;
        // A null intent or null extras leaves the list empty and the position 0, so the pager
        // shows no pages.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            String imgDatas = bundle.getString("imgdatas");
            if (!TextUtils.isEmpty(imgDatas)) {
                try {
                    // The TypeToken keeps the List<String> element type for Gson. For example,
                    // ["a","b"] gives two pages, while malformed JSON is caught and leaves the
                    // list empty.
                    List<String> list = new Gson().fromJson(imgDatas, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null) {
                        mImgs.addAll(list);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        mViewPager = new ViewPager(this);
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPager.setAdapter(new PicAdapter());
        setContentView(mViewPager);
        // Out-of-range positions are ignored: with 3 urls, a position of 5 or -1 opens on the
        // first page.
        if (position >= 0 && position < mImgs.size()) {
            // Passing false jumps straight to the page without a scroll animation.
            mViewPager.setCurrentItem(position, false);
        }
    }

    private class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImgs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so the view and the object are the same
            // reference.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Skips the image load while the activity is finishing; the page is still added, but
            // stays empty.
            if (!isFinishing()) {
                Glide.with(ShowPictureActivity.this).load(mImgs.get(position)).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }
}
