/*
 * Process-wide registry that gives each URL to the first BaseUrlMaker in a static list whose match
 * accepts it. The static block fixes the built-in order: the NOS normalizer, with another NOS
 * maker as its fallback, then Photo163, CloudMusic, and finally Default, which matches everything.
 * init must be called with a Context before the NOS maker can normalize, because it supplies the
 * display size and density.
 */
package avg.imgurl;

import android.content.Context;

import imageloader.core.url.BaseUrlMaker;

import java.util.ArrayList;
import java.util.List;

public class UrlMakerRegistry implements UrlTransformer {

    public static final UrlMakerRegistry INSTANCE;
    public final static List<BaseUrlMaker> makers = new ArrayList<>();
    public static NosUrlMaker nosMaker;
    public Context context;

    static {
        INSTANCE = new UrlMakerRegistry();
        makers.add(nosMaker = new NosUrlMaker("NOSNormalize", new imageloader.core.url.NosUrlMaker("NOS")));
        makers.add(new Photo163UrlMaker("Photo163"));
        makers.add(new CloudMusicUrlMaker("CloudMusic"));
        makers.add(new DefaultUrlMaker("Default"));
    }

    /**
     * A maker whose host key already exists replaces that entry and keeps its position; a new key
     * is inserted at index 0, ahead of every built-in, so it wins on any URL it matches.
     */
    public static void register(BaseUrlMaker newUrlMaker) {
        boolean duplicateReplace = false;
        for (int i = 0; i < makers.size(); ++i) {
            if (makers.get(i).getHostKey().equals(newUrlMaker.getHostKey())) {
                makers.set(i, newUrlMaker);
                duplicateReplace = true;
                break;
            }
        }
        if (!duplicateReplace) {
            makers.add(0, newUrlMaker);
        }
    }

    @Override
    public String transform(String url, UrlParams urlData) {
        for (BaseUrlMaker maker : makers) {
            if (maker.match(url)) {
                return maker.transform(url, urlData);
            }
        }
        // Reached only if the Default entry was replaced by a maker that can reject URLs.
        return url;
    }

    public BaseUrlMaker findMaker(final String url) {
        for (BaseUrlMaker maker: makers) {
            if (maker.match(url)) {
                return maker;
            }
        }
        return getDefaultMaker();
    }

    public void init(Context context) {
        this.context = context;
        this.nosMaker.setDeviceSize(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        this.nosMaker.setDensity(context.getResources().getDisplayMetrics().density);
    }

    public static final UrlMakerRegistry getInstance() {
        return INSTANCE;
    }


    /**
     * register only inserts at index 0 or replaces an entry in place, so the last entry stays the
     * Default maker unless a maker keyed "Default" replaced it.
     */
    public final BaseUrlMaker getDefaultMaker() {
        return makers.get(makers.size() - 1);
    }

}
