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

/**
 * Quiz screen. It loads questions from an asset JSON file and rebuilds the question view inside ll
 * for one question at a time.
 */
public class ExamActivity extends Activity {

	/**
	 * Plus one per correct answer, minus one for every fourth wrong answer.
	 */
	public int score = 0;
	LinearLayout ll = null;
	public int wrong = 0;
	/**
	 * Counts every wrong answer; the result dialog shows it as "Wrong answers".
	 */
	public int pass = 0;
	/**
	 * Zero-based index of the question on screen, displayed as count + 1.
	 */
	public int count = 0;
	/**
	 * Tag of the option picked since the last submit; null when nothing has been picked.
	 */
	public String s = null;
	String tag = null;
	Random random = new Random();
	ArrayList<Integer> intarr1 = new ArrayList<Integer>();
	ArrayList<datset> data = null;

	@Override
	public void onDestroy() {
		// stop the clock: end its loop and wake it from its sleep
		ip = 3600;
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

		// The starting intent must carry extras, or getExtras() returns null here.
		newString = getIntent().getExtras().getString("pass");
		post = new HashMap<String, String>();
		((TextView) findViewById(R.id.textView1)).setText("Time:0 min/1hr");
		((TextView) findViewById(R.id.textView2)).setText("Score:" + score);

		Intent intent = getIntent();

		String path = intent.getStringExtra("name");
		
		
		
		
		
		try {
			// Only the path chemistry/Quiz is mapped to an asset file.
			if (path.equalsIgnoreCase("chemistry/Quiz")) {
				tag = path + "/quiz.txt";

			}

			System.out.println(tag);
			InputStream stream = getAssets().open(tag);

			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();
			String text = new String(buffer);
			getDetailses(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		strartTimer();

	}

	String newString;
	HashMap<String, String> post;

	/**
	 * Builds the view for question postion and appends it to ll, so callers clear ll first. Option
	 * keys become radio button ids through parseInt, so they must be numeric strings. Show Answer
	 * finds the correct button through the same id.
	 */
	@SuppressLint("NewApi")
	public void initialization(final int postion) {
		final datset da = data.get(postion);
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
		for (int j = 0; j < da.getOptions().length; j++) {

			RadioButton rb = new RadioButton(this);
			rb.setTextColor(Color.BLACK);
			rb.setText(da.getOption().get(j).trim());
			rb.setId(Integer.parseInt(da.getOptions()[j]));
			rb.setTag(da.getOptions()[j]);
			rg1.addView(rb);
			// an already answered question shows only the chosen option
			if (post.get("" + (postion)) != null) {
				if (da.getOptions()[j] == post.get("" + (postion))) {
					rb.setChecked(true);
				} else {
					rb.setEnabled(false);
				}
			}

		}

		final Button b1 = new Button(this);
		b1.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		b1.setText("Submit");

		LinearLayout naya = new LinearLayout(this);
		naya.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		naya.setOrientation(LinearLayout.HORIZONTAL);

		Button b2 = new Button(this);
		b2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		b2.setText("Previous");

		Button b3 = new Button(this);
		b3.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		b3.setText("Skip");
		Button b5 = new Button(this);
		b5.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		b5.setText("Show Answer");

		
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
        b1.setLayoutParams(lp);
		
		tv1.setTypeface(null, Typeface.BOLD);
		tv1.setTextColor(getResources().getColor(R.color.black));
		tv2.setTypeface(null, Typeface.BOLD);
		tv2.setTextColor(getResources().getColor(R.color.black));

		ll2.setPadding(2, 2, 2, 2);
		naya.setPadding(2, 2, 2, 2);
		ll1.setPadding(2, 2, 2, 2);
		
		b1.setBackgroundResource(R.drawable.button_style);
		b2.setBackgroundResource(R.drawable.button_style);
		b3.setBackgroundResource(R.drawable.button_style);
		b5.setBackgroundResource(R.drawable.button_style);
		// Skip is disabled on the last question and Previous on the first, which keeps count
		// within the data bounds.
		if (count == (data.size() - 1)) {
			b3.setEnabled(false);

		}
		if (count == 0) {

			b2.setEnabled(false);

		}
		naya.addView(b2);
		naya.addView(b3);

		ll1.addView(rg1, lp2);
		
		ll2.addView(b1);
		ll2.addView(b5);
		
		LinearLayout temp_lin = new LinearLayout(this);
		temp_lin.setOrientation(LinearLayout.VERTICAL);
		temp_lin.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll2.setPadding(2, 2, 2, 2);
        bottom_linear_lay.addView(ll1);
        temp_lin.addView(ll2);
        temp_lin.addView(naya);
        temp_lin.setBackgroundResource(R.drawable.alert);
        bottom_linear_lay.addView(temp_lin);
		ll.addView(bottom_linear_lay);

		b5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((RadioButton) findViewById(Integer
						.parseInt(da.getAnswer()))).setChecked(true);
				// an answered question keeps its first result, so the shown answer is no pick
				if (post.get("" + (postion)) != null) {
					s = null;
				}

				Toast.makeText(ExamActivity.this,
						"Answer is option:" + da.getAnswer(), Toast.LENGTH_SHORT)
						.show();

			}
		});

		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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

