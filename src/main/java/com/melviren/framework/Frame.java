/*
 * Holds one named rectangle of an MGFS image, which Library fills from x, y, width and height read
 * in that order.
 */
package com.melviren.framework;

/**
 * Frame
 * 
 * */
public class Frame {

	// MEMBER VARIABLES
	public String mName;
	
	public int mHeight;
	public int mWidth;
	/**
	 * Top-left corner; GetRect adds width and height to get the opposite edges.
	 */
	public int mY;
	public int mX;
	
	// CONSTRUCTORS
	public Frame()
	{
		mName = "";
		
		mHeight = 0;
		mWidth = 0;
		mY = 0;
		mX = 0;
	}
}
