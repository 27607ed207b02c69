// Stand-in for me.iwf.photopicker.fragment.PhotoPickerFragment (PhotoPicker library; not served): holds the photos of
// the current pick in its PhotoGridAdapter. The grid UI itself is the system picker (see PhotoPickerActivity).
package me.iwf.photopicker.fragment;

import androidx.fragment.app.Fragment;

import me.iwf.photopicker.adapter.PhotoGridAdapter;

public class PhotoPickerFragment extends Fragment {
    private final PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter();

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }
}
