/*
 * Checks that launching through Welcome reaches Main showing a bank riddle, whose hint has its
 * closing parenthesis preceded by a full-width comma, the letter count and 个字.
 */
package org.welbevia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void welcomeLeadsToMainShowingARiddleAndHint() throws Exception {
		Main main = AppStart.launch().get();
		String[] riddle = AppStart.shownRiddle(main);
		assertNotNull(riddle);
		assertEquals(riddle[1].replace(")", "，" + riddle[2] + "个字)"), AppStart.text(main, R.id.riddleInfoTv));
	}
}
