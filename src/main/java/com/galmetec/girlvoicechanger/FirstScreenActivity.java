/*
 * Shows a start screen where the user toggles a stored voice gender between female and male, opens
 * the recording screen, or leaves through an exit dialog. The gender is read from the database in
 * onCreate to pick the switch and profile images. Each toggle tap reads the stored value again,
 * writes the opposite one and updates both images to match. The back button does not close the
 * screen directly; it opens a dialog whose Yes button finishes the activity.
 */
package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class FirstScreenActivity extends Activity {
	
	private long back_pressed;
	
	ImageView genderIV, profileIV;
	String gender_type ="female";
	/**
	 * Created as a field initializer with this activity as its context; both onCreate and the
	 * toggle listener read the gender value through it.
	 */
	MySQLiteHelper db = new MySQLiteHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen_activity);
		
		genderIV = (ImageView) findViewById(R.id.imageView1);
		profileIV = (ImageView) findViewById(R.id.waveImageView);
		
		TextView startTV = (TextView)findViewById(R.id.startTVV);
		
		TextView tv1 = (TextView)findViewById(R.id.textView4);
		TextView tv2 = (TextView)findViewById(R.id.textView1);
		Typeface font_style1 = Typeface.createFromAsset(getAssets(),"arial_round_style.otf");
		Typeface font_style2 = Typeface.createFromAsset(getAssets(),"arial_round_style2.otf");
		Typeface sentence_font_style1 = Typeface.createFromAsset(getAssets(),"sentence_font_style1.ttf");
		
		tv1.setTypeface(font_style1);
		tv2.setTypeface(font_style2);
		startTV.setTypeface(font_style1);
		
		// Appending "" turns the returned value into a string, so a null result becomes "null".
		// That is not "female", so it falls to the male images below.
		gender_type = db.GetGenderType()+"";
		
		if(gender_type.equalsIgnoreCase("female")){
			genderIV.setImageResource(R.drawable.switch_icon_1);
			profileIV.setImageResource(R.drawable.female_circular_colored_icon);
		}else{
			
			genderIV.setImageResource(R.drawable.switch_icon_2);
			profileIV.setImageResource(R.drawable.male_circule_colorer_icon);
		}
		
		
		genderIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The listener re-reads the database instead of trusting the field, so the toggle
				// follows the stored value. For example, a stored "female" gives switch icon 2,
				// writes "male", shows the male profile image and the male toast.
				gender_type = db.GetGenderType()+"";
				
				if(gender_type.equalsIgnoreCase("female")){
					genderIV.setImageResource(R.drawable.switch_icon_2);
					// On both branches the drop call comes first and the new gender is written
					// after it.
					db.DropGenderTable();
					db.UpdateGenerType("male");
					profileIV.setImageResource(R.drawable.male_circule_colorer_icon);
					showtoast("You have selected to create Male voice tone");
				}else{
					genderIV.setImageResource(R.drawable.switch_icon_1);
					db.DropGenderTable();
					db.UpdateGenerType("female");
					profileIV.setImageResource(R.drawable.female_circular_colored_icon);
					showtoast("Girl Voice Type selected.\nYou want to create Girl voice tone");
				}
				
			}
		});
		
		startTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), StartRecordingActivity.class);
				startActivity(i);
			}
		});
	}
	
	/**
	 * Opens the same screen as the startTV click listener, but takes a View so it can serve as a
	 * click handler.
	 */
	public void start(View v){
		Intent i = new Intent(getApplicationContext(), StartRecordingActivity.class);
		startActivity(i);
	}
	
	
	@Override
	public void onBackPressed() {
		ShowExitDialog();
	}
	
	/**
	 * The dialog is cancelable, so Back or a tap outside only closes it. Yes finishes the activity
	 * and then dismisses the dialog.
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
		
		Typeface ttf = Typeface.createFromAsset(getAssets(),"arial_round_style.otf");
		Typeface style1 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		yesTV.setTypeface(style1);
		noTV.setTypeface(style1);
		messageTV.setTypeface(ttf);
		
		yesTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FirstScreenActivity.this.finish();
				dialog.dismiss();
			}
		});
		
		noTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public void showtoast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

}
