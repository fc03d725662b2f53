/*
 * Data holder for one saved pitch: its id, name, saved and last-played date strings, selection
 * flag, orientation triple and sync flag. The list adapters read the name, dates and selection
 * flag and toggle the selection flag when a card is tapped.
 */
package dravevex.quicklogi.com.cricketApp;

public class PitchListClass {

    /**
     * The dates are kept as strings and parsed only when a row is displayed; savedDate has no
     * setter.
     */
    String pitchId, pitchName, savedDate, lastPlayedDate;
    boolean isPitchSelected;
    /**
     * The constructor and setter store the given array reference, so this default three-element
     * array is replaced and no length is checked.
     */
    double[] pitchOrientation = new double[3];
    /**
     * Stored as an int and changed only through setIsSynced.
     */
    int isSynced;

    public PitchListClass(String pitchId, String pitchName, String savedDate, String lastPlayedDate, boolean bowlerPosition, boolean isPitchSelected, double[] pitchOrientation, int isSynced) {

        this.pitchId = pitchId;
        this.pitchName = pitchName;
        this.savedDate = savedDate;
        this.lastPlayedDate = lastPlayedDate;
        this.isPitchSelected = isPitchSelected;
        this.pitchOrientation = pitchOrientation;
        this.isSynced = isSynced;
    }

    public String getPitchId() {
        return pitchId;
    }

    public String getPitchName() {
        return pitchName;
    }

    public String getSavedDate() {
        return savedDate;
    }

    public String getLastPlayedDate() {
        return lastPlayedDate;
    }

    public double[] getPitchOrientation() {
        return pitchOrientation;
    }

    /**
     * The adapters clear this flag on every item before setting it on the tapped one.
     */
    public void setPitchSelected(boolean pitchPosition) {
        isPitchSelected = pitchPosition;
    }

    public boolean isPitchSelected() {
        return isPitchSelected;
    }

    public void setPitchId(String pitchId) {
        this.pitchId = pitchId;
    }

    public void setPitchName(String pitchName) {
        this.pitchName = pitchName;
    }

    public void setLastPlayedDate(String lastPlayedDate) {
        this.lastPlayedDate = lastPlayedDate;
    }

    public void setPitchOrientation(double[] pitchOrientation) {
        this.pitchOrientation = pitchOrientation;
    }


    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }
}
