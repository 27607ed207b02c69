package com.netease.avg.a13.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import avg.media.VideoModel;

/**
 * The grid of local videos to pick from: each cell shows the video's first frame and length; a tap
 * reports the video.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, VideoModel model);
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private List<VideoModel> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public VideoGridAdapter(Context context, List<VideoModel> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setData(data);
    }

    public void setData(List<VideoModel> data) {
        mData = data == null ? new ArrayList<VideoModel>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.video_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoModel model = mData.get(position);
        if (model == null) {
            return;
        }
        Glide.with(mContext).load(new File(model.getPath())).into(holder.mCover);
        long seconds = model.getDuration() / 1000;
        holder.mDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCover;
        TextView mDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.cover);
            mDuration = itemView.findViewById(R.id.duration);
        }
    }
}
