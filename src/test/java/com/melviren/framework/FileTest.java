package com.melviren.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.InputStream;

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
		assertEquals(200, File.ReadByteAsInt(data));
		assertEquals(513, File.ReadInt32(data));
		assertEquals(-1, File.ReadByteAsInt(data));
		File.CloseFile(data);
	}

	@Test
	public void SaveIntWritesTheGameDataFile() throws Exception {
		GameHost host = new GameHost();
		SaveFile.SaveInt(513, Application.GetInstance().mGame);
		InputStream saved = host.mActivity.openFileInput("game_data");
		byte[] bytes = new byte[8];
		assertEquals(4, saved.read(bytes));
		assertArrayEquals(new byte[] { 0, 0, 2, 1 }, java.util.Arrays.copyOf(bytes, 4));
		saved.close();
	}
}
