package org.welbevia.riddle;

import android.content.Context;

import java.util.Random;

/**
 * bank of Riddle
 * 
 */
public class RiddleBank {
	private String[] riddles;
	private int riddleCount = 0;
	private Random random = new Random();
	private Context context;

	public RiddleBank(Context c) {
		this.context = c;
		// get text string(quiz txt content)
		String s = c.getString(R.string.msc_txt);
		// Riddles are separated by "@@@" and fields by "@@"; an empty resource still gives one,
		// empty, entry.
		this.riddles = s.split("@@@");
		// riddle count
		this.riddleCount = this.riddles.length;
	}

	/**
	 * generate and get a random riddle
	 * 
	 * @return Riddle
	 */
	public Riddle nextRiddle() {
		// Picked at random with repeats, so the same riddle can come up twice in a row.
		String s = this.riddles[this.random.nextInt(this.riddleCount)];
		return new Riddle(this, s.split("@@"));
	}
}
