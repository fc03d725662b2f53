/*
 * Turns one recorded batting session into summary statistics and stores them on the device and in
 * Parse. passDataToSE reads the session's shot count from SessionInfo and the per-swing metrics
 * from SwingInfo into parallel arrays, and hands them to analytics.stastics. When that returns 1,
 * the sum and text results are wrapped in two objects kept in MainActivity static fields,
 * flattened into strings, and written back to the SessionInfo row. An UpdatingStatisticsToCloud
 * task then copies those stored columns onto the Parse SessionInfo object with the same id.
 * shot_num and the twelve arrays are instance state that each call to passDataToSE rebuilds. The
 * upload reads the local row by column position and calls passDataToSE again when the statistics
 * column is empty.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norsarel.analytics;
import norsarel.sumResult;
import norsarel.textResult;

import dravevex.quicklogi.com.cricketApp.MainActivity;

/**
 * The lint suppression covers the constructor that takes a Context. The code here overrides no
 * Fragment lifecycle method, so the class is used only as a holder for the context and the per-run
 * arrays.
 */
@SuppressLint("ValidFragment")
public class StatisticsHelperClass extends Fragment {
    
    /**
     * Holds the session's shot count and sets the length of every metric array. gettingTotalShots
     * sets it, and it keeps its earlier value (0 at first) when no SessionInfo row matches.
     */
    int shot_num = 0;
    
    /**
     * Parallel arrays: position i in all twelve comes from the same SwingInfo row, filled in
     * cursor order. passDataToSE reallocates them on every call, and any slot the loop does not
     * reach stays 0.
     */
    int[] horizontal_or_vertical, shot_type, speed, impactspeed, Power, backlift_direction, batface, backlift, efficency, downswing, followthrough, timetoimpact;
    int number_of_swings;
    
    /**
     * Kept only so it can be passed to puttingInsightsStatisticsToLocalDB, whose parameter of the
     * same name shadows this field.
     */
    Context mContext;
    
    public StatisticsHelperClass(Context context) {
        this.mContext = context;
    }
    
    //Gets total number of shots played in session
    
    private void gettingTotalShots(String sessionId) {
        // Copies the totalShots column of this session's SessionInfo row into shot_num. On any
        // database error the error is logged and shot_num is left unchanged.
        try {
            Cursor shotMax = MainActivity.dBase.rawQuery("SELECT totalShots FROM SessionInfo WHERE sessionId = ? ORDER BY 'swingNum' ASC ", new String[]{String.valueOf(sessionId)});
            // With no matching row the loop is skipped, so the arrays built next use the previous
            // count; on a first run that count is 0 and the arrays are empty.
            if (shotMax.getCount() > 0) {
                shotMax.moveToFirst();
                // If several rows carry the same sessionId, each overwrites shot_num, so the count
                // from the last row read wins.
                for (; !shotMax.isAfterLast(); shotMax.moveToNext()) {
                    shot_num = shotMax.getInt(0);
                }
            }
            // Closing the cursor outside the count check also releases an empty cursor.
            shotMax.close();
        } catch (Exception e) {
            Log.e("StatisticsHelper", "gettingTotalShots " + e.getMessage());
        }
    }
    
