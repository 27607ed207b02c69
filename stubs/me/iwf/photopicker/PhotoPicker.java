// Stand-in for me.iwf.photopicker.PhotoPicker (PhotoPicker library, app-modified; not served): the builder that starts
// PhotoPickerActivity for a result. The picked file paths come back in the "SELECTED_PHOTOS" string-list extra. The
// static fields are the picker's shared state: b_4 (reset by callers before each pick), c (the last picked paths) and
// d (the copy directory of an opened draft).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_SHOW_CUT = "SHOW_CUT";
    public static final String EXTRA_SHOW_RATE = "SHOW_RATE";
    public static final String EXTRA_FROM_TYPE = "FROM_TYPE";
    /** Result code callers pass to b(int) when the screen was opened from a draft; the draft's state is kept. */
    public static final int CODE_FROM_DRAFT = -1006;

    public static int b_4 = 0;
    public static ArrayList<String> c;
    public static String d;
    private static int sLastCode;

    public static PhotoPickerBuilder a() {
        return new PhotoPickerBuilder();
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** Ends a picking session with the caller's result code: the last picked paths are cleared, and the draft
     *  copy directory too unless the code is CODE_FROM_DRAFT. */
    public static void b(int code) {
        sLastCode = code;
        c = null;
        if (code != CODE_FROM_DRAFT) {
            d = null;
        }
    }

    public static int getLastCode() {
        return sLastCode;
    }

    public static class PhotoPickerBuilder {
        private int maxCount = 9;
        private boolean showCamera = true;
        private boolean showGif = false;
        private boolean previewEnabled = true;
        private boolean original = false;
        private int columnCount = 4;
        private int showCut = 0;
        private float showRate = 1f;
        private int fromType = 0;

        /** Maximum number of photos. */
        public PhotoPickerBuilder d(int photoCount) {
            maxCount = photoCount;
            return this;
        }

        /** Maximum number of photos (older builder). */
        public PhotoPickerBuilder a(int photoCount) {
            maxCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder g(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** Grid column count. */
        public PhotoPickerBuilder c(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        /** Crop mode after picking: 0 none, otherwise the crop frame shape ClipImageActivity uses (3 = width:height of i()). */
        public PhotoPickerBuilder h(int showCut) {
            this.showCut = showCut;
            return this;
        }

        /** Height-to-width ratio of the crop frame. */
        public PhotoPickerBuilder i(float showRate) {
            this.showRate = showRate;
            return this;
        }

        public PhotoPickerBuilder j(boolean original) {
            this.original = original;
            return this;
        }

        public PhotoPickerBuilder e(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        /** Where the picker was opened from, reported in the picker's page events. */
        public PhotoPickerBuilder b(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public PhotoPickerBuilder b(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public PhotoPickerBuilder a(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder c(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            intent.putExtra(EXTRA_GRID_COLUMN, columnCount);
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            intent.putExtra(EXTRA_SHOW_CUT, showCut);
            intent.putExtra(EXTRA_SHOW_RATE, showRate);
            intent.putExtra(EXTRA_FROM_TYPE, fromType);
            intent.putExtra("ORIGINAL", original);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }

        public void n(Context context, Fragment fragment, int requestCode) {
            start(context, fragment, requestCode);
        }

        public void a(Context context, Fragment fragment, int requestCode) {
            start(context, fragment, requestCode);
        }
    }
}
