// Stand-in for me.iwf.photopicker.adapter.PhotoGridAdapter (PhotoPicker library; not served): the photos offered by
// the current pick and which of them are selected, by path. Photos are kept as the caller's own photo objects.
package me.iwf.photopicker.adapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter {
    private final List<Object> currentPhotos = new ArrayList<>();
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private int maxCount = 9;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Adds a picked photo by path; it is offered and selected. */
    public void addPhoto(String path) {
        currentPhotos.add(path);
        if (!selectedPhotos.contains(path) && selectedPhotos.size() < maxCount) {
            selectedPhotos.add(path);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getCurrentPhotos() {
        return (List<T>) currentPhotos;
    }

    /** Selects the photo if it was not selected (and the maximum is not reached), else unselects it. */
    public void toggleSelection(int position, Object photo) {
        String path = pathOf(photo);
        if (path == null) {
            return;
        }
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() < maxCount) {
            selectedPhotos.add(path);
        }
    }

    public boolean isSelected(Object photo) {
        return selectedPhotos.contains(pathOf(photo));
    }

    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return new ArrayList<>(selectedPhotos);
    }

    public void clearSelection() {
        selectedPhotos.clear();
    }

    /** A path string, or the photo object's getPath(). */
    private static String pathOf(Object photo) {
        if (photo == null || photo instanceof String) {
            return (String) photo;
        }
        try {
            Method getPath = photo.getClass().getMethod("getPath");
            Object path = getPath.invoke(photo);
            return path == null ? null : path.toString();
        } catch (Exception e) {
            return photo.toString();
        }
    }
}
