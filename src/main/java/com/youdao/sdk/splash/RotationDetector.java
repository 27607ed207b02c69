/*
 * Turns rotation-vector sensor readings into a 0-to-1 progress value for a twisting gesture.
 * onSensorChanged converts each reading to azimuth, pitch and roll in degrees, updateAngles sums
 * the change on each axis, and updateProgress scales the largest total against 30 degrees and
 * reports changes to listener. Listening follows the lifecycle owner's resume and pause, and once
 * progress reaches 1 it stops and this class never resets it.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RotationDetector implements SensorEventListener, DefaultLifecycleObserver {

  public final SensorManager sensorManager;
  public final float[] rotationMatrix = new float[16];
  public final float[] orientation = new float[3];
  /**
   * 1000 marks that no reading has been taken, so the first delta is large and is dropped by the
   * 10-degree check in updateAngles.
   */
  public final double[] degrees = new double[]{1000, 1000, 1000};
  public final double[] previousDegrees = new double[]{1000, 1000, 1000};
  public final double[] angleDelta = new double[3];
  public final double[] accumulatedAngle = new double[]{0, 0, 0};
  public final RotationListener listener;
  public float progress = 0f;

  public RotationDetector(Context activity, RotationListener listener) {
    this.listener = listener;
    sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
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
    if (progress >= 1f) {
      return;
    }
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    if (null != sensor) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public void stopListening() {
    sensorManager.unregisterListener(this);
  }

  public final void updateAngles() {
    for (int i = 0; i < orientation.length; i++) {
      degrees[i] = Math.toDegrees(orientation[i]);
      angleDelta[i] = degrees[i] - previousDegrees[i];
      // The change is wrapped into -180..180 so crossing the ±180 boundary counts as a small turn,
      // e.g. 170 to -170 gives -340 + 360 = 20.
      if (angleDelta[i] > 180) {
        angleDelta[i] -= 360;
      } else if (angleDelta[i] < -180) {
        angleDelta[i] += 360;
      }
      // The baseline is updated for every axis before the check below can return, so a dropped
      // reading still becomes the reference for the next one.
      previousDegrees[i] = degrees[i];
    }
    double maxAngle = 0f;
    for (int i = 0; i < angleDelta.length; i++) {
      // A jump over 10 degrees on an axis that has not started summing ends this update without a
      // progress report; axes checked before it have already been added.
      if (Math.abs(angleDelta[i]) > 10 && accumulatedAngle[i] == 0) {
        return;
      }
      accumulatedAngle[i] += angleDelta[i];
      if (Math.abs(accumulatedAngle[i]) > maxAngle) {
        maxAngle = Math.abs(accumulatedAngle[i]);
      }
    }
    updateProgress(maxAngle);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if ((event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR)) {
      SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      SensorManager.getOrientation(rotationMatrix, orientation);
      updateAngles();
    }
  }

  public final void updateProgress(double maxShake) {
    float shakeProgress;
    if (maxShake >= 30) {
      shakeProgress = 1f;
    } else {
      // Below 30 degrees the fraction is rounded up to two decimals, e.g. 10.1 degrees gives
      // 0.3366... and so 0.34.
      shakeProgress = Float.parseFloat(new BigDecimal(maxShake / 30).setScale(2, RoundingMode.UP)
          .toString());
    }
    if (progress == shakeProgress) {
      return;
    }
    progress = shakeProgress;
    listener.onProgressChanged(progress);
    // Reaching 1 unregisters the sensor, and startListening will not register again while progress
    // is 1 or more.
    if (progress >= 1f) {
      stopListening();
    }
  }

  public interface RotationListener {

    void onProgressChanged(Float progress);
  }
}
