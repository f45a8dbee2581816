/*
 * Tests first-start work and the statistics hooks. On the first launch Main starts MscUtil, which
 * uploads the msc_key keyword list and toasts its count. A second launch starts nothing because
 * the ready flag is kept. Resuming and then pausing Main must log a start line and then a stop
 * line under mobstat.
 */
package org.welbevia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.riddle.util.MscUtil;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Test
	public void firstStartUploadsTheKeywordListOnce() throws Exception {
		Main main = AppStart.launch().get();
		Intent upload = shadowOf(main).getNextStartedActivity();
		assertEquals(MscUtil.class.getName(), upload.getComponent().getClassName());
		MscUtil msc = Robolectric.buildActivity(MscUtil.class, upload).setup().get();
		// Keywords are comma-separated, so their count is the split length; for example "a,b,c"
		// gives 3.
		int keywords = msc.getString(R.string.msc_key).split(",").length;
		assertEquals("keylist: " + keywords + " keywords", ShadowToast.getTextOfLatestToast());
		main = AppStart.launch().get();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void mainResumedAndPausedReachesStatistics() throws Exception {
		ActivityController<Main> main = AppStart.launch();
		main.pause();
		List<String> logs = ShadowLog.getLogsForTag("mobstat").stream().map(log -> log.msg).collect(Collectors.toList());
		assertEquals(List.of("start " + Main.class.getName(), "stop " + Main.class.getName()), logs);
	}
}
