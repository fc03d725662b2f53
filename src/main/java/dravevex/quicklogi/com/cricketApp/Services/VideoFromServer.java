/*
 * Runs one download as an AsyncTask. onPreExecute opens a writable database on the calling thread.
 * doInBackground fetches the video over HTTP, writes it to a per-session folder, inserts a
 * VideoInfo row and closes the database in its finally block. When the remote file is missing, it
 * removes a VideoInfo row whose local file is gone. The listener receives a JsonObject with the
 * "video" path and "swing" number, or an error string naming the kind of failure.
 */
package dravevex.quicklogi.com.cricketApp.Services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import dravevex.quicklogi.com.cricketApp.DataBaseClass;
import dravevex.quicklogi.com.cricketApp.MainActivity;
import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;

/**
 * Downloads one swing video to DraveVex/SwingVideo/<sessionTime>/<swingNum>.mp4 on external
 * storage and records it in VideoInfo. It always returns null; results go only to the listener,
 * which is called on the background thread.
 */
public class VideoFromServer extends AsyncTask<VideoParams, Void, Boolean> {

	private Context context;
	/**
	 * Opened in onPreExecute and closed in doInBackground's finally, so it is no longer open once
	 * the task ends.
	 */
	public SQLiteDatabase dBase;
	private VideoUploadResponseListener listener;
	private File mVideoFolder, swingVideoFolder, epochFolder;

	public VideoFromServer(Context context, VideoUploadResponseListener listener) {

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
		// Declared before the try so the catch blocks can still use the swing number.
		int swingNum = 0;
		try {
			String sas = params[0].sas;
			String blob = params[0].blob;
			String sessionTime = params[0].sessionTime;
			swingNum = params[0].swingNum;

			// The blob path is <blob>/<sessionTime>/<swingNum>.mp4 with the SAS token as the query
			// string; for example blob "B", session "1500", swing 3 and sas "S" give
			// "B/1500/3.mp4?S".
			String downloadUrl = blob + "/" + sessionTime + "/" + swingNum  + ".mp4?" + sas;
			String filename = swingNum  + ".mp4";


			File prodDirectory = new File(Environment.getExternalStorageDirectory() + "/DraveVex");
			swingVideoFolder = new File(prodDirectory, "SwingVideo");
			if (!swingVideoFolder.exists()){
				swingVideoFolder.mkdirs();
			}
			epochFolder = new File(swingVideoFolder, sessionTime);
			if (!epochFolder.exists()){
				epochFolder.mkdirs();
			}
			// An HTTP 404 shows up as a FileNotFoundException from getInputStream, which sends
			// control to the cleanup branch.
			URL url = new URL(downloadUrl);
			URLConnection huc = url.openConnection();
			DataInputStream stream = new DataInputStream(huc.getInputStream());
			// The whole video is buffered in memory first, so a failed read leaves no partial file
			// on disk.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			try {
				while ((count = stream.read(buffer)) != -1) {
					bos.write(buffer, 0, count);
				}
			} finally {
				stream.close();
			}
			byte[] data = bos.toByteArray();

			DataOutputStream fos = new DataOutputStream(new FileOutputStream(new File(epochFolder, filename)));
			try {
				fos.write(data);
				fos.flush();
			} finally {
				fos.close();
			}
			Cursor cur1 = null;
			// Matches on the full local path and the current user, so downloading the same swing
			// again adds no second row.
			cur1 = dBase.rawQuery("SELECT video FROM VideoInfo WHERE video = ? AND  userId = ?",
					new String[]{epochFolder + "/" + swingNum + ".mp4", String.valueOf(MainActivity.cr_userId)});
			try {
			if(cur1.getCount() < 1) {
				// isSynced is 1 because the video already exists on the server.
				dBase.execSQL("INSERT INTO VideoInfo(userId,playerId,sessionStartEpoch,swingNum,video,isSynced) VALUES (?,?,?,?,?,1)",
						new Object[]{String.valueOf(MainActivity.cr_userId), String.valueOf(MainActivity.cr_playerId),
								sessionTime, String.valueOf(swingNum), epochFolder + "/" + swingNum + ".mp4"});
			}
			} finally {
				cur1.close();
			}
			JsonObject videoResponse = new JsonObject();
			videoResponse.addProperty("video", epochFolder + "/" +swingNum+".mp4");
			videoResponse.addProperty("swing", swingNum);
			listener.onResponse(videoResponse);
		} catch (FileNotFoundException e) {
			Log.e("Error....", e.toString());
			try{
				Cursor cur1 = dBase.rawQuery("SELECT video FROM VideoInfo WHERE video = ? AND  userId = ?",
						new String[]{epochFolder + "/" + swingNum + ".mp4", String.valueOf(MainActivity.cr_userId)});
				// Only a row whose file is not on disk is deleted; a copy downloaded earlier keeps
				// its row.
				if(cur1.getCount() > 0){
					cur1.moveToFirst();
					String vDir = cur1.getString(0);
					File videoDir = new File(vDir);
					if(!videoDir.exists())
						dBase.execSQL("DELETE FROM VideoInfo WHERE video = ? AND  userId = ?",
								new Object[]{epochFolder + "/" + swingNum + ".mp4", String.valueOf(MainActivity.cr_userId)});
				}
				cur1.close();
			}catch (Exception ex){
				Log.e("VideoFromServer", "video exist check " + ex.toString());
			}
			listener.onError("FileNotFoundException");
		} catch (IOException e) {
			Log.e("Error....", e.toString());
			// The swing number is appended so the caller can tell which download failed.
			listener.onError("IOException-"+ params[0].swingNum);
		} catch (Exception e) {
			Log.e("Error....", e.toString());
			listener.onError("Exception");
		} finally {
			dBase.close();
		}
		return null;
	}

}
