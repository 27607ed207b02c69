// Stand-in for the result factory of the Flutter image plugin (power_image) that the code holds under avg.image: the
// network loader's name for Responses.success.
package avg.image;

public class ImageResultFactory {
    public static Responses.Result wrap(Object image) {
        return Responses.success(image);
    }
}
