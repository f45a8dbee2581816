/*
 * Tests the gate on loading a new riddle with Next. The first free_times launches load freely, and
 * later launches need per_points points. The run count is kept under run_times in the
 * SETTING_Infos preferences, and tests preset it by writing there before launch. The points
 * manager keeps the balance in its own preferences; awardPoints adds to it and queryPoints reads
 * it.
 */
package org.welbevia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PointsGateTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the same preferences file StartupChecker uses; run_times is read here with a default
	 * of 1.
	 */
	private final SharedPreferences prefs = this.context.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
	private int freeTimes;
	private int perPoints;

	@Before
	public void readGate() {
		this.freeTimes = Integer.parseInt(this.context.getString(R.string.free_times));
		this.perPoints = Integer.parseInt(this.context.getString(R.string.per_points));
	}

	/** clicks Next on a cleared riddle: true when a riddle from the bank was loaded */
	private static boolean nextLoadsRiddle(Main main) {
		((TextView) main.findViewById(R.id.riddleTv)).setText("");
		// Blanking the question first means a riddle found afterwards proves Next loaded one,
		// rather than the old one staying.
		AppStart.click(main, R.id.nextBtn);
		return AppStart.shownRiddle(main) != null;
	}

	@Test
	public void freeRunsMoveOnAndCountOncePerLaunch() throws Exception {
		Main main = AppStart.launch().get();
		assertTrue(nextLoadsRiddle(main));
		assertTrue(nextLoadsRiddle(main));
		// Two Next clicks in one launch still give 2 (default 1 plus one), so the count rises once
		// per launch, not per click; the second launch brings it to 3.
		assertEquals(2, this.prefs.getInt("run_times", 1));
		main = AppStart.launch().get();
		assertTrue(nextLoadsRiddle(main));
		assertEquals(3, this.prefs.getInt("run_times", 1));
	}

	@Test
	public void pastFreeRunsWithoutPointsAsksForPoints() throws Exception {
		// One run past free_times puts this launch beyond the free runs, with a zero balance.
		this.prefs.edit().putInt("run_times", this.freeTimes + 1).commit();
		Main main = AppStart.launch().get();
		String question = AppStart.text(main, R.id.riddleTv);
		AppStart.click(main, R.id.nextBtn);
		// An unchanged question shows that Next was refused.
		assertEquals(question, AppStart.text(main, R.id.riddleTv));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String currency = YoumiPointsManager.getCurrencyName(main);
		assertEquals(String.format(main.getString(R.string.need_points), this.perPoints, currency),
				shadowOf(dialog).getMessage().toString());
		assertEquals(String.format(main.getString(R.string.get_points), currency),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// The positive button opens the offer wall, whose dialog carries this title, and the
		// balance stays 0.
		assertEquals("Offer wall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(0, YoumiPointsManager.queryPoints(main));
	}

	@Test
	public void pastFreeRunsWithPointsSpendsThem() throws Exception {
		this.prefs.edit().putInt("run_times", this.freeTimes + 1).commit();
		// Awarding one point more than the price leaves exactly 1 after a paid Next: with
		// per_points p, p+1 minus p is 1.
		YoumiPointsManager.awardPoints(this.context, this.perPoints + 1);
		Main main = AppStart.launch().get();
		assertTrue(nextLoadsRiddle(main));
		assertEquals(1, YoumiPointsManager.queryPoints(main));
	}
}
