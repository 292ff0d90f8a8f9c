package com.melviren.framework;

import android.media.AudioManager;
import android.media.SoundPool;

public class AudioFx {
	private SoundPool mSoundPool = null;
	
	public static final int NUM_STREAMS = 7;
	
	public AudioFx() {
		// create new instance of the soundpool
		// number of sound proccessed at once
		// which type of sound are we playing ( music )
		// quality ( default is 0 )
		this.mSoundPool = new SoundPool(NUM_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}
	
	// return int value of sound, referenced to be able to access sound
	public int LoadAudio(int rSoundRes) {
		// Load priority 1; the returned id is what Play and PlayLooped expect.
		return this.mSoundPool.load(Application.GetInstance().mContext, rSoundRes, 1);
	}
	
	/******************************************************
	 *
	 *  Audio Manipulating Functions
	 *  
	 ******************************************************/
	// play
	public void Play(int rSoundId) {
		// Volume 1 on both sides, priority 0, loop 0, rate 1: the sound plays once at normal
		// speed.
		this.mSoundPool.play(rSoundId, 1, 1, 0, 0, 1); // last two params => looped, rate -> played only once
	}
	
	// playlooped
	public void PlayLooped(int rSoundId) {
		// Loop count 15 repeats the sound 15 more times; the returned stream id is kept in
		// AudioThread.mLoopedPlay so it can be paused or stopped later.
		AudioThread.mLoopedPlay = this.mSoundPool.play(rSoundId, 1, 1, 0, 15, 1); // message back the sound int value to be able to access it with other audioplayer functions
	}
	
	// stop
	public void Stop(int rSoundId) {
		this.mSoundPool.stop(rSoundId);
	}
	
	// pause
	public void Pause(int rSoundId) {
		this.mSoundPool.setVolume(rSoundId, 0, 0);
	}
	
	// resume
	public void Resume(int rSoundId) {
		this.mSoundPool.setVolume(rSoundId, 1, 1);
	}
	
	// release
	public void Release() {
		this.mSoundPool.release();
	}
}
