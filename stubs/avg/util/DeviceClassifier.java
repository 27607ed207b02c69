// Stand-in for the device class hook of the image loading library that the code holds under avg.util: the app may
// hand one to ImageLoader.Helper; Logger keeps it for the library.
package avg.util;

public interface DeviceClassifier {
}
