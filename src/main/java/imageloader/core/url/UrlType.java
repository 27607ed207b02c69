// Stand-in for the image url format of the imageloader library that the tree partly holds (imageloader.core):
// the format asked of the image server; toString() gives the lowercase name used in urls ("gif", "png" ...),
// RAW asks for the original file.
package imageloader.core.url;

public enum UrlType {
    RAW(""), GIF("gif"), PNG("png"), WEBP("webp"), JPG("jpg");

    private final String value;

    UrlType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
