/*
 * Plays one recording back in several voice presets and saves a chosen preset under a name the
 * user types. Six presets go through PlayFile: it reads the recording's bytes into music on the
 * first play only, then streams them through a new AudioTrack whose sample rate sets the speed and
 * pitch. The two pitch presets instead load the file into a SoundPool and play it at rate 0.5 or
 * 1.2. FileValue carries the last chosen preset into the save path, where SaveFile copies the
 * recording and CallStoreDataClass records the name with FileValue. A banner ad and an
 * interstitial ad load in onCreate.
 */
package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;

public class Change_To_MaleVoice_Activity extends Activity {

	TextView typeTV;
	/**
	 * Array adapter that inflates a new simplerow layout on every getView call and shows only
	 * itemname[position] in its TextView01.
	 */
	public class CustomListAdapter extends ArrayAdapter<String> {


	    private final Activity context;
	    private final String[] itemname;
	    private final Integer[] imgid;

	    public CustomListAdapter(Activity context, String[] itemname, Integer[] imgid) {
	        super(context, R.layout.simplerow, itemname);

	        this.context=context;
	        this.itemname=itemname;
	        this.imgid=imgid;
	    }

	    public View getView(int position, View view, ViewGroup parent) {
	        LayoutInflater inflater=context.getLayoutInflater();
	        View rowView=inflater.inflate(R.layout.simplerow, null, true);
	        TextView txtTitle = (TextView) rowView.findViewById(R.id.TextView01);

	        txtTitle.setText(itemname[position]);
	        return rowView;
	    }
	};
	    
	/**
	 * Labels for the eight presets, in the same order as the image views below;
	 * ChangeImageAndTextColor_on_Play pairs tv1 with babyIV, and so on up to tv8 with HighPitchIV.
	 */
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	private int minBufferSize;
	private AudioTrack at;
	/**
	 * Raw bytes of the recording, cached by the first PlayFile call and written unchanged to every
	 * later AudioTrack.
	 */
	byte[] music;
	private AlertDialog alertDialog;
	/**
	 * 0 until the first PlayFile call and 1 after it; this gates the one-time read of the file and
	 * the minBufferSize setup, and onBackPressed checks it before stopping playback.
	 */
	int program_status=0;
	boolean clicked_list_item=false;
	/**
	 * Value stored with a saved file: the sample rate of a speed preset (for example 18500 for
	 * baby), or 10 or 20 for the low and high pitch presets.
	 */
	int FileValue=11025;
	ImageView babyIV,TenIV,SixteenIV,TweentyFiveIV,ThirtyFiveIV,PrankIV,LowPitchIV,HighPitchIV;
	protected String FileName;
	/**
	 * Set by SaveFile; while true, ChangePitch loads the named copy in AudioRecorder2 instead of
	 * the original recording.
	 */
	private boolean saved_file;
	private SoundPool sp;
	/**
	 * Stream of the last SoundPool play; stays 0 until a pitch preset has played, so the stop
	 * paths use it to skip the SoundPool.
	 */
	private int stream_id=0;
	private float pitch_rate;
	SingletonClass obj=SingletonClass.getInstance();
	private boolean pop=true;
	ArrayList<String> voices_lst=new ArrayList<String>();
	MySQLiteHelper db=new MySQLiteHelper(this);
	InterstitialAd interstitial;
	/**
	 * AudioTrack sample rates in Hz for the speed presets; the same bytes at a higher rate play
	 * faster and higher, so 18500 sounds higher than 13155.
	 */
	int baby_freq=18500;
	int ten_year_freq=15800;
	int sixteen_year_freq=14499;
	int tweenty_five_year_freq=13999;
	int thirty_five_year_freq=13155;
	int orginal_freq=110222;
	int prank_freq=8500;
	
