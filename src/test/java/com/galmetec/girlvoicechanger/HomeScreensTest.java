/*
 * Drives the home screen (FirstScreenActivity_2) and the voice type screen (FirstScreenActivity)
 * through their clicks and dialogs. Robolectric records each started intent, and assertOpened
 * takes the next one from that queue, so every check consumes the start it looks at. The
 * permission tests check which permissions are requested, and that one denial shows a toast and
 * opens nothing. Back opens an exit dialog, whose four controls share, rate, dismiss or finish.
 * The gender test flips the stored type and then starts the screen again to read it back.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-5: the home screen and the voice type screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private FirstScreenActivity_2 home() {
		return Robolectric.buildActivity(FirstScreenActivity_2.class).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so two calls in a row check two
	 * separate starts.
	 */
	private void assertOpened(Class<?> screen) {
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeOpensWithBannersAndFonts() {
		FirstScreenActivity_2 activity = home();
		assertTrue(activity.findViewById(R.id.adView1) instanceof AdView);
		assertTrue(activity.findViewById(R.id.adView2) instanceof AdView);
		TextView record = (TextView) activity.findViewById(R.id.textView2);
		assertEquals("Record Voice", record.getText().toString());
		assertTrue(shadowOf(record.getTypeface()).getFontDescription().getFamilyName().endsWith("arial_round_style2.otf"));
	}

	@Test
	public void recordAsksOnlyForMissingPermissions() {
		// With only write access granted, the request must name the other two permissions, in the
		// order read, then record audio.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		FirstScreenActivity_2 activity = home();
		activity.findViewById(R.id.RelativeLayout03).performClick();
		assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void recordWithAllPermissionsOpensRecordingAfterTheAd() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
		home().findViewById(R.id.RelativeLayout03).performClick();
		assertOpened(StartRecordingActivity.class);
	}

	@Test
	public void oneDeniedPermissionShowsTheToastAndOpensNothing() {
		FirstScreenActivity_2 activity = home();
		// Request code 1 with the middle of three results denied; a single denial is enough to
		// block opening any screen.
		activity.onRequestPermissionsResult(1, activity.REQUIRED_SDK_PERMISSIONS, new int[] {
				PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED });
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Required permission not granted"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void savedVoicesOpensTheList() {
		home().findViewById(R.id.RelativeLayout02).performClick();
		assertOpened(SavedVoiceList.class);
	}

	/**
	 * onBackPressed is expected to show a new dialog each time, so each control below is clicked
	 * on a fresh dialog.
	 */
	private Dialog exitDialog(Activity activity) {
		activity.onBackPressed();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void exitDialogSharesRatesDismissesAndFinishes() {
		FirstScreenActivity_2 activity = home();
		// Both the share text and the rate link are expected to equal this store address.
		String link = "https://play.google.com/store/apps/details?id=com.galmetec.girlvoicechanger";

		exitDialog(activity).findViewById(R.id.TextView02).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

		exitDialog(activity).findViewById(R.id.TextView03).performClick();
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(link, rate.getDataString());

		// The dismiss control must close the dialog and leave the activity running.
		Dialog dialog = exitDialog(activity);
		dialog.findViewById(R.id.TextView01).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		exitDialog(activity).findViewById(R.id.textView1).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Resolves the drawable an ImageView shows back to the resource id it was created from.
	 */
	private static int shownResource(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void voiceTypeSwitchFlipsTheStoredGender() {
		FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
		ImageView genderIV = (ImageView) activity.findViewById(R.id.imageView1);
		ImageView profileIV = (ImageView) activity.findViewById(R.id.waveImageView);
		// A new database stores "female", which the switch shows as switch_icon_1.
		assertEquals(R.drawable.switch_icon_1, shownResource(genderIV));

		// Each click flips the stored type, the switch image and the profile image; the first flip
		// also shows the male toast.
		genderIV.performClick();
		assertEquals("male", activity.db.GetGenderType());
		assertEquals(R.drawable.switch_icon_2, shownResource(genderIV));
		assertEquals(R.drawable.male_circule_colorer_icon, shownResource(profileIV));
		assertEquals("You have selected to create Male voice tone", ShadowToast.getTextOfLatestToast());

		genderIV.performClick();
		assertEquals("female", activity.db.GetGenderType());
		assertEquals(R.drawable.female_circular_colored_icon, shownResource(profileIV));

		// A second start shows what is stored.
		activity.db.DropGenderTable();
		activity.db.UpdateGenerType("male");
		activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
		assertEquals(R.drawable.switch_icon_2, shownResource((ImageView) activity.findViewById(R.id.imageView1)));
	}

	@Test
	public void voiceTypeStartOpensRecordingAndBackAsksToExit() {
		FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
		// Both the start text and the profile image must open the recording screen.
		activity.findViewById(R.id.startTVV).performClick();
		assertOpened(StartRecordingActivity.class);
		activity.findViewById(R.id.waveImageView).performClick();
		assertOpened(StartRecordingActivity.class);

		exitDialog(activity).findViewById(R.id.textView1).performClick();
		assertTrue(activity.isFinishing());
	}
}
