package com.netease.avg.a13.webgl.ralnotro;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.webgl.WebglPackageManager;
import com.netease.avg.sdk.UserInfo;
import com.ralnotro.runtime.RuntimeConfig;
import com.ralnotro.runtime.RalnoTroLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides whether a downloaded WebGL game is shown through ralnotro instead of
 * the WebView, and describes the launch to ralnotro.
 * <p>
 * A game with a {@code ralnotro.json} marker decides for itself through its
 * {@code enabled} field. Otherwise the container is used only when
 * {@code AppConfig.sRalnoTroMode} is on, the process is 64-bit and a Unity
 * build is found.
 * <p>
 * Marker fields: {entryScripts, canvasId, orientation, gfxMode, buildId,
 * hostBridge, hostNetwork, overlayMenu, enabled}. Without it, a Unity launcher
 * index.html is translated in place.
 */
public final class RalnoTroRuntime {

	private static final String TAG = "RalnoTro";
	private static final String CONFIG_NAME = "ralnotro.json";
	private static final String BOOT_SCRIPT = "asset:ralnotro/unity-start.js";
	private static final String SHIM_SCRIPT = "asset:ralnotro/sdk-shim.js";
	private static final String SDK_SCRIPT = "WGLGameSDK.js";

	private static final Pattern BUILD_URL = Pattern.compile(
			"buildUrl\\s*=\\s*[\"']([^\"']*)[\"']");
	/**
	 * Matches an identifier plus a string literal, as in buildUrl + "/x.loader.js". Only the
	 * literal is captured, and it is later joined with buildUrl. The other *_URL patterns below
	 * work the same way with ":".
	 */
	private static final Pattern LOADER_URL = Pattern.compile(
			"loaderUrl\\s*=\\s*[a-zA-Z_$][\\w$]*\\s*\\+\\s*[\"']([^\"']+)[\"']");
	/**
	 * Only script tags without a src attribute match. The lazy body stops at the first closing
	 * tag.
	 */
	private static final Pattern INLINE_SCRIPT = Pattern.compile(
			"<script(?![^>]*\\bsrc\\s*=)[^>]*>([\\s\\S]*?)</script>",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern DATA_URL = Pattern.compile(
			"dataUrl\\s*:\\s*[a-zA-Z_$][\\w$]*\\s*\\+\\s*[\"']([^\"']+)[\"']");
	private static final Pattern FRAMEWORK_URL = Pattern.compile(
			"frameworkUrl\\s*:\\s*[a-zA-Z_$][\\w$]*\\s*\\+\\s*[\"']([^\"']+)[\"']");
	private static final Pattern CODE_URL = Pattern.compile(
			"codeUrl\\s*:\\s*[a-zA-Z_$][\\w$]*\\s*\\+\\s*[\"']([^\"']+)[\"']");
	private static final Pattern SYMBOLS_URL = Pattern.compile(
			"symbolsUrl\\s*:\\s*[a-zA-Z_$][\\w$]*\\s*\\+\\s*[\"']([^\"']+)[\"']");
	private static final Pattern CANVAS = Pattern.compile(
			"<canvas[^>]*\\bid\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);
	/**
	 * Width must come before height inside the same canvas tag, otherwise the 1920x1080 defaults
	 * stay.
	 */
	private static final Pattern CANVAS_SIZE = Pattern.compile(
			"<canvas[^>]*width\\s*=\\s*[\"']?(\\d+)[\"']?[^>]*height\\s*=\\s*[\"']?(\\d+)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern PRODUCT_NAME = Pattern.compile(
			"productName\\s*:\\s*[\"']([^\"']*)[\"']");
	private static final Pattern COMPANY_NAME = Pattern.compile(
			"companyName\\s*:\\s*[\"']([^\"']*)[\"']");
	private static final Pattern PRODUCT_VERSION = Pattern.compile(
			"productVersion\\s*:\\s*[\"']([^\"']*)[\"']");
	private static final Pattern STREAMING_ASSETS = Pattern.compile(
			"streamingAssetsUrl\\s*:\\s*[\"']([^\"']*)[\"']");

	private RalnoTroRuntime() {}

	/** Whether this game should render through embedded RalnoTro this session. */
	public static boolean shouldUseContainer(File gameDir) {
		if (gameDir == null || !gameDir.isDirectory()) {
			return false;
		}
		File marker = new File(gameDir, CONFIG_NAME);
		if (marker.isFile()) {
			// A present marker decides on its own, and sRalnoTroMode and the 64-bit check are not
			// consulted. A marker without "enabled", or one that cannot be read or parsed (it
			// comes back as an empty object), turns the container on.
			return readMarker(marker).optBoolean("enabled", true);
		}
		if (AppConfig.sRalnoTroMode == 0) {
			return false;
		}
		if (!is64BitProcess()) {
			Log.w(TAG, "32-bit process: keep WebView for " + gameDir.getName());
			return false;
		}
		// Requires a .loader.js under Build/ or at the game root.
		return findBoot(gameDir) != null;
	}

	/** Build the launch config and start the session. */
	public static RalnoTroLauncher.Session launch(Activity activity, String gameId, File gameDir,
												  RalnoTroLauncher.Listener listener) {
		RuntimeConfig config = buildConfig(activity, gameId, gameDir);
		StringBuilder order = new StringBuilder();
		for (String script : config.entryScripts) {
			order.append(order.length() == 0 ? "" : ",").append(script);
		}
		Log.i(TAG, "launch " + gameId + " in ralnotro: " + order);
		return RalnoTroLauncher.launch(activity, config, listener);
	}

	private static boolean isTestServer(Context context) {
		// net_type 2 selects the test server.
		try {
			return context
					.getSharedPreferences("avg_info", Context.MODE_PRIVATE)
					.getInt("net_type", 0) == 2;
		} catch (Exception e) {
			Log.w(TAG, "cannot read net_type, debug service stays off", e);
			return false;
		}
	}

	private static RuntimeConfig buildConfig(Activity activity, String gameId, File gameDir) {
		RuntimeConfig config = new RuntimeConfig();
		config.contentRoot = gameDir.getAbsolutePath();
		config.gameId = gameId;
		config.nativeLibrary = "ralnotro";
		config.dependencyLibraries = new String[]{ "mozjs-140" };
		config.hostBridge = true;
		config.hostNetwork = true;
		config.hostHandlerClass = RalnoTroSdkHandler.class.getName();
		config.hostHandlerArgs = handlerArgs(gameId);
		config.overlayMenu = true;
		config.debugServer = isTestServer(activity);
		try {
			// On JSONException the runtime gets an empty string.
			config.debugAppInfo = buildAppInfo(gameId).toString();
		} catch (JSONException ignored) {
			config.debugAppInfo = "";
		}
		config.orientation = "landscape";
		config.canvasId = "canvas";
		// The package version is used unless the marker overrides it.
		config.buildId = WebglPackageManager.getInstance().getVerStr();

		File marker = new File(gameDir, CONFIG_NAME);
		// An empty, unreadable or invalid marker yields an empty object, so it falls through to
		// the Unity translation below instead of producing a config built only from defaults.
		if (marker.isFile() && readMarker(marker).length() != 0) {
			JSONObject json = readMarker(marker);
			List<String> scripts = new ArrayList<>();
			JSONArray entry = json.optJSONArray("entryScripts");
			if (entry != null) {
				for (int i = 0; i < entry.length(); i++) {
					scripts.add(entry.optString(i));
				}
			} else {
				scripts.add(SDK_SCRIPT);
				scripts.add(BOOT_SCRIPT);
			}
			// The shim is appended after whatever the marker lists, so it always runs last, even
			// when entryScripts is given explicitly.
			scripts.add(SHIM_SCRIPT);
			config.entryScripts = scripts.toArray(new String[0]);
			config.canvasId = json.optString("canvasId", config.canvasId);
			config.orientation = json.optString("orientation", config.orientation);
			config.gfxMode = json.optString("gfxMode", config.gfxMode);
			config.buildId = json.optString("buildId", config.buildId);
			config.hostBridge = json.optBoolean("hostBridge", true);
			config.hostNetwork = json.optBoolean("hostNetwork", true);
			config.overlayMenu = json.optBoolean("overlayMenu", true);
			return config;
		}

		applyUnityBoot(activity, gameId, gameDir, config);
		return config;
	}

	private static String handlerArgs(String gameId) {
		JSONObject args = new JSONObject();
		try {
			args.put("gameId", gameId);
		} catch (Exception ignored) {
		}
		return args.toString();
	}

	/**
	 * App and user values handed to the runtime as its debug app info: app version
	 * and build, game id and version, the signed-in user's id and name, and the
	 * csrf token.
	 */
	private static JSONObject buildAppInfo(String gameId) throws JSONException {
		JSONObject info = new JSONObject();
		info.put("appVersion", "4.26.30");
		info.put("appBuild", String.valueOf(420));
		info.put("gameId", gameId);
		info.put("gameVersion", WebglPackageManager.getInstance().getVerStr());
		int userId = CommonUtil.getUserId();
		// A user id of 0 or below is sent as an empty string.
		info.put("userId", userId > 0 ? String.valueOf(userId) : "");
		UserInfoBean.DataBean user = AppConfig.sUserBean;
		String userName = user != null ? user.getUserName() : null;
		info.put("userName", userName != null ? userName : "");
		info.put("csrf_token", nullToEmpty(UserInfo.getCsrfToken()));
		return info;
	}

	// --- Unity launcher index.html -> config.entryScripts ---

	/** Where Unity-format boot resources were found in the game directory. */
	public static final class UnityBoot {
		public String loaderUrl = "";
		public String dataUrl = "";
		public String frameworkUrl = "";
		public String codeUrl = "";
		public String symbolsUrl = "";
		/**
		 * Defaults used when index.html names none of these values.
		 */
		public String streamingAssetsUrl = "StreamingAssets";
		public String companyName = "";
		public String productName = "";
		public String productVersion = "";
		public String canvasId = "canvas";
		public int width = 1920;
		public int height = 1080;

		private UnityBoot() {}

		public JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("loaderUrl", loaderUrl);
				json.put("dataUrl", dataUrl);
				json.put("frameworkUrl", frameworkUrl);
				json.put("codeUrl", codeUrl);
				if (!symbolsUrl.isEmpty()) {
					json.put("symbolsUrl", symbolsUrl);
				}
				json.put("streamingAssetsUrl", streamingAssetsUrl);
				json.put("companyName", companyName);
				json.put("productName", productName);
				json.put("productVersion", productVersion);
				json.put("canvasId", canvasId);
				json.put("width", width);
				json.put("height", height);
			} catch (Exception ignored) {
			}
			return json;
		}
	}