    /*this passes the value to the statistics engine and
     * statistics engine returns the values
     * that data gets passing in the method "puttingStatisticsDataToInsightsSEHelperClass
     * */
    
    
    public void passDataToSE(String sessionId) {
        // Runs the whole chain: count the shots, load the swings, run the engine, then store and
        // upload. An exception at any step lands in the catch at the end, which logs it, and
        // nothing further is written locally or to the cloud.
        try {
            // Must run first, because every array below is sized from shot_num.
            gettingTotalShots(sessionId);//gets total shots
            
            //declearing array based on total shots
            Power = new int[shot_num];
            efficency = new int[shot_num];
            backlift = new int[shot_num];
            downswing = new int[shot_num];
            followthrough = new int[shot_num];
            speed = new int[shot_num];
            impactspeed = new int[shot_num];
            timetoimpact = new int[shot_num];
            shot_type = new int[shot_num];
            horizontal_or_vertical = new int[shot_num];
            batface = new int[shot_num];
            backlift_direction = new int[shot_num];
            
            
            // The columns are listed in the order the loop reads them, indexes 0 to 11. Reordering
            // this list means changing every getInt index below.
            Cursor shotMax1 = MainActivity.dBase.rawQuery("SELECT powerFactor,efficiency,backliftAngle,downswingAngle,followthroughAngle,maxSpeed,impactSpeed,timeToImpact,swingType,"
                    + "verticalHorizontalShot,batFace,backliftDirectionAvg FROM SwingInfo WHERE sessionId = ? ORDER BY 'swingNum' ASC ", new String[]{String.valueOf(sessionId)});
            
            //getting and assigning all required values from Local DB
            try {
            if (shotMax1.getCount() > 0) {
                shotMax1.moveToFirst();
                int i = 0;
                // i counts rows. If SwingInfo has more rows than totalShots, the write past the
                // end of the arrays throws; the finally still closes the cursor, and the outer
                // catch abandons the run. With fewer rows the tail stays 0 and still reaches the
                // engine: for example, totalShots 3 with two swings gives Power as [p1, p2, 0].
                for (; !shotMax1.isAfterLast(); i++) {
                    
                    Power[i] = shotMax1.getInt(0); //power factor
                    efficency[i] = shotMax1.getInt(1); //efficiency
                    backlift[i] = shotMax1.getInt(2); //backlift angle
                    downswing[i] = shotMax1.getInt(3); //downswing angle
                    followthrough[i] = shotMax1.getInt(4); //follow through angle
                    speed[i] = shotMax1.getInt(5); //max speed
                    impactspeed[i] = shotMax1.getInt(6); //impact speed
                    timetoimpact[i] = shotMax1.getInt(7); //time to impact
                    shot_type[i] = shotMax1.getInt(8); //swing type
                    horizontal_or_vertical[i] = shotMax1.getInt(9); //verticle or horizontal
                    batface[i] = shotMax1.getInt(10); //bat face
                    backlift_direction[i] = shotMax1.getInt(11); //backlift direction
                    // The cursor moves at the end of the loop body while i moves in the for
                    // header, so each i still matches the row that was just read.
                    shotMax1.moveToNext();
                }
            }
            } finally {
                // The finally block releases the cursor even when the fill loop throws.
                shotMax1.close();
            }
            
            //log to keep track of values after getting them from local db
            Log.i("StatisticsHelper", "passing value to SE :  " + shot_num + " " + Arrays.toString(horizontal_or_vertical) + " " + Arrays.toString(shot_type) + " " + Arrays.toString(speed) + " " + Arrays.toString(impactspeed) + " " + Arrays.toString(Power) + " " + Arrays.toString(backlift_direction) + " " + Arrays.toString(batface) + " " + Arrays.toString(backlift) + " " + Arrays.toString(efficency) + " " + Arrays.toString(downswing) + " " + Arrays.toString(followthrough) + " " + Arrays.toString(timetoimpact));
            
            //passing values to statistics engine
            int statisticsStatus = analytics.stastics(shot_num, horizontal_or_vertical, shot_type, speed, impactspeed, Power, backlift_direction, batface, backlift, efficency, downswing, followthrough, timetoimpact);
            
            //returing values inside shis variables
            sumResult sumResults = analytics.getsumResult();
            // Both results are fetched after stastics has run, whatever its status, but they are
            // used only when the status is 1.
            textResult textResults = analytics.gettextResult();
            
            // Any status other than 1 ends the chain quietly: nothing is stored and nothing is
            // uploaded.
            if (statisticsStatus == 1) {
                puttingStatisticsDataToInsightsSEHelperClass(sessionId, sumResults, textResults);//sends generated values to push method
            }
        } catch (Exception e) {
            Log.e("StatisticsHelper", "passDataToSE " + e.getMessage());
        }
    }
    
    
    // this method will put the data from both text Result & sumResults
    /*Example of statistics will be hit data in terms of percentage such as defensive/attacking hits
     * text Result will be like Some hints or suggestions based on given data
     * */
    
