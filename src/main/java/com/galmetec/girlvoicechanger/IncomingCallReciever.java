package com.galmetec.girlvoicechanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * The first broadcast registers a call-state listener, and each one reads the stored flags. When a
 * call goes off-hook, it turns on the speaker and may open the saved list.
 */
public class IncomingCallReciever extends BroadcastReceiver {
	
	private static Context mContext;
	private static Intent mIntent;
	MySQLiteHelper db;
	
	static String incoming_status = "show";
	static String outoging_status = "show";
	// One listener serves the whole process; the static fields carry the latest broadcast to it.
	static boolean listening = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		mIntent = intent;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if(!listening){
			listening = true;
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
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
		// An outgoing call follows its own setting.
		String status = Intent.ACTION_NEW_OUTGOING_CALL.equals(mIntent.getAction()) ? outoging_status : incoming_status;
		if(status.equalsIgnoreCase("show")){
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
