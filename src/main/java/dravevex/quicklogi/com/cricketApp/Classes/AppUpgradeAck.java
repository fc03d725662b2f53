/*
 * Drives a staged, then mandatory, app-update prompt from flags kept on the Parse user and
 * mirrored into the local UserInfo table. UpdatingAppVersionAndLastUsedLocalTimeToCloud is the
 * entry path: it stamps today, saves the app version and local time with a GMT offset to the
 * current user, calls UpdatingUsageLimitAndUsageDateToLDB to copy isUpdateRequired, lastUsageDate
 * and usageLimit from the cloud into UserInfo, and after 1.5 s runs AppUpdateCheck. AppUpdateCheck
 * reads that row back, steps usageLimit down, shows a dialog, then writes the new limit locally
 * and through UpdatingUsageLimitToCloud. The fields below are shared between these asynchronous
 * steps, so their order matters: today is set only by the version task, and lastDate is first set
 * by the cloud fetch.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import dravevex.quicklogi.com.cricketApp.MainActivity;
import dravevex.quicklogi.com.cricketApp.DraveVexUtilities;

public class AppUpgradeAck {
    /**
     * 1 or 0 form of isUpdateRequired, the form written to and read from the local table;
     * AppUpdateCheck prompts only when it is 1.
     */
    public int updateReq;
    /**
     * Count of dismissible prompts left: 9 means unset, then 2, 1, 0, and at 0 or any other value
     * the mandatory dialog is shown instead. It is boxed so a missing cloud value can be held as
     * null before it is mapped to 9.
     */
    public Integer usageLimit;
    public boolean isUpdateRequired=false;
    /**
     * Deadline taken from the cloud's lastUsageDate, while today is the moment the version task
     * ran; AppUpdateCheck compares the two.
     */
    Date lastDate = null;
    Date today = null;
    /**
     * lastUsageDate carries lastDate as text between the cloud fetch and the local table;
     * localDateTime is today formatted for the cloud save.
     */
    String lastUsageDate,localDateTime="";
    /**
     * Used to build both dialogs and to launch the store listing.
     */
    private Context context;
    public AppUpgradeAck(Context context)
    {
        this.context=context;
    }
    /**
     * Starts a background fetch of the current Parse user and returns at once with the current
     * value of isUpdateRequired; the fields and the UserInfo row change only later, inside the
     * callback. If the call throws before the fetch starts, the error is logged and the same field
     * value is returned.
     */
    public boolean UpdatingUsageLimitAndUsageDateToLDB()
    {
        try
        {
            ParseUser parseUser= ParseUser.getCurrentUser();
            parseUser.fetchInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    // Values are read from the parseUser reference whose fetch this is, not from
                    // the callback's object argument.
                    if(parseUser!=null)
                    {
                        lastDate=parseUser.getDate("lastUsageDate");
                        isUpdateRequired=parseUser.getBoolean("isUpdateRequired");
                        updateReq=isUpdateRequired?1:0;
                        // A missing number stays null here and becomes 9 in the local row below.
                        usageLimit=parseUser.getNumber("usageLimit")==null?null:((Integer) parseUser.getNumber("usageLimit"));

                        // The date is stored as text in DraveVexUtilities.dateTimeStringFormat; a
                        // missing date is stored as null, so AppUpdateCheck reads it back as null.
                        if(lastDate!=null) {
                            lastUsageDate = DraveVexUtilities.dateTimeStringFormat.format(lastDate);
                        }
                        else
                        {
                            lastUsageDate=null;
                        }
                        Log.i("AppUpgradeAck","usageLimit: cloud: "+usageLimit);
                        ContentValues cv = new ContentValues();
                        cv.put("isUpdateRequired", updateReq);
                        cv.put("lastUsageDate", lastUsageDate);
                        // 9 stands for an unset usage limit in the local database
                        if (usageLimit == null) {
                            cv.put("usageLimit", 9);
                        } else {
                            cv.put("usageLimit", usageLimit);
                        }
                        // Only the UserInfo row of MainActivity.cr_userId is updated; if no such
                        // row exists, nothing is written.
                        MainActivity.dBase.update("UserInfo", cv, "userId = ?", new String[]{String.valueOf(MainActivity.cr_userId)});
                        Log.i("AppUpgradeAck", "updating usageLimit and UsageDate to LDB: isUpdateRequired: " + updateReq + ", lastUsageDate: " + lastUsageDate + ", usageLimit: " + usageLimit);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            Log.e("AppUpgradeAck","UpdatingUsageLimitAndUsageDateToLDB "+ex.getMessage());
        }
        return isUpdateRequired;
    }

    /**
     * Reads the current user's row from UserInfo and, when isUpdateRequired is 1, lowers
     * usageLimit one level per call and picks a dialog. Example: a row with limit 9 and a deadline
     * still ahead goes 9 to 2, 2 to 1, then 1 to 0 on three calls, each with the dismissible
     * dialog; the next call shows the mandatory dialog and keeps 0. Once today is past the
     * deadline, the mandatory dialog shows and the limit is forced to 0. Any exception is logged
     * and ends the check.
     */
    public void AppUpdateCheck() {
        try {
            Log.i("AppUpgradeAck", "checking conditions to update app.");

            Cursor cursor = MainActivity.dBase.rawQuery("SELECT lastUsageDate,usageLimit,isUpdateRequired" + " FROM UserInfo WHERE userId = ?", new String[]{String.valueOf(MainActivity.cr_userId)});
            // If several rows match, the loop leaves the last row's values; if none match, the
            // fields keep whatever the cloud fetch or an earlier call left in them.
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    lastUsageDate = cursor.getString(0) == null ? null : cursor.getString(0);
                    usageLimit = cursor.getInt(1);
                    updateReq = cursor.getInt(2);
                    cursor.moveToNext();
                    Log.i("AppUpgradeAck", "usageLimit: ldb: " + usageLimit);
                }
            }
            cursor.close();
            // Any value other than 1 skips prompting and leaves usageLimit untouched in both
            // stores.
            if (updateReq == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (lastDate != null)
                    lastDate = sdf.parse(lastUsageDate);
                if (lastDate != null) {
                    Log.i("AppUpgradeAck", "currDate: " + today + ", lastDate: " + lastDate);

                    // If today equals lastDate exactly, neither branch runs and usageLimit is
                    // saved back unchanged.
                    if (today.before(lastDate)) {
                        Log.i("AppUpgradeAck", "Date remaining for update, Checking conditions.");

                        if (usageLimit == null || usageLimit == 9) {
                            usageLimit = 2;
                            AlertToUpdateApp();
                        } else if (usageLimit == 2) {
                            usageLimit = 1;
                            AlertToUpdateApp();
                        } else if (usageLimit == 1) {
                            usageLimit = 0;
                            AlertToUpdateApp();
                        } else {
                            AlertToNecessaryUpdateApp();
                        }

                    } else if (today.after(lastDate)) {
                        Log.i("AppUpgradeAck", "No Date remaining for update!");

                        AlertToNecessaryUpdateApp();
                        usageLimit = 0;
                    }
                } else {
                    Log.i("AppUpgradeAck", "lastDate not available for update!");
                    if (usageLimit == null || usageLimit == 9) {
                        usageLimit = 2;
                        AlertToUpdateApp();
                    } else if (usageLimit == 2) {
                        usageLimit = 1;
                        AlertToUpdateApp();
                    } else if (usageLimit == 1) {
                        usageLimit = 0;
                        AlertToUpdateApp();
                    } else {
                        AlertToNecessaryUpdateApp();
                    }
                }

                // The new count is written locally and then pushed to the Parse user, so the next
                // call starts from it; the cloud save runs in the background and is not awaited.
                ContentValues cv = new ContentValues();
                cv.put("usageLimit", usageLimit);
                MainActivity.dBase.update("UserInfo", cv, "userId = ?", new String[]{String.valueOf(MainActivity.cr_userId)});
                new UpdatingUsageLimitToCloud().execute(MainActivity.cr_userId);
            } else {
                Log.i("AppUpgradeAck", "Letting play session, bcz !isUpdateRequired.");
            }
        } catch (Exception ex) {
            Log.e("AppUpgradeAck", "AppUpdateCheck: " + ex.getMessage());
        }
    }

    /**
     * Shows a prompt that back and outside touches cannot close, with Update Now, which opens this
     * package's store page through a market URI, and Cancel, which only closes it. The count was
     * already lowered before this dialog appears.
     */
    private void AlertToUpdateApp() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Update Required!");
            builder.setMessage("Make sure all your sessions are synced before updating the app!");
            builder.setCancelable(false);
            builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
