/*
 * Holds one texture coordinate pair, u and v, as floats.
 */
package com.melviren.framework;

public class UV
{
	public float mU;
	public float mV;
	
	public UV(float rU, float rV)
	{
		mU = rU;
		mV = rV;
	}
} ////struct
