/*
 * Recognises NOS image URLs by host keyword and builds their image-processing query strings.
 * ImageUrlBuilder starts from the source URL and ensures a '?imageView' marker, and each chained
 * call appends one '&key=value' option after range checks. For a URL that is not NOS, every option
 * call returns at once and build returns the source unchanged. normalize is meant to run first, as
 * NosUrlMaker does, to drop an existing query except a leading vframe segment. The static keyword
 * list is shared by isNOSImageUrl, getQueryParams, hasSize and the builder.
 */
package imageloader.core.url;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NOSImageUrlUtil {
	private static String NOS_KEY_WORD_1 = "nos.netease.com";
	private static String NOS_KEY_WORD_2 = "nosdn.127.net";
	private static String NOS_KEY_WORD_3 = "nosdn0.126.net";
	private static String NOS_KEY_WORD_4 = "lf127.net";
	private static String NOS_KEY_WORD_5 = "lf126.net";


	/**
	 * Keywords are matched as substrings of the lowercased host, so any subdomain of these hosts
	 * also counts as NOS.
	 */
	private static List<String> NOS_KEY_WORDS = new CopyOnWriteArrayList<>();
	static {
		NOS_KEY_WORDS.add(NOS_KEY_WORD_1);
		NOS_KEY_WORDS.add(NOS_KEY_WORD_2);
		NOS_KEY_WORDS.add(NOS_KEY_WORD_3);
		NOS_KEY_WORDS.add(NOS_KEY_WORD_4);
		NOS_KEY_WORDS.add(NOS_KEY_WORD_5);
	}

	/**
	 * Cuts at the first '?', e.g. 'a.jpg?imageView&quality=80' gives 'a.jpg'; a URL with no '?' is
	 * returned as is.
	 */
	public static String getOriginalUrl(String url) {
		int index = url.indexOf("?");
		if (index > -1) {
			return url.substring(0, index);
		}
		return url;
	}
	
	/**
	 * Returns the URL-decoded text after the first '?', so an encoded pipe becomes '|' and callers
	 * can split on it; returns null for non-NOS URLs, for URLs with no query, and when decoding
	 * fails.
	 */
	public static String getQueryParams(String imageUrl) {
		if (isNOSImageUrl(imageUrl)) {
			int pos = imageUrl.indexOf("?");
			if (pos > -1) {
				try {
					return URLDecoder.decode(imageUrl.substring(pos+1), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 检查 url 的内容中是否already含有尺寸信息
	 */
	public static boolean hasSize(String imageUrl) {
		if (!isNOSImageUrl(imageUrl)) {
			return false;
		}
		// A plain substring test on the whole URL, so a thumbnail option is found only when it
		// follows another option with '&', not when it starts the query.
		return imageUrl.indexOf("&thumbnail=") > 0;
	}
	
	/**
	 * A URL that java.net.URL cannot parse, such as one without a scheme, is logged and treated as
	 * not NOS.
	 */
	public static boolean isNOSImageUrl(String imageUrl) {
		try {
			URL url = new URL(imageUrl);
			String host = url.getHost().toLowerCase();
			for (String mKeyWord : NOS_KEY_WORDS) {
				if (host.contains(mKeyWord)) {
					return true;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void setNosKeyWords( List<String> urls){
		if (urls!=null&& urls.size()>0){
			// Null or empty input is ignored; otherwise the caller's list object itself becomes
			// the keyword list, replacing the built-in entries rather than adding to them.
			NOS_KEY_WORDS = urls;
		}
	}

	public static ImageUrlBuilder newBuilder(String url) {
		return new ImageUrlBuilder(url);
	}

	public static final class ImageUrlBuilder {
		/**
		 * Set once in the constructor; when false, every option method returns immediately and
		 * build returns sourceUrl.
		 */
		public boolean enabled;
		public StringBuilder buffer = new StringBuilder();

		public String sourceUrl;

		public ImageUrlBuilder(String url) {
			sourceUrl = url;
			if (!TextUtils.isEmpty(url) && isNOSImageUrl(url)) {
				enabled = true;
			} else {
				enabled = false;
			}
			if (enabled) {
				buffer.append(url);
				// A URL that already contains '?imageView' is kept as is, so its existing query
				// carries over until normalize rewrites it.
				if (!url.contains("?imageView")) {
					buffer.append("?imageView");
				}
			}
		}

		public ImageUrlBuilder blur(int radius, int sigma) {
			if (!enabled) {
				return this;
			}
			// Out-of-range values are skipped silently: radius must be 1..50 and sigma
			// non-negative, e.g. blur(10, 5) adds '&blur=10x5'.
			if (radius >= 1 && radius <= 50 && sigma >= 0) {
				buffer.append("&blur=").append(radius).append("x").append(sigma);
			}
			return this;
		}
		
		public ImageUrlBuilder crop(int sx, int sy, int w, int h) {
			if (!enabled) {
				return this;
			}
			if (sx >= 0 && sy >= 0 && w > 0 && h > 0) {
				buffer.append("&crop=").append(sx).append("_").append(sy).append("_").append(w).append("_").append(h);
			}
			return this;
		}
		
		public ImageUrlBuilder thumbnailWithAxis(int w, int h, Point axis, Point center) {
			if (!enabled) {
				return this;
			}
			// Uses 'y' between width and height, unlike thumbnail's 'x'; axis is added only with
			// both coordinates in 0..10, and nothing at all is added unless both sizes are
			// positive.
			if (w > 0 && h > 0) {
				buffer.append("&thumbnail=").append(w).append("y").append(h);
				if (axis != null && axis.x >= 0 && axis.x <= 10 && axis.y >= 0 && axis.y <= 10) {
					buffer.append("&axis=").append(axis.x).append("_").append(axis.y);
				}
				
				if (center != null) {
					buffer.append("&center=").append(center.x).append("_").append(center.y);
				}
			}
			return this;
		}
		
		/**
		 * 追加编码(URLEncoder)后的|，编码失败时使用%7C
		 */
		public ImageUrlBuilder encodePipe() {
			if (!enabled) {
				return this;
			}
			String encode;
			try {
				encode = URLEncoder.encode("|", "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				encode = "%7C";
			}
			buffer.append(encode);
			return this;
		}

		
		public ImageUrlBuilder enlarge(int enlarge) {
			if (!enabled) {
				return this;
			}
			buffer.append("&enlarge=").append(enlarge);
			return this;
		}

		public ImageUrlBuilder appendRaw(String raw) {
			if (!enabled) {
				return this;
			}
			buffer.append(raw);
			return this;
		}

		public ImageUrlBuilder thumbnail(int maxWidth, int maxHeight) {
			if (!enabled) {
				return this;
			}
			// Skipped only when both limits are non-positive, so thumbnail(200, 0) still adds
			// '&thumbnail=200x0', the same text thumbnailWidth(200) produces.
			if (maxWidth <= 0 && maxHeight <= 0) {
				return this;
			}
			buffer.append("&thumbnail=").append(maxWidth).append("x").append(maxHeight);
			return this;
		}
		
		public ImageUrlBuilder thumbnailHeight(int maxHeight) {
			if (!enabled) {
				return this;
			}
			if (maxHeight <= 0) {
				return this;
			}
			buffer.append("&thumbnail=").append(0).append("x").append(maxHeight);
			return this;
		}
		
		public ImageUrlBuilder thumbnailWidth(int maxWidth) {
			if (!enabled) {
				return this;
			}
			if (maxWidth <= 0) {
				return this;
			}
			buffer.append("&thumbnail=").append(maxWidth).append("x").append(0);
			return this;
		}
		
		public ImageUrlBuilder thumbnailZoom(int w, int h) {
			if (!enabled) {
				return this;
			}
			if (w > 0 && h > 0) {
				buffer.append("&thumbnail=").append(w).append("z").append(h);
			}
			return this;
		}
		
		public ImageUrlBuilder pad(int w, int h, String color) {
			if (!enabled) {
				return this;
			}
			
			if (w > 0 && h > 0) {
				String rawColor = null;
				if (!TextUtils.isEmpty(color)) {
					try {
						// The colour string is Base64-encoded URL-safe without line wrapping and
						// appended as a third '_' field; if encoding fails, the pad is added with
						// its size only.
						rawColor = new String(Base64.encode(color.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				buffer.append("&pad=").append(w).append("_").append(h);
				if (!TextUtils.isEmpty(rawColor)) {
					buffer.append("_").append(rawColor);
				}
			}
			return this;
		}
		
		public ImageUrlBuilder pixelLimit(int px) {
			if (!enabled) {
				return this;
			}
			if (px <= 0) {
				return this;
			}
			buffer.append("&pixel=").append(px);
			return this;
		}
		
		public ImageUrlBuilder quality(int quality) {
			if (!enabled) {
				return this;
			}
			if (quality >= 0 && quality <= 100) {
				buffer.append("&quality=").append(quality);
			}
			return this;
		}
		
		public ImageUrlBuilder rotate(int degree) {
			if (!enabled) {
				return this;
			}
			if (degree >= 0 && degree <= 360) {
				buffer.append("&rotate=").append(degree);
			}
			return this;
		}
		
		public ImageUrlBuilder stripMeta(int val) {
			if (!enabled) {
				return this;
			}
			buffer.append("&stripmeta=").append(val);
			return this;
		}

		public ImageUrlBuilder type(String type) {
			if (!enabled) {
				return this;
			}
			if (TextUtils.isEmpty(type)) {
				return this;
			}
			// Only these five exact lowercase names are accepted; anything else, such as 'JPG',
			// adds nothing.
			if (type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("bmp") || type.equals("webp")) {
				buffer.append("&type=").append(type);
			}
			return this;
		}
		
		public ImageUrlBuilder toStatic(int tostatic) {
			if (!enabled) {
				return this;
			}
			buffer.append("&tostatic=").append(tostatic);
			return this;
		}
		
		public String build() {
			if (!enabled) {
				return sourceUrl;
			}
			String buildStr = buffer.toString();
			// When the first '?imageView' sits at the very end, no option was appended, so the
			// bare source URL is returned instead; e.g. a buffer of 'x.jpg?imageView' gives back
			// the source.
			if (buildStr.indexOf("?imageView")==buildStr.length()-"?imageView".length())
				return sourceUrl;
			return buildStr;
		}
		
		public ImageUrlBuilder typeFallback(String fallback) {
			if (!enabled) {
				return this;
			}
			if(TextUtils.isEmpty(fallback )) {
				return this;
			}
			buffer.append("&typefallback=").append(fallback);
			return this;
		}
		
		public ImageUrlBuilder fontSize(int fontSize, int marginx, int marginy) {
			if (!enabled) {
				return this;
			}
			buffer.append("&fontsize=").append(fontSize).append("&dx=").append(marginx).append("&dy=").append(marginy);
			return this;
		}

		public ImageUrlBuilder normalize() {
			if (!enabled) {
				return this;
			}
			String builtUrl = buffer.toString();
			String originalUrl = builtUrl;
			int pos = originalUrl.indexOf("?");
			if (pos > -1) {
				originalUrl = originalUrl.substring(0, pos);
			}
			// The buffer is rebuilt from the URL without its query, so options appended before
			// this call are discarded.
			buffer = new StringBuilder(originalUrl);

			// 仅保留开头的 vframe 参数，其余参数重新拼接
			String paramsUrl =  getQueryParams(builtUrl);
			if (TextUtils.isEmpty(paramsUrl)) {
				buffer.append("?imageView");
				return this;
			}

			// getQueryParams already decoded the query, so segments are split on a literal pipe;
			// only a first segment starting with 'vframe' survives, e.g.
			// '?vframe&offset=1|imageView&quality=80' becomes '?vframe&offset=1%7CimageView'.
			String[] params = paramsUrl.split("\\|");
			if(params != null && params.length > 0) {
				if (params[0].startsWith("vframe")) {
					buffer.append("?").append(params[0]);
					try {
						String pipeCode = URLEncoder.encode("|", "UTF-8");
						buffer.append(pipeCode).append("imageView");
					} catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
					}
				} else {
					buffer.append("?imageView");
				}
			}else{
				buffer.append("?imageView");
			}
			return this;
		}
	}

}
