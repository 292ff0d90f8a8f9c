package com.melviren.framework;

import android.app.Activity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Game
 * 
 * */
public abstract class Game {

	// MEMBER VARIABLES //
	protected Activity mActivity;
	/**
	 * The application's shared library and canvas are cached at construction, so later changes to
	 * those application fields are not seen here.
	 */
	protected Application mApplication;
	protected Canvas mCanvas;
	protected Library mLibrary;
	protected ArrayList<ActionEvent> mEvents;	
	/**
	 * This starts true; Library.Clean sets it to false.
	 */
	public boolean IsRunning;
	
	// CONSTRUCTORS //
	public Game(Application rApplication, Activity rActivity) {
	
		mActivity = rActivity;
		mApplication = rApplication;
		mLibrary = rApplication.mLibrary;
		mCanvas = rApplication.mCanvas;
		mEvents = new ArrayList<ActionEvent>();
		IsRunning = true;
	}
	
	// ABSTRACT METHODS //
	/** Render
	 * Draws things to the screen.
	 * 
	 * @param {Device} rDevice 
	 */
	public abstract void Render(Device rDevice);
	
	/** Update
	 * Updates objects in the game.
	 * 
	 * @param {float} rDelta
	 */
	public abstract void Update(float rDelta);
	
	/** LoadOnUpdate
	 * Loads game resources after main window appears.
	 * 
	 * @param {float} rDelta
	 * @param {GL10} gl
	 */
	public void LoadOnUpdate(float rDelta, GL10 gl) { };
	
	/** Load
	 * Loads game resources and ensures they exist.
	 * 
	 * @param {GL10} g
	 * */
	public abstract void Load(GL10 g);
	
	/** TapDown
	 *  Handles a touch going down.
	 *  
	 * @param int rX (Touch Input's X-Coordinate)
	 * @param int rY (Touch Input's Y-Coordinate)
	 * */
	public abstract void TapDown(int rX, int rY, float rDelta, int rPointerId);
	
	/** TapMove
	 *  Handles a touch moving.
	 *  
	 * @param int rX (Touch Input's X-Coordinate)
	 * @param int rY (Touch Input's Y-Coordinate)
	 * */
	public abstract void TapMove(int rX, int rY, float rDelta, int rPointerId);
	
	/** TapUp
	 *  Handles a touch going up.
	 *  
	 * @param int rX (Touch Input's X-Coordinate)
	 * @param int rY (Touch Input's Y-Coordinate)
	 * */
	public abstract void TapUp(int rX, int rY, float rDelta, int rPointerId);
	
	/**
	 * Called when the device back button is pressed.
	 */
	public abstract void OnBackPressed();
		
	/** Tilt
	 *  Handles a tilt of the device.
	 *  
	 * @param int rSide (One of the AccelerometerListener.TILT_ constants)
	 * @param float rDelta (Time step of the update that handles the tilt)
	 * */
	public abstract void Tilt(int rSide, float rDelta);
	
	// METHODS //
	/** Clean
	 * Destroys all resources in use.
	 */
	public void Clean(GL10 gl) {
		
		// Order matters: the canvas is destroyed before the textures are deleted through the
		// library.
		mCanvas.Destroy();
		mLibrary.Clean(gl);
		System.gc();
		// This ends the whole process, so nothing after a call to Clean ever runs.
		System.exit(0);
	}
}
