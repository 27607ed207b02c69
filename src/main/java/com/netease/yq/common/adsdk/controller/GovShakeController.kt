/*
 * Detects a deliberate shake by combining accelerometer and magnetometer readings. A low-pass
 * filter splits gravity from linear acceleration, and a linear-acceleration magnitude above
 * rockSpeed arms an orientation check. That check builds a rotation matrix from the filtered
 * gravity and the latest magnetic reading, and counts a shake once pitch, roll or azimuth has
 * moved at least rockAngle degrees from a stored baseline. After rockCount counted shakes, each at
 * least 200 ms after the previous one, the callback fires and the device vibrates. startObserving
 * restarts the 800 ms calibration window and clears the filter and orientation state.
 */
package com.netease.yq.common.adsdk.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.Log
import com.netease.yq.common.adsdk.tools.log.AdLog
import kotlin.math.abs
import kotlin.math.sqrt

class GovShakeController(
    context: Context
) : BaseShakeController(context) {

    var interceptRockSpeed = true

    /**
     * rockSpeed is compared with the linear-acceleration magnitude in accelerometer units,
     * rockAngle is in degrees, and rockCount is the number of qualifying rotations needed before
     * the callback.
     */
    var rockSpeed = 12
    var rockCount = 3
    var rockAngle = 35

    /**
     * When false, onSensorChanged ignores every event once clickCalled has been set.
     */
    var supportMultiShake = false
    var shakeSpeedListener: OnShakeSpeedListener? = null
    var clickCalled = false
    /**
     * Counts qualifying rotations and is set back to 0 only when the callback fires.
     */
    var count = 0

    /**
     * With 0 the throttle in onSensorChanged only skips an event if the clock moves backwards.
     */
    private var SHAKE_INTERVAL_MILLSECOND = 0;
    private var isSpeedRock: Boolean = false
    private var initializationTime: Long = 0
    private var mLastUpdateTime: Long = 0
    private var mLastShakeTime: Long = 0 // 记录上次摇一摇触发时间
    private var tempAccSpeed: Double = 0.0

    // 加速度低通滤波器相关变量
    private var gravity: FloatArray = FloatArray(3) // 重力低通滤波结果
    private var acceleration: FloatArray = FloatArray(3) // 线性加速度结果
    /**
     * Each gravity component keeps 85% of its old value and takes 15% of the new reading. Starting
     * from 0 with a reading of 9.8, gravity becomes 1.47 and linear acceleration 8.33, so early
     * samples look like strong motion, which the calibration delay skips.
     */
    private val alpha = 0.85f  // 滤波系数 (0-1)，值越小滤波效果越强（更平滑但延迟更高）

    // 旋转角度检测相关变量
    private val MIN_ANGLE_DELTA = 1.0f    // 旋转角度变化阈值（度）
    private var isRotationDetectionActive: Boolean = false   // 旋转检测激活标志
    private var shouldCheckRotation: Boolean = false       // 需要检测角度的标志
    private var isInitialized: Boolean = false
    private val MIN_SHAKE_INTERVAL = 200  // 最小摇一摇间隔(ms)
    /**
     * Holds a raw accelerometer copy whose size alone is checked. The rotation matrix is built
     * from the filtered gravity.
     */
    private var gravity1: FloatArray = FloatArray(3)
    private var geomagnetic: FloatArray = FloatArray(3)
    private val INITIAL_CALIBRATION_DELAY = 800L // 800ms初始化校准


    // 方向存储类
    class Orientation {
        /**
         * NaN marks an unset orientation. isInitialized tests only pitch because set always writes
         * all three values together.
         */
        var pitch = Float.NaN
        var roll = Float.NaN
        var azimuth = Float.NaN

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

        val isInitialized: Boolean get() = !pitch.isNaN()
    }

    private val lastOrientation = Orientation()
    private val currentOrientation = Orientation()

    /**
     * 计算并检测方向变化
     */
    private fun calculateAndCheckRotation() {
        // getRotationMatrix fills R and the inclination matrix I. When it returns false, no state
        // changes and shouldCheckRotation stays set, so the next event retries.
        val R = FloatArray(9)
        val I = FloatArray(9)
        val orientation = FloatArray(3)

        // 计算旋转矩阵
        val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
        if (!success) return

        // 计算方向角（弧度）
        SensorManager.getOrientation(R, orientation)

        // 转换为角度
        currentOrientation.set(
            normalizeAngle(Math.toDegrees(orientation[1].toDouble()).toFloat()), // pitch
            normalizeAngle(Math.toDegrees(orientation[2].toDouble()).toFloat()), // roll
            normalizeAngle(Math.toDegrees(orientation[0].toDouble()).toFloat())  // azimuth
        )

        // 第一次初始化
        if (!lastOrientation.isInitialized) {
            // The first reading after a reset only becomes the baseline and clears
            // shouldCheckRotation, so a new acceleration spike is needed before any delta is
            // measured.
            lastOrientation.set(currentOrientation.pitch, currentOrientation.roll, currentOrientation.azimuth)
            shouldCheckRotation = false
            return
        }

        // 计算角度变化（考虑360度循环）
        val pitchDelta = calculateAngleDelta(currentOrientation.pitch, lastOrientation.pitch)
        val rollDelta = calculateAngleDelta(currentOrientation.roll, lastOrientation.roll)

        val azimuthDelta = calculateAngleDelta(currentOrientation.azimuth, lastOrientation.azimuth)
        // 快速判断是否小于最小变化阈值
        if (abs(pitchDelta) < MIN_ANGLE_DELTA &&
            abs(rollDelta) < MIN_ANGLE_DELTA &&
            abs(azimuthDelta) < MIN_ANGLE_DELTA) {
            // shouldCheckRotation is left set, so later events keep comparing against the same
            // baseline.
            return
        }

        // The baseline moves only when a rotation qualifies, so deltas are measured from where the
        // motion began. With rockAngle 35, a roll change from 10 to 50 gives 40 and triggers.
        if (isSpeedRock && (abs(pitchDelta) >= rockAngle ||
            abs(rollDelta) >= rockAngle ||
            abs(azimuthDelta) >= rockAngle)) {

            AdLog.d(TAG, "【摇一摇进度】4.角度满足")

            // 触发摇一摇
            startShake(pitchDelta, rollDelta, azimuthDelta)
            // Clearing both flags means the next count needs a fresh acceleration spike above
            // rockSpeed.
            isSpeedRock = false
            shouldCheckRotation = false

            lastOrientation.set(currentOrientation.pitch, currentOrientation.roll, currentOrientation.azimuth)
        }
    }

    /**
     * 重置滤波器
     */
    private fun resetFilter() {
        // 加速度低通滤波器相关变量
        gravity = FloatArray(3) // 重力低通滤波结果
        acceleration = FloatArray(3) // 线性加速度结果

        gravity1 = FloatArray(3)
        geomagnetic = FloatArray(3)

        isSpeedRock = false
        tempAccSpeed = 0.0
        shouldCheckRotation = false
        isRotationDetectionActive = false

        lastOrientation.reset()
        currentOrientation.reset()
    }

    /**
     * 重置方向，准备开始新的摇一摇检测
     */
    private fun resetOrientation() {
        lastOrientation.reset()
        isRotationDetectionActive = false //低速时重置旋转检测状态
        shouldCheckRotation = false
        Log.d("ShakeUtils", "Orientation reset - new shake will start from current position")
    }

    /**
     * 触发摇一摇：计数达到要求后回调并振动
     */
    private fun startShake(pitchDelta: Float, rollDelta: Float, azimuthDelta: Float) {
        val currentTime = System.currentTimeMillis()

        // 检查是否在最小间隔时间内
        if (currentTime - mLastShakeTime < MIN_SHAKE_INTERVAL) {
            // A rotation within 200 ms of the last counted one is dropped, although the caller has
            // already cleared its flags and moved the baseline.
            return
        }
        mLastShakeTime = currentTime
        count++

        if (count < rockCount) {
            AdLog.d(TAG, "【摇一摇进度】5 次数满足未达要求，第 ${count}次|角速度=${tempAccSpeed}" +
                    "各轴旋转角度=（${pitchDelta}, ${rollDelta}, ${azimuthDelta}）" +
                    "   rockSpeed:${rockSpeed}  rockAngle:${rockAngle} rockCount:${rockCount}")
        } else {
            AdLog.d(TAG, "【摇一摇进度】6.次数满足要求，触发摇一摇 第 ${count}次|角速度=${tempAccSpeed}" +
                    "各轴旋转角度=（${pitchDelta}, ${rollDelta}, ${azimuthDelta}）" +
                    "   rockSpeed:${rockSpeed}  rockAngle:${rockAngle} rockCount:${rockCount}")

            // Once set, later sensor events are ignored unless supportMultiShake is true.
            clickCalled = true
            shakeCallback?.onShaken()

            // 触发振动
            vibratorManager?.vibrate(300)

            count = 0
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Both accelerometer and magnetic events share this handler. Magnetic events only store
        // readings, then fall through to the rotation check.
        if (clickCalled && !supportMultiShake) return
        // 1. 处理加速度传感器数据
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // 使用低通滤波分离重力和线性加速度
            gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0]
            gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1]
            gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2]

            // 去除重力影响，获得纯线性加速度
            acceleration[0] = event.values[0] - gravity[0]
            acceleration[1] = event.values[1] - gravity[1]
            acceleration[2] = event.values[2] - gravity[2]

            // 关键：检查初始化延迟
            if (!isInitialized) {
                // 第一次传感器数据，记录初始化时间
                if (initializationTime == 0L) {
                    AdLog.d(TAG, "【摇一摇进度】0.开始")
                    initializationTime = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - initializationTime > INITIAL_CALIBRATION_DELAY) {
                    AdLog.d(TAG, "【摇一摇进度】1.初始化延迟满足")
                    isInitialized = true
                }
                // During the 800 ms calibration the filter still updates, which lets gravity
                // settle before detection starts.
                return // 初始化期间不处理摇一摇
            }

            // 获取线性加速度大小
            val accelerationSquareRoot =
                (acceleration[0] * acceleration[0] + acceleration[1] * acceleration[1]
                        + acceleration[2] * acceleration[2]).toDouble()
            val acc = sqrt(accelerationSquareRoot)

            shakeSpeedListener?.onShakeSpeed(acc)

            // For example, with rockSpeed 12 a magnitude of 13 arms the rotation check and is
            // stored for logging.
            if (abs(acc) > rockSpeed) {
                AdLog.d(TAG, "【摇一摇进度】2.角速度满足：rockSpeed: ${abs(acc)} 阈值：$rockSpeed")
                isSpeedRock = true
                tempAccSpeed = acc //储存
                shouldCheckRotation = true
                isRotationDetectionActive = true
            } else if (isRotationDetectionActive) {
                // rockSpeed / 4 is integer division, so 12 gives 3. Below 3 the baseline is
                // cleared and the next spike measures from the new position, while magnitudes
                // between 3 and 12 change nothing.
                if (abs(acc) < rockSpeed / 4) {
                    resetOrientation()
                }
            }

            // 复制原始数据
            gravity1 = event.values.clone()

        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone()
            // After calibration, magnetic events continue to the rotation check, so a check can
            // run on either sensor type.
            if (!isInitialized) return
        }

        // 3. 摇一摇间隔控制
        // 避免频繁触发
        val currentTime = System.currentTimeMillis()
        if ((currentTime - mLastUpdateTime) < SHAKE_INTERVAL_MILLSECOND) {
            return
        }
        mLastUpdateTime = currentTime

        // 4. 旋转角度检测
        if (shouldCheckRotation && gravity1.size >= 3 && geomagnetic.size >= 3) {
            AdLog.d(TAG, "【摇一摇进度】3.角速度满足，开始检测角度")
            calculateAndCheckRotation()
        }
    }


    /**
     * 传感器精度变化回调
     * 当传感器精度改变时会被调用
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun startObserving() {
        super.startObserving()
        isInitialized = false
        // Calibration restarts here, and resetFilter clears the orientation baseline and flags.
        // count and clickCalled are not cleared here.
        initializationTime = System.currentTimeMillis()
        resetFilter()
    }

    /**
     * Wraps the difference into -180..180. For example, current 170 and last -170 give 340, which
     * becomes -20.
     */
    private fun calculateAngleDelta(current: Float, last: Float): Float {
        var delta = current - last
        // 处理360度跳变
        if (delta > 180) delta -= 360
        else if (delta < -180) delta += 360
        return delta
    }

    /**
     * Maps any angle into (-180, 180]. For example, 270 becomes -90, and -190 becomes 170 after
     * adding 360.
     */
    private fun normalizeAngle(angle: Float): Float {
        var normalized = angle % 360
        if (normalized < 0) normalized += 360
        return if (normalized > 180) normalized - 360 else normalized
    }

    companion object {
        const val TAG = "GovShakeController"
    }
}