	/**
	 * Makes the interstitial appear at most once per activity instance, on the first save click
	 * that finds it loaded.
	 */
	boolean full_screen_ads_has_shown_to_user=false;
	boolean activity_loaded_for_first_time=true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_to_male_voice_activity);

		//Setup Custom Fonts Views
		TextView t=(TextView)findViewById(R.id.textView1);
		typeTV=(TextView)findViewById(R.id.textView2);
		typeTV.setText("No Voice Type selected");
		typeTV.setVisibility(View.GONE);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
		Typeface typeface2 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		t.setTypeface(typeface);	
		tv1=(TextView)findViewById(R.id.textView3);
		tv2=(TextView)findViewById(R.id.TextView01);
		tv3=(TextView)findViewById(R.id.TextView02);
		tv4=(TextView)findViewById(R.id.TextView03);
		tv5=(TextView)findViewById(R.id.TextView04);
		tv6=(TextView)findViewById(R.id.TextView05);
		tv7=(TextView)findViewById(R.id.TextView06);
		tv8=(TextView)findViewById(R.id.TextView08);	

		// Only the first three preset labels get the second typeface; the other five keep the
		// layout's font.
		tv1.setTypeface(typeface2);
		tv2.setTypeface(typeface2);
		tv3.setTypeface(typeface2);
		
		//Setup play buttons
		babyIV=(ImageView)findViewById(R.id.ImageView03);
		TenIV=(ImageView)findViewById(R.id.ImageView06);
		SixteenIV=(ImageView)findViewById(R.id.ImageView09);
		TweentyFiveIV=(ImageView)findViewById(R.id.ImageView12);
		ThirtyFiveIV=(ImageView)findViewById(R.id.ImageView13);
		PrankIV=(ImageView)findViewById(R.id.ImageView16);
		LowPitchIV=(ImageView)findViewById(R.id.ImageView19);
		HighPitchIV=(ImageView)findViewById(R.id.ImageView25);

/*--------------------Admob Integration------------------------*/

		MobileAds.initialize(this, getResources().getString(R.string.app_id));

		// Load AdMob Ads
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(Change_To_MaleVoice_Activity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		adRequest = new AdRequest.Builder()
				.build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			// Requests a new interstitial after one closes, so that a loaded ad is ready again.
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				interstitial.loadAd(adRequest);

			}
			@Override
			public void onAdLoaded() {
				if(activity_loaded_for_first_time){
					activity_loaded_for_first_time=false;
				}
			}
		});