	/**
	 * Find where the Unity resources are: in a Build/ subdirectory if there is
	 * one, else at the root beside index.html. The {@code .loader.js} name is the
	 * anchor either way, and the remaining URLs are resolved relative to its folder.
	 */
	private static UnityBoot findBoot(File gameDir) {
		File dir = new File(gameDir, "Build");
		if (!dir.isDirectory()) {
			dir = gameDir;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return null;
		}
		String loaderName = null;
		// Only the first loader in listFiles order is used. That order is unspecified, so with
		// several loaders the pick is arbitrary.
		for (File child : children) {
			if (child.getName().endsWith(".loader.js")) {
				loaderName = child.getName();
				break;
			}
		}
		if (loaderName == null) {
			return null;
		}
		// "MyGame.loader.js" gives base "MyGame", and siblings are then looked up as
		// "MyGame.data.gz", "MyGame.wasm" and so on.
		String base = loaderName.substring(0, loaderName.length() - ".loader.js".length());

		UnityBoot d = new UnityBoot();
		// The prefix is "Build/" only when that folder exists, which keeps every URL relative to
		// gameDir, where preferExisting resolves it.
		String prefix = dir.equals(gameDir) ? "" : dir.getName() + "/";
		d.loaderUrl = prefix + loaderName;
		d.dataUrl = pick(children, prefix, base, ".data.gz", ".data");
		d.frameworkUrl = pick(children, prefix, base, ".framework.js.gz", ".framework.js");
		d.codeUrl = pick(children, prefix, base, ".wasm.gz", ".wasm");
		// Symbols have no uncompressed fallback, so only the .gz file is found. toJson leaves
		// symbolsUrl out when it is empty.
		d.symbolsUrl = pick(children, prefix, base, ".symbols.json.gz", null);

		String html = readText(new File(gameDir, "index.html"));
		if (html != null) {
			String buildUrl = firstGroup(BUILD_URL, html);
			if (buildUrl == null) {
				buildUrl = "";
			}
			// URLs spelled out in index.html override the directory guess, but
			// only when the named file actually exists on disk.
			d.loaderUrl = preferExisting(gameDir, d.loaderUrl,
					join(buildUrl, firstGroup(LOADER_URL, html)));
			d.dataUrl = preferExisting(gameDir, d.dataUrl,
					join(buildUrl, firstGroup(DATA_URL, html)));
			d.frameworkUrl = preferExisting(gameDir, d.frameworkUrl,
					join(buildUrl, firstGroup(FRAMEWORK_URL, html)));
			d.codeUrl = preferExisting(gameDir, d.codeUrl,
					join(buildUrl, firstGroup(CODE_URL, html)));
			d.symbolsUrl = preferExisting(gameDir, d.symbolsUrl,
					join(buildUrl, firstGroup(SYMBOLS_URL, html)));
			String canvas = firstGroup(CANVAS, html);
			if (canvas != null) {
				d.canvasId = canvas;
			}
			Matcher size = CANVAS_SIZE.matcher(html);
			if (size.find()) {
				d.width = Integer.parseInt(size.group(1));
				d.height = Integer.parseInt(size.group(2));
			}
			String product = firstGroup(PRODUCT_NAME, html);
			if (product != null) {
				d.productName = product;
			}
			String company = firstGroup(COMPANY_NAME, html);
			if (company != null) {
				d.companyName = company;
			}
			String version = firstGroup(PRODUCT_VERSION, html);
			if (version != null) {
				d.productVersion = version;
			}
			String streaming = firstGroup(STREAMING_ASSETS, html);
			if (streaming != null) {
				// A leading slash is dropped so the folder is taken as relative.
				d.streamingAssetsUrl = trimSlash(streaming);
			}
		}
		return d;
	}

