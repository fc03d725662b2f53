/*
 * Uploads one local swing video as an AsyncTask. onPreExecute opens a writable database, and
 * doInBackground PUTs the file's bytes to <blob>/<sessionTime>/<swingNum>.mp4 with the SAS query.
 * onPostExecute or onCancelled then close the database. A 201 "Created" reply marks the VideoInfo
 * row as synced. Any other reply or exception reaches the listener through onError, while a
 * successful upload calls no listener method.
 */
package dravevex.quicklogi.com.cricketApp.Services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dravevex.quicklogi.com.cricketApp.DataBaseClass;
import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;

public class VideoToServer extends AsyncTask<VideoParams, Void, Boolean>{
	
	private Context context;
	private VideoUploadResponseListener listener;
	public SQLiteDatabase dBase;

	public VideoToServer(Context context, VideoUploadResponseListener listener) {
		
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		DataBaseClass dataBase = new DataBaseClass(context);
		dBase = dataBase.getWritableDatabase();
	}
	
	@Override
	protected Boolean doInBackground(final VideoParams... params) {
		try {
			String videoFile = params[0].videoFile;
			String sas = params[0].sas;
			String blob = params[0].blob;
			String sessionTime = params[0].sessionTime;
			int swingNum = params[0].swingNum;

			String videoName = swingNum  + ".mp4";
			File videoFileObj = new File(videoFile);

			// A missing local file ends the task silently, with no listener call and the row
			// unchanged.
			if(!videoFileObj.exists()){
				return null;
			} else {
				String blobSASJ = "?" + sas;
				String sessionURL = blob+"/" + sessionTime + "/"+videoName+blobSASJ;

				String filepath = videoFileObj.getAbsolutePath();
				FileInputStream fileInputStream = new FileInputStream(filepath);

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[5024];
				int count = 0;
				while((count = fileInputStream.read(buffer)) != -1){
					bos.write(buffer, 0, count);
				}

				fileInputStream.close();
				byte[] videoBytes = bos.toByteArray();

				// Double quotes are removed from the whole URL, so a sas value of "S" wrapped in
				// quotes becomes S.
				sessionURL = sessionURL.replace("\"","");
				java.net.URL url = new URL(sessionURL);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setDoOutput(true);
				con.setConnectTimeout(15000);
				con.setReadTimeout(15000);
				con.setRequestMethod("PUT");
				con.addRequestProperty("Content-Type", "application/octet-stream");
				con.setRequestProperty("Content-Length",
						"" + videoBytes.length);
				// Azure Blob Storage's Put Blob requires this header; BlockBlob stores the bytes
				// as a single block blob.
				con.setRequestProperty("x-ms-blob-type", "BlockBlob");

				DataOutputStream outputStream = new DataOutputStream(
						con.getOutputStream());

				outputStream.write(videoBytes);
				outputStream.flush();
				outputStream.close();
				String responseMessage = con.getResponseMessage();
				int responseCode = con.getResponseCode();

				// Both the code and the reason phrase must match, so a 201 with any other message
				// counts as a failure.
				if(responseCode == 201
						&& responseMessage.equals("Created")) {
					// The row is found by the same path string passed in as videoFile, not the
					// absolute path, together with swingNum.
					dBase.execSQL("UPDATE VideoInfo SET isSynced = 1 WHERE video = ? AND swingNum = ?",
							new Object[]{videoFile, String.valueOf(swingNum)});
					Log.e("Video Upload : ", "Hurreyyyyy!");
				}else{
					listener.onError("Upload video unsuccessful");
				}

			}


		} catch (Exception e) {
			Log.e("VideoToServer", "UploadSwingOnSessionClose: " + e.getMessage());
			listener.onError("Upload video unsuccessful");
		}

		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Closing here rather than in doInBackground keeps the database open for the update on the
		// worker thread.
		if (dBase != null && dBase.isOpen()) {
			dBase.close();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (dBase != null && dBase.isOpen()) {
			dBase.close();
		}
	}
}
