package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Call settings screen, opened from the home screen's interstitial; go_back finishes it.
 */
public class Call_Setting_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_setting_activity);
	}

	public void go_back(View v){

		finish();
	}

}
