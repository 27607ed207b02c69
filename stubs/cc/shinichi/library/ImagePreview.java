// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewPager library, shrunk member names; not served): the
// big-image viewer. k0() (start) shows the images full screen in a ViewPager inside a dialog, each loaded with the
// served Glide (original URL, sent with the cookie given to L()), starting at the index given to V(). A tap closes it
// when N(true); a long press goes to the long-click listener (G) and page changes to the page listener (H); both
// listeners are the app's own (avg.listener.*) and are called by their method names.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final String TAG = "ImagePreview";
    private static ImagePreview sInstance;

    public enum LoadStrategy {
        Default, NetworkAuto, AlwaysThumb, AlwaysOrigin, Auto
    }

    private Context context;
    private int index;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private String folderName = "";
    private int zoomTransitionDuration = 200;
    private boolean enableClickClose = true;
    private boolean allowVoiceAutoPlay;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private int errorPlaceHolder;
    private int previewType;
    private boolean showDownButton = true;
    private Object pageChangeListener;
    private Object longClickListener;
    private String cookie;
    private String clientInfo;

    public static synchronized ImagePreview m() {
        if (sInstance == null) {
            sInstance = new ImagePreview();
        }
        return sInstance;
    }

    /** Context the viewer opens on (an Activity). */
    public ImagePreview K(Context context) {
        this.context = context;
        return this;
    }

    /** Index of the first image shown. */
    public ImagePreview V(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview T(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList == null ? new ArrayList<ImageInfo>() : imageInfoList;
        return this;
    }

    public ImagePreview X(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    /** Folder name for saved images. */
    public ImagePreview R(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview j0(int zoomTransitionDuration) {
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    /** Whether a tap closes the viewer. */
    public ImagePreview N(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview i0(boolean allowVoiceAutoPlay) {
        this.allowVoiceAutoPlay = allowVoiceAutoPlay;
        return this;
    }

    public ImagePreview O(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview P(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    /** Drawable shown when an image fails to load. */
    public ImagePreview Q(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public ImagePreview Z(int previewType) {
        this.previewType = previewType;
        return this;
    }

    public ImagePreview g0(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /** Page listener (onPageScrolled, onPageSelected, onPageScrollStateChanged). */
    public ImagePreview H(Object pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /** Cookie sent with every image request. */
    public ImagePreview L(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public ImagePreview I(String clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    /** Long-click listener (boolean onLongClick(Activity, View, int position)). */
    public ImagePreview G(Object longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, "listener call failed: " + name, e);
            return null;
        }
    }

    private Object modelOf(ImageInfo info) {
        String url = info == null ? null : (loadStrategy == LoadStrategy.AlwaysThumb && !TextUtils.isEmpty(info.getThumbnailUrl())
                ? info.getThumbnailUrl() : info.getOriginUrl());
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!TextUtils.isEmpty(cookie) && url.startsWith("http")) {
            return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", cookie).build());
        }
        return url;
    }

    /** Opens the viewer. */
    public void k0() {
        if (!(context instanceof Activity) || imageInfoList.isEmpty()) {
            return;
        }
        final Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<ImageInfo> images = new ArrayList<>(imageInfoList);
        final Object pageListener = pageChangeListener;
        final Object longListener = longClickListener;
        final boolean clickClose = enableClickClose;
        final int placeHolder = errorPlaceHolder;
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                try {
                    if (placeHolder != 0) {
                        Glide.with(activity).load(modelOf(images.get(position))).error(placeHolder).into(imageView);
                    } else {
                        Glide.with(activity).load(modelOf(images.get(position))).into(imageView);
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "load failed", e);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickClose) {
                            dialog.dismiss();
                        }
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Object handled = call(longListener, "onLongClick", new Class<?>[]{Activity.class, View.class, int.class}, activity, v, position);
                        return handled instanceof Boolean && (Boolean) handled;
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                call(pageListener, "onPageScrolled", new Class<?>[]{int.class, float.class, int.class}, position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                call(pageListener, "onPageSelected", new Class<?>[]{int.class}, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                call(pageListener, "onPageScrollStateChanged", new Class<?>[]{int.class}, state);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        dialog.setContentView(pager);
        dialog.show();
    }
}