    private void puttingStatisticsDataToInsightsSEHelperClass(String sessionId, sumResult sumResults, textResult textResultHighlights) {
        // Builds the two result holders from the engine's getters and stores them in
        // MainActivity's static fields, replacing any earlier pair. It then saves them from those
        // fields. An exception from a getter or a constructor is logged, and the database write is
        // skipped.
        try {
            
            //this data gets passed into constructor of insights SE Helper Class
            MainActivity.insightsSEHelperClass = new InsightsSEHelperClass(
                    sessionId,
                    sumResults.getPer_Hitt(),
                    sumResults.getCount_Deffensive(),
                    sumResults.getCount_Attacking(),
                    sumResults.getCount_Powerfull(),
                    sumResults.getCount_Vertical(),
                    sumResults.getCount_Deffensive_V(),
                    sumResults.getCount_Attacking_V(),
                    sumResults.getCount_Powerfull_V(),
                    sumResults.getMax_Efficiency_V(),
                    sumResults.getOverall_mean_TTI_V(),
                    sumResults.getOverall_consistancy_BL_V(),
                    sumResults.getOverall_consistancy_BD_V(),
                    sumResults.getOverall_consistancy_BF_V(),
                    sumResults.getOverall_mean_MS_V(),
                    sumResults.getOverall_mean_IS_V(),
                    sumResults.getOverall_mean_DS_V(),
                    sumResults.getOverall_mean_BL_V(),
                    sumResults.getOverall_mean_BD_V(),
                    sumResults.getOverall_mean_FT_V(),
                    sumResults.getOverall_mean_BF_V(),
                    sumResults.getCount_Horizontal(),
                    sumResults.getCount_Attacking_H(),
                    sumResults.getCount_Powerfull_H(),
                    sumResults.getMax_Efficiency_H(),
                    sumResults.getOverall_mean_TTI_H(),
                    sumResults.getOverall_consistancy_BL_H(),
                    sumResults.getOverall_consistancy_BD_H(),
                    sumResults.getOverall_consistancy_BF_H(),
                    sumResults.getOverall_mean_MS_H(),
                    sumResults.getOverall_mean_IS_H(),
                    sumResults.getOverall_mean_DS_H(),
                    sumResults.getOverall_mean_BL_H(),
                    sumResults.getOverall_mean_BD_H(),
                    sumResults.getOverall_mean_FT_H(),
                    sumResults.getOverall_mean_BF_H());
            
            // this data gets pushed inside insights Highlights Class
            MainActivity.insightsSEHighlightsClass = new InsightsSEHighlightsClass(
                    sessionId,
                    textResultHighlights.getO_F_Def_Att_Pow_PER(),
                    textResultHighlights.getO_F_HIT_MISS_COUNT(),
                    textResultHighlights.getO_F_HIT_PER(),
                    textResultHighlights.getO_F_VER_PER(),
                    textResultHighlights.getO_F_MORE_90_EF_COUNT(),
                    textResultHighlights.getO_F_EF_PER(),
                    textResultHighlights.getV_F_Def_Att_Pow_PER(),
                    textResultHighlights.getV_F_BL(),
                    textResultHighlights.getV_F_BL_C(),
                    textResultHighlights.getV_F_BD(),
                    textResultHighlights.getV_F_BD_C(),
                    textResultHighlights.getV_F_BF(),
                    textResultHighlights.getV_F_BF_C(),
                    textResultHighlights.getH_F_Att_Pow_PER(),
                    textResultHighlights.getH_F_BL(),
                    textResultHighlights.getH_F_BL_C(),
                    textResultHighlights.getH_F_BD(),
                    textResultHighlights.getH_F_BD_C(),
                    textResultHighlights.getH_F_BF(),
                    textResultHighlights.getH_F_BF_C(),
                    textResultHighlights.getO_VA_Def_Att_Pow_PER(),
                    textResultHighlights.getO_VA_HIT_MISS_COUNT(),
                    textResultHighlights.getO_VA_HIT_PER(),
                    textResultHighlights.getO_VA_VER_PER(),
                    textResultHighlights.getO_VA_MORE_90_EF_COUNT(),
                    textResultHighlights.getO_VA_EF_PER(),
                    textResultHighlights.getV_VA_Def_Att_Pow_PER(),
                    textResultHighlights.getV_VA_BL(),
                    textResultHighlights.getV_VA_BL_C(),
                    textResultHighlights.getV_VA_BD(),
                    textResultHighlights.getV_VA_BD_C(),
                    textResultHighlights.getV_VA_BF(),
                    textResultHighlights.getV_VA_BF_C(),
                    textResultHighlights.getH_VA_Att_Pow_PER(),
                    textResultHighlights.getH_VA_BL(),
                    textResultHighlights.getH_VA_BL_C(),
                    textResultHighlights.getH_VA_BD(),
                    textResultHighlights.getH_VA_BD_C(),
                    textResultHighlights.getH_VA_BF(),
                    textResultHighlights.getH_VA_BF_C());
            
            //Log to check values
            Log.i("StatisticsHelper", "StatisticsEngine H_F_BF() :  " + textResultHighlights.getH_F_BF());
            Log.i("StatisticsHelper", "StatisticsEngine V_F_BF() :  " + textResultHighlights.getV_F_BF());
            
            // The static fields just assigned are passed on, so other readers of
            // MainActivity.insightsSEHelperClass see the same objects that get stored.
            puttingInsightsStatisticsToLocalDB(sessionId, MainActivity.insightsSEHelperClass, MainActivity.insightsSEHighlightsClass, mContext);
            
        } catch (Exception e) {
            Log.e("StatisticsHelper", "passDataToStatisticsEngine: " + e.getMessage());
        }
    }
    
    
    //this method pushes the insight statistics inside the local database
    private void puttingInsightsStatisticsToLocalDB(String sessionId, InsightsSEHelperClass insightsSE, InsightsSEHighlightsClass insightsSEHighlights, Context mContext) {
        // Flattens both result objects into SessionInfo text columns. Statistics become
        // comma-joined strings, and messages become nested-array strings. The cloud task splits
        // both back on commas, so no single value may itself contain a comma.
        try {
            //data is stored as comma separated strings so it can be split and pushed inside the cloud
            
            //Insights Statistics arrays for OverAll and Vertical and horizontal data
            String INS_Overall = insightsSE.getHitOverall() + "," + insightsSE.getDefensiveOverall() + "," + insightsSE.getAttackingOverall() + "," + insightsSE.getPowerfulOverall();
            // The field order inside each string is the order of the list later uploaded. For
            // example, an INS_Overall of "80,10,50,20" becomes the Parse list
            // ["80","10","50","20"].
            String INS_Vertical = insightsSE.getVerticalCount() + "," + insightsSE.getDefensiveVertical() + "," + insightsSE.getAttackingVertical() + "," + insightsSE.getPowerfulVertical() + "," + insightsSE.getEfficiencyVertical() + "," + insightsSE.getImpactTimeVertical();
            String INS_Vertical_CON = insightsSE.getBackliftConsVertical() + "," + insightsSE.getBDConsVertical() + "," + insightsSE.getBatfaceConsVertical();
            String INS_Vertical_MEAN = insightsSE.getBatspeedVertical() + "," + insightsSE.getImpactSpeedVertical() + "," + insightsSE.getDownswingVertical() + "," + insightsSE.getFTVertical() + "," + insightsSE.getBackliftVertical() + "," + insightsSE.getBatfaceVertical() + "," + insightsSE.getBDVertical();
            String INS_HORIZONTAL = insightsSE.getHorizontalCount() + "," + insightsSE.getAttackingHorizontal() + "," + insightsSE.getPowerfulHorizontal() + "," + insightsSE.getEfficiencyHorizontal() + "," + insightsSE.getImpactTimeHorizontal();
            String INS_HORIZONTAL_CON = insightsSE.getBackliftConsHorizontal() + "," + insightsSE.getBDConsHorizontal() + "," + insightsSE.getBatfaceConsHorizontal();
            String INS_HORIZONTAL_MEAN = insightsSE.getBatspeedHorizontal() + "," + insightsSE.getImpactSpeedHorizontal() + "," + insightsSE.getDownswingHorizontal() + "," + insightsSE.getFTHorizontal() + "," + insightsSE.getBackliftHorizontal() + "," + insightsSE.getBatfaceHorizontal() + "," + insightsSE.getBDHorizontal();
            
            //Statistics Highlights Array for overAll, vertical and horizontal data
            String[][] OverallMessage = new String[][]{{insightsSEHighlights.getO_F_Def_Att_Pow_PER() + "," + insightsSEHighlights.getO_VA_Def_Att_Pow_PER()},
                    {insightsSEHighlights.getO_F_HIT_MISS_COUNT() + "," + insightsSEHighlights.getO_VA_HIT_MISS_COUNT()},
                    {insightsSEHighlights.getO_F_HIT_PER() + "," + insightsSEHighlights.getO_VA_HIT_PER()},
                    {insightsSEHighlights.getO_F_VER_PER() + "," + insightsSEHighlights.getO_VA_VER_PER()},
                    {insightsSEHighlights.getO_F_MORE_90_EF_COUNT() + "," + insightsSEHighlights.getO_VA_MORE_90_EF_COUNT()},
                    {insightsSEHighlights.getO_F_EF_PER() + "," + insightsSEHighlights.getO_VA_EF_PER()}};
            // Each row holds one string: the F value and the VA value joined by a comma.
            // Arrays.deepToString therefore renders a table such as [[2,1], [0,3], ...]. The
            // overall table has six pairs (12 numbers) and the vertical table seven (14), which is
            // exactly what the cloud task parses.
            String[][] VarticalMessage = new String[][]{{insightsSEHighlights.getV_F_Def_Att_Pow_PER() + "," + insightsSEHighlights.getV_VA_Def_Att_Pow_PER()},
                    {insightsSEHighlights.getV_F_BL() + "," + insightsSEHighlights.getV_VA_BL()},
                    {insightsSEHighlights.getV_F_BL_C() + "," + insightsSEHighlights.getV_VA_BL_C()},
                    {insightsSEHighlights.getV_F_BD() + "," + insightsSEHighlights.getV_VA_BD()},
                    {insightsSEHighlights.getV_F_BD_C() + "," + insightsSEHighlights.getV_VA_BD_C()},
                    {insightsSEHighlights.getV_F_BF() + "," + insightsSEHighlights.getV_VA_BF()},
                    {insightsSEHighlights.getV_F_BF_C() + "," + insightsSEHighlights.getV_VA_BF_C()}};
            // Same seven-row shape as the vertical table, so it also decodes to 14 numbers.
            String[][] HorizontalMessage = new String[][]{{insightsSEHighlights.getH_F_Def_Att_Pow_PER() + "," + insightsSEHighlights.getH_VA_Att_Pow_PER()},
                    {insightsSEHighlights.getH_F_BL() + "," + insightsSEHighlights.getH_VA_BL()},
                    {insightsSEHighlights.getH_F_BL_C() + "," + insightsSEHighlights.getH_VA_BL_C()},
                    {insightsSEHighlights.getH_F_BD() + "," + insightsSEHighlights.getH_VA_BD()},
                    {insightsSEHighlights.getH_F_BD_C() + "," + insightsSEHighlights.getH_VA_BD_C()},
                    {insightsSEHighlights.getH_F_BF() + "," + insightsSEHighlights.getH_VA_BF()},
                    {insightsSEHighlights.getH_F_BF_C() + "," + insightsSEHighlights.getH_VA_BF_C()}};
            
            // Keys must be SessionInfo column names. The cloud task reads these values back by
            // position, from column 37 (insightOverallStats) to column 46
            // (insightHorizontalMessages).
            ContentValues values = new ContentValues();
            values.put("sessionId", sessionId);
            //Insights Statistics
            values.put("insightOverallStats", INS_Overall);
            values.put("insightVerticalStats", INS_Vertical);
            values.put("insightVerticalConsistency", INS_Vertical_CON);
            values.put("insightVerticalMean", INS_Vertical_MEAN);
            values.put("insightHorizontalStats", INS_HORIZONTAL);
            values.put("insightHorizontalConsistency", INS_HORIZONTAL_CON);
            values.put("insightHorizontalMean", INS_HORIZONTAL_MEAN);
            
            //Statistics Highlights
            values.put("insightOverallMessages", Arrays.deepToString(OverallMessage));
            values.put("insightVerticalMessages", Arrays.deepToString(VarticalMessage));
            values.put("insightHorizontalMessages", Arrays.deepToString(HorizontalMessage));
            
            //this checks which session to be updated based on the session id
            String whereClause = "sessionId = ?";
            // This is an update, not an insert. If no SessionInfo row has this id, s is 0 and
            // nothing is stored, and the cloud task that follows finds no local row and uploads
            // nothing.
            int s = MainActivity.dBase.update("SessionInfo", values, whereClause, new String[]{String.valueOf(sessionId)});
            
            Log.i("StatisticsHelper", "puttingInsightsStatisticsToLocalDB: update result: " + s);
            
            Log.i("StatisticsHelper", "statistics conversion local db OverallMessages " + Arrays.deepToString(OverallMessage));
            Log.i("StatisticsHelper", "statistics conversion local db VerticalMessages " + Arrays.deepToString(VarticalMessage));
            Log.i("StatisticsHelper", "statistics conversion local db HorizontalMessages " + Arrays.deepToString(HorizontalMessage));
            Log.i("StatisticsHelper", "puttingInsightsStatisticsToLocalDB ");
            
            // Started only after the update, so the task reads the freshly written columns. A new
            // instance is created on every call because an AsyncTask can be executed only once.
            new UpdatingStatisticsToCloud().execute(sessionId);//calls the push method with the session for which statistics are to be pushed
        } catch (Exception e) {
            Log.e("StatisticsHelper", "puttingInsightsStatisticsToLocalDB: " + e.getMessage());
        }
    }
    
