/*
 * Runs a timed chemistry quiz read from a JSON asset. onCreate picks the asset from the "name"
 * extra. getDetails then parses it into data, shuffling each group's sub-questions through
 * getRandomArray and the static arr, and initialization builds one question's views into ll. The
 * navigation buttons move count and rebuild the view. Submit records the pick in post, updates
 * score and the wrong counters, and on the last question opens the results dialog through
 * createDialog. A background thread from startTimer updates the time label through a Handler,
 * pauses while clockRunning is false, and stops at 3600 ticks or when onDestroy interrupts it.
 */
package com.selsafen.chemistry.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamActivity extends Activity {

	/**
	 * Goes up by one for each correct submit and down by one for every fourth wrong submit, so it
	 * can drop below zero.
	 */
	public int score = 0;
	LinearLayout ll = null;
	/**
	 * Wrong submits since the last penalty; it stays in the range 0 to 3.
	 */
	public int wrong = 0;
	public int wrongAnswers = 0;
	/**
	 * Index into data of the question on screen; the "Q:" label shows count + 1.
	 */
	public int count = 0;
	/**
	 * Option key of the radio button checked last, set by the group listener and cleared after a
	 * recorded submit.
	 */
	public String picked = null;
	/**
	 * Asset path of the quiz file; it is set only when the name extra equals "chemistry/Quiz"
	 * ignoring case, and stays null for any other name.
	 */
	String tag = null;
	Random random = new Random();
	ArrayList<Integer> intarr1 = new ArrayList<Integer>();
	ArrayList<datset> data = null;

	@Override
	public void onDestroy() {
		// stop the clock: end its loop and wake it from its sleep
		ticks = 3600;
		t.interrupt();
		super.onDestroy();
	}

	@SuppressLint({ "NewApi", "NewApi" })
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.examsection);
		ll = (LinearLayout) findViewById(R.id.my);
		System.out.println("ExamActivity....");
		setTitle("Test your Chemistry Knowledge");

		newString = getIntent().getExtras().getString("pass");
		// Maps a question position, as a string, to the option key submitted for it; its size is
		// the "attended" count in the results.
		post = new HashMap<String, String>();
		((TextView) findViewById(R.id.textView1)).setText("Time:0 min/1hr");
		((TextView) findViewById(R.id.textView2)).setText("Score:" + score);

		Intent intent = getIntent();

		String path = intent.getStringExtra("name");
		
		
		
		
		
		try {
			if (path.equalsIgnoreCase("chemistry/Quiz")) {
				tag = path + "/quiz.txt";

			}

			System.out.println(tag);
			InputStream stream = getAssets().open(tag);

			// The whole asset is read into an available()-sized buffer with one read call.
			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();
			String text = new String(buffer);
			// getDetails also shows the first question, so the screen is filled before the clock
			// starts.
			getDetails(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		startTimer();

	}

	String newString;
	HashMap<String, String> post;

	/**
	 * Builds the view for question position and appends it to ll, so callers clear ll first. Option
	 * keys become radio button ids through parseInt, so they must be numeric strings. Show Answer
	 * finds the correct button through the same id.
	 */
	@SuppressLint("NewApi")
	public void initialization(final int position) {
		final datset da = data.get(position);
		LinearLayout ll1 = new LinearLayout(this);
		ll1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		ll1.setLayoutParams(lm);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(10, 2, 2, 2);
		TextView tv1 = new TextView(this);
		tv1.setText(da.getSubquestion());

		TextView tv2 = new TextView(this);
		tv2.setText(da.getMain());

		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tv2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tv1.setTextColor(getResources().getColor(R.color.black));
		tv2.setTextColor(getResources().getColor(R.color.black));

		ll1.addView(tv2, lp2);
		ll1.addView(tv1, lp2);	
		ll1.setBackgroundResource(R.drawable.alert);

		RadioGroup rg1 = new RadioGroup(this);
		rg1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rg1.setGravity(Gravity.TOP);
		// Creates one radio button per option key; its text comes from the option list at the same
		// index.
		for (int j = 0; j < da.getOptions().length; j++) {

			RadioButton rb = new RadioButton(this);
			rb.setTextColor(Color.BLACK);
			rb.setText(da.getOption().get(j).trim());
			// The numeric key becomes the button id so Show Answer can find it with findViewById,
			// and it is also kept as the tag that the group listener reads back.
			rb.setId(Integer.parseInt(da.getOptions()[j]));
			rb.setTag(da.getOptions()[j]);
			rg1.addView(rb);
			// an already answered question shows only the chosen option
			if (post.get("" + (position)) != null) {
				if (da.getOptions()[j] == post.get("" + (position))) {
					rb.setChecked(true);
				} else {
					rb.setEnabled(false);
				}
			}

		}

		final Button submit = new Button(this);
		submit.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		submit.setText("Submit");

		LinearLayout nav_lay = new LinearLayout(this);
		nav_lay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		nav_lay.setOrientation(LinearLayout.HORIZONTAL);

		Button previous = new Button(this);
		previous.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		previous.setText("Previous");

		Button skip = new Button(this);
		skip.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		skip.setText("Skip");
		Button show_answer = new Button(this);
		show_answer.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		show_answer.setText("Show Answer");

		
		LinearLayout bottom_linear_lay;
		bottom_linear_lay = new LinearLayout(ExamActivity.this);
        bottom_linear_lay.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottom_linear_lay.setLayoutParams(ll_params);
        
        LinearLayout ll2 = new LinearLayout(ExamActivity.this);
        ll2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll2.setLayoutParams(lpl);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        submit.setLayoutParams(lp);
		
		tv1.setTypeface(null, Typeface.BOLD);
		tv1.setTextColor(getResources().getColor(R.color.black));
		tv2.setTypeface(null, Typeface.BOLD);
		tv2.setTextColor(getResources().getColor(R.color.black));

		ll2.setPadding(2, 2, 2, 2);
		nav_lay.setPadding(2, 2, 2, 2);
		ll1.setPadding(2, 2, 2, 2);
		
		submit.setBackgroundResource(R.drawable.button_style);
		previous.setBackgroundResource(R.drawable.button_style);
		skip.setBackgroundResource(R.drawable.button_style);
		show_answer.setBackgroundResource(R.drawable.button_style);
		// Skip is disabled on the last question and Previous on the first, which keeps count
		// inside data.
		if (count == (data.size() - 1)) {
			skip.setEnabled(false);

		}
		if (count == 0) {

			previous.setEnabled(false);

		}
		nav_lay.addView(previous);
		nav_lay.addView(skip);

		ll1.addView(rg1, lp2);
		
		ll2.addView(submit);
		ll2.addView(show_answer);
		
		LinearLayout temp_lin = new LinearLayout(this);
		temp_lin.setOrientation(LinearLayout.VERTICAL);
		temp_lin.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll2.setPadding(2, 2, 2, 2);
        bottom_linear_lay.addView(ll1);
        temp_lin.addView(ll2);
        temp_lin.addView(nav_lay);
        temp_lin.setBackgroundResource(R.drawable.alert);
        bottom_linear_lay.addView(temp_lin);
		// ll receives the question block; callers empty ll before calling this method, so only one
		// question is on screen.
		ll.addView(bottom_linear_lay);

		// Checking the answer's button fires the group listener below. On an unanswered question,
		// picked therefore becomes the correct key, and a following Submit records it.
		show_answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((RadioButton) findViewById(Integer
						.parseInt(da.getAnswer()))).setChecked(true);
				// an answered question keeps its first result, so the shown answer is no pick
				if (post.get("" + (position)) != null) {
					picked = null;
				}

				Toast.makeText(ExamActivity.this,
						"Answer is option:" + da.getAnswer(), Toast.LENGTH_SHORT)
						.show();

			}
		});

		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Steps back one question and rebuilds the view; post keeps earlier answers, so an
				// answered question comes back locked to its pick.
				if (count > 0) {
					count--;
					((TextView) findViewById(R.id.textView0)).setText("Q:"
							+ (count + 1));
					ll.removeAllViews();
					initialization(count);

				}
			}
		});

		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				picked = ((RadioButton) findViewById(checkedId)).getTag().toString()
						.trim();
			}
		});
		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// On the last question the Skip button is disabled, so this increment does not run
				// past the final index from there.
				if (count < data.size()) {
					count++;
					((TextView) findViewById(R.id.textView0)).setText("Q:"
							+ (count + 1));
					ll.removeAllViews();
					initialization(count);

				}
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// With no pick, Submit records nothing and only advances.
				if (picked != null) {

					post.put(position + "", picked);
					if (picked.equals(da.getAnswer().trim())) {

						score++;
						((TextView) findViewById(R.id.textView2))
								.setText("Score:" + score);

					} else {

						// every fourth wrong answer costs a point
						if (wrong == 3) {
							score--;
							((TextView) findViewById(R.id.textView2))
									.setText("Score:" + score);

							wrong = 0;

						} else {
							wrong++;
						}
						// Example: wrong goes 1, 2, 3, then the fourth wrong answer subtracts a
						// point and resets it to 0. wrongAnswers counts all four.
						wrongAnswers++;

					}
					picked = null;

				}
				// Moves to the next question while one remains; on the last question it opens the
				// results dialog instead.
				if (count < data.size() - 1) {
					count++;

					((TextView) findViewById(R.id.textView0)).setText("Q:"
							+ (count + 1));
					ll.removeAllViews();
					ExamActivity.this.initialization(count);

				} else {
					createDialog();

				}

			}
		});

	}

	/**
	 * Volatile so that changes made on the UI thread reach the timer thread. The clock counts only
	 * while this is true.
	 */
	public volatile boolean clockRunning = true;

	/**
	 * Clearing clockRunning pauses the clock. Tapping the dialog layout, or closing the dialog with
	 * Back, sets it back to true.
	 */
	protected synchronized void createDialog() {
		clockRunning = false;
		final Dialog dialog = new Dialog(ExamActivity.this,
				android.R.style.Theme_Panel);

		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the dialog adopts the view through setContentView.
		View v = vi.inflate(R.layout.damnss, null);

		TextView scor = (TextView) v.findViewById(R.id.textView1);
		scor.setText("Total Score : " + score);
		TextView wron = (TextView) v.findViewById(R.id.textView3);
		TextView attend = (TextView) v.findViewById(R.id.textView2);
		// Counts distinct positions that were submitted with a pick, not questions viewed or
		// skipped.
		attend.setText("Total question attended : " + post.size());
		wron.setText("Wrong answers : " + wrongAnswers);
		Button button = (Button) v.findViewById(R.id.btn_ok);
		// The OK button is hidden, so the results close only by tapping the layout or by Back.
		button.setVisibility(View.GONE);
		LinearLayout l1 = (LinearLayout) v.findViewById(R.id.LinearLayout1);
		l1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				clockRunning = true;
			}
		});

		dialog.setContentView(v);

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				clockRunning = true;
			}
		});

		dialog.show();

	}

	/**
	 * Expects a JSON array of groups, each with "Mainhd" text and a "Sub" array. Each sub-question
	 * has "quetn", "Answr" and "optns", a comma list of keys that are also field names holding the
	 * option texts. For example, optns "1,2,3,4" takes its texts from fields "1" to "4", and Answr
	 * must match one of those keys. An exception stops parsing but keeps the questions already
	 * added.
	 */
	public void getDetails(String Text) {
		data = new ArrayList<datset>();
		try {
			JSONArray jArray = new JSONArray(Text);
			for (int o = 0; o < jArray.length(); o++) {
				JSONObject json_data2 = jArray.getJSONObject(o);
				String heading = json_data2.getString("Mainhd");
				// "Sub" is turned to text and parsed again as its own array.
				JSONArray sub_questions = new JSONArray(json_data2.get("Sub").toString()
						.trim());
				// shuffles the question order into arr
				ExamActivity.this.getRandomArray(sub_questions.length(), sub_questions.length());
				for (int i = 0; i < sub_questions.length(); i++) {

					// arr holds a permutation of 0 to n-1, so each sub-question is used exactly
					// once in shuffled order; for n = 3 it might be [2, 0, 1].
					JSONObject json_data = sub_questions.getJSONObject(arr[i]);
					String[] options = json_data.getString("optns")
							.trim()
							.split(",");
					ArrayList<String> texts = new ArrayList<String>();
					for (int j = 0; j < options.length; j++) {
						texts.add(json_data.getString(options[j]));

					}

					datset d = new datset(json_data.getString("quetn"),
							json_data.getString("Answr"), options, texts, heading);
					data.add(d);
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage() + "cause" + e.getCause());
		}

		((TextView) findViewById(R.id.textView0)).setText("Q:" + (count + 1));
		initialization(0);

	}

	/**
	 * Back opens the quit dialog and is not handed to the superclass, so the screen stays until
	 * Quit is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showInfoAlert();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Quit dismisses the dialog and finishes the activity; Cancel only dismisses it. The clock
	 * keeps running while this dialog is open.
	 */
	void showInfoAlert() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		// Title removal is requested before setContentView, which the window requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);

		((TextView) dialog.findViewById(R.id.message))
				.setText("Do You want to Quit");
		Button ok = (Button) dialog.findViewById(R.id.quit);

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				ExamActivity.this.finish();

			}
		});
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Static result of the last getRandomArray call, replaced on every call and read by
	 * getDetails.
	 */
	static int[] arr = null;
	int elapsed = 0;
	/**
	 * Loop passes counted by the timer thread; volatile so the value that onDestroy writes is seen
	 * there.
	 */
	volatile int ticks = 0;
	Thread t;

	/**
	 * For the first 60 ticks, elapsed goes 1 to 60 at one second each. At 60 it jumps to 100,
	 * meaning one minute, then adds 100 every 60 seconds. For example, elapsed = 300 shows
	 * "Time:3 min/1hr". The loop ends after 3600 ticks, or when onDestroy interrupts t.
	 */
	public void startTimer() {
		// Created on the UI thread, so the runnables posted to it run there and may update views.
		final Handler ho = new Handler();

		t = new Thread(new Runnable() {

			@Override
			public void run() {

				do {

					// While the clock is paused, neither ticks nor elapsed changes; the loop only
					// checks the flag again.
					if (clockRunning) {
						ticks = ticks + 1;
						// elapsed counts seconds up to 60, then minutes in steps of 100
						try {
							if (elapsed >= 60) {
								if (elapsed == 60) {
									// The jump from 60 to 100 happens without sleeping, so the
									// label changes from "60 sec" to "1 min" on the next pass at
									// once.
									elapsed = 100;
								} else {
									Thread.sleep(60000);
									elapsed = elapsed + 100;

								}
							} else {
								elapsed = elapsed + 1;
								Thread.sleep(1000);

							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							// An interrupt during sleep ends the thread by returning from run.
							return;
						}
						ho.post(new Runnable() {

							@Override
							public void run() {
								// Values up to 60 are seconds; larger values are divided by 100,
								// so 100 shows 1 min and 300 shows 3 min.
								if (elapsed <= 60) {
									((TextView) findViewById(R.id.textView1))
											.setText("Time:" + elapsed
													+ " sec/1hr");
								} else {
									((TextView) findViewById(R.id.textView1))
											.setText("Time:" + elapsed / 100
													+ " min/1hr");
								}
							}
						});
					}
				} while (ticks < 3600);
			}

		});
		// t itself runs the clock, so onDestroy can interrupt it.
		t.start();

	}

	/**
	 * Draws ran distinct values from 0 to maxrand - 1 in random order by removing random entries
	 * from a list, stores them in arr and returns them. It returns null when ran exceeds maxrand.
	 * Example with 3 and 3: the list is [0,1,2]; drawing index 1 gives 1, then index 1 of [0,2]
	 * gives 2, then 0 gives 0, so arr is [1,2,0].
	 */
	public static int[] getRandomArray(int ran, int maxrand) {
		if (ran <= maxrand) {
			ArrayList<Integer> a = new ArrayList<Integer>();
			int index;
			for (index = 0; index < maxrand; index++)
				a.add(index);
			arr = new int[ran];

			for (index = 0; index < ran; index++) {
				int a1 = new Random().nextInt(a.size());
				// remove(int) removes by position and returns the stored Integer, so every value
				// appears in arr at most once.
				arr[index] = a.remove(a1);

			}
			return arr;
		}

		return null;

	}

}
