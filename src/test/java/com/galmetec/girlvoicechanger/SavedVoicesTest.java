/*
 * Checks StorePhoneData and SavedVoiceList together. Each storePhoneData call asserts that the
 * list opens and StorePhoneData finishes, and the toast shows only for the "storedata" Id. The
 * list test saves three rows, writes files for two of them and taps each row. A row with a numeric
 * rate goes to AudioTrack, value 10 goes to SoundPool at 0.5, and a row without a file shows the
 * not-found toast.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-10: StorePhoneData and the saved voices list. */
@RunWith(RobolectricTestRunner.class)
public class SavedVoicesTest {

	/**
	 * Collects the data and rate written to any AudioTrack, so the playing thread can be awaited.
	 */
	private final VoiceScreensTest.AudioWritten written = new VoiceScreensTest.AudioWritten();

	@After
	public void removeListener() {
		// The listener is registered statically, so it is removed after each test to keep it out
		// of the next one.
		ShadowAudioTrack.removeAudioDataListener(written);
	}

	private StorePhoneData storePhoneData(String id) {
		Bundle bndl = new Bundle();
		bndl.putString("Id", id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePhoneData.class).putExtras(bndl);
		StorePhoneData activity = Robolectric.buildActivity(StorePhoneData.class, intent).setup().get();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SavedVoiceList.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void storeDataNamesTheSavedVoiceThenOpensTheList() {
		// Two voices are stored; the toast must name the last one, "second".
		SingletonClass.getInstance().StoreData("first", 11025);
		SingletonClass.getInstance().StoreData("second", 10);
		storePhoneData("storedata");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("second"));
	}

	@Test
	public void savedVoiceListIdOpensTheListWithoutAToast() {
		// Any other Id still opens the list, but shows no toast.
		storePhoneData("savedvoicelist");
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void listShowsTheSavedVoicesAndPlaysTheTappedOne() throws Exception {
		MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
		db.AddFile("lady", "13155");
		db.AddFile("old lady", "10");
		// "gone" has no file written, so tapping it shows the not-found toast.
		db.AddFile("gone", "14499");
		db.close();
		File dir = new File(Environment.getExternalStorageDirectory(), "AudioRecorder2");
		dir.mkdirs();
		Files.write(new File(dir, "lady.mp3").toPath(), VoiceScreensTest.RECORDING);
		Files.write(new File(dir, "old lady.mp3").toPath(), VoiceScreensTest.RECORDING);
		ShadowAudioTrack.addAudioDataListener(written);

		SavedVoiceList activity = Robolectric.buildActivity(SavedVoiceList.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("lady", list.getAdapter().getItem(0));
		assertEquals("old lady", list.getAdapter().getItem(1));

		shadowOf(list).performItemClick(0);
		// The write happens on PlayVoice's own thread, so the test waits for it before comparing
		// the bytes and the 13155 rate.
		written.await();
		assertArrayEquals(VoiceScreensTest.RECORDING, written.data);
		assertEquals(13155, written.rate);

		shadowOf(list).performItemClick(1);
		// Value 10 takes the SoundPool path, so the check is on the playback rate instead of
		// written bytes.
		assertEquals(0.5f, VoiceScreensTest.pitchRate(activity, new File(dir, "old lady.mp3").getPath()), 0f);

		shadowOf(list).performItemClick(2);
		assertEquals("File not found: gone", ShadowToast.getTextOfLatestToast());
	}
}