/*--------------------End Admob Integration------------------------*/
	
	}

	/**
	 * Each play_ handler starts playback, sets the hidden type label and highlights its row; the
	 * save_ handlers below set FileValue and that label, and the label becomes the start of the
	 * suggested file name.
	 */
	public void play_baby(View v){
		PlayFile(baby_freq);
		typeTV.setText("Baby Voice");
		ChangeImageAndTextColor_on_Play("type1");

	}

	public void play_10_year(View v){
		PlayFile(ten_year_freq);
		typeTV.setText("10 Years Girl Voice");
		ChangeImageAndTextColor_on_Play("type2");

	}

	public void play_16_year(View v){
		PlayFile(sixteen_year_freq);
		typeTV.setText("16 Years Girl Voice");
		ChangeImageAndTextColor_on_Play("type3");

	}

	public void play_25_year(View v){
		PlayFile(tweenty_five_year_freq);
		typeTV.setText("25 Years Girl Voice");
		ChangeImageAndTextColor_on_Play("type4");

	}

	public void play_35_year(View v){
		PlayFile(thirty_five_year_freq);
		typeTV.setText("35 Years Girl Voice");
		ChangeImageAndTextColor_on_Play("type5");
	}

	public void play_prank(View v){
		PlayFile(prank_freq);
		typeTV.setText("Prank Voice");
		ChangeImageAndTextColor_on_Play("type6");
	}

	public void play_low_pitch(View v){
		ChangePitch("low");
		typeTV.setText("Low-Pitch Girl Voice");
		ChangeImageAndTextColor_on_Play("type7");
	}

	public void play_high_pitch(View v){
		ChangePitch("high");
		typeTV.setText("High-Pitch Girl Voice");
		ChangeImageAndTextColor_on_Play("type8");
	}

	public void save_baby(View v){

		FileValue=baby_freq;
		typeTV.setText("Small Kid Voice");
		RenameFileToSave();
	}

	public void save_10_year(View v){
		FileValue=ten_year_freq;
		typeTV.setText("Teenage Boy voice");
		RenameFileToSave();

	}

	public void save_16_year(View v){
		FileValue=sixteen_year_freq;
		typeTV.setText("Small Kid Voice");
		RenameFileToSave();


	}

	public void save_25_year(View v){
		FileValue=tweenty_five_year_freq;
		typeTV.setText("Teenage Boy Voice");
		RenameFileToSave();

	}

	public void save_35_year(View v){
		FileValue=thirty_five_year_freq;
		typeTV.setText("Teenage Boy Voice");
		RenameFileToSave();
	}

	public void save_prank(View v){
		typeTV.setText("Male voice style");
		FileValue=prank_freq;
		RenameFileToSave();

	}

	public void save_low_pitch(View v){
		// Uses the same 10 and 20 markers that ChangePitch sets, since pitch presets have no
		// sample rate to store.
		FileValue=10;
		typeTV.setText("Nervous voice style");
		RenameFileToSave();

	}

	public void save_high_pitch(View v){
		FileValue=20;
		typeTV.setText("Robot Girl Voice");
		RenameFileToSave();

	}


	/**
	 * Resets all eight rows to a play icon and white text, then marks the row for type with a stop
	 * icon and yellow text; an unknown type leaves every row reset.
	 */
	public void ChangeImageAndTextColor_on_Play(String type){
		babyIV.setImageResource(R.drawable.play_button);
		TenIV.setImageResource(R.drawable.play_button);
		SixteenIV.setImageResource(R.drawable.play_button);
		TweentyFiveIV.setImageResource(R.drawable.play_button);
		ThirtyFiveIV.setImageResource(R.drawable.play_button);
		PrankIV.setImageResource(R.drawable.play_button);
		LowPitchIV.setImageResource(R.drawable.play_button);
		HighPitchIV.setImageResource(R.drawable.play_button);
		
		tv1.setTextColor(Color.WHITE);
		tv2.setTextColor(Color.WHITE);
		tv3.setTextColor(Color.WHITE);
		tv4.setTextColor(Color.WHITE);
		tv5.setTextColor(Color.WHITE);
		tv6.setTextColor(Color.WHITE);
		tv7.setTextColor(Color.WHITE);
		tv8.setTextColor(Color.WHITE);
		
		
	
		switch(type){
		case "type1":
			babyIV.setImageResource(R.drawable.stop_button);
			tv1.setTextColor(Color.parseColor("#FFF000"));
			break;
		case "type2":
			TenIV.setImageResource(R.drawable.stop_button);
			tv2.setTextColor(Color.parseColor("#FFF000"));
			break;
		case "type3":
			SixteenIV.setImageResource(R.drawable.stop_button);
			tv3.setTextColor(Color.parseColor("#FFF000"));
			break;
		case "type4":
			TweentyFiveIV.setImageResource(R.drawable.stop_button);
			tv4.setTextColor(Color.parseColor("#FFF000"));
			break;
		case "type5":
			ThirtyFiveIV.setImageResource(R.drawable.stop_button);
			tv5.setTextColor(Color.parseColor("#FFF000"));
			break;
			
		case "type6":
			PrankIV.setImageResource(R.drawable.stop_button);
			tv6.setTextColor(Color.parseColor("#FFF000"));
			break;
			
		case "type7":
			LowPitchIV.setImageResource(R.drawable.stop_button);
			tv7.setTextColor(Color.parseColor("#FFF000"));
			break;
			
		case "type8":
			HighPitchIV.setImageResource(R.drawable.stop_button);
			tv8.setTextColor(Color.parseColor("#FFF000"));
			break;
		}
	} 


	/*--------------------- Internel Functions -----------------------**/

	public void ChangePitch(String type){
		// Stops any AudioTrack playback, then releases the old SoundPool so that only one pitch
		// stream exists at a time.
		if(at!=null){
			at.stop();
		}   
		if(sp!=null){
			sp.release();
		}
		sp = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);  
		// The sample plays once it has loaded, at the rate that the branch below picks.
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Reads pitch_rate when the load completes rather than when the listener is set,
				// so the rate chosen in the branch below is the one played.
				stream_id=pool.play(sampleId, 1, 1, 0, 0, pitch_rate);
			}
		});
		int sound_id = 0;
		if(saved_file){
			sound_id=sp.load(Environment
					.getExternalStorageDirectory().getPath()+"/AudioRecorder2/"+FileName+".mp3", 0);
		}else{
			sound_id=sp.load(Environment
					.getExternalStorageDirectory().getPath()+"/AudioRecorder/myvoice.mp3", 0);
		}
		if(type.equalsIgnoreCase("low")){	    	

			// A zero id is treated as a failed load: the user gets a toast, and FileValue and
			// pitch_rate keep their previous values.
			if(sound_id!=0){					
				FileValue=10;
				pitch_rate=0.5f;
			}else{
				ShowToast("Please Try Again.");
			}			
		}else{

			if(sound_id!=0){					
				FileValue=20;
				pitch_rate=1.2f;
			}else{
				ShowToast("Please Try Again.");
			}	

		}
	}   
	public void PlayFile(int freq_value){

		try{
			// Pauses the pitch stream and stops and releases the previous track, so a new preset
			// replaces whatever was playing.
			if(sp!=null){
				sp.pause(stream_id);  
			}
			if(at!=null){
				at.stop();
				at.release();
			}
			FileValue=freq_value;
			int i = 0;
			// The recording is read into memory only once, on the first play
			if(program_status==0){
				program_status++;
				// The buffer size is worked out for 8000 Hz, on the first call only, and reused
				// for every sample rate passed in later.
				minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
				File file = new File(Environment.getExternalStorageDirectory().getPath()+"/AudioRecorder/myvoice.mp3");    
				DataInputStream dis = null;  
				try {  
					InputStream is = new FileInputStream(file); 
					BufferedInputStream bis = new BufferedInputStream(is, 8000);  
					dis = new DataInputStream(bis);  
				} 
				catch (FileNotFoundException e1) {  
					ShowToast("fILE NOT FOUND:" + e1.getMessage());  
				}  

				// Sized from the file length; a missing file has length 0, which gives an empty
				// array, and the FileNotFoundException toast above still leaves dis null, so the
				// read is skipped.
				music = new byte[(int) file.length()];                 
				if(dis!=null){
					try{           	        	  
						// Copies the file one byte at a time until the stream reports none left;
						// bytes not reached after an IOException stay zero.
						while (dis.available() > 0) {  
							music[i] =dis.readByte() ;  
							i++;  
						}  
					} 
					catch (IOException e) {  
						ShowToast("I/O Exception:" + e.getMessage());  
					}  
					try {  
						dis.close();  
					} catch (IOException e) {  
						e.printStackTrace();  
					}  	               
				}
			}

			// A new streaming track per call, mono 16-bit, whose sample rate is the preset value,
			// such as 15800 for the ten-year preset.
			at = new AudioTrack(
					AudioManager.STREAM_MUSIC,
					freq_value,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					minBufferSize,
					AudioTrack.MODE_STREAM);           

			at.play();	          
			play_in_background(music);

		}catch(IllegalStateException e){
			ShowToast("Please Try Again.");
		}catch(OutOfMemoryError e){
			ShowToast("Please Try Again.");
		}

	}
	public void ShowToast(String str){
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Writes the whole array on a background thread, because a streaming-mode write blocks until
	 * all data is queued; the task reads the at field at the moment it runs.
	 */
	public void play_in_background(final byte[] music){
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {	
				at.write(music, 0, music.length);
				return null;
			}

			@Override
			protected void onPostExecute(String s) {			
			}               
		};
		task.execute();
	}

