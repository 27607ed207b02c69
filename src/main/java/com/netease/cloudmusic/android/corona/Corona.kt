/*
 * Gives the host app one process-wide entry point for crash and activity reporting. The nested
 * Initializer collects app identity, a network client and up to MAX_PROPERTY_NUM properties,
 * checks them, and its init() builds the Corona kept in the companion. Building a Corona creates
 * an ActiveReporter and a CrashMonitor, and the init block then starts crash capture, so each
 * Corona created installs capture once. getInstance fails until Initializer.init has succeeded.
 * After that, report() sends the active report and starts the periodic crash-file scan,
 * customReport passes business errors on, and changeAccount updates the shared AppInfo.
 */
package com.netease.cloudmusic.android.corona

import android.content.Context
import android.util.Log
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.monitor.CORONA_TAG
import com.netease.cloudmusic.android.corona.monitor.CrashMonitor
import com.netease.cloudmusic.android.corona.statistic.ActiveReporter
import com.netease.cloudmusic.android.corona.util.ContextHolder
import com.netease.cloudmusic.android.corona.util.CoronaUtils

/**
 * The constructor is private, so instances come only from the companion's init, which
 * Initializer.init calls once its checks pass.
 */
class Corona private constructor(
    private val applicationContext: Context,
    private val networkClient: INetworkClient,
    coronaEventListener: CoronaEventListener? = null,
    propertyMap: HashMap<String, String>? = null,
    private val appInfo: AppInfo
) {
    companion object{
        const val MAX_PROPERTY_NUM = 4

        /**
         * Each successful Initializer.init overwrites this with a new Corona, and that new
         * instance starts its own CrashMonitor again.
         */
        private var sInstance: Corona? = null

        /**
         * Throws before any successful init, and also in release builds where missing fields were
         * only logged and no instance was created.
         */
        fun getInstance(): Corona {
            if (sInstance == null) {
                throw RuntimeException("Corona not initialized")
            }
            return sInstance!!
        }

        fun newInitializer(): Initializer {
            return Initializer()
        }

        internal fun init(applicationContext: Context, networkClient: INetworkClient,
                          coronaEventListener: CoronaEventListener?, propertyMap: HashMap<String, String>, appInfo: AppInfo) {
            sInstance = Corona(applicationContext, networkClient, coronaEventListener, propertyMap, appInfo)
        }

    }

    private val activeReporter = ActiveReporter()

    private val crashMonitor = CrashMonitor(
        applicationContext,
        networkClient,
        coronaEventListener,
        propertyMap,
        appInfo
    )

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below crashMonitor's declaration; placed above it, crashMonitor would still be null here.
     */
    init {
        crashMonitor.init(applicationContext)
    }

    class Initializer {
        private var context: Context? = null
        /**
         * appSource, deviceId and channel default to empty strings and are optional. The nullable
         * fields below them, except the listener, are required by init().
         */
        private var appSource = ""
        private var appVersion: String? = null
        private var appBuildVer: String? = null
        private var deviceId = ""
        private var userId: String? = null
        private var channel = ""
        private var appName: String? = null
        private var networkClient: INetworkClient? = null
        private var coronaEventListener: CoronaEventListener? = null
        /**
         * Sized with MAX_PROPERTY_NUM as a hint. This same map object reaches CrashMonitor, which
         * copies its entries into every crash report's searchTags.
         */
        private val propertyMap = HashMap<String, String>(MAX_PROPERTY_NUM)

        fun context(applicationContext: Context): Initializer {
            this.context = applicationContext
            return this
        }

        fun appSource(appSource: String): Initializer {
            this.appSource = appSource
            return this
        }

        fun appVersion(appVersion: String): Initializer {
            this.appVersion = appVersion
            return this
        }

        /**
         * Stores into appBuildVer, which becomes AppInfo.builderVer.
         */
        fun appBuilderVer(buildVer: String): Initializer {
            this.appBuildVer = buildVer
            return this
        }

        fun deviceId(deviceId: String): Initializer {
            this.deviceId = deviceId
            return this
        }

        fun userId(userId: String): Initializer {
            this.userId = userId
            return this
        }

        fun channel(channel: String): Initializer {
            this.channel = channel
            return this
        }

        fun appName(appName: String): Initializer {
            this.appName = appName
            return this
        }

        fun networkClient(networkClient: INetworkClient): Initializer {
            this.networkClient = networkClient
            return this
        }

        fun coronaEventListener(listener: CoronaEventListener): Initializer {
            this.coronaEventListener = listener
            return this
        }

        /**
         * Inserts only while the map holds fewer than MAX_PROPERTY_NUM entries. Once it is
         * full, calls are ignored, even for a name already present.
         */
        fun setProperty(propertyName: String, propertyValue: String): Initializer {
            if (propertyMap.size < MAX_PROPERTY_NUM) {
                propertyMap[propertyName] = propertyValue
            }
            return this
        }

        fun init() {
            // Checked in every build type; without these two values there is nothing to report
            // through.
            if (context == null || networkClient == null) throw IllegalArgumentException(
                "context and networkClient must not be null"
            )
            // Missing identity fields throw in debug builds. In release builds they are only
            // logged, and no instance is created, so a later getInstance still throws.
            if (appVersion == null || appBuildVer == null || userId == null || appName == null) {
                if (CoronaUtils.isAppDebug()) {
                    throw IllegalArgumentException(
                        "Parameter appVersion, appBuildVer, userId, appName must not be null"
                    )
                } else {
                    Log.e(CORONA_TAG, "Parameter appVersion, appBuildVer, userId, appName must not be null")
                }
            } else {
                // Set only on the success path, before the Corona is constructed.
                ContextHolder.applicationContext = context!!
                val appInfo = AppInfo(
                    appVersion!!, appSource, appBuildVer!!, deviceId, userId!!,
                    channel, appName!!
                )
                Corona.init(
                    context!!, networkClient!!, coronaEventListener, propertyMap, appInfo
                )
            }

        }

    }


    /**
     * Mutates the AppInfo object that CrashMonitor already holds, so later crash, custom and
     * active reports carry the new id. Passing it to changeAccount re-assigns the same reference.
     */
    fun changeAccount(userId: String) {
        appInfo.userId = userId
        crashMonitor.changeAccount(appInfo)
    }

    /**
     * Sends the active report first, then has the monitor queue a crash-file scan at the front of
     * its queue, which also restarts the five-minute rescan cycle.
     */
    fun report() {
        activeReporter.report(appInfo, networkClient)
        crashMonitor.report(false)
    }

    /**
     * title becomes the report's message. tags must alternate key and value, so an odd count drops
     * the report.
     */
    fun customReport(title: String, sampleRate: Double, level: String, vararg tags: Any){
        crashMonitor.customReport(title, sampleRate, level, *tags)
    }
}
