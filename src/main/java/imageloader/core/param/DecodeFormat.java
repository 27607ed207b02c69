// Stand-in for the bitmap decode format of the imageloader library that the tree partly holds (imageloader.core);
// the Glide strategy maps the two preferences to Glide's own DecodeFormat, DEFAULT leaves Glide's choice.
package imageloader.core.param;

public enum DecodeFormat {
    DEFAULT, PREFER_ARGB_8888, PREFER_RGB_565
}
