package avg.imgurl;

/**
 * UrlMakerRegistry implements this by dispatching to the first matching maker.
 */
public interface UrlTransformer {

    /**
     * according to all url params, make the true url for imageloader
     * @param url
     * @param urlData is all url params
     * @return the true url
     */
    String transform(String url, UrlParams urlData);
}
