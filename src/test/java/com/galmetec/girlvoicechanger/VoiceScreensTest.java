/*
 * Robolectric tests drive the girl and male voice screens against a small recording written to
 * external storage before each test. Rate presets are checked through a ShadowAudioTrack listener
 * that captures the bytes and sample rate the screen writes. Pitch presets are checked through the
 * activity's SoundPool, by forcing the sample to report loaded. Helpers check row highlighting,
 * open a row's save dialog and read the next started activity. Setup writes the file and registers
 * the listener before each test, and teardown unregisters it.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 7-8: the girl and male voice screens, on a recording that the test writes. */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreensTest {

	/**
	 * Tests compare both played and saved bytes with this array exactly, so any change to the
	 * bytes on the way fails them.
	 */
	static final byte[] RECORDING = { 10, 20, 30, 40, 50, 60, 70, 80 };
	/**
	 * PLAY and LABEL are parallel: index i in each names the play button and the label of the same
	 * row, and the row numbers in the tests index both.
	 */
	static final int[] PLAY = { R.id.ImageView03, R.id.ImageView06, R.id.ImageView09, R.id.ImageView12,
			R.id.ImageView13, R.id.ImageView16, R.id.ImageView19, R.id.ImageView25 };
	static final int[] LABEL = { R.id.textView3, R.id.TextView01, R.id.TextView02, R.id.TextView03,
			R.id.TextView04, R.id.TextView05, R.id.TextView06, R.id.TextView08 };

	/**
	 * The share test expects the stream to be Uri.fromFile of this same path.
	 */
	private final File recording = new File(Environment.getExternalStorageDirectory(), "AudioRecorder/myvoice.mp3");
	private final AudioWritten written = new AudioWritten();

	/** Keeps what the app writes to an AudioTrack and the rate it plays at. */
	static class AudioWritten implements ShadowAudioTrack.OnAudioDataWrittenListener {
		/**
		 * With a count of one, only the first write releases await; later writes overwrite data
		 * and rate without being waited for.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		byte[] data;
		int rate;

		@Override
		public void onAudioDataWritten(AudioTrack track, byte[] audioData, AudioFormat format) {
			// Keeps a copy apart from the array passed in, so the assertions read the bytes as
			// they were at this write.
			data = audioData.clone();
			rate = format.getSampleRate();
			done.countDown();
		}

		void await() throws InterruptedException {
			// Fails the test if no write arrives within five seconds, instead of blocking forever.
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	@Before
	public void writeRecording() throws Exception {
		// The folder must exist first, or Files.write throws because the parent directory is
		// missing.
		recording.getParentFile().mkdirs();
		Files.write(recording.toPath(), RECORDING);
		ShadowAudioTrack.addAudioDataListener(written);
	}

	@After
	public void removeListener() {
		// The listener is registered statically on ShadowAudioTrack, so removing it keeps one
		// test's listener from catching later tests' writes.
		ShadowAudioTrack.removeAudioDataListener(written);
	}

	/** After a pitch tap, nothing plays until the sample has loaded; then it plays at the rate given. */
	static float pitchRate(Activity activity, String path) {
		// Reads the activity's field named sp by reflection, so renaming that field breaks this
		// helper.
		SoundPool sp = ReflectionHelpers.getField(activity, "sp");
		ShadowSoundPool pool = shadowOf(sp);
		// Asserting no playback before notifyPathLoaded shows the tap only starts a load, and that
		// the playback comes from the load callback.
		assertFalse(pool.wasPathPlayed(path));
		pool.notifyPathLoaded(path, true);
		return pool.getPathPlaybacks(path).get(0).rate;
	}

	private static void assertOnlyRowLit(Activity activity, int row) {
		for (int i = 0; i < PLAY.length; i++) {
			ImageView play = (ImageView) activity.findViewById(PLAY[i]);
			TextView label = (TextView) activity.findViewById(LABEL[i]);
			// For row 2, index 2 must show stop_button with text color #FFF000, and every other
			// index play_button with white.
			assertEquals("row " + i, i == row ? R.drawable.stop_button : R.drawable.play_button,
					shadowOf(play.getDrawable()).getCreatedFromResId());
			assertEquals("row " + i, i == row ? Color.parseColor("#FFF000") : Color.WHITE, label.getCurrentTextColor());
		}
	}

	private static Dialog openSaveDialog(Activity activity, int row) {
		// The row's save control stands beside its label.
		((ViewGroup) activity.findViewById(LABEL[row]).getParent()).getChildAt(2).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private Intent nextStarted() {
		// The intent returned here is taken off the queue, so a later call returns the next one,
		// or null when nothing more was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void ratePresetPlaysTheRecordingAtItsRateAndLightsItsRow() throws Exception {
		ChangeVoiceActivity activity = Robolectric.buildActivity(ChangeVoiceActivity.class).setup().get();
		activity.findViewById(R.id.ImageView09).performClick();
		written.await();
		assertArrayEquals(RECORDING, written.data);
		// ImageView09 is index 2 in PLAY, so its row is the one expected to be lit below.
		assertEquals(14499, written.rate);
		assertOnlyRowLit(activity, 2);
	}

	@Test
	public void pitchPresetsPlayTheFileThroughSoundPoolOnceLoaded() {
		for (Class<? extends Activity> screen : Arrays.asList(ChangeVoiceActivity.class, Change_To_MaleVoice_Activity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.ImageView19).performClick();
			// A delta of zero demands the exact float rate.
			assertEquals(0.5f, pitchRate(activity, recording.getPath()), 0f);
			assertOnlyRowLit(activity, 6);
			activity.findViewById(R.id.ImageView25).performClick();
			assertEquals(1.2f, pitchRate(activity, recording.getPath()), 0f);
		}
	}

	@Test
	public void saveCopiesTheRecordingStoresItAndOpensStorePhoneData() throws Exception {
		ChangeVoiceActivity activity = Robolectric.buildActivity(ChangeVoiceActivity.class).setup().get();
		Dialog dialog = openSaveDialog(activity, 6);
		EditText name = (EditText) dialog.findViewById(R.id.editText1);
		// The dialog's default name starts with the preset's label for row 6.
		assertTrue(name.getText().toString().startsWith("Old Lady Voice-"));
		name.setText("my voice");
		dialog.findViewById(R.id.textView1).performClick();

		File saved = new File(Environment.getExternalStorageDirectory(), "AudioRecorder2/my voice.mp3");
		assertArrayEquals(RECORDING, Files.readAllBytes(saved.toPath()));
		// The first database entry pairs the typed name with "10".
		assertArrayEquals(new String[] { "my voice", "10" }, activity.db.GetAllFiles().get(0));
		Intent next = nextStarted();
		assertEquals(StorePhoneData.class.getName(), next.getComponent().getClassName());
		assertEquals("storedata", next.getStringExtra("Id"));
	}

	@Test
	public void emptyNameSavesNothing() {
		ChangeVoiceActivity activity = Robolectric.buildActivity(ChangeVoiceActivity.class).setup().get();
		Dialog dialog = openSaveDialog(activity, 0);
		((EditText) dialog.findViewById(R.id.editText1)).setText("");
		dialog.findViewById(R.id.textView1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, File could not save"));
		assertTrue(activity.db.GetAllFiles().isEmpty());
		assertNull(nextStarted());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareSendsTheRecordingAndGoBackFinishes() {
		ChangeVoiceActivity activity = Robolectric.buildActivity(ChangeVoiceActivity.class).setup().get();
		ViewGroup topBar = (ViewGroup) activity.findViewById(R.id.textView1).getParent();
		// In the top bar, child 2 is share and child 0 is back; the share intent arrives wrapped,
		// with the ACTION_SEND intent in EXTRA_INTENT.
		topBar.getChildAt(2).performClick();
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(recording), share.getParcelableExtra(Intent.EXTRA_STREAM));

		topBar.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
		// The on-screen back button only finishes, while the back key also opens the saved list.
		assertNull(nextStarted());
	}

	@Test
	public void backKeyOpensTheSavedList() {
		ChangeVoiceActivity activity = Robolectric.buildActivity(ChangeVoiceActivity.class).setup().get();
		activity.onBackPressed();
		Intent next = nextStarted();
		assertEquals(StorePhoneData.class.getName(), next.getComponent().getClassName());
		assertEquals("savedvoicelist", next.getStringExtra("Id"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void maleScreenLightsTheRowPlayedAndPlaysAtItsRate() throws Exception {
		Change_To_MaleVoice_Activity activity = Robolectric.buildActivity(Change_To_MaleVoice_Activity.class).setup().get();
		activity.findViewById(R.id.ImageView16).performClick();
		written.await();
		assertEquals(8500, written.rate);
		// Clicking each row in turn checks that lighting one row unlights the row before it.
		for (int row = 0; row < PLAY.length; row++) {
			activity.findViewById(PLAY[row]).performClick();
			assertOnlyRowLit(activity, row);
		}
	}
}
