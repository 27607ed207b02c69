// Stand-in for the photo entry of the PhotoPicker library that the code holds under avg.entity: one picture of the
// device (id and file path); two entries are equal when their paths are.
package avg.entity;

import android.text.TextUtils;

public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public Photo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && TextUtils.equals(path, ((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
