package com.melviren.framework;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries out queued AudioMessages on its own thread, about every 16 ms, while the game runs.
 */
public class AudioThread implements Runnable {

	public static int mLoopedPlay = -1; // int value of the soundpool
	public static AudioFx mAudio = null;
	public static AudioThread mInstance = null;
	// Made with the thread, so a message can be queued before run starts
	private List<AudioMessage> mList = Collections.synchronizedList(new ArrayList<AudioMessage>());
	public AudioFx mAudioFx;
	
	/**
	 * The newest instance replaces the static mInstance and mAudio, which AddMessage and
	 * Canvas.Destroy use.
	 */
	public AudioThread() {
		mInstance = this;
		this.mAudioFx = new AudioFx();
		mAudio = this.mAudioFx; // static reference so other classes can reach the sound pool
	}
	
	@Override
	public void run() {
		
		// while the game is running
		while(Application.GetInstance().mGame.IsRunning) {
			
			// check what the possible mMessages are and handle them
			for(int i = 0; i < mList.size(); i++) {
				if(mList.get(i).mMessage == AudioMessage.MESSAGE_PLAY) {
					mAudioFx.Play(mList.get(i).mSoundId);
					mList.get(i).mDone = true;
				}
	
				if(mList.get(i).mMessage == AudioMessage.MESSAGE_PLAYLOOPED) {
					mAudioFx.PlayLooped(mList.get(i).mSoundId);
					mList.get(i).mDone = true;
				}
	
				if(mList.get(i).mMessage == AudioMessage.MESSAGE_STOP) {
					mAudioFx.Stop(mList.get(i).mSoundId);
					mList.get(i).mDone = true;
				}
	
				if(mList.get(i).mMessage == AudioMessage.MESSAGE_PAUSE) {
					mAudioFx.Pause(mList.get(i).mSoundId);
					mList.get(i).mDone = true;
				}
	
				if(mList.get(i).mMessage == AudioMessage.MESSAGE_RESUME) {
					mAudioFx.Resume(mList.get(i).mSoundId);
					mList.get(i).mDone = true;
				}
			}
			
			// go through each message, if the mMessage is done remove it from the list
			boolean bFound = true;
			
			// Takes out one handled message per pass and starts the scan again, since removing an
			// item shifts the indexes after it.
			while(true) {
				bFound = true;
				for(int i = 0; i < mList.size(); i++) {
					if(mList.get(i).mDone == true) {
						mList.remove(i);
						bFound = false;
						break;
					}
				}
				// no more done messages left, break
				if(bFound == true) {
					break;
				}
			}
			
			// pause this thead so the regular game thread can run
			SystemClock.sleep(16);
		}
		
	}

	/**
	 * Adds to the list of the most recently built thread from the caller's thread, while the audio
	 * thread may be reading the same list; the list is synchronized for that.
	 */
	public static void AddMessage(AudioMessage rMessage) {
		mInstance.mList.add(rMessage);
	}
}
