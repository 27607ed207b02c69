// Stand-in for the request handler of the Flutter image plugin (power_image) that the code holds under avg.image:
// one image source (file, asset, native asset) answers a LoadRequest through its Response.
package avg.image;

import avg.request.LoadRequest;

public interface RequestHandler {
    void handleRequest(LoadRequest request, Response response);

    interface Response {
        void onResponse(Responses.Result result);
    }
}
