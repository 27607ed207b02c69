/*
 * Detects a shake or turn gesture and calls the ShakeListener once it crosses a threshold on
 * either of two sensors. Accelerometer readings trigger when the total acceleration exceeds
 * accelThreshold, and rotation-vector readings trigger when the summed yaw or pitch change exceeds
 * angleThreshold. Both sensors are registered to this same object, so the single stopListening
 * call after a trigger removes both. startListening resets the rotation sums and baselines, and
 * the lifecycle owner's resume and pause start and stop listening.
 */
package com.youdao.sdk.splash;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ShakeDetectorV2 implements SensorEventListener, DefaultLifecycleObserver, MotionDetector {
  public final SensorManager sensorManager;
  public float accelThreshold;
  public float angleThreshold;
  public final MotionDetector.ShakeListener listener;

  public ShakeDetectorV2(Context activity, MotionDetector.ShakeListener listener, int sensitivity) {
    this.listener = listener;
    this.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
    setSensitivity(sensitivity);
  }

  public final void setSensitivity(int sensitivity) {
    // Sensitivity is clamped to 1..100, and higher values raise both thresholds, so the gesture
    // must be stronger. Example: 50 gives 11 + 4 = 15 for acceleration and 15 + 15 = 30 degrees
    // for rotation; 100 gives 19 and 45.
    if (sensitivity > 100) {
      sensitivity = 100;
    }
    if (sensitivity < 1) {
      sensitivity = 1;
    }
    accelThreshold = 11 + (8f * sensitivity) / 100f;
    angleThreshold = 15 + (30f * sensitivity) / 100f;
  }

  @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
      startListening();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
      stopListening();
    }

    public void startListening() {
      accumYaw = 0;
      accumPitch = 0;
      // 1000 marks that no angle has been read, so the first rotation reading only sets the
      // baseline.
      lastYaw = 1000;
      lastPitch = 1000;
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      if(null != sensor) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
      if(null != sensor) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }
    public void stopListening() {
      sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    public final float[] rotationMatrix = new float[16];
    public final float[] orientation = new float[3];
    public double lastYaw = 1000;
    public double lastPitch = 1000;
    public double accumYaw;
    public double accumPitch;

    @Override
    public void onSensorChanged(SensorEvent event) {
      if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
        if (isShake(event)) {
          if (listener != null) {
            listener.onShake();
          }
          stopListening();
        }
      } else if((event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR)) {
        if (checkRotation(event)) {
          if (listener != null) {
            listener.onShake();
          }
          stopListening();
        }
      }
    }

    public final boolean checkRotation(SensorEvent event) {
      SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      SensorManager.getOrientation(rotationMatrix, orientation);
      double yaw = Math.toDegrees(orientation[0]);
      double dYaw = yaw - lastYaw;
      // Yaw is wrapped into -180..180 so crossing the ±180 boundary counts as a small turn; pitch
      // is not wrapped.
      if (dYaw > 180) {
        dYaw -= 360;
      } else if (dYaw < -180) {
        dYaw += 360;
      }
      // A jump over 10 degrees before anything has been summed only moves the baseline and adds
      // nothing; the same rule is applied to pitch below.
      if (Math.abs(dYaw) > 10 && accumYaw == 0) {
        lastYaw = yaw;
      } else {
        accumYaw += dYaw;
        lastYaw = yaw;
      }
      double pitch = Math.toDegrees(orientation[1]);
      if (Math.abs(pitch - lastPitch) > 10 && accumPitch == 0) {
        lastPitch = pitch;
      } else {
        accumPitch += pitch - lastPitch;
        lastPitch = pitch;
      }
      // Either axis alone can trigger, and because signed changes are summed, turning back and
      // forth cancels out.
      return Math.abs(accumYaw) > angleThreshold || Math.abs(accumPitch) > angleThreshold;
    }


    public final boolean isShake(SensorEvent event) {
      // Accelerometer values include gravity, about 9.8 at rest, which stays below the lowest
      // threshold of 11.08.
      float [] gravity = event.values;
      // compares the squared acceleration magnitude with the squared threshold
      return (double) (gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2])
          > accelThreshold * accelThreshold;
    }

    @Override
    public void destroy() {
      // Only unregisters the sensors; the listener and thresholds are kept.
      stopListening();
    }
}
