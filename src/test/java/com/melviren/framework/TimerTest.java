/*
 * Checks frame timing and the bit helpers that work on a one-element int array.
 */
package com.melviren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Frame deltas and the bit flags.
 */
public class TimerTest {

	@Test
	public void DeltaIsInSecondsAndAStallCountsNothing() {
		Timer timer = new Timer();
		timer.SetFrameTime(5000);
		timer.SetFrameTime(5016);
		// Times are in milliseconds: 5016 − 5000 = 16 ms gives 0.016 s.
		assertEquals(0.016f, timer.GetDeltaTime(), 0.0001f);
		timer.SetFrameTime(6016);
		// A full second's gap counts as a stall and gives a delta of 0.
		assertEquals(0.0f, timer.GetDeltaTime(), 0.0f);
	}

	@Test
	public void BitsAreAddedAndRemovedInTheContainer() {
		int[] flags = { 0 };
		Utils.AddBits(flags, 1 | 4);
		assertTrue(Utils.HasBit(flags, 4));
		Utils.RemoveBits(flags, 4);
		assertFalse(Utils.HasBit(flags, 4));
		assertTrue(Utils.HasBit(flags, 1));
		assertEquals(1, flags[0]);
	}
}
