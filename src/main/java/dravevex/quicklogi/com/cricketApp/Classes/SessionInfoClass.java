/*
 * Holds one session's record: ids, name, status, mode, sync state, two Dates, shot counts and ten
 * three-slot integer stat arrays, all reached through getters and setters. Each stat array can be
 * replaced whole, through its int[] setter or the long constructor, or filled in place by its
 * String setter from the first three comma-separated integers. The short constructor leaves batId
 * null, the three side counts at zero and every stat array at its fresh all-zero default. Getters
 * return the stored array and Date objects themselves, so holders of those references share state
 * with this object.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import java.util.Date;

/**
 * Mutable holder with no validation: every setter and both constructors store what they are given,
 * and the two constructors differ only in which fields they fill.
 */
public class SessionInfoClass {
    private String sessionId;
    private String sessionName;
    /**
     * Package-private, unlike most fields, so classes in this package can read or assign the mode
     * directly, bypassing the getter and setter.
     */
    SessionMode sessionMode;
    private String sessionStatus;
    private String pitchId;
    private String batId;
    private Date createdAt;
    private Date completionDate;
    /**
     * Package-private like sessionMode, so code in the same package may change the sync state
     * without calling setIsSynced.
     */
    IsSynced isSynced;
    private int totalShots;
    private int played;
    private int sessionDuration;
    private int straightPlayed;
    private int offSidePlayed;
    private int onSidePlayed;
    /**
     * Each stat array starts as a new three-slot array of zeros. The String setters write indices
     * 0 to 2 into whatever array is current, so they need that array to be non-null with at least
     * three slots.
     */
    private int[] powerFactorStats = new int[3];
    private int[] efficiencyStats = new int[3];
    private int[] timeToImpactStats = new int[3];
    private int[] maxBatSpeedStats = new int[3];
    private int[] speedAtImpactStats = new int[3];
    private int[] backliftAngleStats = new int[3];
    private int[] downswingAngleStats = new int[3];
    private int[] followThroughStats = new int[3];
    private int[] backliftDirectionStats = new int[3];
    private int[] batFaceStats = new int[3];


    // constructor
    public SessionInfoClass(String sessionId, String sessionName, SessionMode sessionMode, String sessionStatus, String pitchId, String batId, Date createdAt, Date completionDate, IsSynced isSynced,
                            int totalShots, int played, int sessionDuration, int straightPlayed, int offSidePlayed, int onSidePlayed,
                            int[] powerFactorStats, int[] efficiencyStats, int[] timeToImpactStats, int[] maxBatSpeedStats,
                            int[] speedAtImpactStats, int[] backliftAngleStats, int[] downswingAngleStats, int[] followThroughStats,
                            int[] backliftDirectionStats, int[] batFaceStats) {

        // Arguments are stored as given; nothing is checked for null, sign or range.
        this.sessionId=sessionId;
        this.sessionName = sessionName;
        this.sessionMode = sessionMode;
        this.sessionStatus = sessionStatus;
        this.pitchId = pitchId;
        this.batId = batId;
        this.createdAt = createdAt;
        this.completionDate = completionDate;
        this.isSynced = isSynced;
        this.totalShots = totalShots;
        this.played = played;
        this.sessionDuration = sessionDuration;
        this.straightPlayed = straightPlayed;
        this.offSidePlayed = offSidePlayed;
        this.onSidePlayed = onSidePlayed;
        // The ten arrays are kept by reference and replace the default zero arrays, so caller and
        // object share their contents; a later String setter writes into the caller's array and
        // needs it to be non-null with at least three slots.
        this.powerFactorStats = powerFactorStats;
        this.efficiencyStats = efficiencyStats;
        this.timeToImpactStats = timeToImpactStats;
        this.maxBatSpeedStats = maxBatSpeedStats;
        this.speedAtImpactStats = speedAtImpactStats;
        this.backliftAngleStats = backliftAngleStats;
        this.downswingAngleStats = downswingAngleStats;
        this.followThroughStats = followThroughStats;
        this.backliftDirectionStats = backliftDirectionStats;
        this.batFaceStats = batFaceStats;
    }

