// Stand-in for the url models of the image loading library that the code holds under avg.loader (also avg.model):
// a PlainUrlLoader that asks the image server for the size Glide lays the image out at.
package avg.loader;

import avg.imgurl.UrlMakerRegistry;
import avg.imgurl.UrlParams;

public class AutoSizeUrlLoader extends PlainUrlLoader {

    public AutoSizeUrlLoader(String rawUrl, UrlParams params, String url) {
        super(rawUrl, params, url);
    }

    public String buildUrl(int width, int height) {
        if (params == null || width <= 0 || height <= 0 || rawUrl == null) {
            return url;
        }
        UrlParams sized = params.clone();
        if (sized == null) {
            return url;
        }
        sized.setUrlWidth(width).setUrlHeight(height);
        return UrlMakerRegistry.getInstance().findMaker(rawUrl).transform(rawUrl, sized);
    }
}
