/*
 * Plain record of a GL texture handle (-1 when unset), an index count and four offsets, all
 * starting at zero.
 */
package com.melviren.framework;

public class TextureBatch 
{
	public int mNumIndices;
	public int mGLTexture;
	
	public int mVertexOffset;
	public int mColorOffset;
	public int mUVOffset;
	public int mIndexOffset;
	
	public TextureBatch()
	{
		mGLTexture = -1;
		mNumIndices = 0;
		mVertexOffset = 0;
		mColorOffset = 0;
		mUVOffset = 0;
		mIndexOffset = 0;
	}
	
} ////struct
