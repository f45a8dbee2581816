package org.welbevia.riddle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric: mvn -q test -Dtest=StartExample */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		Main main = AppStart.launch().get();
		// This prints the shown question and its hint line.
		System.out.println(AppStart.text(main, R.id.riddleTv));
		System.out.println(AppStart.text(main, R.id.riddleInfoTv));
	}
}
