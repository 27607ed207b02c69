/*
 * Turns accelerometer and magnetometer events into a shake measurement for an ad: the peak linear
 * acceleration and the peak change in device orientation. onSensorChanged sends accelerometer
 * samples through a low-pass gravity filter to get the peak speed. Magnetometer samples trigger
 * calculateAndCheckRotation, which combines the filtered gravity with the latest geomagnetic
 * vector into pitch, roll and azimuth. Both peaks are kept only after the first 200 ms and only
 * until markAdClicked is called. They are mirrored into AdSplashAnalysisDataHelper as they change,
 * copied into the ad by updateAdInfoShakeActions, and reported as event ad-301 by uploadShakeData
 * once a click has been marked.
 */
package com.netease.yq.common.adsdk.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoActions
import com.netease.yq.common.adsdk.tools.analysis.AdSplashAnalysisDataHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONObject

/**
 * 摇一摇传感器监听，记录最大摇动速度和角度变化，并在点击广告后上报
 */
class GovShakeDspListenerController(context: Context) : BaseShakeController(context) {



    companion object {
        const val TAG = "摇一摇"
    }

    /**
     * Absolute per-axis angle deltas captured at the same moment as the current maxAngle, so they
     * always describe the reading that produced the peak.
     */
    var tempAngleX = 0.0
        private set
    var tempAngleY = 0.0
        private set
    var tempAngleZ = 0.0
        private set
    /**
     * Linear-acceleration components captured with the current peak speed; widened to Double when
     * written into AdInfoActions.
     */
    var tempAccSpeedX = 0.0f
        private set
    var tempAccSpeedY = 0.0f
        private set
    var tempAccSpeedZ = 0.0f
        private set
    var tempAngle = 0.0
        private set
    private var adInfo: AdInfo? = null

    /**
     * Low-pass filtered accelerometer vector, starting at zero. It is the gravity input to
     * getRotationMatrix; the raw copy in gravity1 is not used there.
     */
    private var gravity = FloatArray(3)
    private val acceleration = FloatArray(3)
    /**
     * Smoothing weight: each new sample contributes 15% to gravity and the previous estimate keeps
     * 85%.
     */
    private val alpha = 0.85f
    private val MIN_ANGLE_DELTA = 10f // 最小有效角度变化阈值
    /**
     * 重力感应器的传感器数据
     */
    private var gravity1: FloatArray = FloatArray(3)
    /**
     * 地磁场矢量分量
     */
    private var geomagnetic = FloatArray(3)
    /**
     * Largest orientation delta seen in degrees; it only grows until a click is marked and is
     * reported in ad-301.
     */
    private var maxAngle: Double = 0.0
    private var isClickAd = false
    var tempAccSpeed = 0.0
        private set
    private var maxRockSpeed = 0.0  // 摇一摇的最大速率
    /**
     * Captured when the controller is constructed. Both sensor branches compare against it, so the
     * 200 ms window is counted from construction, not from registration.
     */
    private var startTimeStamp = System.currentTimeMillis()
    private var TIME = 200 // 启动后200毫秒内不处理传感器数据

    // 存储方向的类
    class Orientation {
        var pitch: Float = Float.NaN  // 前后倾斜
        var roll: Float = Float.NaN   // 左右倾斜
        var azimuth: Float = Float.NaN // 偏航角

        fun reset() {
            pitch = Float.NaN
            roll = Float.NaN
            azimuth = Float.NaN
        }

        fun set(pitch: Float, roll: Float, azimuth: Float) {
            this.pitch = pitch
            this.roll = roll
            this.azimuth = azimuth
        }

        /**
         * Only pitch is checked, because set always writes all three fields together.
         */
        fun isInitialized() = pitch.isNaN().not()
    }

    /**
     * Written only on the first successful reading and never updated after, so every later delta
     * is measured against that starting orientation.
     */
    private val lastOrientation = Orientation()
    private val currentOrientation = Orientation()


