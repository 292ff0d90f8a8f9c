package com.melviren.framework;

import android.content.Context;

import java.io.FileOutputStream;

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
			
			FileOutputStream out;
			
			if(mStarted == false) {
				// MODE_PRIVATE truncates the file
				out = rGame.mApplication.mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
				mStarted = true;
			}
			else {
				out = rGame.mApplication.mContext.openFileOutput(mFilename, Context.MODE_APPEND);
			}
			out.write(len, 0, 4);
			out.close();
		} 
		catch(Exception e){	}
	}
}
