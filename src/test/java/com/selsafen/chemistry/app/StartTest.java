/*
 * Holds the shared helpers that the other tests use to launch the app and tap rows, and checks the
 * first screen. launch() goes through the package's launcher intent, so the manifest's launcher
 * entry is covered. tap() clicks a freshly built row view and returns the next started intent.
 * rows() reads each row's R.id.text label. The test checks the six home rows and that the updates
 * dialog appears only until Button01 is pressed.
 */
package com.selsafen.chemistry.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher opens the home list, and the updates notice until it is read. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void resetGlobals() {
		GlobalVars.setmenu(false);
		GlobalVars.setshow(false);
	}

	static MainPageActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.selsafen.chemistry.app");
		return Robolectric.buildActivity(MainPageActivity.class, launcher).setup().get();
	}

	/** Taps row i of the list and returns the intent that the tap started. */
	static Intent tap(MainPageActivity home, int i) {
		ListView list = (ListView) home.findViewById(R.id.list_main);
		// A null convertView makes the adapter build a new row, and performClick fires that row's
		// own listener rather than the ListView's item-click path.
		list.getAdapter().getView(i, null, list).performClick();
		// The result is null when the tap started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	static List<String> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.text)).getText()
					.toString());
		}
		return rows;
	}

	@Test
	public void launcherShowsHomeListAndUpdatesOnce() {
		MainPageActivity home = launch();
		assertEquals(Arrays.asList("Introduction", "Basic Chemistry", "Equations and Formulas",
				"Branches of Chemistry", "Laws and Equations", "Quiz"),
				rows((ListView) home.findViewById(R.id.list_main)));

		Dialog updates = ShadowDialog.getLatestDialog();
		assertTrue(updates.isShowing());
		assertTrue(((TextView) updates.findViewById(R.id.TextView01)).getText().toString()
				.contains("Version : 1.0"));
		((Button) updates.findViewById(R.id.Button01)).performClick();

		// The second launch adds no dialog, so only one is ever shown once Button01 marks the
		// updates as read.
		launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
