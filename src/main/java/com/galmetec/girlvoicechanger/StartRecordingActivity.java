package com.galmetec.girlvoicechanger;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone to AudioRecorder/myvoice.mp3 as a WAV file (16-bit mono PCM at the rate
 * the voice screens take as the original), then opens the voice screen of the stored gender.
 */
public class StartRecordingActivity extends Activity {

	static final int RECORDER_SAMPLERATE = 11025;
	static final int HEADER_SIZE = 44;

	AudioRecord recorder;
	Thread recordingThread;
	volatile boolean isRecording = false;
	TextView statusTV, recordTV;
	MySQLiteHelper db = new MySQLiteHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_recording_activity);
		statusTV = (TextView) findViewById(R.id.statusTV);
		recordTV = (TextView) findViewById(R.id.recordTV);
	}

	public void record_voice(View v){
		if(isRecording){
			StopRecording();
		}else{
			StartRecording();
		}
	}

	private void StartRecording(){
		final int bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if(recorder.getState() != AudioRecord.STATE_INITIALIZED){
			recorder.release();
			showtoast("Recording could not start, please try again.");
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder");
		dir.mkdirs();
		final RandomAccessFile out;
		try{
			out = new RandomAccessFile(new File(dir, "myvoice.mp3"), "rw");
			out.setLength(0);
			// Room for the header, whose sizes are known only when the recording stops.
			out.write(new byte[HEADER_SIZE]);
		}catch(IOException e){
			recorder.release();
			showtoast("Recording could not start: " + e.getMessage());
			return;
		}
		recorder.startRecording();
		isRecording = true;
		recordingThread = new Thread(new Runnable() {

			@Override
			public void run() {
				byte[] buffer = new byte[bufferSize];
				try{
					while(isRecording){
						int read = recorder.read(buffer, 0, buffer.length);
						if(read > 0){
							out.write(buffer, 0, read);
						}
					}
					recorder.stop();
					recorder.release();
					out.seek(0);
					out.write(WavHeader((int) out.length() - HEADER_SIZE));
					out.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		});
		recordingThread.start();
		recordTV.setText("Stop");
		statusTV.setText("Recording...");
	}

	private void StopRecording(){
		isRecording = false;
		try{
			recordingThread.join();
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}
		recordTV.setText("Record");
		statusTV.setText("Tap Record and speak");

		// Read as FirstScreenActivity reads it: anything but "female" is the male screen.
		if((db.GetGenderType()+"").equalsIgnoreCase("female")){
			startActivity(new Intent(getApplicationContext(), ChangeVoiceActivity.class));
		}else{
			startActivity(new Intent(getApplicationContext(), Change_To_MaleVoice_Activity.class));
		}
	}

	/** The 44-byte RIFF/WAVE header of a 16-bit mono PCM file holding dataSize bytes of samples. */
	static byte[] WavHeader(int dataSize){
		ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
		header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
		header.putInt(RECORDER_SAMPLERATE).putInt(RECORDER_SAMPLERATE * 2).putShort((short) 2).putShort((short) 16);
		header.put("data".getBytes()).putInt(dataSize);
		return header.array();
	}

	@Override
	protected void onDestroy() {
		// Ends the recording thread, which closes the file, without opening another screen.
		isRecording = false;
		super.onDestroy();
	}

	public void showtoast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}
