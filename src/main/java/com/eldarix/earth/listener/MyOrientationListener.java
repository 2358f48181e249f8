/*
 * Turns orientation-sensor readings into a single heading callback: start registers this object at
 * UI rate, each reading forwards its first value, and stop unregisters it. The callback can be set
 * or replaced at any time, and readings that arrive while it is null are dropped.
 */
package com.eldarix.earth.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the heading (degrees from north) from the orientation sensor between start and stop. On
 * a device without that sensor it does nothing.
 */
public class MyOrientationListener implements SensorEventListener {
    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (onOrientationListener != null) {
            // values[0] of an orientation reading is the azimuth in degrees, from 0 up to 360,
            // e.g. 90 when the top of the device points east.
            onOrientationListener.onOrientationChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
