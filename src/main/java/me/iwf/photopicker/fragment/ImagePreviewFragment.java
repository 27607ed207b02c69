/*
 * Shows a swipeable full-size preview of the paths from its arguments, with a checkbox for the
 * current page and a horizontal strip of thumbnails for the selected photos. The selection itself
 * lives in the hosting PhotoPickerActivity's picker grid adapter. updateSelectionState copies the
 * selected paths from it, refreshes the strip, and labels the checkbox with the current photo's
 * 1-based position in the selection. View creation, page changes and checkbox taps all call it,
 * and tapping a thumbnail moves the pager to that path. paths is the same list object the pager
 * adapter holds, so setPaths edits it in place.
 */
package me.iwf.photopicker.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import avg.entity.Photo;
import avg.utils.UriUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.R;
import me.iwf.photopicker.adapter.PhotoPreviewPagerAdapter;

public class ImagePreviewFragment extends Fragment {

	public static final String EXTRA_PATHS = "PATHS";
	public static final String EXTRA_CURRENT_ITEM = "ARG_CURRENT_ITEM";

	public ArrayList<String> paths;
	public ViewPager viewPager;
	public PhotoPreviewPagerAdapter pagerAdapter;
	public RecyclerView thumbnailRecyclerView;
	public MyRecycleAdapter thumbnailAdapter;
	public View checkLayout;
	public TextView checkStatusText;
	public ImageView checkStatusIcon;
	public View checkedLayout;
	public int currentIndex = 0;
	public List<String> selectedPaths = new ArrayList<>();

