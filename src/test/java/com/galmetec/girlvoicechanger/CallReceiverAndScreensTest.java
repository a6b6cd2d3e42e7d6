/*
 * Checks that a phone-state or outgoing-call broadcast, followed by the call going off-hook, turns
 * the speakerphone on. They also check that it opens the saved voice list in a new task, but only
 * while the matching call table's status is "show". A static listening flag on the receiver is
 * reset before each test, so that a fresh listener joins that test's TelephonyManager. The last
 * test opens three screens and taps the first child of each top bar, expecting the screen to
 * finish.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11-12: the call receiver, and the screens whose go_back finishes them. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverAndScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Each test has a new TelephonyManager, which the receiver's one listener must join. */
	@Before
	public void newListener() {
		// Without this reset, the flag left by an earlier test would stop the receiver from
		// listening to this test's TelephonyManager.
		IncomingCallReciever.listening = false;
	}

	private Intent phoneState(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
	}

	/**
	 * Updates every row of the named call table. The table name is pasted into the SQL, so only
	 * the fixed names used here should be passed.
	 */
	private void setStatus(String table, String status) {
		MySQLiteHelper db = new MySQLiteHelper(app);
		db.getWritableDatabase().execSQL("UPDATE " + table + " SET status = ?", new Object[] { status });
		db.close();
	}

	/** The broadcast, then the call goes off-hook; gives the screen started, if any. */
	private Intent callGoesOffHook(Intent broadcast) {
		// Idling the main looper delivers the broadcast; the second idle lets the listener react
		// to the off-hook state.
		app.sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		// The speaker is expected on in every case, even when the status hides the screen.
		assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void offHookTurnsTheSpeakerOnAndOpensTheSavedList() {
		Intent next = callGoesOffHook(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK));
		assertEquals(SavedVoiceList.class.getName(), next.getComponent().getClassName());
		// The start comes from a non-activity context, so FLAG_ACTIVITY_NEW_TASK is expected.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void offHookOpensNothingWhileTheIncomingStatusIsNotShow() {
		setStatus("incoming_call", "hide");
		assertNull(callGoesOffHook(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)));
	}

	@Test
	public void outgoingCallFollowsTheOutgoingStatus() {
		setStatus("outgoing_call", "hide");
		assertNull(callGoesOffHook(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550100")));
	}

	/**
	 * The ringing broadcast goes first through a separate receiver instance. The off-hook must
	 * then start exactly one screen, so a second listener would show up as a second started
	 * activity.
	 */
	@Test
	public void laterBroadcastsAddNoSecondListener() {
		// The system makes a new receiver for each broadcast.
		new IncomingCallReciever().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING));
		assertNotNull(callGoesOffHook(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void screensOpenAndGoBackFinishes() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(
				Change_Your_Voice_Activity.class, Call_Setting_Activity.class, SettingActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			// Relies on the layout: the content root's first child holds the top bar, and the
			// bar's first child is the back control.
			ViewGroup topBar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
			topBar.getChildAt(0).performClick();
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
