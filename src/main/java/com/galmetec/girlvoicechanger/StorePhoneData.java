package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * No screen of its own: Id "storedata" names the voice just saved, then either Id opens the saved
 * list.
 */
public class StorePhoneData extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id = getIntent().getStringExtra("Id");
		if ("storedata".equals(id)) {
			SingletonClass obj = SingletonClass.getInstance();
			String name = obj.file_names.get(obj.file_names.size() - 1);
			Toast.makeText(getApplicationContext(), "Voice saved: " + name, Toast.LENGTH_LONG).show();
		}
		startActivity(new Intent(getApplicationContext(), SavedVoiceList.class));
		finish();
	}
}
