/*
 * Describes one sound command for the audio thread, which runs it, sets mDone and then removes it
 * from its queue.
 */
package com.melviren.framework;

public class AudioMessage {
	// static values
	public static final int MESSAGE_PLAY = 1;
	public static final int MESSAGE_PLAYLOOPED = 2;
	public static final int MESSAGE_STOP = 3;
	public static final int MESSAGE_PAUSE = 4;
	public static final int MESSAGE_RESUME = 5;
	
	public int mMessage = MESSAGE_PLAY;
	public int mSoundId = -1;
	public int mSoundResId = -1;
	public boolean mDone = false;
	
	public AudioMessage() {
		
	}
	
	/**
	 * rSoundId must be the stream or sound id that the matching AudioFx call expects.
	 */
	public AudioMessage(int rSoundId, int rMessage) {
		this.mMessage = rMessage;
		this.mSoundId = rSoundId;
		this.mSoundResId = -1;
		this.mDone = false;
	}
}
