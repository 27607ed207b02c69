// Stand-in for the result type of the Flutter image plugin (power_image) that the code holds under avg.image (also
// avg.image.ImageResultFactory): a loaded image handed back to Flutter, or a failure with its message.
package avg.image;

public class Responses {
    public static Result success(Object image) {
        return new Result(true, image, null);
    }

    public static Result failure(String message) {
        return new Result(false, null, message);
    }

    public static class Result {
        public final boolean success;
        public final Object image;
        public final String message;

        public Result(boolean success, Object image, String message) {
            this.success = success;
            this.image = image;
            this.message = message;
        }
    }
}
