/*
 * Captures crashes with xCrash and reports them from a background thread. init() installs one
 * callback for Java, native and ANR events, and xCrash writes its logs to the app's external
 * "xcrash" directory. Each callback, and each report() call, queues a scan of that directory on
 * the lazily started handler thread. A scan parses each file whose name contains "tombstone" into
 * a CrashModel, uploads the zipped file unless its stack hash matches the last saved one, sends
 * the model through CrashReport, deletes the file once the send succeeds, and schedules the next
 * scan five minutes later. customReport samples business errors and sends them through the same
 * CrashReport path on the same thread.
 */
package com.netease.cloudmusic.android.corona.monitor

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import xcrash.ICrashCallback

import com.netease.cloudmusic.android.corona.CoronaEventListener
import com.netease.cloudmusic.android.corona.INetworkClient
import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticConfiguration
import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticStub
import com.netease.cloudmusic.android.corona.statistic.RealTimeMonitorStatisticProcessor
import com.netease.cloudmusic.android.corona.util.CommonUtils
import com.netease.cloudmusic.android.corona.util.ContextUtils
import com.netease.cloudmusic.android.corona.util.CoronaUtils

import java.io.File
import java.io.FileInputStream
import java.util.Random

import org.json.JSONObject

import xcrash.XCrash

private const val COMPRESS_SUFFIX = ".zip"
private const val XCRASH_MONITOR_SAMPLE = "PerfMonitor.XCrash"
private const val KEY_CRASH_STACKTRACE_MD5 = "KEY_CRASH_STACKTRACE_MD5"
private const val KEY_CRASH_UPLOAD_FILE_URL = "KEY_CRASH_UPLOAD_FILE_URL"
/**
 * 300000 ms equals 5 minutes between the end of one scan and the start of the next.
 */
private const val TOMBSTONE_REPORT_INTERVAL = 300000L

private const val MAX_CRASH_FILE_SIZE = 5 * 1024 * 1024

private const val TAG = CORONA_TAG
private const val XCRASH_DIR = "xcrash"

private const val MAX_REPORT_STACK_LINE = 30

/**
 * parseCrashFile reads at most 1001 lines, for i from 0 to 1000 inclusive, and closes any open
 * section when i reaches 1000.
 */
private const val MAX_READ_STACK_LINE = 1000

private const val MSG_CRASH_REPORT = 0
private const val MSG_CUSTOM_REPORT = 1

//是否是从回调中上报crash
private const val MSG_ARG_FROM_CALLBACK = 0
private const val MSG_ARG_NOT_FROM_CALLBACK = 1

private const val MAX_UPLOAD_COUNT = 20

