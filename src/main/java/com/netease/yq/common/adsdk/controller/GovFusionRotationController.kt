/*
 * Detects a turn of the device from rotation-vector readings, which are converted into a rotation
 * matrix and then into pitch, roll and azimuth in degrees. The first readings set a reference
 * orientation. Each later reading measures how far the device has turned from that reference along
 * the shorter arc and reports progress as a percentage of swingAngleThreshold through
 * rotateCallback. Once the threshold is reached, it fires shakeCallback, vibrates and sets
 * clickCalled, which makes it ignore further events. startObserving and stopObserving are
 * overridden so that only the rotation sensor is used.
 */
package com.netease.yq.common.adsdk.controller

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.netease.yq.common.adsdk.tools.utils.ArithmeticUtil
import kotlin.math.max
import kotlin.math.min

class GovFusionRotationController(context: Activity) : BaseShakeController(context) {

    companion object {
        /**
         * Number of readings that only refresh the reference angles before any difference is
         * measured.
         */
        const val VALID_INDEX = 5
        const val TAG = "GovFusionRotationController"
    }

    private val rotateSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    /**
     * Counts the readings that set the reference angles and goes up only in that branch.
     */
    private var count: Long = 0

    /**
     * 旋转矩阵
     */
    private val rotationMatrix = FloatArray(9)

    /**
     * 方向角
     */
    private val orientationAngles = FloatArray(3)

    /**
     * 摇头判断阈值，单位度
     */
    var swingAngleThreshold: Double = 45.0

    /**
     * While true, onSensorChanged returns at once, so the trigger fires at most once until this is
     * set back to false.
     */
    var clickCalled: Boolean = false

    var initialDegreeX = 0.0
    var initialDegreeY = 0.0
    var initialDegreeZ = 0.0
    var curDegreeX = 0.0
    var curDegreeY = 0.0
    var curDegreeZ = 0.0
    var diffDegreeX = 0.0
    var diffDegreeY = 0.0
    var diffDegreeZ = 0.0


    var maxDiffDegree = 0.0

    var rotateCallback: OnRotateProgressCallback? = null

    override fun onSensorChanged(event: SensorEvent) {

        if (this.clickCalled) {
            return
        }

        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // getOrientation fills [azimuth, pitch, roll] in radians, so X holds pitch, Y roll
                // and Z azimuth.
                curDegreeX = Math.toDegrees(orientationAngles[1].toDouble())
                curDegreeY = Math.toDegrees(orientationAngles[2].toDouble())
                curDegreeZ = Math.toDegrees(orientationAngles[0].toDouble())

                // The reference keeps being overwritten until VALID_INDEX readings have passed,
                // and also while any reference angle compares equal to 0.0.
                if (ArithmeticUtil.isEquals(initialDegreeX, 0.0) || ArithmeticUtil.isEquals(initialDegreeY, 0.0) || ArithmeticUtil.isEquals(initialDegreeZ, 0.0) || count < VALID_INDEX) {
                    initialDegreeX = curDegreeX
                    initialDegreeY = curDegreeY
                    initialDegreeZ = curDegreeZ
                    count++
                    return
                }

                // Each angle lies within ±180°, so a raw difference can reach 360.
                diffDegreeX = Math.abs(curDegreeX - initialDegreeX)
                diffDegreeY = Math.abs(curDegreeY - initialDegreeY)
                diffDegreeZ = Math.abs(curDegreeZ - initialDegreeZ)

                // This takes the shorter arc. For example, a reference of 170 and a current value
                // of -170 give 340, which becomes 20.
                if (diffDegreeX > 180) {
                    diffDegreeX = 360 - diffDegreeX
                }
                if (diffDegreeY > 180) {
                    diffDegreeY = 360 - diffDegreeY
                }
                if (diffDegreeZ > 180) {
                    diffDegreeZ = 360 - diffDegreeZ
                }

                // Only roll and azimuth decide the gesture.
                maxDiffDegree = max(diffDegreeY, diffDegreeZ)
                // The progress value is capped at 100. For example, 30° against the default 45°
                // gives 3000/45 = 66.67, which truncates to 66.
                rotateCallback?.onRotateProgress((min(100, (maxDiffDegree * 100 / swingAngleThreshold).toInt())))
                // The 100 sent here comes on top of the capped progress already reported for this
                // same reading.
                if (maxDiffDegree >= swingAngleThreshold) {
                    this.clickCalled = true
                    rotateCallback?.onRotateProgress(100)
                    shakeCallback?.onShaken()
                    vibratorManager?.vibrate(300)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    private fun logDegree(): String {
        return "ix:${initialDegreeX.toInt()} iy:${initialDegreeY.toInt()} iz:${initialDegreeZ.toInt()} cx:${curDegreeX.toInt()} cy:${curDegreeY.toInt()} cz:${curDegreeZ.toInt()} dx:${diffDegreeX.toInt()} dy:${diffDegreeY.toInt()} dz:${diffDegreeZ.toInt()}\""
    }

    override fun startObserving() {
        if (rotateSensor == null) {
            return
        }
        // This registers only the rotation vector, with game-rate sampling; the fourth argument is
        // passed as the maximum report latency.
        sensorManager?.registerListener(this, rotateSensor, SensorManager.SENSOR_DELAY_GAME, SensorManager.SENSOR_DELAY_UI)
    }

    override fun stopObserving() {
        if (rotateSensor == null) {
            return
        }
        // This removes the listener from every sensor at once, and it is skipped when there is no
        // rotation sensor, just as startObserving is.
        sensorManager?.unregisterListener(this)
    }

}
