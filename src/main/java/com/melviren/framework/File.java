package com.melviren.framework;

import java.io.DataInputStream;

/**
 * File
 * 
 * */
public class File {
	// METHODS //
	/** GetInt
	 * Converts the array of bytes to an integer value, and returns it.
	 * 
	 * @param {byte[]} rBytes Input array of bytes
	 * @return {int} Integer value
	 * */
	private static int GetInt(byte[] rBytes) {
		// Little-endian: byte 0 is least significant, so {0x01, 0x02, 0x00, 0x00} gives 0x0201 =
		// 513. Each byte is masked with 0xff so sign extension does not leak into the higher bits.
		return (rBytes[3] & 0xff) << 24 | (rBytes[2] & 0xff) << 16 | (rBytes[1] & 0xff) << 8 | (rBytes[0] & 0xff) << 0;
	}
	
	/** GetBytes
	 * Converts an integer value to an array of bytes, and returns it.
	 * 
	 * @param {int} rInt Integer value
	 * @return {byte[]} Array of bytes
	 * */
	public static byte[] GetBytes(int rInt) {
		// The result is big-endian, the reverse of GetInt, so GetInt(GetBytes(513)) does not give
		// 513 back.
		byte[] bytes = new byte[4];	
		
		bytes[3] = (byte) (rInt & 0xff);
		bytes[2] = (byte) ((rInt >> 8) & 0xff);
		bytes[1] = (byte) ((rInt >> 16) & 0xff);
		// Byte 0 holds the most significant byte: 513 becomes {0x00, 0x00, 0x02, 0x01}.
		bytes[0] = (byte) ((rInt >> 24) & 0xff);
		
		return bytes;
	}
	
	/** LoadFile
	 * Loads the specified file - uses simple IO for its methods.
	 * 
	 * @param {int} rFile Integer representing the file's ID
	 * @return {DataInputStream} DataInputStream object
	 * */
	public static DataInputStream LoadFile(int rFile) {
		// The stream is not closed here; the caller owns it and should release it with CloseFile.
		return new DataInputStream(Application.GetInstance().mContext.getResources().openRawResource(rFile));
	}
	
	/** CloseFile
	 * Closes the specified file, using simple IO for its methods.
	 * 
	 * @param {DataInputStream} rDataInputStream DataInputStream file
	 * */
	public static void CloseFile(DataInputStream rDataInputStream) {
		try {
			// Any failure on close is swallowed, so this never throws.
			rDataInputStream.close();
		} catch (Exception e) {
		}
	}
	
	/** ReadString
	 * Reads a string from the specified DataInputStream, by a length.
	 * 
	 * @param {int} rSize Length of string
	 * @param {DataInputStream} rDataInputStream DataInputStream file
	 * @return {String} String
	 * */
	public static String ReadString(int rSize, DataInputStream rDataInputStream) {
		
		String string = "";
		
		try {
			// Fewer than rSize bytes left, or a negative rSize, throws inside the try, so "" comes
			// back.
			byte[] b = new byte[rSize];		
			rDataInputStream.readFully(b);
			// Bytes are decoded with the platform default charset.
			string = new String(b);			
		} 
		catch(Exception e) {
		
		}
		
		return string;
	}
	
	/** ReadChar
	 * Reads a single char from the specified DataInputStream.
	 * 
	 * @param {DataInputStream} rDataInputStream DataInputStream file
	 * @return {char} Character
	 * */
	public static char ReadChar(DataInputStream rDataInputStream) {
		
		// A space is returned when the read throws. At end of stream the byte stays 0, so the
		// character is 0 rather than a space.
		char character = ' ';
		
		try {
			byte[] b = new byte[1];		
			rDataInputStream.read(b);
			character = new String(b).charAt(0);
		} 
		catch(Exception e) {
		
		}
		
		return character;
	}
	
	/** ReadByteAsInt
	 * Reads a single byte from the specified DataInputStream, and returns it as an integer.
	 * 
	 * @param {DataInputStream} rDataInputStream DataInputStream file
	 * @return {int} Integer
	 * */
	public static int ReadByteAsInt(DataInputStream rDataInputStream) {
		
		int x = 0;
		
		try {
			// At end of stream this returns -1, not 0. The value 0 only comes back when the read
			// throws.
			x = rDataInputStream.read();
		} 
		catch(Exception e) {
		
		}
		
		return x;
	}
	
	/** ReadInt32
	 * Reads an integer from the specified DataIntputStream, and returns it.
	 * 
	 * @param {DataInputStream} rDataInputStream
	 * @return {int} Integer
	 * */
	public static int ReadInt32(DataInputStream rDataInputStream) {
		
		int x = 0;
		
		try {
			byte[] b = new byte[4];		
			// Fewer than four bytes left throws inside the try, so 0 comes back.
			rDataInputStream.readFully(b);
			// The value is decoded as little-endian through GetInt.
			x = GetInt(b);		
		} 
		catch(Exception e) {
		
		}
		
		return x;
	}
}
