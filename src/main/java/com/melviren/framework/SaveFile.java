package com.melviren.framework;

import android.content.Context;

/**
 * SaveFile
 * 
 * */
public class SaveFile {

	// ATTRIBUTES //
	private static String mFilename = "game_data";
	private static boolean mStarted = false;
	
	/** SaveInt
	 * Converts the specified int to an array of bytes and writes it to the file
	 * 
	 * @param {int} rInt Integer value
	 * */
	public static void SaveInt(int rInt, Game rGame) {
		try{
			byte[] len = File.GetBytes(rInt);
			
			if(mStarted == false) {
				// MODE_PRIVATE truncates the file. Because mStarted is never set to true in the
				// code shown, every call truncates it, and the stream is never closed.
				rGame.mApplication.mContext.openFileOutput(mFilename, Context.MODE_PRIVATE).write(len, 0, 4);
			}
			else {
				rGame.mApplication.mContext.openFileOutput(mFilename, Context.MODE_APPEND).write(len, 0, 4);
			}
		} 
		catch(Exception e){	}
	}
}
