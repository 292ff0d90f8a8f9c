/*
 * Drives the game's sound paths under Robolectric: sound effects are queued as messages for an
 * audio thread that plays them on a SoundPool, and music plays through Sound on a MediaPlayer.
 * Each test starts a fresh GameHost, and the checks read Robolectric's shadows of the pool and the
 * player.
 */
package com.melviren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Sound effects through the audio thread, and music through Sound.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	@Test
	public void AudioThreadPlaysEachMessageThenEndsWithTheGame() throws Exception {
		GameHost host = new GameHost();
		int beep = host.Raw("beep");
		// a second audio thread, built as SetGame builds it; a sound queued before it runs still plays
		AudioThread audio = new AudioThread();
		// LoadAudio must give a positive id, and that id, not the raw resource id, is what each
		// message carries.
		int sound = AudioThread.mAudio.LoadAudio(beep);
		assertTrue(sound > 0);
		// The pool is private to AudioFx, so it is read by reflection to reach its shadow, which
		// records each playback by resource.
		Field pool = AudioFx.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		ShadowSoundPool shadowPool = shadowOf((SoundPool) pool.get(AudioThread.mAudio));

		AudioThread.AddMessage(new AudioMessage(sound, AudioMessage.MESSAGE_PLAY));
		// The thread starts after the message is queued, so the queue must hold messages added
		// before run begins; the sleep gives the thread time to play it.
		new Thread(audio).start();
		Thread.sleep(200);
		assertEquals(1, shadowPool.getResourcePlaybacks(beep).size());
		assertEquals(0, shadowPool.getResourcePlaybacks(beep).get(0).loop);

		AudioThread.AddMessage(new AudioMessage(sound, AudioMessage.MESSAGE_PLAYLOOPED));
		Thread.sleep(200);
		assertEquals(2, shadowPool.getResourcePlaybacks(beep).size());
		// A looped message plays with a loop count of 15 where a plain one plays with 0, and it
		// raises mLoopedPlay to 1.
		assertEquals(15, shadowPool.getResourcePlaybacks(beep).get(1).loop);
		assertEquals(1, AudioThread.mLoopedPlay);

		// handled messages are dropped, so nothing plays twice
		Thread.sleep(200);
		assertEquals(2, shadowPool.getResourcePlaybacks(beep).size());

		// Two threads are expected: the one started when MainActivity set MyGame, and this one.
		// Clearing IsRunning must end each of them within a second.
		ArrayList<Thread> threads = GameHost.AudioThreads();
		assertEquals(2, threads.size());
		Application.GetInstance().mGame.IsRunning = false;
		for (Thread thread : threads) {
			thread.join(1000);
			assertFalse(thread.isAlive());
		}
	}

	@Test
	public void MusicPlaysLoopedAndStopsAtTheStart() throws Exception {
		GameHost host = new GameHost();
		// no audio thread runs on: its sleeps would move Robolectric's clock under the player
		Application.GetInstance().mGame.IsRunning = false;
		int beep = host.Raw("beep");
		// The shadow player only prepares sources it knows, so the raw file's android.resource URI
		// is registered with a 2000 ms length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + host.mActivity.getPackageName() + "/" + beep),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		Sound music = new Sound(Application.GetInstance());
		music.Initialize();
		music.AssignSound(beep, true);

		music.Play(true);
		assertTrue(music.mMediaPlayer.isPlaying());
		assertTrue(music.mMediaPlayer.isLooping());

		music.Stop();
		// Running the main looper lets any work the player posted finish before its state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(music.mMediaPlayer.isPlaying());
		assertEquals(0, music.mMediaPlayer.getCurrentPosition());
		// Stop is expected to leave the player PAUSED at position 0, not in a stopped state.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music.mMediaPlayer).getState());

		music.Clean();
		// Clean releases the player, which puts it in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.mMediaPlayer).getState());
	}
}
