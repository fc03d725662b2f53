/*
 * Keeps only the most recent swing-video folders under external storage and deletes the rest. The
 * steps run in AsyncTask order: onPreExecute opens a writable database, doInBackground lists and
 * ranks the folders and removes the extra ones, and onPostExecute or onCancelled closes the
 * database again. A folder is removed only when no unsynced VideoInfo row has a sessionStartEpoch
 * equal to the folder name, and its rows are deleted with it.
 */
package dravevex.quicklogi.com.cricketApp.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import dravevex.quicklogi.com.cricketApp.DataBaseClass;
import dravevex.quicklogi.com.cricketApp.Services.VideoParams;

public class VideoDeletionClass extends AsyncTask<VideoParams, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    private Context context;
    /**
     * Set by the directory listing in doInBackground. It stays null when the folder cannot be
     * listed, and the later length read then throws into the outer catch.
     */
    File[] dirList= null;
    /**
     * Opened before the background work starts and closed after it ends, so
     * CheckAndDeleteVideoFolder can only use it while doInBackground is running.
     */
    public SQLiteDatabase dBase;
    public VideoDeletionClass(Context context) {
        this.context=context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dBase= new DataBaseClass(context).getWritableDatabase();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (dBase != null) dBase.close();
    }

    @Override
    protected void onCancelled(Boolean result) {
        super.onCancelled(result);
        if (dBase != null) dBase.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected Boolean doInBackground(VideoParams... videoParams) {

        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/DraveVex/SwingVideo/";
            File dir = new File(path);
            dirList = dir.listFiles();
        } catch (Exception e) {
            try {
                Log.e("VideoDeletionClass", "getting folder: " + e.getMessage());
            } catch (Exception e1) {
                Log.e("VideoDeletionClass", "doInBackGround " + e1.getMessage());
                return null;
            }
        }
        try {
            ArrayList<File> sortedFilesList = new ArrayList<>();
            ArrayList<File> sortedFilesList1 = new ArrayList<>();

            // Fewer than six entries means nothing is deleted. With 8 folders, the one with the
            // largest numeric name is set aside and the other 7 are ordered by modification time.
            // The first 4 of those are kept and the last 3 become deletion candidates.
            Log.i("VideoDeletionClass", "FileSize: " + dirList.length);
            //-------sort newest to old----------

            if (dirList.length > 5) {
                try {
                    Arrays.sort(dirList, new Comparator<File>() {
                        // Names that are not plain integers parse to 0, so they sort after every
                        // positive name.
                        private int extractNumber(String name) {
                            int epochtime = 0;
                            try {
                                epochtime = Integer.parseInt(name);
                            } catch (Exception e) {
                            }
                            return epochtime;
                        }

                        public int compare(File f1, File f2) {
                            int i1 = extractNumber(f1.getName());
                            int i2 = extractNumber(f2.getName());
                            // This gives descending order: comparing names 300 and 200 returns 200
                            // - 300 = -100, so 300 comes first.
                            return (i2 - i1);
                        }
                    });
                } catch (Exception e) {
                    Log.e("VideoDeletionClass", "sorting by epoch time " + e.getMessage());
                }
                for (File aDirList : dirList) {

                    sortedFilesList.add(aDirList);
                    Log.i("VideoDeletionClass", "sorted list: " + aDirList.getName());
                }

                //---------now get the first file which is current file and modify existing array list-------
                try {
                    //add first file to different array list completely
                    sortedFilesList1.add(dirList[0]);

                    //remove first index from original array list
                    sortedFilesList.remove(0);

                    //--------sort files by modified time now-----------
                    Collections.sort(sortedFilesList, new Comparator<File>() {
                        // Newest modification time comes first, so the four entries cleared from
                        // the list below are the most recently changed folders.
                        public int compare(File f1, File f2) {
                            return Long.compare(f2.lastModified(), f1.lastModified());
                        }
                    });

                } catch (Exception e) {
                    Log.e("VideoDeletionClass", "sorting by modification date " + e.getMessage());
                }
                for (File files : sortedFilesList) {

                    if (sortedFilesList.size() <= 4) {
                        sortedFilesList1.add(files);
                    }
                    Log.i("VideoDeletionClass", "Modified sorted list: " + files.getName());
                }

                //----remove first four elements----
                sortedFilesList.subList(0, 4).clear();
                // Only the entries left after the first four are cleared reach the database check.
                for (File delfiles : sortedFilesList) {
                    Log.i("VideoDeletionClass", "deleted file list: " + delfiles.getName());

                    //------delete the video folder only if it has no unsynced video records-------
                    CheckAndDeleteVideoFolder(delfiles.getName(), delfiles);
                }

            } else {
                Log.i("VideoDeletionClass", "No video folders remaining to delete");
            }
        } catch (Exception e) {
            Log.e("VideoDeletionClass", "doInBackGround " + e.getMessage());
        }

        // The result is always null, so onPostExecute gets no success flag.
        return null;
    }

    /**
     * The query uses the folder name, so the name must match sessionStartEpoch as text. With zero
     * unsynced rows, the folder is deleted before its VideoInfo rows. An exception is logged, and
     * anything already deleted stays deleted.
     */
    private void CheckAndDeleteVideoFolder(final String draveVexId, File delFile) {

        try {
            Cursor draveVexData = dBase.rawQuery("SELECT * FROM VideoInfo WHERE sessionStartEpoch = ? AND isSynced != 1", new String[]{draveVexId});


            if (draveVexData.getCount() <= 0) {
                deleteRecursive(delFile);
                dBase.execSQL("DELETE FROM VideoInfo WHERE sessionStartEpoch=?", new Object[]{draveVexId});
            }
            draveVexData.close();
        } catch (Exception e) {
            Log.e("VideoDeletionClass", "CheckAndDeleteVideoFolder " + e.getMessage());
        }
    }

    /**
     * Children are deleted before the directory itself, because File.delete fails on a directory
     * that still has entries. The return value is not checked, so failed deletes pass silently.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }
}
