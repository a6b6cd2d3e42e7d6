/*
 * Lists the saved voices from the database and plays the one tapped, looking up its file by name
 * under AudioRecorder2. The names shown and the rows in files share one order, so a list position
 * picks the matching { name, value } row. PlayVoice first calls StopPlaying, so at most one
 * AudioTrack or SoundPool is held at a time. onDestroy releases whichever one is still held.
 */
package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the saved voices and plays a tapped one with its stored value, as the voice screens do:
 * 10 and 20 through SoundPool at rate 0.5 and 1.2, any other value as the AudioTrack sample rate.
 */
public class SavedVoiceList extends Activity {

	/**
	 * Built while the activity is constructed, before onCreate; no query runs until onCreate calls
	 * GetAllFiles.
	 */
	MySQLiteHelper db = new MySQLiteHelper(this);
	ArrayList<String[]> files;
	/**
	 * Only one of these two players is non-null after a successful PlayVoice; StopPlaying releases
	 * both and sets them to null.
	 */
	private AudioTrack at;
	private SoundPool sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_voice_list);

		// Kept as a field so the click listener can read the value of the row at the tapped
		// position.
		files = db.GetAllFiles();
		ArrayList<String> names = new ArrayList<String>();
		for(String[] file : files){
			names.add(file[0]);
		}
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.simplerow, R.id.TextView01, names));
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The stored value must be a decimal integer string such as "13155" or "10";
				// Integer.parseInt throws on anything else.
				PlayVoice(files.get(position)[0], Integer.parseInt(files.get(position)[1]));
			}
		});
	}

	public void PlayVoice(String name, int value){
		StopPlaying();
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/" + name + ".mp3");
		if(!file.exists()){
			Toast.makeText(getApplicationContext(), "File not found: " + name, Toast.LENGTH_LONG).show();
			return;
		}
		// For example, 10 plays at rate 0.5 (half speed) and 20 plays at 1.2.
		if(value == 10 || value == 20){
			sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			final float rate = value == 10 ? 0.5f : 1.2f;
			// The sample plays once it has loaded.
			sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					pool.play(sampleId, 1f, 1f, 0, 0, rate);
				}
			});
			sp.load(file.getPath(), 0);
			return;
		}
		try{
			final byte[] music = FileUtils.readFileToByteArray(file);
			// Any other value is the playback sample rate of the raw file bytes, read as 16-bit
			// mono PCM. For example, 13155 plays a recording made at 11025 Hz faster and higher.
			final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, value,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
					AudioTrack.getMinBufferSize(value, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
					AudioTrack.MODE_STREAM);
			// Stored so a later tap or onDestroy can stop and release this track.
			at = track;
			track.play();
			// A streaming write blocks until all data is queued, so it runs off the UI thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					track.write(music, 0, music.length);
				}
			}).start();
		}catch(IOException e){
			Toast.makeText(getApplicationContext(), "I/O Exception:" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Setting each field to null makes a second call do nothing.
	 */
	private void StopPlaying(){
		if(at != null){
			at.stop();
			at.release();
			at = null;
		}
		if(sp != null){
			sp.release();
			sp = null;
		}
	}

	@Override
	protected void onDestroy() {
		StopPlaying();
		super.onDestroy();
	}
}
