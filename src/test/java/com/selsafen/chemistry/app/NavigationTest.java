/*
 * Drives the shared header on the home list and on a lesson page. The menu button toggles the
 * overlay and locks the list while it is open. From the menu, About starts Aboutus and Share
 * starts a chooser. Home leaves a page for the list, and Back closes the overlay before it closes
 * the list. GlobalVars is reset before each test because the menu state lives there.
 */
package com.selsafen.chemistry.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu overlay with About and Share, the Home button and Back. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Before
	public void resetGlobals() {
		GlobalVars.setmenu(false);
		GlobalVars.setshow(false);
	}

	/**
	 * Row 0 of the launcher list opens a lesson, so this gives a Page1 with the header in place.
	 */
	static Page1 firstLesson() {
		return Robolectric.buildActivity(Page1.class, StartTest.tap(StartTest.launch(), 0))
				.setup().get();
	}

	@Test
	public void menuOpensAndClosesTheOverlay() {
		MainPageActivity home = StartTest.launch();
		View overlay = home.findViewById(R.id.bill_order_lyt);
		View menu = home.findViewById(R.id.menu);
		assertEquals(View.GONE, overlay.getVisibility());
		// The twitter button stays hidden even before the menu is opened.
		assertEquals(View.GONE, home.findViewById(R.id.twitter).getVisibility());

		menu.performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The list is disabled while the overlay is open, so a tap cannot start a lesson behind
		// it.
		assertFalse(home.findViewById(R.id.list_main).isEnabled());
		assertTrue(home.findViewById(R.id.share).isEnabled());
		// The menu button must stay enabled, or the second click below could not close the
		// overlay.
		assertTrue(menu.isEnabled());

		menu.performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertTrue(home.findViewById(R.id.list_main).isEnabled());
	}

	@Test
	public void aboutAndShareFromTheMenu() {
		Page1 page = firstLesson();
		page.findViewById(R.id.menu).performClick();
		page.findViewById(R.id.info).performClick();
		Intent about = shadowOf(page).getNextStartedActivity();
		assertEquals(Aboutus.class.getName(), about.getComponent().getClassName());
		Aboutus aboutus = Robolectric.buildActivity(Aboutus.class, about).setup().get();
		// The header is shown on Aboutus too, which confirms that Common wired the screen.
		assertTrue(aboutus.findViewById(R.id.txtHeader).isShown());

		page.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(page.getString(R.string.Subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.selsafen.chemistry.app"));
	}

	@Test
	public void homeReturnsToTheListAndIsOffThere() {
		// Home is disabled on the home list itself, since there is nowhere to return to.
		assertFalse(StartTest.launch().findViewById(R.id.btn_home).isEnabled());

		Page1 page = firstLesson();
		page.findViewById(R.id.btn_home).performClick();
		assertTrue(page.isFinishing());
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
		// The flags must equal CLEAR_TOP exactly, so any other added flag fails this check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void backClosesTheMenuFirstThenTheList() {
		MainPageActivity home = StartTest.launch();
		home.findViewById(R.id.menu).performClick();
		// The first Back only hides the overlay. Only a second Back finishes the list.
		home.onBackPressed();
		assertEquals(View.GONE, home.findViewById(R.id.bill_order_lyt).getVisibility());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
