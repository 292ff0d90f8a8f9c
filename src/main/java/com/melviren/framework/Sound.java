/*
 * Plays audio two ways: short clips through a one-stream SoundPool looked up through mMap, and a
 * single MediaPlayer track. Initialize must run after construction and before any pool playback,
 * because it creates the pool, the map and the audio manager. AssignSound must run before Play,
 * Stop or Clean, since mMediaPlayer starts out null and each of those calls uses it.
 */
package com.melviren.framework;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound 
{
	////
	//  MEMBERS
	////
	
	// sound
	public SoundPool mPool; 
	public HashMap<Integer, Integer> mMap; 
	
	public MediaPlayer mMediaPlayer;
	public boolean mLoop;
	
	// audio manager
	public AudioManager mManager;
	public Activity mActivity;

	////
	//  PRIVATE
	////
	
	private void PlaySound(int rId)
	{
		// Volume is the music stream's current level divided by its maximum, so 7 of 15 gives
		// about 0.47 for both channels; rId must be a key in mMap, or unboxing the result of get
		// fails.
		float streamVolumeCurrent  = mManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		streamVolumeCurrent /= streamVolumeMax;
		mPool.play(mMap.get(rId), streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1.0f); 
	}
	
	private void PlayLoopedSound(int rId)
	{		
		float streamVolumeCurrent  = mManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		streamVolumeCurrent /= streamVolumeMax;
		// retry every second until the pool accepts the looped stream
		int id = mPool.play(mMap.get(rId), streamVolumeCurrent, streamVolumeCurrent, 1, -1, 1.0f); 
		// SoundPool.play returns 0 when it fails, so this loop blocks the calling thread and
		// sleeps a second between tries; an interrupt is only printed and the retries go on.
		while (id == 0)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			id = mPool.play(mMap.get(rId), streamVolumeCurrent, streamVolumeCurrent, 1, -1, 1.0f); 
		}
	}
	
	/**
	 * Only one MediaPlayer is held: each call releases and replaces the previous one, and rIndex is
	 * not used.
	 */
	private void AddSound(int rIndex, int rSoundId, boolean rLoop)
    {
    	mLoop = rLoop;
    	if (mMediaPlayer != null)
    		mMediaPlayer.release();
    	mMediaPlayer = MediaPlayer.create(mActivity, rSoundId);
    }
	
	////
	//  CONSTRUCTION
	////
	
	public Sound(Application rApplication)
    {
		mActivity = (Activity)rApplication.mContext;
		mLoop = false;
    }
	
	public void Initialize()
	{
		mPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
		mMap = new HashMap<Integer, Integer>(); 
		
		mManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
	}
	
	////
	//  INTERFACE
	////
	
	public void AssignSound(int rSoundId, boolean rLoop)
	{
		AddSound(1, rSoundId, rLoop);
	}
	
	public void Play(boolean rLoop)
	{
		mMediaPlayer.setLooping(rLoop);
		mMediaPlayer.start();
	}
	
	public void Stop()
	{
		mMediaPlayer.pause();
		// Rewinding after the pause makes the next Play start from the beginning of the track.
		mMediaPlayer.seekTo(0);
	}
	
	public void Clean()
	{
		mMediaPlayer.release();
	} 

} ////class
