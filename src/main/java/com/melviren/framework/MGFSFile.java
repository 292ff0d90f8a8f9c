package com.melviren.framework;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * MGFSFile
 * 
 * */
public class MGFSFile {

	// ATTRIBUTES //
	public Texture mTexture;						// Holds the OpenGL texture created from the bitmap with GLUtils.texImage2D
	/**
	 * This name is the key used by every Library lookup.
	 */
	public String mName;							// Holds the name of the resource
	public ArrayList<Frame> mFrameList;				// Holds an array of rect frames, analogous to sprites
	/**
	 * This is kept after upload so GenerateBitmap can decode it again; RemoveResource clears it.
	 */
	public byte[] mBitmap;									// Holds the encoded image bytes of the MGFS file
	
	// CONSTRUCTORS //
	/** MGFSFile constructor
	 * Initializes this object's members.
	 * */
	public MGFSFile() {
		
		mTexture = new Texture();
		mName = "";
		mFrameList = new ArrayList<Frame>();
		mBitmap = null;
	}
	
	// METHODS //
	/** GetFrame
	 * Returns the specified frame by string
	 * @param {String} FrameName Name of the frame you want to retrieve
	 * @return {Rect} Returns the requested rectangle frame
	 * */
	public Rect GetFrame(String FrameName) {
		
		// Loop through the frame list
		for(int i = 0; i < mFrameList.size(); ++i) {
			// A reference check comes first so a null name matches a frame with a null name;
			// otherwise equals is used.
			if(FrameName == mFrameList.get(i).mName || (FrameName != null && FrameName.equals(mFrameList.get(i).mName))) {
				// The rectangle spans x to x+width and y to y+height, as in Library.GetRect.
				return new Rect(mFrameList.get(i).mX, mFrameList.get(i).mY, mFrameList.get(i).mX + mFrameList.get(i).mWidth, mFrameList.get(i).mY + mFrameList.get(i).mHeight);
			}
		}
		
		
		// Cannot find specified frame
		return null;
	}
}
