/*
 * A Game subclass whose update, render, input, tilt and back-press hooks do nothing. It only
 * stores the GL handle passed to Load, exposes the inherited library and activity, and forwards
 * resource loading to the library.
 */
package com.melviren.gbpowercalc;

import android.app.Activity;

import com.melviren.framework.Application;
import com.melviren.framework.Device;
import com.melviren.framework.Game;
import com.melviren.framework.Library;

import javax.microedition.khronos.opengles.GL10;

public class MyGame extends Game 
{
	private GL10 mGL;
	
	public MyGame(Application rApplication, Activity rActivity) 
	{
		super(rApplication, rActivity);
	}
	
	@Override
	public void Load(GL10 gl)
	{
		mGL = gl;
	}
	
	@Override
	public void LoadOnUpdate(float rDelta, GL10 gl)
	{
	}
	
	public Library GetLibrary()
	{
		return mLibrary; 
	}
	
	public Activity GetActivity()
	{
		return mActivity; 
	}

	@Override
	public void Update(float rDelta) 
	{
	} 

	@Override
	public void Render(Device rDevice) 
	{ 
		
	} 

	@Override
	public void TapDown(int rX, int rY, float rDelta, int rId) 
	{
	}

	@Override
	public void TapMove(int rX, int rY, float rDelta, int rId) 
	{
		
	}

	@Override
	public void TapUp(int rX, int rY, float rDelta, int rId) 
	{
	}

	@Override
	public void Tilt(int rSide, float rDelta) 
	{
		
	}
	
	@Override
	public void OnBackPressed()
	{
		
	}
	
	public void LoadMGFS(int rResource)
	{
		// Uses the application device's GL rather than the handle saved by Load, so
		// mApplication.mDevice must already be set up.
		mLibrary.LoadMGFS(rResource, mApplication.mDevice.mGL);
	}
	
	public void ResetLevel()
	{
		
	}
	
} ////Game
