/*
 * Inflates the about screen, then hands the activity to Common for its information and home
 * wiring, as the other screens do.
 */
package com.selsafen.chemistry.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Names the app and who made it, under the same header and menu overlay as the lists.
 */
public class Aboutus extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		Common c = new Common(this);
		c.information();
		c.home();
	}
}
