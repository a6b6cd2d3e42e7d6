/*
 * Plays a recorded voice back at different speeds so it sounds like other voices, and saves named
 * copies of it. The eight play handlers either stream the recording through a new AudioTrack built
 * at a chosen sample rate (PlayFile), or play it through a SoundPool at a rate of 0.5 or 1.2
 * (ChangePitch). Both paths share the at, sp and stream_id fields, so a new play can stop the one
 * before it. The eight save handlers set FileValue and open a naming dialog, whose save button
 * copies the recording (SaveFile) and then records the name and FileValue (CallStoreDataClass)
 * before opening StorePhoneData.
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

public class ChangeVoiceActivity extends Activity {
	InterstitialAd interstitial;
	/**
	 * Whole recording held in memory; filled by the first PlayFile call and written unchanged to
	 * every later AudioTrack, whatever its sample rate.
	 */
	byte music[];
	private SoundPool sp;
	private AudioTrack at;
  	private int minBufferSize;
  	
  	/**
  	 * 0 until the first PlayFile call, then 1; PlayFile uses it so the file is read from disk only
  	 * once, and onBackPressed uses it to decide whether an AudioTrack was started.
  	 */
  	int program_status = 0;
 	protected String FileName;
	boolean clicked_list_item = false;
	/**
	 * True after a successful SaveFile; makes ChangePitch load the saved copy in AudioRecorder2
	 * instead of the fixed recording path, while PlayFile does not read it.
	 */
	private boolean saved_file;
	/**
	 * Value saved with a file name: the AudioTrack sample rate of the chosen voice, or the markers
	 * 10 (low pitch) and 20 (high pitch) for SoundPool playback. It stays 11025 until a play or
	 * save handler sets it.
	 */
	int FileValue = 11025;
	/**
	 * SoundPool stream of the current pitch playback; it stays 0 until a load completes and play()
	 * returns, which the stop paths check before calling sp.stop.
	 */
	private int stream_id = 0;
	/**
	 * Rate picked by ChangePitch and read later by the load-complete listener.
	 */
	private float pitch_rate;
	SingletonClass obj = SingletonClass.getInstance();
	TextView typeTV;
	
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	ImageView babyIV,TenIV,SixteenIV,TweentyFiveIV,ThirtyFiveIV,PrankIV,LowPitchIV,HighPitchIV;
	
	private boolean pop = true;
	ArrayList<String> voices_lst = new ArrayList<String>();
	MySQLiteHelper db = new MySQLiteHelper(this);
	
	// Playback sample rates for each voice type
	int baby_freq = 18500;
	int ten_year_freq = 15800;
	int sixteen_year_freq = 14499;
	int tweenty_five_year_freq = 13999;
	int thirty_five_year_freq = 13155;
	/**
	 * Compared with this rate, baby_freq plays the same bytes about 1.48 times as fast (18500 /
	 * 12522) and prank_freq about 0.60 times (7500 / 12522), which raises or lowers the pitch and
	 * changes the length together.
	 */
	int orginal_freq = 12522;
	int prank_freq = 7500;
	/**
	 * Keeps the interstitial to one showing per activity instance; it is set only when the save
	 * dialog actually shows the ad.
	 */
	boolean full_screen_ads_has_shown_to_user = false;
	boolean activity_loaded_for_first_time = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_voice_new_screen);
		
		TextView t = (TextView)findViewById(R.id.textView1);
		typeTV = (TextView) findViewById(R.id.textView2);
		// typeTV stays hidden, but handlers still write a voice label into it, and
		// RenameFileToSave reads that label back as the start of the default file name.
		typeTV.setText("No Voice Type selected");
		typeTV.setVisibility(View.GONE);
	
		Typeface typeface = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
		Typeface typeface2 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		
		t.setTypeface(typeface);
		
		tv1 = (TextView) findViewById(R.id.textView3);
		tv2 = (TextView) findViewById(R.id.TextView01);
		tv3 = (TextView) findViewById(R.id.TextView02);
		tv4 = (TextView) findViewById(R.id.TextView03);
		tv5 = (TextView) findViewById(R.id.TextView04);
		tv6 = (TextView) findViewById(R.id.TextView05);
		tv7 = (TextView) findViewById(R.id.TextView06);
		tv8 = (TextView) findViewById(R.id.TextView08);
		
		tv1.setTypeface(typeface2);
		tv2.setTypeface(typeface2);
		tv3.setTypeface(typeface2);
		
		babyIV = (ImageView) findViewById(R.id.ImageView03);
		TenIV = (ImageView) findViewById(R.id.ImageView06);
		SixteenIV = (ImageView) findViewById(R.id.ImageView09);
		TweentyFiveIV = (ImageView) findViewById(R.id.ImageView12);
		ThirtyFiveIV = (ImageView) findViewById(R.id.ImageView13);
		PrankIV = (ImageView) findViewById(R.id.ImageView16);
		LowPitchIV = (ImageView) findViewById(R.id.ImageView19);
		HighPitchIV = (ImageView) findViewById(R.id.ImageView25);

		MobileAds.initialize(this, getResources().getString(R.string.app_id));
		// Banner Ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Interstitial Full Screen Ads
		interstitial = new InterstitialAd(ChangeVoiceActivity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);
		interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	// Loads the next interstitial as soon as one closes, although the save dialog
            	// shows at most one per activity instance.
            	interstitial.loadAd(new AdRequest.Builder().build());
            }

			@Override
			public void onAdLoaded() {
				 if(activity_loaded_for_first_time){
					 activity_loaded_for_first_time = false;
				 }	 
			}
        });
		 
	}// End of onCreate method	
	
	// Baby voice type
    public void play_baby(View v){
    	// Each play handler picks a playback rate, sets the label and highlights its own row;
    	// playback itself starts inside PlayFile or ChangePitch.
    	PlayFile(baby_freq);
    	typeTV.setText("Baby Voice");
    	ChangeImageAndTextColor_on_Play("type1");
    }
    // 10 year voice type
    public void play_10_year(View v){
    	PlayFile(ten_year_freq);
    	typeTV.setText("10 Years Girl Voice");
    	ChangeImageAndTextColor_on_Play("type2");
    }
    // 16 year voice type
    public void play_16_year(View v){
    	PlayFile(sixteen_year_freq);
    	typeTV.setText("16 Years Girl Voice");
    	ChangeImageAndTextColor_on_Play("type3");
    }
    // 25 year voice type
    public void play_25_year(View v){
    	PlayFile(tweenty_five_year_freq);
    	typeTV.setText("25 Years Girl Voice");
    	ChangeImageAndTextColor_on_Play("type4");
    }
    // 35 year voice type
    public void play_35_year(View v){
    	PlayFile(thirty_five_year_freq);
    	typeTV.setText("35 Years Girl Voice");
    	ChangeImageAndTextColor_on_Play("type5");
    }
    // Prank voice type
    public void play_prank(View v){
    	PlayFile(prank_freq);
    	typeTV.setText("Prank Voice");
    	ChangeImageAndTextColor_on_Play("type6");
    }
    // Low-pitch voice type
    public void play_low_pitch(View v){
    	// Low and high pitch go through SoundPool instead of AudioTrack, so they start only after
    	// the file has finished loading.
    	ChangePitch("low");
    	typeTV.setText("Low-Pitch Girl Voice");
    	ChangeImageAndTextColor_on_Play("type7");
    }
    // High-pitch voice type
    public void play_high_pitch(View v){
    	ChangePitch("high");
    	typeTV.setText("High-Pitch Girl Voice");
    	ChangeImageAndTextColor_on_Play("type8");
    }
        
    // Baby voice type
    public void save_baby(View v){
    	// Save handlers only set FileValue and the label, then open the naming dialog; the label
    	// becomes the default file name, which is why its text differs from the play labels.
    	FileValue = baby_freq;
    	typeTV.setText("Little Baby Girl");
    	RenameFileToSave();
    }
    
    // 10 year voice type
    public void save_10_year(View v){
    	FileValue = ten_year_freq;
    	typeTV.setText("10 Years Girl Voice ");
    	RenameFileToSave();
    }
    // 16 year voice type
    public void save_16_year(View v){
    	FileValue = sixteen_year_freq;
    	typeTV.setText("18 Years Girl Voice");
    	RenameFileToSave();
    }
    // 25 year voice type
    public void save_25_year(View v){
    	FileValue = tweenty_five_year_freq;
    	typeTV.setText("Beautiful Girl Voice");
    	RenameFileToSave();
    }
    // 35 year voice type
    public void save_35_year(View v){
    	FileValue = thirty_five_year_freq;
    	typeTV.setText("Lady Voice");
    	RenameFileToSave();
    }
    	// Prank voice type
    public void save_prank(View v){
    	typeTV.setText("Alien Prank Voice");
    	FileValue = prank_freq;
    	RenameFileToSave();
    }
    		// Low-pitch voice type
     public void save_low_pitch(View v){
    	 // 10 and 20 are not sample rates; they are the same markers ChangePitch stores for low
    	 // and high pitch.
    	 FileValue = 10;
    	 typeTV.setText("Old Lady Voice");
    	 RenameFileToSave();
    }
    // High-pitch voice type
    public void save_high_pitch(View v){
    	FileValue = 20;
    	typeTV.setText("Robot Girl Voice");
    	RenameFileToSave();
    }
       
    /**
     * Resets all eight rows to the play icon and white text, then marks one row with the stop icon
     * and yellow text; an unknown type leaves every row reset.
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
	         
    	// Setting default text color
       	tv1.setTextColor(Color.WHITE);
       	tv2.setTextColor(Color.WHITE);
       	tv3.setTextColor(Color.WHITE);
    	tv4.setTextColor(Color.WHITE);
    	tv5.setTextColor(Color.WHITE);
    	tv6.setTextColor(Color.WHITE);
    	tv7.setTextColor(Color.WHITE);
    	tv8.setTextColor(Color.WHITE);
    	
        // type1 to type8 match the rows in the same order as the play handlers above.
        switch(type){
        	case "type1":{
        			
        			babyIV.setImageResource(R.drawable.stop_button);
        			tv1.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type2":{      			
        			TenIV.setImageResource(R.drawable.stop_button);
        			tv2.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type3":{
        			
        			SixteenIV.setImageResource(R.drawable.stop_button);
        			tv3.setTextColor(Color.parseColor("#FFF000"));       			
        			break;
        		}
          case "type4":{
             			
        			TweentyFiveIV.setImageResource(R.drawable.stop_button);
        			tv4.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type5":{
     		
        			ThirtyFiveIV.setImageResource(R.drawable.stop_button);
        			tv5.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type6":{
        			
        			PrankIV.setImageResource(R.drawable.stop_button);
        			tv6.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type7":{
      			
        			LowPitchIV.setImageResource(R.drawable.stop_button);
        			tv7.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        	  case "type8":{
        			
        			HighPitchIV.setImageResource(R.drawable.stop_button);
        			tv8.setTextColor(Color.parseColor("#FFF000"));
        			break;
        		}
        }// End of switch statement
    }
    /* 
     * ChangePitch method takes one String param that indicate your desire pitch of sound file
     * @param type contain low for low-pitch, and high for high-pitch
    */
    public void ChangePitch(String type){
		// Stops any streaming AudioTrack so only the SoundPool voice is heard; the track is
		// stopped but not released here, and PlayFile releases it on its next call.
		if(at != null){
			at.stop();
		}	
		// A new SoundPool is made on every call, with at most one stream. The old one is released
		// and any AudioTrack playback is stopped first.
		if(sp != null){
			sp.release();
		}
		sp = new SoundPool(1,AudioManager.STREAM_MUSIC,0); 
		// The sample plays once it has loaded, at the rate that the branch below picks.
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				stream_id = pool.play(sampleId, 1f, 1f, 0, 0, pitch_rate);
			}
		});
		int sound_id;	
		// After a save, the named copy is played; otherwise the fixed recording. PlayFile always
		// reads the fixed recording.
		if(saved_file){
			sound_id = sp.load(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/"+FileName+".mp3",0);			
		}else{
			sound_id = sp.load(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3",0);
		}
		// The code treats a sound id of 0 as a failed load; then pitch_rate and FileValue keep
		// their previous values and only a toast is shown.
		if(type.equalsIgnoreCase("low")){
			if (sound_id != 0){				
				FileValue = 10;
				// 0.5 is the lowest SoundPool rate: the file plays at half speed, an octave lower.
				// pitch_rate is set after load() is called, and the listener reads the field only
				// when loading completes.
				pitch_rate = 0.5f;
			}else{
				ShowToast("Please Try Again.");
			}
					
		}else{
			if (sound_id != 0){
				// A rate of 1.2 plays 20% faster. FileValue 20 marks high pitch.
				FileValue = 20;
				pitch_rate = 1.2f;
			}else{
				ShowToast("Please Try Again.");	
			}	
		}	
	}	

    /**
     * Plays the recording through a new AudioTrack whose sample rate is freq_value, so the same
     * bytes sound higher or lower. Any SoundPool stream is paused, and the previous track is
     * stopped and released first, because every call makes a new track.
     */
    public void PlayFile(int freq_value){
    	try{
	    	if(sp != null){
				sp.pause(stream_id);
 			}
	    	if(at != null){
				at.stop();
				at.release();
			}
	    	
	    	FileValue = freq_value;
  		   	// Only the first call reads the file. program_status is raised before reading, so if
  		   	// the file is missing, music becomes an empty array (File.length() gives 0) and later
  		   	// calls do not try again.
  		   	if(program_status == 0){
 			   program_status++;
 		   		// The buffer size is computed once, for 8000 Hz 16-bit mono, and reused for every
 		   		// later track, whatever its rate.
 		   		minBufferSize=AudioTrack.getMinBufferSize(8000,
                     	AudioFormat.CHANNEL_CONFIGURATION_MONO,
                     	AudioFormat.ENCODING_PCM_16BIT);
 		   		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
 			    
        		DataInputStream dis = null;
    			try{     		       			 
    				InputStream is = new FileInputStream(file);		 		
    				BufferedInputStream bis = new BufferedInputStream(is,8000);
    				dis = new DataInputStream(bis); 
    		    }catch(FileNotFoundException e1){
    		        	   ShowToast("fILE NOT FOUND:"+e1.getMessage());
    		    }

    		    int i = 0;
    		    // The array is sized from the file length and then filled one byte at a time while
    		    // available() reports more data.
    		    music = new byte[(int) file.length()];
    		    if(dis != null){
    		    try{					
    			    while (dis.available() > 0){
    			    	music[i] = dis.readByte();
    			    	i++;          		      
    			    }
    			}catch(IOException e){ 
    					  ShowToast("I/O Exception:"+e.getMessage());			 
    		    }	    
    		    try{	   
    			    dis.close(); 
    		    }catch(IOException e){
    		    	e.printStackTrace();
    		    } 	
    		    }
  		   }
  		   
  		   
            // The bytes go to the track as 16-bit mono PCM at freq_value Hz in streaming mode, so
            // play() can start before any data is written.
            at=new AudioTrack(AudioManager.STREAM_MUSIC,
                	freq_value,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize,
                    AudioTrack.MODE_STREAM);          
  			 
  		    at.play();
 	       
  		    // Writing is moved to a background thread because a streaming write blocks until the
  		    // bytes are queued.
  		    play_in_background(music);
    	}catch(IllegalStateException | OutOfMemoryError e){
    		// Covers a track that could not be created or started, and a recording too large to
    		// hold in memory.
    		ShowToast("Please Try Again.");
    	}
	}
    public void ShowToast(String str){
    	Toast.makeText(getApplicationContext(),str,Toast.LENGTH_LONG).show();
    }
          
    /**
     * Writes the whole array to the track from an AsyncTask so the UI thread is not blocked; the
     * task reads the at field when it runs, not when it is created.
     */
    public void play_in_background(final byte music[]){
    	AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
		    @Override
		    protected String doInBackground(Void... params) {	    
        	     at.write(music,0,music.length);
                    return null;
		    }

		    @Override
		    protected void onPostExecute(String result) {       
		   }
		};  
		task.execute();
	}
     
    /**
     * Builds the custom save dialog: a text field prefilled with a default name, a save button
     * that may show the interstitial and then calls SaveFile, and a cancel button that only
     * dismisses it.
     */
    private void RenameFileToSave(){
		final Dialog dialog = new Dialog(ChangeVoiceActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
        dialog.setContentView(R.layout.dialog_save_file);
		dialog.setCancelable(true); 
		// Removing default white background of custom alert dialog
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        TextView messageTV = (TextView)dialog.findViewById(R.id.textView5);
		TextView saveTV = (TextView)dialog.findViewById(R.id.textView1);
		TextView cancelTV = (TextView)dialog.findViewById(R.id.TextView01);
		final EditText input = (EditText)dialog.findViewById(R.id.editText1);
	    
       // for setting fonts style
       	Typeface typeface = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
		Typeface typeface2 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
		
		messageTV.setTypeface(typeface);
		saveTV.setTypeface(typeface2);
		cancelTV.setTypeface(typeface2);
		
	    // Default file name from voice type and current date and time
	    Calendar c = Calendar.getInstance(); 
	    // The default name is the current label, a dash and the day-month-year
	    // hours:minutes:seconds time, so repeated saves of one voice get different names down to
	    // the second.
	    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	    String datetime = df.format(c.getTime());
	    
	    input.setText(typeTV.getText().toString()+"-"+datetime);
		
		// Moves the cursor to the end so typing extends the suggested name.
		int length = input.getText().length();
        if (length > 0) {
        	input.setSelection(length);
        }
        // Onclick listner on save button
		saveTV.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// Display advertisement
	    	if(!full_screen_ads_has_shown_to_user){
				if(interstitial != null && interstitial.isLoaded()){
		       		interstitial.show();
		       		full_screen_ads_has_shown_to_user = true;
				}
			}
	    	// End of ads code
	    				   	
			try{      	
				FileName = input.getText().toString();		    	
			    // An empty name skips saving; the dialog is dismissed in both cases.
			    if(FileName.length() > 0){
			       SaveFile();
			    }else{
			    	ShowToast("Sorry, File could not save, because you have not enter file name properly.");
			    }			        	
			    dialog.dismiss();
			}catch(NumberFormatException obj ){
			      Toast.makeText(getApplicationContext(), "Error :"+obj.getMessage(),Toast.LENGTH_LONG).show();
			}
			dialog.dismiss();
			}	
		});
		// Onclick listner on cancel button
			cancelTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
		    dialog.dismiss();
			}	
		});
		dialog.show();	
	}
    
    /**
     * Copies the fixed recording to AudioRecorder2 under the typed name and, on success, hands
     * over to CallStoreDataClass.
     */
    public void SaveFile(){
		// The flag is set before copying, so later pitch playback looks for the AudioRecorder2
		// copy; a failed copy clears it again.
		saved_file = true;
		
		String sourcePath = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3";	    	
  		File source = new File(sourcePath);
      	String destinationPath = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/"+FileName+".mp3";
    	File destination = new File(destinationPath);
        
    	try {
    		// A failed copy is logged and told, and nothing is recorded below.
    		FileUtils.copyFile(source, destination);
    	} catch (IOException e) {
    		e.printStackTrace();
    		saved_file = false;
    		ShowToast("Sorry, File could not save.");
    		return;
    	}    	

		CallStoreDataClass();
	}
	
	/**
	 * Records the saved name with FileValue as text in the database, passes the same pair to the
	 * shared SingletonClass instance, then opens StorePhoneData with Id "storedata".
	 */
	public void CallStoreDataClass(){
		// addind data to database
    	db.AddFile(FileName, ""+FileValue);
    	
		obj.StoreData(FileName, FileValue);  // set list of audio file path,
		Intent intnt = new Intent(getBaseContext(),StorePhoneData.class);
		Bundle bndl = new Bundle();
		bndl.putString("Id", "storedata");
		intnt.putExtras(bndl);
		startActivity(intnt);		
	}
	private AlertDialog alertDialog;
	/**
	 * Shows a dialog whose Stop button calls at.stop() directly, so it relies on a track having
	 * been created.
	 */
	public void show_dialog(){
		  alertDialog = new AlertDialog.Builder(ChangeVoiceActivity.this).create();
		    // Setting Dialog Message
		    alertDialog.setMessage("Your's record voice is playing");
		    //Setting Dialog Button
		    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Stop",  
		    new DialogInterface.OnClickListener() {
		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		    	 at.stop(); 
		    	 dialog.dismiss();
		     }
		    });
		    // Showing Alert Dialog
		    alertDialog.show();
	}
	// on back press of your voice activity
	@Override
	public void onBackPressed() {
		try{	
			// The track is stopped again below; the catches swallow any failure, including a null
			// at or sp, so leaving always goes on to StorePhoneData.
			if(program_status > 0){
				at.stop(); 
				if(stream_id != 0){
					sp.stop(stream_id);
				}
			}
			if(at != null){
				at.stop();
			}
			if(sp != null){
			 	sp.stop(stream_id);
			}
        }catch(NullPointerException ex){            	
        }catch(Exception ex){            	
        }
		
		// Back leads to StorePhoneData with Id "savedvoicelist" and closes this activity, whereas
		// go_back only finishes it.
		Intent intnt = new Intent(getBaseContext(),StorePhoneData.class);
		Bundle bndl = new Bundle();
		bndl.putString("Id", "savedvoicelist");
		intnt.putExtras(bndl);
		startActivity(intnt);		
		finish();	
	}
	// back button press of activity
	public void go_back(View v){
		try{	
			// Both players are stopped; the SoundPool only if a pitch stream was started.
			if(at != null){
				at.stop(); 
			}
			if(stream_id != 0){
				sp.stop(stream_id);
			}
        }catch(NullPointerException ex){            	
        }catch(Exception ex){            	
        }
				
		finish();	
	}	
	 
	public void Share_Voice(View v){
     	// Both branches send the fixed recording as a file Uri. On the newer platform branch, a
     	// FileUriExposedException from startActivity is caught and nothing is shared.
     	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
    		
            try{
            	
           File f = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
           String sharePath = f.getAbsolutePath();                            
           Intent share = new Intent(android.content.Intent.ACTION_SEND);
           share.setType("audio/mp3*");
           share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
           startActivity(Intent.createChooser(share, "Share Sound File"));
            	
                }catch(FileUriExposedException rex){ }
                 
            }else{
            	try{
            		
            		 File f = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
	     	            String sharePath = f.getAbsolutePath();
	     	                   
	     	           Intent share = new Intent(android.content.Intent.ACTION_SEND);
	     	           share.setType("audio/mp3*");
	     	           share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
	     	         
           	   startActivity(Intent.createChooser(share, "Share Sound File"));      	     	           
           	  
            	}catch(NullPointerException ex){}
            		 
            }     
		}

	// User custome list view to show like (audio, video list)
	public class CustomListAdapter extends ArrayAdapter<String>{

		private final Activity context;
		private final String[] itemname;
		private final Integer[] imgid;
	 
		/**
		 * Rows are taken from itemname by position; the same array is also handed to the
		 * ArrayAdapter superclass as its list.
		 */
		public CustomListAdapter(Activity context, String[] itemname, Integer[] imgid) {
			super(context, R.layout.simplerow, itemname);
			this.context = context;
			this.itemname = itemname;
			this.imgid = imgid;
		}
	 
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row is inflated on every call, the view argument is not reused, and only the
			// title text is set.
			View rowView = inflater.inflate(R.layout.simplerow, null, true);
			
			TextView txtTitle = (TextView) rowView.findViewById(R.id.TextView01);		
			txtTitle.setText(itemname[position]);			
			return rowView;	
		}
	}

}
