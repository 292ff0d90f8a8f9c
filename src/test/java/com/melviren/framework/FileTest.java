/*
 * Checks the two file paths: reading typed fields in turn from a raw data file through File, and
 * SaveFile writing ints to the private game_data file.
 */
package com.melviren.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Data files read through File, and SaveFile's private game_data file.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTest {

	@Test
	public void ReadsADataFileInOrder() throws Exception {
		GameHost host = new GameHost();
		DataInputStream data = File.LoadFile(host.Raw("data"));
		int length = File.ReadByteAsInt(data);
		assertEquals(5, length);
		assertEquals("hello", File.ReadString(length, data));
		assertEquals('Z', File.ReadChar(data));
		// The byte comes back unsigned, 200 rather than −56.
		assertEquals(200, File.ReadByteAsInt(data));
		assertEquals(513, File.ReadInt32(data));
		// Once the fields are used up, ReadByteAsInt gives −1.
		assertEquals(-1, File.ReadByteAsInt(data));
		File.CloseFile(data);
	}

	@Test
	public void SaveIntStartsGameDataAfreshThenAppends() throws Exception {
		GameHost host = new GameHost();
		// a fresh run, over the game_data of an earlier one
		Field started = SaveFile.class.getDeclaredField("mStarted");
		started.setAccessible(true);
		// Clearing mStarted makes the next SaveInt act as the first save of a run, which must
		// start game_data afresh over the six bytes written below.
		started.set(null, false);
		OutputStream older = host.mActivity.openFileOutput("game_data", Context.MODE_PRIVATE);
		older.write(new byte[] { 9, 9, 9, 9, 9, 9 });
		older.close();

		SaveFile.SaveInt(513, Application.GetInstance().mGame);
		SaveFile.SaveInt(7, Application.GetInstance().mGame);
		InputStream saved = host.mActivity.openFileInput("game_data");
		byte[] bytes = new byte[16];
		// Eight bytes, not fourteen: the old bytes are gone and each int takes four, high byte
		// first, so 513 = 2×256+1 is 0,0,2,1 and 7 is 0,0,0,7.
		assertEquals(8, saved.read(bytes));
		assertArrayEquals(new byte[] { 0, 0, 2, 1, 0, 0, 0, 7 }, Arrays.copyOf(bytes, 8));
		saved.close();
	}
}
