/*
 * Gathers screen helpers that work against one Activity context: a once-per-version updates
 * dialog, asset text reading, header buttons for home, info and share, and a drop-down menu
 * layout. The menu's open state lives in GlobalVars.menu. information() toggles that state from
 * the menu button, and StartUp() forces it closed and re-enables the main layout before each
 * navigation. Methods that look up views cast the context to Activity, so the current layout must
 * hold those view ids. The info and share listeners are attached inside the menu click handler, so
 * they take effect only after the menu button has been pressed once.
 */
package com.selsafen.chemistry.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class Common {

	/**
	 * Must be an Activity for every method that casts it and calls findViewById; readFile only
	 * needs it for the assets.
	 */
	private Context context;
	/**
	 * Share text, rebuilt on every share click from the current package name.
	 */
	private String content = null;

	public Common(Context cContext) {
		context = cContext;
	}

	SharedPreferences customSharedPreference;
	String versionName;

	/**
	 * Shows the updates dialog unless preferences hold a non-null string under "update_read" plus
	 * the version name. Only the dialog's button stores that value, so closing the dialog any
	 * other way lets it appear again next time. A new version name gives a new key, so the dialog
	 * shows once more.
	 */
	@SuppressLint("CommitPrefEdits")
	void showUpdates() {
		customSharedPreference = context.getSharedPreferences("myPref",
				context.MODE_PRIVATE);

		try {
			// If this lookup throws, versionName keeps its earlier value, which is null on first
			// use, and the key becomes "update_readnull".
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (customSharedPreference.contains("update_read" + versionName)) {

			// A key that is present but holds null is treated the same as a missing key.
			if (customSharedPreference.getString("update_read" + versionName,
					null) == null) {

				showInfoAlert();
			}
		} else {
			showInfoAlert();
		}

	}

	/**
	 * Returns the whole asset at path as text in the default charset, or an empty string if
	 * opening or reading throws. The buffer is sized from available() and filled by a single read
	 * call.
	 */
	public String readFile(String path) {
		String result = "";

		String cur_folder = path;
		try {
			// Collapses doubled slashes, so "chemistry//Quiz/a.html" opens as
			// "chemistry/Quiz/a.html".
			if (cur_folder.contains("//")) {
				cur_folder = cur_folder.replace("//", "/");
			}

			System.out.println("cur_folder222 = " + cur_folder);
			InputStream is = context.getAssets().open(cur_folder);

			int siz = is.available();
			byte[] buffer = new byte[siz];
			is.read(buffer);
			result = new String(buffer);
			is.close();
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * Builds the updates dialog from Updates.html in the assets plus a version label. Only its
	 * button marks this version as read.
	 */
	@SuppressLint("CommitPrefEdits")
	void showInfoAlert() {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Latest Updates");
		dialog.setContentView(R.layout.about_layout);
		dialog.setCancelable(true);
		WebView updates = (WebView) dialog.findViewById(R.id.updates);
		updates.loadData(readFile("Updates.html"), "text/html", "utf-8");
		TextView abt = (TextView) dialog.findViewById(R.id.TextView01);

		// Reads the version again so the key written on click is the same key showUpdates tests.
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		abt.setText("\n\nDeveloped By \nExample Apps Pvt Ltd." + "\nVersion : " + versionName);
		abt.setTypeface(null, Typeface.BOLD);

		Button button = (Button) dialog.findViewById(R.id.Button01);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customSharedPreference = context.getSharedPreferences(
						"myPref", context.MODE_PRIVATE);
				SharedPreferences.Editor editor = customSharedPreference.edit();
				editor.putString("update_read" + versionName, "yes");
				editor.commit();

				dialog.dismiss();

			}
		});

		dialog.show();
	}

	void hideTwitter() {
		// The current layout must contain a view with the twitter id.
		Button twitter = (Button) ((Activity) context).findViewById(R.id.twitter);
		twitter.setVisibility(View.GONE);
	}

	/**
	 * Closes the menu first, then makes the menu button toggle bill_order_lyt open or shut
	 * according to GlobalVars.menu.
	 */
	public void information() {
		StartUp();

		Button menu = (Button) ((Activity) context).findViewById(R.id.menu);
		final Button abt = (Button) ((Activity) context).findViewById(R.id.info);
		  Button share = (Button) ((Activity)context).findViewById(R.id.share);
		  RelativeLayout main = (RelativeLayout) ((Activity) context)
				.findViewById(R.id.main);
		  final LinearLayout bill_order_lyt = (LinearLayout) ((Activity) context)
				.findViewById(R.id.bill_order_lyt);
		
		  final Animation anim_zoom_enter = AnimationUtils.loadAnimation(
				context, R.anim.zoom_enter);
		final Animation anim_zoom_exit = AnimationUtils.loadAnimation(
				context, R.anim.zoom_exit);
		System.out.println("Common...");
		hideTwitter();
		menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Common...info");
				// Both branches act only when the clicked button is enabled.
				if (GlobalVars.getmenu() == false && v.isEnabled() == true) {

					bill_order_lyt.bringToFront();
					bill_order_lyt.setVisibility(bill_order_lyt.VISIBLE);
					bill_order_lyt.startAnimation(anim_zoom_enter);
					GlobalVars.setmenu(true);

					// Disabling main reaches every view beneath it, and the menu layout is enabled
					// only after that. If the menu layout sits inside main, its own tree therefore
					// ends up enabled.
					Common.enableDisableView(main, false);
					Common.enableDisableView(bill_order_lyt, true);

				} else if (GlobalVars.getmenu() == true
						&& v.isEnabled() == true) {
					bill_order_lyt.startAnimation(anim_zoom_exit);
					bill_order_lyt.setVisibility(bill_order_lyt.GONE);
					GlobalVars.setmenu(false);
					Common.enableDisableView(main, true);
					Common.enableDisableView(bill_order_lyt, false);
				}

				// Attached again on every menu click, replacing the earlier listener. StartUp
				// closes the menu before the about screen opens.
				abt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StartUp();
					
						Intent i = new Intent(context,
							Aboutus.class);
						context.startActivity(i);
						
					}
				});
				
				
		
					share.setOnClickListener(new View.OnClickListener(){
						
						@Override
						public void onClick(View v) {
							
							StartUp();
							
							 // Built at click time so it carries this app's package name; the
							 // chooser lets the user pick the app that sends it.
							 content = "This is the top free application on Google Play in Education category. The app teaches Chemistry with nice and easy to understand explanation. You should download it and see, Here is the link to it. https://play.google.com/store/apps/details?id="+
									 context.getPackageName()+", Find more free and useful apps here - https://play.google.com/store/apps/developer?id=Example+Apps ";     
				          Intent intent=new Intent(Intent.ACTION_SEND);
				           intent.setType("text/plain");
				         intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.Subject));
				         intent.putExtra(Intent.EXTRA_TEXT, content);
				        context.startActivity(Intent.createChooser(intent, "English Grammar Android App"));
					
					
						}
					});
				
			}
		});

	}

	void setTitle(String title) {
		TextView page_title = (TextView) ((Activity) context)
				.findViewById(R.id.txtHeader);
		page_title.setText(title);

	}

	/**
	 * Finishes this screen and starts MainPageActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes
	 * any activities above an existing MainPageActivity in the task.
	 */
	public void home() {

		Button btnHome = (Button) ((Activity) context).findViewById(R.id.btn_home);

		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Common...home");
				((Activity) context).finish();
				Intent i = new Intent(context, MainPageActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);

			}
		});
	}

	/**
	 * Puts the menu into its closed state: it plays the exit animation, hides the layout, clears
	 * GlobalVars.menu, re-enables main and disables the menu's views.
	 */
	@SuppressWarnings("static-access")
	public void StartUp() {
		RelativeLayout main = (RelativeLayout) ((Activity) context)
				.findViewById(R.id.main);
		LinearLayout bill_order_lyt = (LinearLayout) ((Activity) context)
				.findViewById(R.id.bill_order_lyt);
		Animation anim_zoom_exit = AnimationUtils.loadAnimation(
				context, R.anim.zoom_exit);
		bill_order_lyt.startAnimation(anim_zoom_exit);
		bill_order_lyt.setVisibility(bill_order_lyt.GONE);
		GlobalVars.setmenu(false);
		this.enableDisableView(main, true);
		this.enableDisableView(bill_order_lyt, false);

	}

	/**
	 * Sets enabled on view and then, depth first, on every descendant of each ViewGroup.
	 */
	public static void enableDisableView(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;

			for (int idx = 0; idx < group.getChildCount(); idx++) {
				enableDisableView(group.getChildAt(idx), enabled);
			}
		}
	}

}
