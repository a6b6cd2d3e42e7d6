/*
 * Shows a main menu with banner and interstitial ads and two entries: recording and the saved
 * voice list. The recording entry sets clicked_status to 1 and runs a permission check. If
 * permissions are missing it requests them; otherwise it calls onRequestPermissionsResult itself
 * with an all-granted result, so both routes share one continuation. Once every permission is
 * granted, and also for the saved-list entry, a loaded interstitial is shown; if none is loaded,
 * the target screen opens at once. When a shown ad closes, onAdClosed reads clicked_status to pick
 * the screen, so that field must be set before show() is called.
 */
package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirstScreenActivity_2 extends Activity {

	RelativeLayout rel1, rel2;
	
	/**
	 * Every entry must be granted before the recording screen can open; the order does not matter.
	 */
	String[] REQUIRED_SDK_PERMISSIONS = new String[] {
    		"android.permission.WRITE_EXTERNAL_STORAGE",
    		"android.permission.READ_EXTERNAL_STORAGE",
    		"android.permission.RECORD_AUDIO" 
    		};

    /**
     * Only this code is handled in onRequestPermissionsResult; any other code falls to the empty
     * default branch.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;	
    /**
     * Assigned in onCreate and given a fresh load request in each onStart.
     */
    InterstitialAd interstitial;
	
	/**
	 * Chooses where onAdClosed navigates: 2 opens the saved list, 3 and 4 open the two settings
	 * screens, and any other value, including 1, opens recording.
	 */
	int clicked_status = 1;
	
	public void checkPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            final int result = (ContextCompat.checkSelfPermission(FirstScreenActivity_2.this, permission));

            if (result != PackageManager.PERMISSION_GRANTED) {

                missingPermissions.add(permission);
            }
        }
        // When only some permissions are missing, just those are requested, so the callback's
        // arrays hold only that subset.
        if (!missingPermissions.isEmpty()) {
            final String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(FirstScreenActivity_2.this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // If nothing is missing, a full-length array filled with PERMISSION_GRANTED is passed,
            // so the loop in the callback finds no denial.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }
    
	@Override
    public void onRequestPermissionsResult(final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An interrupted request gives empty arrays, which counts as a denial.
                for (int index = Math.max(permissions.length, 1) - 1; index >= 0; --index) {
                    if (grantResults.length == 0 || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    	
                    	Toast.makeText(FirstScreenActivity_2.this, "Required permission not granted, Please allow the permission to use this App", Toast.LENGTH_LONG).show();
                        
                        // Returning on the first denial means neither the ad nor the recording
                        // screen opens.
                        return;
                    }
                }
                
                if(interstitial != null){
					// When the ad is shown, navigation waits for onAdClosed, where clicked_status
					// 1 falls to the recording branch.
					if(interstitial.isLoaded()){
						interstitial.show();
					}else{
						Intent i = new Intent(getApplicationContext(), StartRecordingActivity.class);
						startActivity(i);
					}
				}else{
					Intent i = new Intent(getApplicationContext(), StartRecordingActivity.class);
					startActivity(i);
				}
                break;
            default:
                break;
        }
    }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen_activity_2);
		
		// The StartApp SDK is initialized before its showAd call on the next line.
		StartAppSDK.init(this, getResources().getString(R.string.start_up_ads_app_id), true);
		
		StartAppAd.showAd(this);
		
		rel1 = (RelativeLayout)findViewById(R.id.RelativeLayout03);
		rel2 = (RelativeLayout)findViewById(R.id.RelativeLayout02);

		
		TextView tv1 = (TextView)findViewById(R.id.textView2);
		TextView tv2 = (TextView)findViewById(R.id.TextView01);
		Typeface font_style1 = Typeface.createFromAsset(getAssets(),"arial_round_style.otf");
		Typeface font_style2 = Typeface.createFromAsset(getAssets(),"arial_round_style2.otf");
		Typeface sentence_font_style1 = Typeface.createFromAsset(getAssets(),"sentence_font_style1.ttf");
		
		tv1.setTypeface(font_style2);
		tv2.setTypeface(font_style2);
		
		rel1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clicked_status = 1;
				checkPermissions();
			}
		});
		
		rel2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clicked_status = 2;
				// The saved list opens without any permission check, by the same loaded-or-direct
				// rule as the recording path.
				if(interstitial != null){
					if(interstitial.isLoaded()){
						interstitial.show();
					}else{
						Intent i = new Intent(getApplicationContext(), SavedVoiceList.class);
						startActivity(i);
					}
				}else{
					Intent i = new Intent(getApplicationContext(), SavedVoiceList.class);
					startActivity(i);
				}
				
			}
		});
		
		// Load Banner Ads
		MobileAds.initialize(this, getResources().getString(R.string.app_id));
		
		AdView adView1 = (AdView)findViewById(R.id.adView1);
		AdView adView2 = (AdView)findViewById(R.id.adView2);
		// One request object is reused for both banner views.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
		
		
		interstitial = new InterstitialAd(FirstScreenActivity_2.this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		AdRequest adRequest_interstitial = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest_interstitial);
		// The listener is attached after loadAd. onAdLoaded does nothing, so a load only takes
		// effect at the next tap.
		interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				// For example, tapping the saved-list entry sets 2, the ad shows, and closing it
				// opens SavedVoiceList.
				if(clicked_status == 2){
					Intent i = new Intent(getApplicationContext(), SavedVoiceList.class);
					startActivity(i);
				}else if(clicked_status == 3){
					Intent i = new Intent(getApplicationContext(), Call_Setting_Activity.class);
					startActivity(i);
				}else if(clicked_status == 4){
					Intent i = new Intent(getApplicationContext(), SettingActivity.class);
					startActivity(i);
				}else{
					Intent i = new Intent(getApplicationContext(), StartRecordingActivity.class);
					startActivity(i);
				}
			}
			
		});
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// onStart also runs right after onCreate, so the first start issues a second load request.
		// It runs again on returning from the opened screen, giving the next tap a fresh ad.
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public void onBackPressed() {
		ShowExitDialog();
	}
	
	/**
	 * The exit dialog adds Share and Rate buttons to Yes and No; each of Share, Rate and No
	 * dismisses the dialog after its action.
	 */
	public void ShowExitDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.setCancelable(true);
		
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView messageTV = (TextView)dialog.findViewById(R.id.textView5);
		TextView yesTV = (TextView)dialog.findViewById(R.id.textView1);
		TextView noTV = (TextView)dialog.findViewById(R.id.TextView01);
		TextView shareTV = (TextView)dialog.findViewById(R.id.TextView02);
		TextView rateTV = (TextView)dialog.findViewById(R.id.TextView03);
		
		Typeface ttf = Typeface.createFromAsset(getAssets(),"arial_round_style.otf");
		Typeface style1 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		yesTV.setTypeface(style1);
		noTV.setTypeface(style1);
		messageTV.setTypeface(ttf);
		shareTV.setTypeface(style1);
		rateTV.setTypeface(style1);
		
		
		yesTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FirstScreenActivity_2.this.finish();
				dialog.dismiss();
			}
		});
		
		noTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		shareTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text is the store listing link for this app's own package name.
				String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "I found perfect voice changer app for mobile phone");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				dialog.dismiss();
			}
		});
		
		rateTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String appName = getPackageName();
	            // Opens the store listing through ACTION_VIEW with a web link; the dialog is
	            // dismissed after startActivity returns.
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
	                    + appName)));
				
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public void showtoast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
}
