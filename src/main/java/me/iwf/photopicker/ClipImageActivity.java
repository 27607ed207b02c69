/*
 * Shows a cropping screen for the image whose path arrives in the "pass_path" extra: the file is
 * decoded downsampled to about 1080 pixels wide, rotated to match its EXIF orientation and handed
 * to a ClipImageLayout. Tapping the use button shows a loading dialog and starts a worker thread.
 * That thread takes the clipped bitmap from the layout and writes it to clip_temp.jpg in the app's
 * external files directory. It then returns that path as "result_path" with RESULT_OK and
 * finishes. When PhotoPickerActivity.mShowCut is 3, the status bar, toolbar and text switch to a
 * black and white scheme.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import avg.dialog.LoadingDialog2;
import avg.immersionbar.ImmersionBar;
import avg.setup.ActivitySetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after the listeners are set, which is why the worker thread checks
     * it for null.
     */
    public ClipImageLayout clipImageLayout = null;
    public LoadingDialog2 progressDialog;
    public TextView titleText;
    public RelativeLayout operateLayout;
    public TextView useButton;
    public ImageView backView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_clip_image);
        ActivitySetup.apply(this);
        operateLayout = (RelativeLayout) findViewById(R.id.rl_operate);
        titleText = (TextView) findViewById(R.id.title_text);
        progressDialog = new LoadingDialog2(this);
        progressDialog.setLoadingText("裁剪图片中...");
        // A dim amount of zero keeps the screen behind the loading dialog from darkening.
        progressDialog.getWindow().setDimAmount(0f);
        progressDialog.setCanceledOnTouchOutside(true);
        backView = (ImageView) findViewById(R.id.iv_back);
        useButton = (TextView) findViewById(R.id.tv_use);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.setLoadingText("裁剪图片中...");
                }
                // Clipping, compressing and writing the file run off the main thread; setResult
                // and finish are called from this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (clipImageLayout != null) {
                            try {
                                // Any exception thrown from here down, including one from a null
                                // external files directory, ends the thread without setting a
                                // result or finishing.
                                Bitmap bitmap = clipImageLayout.getClippedBitmap();
                                String directory = getExternalFilesDir(null).getPath();
                                // The file name is fixed, so each crop replaces the previous one;
                                // saveBitmap deletes any existing file first.
                                String path = directory + File.separator + "clip_temp.jpg";
                                saveBitmap(bitmap, path);
                                Intent intent = new Intent();
                                intent.putExtra("result_path", path);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                            }
                        }
                    }
                }).start();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        String path = getIntent().getStringExtra("pass_path");
        // Rotation is read from the original file's EXIF data because BitmapFactory decoding does
        // not apply EXIF orientation.
        int rotation = getImageRotation(path);
        Bitmap bitmap = decodeSampledBitmap(path);
        if (bitmap != null) {
            if (rotation == 0) {
                clipImageLayout.setImageBitmap(bitmap);
            } else {
                clipImageLayout.setImageBitmap(rotateBitmap(rotation, bitmap));
            }
        } else {//解码失败直接销毁该Activity
            // finish does not return early, so the theme setup below still runs.
            finish();
        }
        if (PhotoPickerActivity.mShowCut == 3) {
            ImmersionBar.with(this).statusBarColor("#000000").init();
            // Run a second time to also set light status bar icons over the black bar.
            ImmersionBar.with(this).statusBarColor("#000000").statusBarDarkFont(false, 1.0f).init();
            operateLayout.setBackgroundColor(Color.parseColor("#000000"));
            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            useButton.setTextColor(Color.parseColor("#FFFFFF"));
            backView.setImageResource(R.drawable.__picker_ic_nav_back_normal_2x);
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes pixels with a
     * sample size based on width alone. Returns null for a null path or when opening or reading
     * the file throws an IOException.
     */
    public final Bitmap decodeSampledBitmap(String pathName) {
        if (pathName == null) {
            return null;
        }
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Integer division gives the sample size: a width of 4000 gives 3, 2160 gives 2, and 1500
        // gives 1. If the bounds pass fails, outWidth is -1 and the size stays 1.
        options.inSampleSize = options.outWidth > 1080 ? options.outWidth / 1080 : 1;
        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        options.inDither = false;
        options.inPurgeable = true;
        try {
            inputStream = new FileInputStream(pathName);
            // Decoding goes through the file descriptor of an open stream, which is closed in the
            // finally block whether or not decoding succeeds.
            bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 判断照片旋转角度
     *
     * @return int  图片角度
     */
    public final int getImageRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int ori = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public final Bitmap rotateBitmap(int rotateDegree, Bitmap originBitmap) {
        Matrix m = new Matrix();
        // postRotate turns about the origin. createBitmap shifts the transformed result back into
        // positive bounds, so for 90 or 270 degrees the width and height swap, for example
        // 4000x3000 becomes 3000x4000.
        m.postRotate(rotateDegree);
        // A new bitmap is returned; the source bitmap is left as it is, and filtering is off.
        Bitmap bitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                originBitmap.getHeight(), m, false);
        return bitmap;
    }

    public final void saveBitmap(Bitmap bmp, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Failures are only printed, so the caller cannot tell whether the file was written.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
