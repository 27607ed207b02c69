// Stand-in for the disk cache strategy of the imageloader library that the tree partly holds (imageloader.core);
// the Glide strategy maps each one to Glide's DiskCacheStrategy (ALL, NONE, DATA for SOURCE, RESOURCE for RESULT).
package imageloader.core.loader;

public enum CacheStrategy {
    ALL, NONE, SOURCE, RESULT
}
