package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11-12: the call receiver, and the screens whose go_back finishes them. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverAndScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** A phone-state broadcast, then the call goes off-hook; gives the screen started, if any. */
	private Intent callGoesOffHook() {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void offHookTurnsTheSpeakerOnAndOpensTheSavedList() {
		Intent next = callGoesOffHook();
		assertEquals(SavedVoiceList.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void offHookOpensNothingWhileTheIncomingStatusIsNotShow() {
		MySQLiteHelper db = new MySQLiteHelper(app);
		db.getWritableDatabase().execSQL("UPDATE incoming_call SET status = ?", new Object[] { "hide" });
		db.close();
		assertNull(callGoesOffHook());
	}

	@Test
	public void screensOpenAndGoBackFinishes() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(
				Change_Your_Voice_Activity.class, Call_Setting_Activity.class, SettingActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			ViewGroup topBar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
			topBar.getChildAt(0).performClick();
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