    /**
     * Shorter form: batId stays null, straightPlayed, offSidePlayed and onSidePlayed stay 0, and
     * every stat array keeps its fresh all-zero default, so the String setters can be used right
     * after construction.
     */
    public SessionInfoClass(String sessionId, String sessionName, SessionMode sessionMode, String sessionStatus, String pitchId,
                            Date createdAt, Date completionDate, IsSynced isSynced,
                            int totalShots, int played, int sessionDuration) {

        this.sessionId=sessionId;
        this.sessionName = sessionName;
        this.sessionMode = sessionMode;
        this.sessionStatus = sessionStatus;
        this.pitchId = pitchId;
        this.createdAt = createdAt;
        this.completionDate = completionDate;
        this.isSynced = isSynced;
        this.totalShots = totalShots;
        this.played = played;
        this.sessionDuration = sessionDuration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public SessionMode getSessionMode() {
        return sessionMode;
    }

    public void setSessionMode(SessionMode sessionMode) {
        this.sessionMode = sessionMode;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getPitchId() {
        return pitchId;
    }

    public void setPitchId(String pitchId) {
        this.pitchId = pitchId;
    }

    public String getBatId() {
        return batId;
    }

    public void setBatId(String batId) {
        this.batId = batId;
    }

    /**
     * Returns the stored Date object, which is mutable, so changing it through the returned
     * reference changes this session's value too; getCompletionDate behaves the same way.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public IsSynced getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(IsSynced isSynced) {
        this.isSynced = isSynced;
    }

    public int getTotalShots() {
        return totalShots;
    }

    public void setTotalShots(int totalShots) {
        this.totalShots = totalShots;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(int sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public int getStraightPlayed() {
        return straightPlayed;
    }

    public void setStraightPlayed(int straightPlayed) {
        this.straightPlayed = straightPlayed;
    }

    public int getOffSidePlayed() {
        return offSidePlayed;
    }

    public void setOffSidePlayed(int offSidePlayed) {
        this.offSidePlayed = offSidePlayed;
    }

    public int getOnSidePlayed() {
        return onSidePlayed;
    }

    public void setOnSidePlayed(int onSidePlayed) {
        this.onSidePlayed = onSidePlayed;
    }

    /**
     * Returns the stored array itself, not a copy, so writes through it are seen by this object
     * and by later getter calls; every stat getter below works the same way.
     */
    public int[] getPowerFactorStats() {
        return powerFactorStats;
    }

    /**
     * Swaps in the given array reference; later calls to the String overload then write into this
     * new array, not the old one.
     */
    public void setPowerFactorStats(int[] powerFactorStats) {
        this.powerFactorStats = powerFactorStats;
    }


    /**
     * Fills the first three slots of the current array in place from a comma-separated string.
     * Example: "12,30,55" gives [12, 30, 55]; "12,30,55,70" gives the same, because parts past the
     * third are ignored; null or "" gives [0, 0, 0].
     */
    public void setPowerFactorStats(String powerFactorString) {

        // The && evaluates the null test first, so a null argument reaches the zero branch without
        // equals being called on it.
        if (powerFactorString != null && !powerFactorString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] powerFactor = powerFactorString.split(",");
            // Fewer than three parts zeroes every slot instead of filling some. String.split drops
            // trailing empty parts, so "1,2," yields two parts and gives [0, 0, 0].
            if (powerFactor.length >= 3) {
                // Integer.parseInt throws NumberFormatException on any part that is not a plain
                // integer, such as " 5" with a space or the empty middle part of "1,,3". Slots
                // written before the throw keep their new values: "1,2,x" leaves slots 0 and 1 at
                // 1 and 2.
                powerFactorStats[0] = Integer.parseInt(powerFactor[0]);
                powerFactorStats[1] = Integer.parseInt(powerFactor[1]);
                powerFactorStats[2] = Integer.parseInt(powerFactor[2]);

            }else{
                // Zeros go into the existing array rather than a new one, so anyone holding that
                // array through the getter sees the reset.
                powerFactorStats[0] =0;
                powerFactorStats[1] =0;
                powerFactorStats[2] =0;
            }
        } else {
            powerFactorStats[0] =0;
            powerFactorStats[1] =0;
            powerFactorStats[2] =0;

        }
    }


    public int[] getEfficiencyStats() {
        return efficiencyStats;
    }

    public void setEfficiencyStats(int[] efficiencyStats) {
        this.efficiencyStats = efficiencyStats;
    }

    /**
     * Same rules as the power factor String setter: first three comma-separated integers, extra
     * parts ignored, zeros on null, empty or fewer than three parts, NumberFormatException on a
     * non-integer part.
     */
    public void setEfficiencyStats(String efficiencyStatsString) {
        if (efficiencyStatsString != null && !efficiencyStatsString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] power = efficiencyStatsString.split(",");
            if (power.length >= 3) {
                efficiencyStats[0] = Integer.parseInt(power[0]);
                efficiencyStats[1] = Integer.parseInt(power[1]);
                efficiencyStats[2] = Integer.parseInt(power[2]);
            }else{
                efficiencyStats[0] =0;
                efficiencyStats[1] =0;
                efficiencyStats[2] =0;
            }

        } else {
            efficiencyStats[0] =0;
            efficiencyStats[1] =0;
            efficiencyStats[2] =0;

        }
    }

