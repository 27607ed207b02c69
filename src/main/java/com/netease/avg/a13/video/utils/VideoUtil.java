package com.netease.avg.a13.video.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.netease.avg.a13.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import avg.media.VideoModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Files of the video editor.
 */
public class VideoUtil {

    /** Where a video is read from: the cached copy of a network video when there is one, else the path itself. */
    public static String getVideoFilePath(String path) {
        if (CommonUtil.isNetworkFile(path)) {
            File cached = new File(CommonUtil.getVideoPreFile(path));
            if (cached.exists()) {
                return cached.getAbsolutePath();
            }
        }
        return path;
    }

    /** The videos on the device (MediaStore), newest first, read when subscribed. */
    public static Observable<ArrayList<VideoModel>> getLocalVideoFiles(final Context context) {
        return Observable.fromCallable(new Callable<ArrayList<VideoModel>>() {
            @Override
            public ArrayList<VideoModel> call() {
                ArrayList<VideoModel> list = new ArrayList<>();
                String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
                try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        VideoModel model = new VideoModel(cursor.getInt(0), cursor.getString(1));
                        model.setName(cursor.getString(2));
                        model.setDuration(cursor.getLong(3));
                        model.setSize(cursor.getLong(4));
                        list.add(model);
                    }
                } catch (Exception ignored) {
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Saves bitmap as a JPEG named name in dir; answers its path, or null. */
    public static String saveImageToSDForEdit(Bitmap bitmap, String dir, String name) {
        if (bitmap == null || dir == null || name == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