/*---------------Save Personal Voice----------------------*/

	private void RenameFileToSave(){
		/** Shows a dialog where the user can give the file to save any name. */
		final Dialog dialog = new Dialog(Change_To_MaleVoice_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		dialog.setContentView(R.layout.dialog_save_file);

		dialog.setCancelable(true); 
		//Dialog background transparent

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView messageTV=(TextView)dialog.findViewById(R.id.textView5);
		final TextView saveTV=(TextView)dialog.findViewById(R.id.textView1);
		TextView cancelTV=(TextView)dialog.findViewById(R.id.TextView01);
		final EditText input=(EditText)dialog.findViewById(R.id.editText1);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
		Typeface typeface2 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		messageTV.setTypeface(typeface);
		saveTV.setTypeface(typeface2);
		cancelTV.setTypeface(typeface2);




		Calendar calander = Calendar.getInstance();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String datetime = simpledateformat.format(calander.getTime());
		// Suggests a name made of the current type label followed by the time formatted as
		// dd-MM-yyyy HH:mm:ss, and puts the cursor at its end.
		input.setText(typeTV.getText().toString()+datetime);
		
		if(input.getText().length()>0){
			input.setSelection(input.getText().length());
		}

		saveTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The ad is shown before saving, and the flag keeps it from showing on later
				// saves.
				if(full_screen_ads_has_shown_to_user==false && interstitial!=null && interstitial.isLoaded()){
					interstitial.show();
					full_screen_ads_has_shown_to_user=true;
				}
				try{ 
					FileName = input.getText().toString();
					// An empty name skips SaveFile and only shows a toast; the dialog closes
					// either way.
					if(FileName.length()>0){
	
						SaveFile();
					}
					else{
						ShowToast("Sorry, File could not save, because you have not enter file name properly.");
					} 
					dialog.dismiss(); 
				}catch(NumberFormatException obj){
					Toast.makeText(getApplicationContext(), "Error :" + obj.getMessage(), Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		cancelTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});          
		dialog.show();  
	} 

	/**
	 * Copies the original recording to AudioRecorder2 under FileName. saved_file is set first, so
	 * later pitch playback loads that copy. A failed copy clears it again, is logged and told, and
	 * no entry is recorded.
	 */
	public void SaveFile(){


		saved_file=true;
		File src;
		String sourcePath = Environment.getExternalStorageDirectory().getPath()+"/AudioRecorder/myvoice.mp3"; //get the path to sourcse file
		src = new File(sourcePath);
		String destinationPath = Environment.getExternalStorageDirectory().getPath()+"/AudioRecorder2/"+FileName+".mp3";
		File dest = new File(destinationPath);
		try {
			FileUtils.copyFile(src, dest);
		} catch (IOException e) {
			e.printStackTrace();
			saved_file=false;
			ShowToast("Sorry, File could not save.");
			return;
		}

		CallStoreDataClass();
	}

	/**
	 * Stores the name and FileValue (as text) in the database and in the singleton, then opens
	 * StorePhoneData with Id "storedata".
	 */
	public void CallStoreDataClass(){
		db.AddFile(FileName, ""+FileValue);
		obj.StoreData(FileName, FileValue);
		Intent intnt = new Intent(getBaseContext(), StorePhoneData.class);
		Bundle bndl = new Bundle();
		bndl.putString("Id", "storedata");
		intnt.putExtras(bndl);
		startActivity(intnt);
	}

	/*---------------Show Dialog----------------------*/




	public void show_dialog(){

		// Alert whose Stop button stops the AudioTrack; it expects at to have been created by an
		// earlier PlayFile call.
		alertDialog = new AlertDialog.Builder(Change_To_MaleVoice_Activity.this).create();
		alertDialog.setMessage("Your's record voice is playing");

		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"Stop", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) { 
				at.stop();
				dialog.dismiss();

			}   
		});     

		alertDialog.show();
	}




	@Override
	public void onBackPressed() {
		try{
			// After the first play, this stops the track and, if a pitch preset has played, its
			// SoundPool stream; any exception from these stops is caught, so navigation still
			// happens.
			if(program_status>0){
				at.stop();
				if(stream_id!=0){
					sp.stop(stream_id);
				}		

			}
			if(at!=null){
				at.stop();
			}   
			if(sp!=null){
				sp.stop(stream_id);  
			}			

		}catch (NullPointerException e){
		}
		catch(Exception e){

		}
		// Opens StorePhoneData with Id "savedvoicelist" before finishing, while go_back only
		// finishes.
		Intent intnt = new Intent(getBaseContext(), StorePhoneData.class);
		Bundle bndl = new Bundle();
		bndl.putString("Id", "savedvoicelist");
		intnt.putExtras(bndl);
		startActivity(intnt);
		finish();
	}

	/**
	 * Stops the AudioTrack, and the SoundPool stream if a pitch preset was played.
	 */
	public void go_back(View v){
		try{
			if(at!=null){
				at.stop();  
			}
			if(stream_id!=0){
				sp.stop(stream_id);
			}
		}catch (NullPointerException e){

		}
		catch(Exception e){
		}
		finish();
	}

/*---------------Share Personal Voice----------------------*/
	public void Share_Voice(View v){

		// The two branches build the same send intent with a file Uri for the original recording
		// and differ only in which exception they catch silently.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){          
			try{

				File f = new File(Environment.getExternalStorageDirectory().getPath()+"/AudioRecorder/myvoice.mp3");
				String sharePath = f.getAbsolutePath();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("audio/mp3*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
				startActivity(Intent.createChooser(share, "Share Sound File"));
			}catch(FileUriExposedException  e){

			}
		}else{
			try{

				File f = new File(Environment.getExternalStorageDirectory().getPath()+"/AudioRecorder/myvoice.mp3");
				String sharePath = f.getAbsolutePath();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("audio/mp3*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
				startActivity(Intent.createChooser(share, "Share Sound File"));

			}catch(NullPointerException e){

			}
		}
	}

}
