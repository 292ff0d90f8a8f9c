package com.melviren.framework;

public class Timer
{
	////
	//  MEMBERS
	////
	
	public long mCurrentTime;
	public long mPrevTime;
	public float mDelta;
	
	////
	//  CONSTRUCTION
	////
	
	public Timer()
	{
		// The first SetFrameTime yields a huge delta, which GetDeltaTime then reports as 0.
		mPrevTime = 0;
	}
	
	////
	//  INTERFACE
	////
	
	public void SetFrameTime(long rTimeInMillis)
	{
		mCurrentTime = rTimeInMillis;
		// Milliseconds converted to seconds, e.g. 16 ms gives 0.016.
		mDelta = mCurrentTime - mPrevTime;
		mDelta *= 0.001f;
		mPrevTime = rTimeInMillis;
	}
	
	public float GetDeltaTime()
	{
		// deltas of a second or more are treated as stalls
		if (mDelta >= 1.0f)
			return 0.0f;
		return mDelta;
	}
	
} ////class
