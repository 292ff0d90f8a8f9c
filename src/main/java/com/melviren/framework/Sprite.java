/*
 * Builds a textured quad from the library. The named frame's rectangle sets the size, and its
 * edges divided by the texture's pixel dimensions give the four UV corners. The named image
 * supplies the GL texture handle. Render submits UVs and color, adjusts vertices for the camera
 * when needed, then submits vertices and indices.
 */
package com.melviren.framework;

import android.graphics.Rect;

public class Sprite extends Rectangle
{
	////
	//  MEMBERS
	////
	
	protected int mGLTexture;
	protected boolean mTextured;
	protected UV[] mUVList;
	
	////
	//  CONSTRUCTION
	////
	
	public Sprite(String rSpriteName, String rFrameName)
	{
		mCameraX = 0.0f;
		mCameraY = 0.0f;
		mRespectCamera = true;
		
		// rect
		Rect rect = Application.GetInstance().mLibrary.GetRect(rSpriteName, rFrameName);
		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;
		SetDimension(width, height);
		Texture tex = Application.GetInstance().mLibrary.GetTexture(rSpriteName, rFrameName);
		
		// uv
		mUVList = new UV[4];
		for (int i = 0; i < 4; ++i)
			mUVList[i] = new UV(0.0f, 0.0f);
		
		// Corners go top-left, bottom-left, bottom-right, top-right; a frame starting at x 64 in a
		// 256-wide texture gives u 0.25.
		mUVList[0].mU = (float)rect.left / (float)tex.mWidth;
		mUVList[0].mV = (float)rect.top / (float)tex.mHeight;

		mUVList[1].mU = (float)rect.left / (float)tex.mWidth;
		mUVList[1].mV = (float)rect.bottom / (float)tex.mHeight;

		mUVList[2].mU = (float)rect.right / (float)tex.mWidth;
		mUVList[2].mV = (float)rect.bottom / (float)tex.mHeight;
		
		mUVList[3].mU = (float)rect.right / (float)tex.mWidth;
		mUVList[3].mV = (float)rect.top / (float)tex.mHeight;
		
		// texture
		mGLTexture = Application.GetInstance().mLibrary.GetImage(rSpriteName);
		// GetImage returning -1 means no image, the same value Texture uses for an unset handle.
		if (mGLTexture != -1)
			mTextured = true;
		else
			mTextured = false;
	}
	
	////
	//  INTERFACE
	////
	
	@Override
	public void Render(Device rDevice)
	{
		rDevice.SubmitUVData(mUVList, mGLTexture);
		rDevice.SubmitColorData(mColorRed, mColorGreen, mColorBlue, mColorAlpha);
		// Vertices are adjusted only when this sprite respects the camera and its stored camera
		// position, which starts at 0,0, differs from the device's.
		if (
			((mCameraX != Device.mCameraX) || (mCameraY != Device.mCameraY))
				&& (mRespectCamera)
		   )
		{
			ModifyVerticesForCamera();
		}
		rDevice.SubmitData(
				mVertexList,
				mIndexList);
	}
	
	public boolean IsTextured()
	{
		return mTextured;
	}
	
} ////class
