package com.galmetec.girlvoicechanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Each broadcast registers a call-state listener and reads the stored flags. When a call goes
 * off-hook, it turns on the speaker and may open the saved list.
 */
public class IncomingCallReciever extends BroadcastReceiver {
	
	private Context mContext;
	private Intent mIntent;
	MySQLiteHelper db;
	
	String incoming_status = "show";
	String outoging_status = "show";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		mIntent = intent;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		db = new MySQLiteHelper(context);
		
		// Appending "" turns null into "null", which is not "show", so no screen is opened in that
		// case.
		incoming_status = db.GetIncomingCallTableStatus()+"";
		outoging_status = db.GetOutgoingCallTableStatus()+"";
	}
	
	private final PhoneStateListener phoneStateListener = new PhoneStateListener(){
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch(state){
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// mIntent is whichever broadcast arrived most recently.
				String phone_number = mIntent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
				turn_on_speaker();
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};
	
	public void turn_on_speaker(){
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setSpeakerphoneOn(true);
		open_app_screen();
	}
	
	public void open_app_screen(){
		if(incoming_status.equalsIgnoreCase("show")){
			showtoast("PLEASE TURN ON SPEAKER");
        	Intent i = new Intent(mContext, SavedVoiceList.class);
    		// NEW_TASK is needed because the receiver's context is not an activity.
    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		mContext.startActivity(i);
		}
			
	}
	
	public void showtoast(String message){
		Toast.makeText(mContext, ""+message, Toast.LENGTH_LONG).show();
	}

}
