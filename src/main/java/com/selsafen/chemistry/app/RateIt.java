/*
 * Asks the user to rate the app and remembers a final answer. Rate and No, Thanks both go through
 * rated(), which saves the flag and closes the screen. Later only finishes, so the prompt can come
 * back.
 */
package com.selsafen.chemistry.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Asks for a rating. Rating opens the app's store page and, like "No, Thanks", stores "rated" in
 * prefs "english" so that MainPageActivity asks no more; "Later" only closes.
 */
public class RateIt extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateit);

		((Button) findViewById(R.id.restart)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + getPackageName())));
				rated();
			}
		});
		((Button) findViewById(R.id.restart2)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is written here, and RateTest checks that "rated" stays absent after
				// Later.
				finish();
			}
		});
		((Button) findViewById(R.id.restart3)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rated();
			}
		});
	}

	/**
	 * commit() writes synchronously, so the flag is stored before finish() returns control to the
	 * list.
	 */
	void rated() {
		getSharedPreferences("english", MODE_PRIVATE).edit().putBoolean("rated", true).commit();
		finish();
	}
}
