/*
 * Holds one riddle built from its split fields: question, hint, answer length and answer.
 */
package org.welbevia.riddle;

public class Riddle {
	final RiddleBank bank;
	// question content
	private String question;
	// hint of riddle
	private String hint;
	// answer of riddle
	private String answer;

	public Riddle(RiddleBank bank, String[] s) {
		this.bank = bank;
		this.question = s[0];
		String hint = s[1];
		// Requires at least four fields and a non-empty hint. For example, s[1] "(abc)" with s[2]
		// "2" gives "(abc，2个字)".
		hint = hint.substring(0, hint.length() - 1);
		this.hint = hint + "，" + s[2] + "个字)";
		this.answer = s[3];
	}

	public String getQuestion() {
		return this.question;
	}

	public String getHint() {
		return this.hint;
	}

	public String getAnswer() {
		return this.answer;
	}
}