    public int[] getTimeToImpactStats() {
        return timeToImpactStats;
    }

    public void setTimeToImpactStats(int[] timeToImpactStats) {
        this.timeToImpactStats = timeToImpactStats;
    }


    /**
     * Example: "150,200,250" gives [150, 200, 250]. "150" alone splits into one part, so all three
     * slots become 0.
     */
    public void setTimeToImpactStats(String timeToImpactStringStats) {
        if (timeToImpactStringStats != null && !timeToImpactStringStats.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] timeToImpact = timeToImpactStringStats.split(",");
            if (timeToImpact.length >= 3) {
                timeToImpactStats[0] = Integer.parseInt(timeToImpact[0]);
                timeToImpactStats[1] = Integer.parseInt(timeToImpact[1]);
                timeToImpactStats[2] = Integer.parseInt(timeToImpact[2]);
            }else{
                timeToImpactStats[0] =0;
                timeToImpactStats[1] =0;
                timeToImpactStats[2] =0;
            }

        } else {
            timeToImpactStats[0] =0;
            timeToImpactStats[1] =0;
            timeToImpactStats[2] =0;

        }
    }

    public int[] getMaxBatSpeedStats() {
        return maxBatSpeedStats;
    }

    public void setMaxBatSpeedStats(int[] maxBatSpeedStats) {
        this.maxBatSpeedStats = maxBatSpeedStats;
    }

    /**
     * Example: "80,95" has only two parts, so all three slots become 0 even though two numbers
     * were supplied.
     */
    public void setMaxBatSpeedStats(String maxBatSpeedString) {
        if (maxBatSpeedString != null && !maxBatSpeedString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] maxBatSpeed = maxBatSpeedString.split(",");
            if (maxBatSpeed.length >= 3) {
                maxBatSpeedStats[0] = Integer.parseInt(maxBatSpeed[0]);
                maxBatSpeedStats[1] = Integer.parseInt(maxBatSpeed[1]);
                maxBatSpeedStats[2] = Integer.parseInt(maxBatSpeed[2]);
            }else{
                maxBatSpeedStats[0] =0;
                maxBatSpeedStats[1] =0;
                maxBatSpeedStats[2] =0;
            }

        } else {
            maxBatSpeedStats[0] =0;
            maxBatSpeedStats[1] =0;
            maxBatSpeedStats[2] =0;

        }
    }

    public int[] getSpeedAtImpactStats() {
        return speedAtImpactStats;
    }

    public void setSpeedAtImpactStats(int[] speedAtImpactStats) {
        this.speedAtImpactStats = speedAtImpactStats;
    }

    /**
     * parseInt accepts a leading minus sign, so "-4,0,7" gives [-4, 0, 7]; negative values pass
     * through unchanged.
     */
    public void setSpeedAtImpactStats(String speedAtImpactString) {
        if (speedAtImpactString != null && !speedAtImpactString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] speedAtImpact = speedAtImpactString.split(",");
            if (speedAtImpact.length >= 3) {
                speedAtImpactStats[0] = Integer.parseInt(speedAtImpact[0]);
                speedAtImpactStats[1] = Integer.parseInt(speedAtImpact[1]);
                speedAtImpactStats[2] = Integer.parseInt(speedAtImpact[2]);

            }else{
                speedAtImpactStats[0] =0;
                speedAtImpactStats[1] =0;
                speedAtImpactStats[2] =0;
            }
        } else {
            speedAtImpactStats[0] =0;
            speedAtImpactStats[1] =0;
            speedAtImpactStats[2] =0;

        }
    }

    public int[] getBackliftAngleStats() {
        return backliftAngleStats;
    }

    public void setBackliftAngleStats(int[] backliftAngleStats) {
        this.backliftAngleStats = backliftAngleStats;
    }

    /**
     * parseInt also accepts a leading plus sign, so "+3,4,5" gives [3, 4, 5].
     */
    public void setBackliftAngleStats(String backliftAngleString) {
        if (backliftAngleString != null && !backliftAngleString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] backliftAngle = backliftAngleString.split(",");
            if (backliftAngle.length >= 3) {
                backliftAngleStats[0] = Integer.parseInt(backliftAngle[0]);
                backliftAngleStats[1] = Integer.parseInt(backliftAngle[1]);
                backliftAngleStats[2] = Integer.parseInt(backliftAngle[2]);
            }else{
                backliftAngleStats[0] =0;
                backliftAngleStats[1] =0;
                backliftAngleStats[2] =0;
            }

        } else {
            backliftAngleStats[0] =0;
            backliftAngleStats[1] =0;
            backliftAngleStats[2] =0;

        }
    }

    public int[] getDownswingAngleStats() {
        return downswingAngleStats;
    }

    public void setDownswingAngleStats(int[] downswingAngleStats) {
        this.downswingAngleStats = downswingAngleStats;
    }

    /**
     * Writes into whichever array downswingAngleStats currently refers to, so after
     * setDownswingAngleStats(int[]) it changes the caller's array.
     */
    public void setDownswingAngleStats(String downswingAngleString) {
        if (downswingAngleString != null && !downswingAngleString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] downswingAngle = downswingAngleString.split(",");
            if (downswingAngle.length >= 3) {
                downswingAngleStats[0] = Integer.parseInt(downswingAngle[0]);
                downswingAngleStats[1] = Integer.parseInt(downswingAngle[1]);
                downswingAngleStats[2] = Integer.parseInt(downswingAngle[2]);
            }else{
                downswingAngleStats[0] =0;
                downswingAngleStats[1] =0;
                downswingAngleStats[2] =0;
            }

        } else {
            downswingAngleStats[0] =0;
            downswingAngleStats[1] =0;
            downswingAngleStats[2] =0;

        }
    }

    public int[] getFollowThroughStats() {
        return followThroughStats;
    }

    public void setFollowThroughStats(int[] followThroughStats) {
        this.followThroughStats = followThroughStats;
    }


    /**
     * A part beyond the int range, as in "3000000000,1,2", makes parseInt throw before any slot
     * changes, because slot 0 is parsed first.
     */
    public void setFollowThroughStats(String followThroughString) {
        if (followThroughString != null && !followThroughString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] followThrough = followThroughString.split(",");
            if (followThrough.length >= 3) {
                followThroughStats[0] = Integer.parseInt(followThrough[0]);
                followThroughStats[1] = Integer.parseInt(followThrough[1]);
                followThroughStats[2] = Integer.parseInt(followThrough[2]);
            }else{
                followThroughStats[0] =0;
                followThroughStats[1] =0;
                followThroughStats[2] =0;
            }

        } else {
            followThroughStats[0] =0;
            followThroughStats[1] =0;
            followThroughStats[2] =0;

        }
    }

    public int[] getBackliftDirectionStats() {
        return backliftDirectionStats;
    }

    public void setBackliftDirectionStats(int[] backliftDirectionStats) {
        this.backliftDirectionStats = backliftDirectionStats;
    }

    /**
     * Parsing matches the other String setters: only the first three comma-separated parts are
     * read, and a blank or short string resets all three slots to 0.
     */
    public void setBackliftDirectionStats(String backliftDirectionString) {
        if (backliftDirectionString != null && !backliftDirectionString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] backliftDirection = backliftDirectionString.split(",");
            if (backliftDirection.length >= 3) {
                backliftDirectionStats[0] = Integer.parseInt(backliftDirection[0]);
                backliftDirectionStats[1] = Integer.parseInt(backliftDirection[1]);
                backliftDirectionStats[2] = Integer.parseInt(backliftDirection[2]);
            }else{
                backliftDirectionStats[0] =0;
                backliftDirectionStats[1] =0;
                backliftDirectionStats[2] =0;
            }
        } else {
            backliftDirectionStats[0] =0;
            backliftDirectionStats[1] =0;
            backliftDirectionStats[2] =0;

        }
    }

    public int[] getBatFaceStats() {
        return batFaceStats;
    }

    public void setBatFaceStats(int[] batFaceStats) {
        this.batFaceStats = batFaceStats;
    }

    /**
     * Parsing matches the other String setters; a part with a decimal point, as in "1.5,2,3",
     * makes parseInt throw and leaves all three slots as they were.
     */
    public void setBatFaceStats(String batFaceString) {
        if (batFaceString != null && !batFaceString.equals("")) {
            //check if string is empty. so, if length is 0 or null make inital values zero
            String[] batFace = batFaceString.split(",");
            if (batFace.length >= 3) {
                batFaceStats[0] = Integer.parseInt(batFace[0]);
                batFaceStats[1] = Integer.parseInt(batFace[1]);
                batFaceStats[2] = Integer.parseInt(batFace[2]);
            }else{
                batFaceStats[0] =0;
                batFaceStats[1] =0;
                batFaceStats[2] =0;
            }
        } else {
            batFaceStats[0] =0;
            batFaceStats[1] =0;
            batFaceStats[2] =0;

        }
    }


    /**
     * Two-value mode taken by both constructors and stored without a null check.
     */
    public enum SessionMode {
        Live, Memory
    }

    /**
     * Three sync states held in isSynced; nothing in this class moves between them, so callers
     * change them through setIsSynced, the constructors or the package-private field.
     */
    public enum IsSynced {
        UnSynced, Syncing, Synced
    }

}
