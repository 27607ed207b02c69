// Stand-in for the video cache proxy (AndroidVideoCache's HttpProxyCacheServer, held under the shrunk name
// avg.z6.i; not served): j(url) gives the address to play. No local caching proxy runs in this build, so the
// address is the url itself.
package avg.z6;

public class i {

    public String j(String url) {
        return url;
    }
}
