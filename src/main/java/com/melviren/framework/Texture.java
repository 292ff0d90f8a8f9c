/*
 * Holds an image's pixel size and GL handle, where -1 means unset.
 */
package com.melviren.framework;

public class Texture 
{
	public int mHeight;
	public int mWidth;
	public int mGLTexture;
	
	public Texture()
	{
		mHeight = 0;
		mWidth = 0;
		mGLTexture = -1; 
	}
	
} ////struct
