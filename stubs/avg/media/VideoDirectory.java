// Stand-in for the video folder of the media picker library that the code holds under avg.media: a folder path
// and name, the id of its cover video and its videos. Two folders are equal when their paths are equal.
package avg.media;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDirectory {
    private String path;
    private String name;
    private int coverId;
    private final List<VideoModel> videos = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public List<VideoModel> getVideos() {
        return videos;
    }

    public void addVideo(VideoModel video) {
        videos.add(video);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoDirectory)) {
            return false;
        }
        return TextUtils.equals(path, ((VideoDirectory) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
