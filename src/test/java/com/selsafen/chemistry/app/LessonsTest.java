/*
 * Walks the whole lesson tree from the launcher list, depth first, and taps every row except Quiz.
 * A row that opens Page1 is checked as a lesson: its asset name, its header, the loaded URL and
 * its heading in the HTML must all match. Any other row must open another MainPageActivity on a
 * deeper path, and the walk recurses into it. The counts gathered on the way are then checked
 * against the expected tree.
 */
package com.selsafen.chemistry.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Folder rows open the next list, lesson rows open Page1 on their asset. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

	/**
	 * Counts each lesson page that passed every check during the walk.
	 */
	int lessons = 0;
	/**
	 * Maps each visited list path to its row count, for example "chemistry/Basic Chemistry" to 7.
	 */
	Map<String, Integer> folders = new HashMap<String, Integer>();

	/**
	 * The GlobalVars setters are static, so their flags would carry over from an earlier test
	 * without this reset.
	 */
	@Before
	public void resetGlobals() {
		GlobalVars.setmenu(false);
		GlobalVars.setshow(false);
	}

	@Test
	public void everyListedLessonOpensFromTheAssets() {
		walk(StartTest.launch());
		assertEquals(61, lessons);
		assertEquals(Integer.valueOf(7), folders.get("chemistry/Basic Chemistry"));
		assertEquals(Integer.valueOf(3),
				folders.get("chemistry/Basic Chemistry/Chemical Reactions/Classifying Reactions"));
	}

	/** Taps every row of the list except the quiz, and walks each folder it opens. */
	void walk(MainPageActivity list) {
		List<String> labels = StartTest.rows((ListView) list.findViewById(R.id.list_main));
		folders.put(list.path, labels.size());
		for (int i = 0; i < labels.size(); i++) {
			String label = labels.get(i);
			// Quiz opens ExamActivity, which is neither a lesson nor a folder, so it would fail
			// both branches below.
			if (label.equals("Quiz")) {
				continue;
			}
			Intent next = StartTest.tap(list, i);
			String name = next.getStringExtra("name");
			// The target class alone decides the branch. Any class other than Page1 is treated as
			// a folder.
			if (next.getComponent().getClassName().equals(Page1.class.getName())) {
				// A lesson's asset is its list path plus its label plus ".html", for example
				// "chemistry/Basic Chemistry/<label>.html".
				assertEquals(list.path + "/" + label + ".html", name);
				Page1 page = Robolectric.buildActivity(Page1.class, next).setup().get();
				assertEquals(label,
						((TextView) page.findViewById(R.id.txtHeader)).getText().toString());
				assertEquals("file:///android_asset/" + name,
						shadowOf((WebView) page.findViewById(R.id.webV)).getLastLoadedUrl());
				// The name is passed as the assertion message, so a failure shows which asset
				// lacks its heading.
				assertTrue(name, page.readFile(name).contains("<h2>" + label + "</h2>"));
				lessons++;
			} else {
				assertEquals(list.path + "/" + label, name);
				// This is a fresh activity built from the folder intent, whose path field is the
				// one recorded in folders on the next call.
				walk(Robolectric.buildActivity(MainPageActivity.class, next).setup().get());
			}
		}
	}
}
