package avg.request;

import java.util.Map;

/**
 * One image request from Flutter: its id, the asked size and the attributes it came with ("src"
 * is the url or asset name).
 */
public class LoadRequest {

    public String requestId;
    public int width;
    public int height;
    public Map<String, Object> attr;

    public LoadRequest(String requestId, int width, int height, Map<String, Object> attr) {
        this.requestId = requestId;
        this.width = width;
        this.height = height;
        this.attr = attr;
    }

    public String url() {
        Object src = attr != null ? attr.get("src") : null;
        return src != null ? src.toString() : "";
    }

    public String name() {
        return url();
    }
}
