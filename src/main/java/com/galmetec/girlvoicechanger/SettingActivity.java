package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Settings screen, opened from the home screen's interstitial; go_back finishes it.
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
	}

	public void go_back(View v){

		finish();
	}

}
