/*
 * Turns each path into one ViewPager page by inflating a layout and loading the image into it with
 * the Glide request manager it was given. When a page is destroyed, its request is cleared.
 * Tapping an image asks a hosting PhotoPickerActivity to show its control view. The list passed to
 * the constructor is kept as the same object, so its owner can edit it in place and then call
 * notifyDataSetChanged. Because every page reports POSITION_NONE, that call makes the pager
 * rebuild all pages.
 */
package me.iwf.photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import avg.utils.LifecycleUtils;
import avg.utils.UriUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.R;

public class PhotoPreviewPagerAdapter extends PagerAdapter {

	public List<String> paths = new ArrayList<>();
	public RequestManager requestManager;
 
	public PhotoPreviewPagerAdapter(RequestManager requestManager, List<String> paths) {
		this.paths = paths;
		this.requestManager = requestManager;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells ViewPager that no existing page keeps its place, so
		// notifyDataSetChanged destroys and re-instantiates every page rather than reusing stale
		// ones.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key object, so identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		// Clearing the request on the page's ImageView cancels an unfinished load and releases the
		// image held for that removed view.
		requestManager.clear((View) view.findViewById(R.id.iv_pager));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Context context = container.getContext();

		final View itemView = LayoutInflater.from(context)
			.inflate(R.layout.__picker_picker_item_pager, container, false);

		final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager);

		String path = paths.get(position);
		Uri uri;
		// The "http" prefix also covers "https"; every other path is converted by UriUtils.
		if (path.startsWith("http")) {
			uri = Uri.parse(path);
		} else {
			uri = UriUtils.getUriFromPath(path);
		}

		// When canLoadImage rejects the context, no load starts and the page keeps its inflated
		// layout.
		if (LifecycleUtils.canLoadImage(context)) {
			// setDefaultRequestOptions changes the defaults of the shared request manager, so
			// later loads through the same manager also get the 800x800 size, no transform and the
			// placeholder.
			requestManager
				.setDefaultRequestOptions(
					new RequestOptions()
						.dontTransform()
						.override(800, 800)
						.placeholder(R.drawable.__picker_ic_photo_black_48dp)
						.error(R.drawable.__picker_ic_photo_black_48dp))
				.load(uri)
				.thumbnail(0.1f)
				.into(imageView);
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The context is the container's, so the tap only reaches the activity when the
				// pager lives directly in a PhotoPickerActivity that is not finishing.
				if (context instanceof PhotoPickerActivity) {
					if (!((PhotoPickerActivity) context).isFinishing()) {
						((PhotoPickerActivity) context).showControlView();
					}
				}
			}
		});

		// The view was inflated with attachToRoot false, so it must be added here for the pager to
		// display it.
		container.addView(itemView);

		return itemView;
	}
 
}
