/*
 * Feeds a fixed ten-byte sample to the microphone, starts and stops recording with two taps, and
 * checks which voice screen opens. It then reads AudioRecorder/myvoice.mp3 back and checks the
 * 44-byte header fields and that the data after the header equals the samples. The second test
 * stores "male" first and expects the male screen.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** Job 6: record the microphone to a WAV file, then open the voice screen of the stored gender. */
@RunWith(RobolectricTestRunner.class)
public class StartRecordingActivityTest {

	/**
	 * Negative bytes check that samples are copied unchanged.
	 */
	private static final byte[] SAMPLES = { 1, 2, 3, 4, 5, 6, -7, -8, 9, 10 };

	@After
	public void clearSource() {
		ShadowAudioRecord.clearSource();
	}

	/** Records SAMPLES as the microphone's sound and returns the screen opened after the stop. */
	private String recordAndStop() throws InterruptedException {
		final CountDownLatch given = new CountDownLatch(1);
		// The source hands out SAMPLES once and then 0 bytes, so the file holds exactly ten data
		// bytes whenever the stop comes.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
				if (given.getCount() == 0) {
					return 0;
				}
				System.arraycopy(SAMPLES, 0, data, offset, SAMPLES.length);
				given.countDown();
				return SAMPLES.length;
			}
		});
		StartRecordingActivity activity = Robolectric.buildActivity(StartRecordingActivity.class).setup().get();
		// The first tap starts recording, and the latch confirms that the recording thread has
		// read once.
		activity.findViewById(R.id.recordTV).performClick();
		assertTrue(given.await(5, TimeUnit.SECONDS));
		// The second tap joins the recording thread, which writes the header and closes the file
		// before the next screen opens.
		activity.findViewById(R.id.recordTV).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void recordsA16BitMonoWavThenOpensTheGirlScreen() throws Exception {
		// A new database stores "female", which opens ChangeVoiceActivity.
		assertEquals(ChangeVoiceActivity.class.getName(), recordAndStop());

		byte[] wav = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "AudioRecorder/myvoice.mp3").toPath());
		assertArrayEquals(SAMPLES, Arrays.copyOfRange(wav, 44, wav.length));
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4));
		// RIFF size is 36 plus the data size: 36 + 10 = 46.
		assertEquals(36 + SAMPLES.length, header.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8));
		assertEquals(1, header.getShort(20));        // PCM
		assertEquals(1, header.getShort(22));        // mono
		assertEquals(11025, header.getInt(24));
		// Byte rate is 11025 samples times 2 bytes = 22050.
		assertEquals(11025 * 2, header.getInt(28));
		assertEquals(16, header.getShort(34));
		assertEquals("data", new String(wav, 36, 4));
		assertEquals(SAMPLES.length, header.getInt(40));
	}

	@Test
	public void opensTheMaleScreenWhenMaleIsStored() throws Exception {
		MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
		// The table is rebuilt holding only "male", so the stop must open the male screen.
		db.DropGenderTable();
		db.UpdateGenerType("male");
		db.close();
		assertEquals(Change_To_MaleVoice_Activity.class.getName(), recordAndStop());
	}
}