				s = ((RadioButton) findViewById(checkedId)).getTag().toString()
						.trim();
			}
		});
		b3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (count < data.size()) {
					count++;
					((TextView) findViewById(R.id.textView0)).setText("Q:"
							+ (count + 1));
					ll.removeAllViews();
					initialization(count);

				}
			}
		});

		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Submitting with nothing picked records nothing and just advances.
				if (s != null) {

					// post is keyed by position, so the "attended" count in the result dialog
					// counts distinct questions.
					post.put(postion + "", s);
					if (s.equals(da.getAnswer().trim())) {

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
						// point and resets it to 0. pass counts all four.
						pass++;

					}
					s = null;

				}
				// Submitting the last question opens the result dialog instead of advancing.
				if (count < data.size() - 1) {
					count++;

					((TextView) findViewById(R.id.textView0)).setText("Q:"
							+ (count + 1));
					ll.removeAllViews();
					ExamActivity.this.initialization(count);

				} else {
					creatDialog();

				}

			}
		});

	}

	public volatile boolean b = true;

	/**
	 * Clearing b pauses the clock. Tapping the dialog layout, or closing the dialog with Back, sets
	 * it back to true.
	 */
	protected synchronized void creatDialog() {
		b = false;
		final Dialog dialog = new Dialog(ExamActivity.this,
				android.R.style.Theme_Panel);

		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.damnss, null);

		TextView scor = (TextView) v.findViewById(R.id.textView1);
		scor.setText("Total Score : " + score);
		TextView wron = (TextView) v.findViewById(R.id.textView3);
		TextView attend = (TextView) v.findViewById(R.id.textView2);
		attend.setText("Total question attended : " + post.size());
		wron.setText("Wrong answers : " + pass);
		Button button = (Button) v.findViewById(R.id.btn_ok);
		button.setVisibility(View.GONE);
		LinearLayout l1 = (LinearLayout) v.findViewById(R.id.LinearLayout1);
		l1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				b = true;
			}
		});

		dialog.setContentView(v);

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				b = true;
			}
		});

		dialog.show();

	}

	/**
	 * Expects a JSON array of objects, each with "Mainhd" and a "Sub" array. Each sub item has
	 * "quetn", "Answr" and "optns", a comma list of keys whose own fields hold the option text.
	 * Any exception stops parsing and keeps the questions read so far. initialization(0) then
	 * needs at least one question.
	 */
	public void getDetailses(String Text) {
		data = new ArrayList<datset>();
		try {
			JSONArray jArray = new JSONArray(Text);
			for (int o = 0; o < jArray.length(); o++) {
				JSONObject json_data2 = jArray.getJSONObject(o);
				String dar = json_data2.getString("Mainhd");
				JSONArray raju = new JSONArray(json_data2.get("Sub").toString()
						.trim());
				// shuffles the question order into arr
				ExamActivity.this.getRandomArray(raju.length(), raju.length());
				for (int i = 0; i < raju.length(); i++) {

					// arr is a permutation of 0..n-1, so each sub question is used once, in random
					// order.
					JSONObject json_data = raju.getJSONObject(arr[i]);
					// Keys are split on commas without trimming each one. "1,2,3,4" gives keys "1"
					// to "4", but "1, 2" gives " 2".
					String[] options = json_data.getString("optns")
							.trim()
							.split(",");
					ArrayList<String> tt = new ArrayList<String>();
					for (int j = 0; j < options.length; j++) {
						tt.add(json_data.getString(options[j]));

					}

					datset d = new datset(json_data.getString("quetn"),
							json_data.getString("Answr"), options, tt, dar);
					data.add(d);
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage() + "cause" + e.getCause());
		}

		((TextView) findViewById(R.id.textView0)).setText("Q:" + (count + 1));
		initialization(0);

	}

	@Override
	public boolean onKeyDown(int keyCoded, KeyEvent event) {

		if (keyCoded == KeyEvent.KEYCODE_BACK) {
			showInfoAlert();
			return false;
		}
		return super.onKeyDown(keyCoded, event);
	}

	void showInfoAlert() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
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

	static int[] arr = null;
	int co = 0;
	volatile int ip = 0;
	Thread t;

	/**
	 * For the first 60 ticks, co goes 1 to 60 at one second each. At 60 it jumps to 100, meaning
	 * one minute, then adds 100 every 60 seconds. For example, co = 300 shows "Time:3 min/1hr".
	 * The loop ends after ip reaches 3600 ticks, or when onDestroy interrupts t.
	 */
	public void strartTimer() {
		final Handler ho = new Handler();

		t = new Thread(new Runnable() {

			@Override
			public void run() {

				do {

					if (b) {
						ip = ip + 1;
						// co counts seconds up to 60, then minutes in steps of 100
						try {
							if (co >= 60) {
								if (co == 60) {
									co = 100;
								} else {
									Thread.sleep(60000);
									co = co + 100;

								}
							} else {
								co = co + 1;
								Thread.sleep(1000);

							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
						// The Handler was created on the UI thread in onCreate, so the label
						// updates run there.
						ho.post(new Runnable() {

							@Override
							public void run() {
								if (co <= 60) {
									((TextView) findViewById(R.id.textView1))
											.setText("Time:" + co
													+ " sec/1hr");
								} else {
									((TextView) findViewById(R.id.textView1))
											.setText("Time:" + co / 100
													+ " min/1hr");
								}
							}
						});
					}
				} while (ip < 3600);
			}

		});
		// t itself runs the clock, so onDestroy can interrupt it.
		t.start();

	}

	/**
	 * Returns ran distinct values from 0..maxrand-1 in random order and also stores them in the
	 * static arr. For example, (3, 3) might give {2, 0, 1}. Returns null when ran exceeds maxrand.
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
				arr[index] = a.remove(a1);

			}
			return arr;
		}

		return null;

	}

}
