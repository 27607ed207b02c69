// Stand-in for the network loader hook of the Flutter image plugin (power_image) that the code holds under
// avg.image: the app's loader for network images, delivering each result through its Response.
package avg.image;

import avg.request.LoadRequest;

public interface ImageNetworkLoader {
    void handleRequest(LoadRequest request, Response response);

    interface Response {
        void deliver(Responses.Result result);
    }
}
