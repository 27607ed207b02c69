// Stand-in for the quality level of the imageloader library that the tree partly holds (imageloader.core); each
// level maps to a percentage in BaseUrlMaker (LOW 40, HIGH 80).
package imageloader.core.url;

public enum UrlQuality {
    LOW, HIGH
}
