package org.welbevia.riddle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.welbevia.riddle.util.Welcome;

/** Starts the app as the launcher does: Welcome, its 2 s, then the activity that Welcome asked for. */
class AppStart {
	@SuppressWarnings("unchecked")
	static ActivityController<Main> launch() throws Exception {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// Welcome hands over after 2 s on the main looper; idling less leaves it unfinished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(welcome.isFinishing());
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		// The next class is taken from Welcome's intent, and the cast below assumes it is Main.
		Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (ActivityController<Main>) (ActivityController<?>) Robolectric.buildActivity(next, intent).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** the riddle that Main shows, as msc_txt holds it: question, hint, letter count, answer */
	static String[] shownRiddle(Main main) {
		// In msc_txt, riddles are split by @@@ and fields by @@. The question is matched with its
		// @@ so that a question which prefixes another is not taken.
		for (String riddle : main.getString(R.string.msc_txt).split("@@@")) {
			if (riddle.startsWith(text(main, R.id.riddleTv) + "@@")) {
				return riddle.split("@@");
			}
		}
		// This is null when the shown text is no riddle from msc_txt, as after it is cleared.
		return null;
	}
}
