/*
 * Sets, clears and tests bits in element 0 of an int array, so callers' flags change in place.
 */
package com.melviren.framework;

public class Utils
{
	public static void AddBits(int[] rContainer, int rBits)
	{
		rContainer[0] |= rBits;
	}
	
	public static void RemoveBits(int[] rContainer, int rBits)
	{
		rContainer[0] &= (~rBits);
	}
	
	public static boolean HasBit(int[] rContainer, int rBit)
	{
		return (rContainer[0] & rBit) != 0;
	}

} ////class
