/*
 * Runs gbpowercalc as MainActivity under Robolectric through GameHost and follows input to the
 * game: touches and tilts wait until the next frame, the back key goes straight to the game, and
 * the ad banner sits above the canvas. A RecordingGame swapped in with Record writes down each
 * hook it receives, so the tests compare those lists.
 */
package com.melviren.gbpowercalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.melviren.framework.AccelerometerListener;
import com.melviren.framework.Application;
import com.melviren.framework.AudioFx;
import com.melviren.framework.AudioThread;
import com.melviren.framework.Canvas;
import com.melviren.framework.GameHost;
import com.melviren.framework.GameHost.RecordingGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * gbpowercalc as its launcher starts it: frames, touch, tilt, the back key and the ad banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The README's start: MainActivity on a 960x1600 surface, a few frames drawn. */
	@Test
	public void StartsTheGameAndRunsItsFrames() throws Exception {
		GameHost host = new GameHost();
		// The canvas must be the content view's first child and the same one Application holds.
		Canvas canvas = (Canvas) ((ViewGroup) host.mActivity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(Application.GetInstance().mCanvas, canvas);
		assertTrue(Application.GetInstance().mGame instanceof MyGame);
		int flags = host.mActivity.getWindow().getAttributes().flags;
		// Only the two window flags are masked out and checked; others may also be set.
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

		host.Frame();
		Field gl = MyGame.class.getDeclaredField("mGL");
		gl.setAccessible(true);
		// The first frame hands MyGame the GL it draws with.
		assertSame(host.mGL.mGL, gl.get(Application.GetInstance().mGame));

		RecordingGame game = host.Record();
		host.Frame();
		host.Frame();
		String frame = "Update, Update, Update, Update, Update, Render";
		// Each frame runs five Updates and then one Render, in that order.
		assertEquals("[" + frame + ", " + frame + "]", game.mCalls.toString());
		// Three clears, one per frame, the first drawn with MyGame.
		assertEquals(3, host.mGL.Get("glClear").size());
	}

	@Test
	public void TouchesReachTheGameInLayoutUnits() throws Exception {
		GameHost host = new GameHost();
		RecordingGame game = host.Record();
		host.Frame();
		game.mCalls.clear();
		Canvas canvas = Application.GetInstance().mCanvas;

		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
		// The pointer index goes in the bits above ACTION_POINTER_INDEX_SHIFT, so this marks index
		// 1, the finger with id 3, as the one going down.
		canvas.dispatchTouchEvent(Touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 202, 402, 600, 1000));
		canvas.dispatchTouchEvent(Touch(MotionEvent.ACTION_MOVE, 300, 500, 610, 1010));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 320, 540, 0));
		// Touches are only queued; nothing reaches the game until a frame runs.
		assertTrue(game.mCalls.isEmpty());

		host.Frame();
		// Coordinates are halved from the 960x1600 surface into layout units, so 200,400 becomes
		// 100,200 and 600,1000 becomes 300,500; ids are kept, only pointer 0's move is expected,
		// and all come before the frame's Update.
		assertEquals(Arrays.asList("TapDown 100 200 0", "TapDown 300 500 3", "TapMove 150 250 0", "TapUp 160 270 0", "Update"),
				game.mCalls.subList(0, 5));
	}

	/** Two fingers, ids 0 and 3. */
	private static MotionEvent Touch(int rAction, float rX0, float rY0, float rX1, float rY1) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[0].id = 0;
		properties[1].id = 3;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = rX0;
		coords[0].y = rY0;
		coords[1].x = rX1;
		coords[1].y = rY1;
		// Two pointers at event time 10 ms, with no meta or button state, precision 1, and zero
		// device, edge flags, source and flags.
		return MotionEvent.obtain(0, 10, rAction, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void BackKeyReachesTheGame() throws Exception {
		GameHost host = new GameHost();
		RecordingGame game = host.Record();
		host.mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// MainActivity hands the key to the game without calling the platform's handler, so one
		// press gives one hook and the activity does not finish.
		assertEquals(Arrays.asList("OnBackPressed"), game.mCalls);
		assertFalse(host.mActivity.isFinishing());
	}

	@Test
	public void TiltsReachTheGameAtTheNextFrame() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the activity is built so that it is present when the
		// game starts.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		GameHost host = new GameHost();
		RecordingGame game = host.Record();
		host.Frame();
		game.mCalls.clear();

		// Each reading differs only in z; the expected hooks map −8 to a right tilt, −25 to a fast
		// right one, 8 and 25 to the left ones and 0 to none, delivered at the next frame in the
		// order sent.
		for (float z : new float[] { -8, -25, 8, 25, 0 }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { 0, 0, z }).build());
		}
		host.Frame();
		assertEquals(Arrays.asList("Tilt " + AccelerometerListener.TILT_RIGHT, "Tilt " + AccelerometerListener.TILT_RIGHT_FAST,
				"Tilt " + AccelerometerListener.TILT_LEFT, "Tilt " + AccelerometerListener.TILT_LEFT_FAST,
				"Tilt " + AccelerometerListener.TILT_NONE), game.mCalls.subList(0, 5));
	}

	@Test
	public void AdBannerSitsOverTheGameUntilDestroyed() throws Exception {
		GameHost host = new GameHost();
		Canvas canvas = Application.GetInstance().mCanvas;
		final boolean[] released = { false };
		// The audio is replaced by a subclass that notes Release, to see that Destroy reaches it.
		AudioThread.mAudio = new AudioFx() {
			@Override
			public void Release() {
				released[0] = true;
				super.Release();
			}
		};

		canvas.SetAdmob(host.mActivity);
		ViewGroup content = (ViewGroup) host.mActivity.findViewById(android.R.id.content);
		assertSame(canvas, content.getChildAt(0));
		// SetAdmob adds a layout after the canvas, pinned top centre, holding the banner.
		RelativeLayout layout = (RelativeLayout) content.getChildAt(1);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());
		AdView banner = (AdView) layout.getChildAt(0);
		// The banner's request carries eleven keywords, among them puzzle.
		assertEquals(11, banner.getRequest().getKeywords().size());
		assertTrue(banner.getRequest().getKeywords().contains("puzzle"));

		canvas.Destroy();
		// Destroy ends the banner and releases the sound effects.
		assertTrue(banner.isDestroyed());
		assertTrue(released[0]);
	}
}
