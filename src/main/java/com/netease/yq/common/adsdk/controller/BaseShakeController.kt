/*
 * Base for gesture controllers that react to device motion: it fetches the sensor and vibrator
 * services from the context and looks up the default accelerometer and magnetometer.
 * startObserving registers this object as the listener for whichever of those sensors exist, at
 * game rate, and stopObserving unregisters the same ones, so the two calls are paired. Subclasses
 * handle the readings and report a detected gesture through shakeCallback.
 */
package com.netease.yq.common.adsdk.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator

abstract class BaseShakeController(val context: Context) : SensorEventListener {

    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    val vibratorManager: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    open fun startObserving() {
        accSensor?.let { assignSensor -> sensorManager?.registerListener(this, assignSensor, SensorManager.SENSOR_DELAY_GAME) }
        magnetometerSensor?.let { assignSensor -> sensorManager?.registerListener(this, assignSensor, SensorManager.SENSOR_DELAY_GAME) }
    }

    open fun stopObserving() {
        accSensor?.let { assignSensor -> sensorManager?.unregisterListener(this, assignSensor) }
        magnetometerSensor?.let { assignSensor -> sensorManager?.unregisterListener(this, assignSensor) }
    }

    var shakeCallback: ShakeCallback? = null

    /**
     * Initialized after sensorManager because of declaration order, so the lookup can use it; null
     * when the device lacks the sensor, and start and stop then skip it.
     */
    val accSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometerSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
}
