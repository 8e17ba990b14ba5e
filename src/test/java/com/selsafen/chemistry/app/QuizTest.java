/*
 * Opens the quiz from the home list and exercises scoring, moving between questions, the result
 * dialog, the clock thread and the quit prompt. The helpers find controls by their text inside
 * exam.ll, and read the right answer from the datset at the current count. Each test builds a
 * fresh quiz after resetting GlobalVars.
 */
package com.selsafen.chemistry.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The quiz opened from the home list's "Quiz" row. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	ActivityController<ExamActivity> quiz;
	ExamActivity exam;

	@Before
	public void openQuiz() {
		GlobalVars.setmenu(false);
		GlobalVars.setshow(false);
		// Row 5 is the sixth row, "Quiz", which starts ExamActivity.
		quiz = Robolectric.buildActivity(ExamActivity.class, StartTest.tap(StartTest.launch(), 5))
				.setup();
		exam = quiz.get();
	}

	/** The view in the question area that shows this text. */
	View view(String text) {
		ArrayList<View> found = new ArrayList<View>();
		exam.ll.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// This throws if no view carries the text, so a missing button fails the test at this
		// point.
		return found.get(0);
	}

	String text(int id) {
		return ((TextView) exam.findViewById(id)).getText().toString();
	}

	String answer() {
		return exam.data.get(exam.count).getAnswer();
	}

	/** Picks the right option, or another one, and submits. */
	void submit(boolean right) {
		int key = Integer.parseInt(answer());
		// key % 4 + 1 always picks a different key in 1..4: key 4 gives 1, and key 2 gives 3.
		exam.findViewById(right ? key : key % 4 + 1).performClick();
		view("Submit").performClick();
	}

	@Test
	public void opensOnTheFirstQuestionWithItsOptions() {
		datset first = exam.data.get(0);
		assertEquals(10, exam.data.size());
		assertEquals("Q:1", text(R.id.textView0));
		assertTrue(view(first.getSubquestion()).isShown());
		assertTrue(view("General Chemistry").isShown());
		for (int key = 1; key <= 4; key++) {
			assertEquals(first.getOption().get(key - 1),
					((RadioButton) exam.findViewById(key)).getText().toString());
		}
	}

	@Test
	public void submitScoresAndTheResultCountsEverything() {
		submit(true);
		assertEquals("Score:1", text(R.id.textView2));
		submit(false);
		view("Previous").performClick();
		view("Show Answer").performClick();
		view("Submit").performClick();
		submit(false);
		submit(false);
		assertEquals("Score:1", text(R.id.textView2));
		submit(false);
		assertEquals("Score:0", text(R.id.textView2));
		view("Submit").performClick();
		assertEquals("Q:7", text(R.id.textView0));
		assertEquals(5, exam.post.size());

		while (exam.count < 9) {
			view("Skip").performClick();
		}
		submit(true);
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		assertEquals("Total Score : 1", ((TextView) result.findViewById(R.id.textView1)).getText());
		assertEquals("Total question attended : 6",
				((TextView) result.findViewById(R.id.textView2)).getText());
		assertEquals("Wrong answers : 4", ((TextView) result.findViewById(R.id.textView3)).getText());
		// The clock stops while the result dialog is open.
		assertFalse(exam.clockRunning);
		result.onBackPressed();
		// The clock restarts through work posted to the main looper, so the looper must idle
		// before clockRunning turns true again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exam.clockRunning);
	}

	@Test
	public void skipPreviousAndShowAnswerMoveAndHint() {
		// Previous starts disabled on Q:1, and Skip ends disabled on Q:10 because count 9 is the
		// last index.
		assertFalse(view("Previous").isEnabled());
		view("Skip").performClick();
		assertEquals("Q:2", text(R.id.textView0));
		view("Previous").performClick();
		assertEquals("Q:1", text(R.id.textView0));
		while (exam.count < 9) {
			view("Skip").performClick();
		}
		assertEquals("Q:10", text(R.id.textView0));
		assertFalse(view("Skip").isEnabled());

		view("Show Answer").performClick();
		assertTrue(((RadioButton) exam.findViewById(Integer.parseInt(answer()))).isChecked());
	}

	@Test
	public void quittingStopsTheClock() throws InterruptedException {
		quiz.pause().stop().destroy();
		// The five-second limit keeps a clock thread that never stops from hanging the test run.
		exam.t.join(5000);
		assertEquals(Thread.State.TERMINATED, exam.t.getState());
	}

	@Test
	public void backAsksBeforeQuitting() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back is sent through onKeyDown, the path that raises the quit dialog.
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do You want to Quit", ((TextView) ask.findViewById(R.id.message)).getText());
		ask.findViewById(R.id.cancel).performClick();
		assertFalse(ask.isShowing());
		assertFalse(exam.isFinishing());

		exam.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowDialog.getLatestDialog().findViewById(R.id.quit).performClick();
		assertTrue(exam.isFinishing());
	}
}
