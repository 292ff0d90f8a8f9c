/*
 * Checks loading MGFS sheets into the game's Library: a sheet loads once per name and becomes one
 * GL texture, its frames give rectangles, sprite sizes and UVs, and its pixels can be cut out as
 * bitmaps. A garbled sheet leaves nothing behind, and removal and Clean delete the textures they
 * made.
 */
package com.melviren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.melviren.gbpowercalc.MyGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.IntBuffer;

/**
 * MGFS sprite sheets loaded by the game after its first frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

	private GameHost mHost;
	private MyGame mGame;
	private Library mLibrary;

	@Before
	public void Start() throws Exception {
		mHost = new GameHost();
		mHost.Frame();
		mGame = (MyGame) Application.GetInstance().mGame;
		mLibrary = mGame.GetLibrary();
	}

	@Test
	public void LoadsTheSheetItsFramesAndItsImage() {
		mGame.LoadMGFS(mHost.Raw("sheet"));
		mGame.LoadMGFS(mHost.Raw("sheet"));

		assertTrue(mLibrary.IsAlreadyLoaded("tiles"));
		// Loading the same sheet twice makes one texture, name 1 from the recording GL.
		assertEquals(1, mHost.mGL.Get("glGenTextures").size());
		assertEquals(1, mLibrary.GetImage("tiles"));
		assertEquals(new Rect(4, 0, 8, 2), mLibrary.GetRect("tiles", "green"));
		assertEquals(8, mLibrary.GetTexture("tiles", "green").mWidth);
		assertEquals(4, mLibrary.GetTexture("tiles", "green").mHeight);

		Sprite sprite = new Sprite("tiles", "green");
		assertEquals(4.0f, sprite.GetWidth(), 0.0f);
		assertEquals(2.0f, sprite.GetHeight(), 0.0f);
		assertTrue(sprite.IsTextured());
		// UVs divide the frame by the 8x4 image: 4/8 = 0.5 and 0/4 = 0 at one corner, 8/8 = 1 and
		// 2/4 = 0.5 at the other.
		assertEquals(0.5f, sprite.mUVList[0].mU, 0.0f);
		assertEquals(0.0f, sprite.mUVList[0].mV, 0.0f);
		assertEquals(1.0f, sprite.mUVList[2].mU, 0.0f);
		assertEquals(0.5f, sprite.mUVList[2].mV, 0.0f);

		Bitmap green = mLibrary.GenerateBitmap("tiles", "green");
		assertEquals(4, green.getWidth());
		assertEquals(2, green.getHeight());
		assertEquals(Color.GREEN, green.getPixel(3, 1));
		assertEquals(Color.RED, mLibrary.GenerateBitmap("tiles", "red").getPixel(3, 3));
	}

	@Test
	public void GarbledSheetLeavesNothingLoaded() {
		mGame.LoadMGFS(mHost.Raw("garbled"));

		assertFalse(mLibrary.IsAlreadyLoaded("broken"));
		// GetImage answers −1 for the name whose sheet failed to load.
		assertEquals(-1, mLibrary.GetImage("broken"));
		assertTrue(mHost.mGL.Get("glGenTextures").isEmpty());
	}

	@Test
	public void RemoveAndCleanDeleteTheTextures() {
		mGame.LoadMGFS(mHost.Raw("sheet"));
		mLibrary.RemoveResource("tiles", mHost.mGL.mGL);
		assertEquals(-1, mLibrary.GetImage("tiles"));
		assertFalse(mLibrary.IsAlreadyLoaded("tiles"));

		mGame.LoadMGFS(mHost.Raw("sheet"));
		mLibrary.Clean(mHost.mGL.mGL);
		// The first delete is texture 1 from RemoveResource; the second is texture 2, the
		// reload's, from Clean.
		assertEquals(2, mHost.mGL.Get("glDeleteTextures").size());
		assertEquals(1, ((IntBuffer) mHost.mGL.Get("glDeleteTextures").get(0).mArgs[1]).get(0));
		assertEquals(2, ((IntBuffer) mHost.mGL.Get("glDeleteTextures").get(1).mArgs[1]).get(0));
		// Clean also stops the game.
		assertFalse(mGame.IsRunning);
	}
}
