package com.melviren.framework;

import android.app.Activity;

import com.melviren.gbpowercalc.MainActivity;
import com.melviren.stubs.RecordingGL;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts gbpowercalc as its launcher does, on a fresh Application, and plays the GL thread's part
 * with the GL stand-in on a 960x1600 surface.
 */
public class GameHost {

	public MainActivity mActivity;
	public Device mDevice;
	public RecordingGL mGL = new RecordingGL();

	public GameHost() throws Exception {
		// Application keeps its first instance for the JVM: stop the earlier game and let its
		// audio threads end, then drop it.
		if (Application.GetInstance() != null) {
			Application.GetInstance().mGame.IsRunning = false;
			for (Thread thread : AudioThreads()) {
				// Each audio thread gets two seconds to end.
				thread.join(2000);
			}
		}
		Field field = Application.class.getDeclaredField("mApplication");
		field.setAccessible(true);
		// Clears the private static so the launch below builds a new Application.
		field.set(null, null);
		// The camera is static; a value left by an earlier test would move every vertex.
		Device.mCameraX = 0.0f;
		Device.mCameraY = 0.0f;

		// setup takes the activity through create, start and resume, as a launch does.
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mDevice = Application.GetInstance().mDevice;
		// No GL thread runs here, so the surface callbacks are called by hand on a 960x1600
		// surface.
		mDevice.onSurfaceCreated(mGL.mGL, null);
		mDevice.onSurfaceChanged(mGL.mGL, 960, 1600);
	}

	/** The threads running an AudioThread. */
	public static ArrayList<Thread> AudioThreads() {
		ArrayList<Thread> threads = new ArrayList<Thread>();
		// A thread counts if any frame of its stack is in AudioThread; break keeps each thread
		// from being added twice.
		for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement element : entry.getValue()) {
				if (element.getClassName().equals(AudioThread.class.getName())) {
					threads.add(entry.getKey());
					break;
				}
			}
		}
		return threads;
	}

	/** The id of a raw file that the tests keep in src/test/res/raw. */
	public int Raw(String rName) {
		return mActivity.getResources().getIdentifier(rName, "raw", mActivity.getPackageName());
	}

	/**
	 * Draws one frame on the test thread, in place of the GL thread.
	 */
	public void Frame() {
		mDevice.onDrawFrame(mGL.mGL);
	}

	/** Hands a recording game to the application, as a game's start would. */
	public RecordingGame Record() {
		RecordingGame game = new RecordingGame(Application.GetInstance(), mActivity);
		Application.GetInstance().SetGame(game);
		return game;
	}

	/** A game that writes down each hook it gets and renders the rectangles it is given. */
	public static class RecordingGame extends Game {

		public ArrayList<String> mCalls = new ArrayList<String>();
		public ArrayList<Rectangle> mRectangles = new ArrayList<Rectangle>();

		public RecordingGame(Application rApplication, Activity rActivity) {
			super(rApplication, rActivity);
		}

		public void Render(Device rDevice) {
			mCalls.add("Render");
			for (Rectangle rectangle : mRectangles) {
				rectangle.Render(rDevice);
			}
		}

		public void Update(float rDelta) {
			mCalls.add("Update");
		}

		public void Load(GL10 gl) {
			// Records the GL it got, so a test can match it.
			mCalls.add("Load " + gl);
		}

		public void TapDown(int rX, int rY, float rPressure, int rPointerId) {
			mCalls.add("TapDown " + rX + " " + rY + " " + rPointerId);
		}

		public void TapMove(int rX, int rY, float rPressure, int rPointerId) {
			mCalls.add("TapMove " + rX + " " + rY + " " + rPointerId);
		}

		public void TapUp(int rX, int rY, float rPressure, int rPointerId) {
			mCalls.add("TapUp " + rX + " " + rY + " " + rPointerId);
		}

		public void OnBackPressed() {
			mCalls.add("OnBackPressed");
		}

		public void Tilt(int rAxis, float rOrientation) {
			mCalls.add("Tilt " + rAxis);
		}
	}
}
