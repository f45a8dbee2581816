package org.welbevia.riddle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.welbevia.riddle.util.NetworkUtil;
import org.welbevia.riddle.util.PointsGate;
import org.welbevia.riddle.util.StartupChecker;
import org.welbevia.riddle.util.UpdateChecker;

/**
 * Riddle screen: shows a random riddle, reads the question or answer aloud, and checks a spoken
 * answer against the current riddle.
 */
public class Main extends Activity implements RecognizerDialogListener {
	// constants
	public static final String[] PHONE_PROJECTION = new String[] { "_id", "data1", "display_name" };

	// components
	RiddleBank riddleBank = null;
	private TextView riddleText;
	private TextView riddleInfoText;
	Button readButton;
	private Button answerButton;
	private Button nextButton;
	private Button makeButton;
	private RecognizerDialog recognizerDialog;
	private SynthesizerPlayer synthesizerPlayer;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private UpdateChecker updateChecker;
	PointsGate pointsGate = null;

	// current riddle
	private Riddle currentRiddle = null;
	/**
	 * speechFinished and readingQuestion together decide in speak() whether to replay the last
	 * speech or synthesize new text.
	 */
	boolean speechFinished = false;
	boolean readingQuestion = true;

	// callbacks
	private SynthesizerPlayerListener speechListener = new PlayerListener(this);

	/**
	 * load a riddle and display it
	 */
	final void loadNextRiddle() {
		this.currentRiddle = this.riddleBank.nextRiddle();
		this.riddleText.setText(this.currentRiddle.getQuestion());
		this.riddleInfoText.setText(this.currentRiddle.getHint());
		// Both flags are reset so the next read synthesizes the new question rather than replaying
		// the previous riddle's audio.
		this.readingQuestion = true;
		this.speechFinished = false;
		this.readButton.setEnabled(true);
	}