    //this pushes the insight statics inside the cloud
    public class UpdatingStatisticsToCloud extends AsyncTask<String, Void, Boolean> {
        
        
        /**
         * The task is a non-static inner class, so its callback can call passDataToSE on the
         * enclosing helper. doInBackground only schedules a Parse fetch and returns; the local
         * read, the parsing and the save happen later in callbacks.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The local sessionId is used directly as the objectId of the Parse SessionInfo
                // object.
                final String sessId = params[0];
                
                ParseQuery<ParseObject> query = ParseQuery.getQuery("SessionInfo");
                
                query.getInBackground(sessId, new GetCallback<ParseObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void done(final ParseObject object, ParseException e) {
                        if (e == null) {
                            
                            //gets the already generated statistics and pushes inside the cloud
                            
                            Cursor shotMax = MainActivity.dBase.rawQuery("SELECT * FROM SessionInfo WHERE sessionId = ? LIMIT 1", new String[]{String.valueOf(sessId)});
                            // LIMIT 1 together with the count check means a missing local row
                            // leaves the fetched Parse object unchanged.
                            if (shotMax.getCount() > 0) {
                                shotMax.moveToFirst();
                                
                                //checking if values are null
                                if (shotMax.getString(37) == null) {
                                    // A null in column 37 (insightOverallStats) means the
                                    // statistics were never stored. Rerunning passDataToSE
                                    // regenerates them and, if the engine returns 1, starts a
                                    // fresh upload task; this fetched object is not saved. Only
                                    // column 37 is tested, so columns 38 to 46 are read on the
                                    // assumption that they were written together with it.
                                    passDataToSE(sessId);//if values are null or does not exist it generates it again
                                } else {
                                    
                                    //pushing insight statictics and highlights here
                                    List<String> string_array = Arrays.asList(shotMax.getString(37).split(","));
                                    // Each statistics column becomes a Parse list of strings split
                                    // on commas; the numbers stay text and are not parsed.
                                    object.put("insightOverallStats", new ArrayList<String>(string_array));
                                    object.put("insightVerticalStats", new ArrayList<String>(Arrays.asList(shotMax.getString(38).split(","))));
                                    object.put("insightVerticalConsistency", new ArrayList<String>(Arrays.asList(shotMax.getString(39).split(","))));
                                    object.put("insightVerticalMean", new ArrayList<String>(Arrays.asList(shotMax.getString(40).split(","))));
                                    object.put("insightHorizontalStats", new ArrayList<String>(Arrays.asList(shotMax.getString(41).split(","))));
                                    object.put("insightHorizontalConsistency", new ArrayList<String>(Arrays.asList(shotMax.getString(42).split(","))));
                                    object.put("insightHorizontalMean", new ArrayList<String>(Arrays.asList(shotMax.getString(43).split(","))));
                                    
                                    // Reverses Arrays.deepToString. "[[2,1], [0,3]]" loses its
                                    // brackets to give "2,1, 0,3", then its spaces to give
                                    // "2,1,0,3", then splits into 2, 1, 0 and 3. Every piece must
                                    // be integer text, or parseInt throws NumberFormatException.
                                    // Fewer than 12 pieces makes the indexing below throw
                                    // ArrayIndexOutOfBoundsException.
                                    String[] OverAllMSG = shotMax.getString(44).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                                    // Rebuilds the six F/VA pairs as a 6×2 table of strings. The
                                    // parseInt round trip also normalises forms such as "+3" or
                                    // "03" to "3".
                                    String[][] converOverAllMSG = new String[][]{{"" + Integer.parseInt(OverAllMSG[0]), "" + Integer.parseInt(OverAllMSG[1])},
                                            {"" + Integer.parseInt(OverAllMSG[2]), "" + Integer.parseInt(OverAllMSG[3])},
                                            {"" + Integer.parseInt(OverAllMSG[4]), "" + Integer.parseInt(OverAllMSG[5])},
                                            {"" + Integer.parseInt(OverAllMSG[6]), "" + Integer.parseInt(OverAllMSG[7])},
                                            {"" + Integer.parseInt(OverAllMSG[8]), "" + Integer.parseInt(OverAllMSG[9])},
                                            {"" + Integer.parseInt(OverAllMSG[10]), "" + Integer.parseInt(OverAllMSG[11])}};
                                    
                                    object.put("insightOverallMessages", MainActivity.twoDArrayToList(converOverAllMSG));
                                    Log.i("StatisticsHelper", "cloud passing overall msg " + MainActivity.twoDArrayToList(converOverAllMSG));
                                    
                                    // The same decoding for the vertical table, which needs 14
                                    // numbers to fill seven pairs.
                                    String[] VerticalMSG = shotMax.getString(45).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                                    String[][] converVerticalMSG = new String[][]{{"" + Integer.parseInt(VerticalMSG[0]), "" + Integer.parseInt(VerticalMSG[1])},
                                            {"" + Integer.parseInt(VerticalMSG[2]), "" + Integer.parseInt(VerticalMSG[3])},
                                            {"" + Integer.parseInt(VerticalMSG[4]), "" + Integer.parseInt(VerticalMSG[5])},
                                            {"" + Integer.parseInt(VerticalMSG[6]), "" + Integer.parseInt(VerticalMSG[7])},
                                            {"" + Integer.parseInt(VerticalMSG[8]), "" + Integer.parseInt(VerticalMSG[9])},
                                            {"" + Integer.parseInt(VerticalMSG[10]), "" + Integer.parseInt(VerticalMSG[11])},
                                            {"" + Integer.parseInt(VerticalMSG[12]), "" + Integer.parseInt(VerticalMSG[13])}};
                                    
                                    object.put("insightVerticalMessages", MainActivity.twoDArrayToList(converVerticalMSG));
                                    Log.i("StatisticsHelper", "cloud passing vertical msg " + MainActivity.twoDArrayToList(converVerticalMSG));
                                    
                                    // The horizontal table also needs 14 numbers for its seven
                                    // pairs.
                                    String[] HorizontalMSG = shotMax.getString(46).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                                    String[][] converHorizontalMSG = new String[][]{{"" + Integer.parseInt(HorizontalMSG[0]), "" + Integer.parseInt(HorizontalMSG[1])},
                                            {"" + Integer.parseInt(HorizontalMSG[2]), "" + Integer.parseInt(HorizontalMSG[3])},
                                            {"" + Integer.parseInt(HorizontalMSG[4]), "" + Integer.parseInt(HorizontalMSG[5])},
                                            {"" + Integer.parseInt(HorizontalMSG[6]), "" + Integer.parseInt(HorizontalMSG[7])},
                                            {"" + Integer.parseInt(HorizontalMSG[8]), "" + Integer.parseInt(HorizontalMSG[9])},
                                            {"" + Integer.parseInt(HorizontalMSG[10]), "" + Integer.parseInt(HorizontalMSG[11])},
                                            {"" + Integer.parseInt(HorizontalMSG[12]), "" + Integer.parseInt(HorizontalMSG[13])}};
                                    
                                    object.put("insightHorizontalMessages", MainActivity.twoDArrayToList(converHorizontalMSG));
                                    Log.i("StatisticsHelper", "cloud passing horizontal msg " + MainActivity.twoDArrayToList(converHorizontalMSG));
                                    
                                    // The save is reached only after all ten columns have been
                                    // converted. A failed save is logged and not retried, and the
                                    // local row keeps its statistics either way.
                                    object.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(ParseException e) {
                                            if (e != null) {
                                                Log.e("StatisticsHelper", "error pushing data in parse:  " + e.getMessage());
                                            }
                                        }
                                    });
                                }
                                
                            }
                            // Closed after both the upload path and the regenerate path.
                            shotMax.close();
                        } else {
                            // On a fetch error nothing is read or uploaded, and the log line omits
                            // the exception's own message.
                            Log.i("StatisticsHelper", "error in updating data to parse database: ");
                        }
                    }
                });
                
            } catch (Exception e) {
                // Catches only errors raised while the query is being built and started.
                Log.e("StatisticsHelper", "error in updating data to parse database: " + e.getMessage());
            }
            // Always null, whatever happens later in the fetch or the save.
            return null;
        }
    }
}
