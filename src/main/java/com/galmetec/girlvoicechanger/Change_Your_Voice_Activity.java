/*
 * Activity that shows its layout and closes on go_back; Save_Voice does nothing, and showtoast
 * shows a long toast with the given text.
 */
package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class Change_Your_Voice_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change__your__voice_activity);
	}
	
	public void Save_Voice(View v){
		
	}
	
	
	public void go_back(View v){

		finish();
	}
	
	public void showtoast(String str){
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show(); 
	}

}