	/**
	 * read the question or the answer, depends on the value of readingQuestion
	 */
	final void speak() {
		// check network
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// Nothing is spoken without network; the flags stay as they are, so the next tap tries
			// again.
			Toast.makeText(this, R.string.nonetwork, Toast.LENGTH_SHORT).show();
		} else if (this.readingQuestion) {// need reading question
			if (this.speechFinished) {// speak replay
				// Replays whatever was synthesized last; this is only correct because
				// speechFinished is cleared whenever the text to read changes.
				this.synthesizerPlayer.replay();
			} else {// first time speak
				// Question and hint are read as one text.
				this.synthesizerPlayer.playText(this.currentRiddle.getQuestion()
						+ this.currentRiddle.getHint(), null, this.speechListener);
				// Stays disabled until PlayerListener.onEnd re-enables it, so the read button
				// cannot start a second synthesis while one is playing.
				this.readButton.setEnabled(false);
			}
		} else {// need reading answer
			if (this.speechFinished) {
				this.synthesizerPlayer.replay();
			} else {
				this.synthesizerPlayer.playText(this.currentRiddle.getAnswer(), null, this.speechListener);
				this.readButton.setEnabled(false);
			}
		}
	}

	/**
	 * confirm if need exit
	 */
	private void confirmExit() {
		// confirm if exit this app
		new AlertDialog.Builder(this).setTitle(getString(R.string.info))
				.setMessage(R.string.confirm_exit)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new ExitConfirmListener(this))
				.setNegativeButton(getString(R.string.cancel), new ExitCancelListener(this))
				.show();
	}

	public void startVoiceInput() {
		// The outcome arrives in onResults, since this activity is the dialog's listener.
		recognizerDialog.show();
	}

	/**
	 * play a loaded sound
	 * 
	 * @param key
	 *            1 for success, 2 for fail
	 * @param loop
	 *            loop count passed to the sound pool
	 */
	public void playSound(int key, int loop) {
		// take the mobile volume to adjust the custom volume
		AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		// the sound current volume
		float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// the max volume
		float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// the percent
		float volume = streamVolumeCurrent / streamVolumeMax;

		// play the sound
		this.soundPool.play(soundIds.get(key), volume, volume, 1, loop, 1f);
	}

	/**
	 * 创建activity
	 * called when creating a activity
	 * 
	 * @param savedInstanceState
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the points gate
		this.pointsGate = new PointsGate(this);
		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set content view to layout of main.xml
		setContentView(R.layout.main);

		// checkout update
		this.updateChecker = new UpdateChecker(this);
		// Runs on a background thread; a found update is shown later through the handler, so
		// onCreate does not wait.
		this.updateChecker.checkForUpdate();// if has update: the update dialog
											// will display

		// check some files and data
		if (!StartupChecker.isReady(this)) {
			StartupChecker.prepare(this);
		}

		// riddle bank
		this.riddleBank = new RiddleBank(this);

		// get views
		this.riddleText = (TextView) this.findViewById(R.id.riddleTv);
		this.riddleInfoText = (TextView) this.findViewById(R.id.riddleInfoTv);

		// instantiate the recognizer dialog
		this.recognizerDialog = new RecognizerDialog(this, "appid=" + getString(R.string.msc_appid));
		// set listener used for callbacks
		this.recognizerDialog.setListener(this);
		// set sample rate
		this.recognizerDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		// set engine parameters(language, category, grammar)
		this.recognizerDialog.setEngine(null, null, getString(R.string.msc_grammar));

		// read button
		this.readButton = (Button) this.findViewById(R.id.readBtn);
		this.readButton.setOnClickListener(new ReadButtonListener(this));
		// answer button
		this.answerButton = (Button) this.findViewById(R.id.answerBtn);
		this.answerButton.setOnClickListener(new AnswerButtonListener(this));
		// next button
		this.nextButton = (Button) this.findViewById(R.id.nextBtn);
		this.nextButton.setOnClickListener(new NextButtonListener(this));
		// make button
		this.makeButton = (Button) this.findViewById(R.id.makeBtn);
		this.makeButton.setOnClickListener(new VoiceButtonListener(this));

		// speech synthesizer
		this.synthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=" + getString(R.string.msc_appid));
		this.synthesizerPlayer.setSampleRate(SpeechConfig.RATE.rate16k);
		this.synthesizerPlayer.setVoiceName(getString(R.string.msc_role));
		// Speed and volume come from string resources; parseInt throws if either is not a plain
		// integer, which aborts onCreate.
		this.synthesizerPlayer.setSpeed(Integer.parseInt(getString(R.string.msc_speed)));
		this.synthesizerPlayer.setVolume(Integer.parseInt(getString(R.string.msc_volume)));

		// initial music: key 1 is success, key 2 is fail
		this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		// Ids are keyed 1 and 2 to match playSound's key. SoundPool loads asynchronously, so a
		// sound played too early may be silent.
		this.soundIds = new HashMap<Integer, Integer>();
		this.soundIds.put(1, this.soundPool.load(this, R.raw.success, 1));
		this.soundIds.put(2, this.soundPool.load(this, R.raw.fail, 2));

		// load the first riddle
		this.loadNextRiddle();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();

		inflater.inflate(R.layout.menu, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released after super; the pool cannot play after this.
		this.soundPool.release();
	}

	/**
	 * The recognizer's end callback is ignored; all handling is in onResults.
	 */
	@Override
	public void onEnd(SpeechError error) {
	}

	// when back key pressed, confirm exit
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly; the exit dialog decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// process menu item click click
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
			// copy to clipboard
			case R.id.copyMenu:
				ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies question and hint separated by two spaces.
				clipboard.setText(this.currentRiddle.getQuestion() + "  " + this.currentRiddle.getHint());
				// make a toast
				Toast.makeText(this, R.string.hascopy, Toast.LENGTH_SHORT).show();
				handled = true;
				break;
			// about view
			case R.id.aboutMenu:
				// about dialog
				new AlertDialog.Builder(this).setMessage(this.getString(R.string.about)) //
						.setCancelable(true) //
						.setPositiveButton(getString(R.string.ok), new AboutOkListener(this)) //
						.show();
				handled = true;
				break;

		}

		// Unknown items return false so the framework can still handle them.
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.b.b(this);
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Only the first result is used. Concatenating with "" turns a null text into the string
		// "null".
		String text = "" + results.get(0).text;
		// remove '。'
		if (text.endsWith("。")) {
			// A trailing ideographic full stop is stripped so the recognized text can equal the
			// stored answer exactly.
			text = text.substring(0, text.length() - 1);
		}

		// check if successed
		if (text.equals(this.currentRiddle.getAnswer())) {
			this.playSound(1, 0);
			this.loadNextRiddle();
		} else {
			this.playSound(2, 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.b.a(this);
	}
}