dialog.dismiss();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception ex) {
            Log.e("AppUpgradeAck", "AlertToUpdateApp: " + ex.getMessage());
        }
    }

    /**
     * Shows the mandatory prompt, which back and outside touches cannot close and which has only
     * Update Now, so the only way out is opening the store page.
     */
    public void AlertToNecessaryUpdateApp() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Mandatory Update Required!");
            builder.setCancelable(false);
            builder.setMessage("Unable to start Session! Please update the app.");
            builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception ex) {
            Log.e("AppUpgradeAck", "AlertToNecessaryUpdateApp: " + ex.getMessage());
        }
    }

    /**
     * Entry task for the upgrade check: it records the current time as today, saves the app
     * version and local time with zone to the Parse user, and once that save reports back it
     * refreshes the local row and schedules AppUpdateCheck 1.5 s later. The execute argument is
     * not read.
     */
    public class UpdatingAppVersionAndLastUsedLocalTimeToCloud extends AsyncTask<String, Void, Boolean> {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        protected Boolean doInBackground(String... params) {
            try {
                // today must be set before AppUpdateCheck runs, because that check compares the
                // deadline against it.
                today = Calendar.getInstance().getTime();
                localDateTime= DraveVexUtilities.dateTimeStringFormat.format(today);
                TimeZone tz=TimeZone.getDefault();
                GregorianCalendar gc=new GregorianCalendar(tz);
                // Offset of the default zone at this instant, daylight saving included.
                int offsetInMillis = tz.getOffset(gc.getTimeInMillis());
                // Example: +5:30 is 19800000 ms, giving 5 hours and 330 % 60 = 30 minutes, so
                // GMT+05:30; -3:30 gives -3 and -30, which abs turns into GMT-03:30, with the sign
                // taken from the separate check below.
                String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
                offset = (offsetInMillis >= 0 ? "GMT+" : "GMT-") + offset;
                String localTimeWithZone=localDateTime+" "+offset;
                Log.i("AppUpgradeAck", "lastUsedAppLocalTime : " + localTimeWithZone);
                ParseUser user = ParseUser.getCurrentUser();
                user.put("appVersion", MainActivity.getPhoneDetail());
                user.put("lastUsedAppLocalTime",localTimeWithZone);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            Log.i("AppUpgradeAck", "error in updating lastUsedAppLocalTime to cloud: " + e.getMessage());
                        } else {
                            Log.i("AppUpgradeAck", "app version and lastUsedAppLocalTime successfully updated.");
                            // The local row is refreshed from the cloud only after a successful
                            // save, and that refresh is itself asynchronous.
                            UpdatingUsageLimitAndUsageDateToLDB();
                            Log.i("AppUpgradeAck", "inserting UsageLimit And UsageDate To LDB successfully inserted.");
                        }
                        // Runs on both success and failure. Nothing waits for the fetch started
                        // above, so the 1500 ms delay is the only gap between that fetch writing
                        // UserInfo and AppUpdateCheck reading it. new Handler() binds to the
                        // looper of the thread running this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run(){
                                AppUpgradeAck.this.AppUpdateCheck();
                            }
                        }, 1500);
                    }
                });
            } catch (Exception ex) {
                Log.e("AppUpgradeAck", "error in updating data to parse database: " + ex.getMessage());
            }
            return null;
        }
    }
    /**
     * Pushes the current usageLimit to the Parse user, turning the local 9 back into a null cloud
     * value to match how UpdatingUsageLimitAndUsageDateToLDB maps null to 9. Save failures are
     * only logged.
     */
    public class UpdatingUsageLimitToCloud extends AsyncTask<String, Void, Boolean> {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        protected Boolean doInBackground(String... params) {
            try {
                ParseUser user = ParseUser.getCurrentUser();
                if(usageLimit==9)
                {
                    user.put("usageLimit", null);
                }
                else {
                    user.put("usageLimit", usageLimit);
                }
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            Log.i("AppUpgradeAck", "error in updating lastUsedAppLocalTime to parse database: " + e.getMessage());
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e("AppUpgradeAck", "error in updating data to parse database: " + ex.getMessage());
            }
            return null;
        }
    }


}
