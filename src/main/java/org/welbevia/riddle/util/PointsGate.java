package org.welbevia.riddle.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.welbevia.riddle.R;

/**
 * the gate about points like read and answer maybe need to consume points
 * 
 */
public class PointsGate {
	/**
	 * some flags stored in preferences
	 */
	public final String prefsName = "SETTING_Infos";
	/**
	 * Count of charged runs. A missing key reads as 1, so a fresh install starts at run 1.
	 */
	public final String runTimesKey = "run_times";

	// points currency name, e.g: 积分
	public String currencyName = "积分";
	/**
	 * the actual parameters from the configuration file
	 */
	private Context context;
	/**
	 * true: charge at most once per PointsGate instance; false: charge every run.
	 */
	private boolean countLaunch = true;
	/**
	 * Cleared after the first charged run when runs are counted per launch.
	 */
	private boolean launchUncounted = true;
	
	/**
	 * the constructor
	 * 
	 * @param context
	 *            the context
	 */
	public PointsGate(Context context) {
		// record the context
		this.context = context;

		// read params from configuration file
		this.countLaunch = context.getString(R.string.countLaunch).equals("true");
		// get youmi parameters
		String appId = context.getString(R.string.youmi_id);
		String appKey = context.getString(R.string.youmi_key);
		// init offers manager
		YoumiOffersManager.init(context, appId, appKey);
		// get points currency name
		this.currencyName = YoumiPointsManager.getCurrencyName(context);
	}

	/**
	 * count a run, and do consume
	 */
	private void spendPointsAndCount() {
		// add one run count to preferences
		if (!this.isWithinFreeTimes()) {// need consume points
			// the points need to consume
			int perPoints = Integer.parseInt(this.context.getString(R.string.per_points));
			// do consume
			YoumiPointsManager.spendPoints(this.context, perPoints);
		}
		// get the shared preference
		SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// add one and save
		int runTimes = prefs.getInt(this.runTimesKey, 1) + 1;
		// Incremented after the free check above, so the run that reaches the limit is still free.
		// commit writes before it returns.
		prefs.edit().putInt(this.runTimesKey, runTimes).commit();
	}

	/**
	 * check if is within the free run times; when launches are counted and
	 * this launch was already counted, it is always within
	 * 
	 * @return isWithinFreeTimes
	 */
	public boolean isWithinFreeTimes() {
		// When runs are counted per launch and this launch is already counted, the result is true
		// without reading preferences, so the rest of the session is free.
		boolean withinFreeTimes = true;
		if (!this.countLaunch || this.launchUncounted) {
			// free times in the configuration file
			int freeTimes = Integer.parseInt(this.context.getString(R.string.free_times));
			// runTimes in the preference
			// get the shared preference
			SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			int runTimes = prefs.getInt(this.runTimesKey, 1);
			// Example: with free_times 3, stored counts 1 to 3 are free; from 4 on, points are
			// needed.
			if (runTimes > freeTimes) {// if out of free times
				withinFreeTimes = false;
			}
		}
		return withinFreeTimes;
	}

	/**
	 * check if has enough points
	 * 
	 * @return
	 */
	public boolean hasEnoughPoints() {
		// to check if need pay points
		int points = YoumiPointsManager.queryPoints(this.context);
		// the point configurated in configuration file
		int targetPoints = Integer.parseInt(this.context.getString(R.string.per_points));
		// Enough means at least the price of one run, per_points.
		return points >= targetPoints;
	}

	/**
	 * show points dialog
	 */
	public void showPointsDialog() {
		// the points currently have
		int points = YoumiPointsManager.queryPoints(this.context);
		// the points configurated in configuration file
		int targetPoints = Integer.parseInt(this.context.getString(R.string.per_points));
		// tell user he need more points
		new AlertDialog.Builder(this.context)
				.setTitle(this.context.getText(R.string.info))
				.setMessage(
						String.format(this.context.getString(R.string.need_points), targetPoints, this.currencyName))
				.setCancelable(true)
				.setPositiveButton(String.format(this.context.getString(R.string.get_points), this.currencyName),
						new OffersClickListener(this)).show();
	}

	/**
	 * do consume one run
	 */
	public void consumeRun() {
		// With countLaunch, only the first call per instance counts and charges; later calls do
		// nothing.
		if (this.countLaunch){
			if (this.launchUncounted) {// count launch only once per session
				this.spendPointsAndCount();
				this.launchUncounted = false;
			} 
		} else{// don't count launch, just spend points
			this.spendPointsAndCount();
		}
	}

	/**
	 * show offers
	 */
	public void showOffers() {
		// show offer wall
		YoumiOffersManager.showOffers(this.context, 0);
	}
}
