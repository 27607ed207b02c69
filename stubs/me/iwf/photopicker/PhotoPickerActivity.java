// Stand-in for me.iwf.photopicker.PhotoPickerActivity (PhotoPicker library, app-modified; not served). Picking is
// handed on to Android: the system image picker (ACTION_GET_CONTENT) is opened, each picked image is copied into the
// app's cache so callers get a file path, an image picked for cropping (crop mode from the builder) goes through
// ClipImageActivity ("pass_path" in, "result_path" out), and the paths are returned in the "SELECTED_PHOTOS" extra.
// The page events me.iwf.photopicker.b.c are posted on EventBus when the page opens and closes.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import me.iwf.photopicker.fragment.PhotoPickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhotoPickerActivity extends FragmentActivity {
    private static final String TAG = "PhotoPickerActivity";
    private static final int REQUEST_SYSTEM_PICKER = 1;
    private static final int REQUEST_CLIP = 2;
    private static final String CLIP_ACTIVITY = "me.iwf.photopicker.ClipImageActivity";

    /** Crop mode of the current pick (0 = no crop). */
    public static int mShowCut = 0;
    /** Height-to-width ratio of the crop frame. */
    public static float mShowRate = 1f;
    /** MD5s of the photos currently picked, by position. */
    public static Map<Integer, String> mCurrentMd5Cache = new HashMap<>();

    public PhotoPickerFragment pickerFragment;
    private int maxCount;
    private int fromType;
    private long openTime;
    private boolean controlViewShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        fromType = intent.getIntExtra(PhotoPicker.EXTRA_FROM_TYPE, 0);
        mShowCut = intent.getIntExtra(PhotoPicker.EXTRA_SHOW_CUT, 0);
        mShowRate = intent.getFloatExtra(PhotoPicker.EXTRA_SHOW_RATE, 1f);
        // The fragment only holds the grid adapter here and is never added to the screen, unlike
        // the library's picker activity, which shows PhotoPickerFragment as its photo grid.
        pickerFragment = new PhotoPickerFragment();
        pickerFragment.getPhotoGridAdapter().setMaxCount(maxCount);
        openTime = System.currentTimeMillis();
        EventBus.getDefault().post(new b.c(0, fromType, 1));
        if (savedInstanceState == null) {
            openSystemPicker();
        }
    }

    private void openSystemPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        } catch (Exception e) {
            Log.e(TAG, "no image picker", e);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_PICKER) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (pickerFragment.getPhotoGridAdapter().getSelectedItemCount() >= maxCount) {
                    break;
                }
                String path = toFilePath(uri);
                if (path != null) {
                    pickerFragment.getPhotoGridAdapter().addPhoto(path);
                }
            }
            ArrayList<String> paths = pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
            if (mShowCut != 0 && paths.size() == 1) {
                Intent clip = new Intent();
                clip.setClassName(this, CLIP_ACTIVITY);
                clip.putExtra("pass_path", paths.get(0));
                try {
                    startActivityForResult(clip, REQUEST_CLIP);
                    return;
                } catch (Exception e) {
                    Log.e(TAG, "no crop screen", e);
                }
            }
            finishWithResult(paths);
        } else if (requestCode == REQUEST_CLIP) {
            String path = data == null ? null : data.getStringExtra("result_path");
            if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(path)) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            finishWithResult(paths);
        }
    }

    private void finishWithResult(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        PhotoPicker.c = new ArrayList<>(paths);
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** A file: URI gives its path; any other URI is copied into the cache, and the copy's path is returned. */
    private String toFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "no display name for " + uri);
        }
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.nanoTime() + "_" + name.replace('/', '_'));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e(TAG, "copy failed for " + uri, e);
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Shows how many photos are picked out of the maximum in the title. */
    public void updateTitleDoneItem() {
        // The count goes into the activity title as count/max here; the library's activity puts it
        // on its Done menu item instead and enables that item only when a photo is selected.
        int count = pickerFragment == null ? 0 : pickerFragment.getPhotoGridAdapter().getSelectedItemCount();
        setTitle(count + "/" + maxCount);
    }

    /** Toggles the picker's controls over a preview. */
    public void showControlView() {
        controlViewShown = !controlViewShown;
    }

    public boolean isControlViewShown() {
        return controlViewShown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new b.c((System.currentTimeMillis() - openTime) / 1000, fromType, 0));
    }
}
