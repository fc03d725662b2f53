/*
 * Holds the measured values and metadata of one recorded swing within a session. Every field is
 * private, is set once by the constructor and is read back through a getter, and there are no
 * setters, so an instance never changes after it is built. Speeds, angles, power, efficiency,
 * direction, bat face and shot type are whole numbers, the timestamp is a long and impact time is
 * a double. The shot name, acceleration array and simulation data are stored as strings, exactly
 * as passed in.
 */
package dravevex.quicklogi.com.cricketApp;

//    class for storing session data parameters.
public class SwingData {
    private String swingId;
    private String sessionId;
    private int shotNum;
    private boolean isHit;
    private int maxSpeed;
    private int impactSpeed;
    private int shotPower;
    private int ShotEfficiency;
    private int downSwing;
    private int followThrough;
    private int backLift;
    private long timeStamp;
    private double impactTime;
    private int maxSpeedIndex;
    private int impactSpeedIndex;
    private String shotName;
    private String accArray;
    private int backliftDirection;
    private int batFace;
    private int shotType;
    private boolean isLike;
    private boolean isDislike;
    private String simulationData;

    /**
     * Twenty-three positional arguments, many of which share the type int, so callers must keep
     * the exact order; swapping two int arguments still compiles but stores the values in the
     * wrong fields.
     */
    public SwingData(String swingId, String sessionId, int shotNum, boolean isHit, int maxSpeed, int impactSpeed, int shotPower, int shotEfficiency, int downSwing, int followThrough, int backLift, long timeStamp, double impactTime, int maxSpeedIndex, int impactSpeedIndex, String shotName, String accArray, int backliftDirection, int batFace, int shotType, boolean isLike, boolean isDislike, String simulationData) {
        this.swingId = swingId;
        this.sessionId = sessionId;
        this.shotNum = shotNum;
        this.isHit = isHit;
        this.maxSpeed = maxSpeed;
        this.impactSpeed = impactSpeed;
        this.shotPower = shotPower;
        // The field name differs from the parameter only in the case of its first letter, so the
        // assignment needs no this prefix; getShotEfficiency returns this field.
        ShotEfficiency = shotEfficiency;
        this.downSwing = downSwing;
        this.followThrough = followThrough;
        this.backLift = backLift;
        this.timeStamp = timeStamp;
        this.impactTime = impactTime;
        this.maxSpeedIndex = maxSpeedIndex;
        this.impactSpeedIndex = impactSpeedIndex;
        this.shotName = shotName;
        this.accArray = accArray;
        this.backliftDirection = backliftDirection;
        this.batFace = batFace;
        this.shotType = shotType;
        this.isLike = isLike;
        this.isDislike = isDislike;
        this.simulationData = simulationData;
    }

    public String getSwingId() {
        return swingId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getShotNum() {
        return shotNum;
    }

    /**
     * isHit, isLike and isDislike are independent flags stored as passed, and nothing in this
     * class checks whether like and dislike are both set.
     */
    public boolean isHit() {
        return isHit;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isDislike() {
        return isDislike;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getImpactSpeed() {
        return impactSpeed;
    }

    public int getShotPower() {
        return shotPower;
    }

    public int getShotEfficiency() {
        return ShotEfficiency;
    }

    public int getDownSwing() {
        return downSwing;
    }

    public int getFollowThrough() {
        return followThrough;
    }

    public int getBackLift() {
        return backLift;
    }

    public int getBackliftDirection() {
        return backliftDirection;
    }

    public int getShotType() {
        return shotType;
    }

    public int getBatFace() {
        return batFace;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getImpactTime() {
        return impactTime;
    }

    public int getMaxSpeedIndex() {
        return maxSpeedIndex;
    }

    public int getImpactSpeedIndex() {
        return impactSpeedIndex;
    }

    public String getShotName() {
        return shotName;
    }

    public String getAccArray() {
        return accArray;
    }

    public String getSimulationData() {
        return simulationData;
    }

}
