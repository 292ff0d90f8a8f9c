/*
 * Carries one input event into the game's event list: either a touch with action, position and
 * pointer id, or a tilt direction.
 */
package com.melviren.framework;

public class ActionEvent {
	public int mAction;
	public int mY;
	public int mX;
	// accelerometer / tilt
	public boolean mTilt;
	public int mSide;
	public int mId;
	
	
	// tilt event
	public ActionEvent() {
		mAction = -1;
		mY = 0;
		mX = 0;
		mTilt = false;
		mSide = AccelerometerListener.TILT_NONE;
	}
	
	// tap screen / actiontype
	public ActionEvent(int rAction, int rX, int rY, int rId) {
		// mTilt stays false, so Device treats this as a touch; mSide stays 0.
		mAction = rAction;
		mX = rX;
		mY = rY;
		mId = rId;
	}
}
