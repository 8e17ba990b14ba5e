/*
 * Checks the launch counter in prefs "english" and the RateIt buttons that end the prompt. Each
 * launch of the home list counts a start. The sixth start opens RateIt and the seventh does not,
 * and a stored "rated" suppresses the prompt at any count.
 */
package com.selsafen.chemistry.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list counts its starts and asks for a rating after the fifth. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

	SharedPreferences prefs;

	@Before
	public void reset() {
		GlobalVars.setmenu(false);
		GlobalVars.setshow(false);
		// This is the same prefs file that RateIt.rated() writes to.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("english",
				Context.MODE_PRIVATE);
	}

	/**
	 * Each call builds a new home list, counting one more start, and returns the activity it
	 * started, or null if it started none.
	 */
	static Intent started() {
		return shadowOf(StartTest.launch()).getNextStartedActivity();
	}

	@Test
	public void sixthStartAsksOncePerRun() {
		for (int start = 1; start <= 5; start++) {
			assertNull(started());
		}
		assertEquals(RateIt.class.getName(), started().getComponent().getClassName());
		// This is the seventh start, which asks nothing again.
		assertNull(started());
	}

	@Test
	public void noPromptOnceRated() {
		// A count of 9 is past the point where the prompt appears, so only "rated" can hold it
		// back.
		prefs.edit().putInt("Count", 9).putBoolean("rated", true).commit();
		assertNull(started());
	}

	@Test
	public void rateItButtons() {
		RateIt later = Robolectric.setupActivity(RateIt.class);
		later.findViewById(R.id.restart2).performClick();
		assertTrue(later.isFinishing());
		assertFalse(prefs.contains("rated"));

		RateIt noThanks = Robolectric.setupActivity(RateIt.class);
		noThanks.findViewById(R.id.restart3).performClick();
		assertTrue(noThanks.isFinishing());
		assertTrue(prefs.getBoolean("rated", false));

		// Clearing the prefs removes the flag set by No, Thanks, so the last assertion proves that
		// Rate sets it too.
		prefs.edit().clear().commit();
		RateIt rate = Robolectric.setupActivity(RateIt.class);
		rate.findViewById(R.id.restart).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.selsafen.chemistry.app", store.getDataString());
		assertTrue(prefs.getBoolean("rated", false));
	}
}
