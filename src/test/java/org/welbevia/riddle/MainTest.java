/*
 * Robolectric tests of the main riddle screen. Each test starts the app through Welcome and
 * records the bank entry for the riddle Main shows. It then drives buttons, menus, dialogs and key
 * events, and checks speech, sounds, clipboard, toasts and finishing. Speech is observed through
 * the log line SynthesizerPlayer writes under its own tag for each text it plays. Sound effects
 * are observed through the shadow of Main's private soundPool. Clicks are followed by idling the
 * main looper, so posted callbacks such as the player's onEnd have run before the checks.
 */
package org.welbevia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.iflytek.speech.SpeechError;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Main main;
	private String[] riddle;

	@Before
	public void start() throws Exception {
		this.main = AppStart.launch().get();
		// The tests use riddle[0] as the question and riddle[3] as the answer.
		this.riddle = AppStart.shownRiddle(this.main);
	}

	private List<String> spoken() {
		// Each playText call logs its text once, so this list holds one entry per spoken or
		// replayed text, in order.
		return ShadowLog.getLogsForTag("SynthesizerPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private String hint() {
		return AppStart.text(this.main, R.id.riddleInfoTv);
	}

	@Test
	public void readWithoutNetworkSpeaksNothing() {
		// With no active network info, NetworkUtil.isNetworkAvailable returns false; the test
		// expects Read to toast nonetwork and log no speech.
		shadowOf(this.main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		AppStart.click(this.main, R.id.readBtn);
		assertEquals(this.main.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertTrue(spoken().isEmpty());
	}

	@Test
	public void readSpeaksQuestionAndHintThenReplays() {
		// Clicked without idling, so the disabled state is seen before the player's posted onEnd
		// runs; idling then runs it and Read must be enabled again.
		this.main.readButton.performClick();
		assertFalse(this.main.readButton.isEnabled());
		AppStart.idle();
		assertTrue(this.main.readButton.isEnabled());
		AppStart.click(this.main, R.id.readBtn);
		// The first read speaks the question followed by the hint; the second click replays the
		// same text, so two equal entries are expected.
		String text = this.riddle[0] + hint();
		assertEquals(List.of(text, text), spoken());
	}

	@Test
	public void failedReadEnablesReadToSpeakAnew() {
		this.main.readButton.performClick();
		// The player always reports onEnd(null), so an end with an error is delivered by hand;
		// Read must come back while speechFinished stays false.
		new PlayerListener(this.main).onEnd(new SpeechError());
		assertTrue(this.main.readButton.isEnabled());
		assertFalse(this.main.speechFinished);
	}

	@Test
	public void answerIsSpokenAndReadReplaysIt() {
		AppStart.click(this.main, R.id.answerBtn);
		AppStart.click(this.main, R.id.readBtn);
		// After Answer, the answer is the spoken text, and Read replays it instead of the
		// question.
		assertEquals(List.of(this.riddle[3], this.riddle[3]), spoken());
	}

	/**
	 * Opens the recognizer dialog with Make and types the answer into its text field as if it were
	 * heard, then confirms. Returns the shadow of Main's private soundPool, read by reflection, to
	 * check which sound played.
	 */
	private ShadowSoundPool sayAnswer(String answer) throws Exception {
		AppStart.click(this.main, R.id.makeBtn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(answer);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		Field pool = Main.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(this.main));
	}

	@Test
	public void wrongVoiceAnswerFailsAndKeepsTheRiddle() throws Exception {
		// An extra trailing character makes the answer differ, so fail must play and the question
		// must stay.
		ShadowSoundPool sounds = sayAnswer(this.riddle[3] + "吗");
		assertTrue(sounds.wasResourcePlayed(R.raw.fail));
		assertFalse(sounds.wasResourcePlayed(R.raw.success));
		assertEquals(this.riddle[0], AppStart.text(this.main, R.id.riddleTv));
	}

	@Test
	public void rightVoiceAnswerSucceedsAndLoadsAnotherRiddle() throws Exception {
		AppStart.click(this.main, R.id.answerBtn);
		// A trailing full stop must still count as right; success then loads a bank riddle and
		// starts reading it.
		ShadowSoundPool sounds = sayAnswer(this.riddle[3] + "。");
		assertTrue(sounds.wasResourcePlayed(R.raw.success));
		assertFalse(sounds.wasResourcePlayed(R.raw.fail));
		assertTrue(this.main.readingQuestion);
		assertNotNull(AppStart.shownRiddle(this.main));
	}

	private void selectMenu(int id) {
		// A RoboMenu filled by onCreateOptionsMenu gives real items to select, and
		// onOptionsItemSelected must report them as handled.
		RoboMenu menu = new RoboMenu(this.main);
		this.main.onCreateOptionsMenu(menu);
		assertTrue(this.main.onOptionsItemSelected(menu.findItem(id)));
		AppStart.idle();
	}

	@Test
	public void copyPutsQuestionAndHintOnTheClipboard() {
		selectMenu(R.id.copyMenu);
		ClipboardManager clipboard = this.main.getSystemService(ClipboardManager.class);
		// The clipboard text is the question, two spaces, then the hint as shown.
		assertEquals(this.riddle[0] + "  " + hint(), clipboard.getText().toString());
		assertEquals(this.main.getString(R.string.hascopy), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheAboutTextAndOkClosesIt() {
		selectMenu(R.id.aboutMenu);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(this.main.getString(R.string.about), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertFalse(dialog.isShowing());
	}

	private AlertDialog pressBack() {
		// Only a key-down event is sent, and the confirm_exit dialog must appear on it.
		this.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(this.main.getString(R.string.confirm_exit), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksAndOnlyOkEndsMain() {
		// Cancel must leave Main running; only the positive button ends it.
		pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
		assertFalse(this.main.isFinishing());
		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertTrue(this.main.isFinishing());
	}
}
