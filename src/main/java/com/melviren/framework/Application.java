/*
 * Holds one shared set of framework objects that the other classes reach through GetInstance.
 * CreateInstance builds the object only on the first call, but reassigns device and canvas on
 * every call.
 */
package com.melviren.framework;

import android.content.Context;

public class Application {

	static private Application mApplication = null;
	
	public Context mContext; 
	public Device mDevice;
	public Timer mTimer;
	public Input mInput;
	public Library mLibrary;
	public Canvas mCanvas;

	public Game mGame;

	static public void CreateInstance(Context rContext, Device rDevice, Canvas rCanvas) {
		if (mApplication == null) {
			mApplication = new Application(rContext);
		}
		
		mApplication.mDevice = rDevice;
		mApplication.mCanvas = rCanvas;
	}
	
	static public Application GetInstance() {
		return mApplication;
	}
	
	public Application(Context rContext) {
		this.mContext = rContext;
		this.mTimer = new Timer();
		this.mInput = new Input();
		this.mLibrary = new Library(this);
		this.mGame = null;
	}
	
	
	/**
	 * mGame is assigned before the audio thread starts because that thread's loop condition reads
	 * mGame.IsRunning.
	 */
	public void SetGame(Game rGame) {
		this.mGame = rGame;
		new Thread(new AudioThread()).start(); // create a new thread to manage the sounds
	}
}