    /**
     * 计算和检查是否有效的旋转。
     * 此函数首先尝试根据当前的重力和地磁场数据计算旋转矩阵。
     * 如果成功，则使用这个旋转矩阵来计算设备的姿态（方向），即俯仰角（pitch）、翻滚角（roll）和方位角（azimuth）。
     * 然后，它会将这些角度从弧度转换为度数，并进行归一化处理。
     * 如果上一次记录的角度尚未初始化，函数会记录当前的角度并退出。
     * 如果上一次的角度已经初始化，函数会计算当前角度与上一次角度的差值。
     * 如果差值小于最小角度差阈值，函数会放弃记录，因为变化太小，可能是由噪声引起的。
     * 如果差值超出阈值，函数会检查这个变化是否是当前会话中记录的最大变化。
     * 如果是，函数会更新内部状态以记录新的最大角度变化，并计算出单独的轴角度变化。
     */
    private fun calculateAndCheckRotation() {
        val R = FloatArray(9)
        // 获取旋转矩阵，如果失败则返回
        if (!SensorManager.getRotationMatrix(R, FloatArray(9), gravity, geomagnetic)) {
            return
        }

        // 获取设备方向角度
        val orientation = FloatArray(3)
        SensorManager.getOrientation(R, orientation)

        // 将弧度转换为角度并归一化到[-180, 180]范围
        val pitch = normalizeAngle(Math.toDegrees(orientation[1].toDouble()).toFloat())
        val roll = normalizeAngle(Math.toDegrees(orientation[2].toDouble()).toFloat())
        val azimuth = normalizeAngle(Math.toDegrees(orientation[0].toDouble()).toFloat())

        // 更新当前方向
        currentOrientation.set(pitch, roll, azimuth)

        // 如果这是第一次方向记录，只保存并返回
        if (!lastOrientation.isInitialized()) {
            lastOrientation.set(pitch, roll, azimuth)
            return
        }

        // 计算方向变化
        val deltaPitch = calculateAngleDelta(pitch, lastOrientation.pitch)
        val deltaRoll = calculateAngleDelta(roll, lastOrientation.roll)
        val deltaAzimuth = calculateAngleDelta(azimuth, lastOrientation.azimuth)

        // 防抖动：如果变化太小，忽略本次计算
        if (abs(deltaPitch) < MIN_ANGLE_DELTA &&
            abs(deltaRoll) < MIN_ANGLE_DELTA &&
            abs(deltaAzimuth) < MIN_ANGLE_DELTA
        ) {
            return
        }

        // 计算最大角度变化
        val temp =
            max(abs(deltaPitch), max(abs(deltaRoll), abs(deltaAzimuth)))

        // 更新最大角度并设置临时角度值
        if (maxAngle < temp && !isClickAd) {
            maxAngle = temp.toDouble()
            tempAngle = maxAngle
            tempAngleX = abs(deltaPitch).toDouble()
            tempAngleY = abs(deltaRoll).toDouble()
            tempAngleZ = abs(deltaAzimuth).toDouble()
            AdSplashAnalysisDataHelper.maxAngle = maxAngle;
        }
    }

    private fun calculateVectorAngle(v1: Orientation, v2: Orientation): Float {
        val dot = v1.roll * v2.roll + v1.pitch * v2.pitch + v1.azimuth * v2.azimuth
        val mag1 = sqrt(v1.roll.pow(2) + v1.pitch.pow(2) + v1.azimuth.pow(2))
        val mag2 = sqrt(v2.roll.pow(2) + v2.pitch.pow(2) + v2.azimuth.pow(2))

        // 防止除零错误
        if (mag1 == 0f || mag2 == 0f) return 0f

        val cosine = dot / (mag1 * mag2)
        // 确保cosine值在有效范围内
        val clampedCosine = cosine.coerceIn(-1f, 1f)
        return Math.toDegrees(acos(clampedCosine.toDouble())).toFloat()
    }

    /**
     * 标记广告已被点击
     * 该方法用于设置广告的点击状态为true，适用于追踪广告点击情况的场景
     * 在用户点击广告后调用，可以记录该事件以供后续处理或分析
     */
    fun markAdClicked() {
        // From here on neither peak can change, so later uploads and updateAdInfoShakeActions see
        // the values from before the click.
        AdLog.d("[hook] markAdClicked 设置已经点击广告");
        isClickAd = true;
    }

