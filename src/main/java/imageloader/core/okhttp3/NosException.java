/*
 * Checked exception that carries an integer code alongside its message, read back through getCode.
 */
package imageloader.core.okhttp3;

public class NosException extends Exception {
    private int code;

    public NosException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
