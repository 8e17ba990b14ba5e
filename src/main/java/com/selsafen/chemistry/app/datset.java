/*
 * Holds one quiz question as plain fields, filled once through the constructor and read back
 * through getters.
 */
package com.selsafen.chemistry.app;

import java.util.ArrayList;

/**
 * One quiz question as ExamActivity.getDetails reads it: the question, the key of the right
 * option, the option keys with their texts in the same order, and the heading it stands under.
 */
public class datset {

	String subquestion;
	/**
	 * QuizTest parses this as an int and uses it as the view id of the right RadioButton, so "2"
	 * means the second option.
	 */
	String answer;
	String[] options;
	/**
	 * The texts line up with RadioButton ids from 1: QuizTest expects option.get(key - 1) on the
	 * button whose id is key.
	 */
	ArrayList<String> option;
	String main;

	public datset(String subquestion, String answer, String[] options,
			ArrayList<String> option, String main) {
		this.subquestion = subquestion;
		this.answer = answer;
		this.options = options;
		this.option = option;
		this.main = main;
	}

	public String getSubquestion() {
		return subquestion;
	}

	public String getAnswer() {
		return answer;
	}

	public String[] getOptions() {
		return options;
	}

	public ArrayList<String> getOption() {
		return option;
	}

	public String getMain() {
		return main;
	}
}