    /**
     * 当传感器数据更改时回调此方法。
     * 此方法主要处理两种类型的传感器事件：加速度计和地磁场传感器。
     *
     * @param event 传感器事件，包含了传感器采集到的数据。
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // 使用低通滤波器平滑加速度计数据，减少噪声影响。
            gravity[0] = gravity[0] * alpha + (1 - alpha) * event.values[0]
            gravity[1] = gravity[1] * alpha + (1 - alpha) * event.values[1]
            gravity[2] = gravity[2] * alpha + (1 - alpha) * event.values[2]

            // 计算加速度减去重力分量，得到实际加速度。
            acceleration[0] = event.values[0] - gravity[0]
            acceleration[1] = event.values[1] - gravity[1]
            acceleration[2] = event.values[2] - gravity[2]

            // 计算加速度的模，这里用于衡量设备的运动速率。
            val speed = sqrt(
                (acceleration[0] * acceleration[0] +
                    acceleration[1] * acceleration[1] +
                    acceleration[2] * acceleration[2]).toDouble()
            )
            // The filter and acceleration are updated even inside the start-up window, so the
            // gravity estimate has already moved away from zero when peaks start being recorded.
            gravity1 = event.values.clone() // 更新加速度计原始数据记录。

            // 如果距启动未超过预设时间，不执行后续操作。
            if (System.currentTimeMillis() - startTimeStamp <= TIME) {
                return
            }

            // 更新最大摇晃速度记录。
            if (maxRockSpeed < abs(speed) && !isClickAd) {
                maxRockSpeed = speed
                tempAccSpeed = speed
                tempAccSpeedX = acceleration[0]
                tempAccSpeedY = acceleration[1]
                tempAccSpeedZ = acceleration[2]
                AdSplashAnalysisDataHelper.maxRockSpeed = speed;
            }
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // The geomagnetic vector is stored even inside the start-up window, so the first
            // rotation check after it has current data.
            geomagnetic = event.values.clone() // 更新地磁场数据记录。

            // 如果距启动未超过预设时间，不执行后续操作。
            if (System.currentTimeMillis() - startTimeStamp <= TIME) {

                return
            }

            // 确保重力和地磁场数据已被填充，然后计算和检查旋转。
            if (gravity1.size >= 3 && geomagnetic.size >= 3) {

                calculateAndCheckRotation()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    fun setAdInfo(adInfo: AdInfo?) {
        this.adInfo = adInfo
    }


    /**
     * 将摇动的角度和加速度信息写入广告信息
     */
    fun updateAdInfoShakeActions() {
        // 检查 adInfo 是否为 null，如果不是，则更新其摇动信息
        adInfo?.let {
// 创建一个新的 AdInfoActions 实例，用于存储和处理广告相关动作
            val infoActions = AdInfoActions()
// 设置广告的最新角度信息
            infoActions.setAngle(this.tempAngle, this.tempAngleX, this.tempAngleY, this.tempAngleZ)
            // The Float speed components are multiplied by 1.0 to pass them as Double.
            infoActions.setSpeedup(this.tempAccSpeed,
                this.tempAccSpeedX * 1.0,
                this.tempAccSpeedY * 1.0,
                this.tempAccSpeedZ * 1.0)
            // Replaces any AdInfoActions already on the ad with a fresh snapshot of the current
            // peaks.
            adInfo?.adInfoActions = infoActions
        }
    }

    /**
     * 上传摇一摇数据的函数
     * 该函数会在满足特定条件时收集摇一摇的相关数据，并将这些数据上传。
     * 主要关注的是广告和最大摇一摇速率的记录。
     */
    fun uploadShakeData() {
        AdLog.d(TAG, "[hook] uploadShakeData isClickAd=${isClickAd} ");
        // Nothing is sent unless a click was marked, and also nothing when adInfo is null.
        if (isClickAd) {
            val params = HashMap<String, String>()
            // 提取广告信息
            adInfo?.let {
                params["ad_source"] = it.adSource.toString()
                params["slotId"] = it.slotId
                params["req_uid"] = it.reqUid
                params["adCategory"] = it.category
                params["location"] = it.location
                params["req_id"] = it.localReqId
                val jsonObject = JSONObject()
                // 将数据转换为字符串并添加到参数中
                jsonObject.put("maxRockSpeed", maxRockSpeed)
                jsonObject.put("maxAngle", maxAngle)
                jsonObject.put("touch", if (AdSplashAnalysisDataHelper.isTouched) 1 else 0)

                // isJump is -1 when the hook is disabled, so that case stays separate from a real
                // 0.
                if (AdSplashAnalysisDataHelper.isHookEnable) {
                    jsonObject.put("isJump",
                        if (AdSplashAnalysisDataHelper.isJump()) 1 else 0)
                } else {
                    //关闭hook则返回-1
                    jsonObject.put("isJump",
                        -1)
                }


                jsonObject.put("url_is_dp",
                    if (AdSplashAnalysisDataHelper.isJumpOutside()) 1 else 0);
                jsonObject.put("dp_result",
                    if (AdSplashAnalysisDataHelper.isJumpAdSuccess()) 1 else 0);
                jsonObject.put("isHookEnable",
                    AdSplashAnalysisDataHelper.isHookEnable)

                params["ext"] = jsonObject.toString()
                // All collected fields go out as a flat string map, with the shake details
                // serialized inside ext.
                AdTracker.trackEventMap("ad-301", params)
                AdLog.d(
                    TAG, "[hook] 上报参数ad-301："+params.toString()
                );
            }

        }
    }

    // 将角度规范化到[-180, 180]范围
    private fun normalizeAngle(angle: Float): Float {
        // Kotlin's % keeps the sign of the dividend: 270 gives 270, then -90; -190 gives -190,
        // then 170.
        var result = angle % 360
        if (result < 0) result += 360
        return if (result > 180) result - 360 else result
    }

    // 计算角度变化，处理到达临界值的情况
    private fun calculateAngleDelta(current: Float, last: Float): Float {
        // Takes the short way round: current 170 and last -170 give 340, which becomes -20.
        var delta = current - last
        // 处理跨越180度的情况
        if (delta > 180) delta -= 360
        else if (delta < -180) delta += 360
        return delta
    }
}
