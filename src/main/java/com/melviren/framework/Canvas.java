/*
 * Hosts the OpenGL view. Its constructor makes the activity full screen, keeps the screen on,
 * registers an accelerometer listener and sets a Device as renderer. Touches and tilts become
 * ActionEvents appended to the game's event list, which Device drains on each frame. SetAdmob adds
 * a banner over the view, and Destroy frees the banner and the shared sound pool.
 */
package com.melviren.framework;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Canvas extends GLSurfaceView {

	private AccelerometerListener mAccelListener;
	private SensorManager mSensorManager;
    private Sensor mSensor;
    private AdView mAdView;
    private RelativeLayout mAdLayout;
    private Timer mTimer;
    private float mDelayAccu; 
    
	public Canvas(Context rContext) {
		super(rContext);

		// make sure there is no title on top
        ((Activity) rContext).requestWindowFeature(Window.FEATURE_NO_TITLE);
 
        // make the phone go into full screen
        ((Activity) rContext).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        ((Activity) rContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // listen to the accelerometer for tilts
        mSensorManager = (SensorManager) rContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mAccelListener = new AccelerometerListener(this, mSensorManager);
        mSensorManager.registerListener(mAccelListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
        
        // initialize GLSurface view
		setRenderer(new Device(rContext, this));
		
		// no ad view until SetAdmob is called
		this.mAdView = null;
		
		// initialize timer
		this.mTimer = new Timer();
		this.mTimer.SetFrameTime(System.currentTimeMillis());
		this.mDelayAccu = 0.0f;
		
	}

	/**
	 * Each call adds another full-size layout and AdView over the activity's content, with the
	 * banner at top centre; bringToFront keeps it above the GL view.
	 */
	public void SetAdmob(Activity activity) {
		AdRequest ar = new AdRequest();
    	
    	// keywords for ad targeting
    	ar.addKeyword("game");
    	ar.addKeyword("time");
    	ar.addKeyword("love");
    	ar.addKeyword("play");
    	ar.addKeyword("fun");
    	ar.addKeyword("games");
    	ar.addKeyword("laugh");
    	ar.addKeyword("slider");
    	ar.addKeyword("artist");
    	ar.addKeyword("puzzle");
    	ar.addKeyword("wallpaper");
    	
    	// apply admob
    	mAdView = new AdView(activity,
                AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		mAdLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT);
		activity.addContentView(mAdLayout, p);
		mAdLayout.addView(mAdView);
		mAdView.loadAd(ar);
		mAdLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mAdLayout.bringToFront();
	}
	
	/**
	 * The banner is destroyed only if SetAdmob ran. AudioThread.mAudio is set only once an
	 * AudioThread has been built by SetGame.
	 */
	public void Destroy() {
		if(this.mAdView != null) {
			this.mAdView.destroy();
		}
		
		AudioThread.mAudio.Release();
	}
	
	// GLSurface Functions
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		mTimer.SetFrameTime(System.currentTimeMillis());
		mDelayAccu += mTimer.GetDeltaTime();

		// The low byte gives the action type and the shifted bits give the pointer index, e.g.
		// getAction() 0x0105 gives action 5 (ACTION_POINTER_DOWN) and index 1.
		int rAction = event.getAction() & MotionEvent.ACTION_MASK;
		
		// get pointer id.
		int rPointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// The id stays tied to one finger, while indices can shift as other fingers lift.
		int rPointerID = event.getPointerId(rPointerIndex);
		
		// These are raw screen pixels; Device.ProcessEvents reverts them to the 480x800 layout.
		ActionEvent rEvent = new ActionEvent(rAction, (int)event.getX(rPointerIndex), (int)event.getY(rPointerIndex), rPointerID);
		// The touch is added on the UI thread, while Device reads and clears this list on the GL
		// thread.
		Application.GetInstance().mGame.mEvents.add(rEvent);
		return true;
	}

	/// Custom Functions
	public void onTilt(int rSide) {
		// Setting mTilt and mSide here makes Device route the event to Game.Tilt.
		ActionEvent rEvent = new ActionEvent();
		rEvent.mTilt = true;
		rEvent.mSide = rSide;
		Application.GetInstance().mGame.mEvents.add(rEvent);
	}
}
