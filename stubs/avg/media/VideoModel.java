// Stand-in for the video entry of the media picker library that the code holds under avg.media: one local video
// from the MediaStore (id, file path, name, duration in ms, size in bytes).
package avg.media;

public class VideoModel {
    private int id;
    private String path;
    private String name;
    private long duration;
    private long size;

    public VideoModel() {
    }

    public VideoModel(int id, String path) {
        this.id = id;
        this.path = path;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
