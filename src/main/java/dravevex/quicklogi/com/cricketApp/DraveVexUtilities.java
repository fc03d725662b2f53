/*
 * Static helpers for checking the network, reformatting date strings, adding or subtracting
 * seconds on an "H:m:s" duration, and capitalizing words. The methods don't depend on each other;
 * the date method uses the shared static SimpleDateFormat fields. The two time methods share the
 * same parse-and-split steps: one adds with carries and the other subtracts with borrows. Parse
 * failures are caught inside and give an empty string.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DraveVexUtilities {

    /**
     * The date method parses with dateTimeStringFormat or onlyDateFormat and then formats with
     * ShortDateStringFormat. No locale is passed, so month names follow the device's default
     * locale.
     */
    public static SimpleDateFormat dateTimeStringFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat ShortDateStringFormat=new SimpleDateFormat("dd MMM yy");
    public static SimpleDateFormat onlyDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat onlyYearFormat=new SimpleDateFormat("yyyy");


    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network it returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /*
 *This function converts full date string to short e.g. 08 Nov 16
 */
    public static String ConvertFullDateToShortDate(String fullDate){
        String shortDate ="";
        // The string length picks the parser: 10 characters for a date alone, 19 for a date with
        // time. Any other length, or null, returns "" without parsing.
        if(fullDate!=null && fullDate.length() == 10){ // string format is yyyy-MM-dd then
            try {
                Date date = onlyDateFormat.parse(fullDate);

                shortDate =ShortDateStringFormat.format(date);

            } catch (ParseException e) {
                // A parse failure only prints the stack trace, so the method returns the empty
                // result.
                e.printStackTrace();
            }
        }else if(fullDate!=null && fullDate.length() == 19){ // string format is yyyy-MM-dd HH:mm:ss then
            try {
                Date date = dateTimeStringFormat.parse(fullDate);

                shortDate =ShortDateStringFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return shortDate;
    }

    /*
    *This function adds the session time (in seconds) to the total time played (H:m:s)
     */
    public static String getTotalTimePlayed(String timeSpent, int secondsLoggedFor) {
        // The input is "H:m:s". secondsLoggedFor is split as a count of seconds. Null or empty
        // input, or fewer than three fields, returns "".
        String totalTimeSpent="";

        // Example: "1:59:50" plus 75 seconds splits 75 into 1 minute and 15 seconds. Seconds reach
        // 65, so minutes become 1+59+1=61 and seconds 5. Minutes then carry, giving hours 0+1+1=2
        // and the result "2:1:5", with no zero padding.
        if(timeSpent!=null && timeSpent !="" && !timeSpent.equals(null)) {
            try {
                String[] timeST = timeSpent.split(":");
                int hourST = Integer.parseInt(timeST[0]);
                int minutesST = Integer.parseInt(timeST[1]);
                int secondsST = Integer.parseInt(timeST[2]);
                int seconds = secondsLoggedFor % 60;
                int minutes = secondsLoggedFor / 60;
                int hours = 0;
                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                int totalSeconds = secondsST + seconds;
                if (totalSeconds >= 60) {
                    minutes = minutes + minutesST + totalSeconds / 60;
                    totalSeconds = totalSeconds % 60;
                }
                else
                    minutes = minutesST + minutes;
                if (minutes >= 60) {
                    hours = hours + hourST + minutes / 60;
                    minutes = minutes % 60;
                }
                else
                    hours = hours + hourST;
                totalTimeSpent = hours + ":" + minutes + ":" + totalSeconds;
            } catch (Exception e) {
                Log.e("ERR UTIL", "error in getTotalTimePlayed: " +e.getMessage());
            }
        }
        return totalTimeSpent;
    }

    /*
  *This function subtracts the session time (in seconds) from the total time played (H:m:s)
   */
    public static String subtractTotalTimePlayed(String timeSpent, int secondsLoggedFor) {
        String totalTimeSpent="";

        // Null or "" input returns "". So do fewer than three fields or a non-numeric field, which
        // throw and are caught below.
        if(timeSpent!=null && timeSpent !="" && !timeSpent.equals(null)) {
            try {
                String[] timeST = timeSpent.split(":");
                int hourST = Integer.parseInt(timeST[0]);
                int minutesST = Integer.parseInt(timeST[1]);
                int secondsST = Integer.parseInt(timeST[2]);
                int seconds = secondsLoggedFor % 60;
                int minutes = secondsLoggedFor / 60;
                int hours = 0;
                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                int totalSeconds = secondsST - seconds;
                if (totalSeconds < 0) {
                    minutes = minutesST - minutes -1;
                    totalSeconds += 60;
                }
                else
                    minutes = minutesST - minutes;

                if (minutes < 0) {
                    hours = hourST - hours - 1;
                    minutes += 60;
                } else
                    hours = hourST - hours;
                totalTimeSpent = hours + ":" + minutes + ":" + totalSeconds;
            } catch (Exception e) {
                Log.e("ERR UTIL", "error in getTotalTimePlayed: " +e.getMessage());
            }
        }
        return totalTimeSpent;
    }

    /**
     * Uppercases an ASCII lowercase letter at the start of the text or after a space. Any other
     * character, including an uppercase letter or a hyphen, turns capitalizing off until the next
     * space, so "ab cd-ef" becomes "Ab Cd-ef". A null text throws from the StringBuilder
     * constructor.
     */
    public static String changeToInitCaps(String text) {
        StringBuilder result = new StringBuilder(text);
        boolean capitalize = true;
        for (int i = 0; i < result.length(); i++) {
            int ch = result.charAt(i);
            if (capitalize && ch >= 'a' && ch <= 'z') {
                result.setCharAt(i, (char) (ch + 'A' - 'a'));
                capitalize = false;
            }
            else capitalize = (ch == ' ');
        }
        return result.toString();
    }
}
