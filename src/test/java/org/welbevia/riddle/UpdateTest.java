/*
 * Tests the update check against a local HTTP server on updateUrl's port. Files come from
 * stubs/update, and a given JSON text replaces any .json reply. A newer versionName on the server
 * must bring up the updateMsg dialog. Accepting it saves the APK as updatedemo/riddle.apk on
 * external storage and starts an ACTION_VIEW install, while Later saves nothing. Results arrive
 * after a delay, so the tests wait by sleeping and idling the main looper in turns.
 */
package org.welbevia.riddle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private HttpServer server;

	/** serves stubs/update on updateUrl's port; json, when given, stands in for update.json */
	private void serve(String json) throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.updateUrl));
		// Binding to the URL's own port makes the app's updateUrl reach this server; a backlog of
		// 0 takes the system default.
		this.server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		this.server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath();
			// Every path is read from stubs/update when json is null, and so is any path not
			// ending in .json.
			byte[] body = json != null && name.endsWith(".json") ? json.getBytes(StandardCharsets.UTF_8)
					: Files.readAllBytes(Paths.get("stubs/update", name));
			// The length is sent up front, so the client gets a fixed-length body.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		this.server.start();
	}

	@After
	public void stop() {
		if (this.server != null) {
			// Stopping with no delay frees the port for the next test's server.
			this.server.stop(0);
		}
	}

	/** the update dialog, once the check has had up to 3 s */
	private static AlertDialog awaitDialog() throws InterruptedException {
		// 30 rounds of 100 ms make the 3 s, and each idle lets work posted to the main thread show
		// the dialog.
		for (int i = 0; i < 30 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(100);
			AppStart.idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static File apk() {
		return new File(Environment.getExternalStorageDirectory(), "updatedemo/riddle.apk");
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		serve(null);
		Main main = AppStart.launch().get();
		AlertDialog dialog = awaitDialog();
		assertEquals(main.getString(R.string.updateMsg), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = null;
		// Up to 50 rounds of 100 ms (5 s), draining every started intent and keeping the
		// ACTION_VIEW one, since other starts may come before it.
		for (int i = 0; i < 50 && install == null; i++) {
			Thread.sleep(100);
			AppStart.idle();
			for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null;) {
				install = Intent.ACTION_VIEW.equals(started.getAction()) ? started : install;
			}
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file://" + apk(), install.getDataString());
		// The saved file must match the served one byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/update/riddle.apk")), Files.readAllBytes(apk().toPath()));
	}

	@Test
	public void laterClosesAndDownloadsNothing() throws Exception {
		serve(null);
		AppStart.launch();
		AlertDialog dialog = awaitDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Thread.sleep(500);
		AppStart.idle();
		assertFalse(dialog.isShowing());
		assertFalse(apk().exists());
	}

	@Test
	public void versionsCompareByNumber() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// As strings, 1.10 sorts before 1.9, so a dialog here shows the parts are compared as
		// numbers, 10 against 9.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		serve("{\"versionName\": \"1.10\", \"url\": \"http://localhost/riddle.apk\"}");
		AppStart.launch();
		assertNotNull(awaitDialog());
	}

	@Test
	public void noDialogForAnOlderVersionOrWithoutServer() throws Exception {
		AppStart.launch();
		// With no server running, the check gets nothing and no dialog appears; a server offering
		// 0.9 must also give none.
		assertNull(awaitDialog());
		serve("{\"versionName\": \"0.9\", \"url\": \"http://localhost/riddle.apk\"}");
		AppStart.launch();
		assertNull(awaitDialog());
	}
}
