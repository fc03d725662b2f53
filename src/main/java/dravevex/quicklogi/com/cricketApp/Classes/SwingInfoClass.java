/*
 * Value object for one recorded bat swing: it holds the session and swing identifiers, the
 * simulation data and the integer swing metrics, all read through getters. The constructor sets
 * sixteen of the fields. After construction only swingId can change, through its setter.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

public class SwingInfoClass {
    
    
    private String swingId;
    private String sessionId;
    private String simulationData;
    private int swingNum;
    private int swingType;
    private int powerFactor;
    private int efficiency;
    private int maxSpeed;
    private int impactSpeed;
    private int timeToImpact;
    private int backliftAngle;
    private int downswingAngle;
    private int followthroughAngle;
    private int backliftDirection;
    private int batFace;
    /**
     * This field, swingStartIndex, swingEndIndex, batImpactDirection and maxSpeedIndex are not
     * constructor parameters and have no setter. Their getters therefore always return the int
     * default 0.
     */
    private int impactSpeedIndex;
    private int verticleOrHorizontalShot;
    private int swingStartIndex;
    private int swingEndIndex;
    private int batImpactDirection;
    private int maxSpeedIndex;
    /**
     * Never assigned in this class, so getGraphArray returns null, and callers must handle a null
     * result.
     */
    private int [] graphArray;

    /**
     * Takes sixteen values and stores each one as given, with no null check, range check or
     * copying.
     */
    public SwingInfoClass(String swingId, String sessionId, String simulationData, int swingNum, int swingType, int powerFactor, int efficiency, int maxSpeed, int impactSpeed, int timeToImpact, int backliftAngle, int downswingAngle, int followthroughAngle, int backliftDirection, int batFace, int verticleOrHorizontalShot) {
        this.swingId = swingId;
        this.sessionId = sessionId;
        this.simulationData = simulationData;
        this.swingNum = swingNum;
        this.swingType = swingType;
        this.powerFactor = powerFactor;
        this.efficiency = efficiency;
        this.maxSpeed = maxSpeed;
        this.impactSpeed = impactSpeed;
        this.timeToImpact = timeToImpact;
        this.backliftAngle = backliftAngle;
        this.downswingAngle = downswingAngle;
        this.followthroughAngle = followthroughAngle;
        this.backliftDirection = backliftDirection;
        this.batFace = batFace;
        this.verticleOrHorizontalShot = verticleOrHorizontalShot;
    }

    public String getSwingId() {
        return swingId;
    }

    /**
     * swingId is the only value that can be changed after construction.
     */
    public void setSwingId(String swingId) {
        this.swingId = swingId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSimulationData() {
        return simulationData;
    }

    public int getSwingNum() {
        return swingNum;
    }

    public int getSwingType() {
        return swingType;
    }

    public int getPowerFactor() {
        return powerFactor;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getImpactSpeed() {
        return impactSpeed;
    }

    public int getTimeToImpact() {
        return timeToImpact;
    }

    public int getBackliftAngle() {
        return backliftAngle;
    }

    public int getDownswingAngle() {
        return downswingAngle;
    }

    public int getFollowthroughAngle() {
        return followthroughAngle;
    }

    public int getBackliftDirection() {
        return backliftDirection;
    }

    public int getBatFace() {
        return batFace;
    }

    public int getImpactSpeedIndex() {
        return impactSpeedIndex;
    }

    public int getVerticleOrHorizontalShot() {
        return verticleOrHorizontalShot;
    }


    public int getSwingStartIndex() {
        return swingStartIndex;
    }

    public int getSwingEndIndex() {
        return swingEndIndex;
    }

    public int getBatImpactDirection() {
        return batImpactDirection;
    }

    public int getMaxSpeedIndex() {
        return maxSpeedIndex;
    }

    public int[] getGraphArray() {
        return graphArray;
    }
}
