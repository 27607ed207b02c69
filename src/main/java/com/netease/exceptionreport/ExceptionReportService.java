/*
 * Queues exception reports onto an IntentService worker thread and posts them as JSON to a report
 * server, optionally after zipping log files and uploading the zip to a storage bucket. Static
 * start methods build a JSON info string and send it in an intent, and onHandleIntent routes the
 * init, upload and log-retry actions. An upload is dropped if its id is on the list the init
 * response returned, is deferred to preferences when wifi-only is set and the device is not on
 * wifi, and is otherwise sampled by its rate. Failed reports wait in the "save_uploads" set of one
 * SharedPreferences file and are queued again after a later report succeeds. Init persists the app
 * id and keeps the RSA key in a static field; without it, requests carry an empty app id and the
 * token is used as received.
 */
package com.netease.exceptionreport;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.core.Callback;
import com.netease.cloud.nos.android.core.WanAccelerator;
import com.netease.cloud.nos.android.core.WanNOSObject;
import com.netease.cloud.nos.android.exception.InvalidParameterException;
import com.netease.commonhelper.connection.HttpURLConnectionFactory;
import com.netease.commonhelper.utils.HelperUtils;
import com.netease.exceptionreport.data.NosInfo;
import com.netease.exceptionreport.data.UploadData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ExceptionReportService extends IntentService {
	private static final String TAG = ExceptionReportService.class
			.getSimpleName();
	// Intent Actions
	/** 发送异常日志的命令 **/
	private static final String ACTION_UPLOAD_EXCEPTION = "com.netease.exceptionreport.action.upload";
	/** 初始化的命令 **/
	private static final String ACTION_INIT = "com.netease.exceptionreport.action.init";
	/** 重新发送日志的命令 **/
	private static final String ACTION_UPLOAD_LOG_AGAIN = "com.netease.exceptionreport.action.upload.log";

	/**
	 * Key of the single main extra each action carries: the JSON info string for uploads, or the
	 * NosInfo for log retries.
	 */
	private static final String EXTRA_PARAM1 = "com.netease.exceptionreport.extra.PARAM1";

	// 设置中的键
	private static final String USER_ID = "user_id";
	/**
	 * Keys of the JSON info built by generageUploadInfo and read back by getUploadContent; APP_ID
	 * is also the preference key for the stored app id.
	 */
	private static final String APP_ID = "app_id";
	private static final String CHANNEL_ID = "channel_id";
	private static final String HAPPENED_TIME = "happened_time";
	private static final String TITLE = "title";
	private static final String DES = "descripton";
	/**
	 * Added to a saved info after a post that had a bucket key fails with IOException, so a resend
	 * can reuse the log already uploaded instead of zipping again.
	 */
	private static final String NOS_KEY = "nos_key";
	private static final String NOS_EXPIRES = "nos_expires";
	private static final String EXCEPTION_ID = "exception_id";
	private static final String STACK_TRACE = "stack_trace";
	private static final String FILE_PATHS = "file_paths";
	/**
	 * Sampling threshold per report: a draw from 0 to 100 at or below it lets the report go, so 30
	 * passes 31 of 101 draws, 100 or more always passes and a negative value never does.
	 */
	private static final String EXCEPTION_RATE = "exception_range";

	/**
	 * Preference key for the exception ids listed by the init response; reports with these ids are
	 * dropped.
	 */
	private static final String UNUPLOAD_IDS = "unupload_ids";
	/**
	 * Extra keys for a log retry: the zip path and the number of attempts left.
	 */
	private static final String ZIP_FILE = "zip_file";
	private static final String TRY_TIMES = "tyr_times";

	/** 默认的RSA密钥 **/
	private static String RSA_KEY = null;

	/** 上传的测试和正式环境，在初始化时设置 **/
	private static volatile boolean IS_TEST = false;
	/** debug设置True就打印日志，这个主要是由外部应用程序控制的 **/
	private static volatile boolean IS_DEBUG = false;
	/** 在上传主动上传异常信息时候使用频率控制 **/
	private static final int UPLOAD_RATE_THRESHOLD = 101;
	/** 是否一定上传该部分异常，在调用主动上传异常接口的时候有效 **/
	private static volatile boolean IS_ALL_UPLOAD = false;
	// 最高尝试3次
	private static final int MAX_TRY_TIMES = 3;
	// 是否仅是在wifi条件下进行日志传送
	private static volatile boolean IS_JUST_IN_WIFI = false;

	/**
	 * In-memory copy of the blocked ids, loaded in onCreate and replaced on a successful init; it
	 * is a new HashSet because the set getStringSet returns must not be modified.
	 */
	private Set<String> mUnUploadIds;

	public ExceptionReportService() {
		super("ExceptionReportService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences preferences = getPreferences();
		Set<String> unuploads = preferences.getStringSet(UNUPLOAD_IDS,
				Collections.<String> emptySet());
		mUnUploadIds = new HashSet<String>(unuploads);
	}

	/**
	 * Runs on the worker thread one intent at a time, so init, upload and retry work never overlap
	 * here; null intents and unknown actions are ignored.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			printLog("onHandleIntent: " + action);
			if (ACTION_INIT.equals(action)) {
				handleActionInit();
			} else if (ACTION_UPLOAD_EXCEPTION.equals(action)) {
				try {
					// An info string that is not valid JSON, or has no exception id, is logged and
					// dropped.
					handleActionUpload(intent.getStringExtra(EXTRA_PARAM1));
				} catch (JSONException e) {
					e.printStackTrace();
					printLog("parse info failed by : " + e.getMessage());
				}
			} else if (ACTION_UPLOAD_LOG_AGAIN.equals(action)) {
				// Retry of a log upload alone; the report itself was already posted by doUpload.
				uploadLogToNos((NosInfo) intent.getParcelableExtra(EXTRA_PARAM1),
						intent.getStringExtra(ZIP_FILE),
						intent.getIntExtra(TRY_TIMES, 0));
			}
		}
	}

	/**
	 * Queues a retry only while attempts remain; with trytimes 0 or less no intent is sent.
	 */
	public void startActionUploadLogAgain(Context context, NosInfo nosInfo,
			String nosCacheKey, int trytimes) {
		if (trytimes > 0) {
			Intent localIntent = new Intent(context,
					ExceptionReportService.class);
			localIntent.setAction(ACTION_UPLOAD_LOG_AGAIN);
			localIntent.putExtra(EXTRA_PARAM1, nosInfo);
			localIntent.putExtra(TRY_TIMES, trytimes);
			localIntent.putExtra(ZIP_FILE, nosCacheKey);

			context.startService(localIntent);
		}
	}

	/**
	 * *********************************************************************
	 * action in startService
	 * *********************************************************************
	 */
	/**
	 * Starts this service to perform action  with the given parameters.
	 * If the service is already performing a task, this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startActionInit(Context context, boolean isTest,
			boolean isDebug, String appId) {
		// No RSA key, so parseToken keeps the token exactly as the server sent it.
		startActionInit(context, isTest, isDebug, appId, null);
	}

	public static void startActionInit(Context context, boolean isTest,
			boolean isDebug, String appId, String rsa) {
		final Intent intent = new Intent(context, ExceptionReportService.class);
		// These values live only in static fields of this process, unlike the app id, which is
		// persisted below and read back by every request.
		IS_TEST = isTest;
		IS_DEBUG = isDebug;

		RSA_KEY = rsa;

		// 应当在初始化的过程中保存appid，这样才能保证在上传日志的过程中
		// 只是调用startService()不需要传入appid
		SharedPreferences preferences = getPreferences(context);
		// An empty app id leaves any previously stored one in place.
		if (!TextUtils.isEmpty(appId)) {
			preferences.edit().putString(APP_ID, appId).apply();
		}

		// 记得要保存这些参数
		intent.setAction(ACTION_INIT);
		intent.putExtra(APP_ID, appId);
		context.startService(intent);
	}

	/**
	 * Resends every saved report by queueing a new upload intent for each.
	 */
	private void doReuploadAction() {
		Set<String> infos = getSavedInfos();
		doReuploadAction(getApplicationContext(), infos);
	}

	/**
	 * Static twin used by the synchronous path; it reads the same "save_uploads" set.
	 */
	private static void doReuploadAction(Context context) {
		doReuploadAction(context, getPreferences(context).getStringSet(
				"save_uploads", Collections.<String> emptySet()));
	}

	/**
	 * Each saved info becomes a new upload intent handled later on the worker thread, so a resend
	 * goes through the blocked-id, wifi and sampling checks again.
	 */
	static void doReuploadAction(Context context, Set<String> infos) {
		printLog("doReuploadAction," + infos);
		// 为空的话就不要继续了
		if (!infos.isEmpty()) {
			for (String info : infos) {
				startActionUpload(context, info);
			}
		}
	}

	/**
	 * Works on a copy because the stored set must not be edited in place; removing an info that is
	 * not present rewrites the same set.
	 */
	private void removeSavedInfo(String info) {
		Set<String> infos = new HashSet<String>(getSavedInfos());
		if (!infos.isEmpty()) {
			infos.remove(info);
		}

		SharedPreferences preferences = getPreferences();
		preferences.edit().putStringSet("save_uploads", infos).apply();
	}

	/**
	 * Static twin of removeSavedInfo for callers without a service instance.
	 */
	private static void removeSavedInfo(Context context, String info) {
		SharedPreferences preferences = getPreferences(context);
		Set<String> infos = new HashSet<String>(preferences.getStringSet("save_uploads",
				Collections.<String> emptySet()));
		if (!infos.isEmpty()) {
			infos.remove(info);
		}
		preferences.edit().putStringSet("save_uploads", infos).apply();
	}

	/**
	 * Starts this service to perform action upload with the given parameters.
	 * If the service is already performing a task, this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startActionUpload(Context context, String userId,
			String channelId, String exceptionId, String title, String des,
			int range) {
		startActionUpload(context, userId, channelId, exceptionId, title, des,
				range, null);
	}

	/**
	 * Resend path: info is an already built JSON string, so its original time and stack are kept;
	 * a failure to start the service is swallowed.
	 */
	public static void startActionUpload(Context context, String info) {
		Intent intent = new Intent(context, ExceptionReportService.class);
		intent.setAction(ACTION_UPLOAD_EXCEPTION);
		intent.putExtra(EXTRA_PARAM1, info);
		try {
			context.startService(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Stored in a set, so saving the same string twice keeps one entry, while an info that differs
	 * only by an added key counts as a new entry.
	 */
	private void saveUploadInfo(String info) {
		SharedPreferences preferences = getPreferences();
		Set<String> infoSets = new HashSet<String>(getSavedInfos());
		if (infoSets.isEmpty()) {
			infoSets = new HashSet<String>();
		}

		printLog("saveUploadInfo : " + info);
		infoSets.add(info);
		preferences.edit().putStringSet("save_uploads", infoSets).apply();
	}

	/**
	 * Static twin of saveUploadInfo working on the caller's context.
	 */
	private static void saveUploadInfo(Context context, String info) {
		SharedPreferences preferences = getPreferences(context);
		Set<String> infoSets = new HashSet<String>(preferences.getStringSet("save_uploads",
				Collections.<String> emptySet()));
		if (infoSets.isEmpty()) {
			infoSets = new HashSet<String>();
		}

		printLog("saveUploadInfo : " + info);
		infoSets.add(info);
		preferences.edit().putStringSet("save_uploads", infoSets).apply();
	}

	public static void startActionUpload(Context context, String userId,
			String exceptionId, String title, String des, int range) {
		startActionUpload(context, userId, exceptionId, title, des, range,
				null);
	}

	public static void startActionUpload(Context context, String userId,
			String exceptionId, String title, String des, int range,
			List<String> logfiles) {
		// An empty channel id is left out of the JSON by generageUploadInfo.
		startActionUpload(context, userId, "", exceptionId, title, des,
				range, logfiles);
	}

	/**
	 * Main asynchronous entry: the info is built here, on the caller's thread, so its time and
	 * stack come from the moment of the call.
	 */
	public static void startActionUpload(Context context, String userId,
			String channelId, String exceptionId, String title, String des,
			int range, List<String> logfiles) {
		Intent intent = new Intent(context, ExceptionReportService.class);
		intent.setAction(ACTION_UPLOAD_EXCEPTION);
		String content = generageUploadInfo(userId, exceptionId, channelId,
				title, des, range, logfiles);
		intent.putExtra(EXTRA_PARAM1, content);
		context.startService(intent);
	}

	/**
	 * 在当前线程直接上传异常信息，不带日志文件
	 */
	public static void startActionUploadSync(Context context, String userId,
			String channelId, String exceptionId, String title, String des,
			int range) {
		// Posts on the caller's thread and skips the blocked-id, wifi and IS_ALL_UPLOAD checks;
		// only rate sampling applies, and log files are never attached.
		String info = generageUploadInfo(userId, exceptionId, channelId,
				title, des, range, null);
		try {
			JSONObject jsonObject = new JSONObject(info);
			Random random = new Random();
			int threshold = jsonObject.optInt(EXCEPTION_RATE,
					UPLOAD_RATE_THRESHOLD);
			// Same draw as the async path: with range 50 a draw of 0 to 50 posts the report.
			if (random.nextInt(UPLOAD_RATE_THRESHOLD) <= threshold) {
				uploadException(context, jsonObject, info);
			}
		} catch (JSONException e) {
		}
	}

	private static String generageUploadInfo(String userId,
			String exceptionId, String channelId, String title, String des,
			int range, List<String> logfiles) {
		// user_id,exception_id,channel_id,happened_time,title,
		// descripton,exception_range,stack_trace,file_paths
		JSONObject jsonInfo = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so a null user id is simply absent
			// and a null exception id makes handleActionUpload throw and drop the report.
			jsonInfo.put(USER_ID, userId);
			jsonInfo.put(EXCEPTION_ID, exceptionId);

			if (!TextUtils.isEmpty(channelId)) {
				jsonInfo.put(CHANNEL_ID, channelId);
			}

			// Milliseconds; it also names the report's zip file, so a resend finds the same cache
			// file.
			jsonInfo.put(HAPPENED_TIME, System.currentTimeMillis());

			if (title != null) {
				jsonInfo.put(TITLE, title);
			}

			if (des != null) {
				jsonInfo.put(DES, des);
			}
			jsonInfo.put(EXCEPTION_RATE, range);

			// Records the stack of the thread calling the start method, including these helper
			// frames, not the trace of any thrown exception.
			jsonInfo.put(STACK_TRACE,
					Arrays.toString(Thread.currentThread().getStackTrace()));

			if (logfiles != null && !logfiles.isEmpty()) {
				jsonInfo.put(FILE_PATHS, new JSONArray(logfiles));
			}
		} catch (JSONException e) {
			// A partly filled object is still serialized and returned.
			e.printStackTrace();
		}

		return jsonInfo.toString();
	}

	/**
	 * *********************************************************************
	 * action in startService
	 * *********************************************************************
	 */

	public static void setUploadInWifi(boolean isWifi) {
		// Wifi-only mode defers reports to the saved set instead of posting them on other
		// networks.
		IS_JUST_IN_WIFI = isWifi;
	}

	public static void setAllUpload(boolean allUpload) {
		// Turns off rate sampling on the asynchronous path only; startActionUploadSync still
		// samples.
		IS_ALL_UPLOAD = allUpload;
	}

	/**
	 * Base URL of every request, chosen by the test flag set at init.
	 */
	private String getShema() {
		return IS_TEST ? "https://test-report.example/"
				: "https://report.example/";
	}

	/**
	 * Fetches the ids to suppress for the stored app id; any network or TLS failure leaves the
	 * previous list in place.
	 */
	private void handleActionInit() {
		SharedPreferences preferences = getPreferences();
		String appId = preferences.getString(APP_ID, "");
		String initUrl = getShema() + "getExceptionId.json?&platform=android&appId="
				+ appId;
		HttpURLConnection connection = null;

		try {
			printLog("init: " + initUrl);
			connection = HttpURLConnectionFactory.getConnectionInstance(initUrl);
			String res = HelperUtils.readResponse(connection.getInputStream());

			parseInitRes(res);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Returns the preference's own set; callers copy it before changing anything.
	 */
	private Set<String> getSavedInfos() {
		SharedPreferences preferences = getPreferences();
		Set<String> infos = preferences.getStringSet("save_uploads",
				Collections.<String> emptySet());
		return infos;
	}

	/**
	 * Expects resCode and data.exceptionId; only resCode 0 replaces the list, and an empty array
	 * clears it. If parsing fails after the set was created, the ids read so far are still stored.
	 */
	private void parseInitRes(String res) {
		printLog("get unupload_ids : " + res);

		JSONObject jsonObject = null;
		Set<String> ids = null;
		try {
			jsonObject = new JSONObject(res);
			int resCode = jsonObject.getInt("resCode");
			if (resCode == 0) {
				jsonObject = jsonObject.getJSONObject("data");
				JSONArray array = jsonObject.getJSONArray("exceptionId");
				int length = array.length();
				ids = new HashSet<String>(length);
				for (int i = 0; i < length; i++) {
					ids.add(array.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 保存起来
		if (ids != null) {
			SharedPreferences preferences = getPreferences();
			// Persisted so that the next onCreate starts with this list.
			preferences.edit().putStringSet(UNUPLOAD_IDS, ids).apply();

			mUnUploadIds.clear();
			mUnUploadIds.addAll(ids);
		}
	}

	/**
	 * Handle action upload in the provided background thread with the provided parameters.
	 */
	private void handleActionUpload(String info) throws JSONException {
		if (info == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject(info);
		printLog("handleActionUpload: " + info);
		String exceptionId = jsonObject.getString(EXCEPTION_ID);
		// 如果在不可上传id中，就不继续上传了
		if (exceptionId == null || mUnUploadIds.contains(exceptionId)) {
			return;
		}

		// 如果设置了必须在wifi条件下才能发送就保存起来
		if (IS_JUST_IN_WIFI
				&& ConnectivityManager.TYPE_WIFI != HelperUtils
						.getConnectType(getApplicationContext())) {
			saveUploadInfo(jsonObject.toString());
			return;
		}

		// Sampling: a report with range 20 is posted on about 21 of 101 draws; a missing range
		// counts as 101 and always passes.
		if (!IS_ALL_UPLOAD) {
			Random random = new Random();
			int rate = random.nextInt(UPLOAD_RATE_THRESHOLD);
			int threshold = jsonObject.optInt(EXCEPTION_RATE,
					UPLOAD_RATE_THRESHOLD);
			if (rate <= threshold) {
				doUpload(jsonObject, info);
			}
		} else {
			doUpload(jsonObject, info);
		}
	}

	/**
	 * Three cases: no log paths posts the report alone; a saved info with NOS_KEY whose zip is
	 * gone posts with that key; otherwise a token is fetched, the logs zipped and uploaded, and
	 * the report posted with the token's key.
	 */
	private void doUpload(JSONObject jsonObject, String info) {
		JSONArray pathArray = jsonObject.optJSONArray(FILE_PATHS);
		ArrayList<String> pathList = null;
		NosInfo nosInfo = null;
		if (pathArray != null) {
			int length = pathArray.length();
			pathList = new ArrayList<String>(length);
			// A path entry that cannot be read as a string is skipped, and the rest are still
			// zipped.
			for (int i = 0; i < length; i++) {
				try {
					pathList.add(pathArray.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (pathList != null && !pathList.isEmpty()) {
			printLog("logfiles : " + pathList);

			// A NOS_KEY means an earlier post failed after the log upload began; the zip is
			// deleted once that upload succeeds, so its absence means only the report is still to
			// be sent.
			if (jsonObject.has(NOS_KEY)) {
				try {
					long happenedTime = jsonObject.getLong(HAPPENED_TIME);
					File file = new File(getExternalCacheDir(),
							generateZipFileName(happenedTime));
					// 文件还存在，那么就是没发送成功
					if (!file.exists()) {
						printLog("logfiles has uploaded : "
								+ file.getAbsolutePath());
						String nosKey = jsonObject.getString(NOS_KEY);
						if (!TextUtils.isEmpty(nosKey)) {
							uploadException(jsonObject, info, nosKey);
							return;
						}
					} else {
						// 删除旧的nos_key，重新上传日志
						jsonObject.remove(NOS_KEY);
						removeSavedInfo(info);
						info = jsonObject.toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			try {
				// A null NosInfo (non-zero resCode or bad reply) posts the report without a log;
				// an IOException saves the info for a later resend, while other failures only log.
				nosInfo = getNosInfo();
				if (nosInfo == null) {
					uploadException(jsonObject, info, "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				printLog("upload failed by " + e.getMessage());
				if (e instanceof IOException) {
					saveUploadInfo(info);
				}
			}

			if (nosInfo != null) {
				// Falls back to now so the zip name is defined even if the time cannot be read.
				long happenedTime = System.currentTimeMillis();
				try {
					happenedTime = jsonObject.getLong(HAPPENED_TIME);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// An empty path means zipping failed, and then no report is posted for this
				// intent.
				String file = packageAndCompress(pathList, happenedTime);
				if (!file.isEmpty()) {
					// The report carries the token's key whatever the upload callbacks later
					// report.
					uploadLogToNos(nosInfo, file, MAX_TRY_TIMES);
					// 无论上传日志的结果如何，都会发送异常信息
					uploadException(jsonObject, info, nosInfo.getKey());
				}
			}

		} else {
			uploadException(jsonObject, info, "");
		}
	}

	/**
	 * Returns null on every path; results come only through the callback. Gives up when the zip is
	 * missing, no attempts remain or the token has expired: expires is in seconds, so 1000 is
	 * compared as 1000000 ms, 0 means no expiry and a negative value is refused.
	 */
	private CallRet uploadLogToNos(final NosInfo nosInfo,final String zipPath, final int trytimes) {
		File file = new File(zipPath);
		printLog("zipPath : " + zipPath);
		// 文件存在才进行上传
		if (!file.exists()) {
			return null;
		}

		// 没有尝试机会了，就不要进行尝试了
		if (trytimes <= 0) {
			return null;
		}

		if (nosInfo.getExpires() > 0) {
			// 在token的有效期内
			if (System.currentTimeMillis() > nosInfo.getExpires() * 1000) {
				return null;
			}
		} else if (nosInfo.getExpires() != 0) {
			return null;
		}

		WanNOSObject wanNosObject = new WanNOSObject();
		wanNosObject.setNosBucketName(nosInfo.getBucket());
		wanNosObject.setUploadToken(nosInfo.getToken());
		wanNosObject.setNosObjectName(nosInfo.getKey());

		// Saved upload context for this zip, or null, letting the library resume a transfer; it is
		// stored by onUploadContextCreate and cleared on success or failure.
		final String uploadContext = getUploadContext(zipPath);
		try {
			WanAccelerator.putFileByHttps(getBaseContext(), file,
					file.getAbsolutePath(), uploadContext, wanNosObject, new Callback() {

						@Override
						public void onSuccess(CallRet ret) {
							printLog("onSuccess : HttpCode = "
									+ ret.getHttpCode() + ",getFileParam = "
									+ ret.getFileParam() + ",getResponse = "
									+ ret.getResponse());
							// The file param is the absolute path handed in above, so it keys both
							// the zip deletion and the context removal.
							String path = ret.getFileParam().toString();

							removeCache(path);
						}

						@Override
						public void onFailure(CallRet ret) {
							// Clears the context so the next attempt starts a fresh transfer, then
							// recurses with one fewer attempt; starting from MAX_TRY_TIMES of 3,
							// the zip is sent at most three times.
							removeUploadContext(ret.getFileParam().toString());

							printLog("onFailure : HttpCode = " + ret.getHttpCode()
									+ ",getFileParam = " + ret.getFileParam()
									+ ",getResponse = " + ret.getResponse());
                            final int leftTimes = trytimes - 1;
                            printLog("left times = " + leftTimes);
							uploadLogToNos(nosInfo, zipPath, leftTimes);
						}

						@Override
						public void onCanceled(CallRet ret) {
							// Cancellation neither retries nor removes the zip or its context.
							printLog("onCanceled, " + ret.getFileParam().toString());
						}

						@Override
						public void onProcess(Object fileParam, long current,
								long total) {
						}

						@Override
						public void onUploadContextCreate(Object fileParam,
								String fileSha1, String uploadContext) {
							setUploadContext(fileParam.toString(), uploadContext);
						}

					});
		} catch (InvalidParameterException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Deleting the zip is also what tells doUpload later that the log is already stored.
	 */
	private void removeCache(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

		removeUploadContext(path);
	}

	/**
	 * Posts the report and reads a one-line JSON reply: resCode 0 removes the info from the saved
	 * set and other codes save it. An IOException with a key replaces the stored copy with one
	 * carrying NOS_KEY; other exceptions leave the set unchanged.
	 */
	private void uploadException(JSONObject jsonObject, String info,
			String nosKey) {
		String url = getShema() + "reportError.json";
		int resCode = -1;
		// Read before posting, so a resend that succeeds does not queue the whole saved set once
		// more.
		boolean wasSaved = getSavedInfos().contains(info);
		HttpURLConnection connection = null;
		try {
			connection = HttpURLConnectionFactory.getConnectionInstance(url);
			connection.setDoOutput(true);
			String uploadContent = getUploadContent(jsonObject, nosKey);

			printLog("uploadException,content : " + uploadContent);

			// Both the length here and the writer below use the platform default charset, so the
			// declared length matches the bytes written.
			connection.setFixedLengthStreamingMode(uploadContent.getBytes().length);
			// 开始写数据
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(connection.getOutputStream()));
			writer.write(uploadContent);
			writer.flush();
			writer.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			// Only the first line of the reply is parsed.
			String res = reader.readLine();
			JSONObject jsonRes = new JSONObject(res);
			resCode = jsonRes.getInt("resCode");
			if (resCode == 0) {
				removeSavedInfo(info);
			} else {
				saveUploadInfo(info);
			}

			printLog("uploadException,res = " + res);
		} catch (Exception e) {
			e.printStackTrace();
			printLog("uploadException failed by : " + e.getMessage());
			if (e instanceof IOException && !TextUtils.isEmpty(nosKey)) {
				try {
					jsonObject.put(NOS_KEY, nosKey);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// 删除以前保存的值
				removeSavedInfo(info);
				// 保存至缓存中，重新发送nos保存的数据
				saveUploadInfo(jsonObject.toString());
			}

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		// 如果上传成功了就再次发送
		if (resCode == 0 && !wasSaved) {
			doReuploadAction();
		}
	}

	/**
	 * Static twin used by startActionUploadSync: the same post and saved-set bookkeeping, but with
	 * no log key and no wasSaved check, and exceptions are only logged.
	 */
	private static void uploadException(Context context,
			JSONObject jsonObject, String info) {
		String url = (IS_TEST ? "https://test-report.example/"
				: "https://report.example/") + "reportError.json";
		int resCode = -1;
		HttpURLConnection connection = null;
		try {
			connection = HttpURLConnectionFactory.getConnectionInstance(url);
			connection.setDoOutput(true);
			String uploadContent = getUploadContent(context, jsonObject);

			printLog("uploadException,content : " + uploadContent);

			connection.setFixedLengthStreamingMode(uploadContent.getBytes().length);
			// 开始写数据
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(connection.getOutputStream()));
			writer.write(uploadContent);
			writer.flush();
			writer.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String res = reader.readLine();
			JSONObject jsonRes = new JSONObject(res);
			resCode = jsonRes.getInt("resCode");
			if (resCode == 0) {
				removeSavedInfo(context, info);
			} else {
				saveUploadInfo(context, info);
			}

			printLog("uploadException,res = " + res);
		} catch (Exception e) {
			printLog("uploadException failed by : " + e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		// 如果上传成功了就再次发送
		if (resCode == 0) {
			// Every success here resends all saved reports.
			doReuploadAction(context);
		}
	}

	/**
	 * Requests an upload token for a zip; network and TLS exceptions propagate to doUpload, which
	 * decides whether to save the info.
	 */
	private NosInfo getNosInfo() throws KeyManagementException,
			NoSuchAlgorithmException, KeyStoreException, IOException {
		SharedPreferences preferences = getPreferences();
		String appId = preferences.getString(APP_ID, "");
		String url = getShema() + "getToken.json?&appId="
				+ appId + "&type=zip";
		HttpURLConnection connection = null;
		try {
			printLog(url);
			connection = HttpURLConnectionFactory.getConnectionInstance(url);
			connection.setDoOutput(true);
			String res = HelperUtils.readResponse(connection.getInputStream());
			return parseToken(res);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Time 1234 gives "zip_file_1234.zip", so every pass over the same report maps to one cache
	 * file.
	 */
	private String generateZipFileName(long time) {
		return "zip_file_" + time + ".zip";
	}

	/**
	 * An existing zip is returned as it is, without checking its contents. Entries are named by
	 * the full source path, and any IOException, such as a missing log file, returns "".
	 */
	private String packageAndCompress(ArrayList<String> logfiles, long happenedTime) {
		String outPath = "";
		ZipOutputStream outputStream = null;

		File file = new File(getExternalCacheDir(),
				generateZipFileName(happenedTime));
		if(file.exists()){
			return file.getAbsolutePath();
		}

		try {
			outputStream = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));

			if (logfiles != null) {
				byte data[] = new byte[1024];
				BufferedInputStream origin = null;
				for (String log : logfiles) {
					ZipEntry entry = new ZipEntry(log);
					outputStream.putNextEntry(entry);
					origin = new BufferedInputStream(
							new FileInputStream(log));
					int count;
					// Copies each log in 1 KB chunks.
					while ((count = origin.read(data, 0, 1024)) != -1) {
						outputStream.write(data, 0, count);
					}
					try {
						origin.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				outPath = file.getAbsolutePath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return outPath;
	}

	/**
	 * Optional fields missing from the info become null. A missing exception id, time or stack
	 * throws before the chain runs, and the object, holding only the log key, is still serialized.
	 */
	private String getUploadContent(JSONObject jsonObject, String nosKey) {
		UploadData uploadData = new UploadData();
		if (!TextUtils.isEmpty(nosKey)) {
			uploadData.setLog(nosKey);
		}
		SharedPreferences preferences = getPreferences();
		String appId = preferences.getString(APP_ID, "");
		Context context = getApplicationContext();
		try {
			String channelId = jsonObject.has(CHANNEL_ID) ? jsonObject.getString(CHANNEL_ID) : null;
			String userId = jsonObject.has(USER_ID) ? jsonObject.getString(USER_ID) : null;
			String exceptionId = jsonObject.getString(EXCEPTION_ID);
			long happenedTime = jsonObject.getLong(HAPPENED_TIME);
			String title = jsonObject.has(TITLE) ? jsonObject.getString(TITLE) : null;
			String des = jsonObject.has(DES) ? jsonObject.getString(DES) : null;
			String stackTrace = jsonObject.getString(STACK_TRACE);
			// Device name joins manufacturer and model with no separator, e.g. "Acme" and "X1"
			// give "AcmeX1".
			uploadData.setAppId(appId).setPlatform("android")
					.setVersion(HelperUtils.getAppVersionName(context))
					.setDeviceId(Settings.Secure.getString(context.getContentResolver(), "android_id"))
					.setOsVersion(Build.VERSION.RELEASE).setDeviceName(Build.MANUFACTURER + Build.MODEL)
					.setChannelId(channelId).setUserId(userId).setExceptionId(exceptionId)
					.setTime(happenedTime).setTitle(title).setError(des)
					.setCallbackSymbols(stackTrace);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uploadData.toJSONString();
	}

	/**
	 * Static twin of getUploadContent without a log key.
	 */
	private static String getUploadContent(Context context, JSONObject jsonObject) {
		UploadData uploadData = new UploadData();
		String appId = getPreferences(context).getString(APP_ID, "");
		try {
			String channelId = jsonObject.has(CHANNEL_ID) ? jsonObject.getString(CHANNEL_ID) : null;
			String userId = jsonObject.has(USER_ID) ? jsonObject.getString(USER_ID) : null;
			String exceptionId = jsonObject.getString(EXCEPTION_ID);
			long happenedTime = jsonObject.getLong(HAPPENED_TIME);
			String title = jsonObject.has(TITLE) ? jsonObject.getString(TITLE) : null;
			String des = jsonObject.has(DES) ? jsonObject.getString(DES) : null;
			String stackTrace = jsonObject.getString(STACK_TRACE);
			uploadData.setAppId(appId).setPlatform("android")
					.setVersion(HelperUtils.getAppVersionName(context))
					.setDeviceId(Settings.Secure.getString(context.getContentResolver(), "android_id"))
					.setOsVersion(Build.VERSION.RELEASE).setDeviceName(Build.MANUFACTURER + Build.MODEL)
					.setChannelId(channelId).setUserId(userId).setExceptionId(exceptionId)
					.setTime(happenedTime).setTitle(title).setError(des)
					.setCallbackSymbols(stackTrace);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uploadData.toJSONString();
	}

	/**
	 * Needs resCode 0 and data with token, bucket and key; expires defaults to 0, which
	 * uploadLogToNos treats as no expiry. A failed decryption keeps the token as received.
	 */
	private NosInfo parseToken(String res) {
		printLog("get token res : " + res);
		NosInfo nosInfo = null;
		try {
			JSONObject json = new JSONObject(res);
			int resCode = json.getInt("resCode");
			if (resCode == 0) {
				json = json.getJSONObject("data");
				String token = json.getString("token");
				String bucket = json.getString("bucket");
				String key = json.getString("key");
				long expires = json.optLong("expires");

				nosInfo = new NosInfo();
				nosInfo.setBucket(bucket);
				nosInfo.setKey(key);
				try {
					token = decryptByPrivateKey(token, RSA_KEY);
					printLog("decryptByPrivateKey finished");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (InvalidKeySpecException e) {
					e.printStackTrace();
				} catch (NoSuchPaddingException e) {
					e.printStackTrace();
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (BadPaddingException e) {
					e.printStackTrace();
				} catch (IllegalBlockSizeException e) {
					e.printStackTrace();
				}
				nosInfo.setToken(token);
				nosInfo.setExpires(expires);
				printLog("NosInfo : " + nosInfo.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return nosInfo;
	}

	private SharedPreferences getPreferences() {
		return getPreferences(this);
	}

	/**
	 * One private file holds the app id, saved reports, blocked ids and the upload contexts keyed
	 * by zip path.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("exception_report_configs",
				MODE_PRIVATE);
	}

	/**
	 * MD5 of app id, version name, user id and title as 32 lowercase hex digits, so the same
	 * inputs always give the same id; returns "" if no app id is stored or the user id is empty.
	 */
	public static String generateExceptionId(Context context, String userId,
			String title) {
		SharedPreferences preferences = getPreferences(context);
		String appId = preferences.getString(APP_ID, "");
		if (context == null || TextUtils.isEmpty(appId)
				|| TextUtils.isEmpty(userId)) {
			return "";
		}
		String id = "";
		try {
			if (title == null) {
				title = "";
			}
			StringBuilder builder = new StringBuilder(appId)
					.append(HelperUtils.getAppVersionName(context)).append(userId).append(title);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] input = md5.digest(builder.toString().getBytes("UTF-8"));
			id = hex(input);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * OR with 0x100 forces three hex digits so substring(1, 3) keeps two with a leading zero: byte
	 * 0x0A gives "10a" and then "0a".
	 */
	private static String hex(byte[] array) {
		StringBuilder stringBuilder = new StringBuilder();
		if (array != null) {
			for (int i = 0; i < array.length; ++i) {
				stringBuilder.append(Integer.toHexString((array[i] & 0xFF)
						| 0x100).substring(1, 3));
			}
		}
		return stringBuilder.toString();
	}

	static void printLog(String msg) {
		printLog(Log.DEBUG, msg);
	}

	/**
	 * Logs only while IS_DEBUG is set; the "" prefix turns a null message into "null".
	 */
	private static void printLog(int priority, String msg) {
		if (IS_DEBUG) {
			switch (priority) {
			case Log.VERBOSE:
				Log.v(TAG, "" + msg);
				break;
			case Log.DEBUG:
				Log.d(TAG, "" + msg);
				break;
			case Log.INFO:
				Log.i(TAG, "" + msg);
				break;
			case Log.WARN:
				Log.w(TAG, "" + msg);
				break;
			case Log.ERROR:
				Log.e(TAG, "" + msg);
				break;
			default:
				Log.d(TAG, "" + msg);
				break;
			}
		}
	}

	/**
	 * The key is Base64 PKCS#8; the Base64 ciphertext is decrypted in 128-byte blocks, e.g. 256
	 * bytes as two blocks, and the joined bytes are read with the default charset. Null data or
	 * key returns data unchanged.
	 */
	private String decryptByPrivateKey(String data, String privateKey)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException, InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {
		if (data == null || privateKey == null) {
			return data;
		}

		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(
				privateKey.getBytes(), Base64.DEFAULT));
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		PrivateKey privKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
		cipher.init(Cipher.DECRYPT_MODE, privKey);

		// 模长
		int key_len = 128;
		int MAX_DECRYPT_BLOCK = key_len ;
		// 加密数据长度 <= 模长-11
		byte[] datas = Base64.decode(data, Base64.DEFAULT);
		String mi = null;
		// 如果密文长度大于模长则要分组解密
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int inputLength = datas.length;// 密文长度
		int offSet = 0;// 偏移量
		byte[] encryptedData = null;
		int i = 0;
		try {
			while (inputLength - offSet > 0) {
				if (inputLength - offSet > MAX_DECRYPT_BLOCK) {
					encryptedData = cipher.doFinal(datas, offSet,
							MAX_DECRYPT_BLOCK);
				} else {
					encryptedData = cipher.doFinal(datas, offSet, inputLength
							- offSet);
				}
				// 拼装解密内容
				out.write(encryptedData, 0, encryptedData.length);
				i++;
				// The offset comes from the block count: after two blocks it is 256.
				offSet = i * MAX_DECRYPT_BLOCK;
			}
			byte[] result = out.toByteArray();
			if (result != null) {
				mi = new String(result);
			}
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return mi;
	}

	/**
	 * Upload contexts share the preference file with other settings, keyed by the zip's absolute
	 * path.
	 */
	private String getUploadContext(String key) {
		SharedPreferences preferences = getPreferences();
		return preferences.getString(key, null);
	}

	private void setUploadContext(String key, String value) {
		SharedPreferences preferences = getPreferences();
		preferences.edit().putString(key, value).apply();
	}

	private void removeUploadContext(String key) {
		SharedPreferences preferences = getPreferences();
		printLog("removeUploadContext,key = " + key);
		preferences.edit().remove(key).apply();
	}

	private static final int MAX_DECRYPT_BLOCK = 128;

	public static final String RSA = "RSA";

	public static final String ECB_PKCS1_PADDING = "RSA/None/PKCS1Padding";
}
