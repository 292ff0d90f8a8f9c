/*
 * A point whose x and y are given and whose z starts at zero.
 */
package com.melviren.framework;

public class Vertex
{
	public float mX;
	public float mY;
	public float mZ;
	
	public Vertex(float rX, float rY)
	{
		mX = rX;
		mY = rY;
		mZ = 0.0f;
	}
	
}
