package com.melviren.gbpowercalc;

import android.app.Activity;
import android.os.Bundle;

import com.melviren.framework.Application;
import com.melviren.framework.Canvas;

/**
 * MainActivity
 * Starts the game: the canvas (which makes the device and the application), then MyGame.
 * */
public class MainActivity extends Activity {

	private Canvas mCanvas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The canvas comes first: the game caches the application's canvas, and the canvas asks
		// for its window feature before any content is set.
		mCanvas = new Canvas(this);
		Application.GetInstance().SetGame(new MyGame(Application.GetInstance(), this));
		setContentView(mCanvas);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The canvas pauses and resumes with the activity.
		mCanvas.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCanvas.onResume();
	}

	@Override
	public void onBackPressed() {
		// The back key goes only to the game: super is not called, so back never finishes the
		// activity.
		Application.GetInstance().mGame.OnBackPressed();
	}
}