	/**
	 * The paths travel as a String array in the arguments, and onCreate reads them back together
	 * with the start index.
	 */
	public static ImagePreviewFragment newInstance(List<String> paths, int currentItem) {
		ImagePreviewFragment fragment = new ImagePreviewFragment();
		Bundle args = new Bundle();
		args.putStringArray(EXTRA_PATHS, paths.toArray(new String[paths.size()]));
		args.putInt(EXTRA_CURRENT_ITEM, currentItem);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns at most one path, the one on the visible page. The list is empty when paths is null
	 * or the pager index is past its end. This needs viewPager, so it only works after
	 * onCreateView.
	 */
	public ArrayList<String> getCurrentPhotoList() {
		ArrayList<String> currentPhotoList = new ArrayList<String>();
		int currentItem = viewPager.getCurrentItem();
		if (paths != null && paths.size() > currentItem) {
			currentPhotoList.add(paths.get(currentItem));
		}
		return currentPhotoList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paths = new ArrayList<String>();

		Bundle bundle = getArguments();
		if (bundle != null) {
			String[] array = bundle.getStringArray(EXTRA_PATHS);
			paths.clear();
			if (array != null) {
				// Copying into a new ArrayList gives a resizable list, which setPaths needs for
				// clear and addAll; Arrays.asList alone is fixed-size.
				paths = new ArrayList<String>(Arrays.asList(array));
			}

			// A missing key reads as 0, the first page.
			currentIndex = bundle.getInt(EXTRA_CURRENT_ITEM);
		}

		// The adapter is built before any view exists and shares this exact paths list.
		pagerAdapter = new PhotoPreviewPagerAdapter(Glide.with(this), paths);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, container, false);
		viewPager = rootView.findViewById(R.id.vp_photos);
		thumbnailRecyclerView = rootView.findViewById(R.id.list);
		checkLayout = rootView.findViewById(R.id.check_layout);
		checkStatusIcon = rootView.findViewById(R.id.check_status);
		checkStatusText = rootView.findViewById(R.id.check_status_text);
		checkedLayout = rootView.findViewById(R.id.checked_layout);

		viewPager.setAdapter(pagerAdapter);
		// The index from the arguments is applied only after the adapter is set, so the pager can
		// check it against the page count.
		viewPager.setCurrentItem(currentIndex);
		// Up to five pages on each side stay instantiated, so as many as eleven pages can hold
		// loaded images at once.
		viewPager.setOffscreenPageLimit(5);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// currentIndex must follow the pager because the checkbox, the toggle and the
				// thumbnail mask all read it.
				currentIndex = position;
				updateSelectionState();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		checkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The pager index is used directly as an index into the grid adapter's current
					// photos, so both lists must be in the same order. If anything here throws,
					// for example with another host activity or an out-of-range index, the
					// selection and view stay as they were.
					List<Photo> photos = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoGridAdapter().getCurrentPhotos();
					((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoGridAdapter().toggleSelection(currentIndex, photos.get(currentIndex));
					updateSelectionState();
				} catch (Exception e) {
				}
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		thumbnailRecyclerView.setLayoutManager(layoutManager);
		// The strip adapter shares selectedPaths, which updateSelectionState refills before
		// notifying it.
		thumbnailAdapter = new MyRecycleAdapter(getActivity(), selectedPaths);
		thumbnailRecyclerView.setAdapter(thumbnailAdapter);
		// Called once here so an existing selection shows as soon as the view appears.
		updateSelectionState();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		paths.clear();
		paths = null;
		// Detaching the adapter makes the pager destroy its pages through destroyItem, which
		// clears their Glide requests.
		if (viewPager != null) viewPager.setAdapter(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host's done item is refreshed each time this fragment resumes; other hosts are
		// skipped.
		if (getActivity() instanceof PhotoPickerActivity) {
			((PhotoPickerActivity) getActivity()).updateTitleDoneItem();
		}
	}

	/**
	 * The contents are replaced in place because the pager adapter holds the same list, then every
	 * page is rebuilt before moving to index. viewPager must exist, so this must follow
	 * onCreateView.
	 */
	public void setPaths(List<String> paths, int index) {
		this.paths.clear();
		this.paths.addAll(paths);
		this.currentIndex = index;
		this.viewPager.getAdapter().notifyDataSetChanged();
		this.viewPager.setCurrentItem(currentIndex);
	}

	public void setCheckedVisible(boolean visible) {
		if (visible) {
			checkedLayout.setVisibility(View.VISIBLE);
		} else {
			checkedLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: if the grid selection is [a, b, c] and the current page shows b, indexOf gives 1,
	 * the checkbox is marked with the text "2", and the strip scrolls to thumbnail 1. With an
	 * empty selection, the strip is hidden and the current page reads as unchecked. Any exception,
	 * such as a host that is not a PhotoPickerActivity or a currentIndex outside paths, ends the
	 * update early and leaves the rest of the views as they were.
	 */
	public final void updateSelectionState() {
		List<String> models = new ArrayList<>();
		try {
			models = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
			selectedPaths.clear();
			if (models != null) {
				selectedPaths.addAll(models);
			}
			thumbnailAdapter.notifyDataSetChanged();
			if (selectedPaths.size() <= 0) {
				thumbnailRecyclerView.setVisibility(View.GONE);
			} else {
				thumbnailRecyclerView.setVisibility(View.VISIBLE);
			}

			int position = selectedPaths.indexOf(paths.get(currentIndex));
			if (position >= 0) {
				checkStatusIcon.setImageResource(R.drawable.__picker_checkbox_marked);
				checkStatusText.setText(String.valueOf(position + 1));
				thumbnailRecyclerView.scrollToPosition(position);
			} else {
				checkStatusIcon.setImageResource(R.drawable.__picker_checkbox_n);
				checkStatusText.setText("");
			}
		} catch (Exception e) {
		}
	}

	public ArrayList<String> getPaths() {
		return paths;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Thumbnail adapter
	 */
	public class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.ImageViewHolder> {

		public Context context;
		public List<String> paths;
		/**
		 * Only the most recently inflated row is kept here.
		 */
		public View itemView;

		public MyRecycleAdapter(Context context, List<String> paths) {
			this.context = context;
			this.paths = paths;
		}

		@NonNull
		@Override
		public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			itemView = LayoutInflater.from(context).inflate(R.layout.__picker_item_preview, parent, false);
			return new ImageViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
			try {
				RequestOptions requestOptions = new RequestOptions()
					.centerCrop()
					.override(200, 200)
					.error(R.drawable.__picker_ic_photo_black_48dp);

				// Thumbnails are loaded as bitmaps, center-cropped to 200x200, first through a
				// one-tenth-size preview.
				Uri uri = UriUtils.getUriFromPath(paths.get(position));
				Glide.with(ImagePreviewFragment.this)
					.setDefaultRequestOptions(requestOptions)
					.asBitmap()
					.load(uri)
					.thumbnail(0.1f)
					.into(holder.coverImage);

				// The mask marks the thumbnail whose path is the one on the page now shown.
				if (paths.get(position).equals(ImagePreviewFragment.this.paths.get(currentIndex))) {
					holder.maskImage.setVisibility(View.VISIBLE);
				} else {
					holder.maskImage.setVisibility(View.GONE);
				}
				holder.coverImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// lastIndexOf returns -1 when the path is not in the pager list, which is
						// clamped to 0, so the pager goes to the first page. A path found at index
						// 4 moves the pager to page 4.
						int index = ImagePreviewFragment.this.paths.lastIndexOf(paths.get(position));
						if (index <= 0) {
							index = 0;
						}

						viewPager.setCurrentItem(index);
					}
				});
			} catch (Exception e) {

			}
		}

		@Override
		public int getItemCount() {
			// One row per selected path.
			return paths.size();
		}

		public class ImageViewHolder extends RecyclerView.ViewHolder {

			public ImageView coverImage;
			public ImageView maskImage;

			public ImageViewHolder(View itemView) {
				super(itemView);
				coverImage = itemView.findViewById(R.id.cover);
				maskImage = itemView.findViewById(R.id.mask);
			}
		}
	}
}
