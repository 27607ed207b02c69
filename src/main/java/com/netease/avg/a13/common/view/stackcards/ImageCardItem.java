/*
 * Card whose view is inflated from an image layout. It shows either a PAG animation (animation
 * type 3) or a still image from the same url, with a decoration image on top. When tapped it posts
 * a ClickHomeRolePosEvent with its position and label. The four direction indicator views are kept
 * in a ViewHolder set as the item view's tag. setMaskVisible acts on the mask of the view built by
 * the latest getView call.
 */
package com.netease.avg.a13.common.view.stackcards;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.ClickHomeRolePosEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class ImageCardItem extends BaseCardItem {
    private static final String TAG = "ImageCardItem";

    private String url;
    private String label;
    private String decoration;

    /**
     * Mask of the most recently built view only; it is set by getView and stays null before the
     * first call.
     */
    private View imageMask;

    public ImageCardItem(Context context, String url, String label, String decoration, int animationType) {
        super(context);
        this.url = url;
        this.label = label;
        this.decoration = decoration;
        this.mAnimationType = animationType;
    }

    private int mAnimationType;

    @Override
    public View getView(View convertView, ViewGroup parent,final int position) {
        // convertView is ignored: a fresh view is inflated on every call, without a parent.
        final View itemView = View.inflate(mContext, R.layout.item_imagecard, null);
        final ImageView imageView = itemView.findViewById(R.id.image);
        ImageView decorationImage = itemView.findViewById(R.id.decoration);

        ImageView leftIndicator = itemView.findViewById(R.id.left);
        ImageView rightIndicator = itemView.findViewById(R.id.right);
        ImageView upIndicator = itemView.findViewById(R.id.up);
        ImageView downIndicator = itemView.findViewById(R.id.down);
        final PAGImageView pagImageView = itemView.findViewById(R.id.pag_image);
        // Type 3 treats url as a PAG animation file; any other type loads it as a still image.
        if (mAnimationType == 3) {
            PAGFileDownloader.loadPAGFile(pagImageView, url, new PAGFile.LoadListener() {
                @Override
                public void onLoad(PAGFile pagFile) {
                    // Posted to the item view so the visibility and playback changes run on the UI
                    // thread.
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // On a null file nothing changes, and in this branch no image is ever
                            // loaded into the still image view.
                            if (pagFile != null) {
                                pagImageView.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.INVISIBLE);
                                pagImageView.setPath(pagFile.path());
                                pagImageView.setScaleMode(1);
                                pagImageView.setRepeatCount(-1);
                                pagImageView.play();
                            } 
                        }
                    });
                }
            });
        } else {
            // The context must be an Activity or this cast throws ClassCastException; the
            // decoration load below makes the same cast in both branches.
            ImageLoadManager.getInstance().loadRealImg((Activity) mContext,
                    url, imageView);
            imageView.setVisibility(View.VISIBLE);
            pagImageView.setVisibility(View.INVISIBLE);
        }
        imageMask = itemView.findViewById(R.id.image_mask);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position and label are captured when the view is built, so the event carries the
                // values from that getView call.
                EventBus.getDefault().post(new ClickHomeRolePosEvent(position, label));
            }
        });

        ViewHolder holder = new ViewHolder();
        holder.left = leftIndicator;
        holder.right = rightIndicator;
        holder.up = upIndicator;
        holder.down = downIndicator;
        itemView.setTag(holder);
        ImageLoadManager.getInstance().loadRealImg((Activity) mContext,
                decoration, decorationImage);
        return itemView;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; it does nothing until
     * getView has run at least once.
     */
    public void setMaskVisible(int maskVisible) {
        if (imageMask != null) {
            imageMask.setVisibility(maskVisible);
        }
    }

    public static class ViewHolder {
        public ImageView left;
        public ImageView right;
        public ImageView up;
        public ImageView down;
    }

}
