package com.melviren.framework;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Turns z-axis sensor readings into one of the TILT_ constants and passes it to the Canvas as a
 * tilt event.
 */
public class AccelerometerListener implements SensorEventListener {

	// tilt directions passed to Canvas.onTilt
	public static final int TILT_RIGHT = 1;
	public static final int TILT_RIGHT_FAST = 2;
	public static final int TILT_LEFT = 3;
	public static final int TILT_LEFT_FAST = 4;
	public static final int TILT_NONE = 5;
	
	
	private Canvas mCanvas;
	private SensorManager mSensorMgr;
	
	/**
	 * These two fields are never read in this class.
	 */
	private final float mIntervalGauge = 5.0f;
	private float mInterval = 0.0f;
	
	public AccelerometerListener(Canvas rCanvas, SensorManager rSensorMgr) {
		this.mCanvas = rCanvas;
		this.mSensorMgr = rSensorMgr;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	// 0 => x / left to right
	// 1 => y / up and down
	// 2 => z / forward and backward
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		
		// Readings between -7 and 7 on z count as level; beyond -20 or 20 count as a fast tilt, so
		// -8 gives TILT_RIGHT and -25 gives TILT_RIGHT_FAST.
		if (event.values[2] < -7.0f) {
			if (event.values[2] < -20.0f) {
				// rotation to the right fast
				mCanvas.onTilt(TILT_RIGHT_FAST);
			} else {
				// rotation to the right slow
				mCanvas.onTilt(TILT_RIGHT);
			}
		} else if (event.values[2] > 7.0f) {
			if (event.values[2] > 20.0f) {
				// rotation to the left fast
				mCanvas.onTilt(TILT_LEFT_FAST);
			} else {
				// rotation to the left slow
				mCanvas.onTilt(TILT_LEFT);
			}
		} else if (event.values[2] > -7.0f && event.values[2] < 7.0f) {
			mCanvas.onTilt(TILT_NONE);
		}
		
		// Sleeps the sensor callback thread 16 ms after every reading, which limits how often tilt
		// events reach the game's event list.
		SystemClock.sleep(16);
		
	}
}