	/** Keep {@code htmlValue} when it names a file that is really shipped. */
	private static String preferExisting(File gameDir, String current, String htmlValue) {
		if (htmlValue != null && new File(gameDir, htmlValue).isFile()) {
			return htmlValue;
		}
		return current;
	}

	private static String pick(File[] children, String prefix, String base, String suffix,
							   String fallback) {
		// The suffix wins over the fallback, so a compressed file is preferred. The result is ""
		// when neither exists.
		for (File child : children) {
			if (child.getName().equals(base + suffix)) {
				return prefix + child.getName();
			}
		}
		if (fallback != null) {
			for (File child : children) {
				if (child.getName().equals(base + fallback)) {
					return prefix + child.getName();
				}
			}
		}
		return "";
	}

	private static String join(String base, String value) {
		// Null tells preferExisting to keep the directory guess.
		if (value == null || value.isEmpty()) {
			return null;
		}
		String path = value.startsWith("/") ? value.substring(1) : value;
		// Examples with base "Build": "/Build/x.data" gives "Build/x.data" and "x.data" gives
		// "Build/x.data". With an empty base the path is returned without its leading slash.
		return base.isEmpty() || path.startsWith(base + "/") ? path : base + "/" + path;
	}

	private static String firstGroup(Pattern pattern, String text) {
		Matcher matcher = pattern.matcher(text);
		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * Render the boot as global assignments plus a generic executor, then append
	 * any classic inline scripts from index.html as files that ralnotro evaluates
	 * in sequence.
	 */
	private static void applyUnityBoot(Activity activity, String gameId, File gameDir,
									   RuntimeConfig config) {
		UnityBoot boot = findBoot(gameDir);
		if (boot == null) {
			// No loader was found, so only the bundled scripts run.
			config.entryScripts = new String[]{ BOOT_SCRIPT, SHIM_SCRIPT };
			return;
		}
		config.canvasId = boot.canvasId;
		try {
			File bootDir = new File(activity.getCacheDir(), "ralnotro");
			File bootFile = new File(bootDir, gameId + "-boot.js");
			if (bootFile.getParentFile() != null
					&& !bootFile.getParentFile().isDirectory()
					&& !bootFile.getParentFile().mkdirs()) {
				Log.w(TAG, "cannot create " + bootFile.getParentFile());
			}
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(bootFile)) {
				String assignment = "window.__ralnotroBoot = " + boot.toJson().toString()
						+ ";\n";
				out.write(assignment.getBytes("UTF-8"));
				// Sizes the canvas with id canvasId, or else the first canvas. A width or height
				// of 0 falls back to 1920 or 1080.
				out.write(("(function(b){var d=window.document;if(!d)return;var c="
						+ "(b.canvasId&&d.querySelector)"
						+ "?d.querySelector('#'+b.canvasId):null;"
						+ "if(!c&&d.querySelector)c=d.querySelector('canvas');"
						+ "if(c){c.width=b.width||1920;c.height=b.height||1080;}})"
						+ "(window.__ralnotroBoot||{});\n").getBytes("UTF-8"));
			}
			List<String> inline = extractInlineScripts(new File(gameDir, "index.html"));
			List<String> scripts = new ArrayList<>();
			// Final order: the SDK script when it is shipped, then the boot file, the inline
			// scripts in document order, BOOT_SCRIPT, and SHIM_SCRIPT last. The boot file must
			// come first so that later scripts see window.__ralnotroBoot and a sized canvas.
			if (new File(gameDir, SDK_SCRIPT).isFile()) {
				scripts.add(SDK_SCRIPT);
			}
			scripts.add(bootFile.getAbsolutePath());
			int index = 0;
			for (String script : inline) {
				// Files are numbered from 0 on every launch, so they overwrite those left by an
				// earlier launch of the same game id, as the boot file does.
				File file = new File(bootDir, gameId + "-inline-" + index++ + ".js");
				try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
					out.write(script.getBytes("UTF-8"));
				}
				scripts.add(file.getAbsolutePath());
			}
			scripts.add(BOOT_SCRIPT);
			scripts.add(SHIM_SCRIPT);
			config.entryScripts = scripts.toArray(new String[0]);
		} catch (Exception e) {
			Log.e(TAG, "cannot write boot script", e);
			config.entryScripts = new String[]{ BOOT_SCRIPT, SHIM_SCRIPT };
		}
	}

	private static List<String> extractInlineScripts(File indexFile) {
		List<String> scripts = new ArrayList<>();
		if (indexFile == null || !indexFile.isFile()) {
			return scripts;
		}
		try (java.io.FileInputStream input = new java.io.FileInputStream(indexFile)) {
			int size = (int) indexFile.length();
			byte[] buffer = new byte[size];
			int read = 0;
			while (read < size) {
				int count = input.read(buffer, read, size - read);
				if (count < 0) {
					break;
				}
				read += count;
			}
			String html = new String(buffer, "UTF-8");
			Matcher matcher = INLINE_SCRIPT.matcher(html);
			while (matcher.find()) {
				String script = matcher.group(1);
				// Empty or whitespace-only bodies produce no file.
				if (script != null && !script.trim().isEmpty()) {
					scripts.add(script);
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "cannot read index.html for inline scripts", e);
		}
		return scripts;
	}

	/** A {@code ralnotro.json} next to the game files. */
	private static JSONObject readMarker(File marker) {
		String text = readText(marker);
		if (text == null) {
			return new JSONObject();
		}
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			Log.e(TAG, "bad " + CONFIG_NAME + ": " + e.getMessage());
			return new JSONObject();
		}
	}

	private static String readText(File file) {
		if (!file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[(int) file.length()];
			int read = 0;
			while (read < buffer.length) {
				int n = in.read(buffer, read, buffer.length - read);
				// A short read keeps only the bytes actually read, so a file that shrank since
				// length() was taken is trimmed.
				if (n <= 0) {
					break;
				}
				read += n;
			}
			return new String(buffer, 0, read, "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + file + ": " + e.getMessage());
			return null;
		}
	}

	private static String trimSlash(String value) {
		return value.startsWith("/") ? value.substring(1) : value;
	}

	private static String nullToEmpty(String value) {
		return value != null ? value : "";
	}

	private static boolean is64BitProcess() {
		// Process.is64Bit needs API 23. Older releases guess from whether os.arch contains "64".
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				? android.os.Process.is64Bit()
				: System.getProperty("os.arch", "").contains("64");
	}
}
