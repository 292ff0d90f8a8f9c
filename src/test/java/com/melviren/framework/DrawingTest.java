/*
 * Checks what reaches GL when a game renders rectangles: quads are grouped by texture into draw
 * calls, vertices are doubled from layout units onto the 960x1600 surface, and the camera offset
 * moves only rectangles that respect it. The recording GL keeps each call with its arguments for
 * the checks.
 */
package com.melviren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melviren.gbpowercalc.MyGame;
import com.melviren.stubs.RecordingGL.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * What a game's Render hands the device reaches GL in batches, scaled to the 960x1600 surface.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

	@Test
	public void QuadsAreBatchedPerTextureAndScaled() throws Exception {
		GameHost host = new GameHost();
		// A first frame with MyGame hands it the GL, which LoadMGFS needs to make the sheet's
		// texture.
		host.Frame();
		((MyGame) Application.GetInstance().mGame).LoadMGFS(host.Raw("sheet"));
		GameHost.RecordingGame game = host.Record();
		Sprite red = new Sprite("tiles", "red");
		red.SetPosition(10, 20);
		Sprite green = new Sprite("tiles", "green");
		game.mRectangles.add(red);
		game.mRectangles.add(green);
		game.mRectangles.add(new Rectangle(100, 50));
		// Calls made while loading are cleared so only the next frame's are counted.
		host.mGL.mCalls.clear();

		host.Frame();
		ArrayList<Call> draws = host.mGL.Get("glDrawElements");
		assertEquals(2, draws.size());
		// The two sprites share texture 1 and go out in one draw of 12 indices, 6 per quad; the
		// plain rectangle follows in its own draw of 6.
		assertEquals(12, draws.get(0).mArgs[1]);
		assertEquals(6, draws.get(1).mArgs[1]);
		ArrayList<Call> binds = host.mGL.Get("glBindTexture");
		assertEquals(1, binds.size());
		assertEquals(1, binds.get(0).mArgs[1]);
		assertTrue(host.mGL.mCalls.indexOf(binds.get(0)) < host.mGL.mCalls.indexOf(draws.get(0)));

		FloatBuffer vertices = (FloatBuffer) host.mGL.Get("glVertexPointer").get(0).mArgs[3];
		// Three quads of 12 floats each. Red sits at 10,20, so its first vertex is 20,40 after
		// doubling, and its far corner at offset 6 is 28,48, that is (10+4)×2 and (20+4)×2.
		assertEquals(36, vertices.limit());
		assertEquals(20.0f, vertices.get(0), 0.0f);
		assertEquals(40.0f, vertices.get(1), 0.0f);
		assertEquals(28.0f, vertices.get(6), 0.0f);
		assertEquals(48.0f, vertices.get(7), 0.0f);
		// the plain rectangle: 100x50 at the origin, from 0,0 to 200,100
		assertEquals(200.0f, vertices.get(30), 0.0f);
		assertEquals(100.0f, vertices.get(31), 0.0f);
	}

	@Test
	public void CameraMovesOnlyRectanglesThatRespectIt() throws Exception {
		GameHost host = new GameHost();
		GameHost.RecordingGame game = host.Record();
		Rectangle follows = new Rectangle(10, 10);
		Rectangle fixed = new Rectangle(10, 10);
		fixed.SetRespectCamera(false);
		game.mRectangles.add(follows);
		game.mRectangles.add(fixed);

		Device.mCameraX = 50.0f;
		host.mGL.mCalls.clear();
		host.Frame();
		FloatBuffer vertices = (FloatBuffer) host.mGL.Get("glVertexPointer").get(0).mArgs[3];
		// Both rectangles sit at the origin; the one that follows the camera shifts by (0 − 50) ×
		// 2 = −100, while the fixed one, whose quad starts at float 12, stays at 0.
		assertEquals(-100.0f, vertices.get(0), 0.0f);
		assertEquals(0.0f, vertices.get(12), 0.0f);
	}
}