class CrashMonitor constructor(
    private val applicationContext: Context,
    private val networkClient: INetworkClient,
    private val coronaEventListener: CoronaEventListener? = null,
    private val propertyMap: HashMap<String, String>? = null,
    private var appInfo: AppInfo
) {

    /**
     * The thread starts on the first report() or customReport call and is never quit, so scans and
     * custom reports run one at a time, in queue order.
     */
    private val mCrashReportHandler by lazy {
        val thread = HandlerThread("xcrash_crashReportThread")
        thread.start()
        CrashHandler(thread.looper)
    }

    private val random: Random by lazy {  Random() }

    /**
     * Only what 0, a scan, is handled here. Runnables posted by customReport are run by Handler's
     * callback path and never reach handleMessage.
     */
    inner class CrashHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val countStart = System.currentTimeMillis()
                    // arg1 0 marks a scan triggered by the xCrash callback; that flag is used only
                    // in a log line.
                    doFindTombstones(applicationContext, msg.arg1 == 0, appInfo.appSource)
                    val countEnd = System.currentTimeMillis() - countStart
                    CoronaUtils.log("Corona", "search tombstone cost $countEnd")
                    // Each scan schedules the next one, with arg1 1, so after the first report()
                    // the scans repeat every five minutes. Because report() removes pending what-0
                    // messages first, repeated calls keep a single chain going.
                    val report = Message.obtain()
                    report.what = 0
                    report.arg1 = 1
                    sendMessageDelayed(report, TOMBSTONE_REPORT_INTERVAL)
                }
            }
        }
    }

    fun init(context: Context) {
        val callback = object : ICrashCallback {
            // One callback serves Java, native and ANR events. Exceptions are caught so that a
            // listener or queueing failure stays inside the callback.
            override fun onCrash(logPath: String?, emergency: String?) {
                CoronaUtils.log("Corona", "log path: $logPath, emergency: $emergency")
                try {
                    coronaEventListener?.onCrashCallback(logPath?:"")
                    // Queues a scan at the front of the queue so the new log is picked up ahead of
                    // the waiting periodic scan.
                    report(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        CoronaUtils.log("Corona", "xCrash SDK init: start")
        // Order: the listener hears about init, the statistic stub is installed, and only then is
        // xCrash installed, so a crash caught right away already has the stub in place.
        coronaEventListener?.onCoronaInit()
        initDataReport()
        XCrash.init(
            context, XCrash.InitParameters()
                .setAppVersion(appInfo.appVersion + "." + appInfo.builderVer)
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsCountMax(50)
                .setJavaDumpAllThreads(false)
                .setJavaCallback(

                    callback
                )
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsCountMax(50)
                .setNativeDumpAllThreads(false)
                .setNativeCallback(
                    callback

                )
                .setAnrRethrow(true)
                .setAnrCheckProcessState(true)
                .setAnrLogCountMax(10)
                .setNativeDumpAllThreads(false)
                .setAnrCallback(

                    callback
                )
                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogDir(
                    context.getExternalFilesDir("xcrash").toString()
                )//log路径
                .setLogFileMaintainDelayMs(5 * 1000)
        )
    }

    /**
     * Replaces the reference read by later reports. Corona passes in the same object it has just
     * mutated.
     */
    fun changeAccount(appInfo: AppInfo) {
        this.appInfo = appInfo
    }

    fun customReport(
        bizName: String,
        sampleRate: Double,
        level: String,
        vararg tags: Any
    ) {
        // A rate of 0 or less never reports and 1 or more always reports. For 0.1, a report goes
        // out only when nextDouble() is at most 0.1, which is about one call in ten.
        val realSampleRate = when {
            sampleRate <= 0 -> false
            sampleRate >= 1 -> true
            else -> random.nextDouble() <= sampleRate
        }
        if (!realSampleRate){
            return
        }
        // The map, JSON and network work run on the crash thread, so the caller is not blocked and
        // custom reports are ordered with scans.
        mCrashReportHandler.post {
            customReportInner(bizName, level, *tags)
        }
    }

    private fun customReportInner(bizName: String, level: String, vararg tags: Any) {
        // runCatching turns any exception, including the odd-tags one below, into a log line.
        // Nothing is sent and the listener is not called.
        runCatching {

            val data = HashMap<String, Any?>()
            data["action"] = "mobile_monitor"
            data[""] = "NativeApplication"
            data["appVersion"] = appInfo.appVersion + "." + appInfo.builderVer
            data["crashTime"] = getISO8601Timestamp(System.currentTimeMillis())
            data["osVersion"] = Build.VERSION.RELEASE
            data["type"] = "Active"
            data["category"] = "Error"
            data["level"] = level
            data["message"] = bizName
            data["appSource"] = appInfo.appSource
            // tags are read as key, value pairs: ("page", "home", "code", 3) gives
            // {"page":"home","code":3}. With no tags, size 0 is even and isNotEmpty is false, so
            // no "tags" entry is added and nothing throws.
            if (tags.isNotEmpty() && tags.size % 2 == 0) {
                val tagsJsonObject = JSONObject().apply {
                    var index = 0
                    while (index < tags.size - 1) {
                        put(tags[index].toString(), tags[index + 1])
                        index += 2
                    }
                }
                data["tags"] = tagsJsonObject.toString()
            }else if (tags.size % 2 != 0){
                throw MonitorException("customReport wrong tags size: ${tags.size}")
            }

            // The listener always receives type "Active", bizName as the message, an empty stack
            // and the success flag.
            CrashReport.getInstance()
                .logImmediate("PerfMonitor.XCrash", data, appInfo, object : LogResult {
                    override fun onFailure(name: String?, message: String?, errMsg: String?) {
                        coronaEventListener?.onCrashMessageReport(
                            "Active",
                            bizName,
                            "",
                            false
                        )
                    }

                    override fun onSuccess(name: String?, message: String?) {
                        coronaEventListener?.onCrashMessageReport(
                            "Active",
                            bizName,
                            "",
                            true
                        )
                    }

                })
        }.onFailure {
            CoronaUtils.log("Corona", "custom report failed ${it.message}")
        }
    }

    fun report(fromCallback: Boolean = false) {
        mCrashReportHandler.removeMessages(0)
        val msg = Message.obtain()
        msg.what = 0
        msg.arg1 = if (fromCallback) 0 else 1
        mCrashReportHandler.sendMessageAtFrontOfQueue(msg)
    }

    /**
     * @param crashModel crashMsg
     * @param logResult upload log result call back listener
     */
    private fun report(crashModel: CrashModel, logResult: LogResult, appSource: String?) {
        val data = HashMap<String, Any?>().apply {
            put("action", "mobile_monitor")
            put("", "NativeApplication")
            put("category", "Error")
            // Maps the parsed type to the report's type and language: "native" and "java" become
            // Crash with Native or Java, and any other non-empty type becomes "Undefine".
            when (crashModel.crashType) {
                "native" -> {
                    put("type", "Crash")
                    put("language", "Native")
                }
                "java" -> {
                    put("type", "Crash")
                    put("language", "Java")
                }
                "" -> {
                    // 可能是anr
                    put("type", "")
                }
                else -> {
                    put("type", "Undefine")
                }
            }
            put("startTime", crashModel.startTime)
            put("crashTime", crashModel.crashTime)
            put("appId", crashModel.appId)
            put("rooted", crashModel.rooted)
            put("apiLevel", crashModel.apiLevel)
            put("osVersion", crashModel.osVersion)
            put("appVersion", crashModel.appVersion)
            put("", crashModel.abi)
            // size is the log file's length in bytes. large is true when the file was at least 5
            // MiB and so was not uploaded.
            put("size", crashModel.size)
            put("large", crashModel.large)
            put("buildver", appInfo.builderVer)
            put("foreground", crashModel.foreground)
            if (crashModel.url != null) {
                // resource holds the uploaded or reused URL of the zipped log.
                put("resource", crashModel.url)
            }
            if (appSource != null) {
                put("appsource", appSource)
            }
            put("stackTrace", crashModel.stackTraceShort)
            put("message", crashModel.message)
            // searchTags is a JSON string holding the process followed by each Initializer
            // property; a property named "process" is written after it and replaces it.
            val searchMap = JSONObject()
            searchMap.put("process", crashModel.process)
            if (propertyMap != null) {
                propertyMap.forEach {
                    searchMap.put(it.key, it.value)
                }
            }
            put("searchTags", searchMap.toString())
            // The environment comes from the app's debug flag: "dev" for debuggable builds, "prod"
            // otherwise.
            put("env", if (ContextUtils.isAppDebug(applicationContext)) "dev" else "prod")
        }
        // Adapts CrashReport's callback to the caller's LogResult unchanged, so doFindTombstones
        // decides about file deletion.
        CrashReport.getInstance()
            .logImmediate("PerfMonitor.XCrash", data, appInfo, object : LogResult {
                override fun onFailure(name: String?, message: String?, errMsg: String?) {
                    logResult.onFailure(name, message, errMsg)
                }

                override fun onSuccess(name: String?, message: String?) {
                    logResult.onSuccess(name, message)
                }
            })
    }

    /**
     * Runs on the crash thread. It returns quietly when the external directory or its listing is
     * unavailable or holds no tombstone files. runCatching means an exception from parsing or
     * uploading ends the rest of this scan, and the remaining files wait for the next one.
     */
    private fun doFindTombstones(context: Context, fromCallback: Boolean, appSource: String? = null) {
        runCatching {
            val crashDir = context.getExternalFilesDir("xcrash") ?: return
            val files = crashDir.listFiles() ?: return
            val tombFiles = ArrayList<File>()
            for (f in files) {
                // Only names containing "tombstone" are treated as crash logs; other files in the
                // directory are left alone.
                if (f.name.contains("tombstone")) {
                    tombFiles.add(f)
                }
            }
            if (tombFiles.isEmpty()) {
                return
            }
            CoronaUtils.log("Corona", "find tombstones from callback $fromCallback")
            CoronaUtils.log("Corona", "find ${tombFiles.size} tombstones")
            var count = 0
            for (tombFile in tombFiles) {
                // Skips files removed after the directory was listed.
                if (!tombFile.exists()) {
                    continue
                }
                val crashModel = parseCrashFile(tombFile, "com.netease")
                //获取前后台状态
                val countStart = System.currentTimeMillis()
                crashModel.foreground = isForeground(tombFile)
                val countEnd = System.currentTimeMillis() - countStart
                CoronaUtils.log("Corona", "parse foreground line cost $countEnd")
                // A file from which neither a message nor a crash type was parsed is deleted
                // without being reported.
                if (crashModel.message == "" && crashModel.crashType == "") {
                    tombFile.delete()
                    continue
                }
                crashModel.size = tombFile.length()
                // The hash of the short stack identifies repeats of the same crash across scans.
                val md5 = CommonUtils.MD5(crashModel.stackTraceShort)
                val preUrl = MonitorPreference.getPreference().getString("KEY_CRASH_UPLOAD_FILE_URL", "")
                val preMd5 = MonitorPreference.getPreference().getString("KEY_CRASH_STACKTRACE_MD5", "")
                // Only one hash and URL pair is stored, so a URL is reused only when this stack
                // matches the most recently saved one. The file is then reported without being
                // uploaded again.
                if (!preUrl.isNullOrEmpty() && !preMd5.isNullOrEmpty() && md5 == preMd5) {
                    crashModel.url = preUrl
                    CoronaUtils.log("Corona", "url reuse, md5 $md5 url $preUrl")
                } else {
                    //上传到服务器
                    CoronaUtils.log("Corona", "crash upload start")
                    // 5 * 1024 * 1024 is 5,242,880 bytes. Larger files are never uploaded and are
                    // reported with large set to true.
                    if (crashModel.size < 5 * 1024 * 1024) {
                        // At most 20 uploads per scan. Any further files are still reported, but
                        // without a fresh resource URL.
                        if (count < 20) {
                            crashModel.url = uploadCrashFile(tombFile.absolutePath)
                            count++
                        }
                    } else {
                        crashModel.large = true
                    }
                    CoronaUtils.log("Corona", "crash upload end ${crashModel.url}")
                }
                //save url
                if (!md5.isNullOrEmpty() && !crashModel.url.isNullOrEmpty()) {
                    MonitorPreference.getPreference().edit()
                        .putString("KEY_CRASH_STACKTRACE_MD5", md5)
                        .putString("KEY_CRASH_UPLOAD_FILE_URL", crashModel.url)
                        .apply()
                    CoronaUtils.log("Corona", "save, md5 $md5 url ${crashModel.url}")
                }
                CoronaUtils.log("Corona", "report start")
                // The log file is deleted only when the send succeeds. On failure it stays, and
                // the next scan parses and reports it again, uploading it again unless its hash
                // matches the saved one.
                report(crashModel, object: LogResult {
                    override fun onFailure(name: String?, message: String?, errMsg: String?) {
                        coronaEventListener?.onCrashMessageReport(
                            crashModel.crashType ?: "",
                            crashModel.message ?: "", crashModel.stackTraceShort ?: "", false)
                    }

                    override fun onSuccess(name: String?, message: String?) {
                        coronaEventListener?.onCrashMessageReport(
                            crashModel.crashType ?: "",
                            crashModel.message ?: "", crashModel.stackTraceShort ?: "", true)
                        val delete = tombFile.delete()
                        CoronaUtils.log("Corona", "delete $tombFile result $delete")
                    }

                }, appSource)
            }
        }.onFailure {
            CoronaUtils.log("Corona", "report failed ${it.message}")
        }
    }

    /**
     * Scans the whole file. A line equal to "yes", or a blank line, that follows the "foreground:"
     * line with no other line between them sets the result, so the last such line wins. It returns
     * "unknown" when no line qualifies or reading throws.
     */
    private fun isForeground(crashFile: File): String {
        var needTrim = false
        var result = "unknown"
        try {
            crashFile.inputStream().bufferedReader().forEachLine { str ->
                when (str) {
                    "foreground:" -> {
                        needTrim = true
                    }
                    "yes", "" -> if (needTrim) {
                        result = str.trim()
                    }
                    else -> {
                        needTrim = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads the log line by line into a CrashModel. Lines of the form "Key: value" fill the header
     * fields, and while any section bit is set in parseJavaStack each line is appended to
     * stackBuilder until a blank line or the line limit closes the section. use closes the reader;
     * an open failure propagates to doFindTombstones.
     */
    private fun parseCrashFile(crashFile: File, pkgName: String): CrashModel {
        return FileInputStream(crashFile).bufferedReader().use {
            val crashModel = CrashModel()
            var str = it.readLine()

            /**
             * if parseJavastack or parseNativeTrace？
             */
            var parseJavaStack = 0b0//按位标记: 0.anr main trace 1.java stacktrace 2.native backtrace 3.native fault addr
            val stackBuilder = StringBuilder()

            var i = 0
            lines@ while (str != null && i <= MAX_READ_STACK_LINE) {
                // Collection happens before the when below, so the header line that sets a bit is
                // added by its own branch and is not checked here.
                if (0b0 != parseJavaStack) {
                    if (str.trim()
                            .isEmpty() || i >= MAX_READ_STACK_LINE
                    ) {//已经不属于堆栈信息 || 已达1000行
                        // Bits are checked in order: ANR main trace, Java stack, native backtrace.
                        // Closing any of the three stores its text and ends the parse.
                        if ((parseJavaStack and 0b1) != 0) {
                            crashModel.anrMainTrace = stackBuilder.toString()
                            crashModel.stackTraceShort = crashModel.anrMainTrace
                            break@lines
                        }
                        if ((parseJavaStack and (0b1 shl 1)) != 0) {
                            crashModel.javaStackTrace = stackBuilder.toString()
                            crashModel.stackTraceShort = crashModel.javaStackTrace
                            break@lines
                        }
                        if ((parseJavaStack and (0b1 shl 2)) != 0) {
                            crashModel.nativeBackTrace = stackBuilder.toString()
                            crashModel.stackTraceShort = crashModel.faultAddr + "\n" + crashModel.nativeBackTrace
                            break@lines
                        }
                        // Closing the fault-address section does not end the parse. It stores the
                        // text and clears bit 3, so a backtrace section can still follow.
                        if ((parseJavaStack and (0b1 shl 3)) != 0) {
                            crashModel.faultAddr = stackBuilder.toString()
                            parseJavaStack = parseJavaStack and (0b1 shl 3).inv()
                        }
                    }
                    // Outside a native backtrace, the first line collected while message is still
                    // empty becomes the message.
                    if ((parseJavaStack and (0b1 shl 2)) == 0 && crashModel.message == "") {
                        crashModel.message = str.trim()
                    }
                    stackBuilder.append(str).append("\n")
                }
                when {
                    // when takes only the first matching branch. Values are the text after the
                    // first colon, trimmed: "Crash time: 10:20" gives "10:20".
                    str.contains("Crash type") -> {
                        crashModel.crashType = str.substringAfter(":").trim()
                    }
                    str.contains("Start time") -> {
                        crashModel.startTime = str.substringAfter(":").trim()
                    }
                    str.contains("Crash time") -> {
                        crashModel.crashTime = str.substringAfter(":").trim()
                    }
                    str.contains("App ID") -> {
                        crashModel.appId = str.substringAfter(":").trim()
                    }
                    str.contains("App version") -> {
                        crashModel.appVersion = str.substringAfter(":").trim()
                    }
                    str.contains("Rooted") -> {
                        crashModel.rooted = str.substringAfter(":").trim()
                    }
                    str.contains("API level") -> {
                        crashModel.apiLevel = str.substringAfter(":").trim()
                    }
                    str.contains("OS version") -> {
                        crashModel.osVersion = str.substringAfter(":").trim()
                    }
                    str.contains("") -> {
                        crashModel.abi = str.substringAfter(":").trim()
                    }
                    str.contains("pid") && str.contains(">>>") -> {
                        crashModel.process = str
                                .substringAfter(">>>")
                                .substringBefore("<<<")
                                .trim()
                    }
                    str.contains("main\" prio") && crashModel.crashType == "" -> {//anr
                        stackBuilder.clear()
                        stackBuilder.append(str).append("\n")
                        parseJavaStack = parseJavaStack or 0b1
                    }
                    str.contains("backtrace") && crashModel.crashType == "native" -> {//native
                        stackBuilder.clear()
                        stackBuilder.append(str).append("\n")
                        parseJavaStack = parseJavaStack or (0b1 shl 2)
                    }
                    str.contains("fault addr") && crashModel.crashType == "native" -> {//native
                        stackBuilder.clear()
                        stackBuilder.append(str).append("\n")
                        parseJavaStack = parseJavaStack or (0b1 shl 3)
                    }
                    str.contains("java stacktrace") && crashModel.crashType == "java" -> {//java
                        stackBuilder.clear()
                        stackBuilder.append(str).append("\n")
                        parseJavaStack = parseJavaStack or (0b1 shl 1)
                    }
                }
                ++i
                str = it.readLine()
            }
            crashModel
        }
    }

    /**
     * @param path crashPath
     * @return crashResourcePath
     */
    private fun uploadCrashFile(path: String): String? {
        // The zip is deleted in finally, even when uploadFile throws; the exception still
        // propagates and ends the current scan.
        val crashZipPath = compressFile(path)
        try {
            return networkClient.uploadFile(crashZipPath)
        } finally {
            //delete zip
            File(crashZipPath).delete()
        }
    }

    private fun compressFile(path: String): String {
        val crashFile = File(path)
        // The archive sits beside the log, at its path plus ".zip".
        val crashZipPath = "$path.zip"
        CoronaUtils.zipFiles(crashFile, crashZipPath)
        return crashZipPath
    }


    /**
     * init data report
     */
    private fun initDataReport() {
        // Installs the statistic stub with a real-time processor that uses the same network
        // client. init() runs this before xCrash is installed.
        val builder = MonitorStatisticConfiguration.Builder()
        builder.processor(RealTimeMonitorStatisticProcessor(networkClient))
        MonitorUtils.setMonitorStatisticStub(MonitorStatisticStub(MonitorStatisticConfiguration(builder)))
    }
}
